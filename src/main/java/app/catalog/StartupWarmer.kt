package app.catalog

import android.content.Context

object StartupWarmer {
    suspend fun warm(context: Context) {
        // Runs the normal catalog sync without forcing an EPG reload.
        CatalogSync.sync(context, forceEpg = false)
    }
}
