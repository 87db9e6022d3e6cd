/*
 * Fetches six catalog lists at the same time, waits for all of them, and turns any null body into
 * an empty list. Series categories come from their own request when it succeeds; otherwise they
 * are rebuilt from the series list. If the live, film and series lists are all empty, nothing is
 * saved and the result is false. Otherwise all six lists go to sessionSaveCoroutine on the IO
 * dispatcher and the result is true.
 */
package app.startup

import android.util.Log
import app.api.ApiService
import com.cydetec.app.activities.LoginActivity
import com.cydetec.app.models.SeriesCategory
import com.cydetec.app.models.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Scarica categorie e stream in parallelo. Ritorna true se il provider ha contenuti
 * (live, film o serie).
 */
internal suspend fun loadCategoriesCoroutine(
    serverUrl: String,
    username: String,
    api: ApiService,
    password: String,
    context: LoginActivity,
    isRetry: Boolean,
    currentUserInfo: UserInfo,
): Boolean = coroutineScope {
    // All six requests start here before any await, so they overlap. Inside coroutineScope, a
    // failure in one cancels the others and is rethrown to the caller.
    val liveCategoriesDeferred = async { liveCategoriesCoroutine(api, username, password) }
    val liveStreamsDeferred = async { liveStreamsCoroutine(api, username, password) }
    val vodCategoriesDeferred = async { fetchVodCategoriesCoroutine(api, username, password) }
    val vodStreamsDeferred = async { fetchVodStreamsCoroutine(api, username, password) }
    val seriesDeferred = async { fetchSeriesCoroutine(api, username, password) }
    val seriesCategoriesDeferred = async { seriesCategoriesCoroutine(api, username, password) }

    // Awaiting one after another does not make the requests run in sequence; the total wait is
    // about that of the slowest request.
    val liveCatResp = liveCategoriesDeferred.await()
    val liveStrResp = liveStreamsDeferred.await()
    val vodCatsResp = vodCategoriesDeferred.await()
    val vodStreamsResp = vodStreamsDeferred.await()
    val seriesResp = seriesDeferred.await()
    val seriesCatsResp = seriesCategoriesDeferred.await()

    // A missing body, as on an unsuccessful response, counts as an empty list rather than an
    // error.
    val liveCategories = liveCatResp.body() ?: java.util.Collections.emptyList()
    val liveStreams = liveStrResp.body() ?: java.util.Collections.emptyList()
    val vodCats = vodCatsResp.body() ?: java.util.Collections.emptyList()
    val vodStreams = vodStreamsResp.body() ?: java.util.Collections.emptyList()
    val seriesList = seriesResp.body() ?: java.util.Collections.emptyList()
    // Senza categorie dal server, le ricava raggruppando le serie per categoria
    val seriesCats = if (seriesCatsResp.isSuccessful) {
        seriesCatsResp.body() ?: java.util.Collections.emptyList()
    } else {
        // Example: two series with categoryId 5 named Drama plus one with categoryId 7 and no name
        // give Drama and Categoria 7, and the sort puts Categoria 7 first.
        val grouped = seriesList.groupBy { s -> s.categoryId }
        grouped.map { (catId, items) ->
            val name = items.firstOrNull()?.categoryName ?: "Categoria $catId"
            SeriesCategory(catId, name, -1)
        }.sortedWith(compareBy { it.categoryName ?: "" })
    }

    // Category lists are not checked, so categories that have no streams still count as an empty
    // catalog.
    if (liveStreams.isEmpty() && vodStreams.isEmpty() && seriesList.isEmpty()) {
        logDebug("IPTV $serverUrl cat\u00e1logo vazio user=$username")
        return@coroutineScope false
    }

    withContext(Dispatchers.IO) {
        sessionSaveCoroutine(
            context, serverUrl, username, password, isRetry, currentUserInfo,
            liveCategories, vodCats, seriesCats,
            liveStreams, vodStreams, seriesList,
        )
    }
    true
}

private fun logDebug(message: String) {
    Log.d("LoginCatalog", message)
}
