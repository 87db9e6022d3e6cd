package app.startup

import app.catalog.CatalogSync
import app.catalog.ResultState
import com.cydetec.app.activities.MainActivity

/**
 * Sincronizza il catalogo dell'utente corrente e ne restituisce l'esito.
 */
internal suspend fun refreshSessionCoroutine(activity: MainActivity): ResultState =
    CatalogSync.syncGuarded(activity, true)
