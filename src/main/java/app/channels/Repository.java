package app.channels;

/** A data source that RepositoryLoadCoroutine loads from on a background dispatcher. */
public interface Repository {
    Object load();
}
