package app.catalog

import android.content.Context

object StartupWarmer {
    suspend fun warm(context: Context) {
        // Runs the normal catalog sync: it refreshes only when the catalog is stale.
        CatalogSync.sync(context, force = false)
    }
}
