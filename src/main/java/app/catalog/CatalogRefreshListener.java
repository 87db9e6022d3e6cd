package app.catalog;

/** A section fragment that reloads its lists once the catalog cache has been refreshed. */
public interface CatalogRefreshListener {
    void onCatalogRefreshed();
}
