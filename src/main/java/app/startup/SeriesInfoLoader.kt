/*
 * Fetches info for one series and then runs one of three tasks on the main thread: season loading
 * when a body arrives, a toast built from the response when the call failed or returned no body,
 * or an error task when anything throws.
 */
package app.startup

import com.cydetec.app.activities.SeriesSeasonsActivity
import app.api.ApiService
import com.cydetec.app.models.SeriesInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun seriesInfoLoader(
    getApi: ApiService,
    username: String,
    password: String,
    seriesId: Int,
    activity: SeriesSeasonsActivity
) {
    try {
        val response = getApi.getSeriesInfo(username, password, "get_series_info", seriesId.toString())
        val info = if (response.isSuccessful) response.body() else null

        if (info != null) {
            // The body is stored on the activity before the switch to the main thread.
            activity.seriesInfo = info as SeriesInfo
            withContext(Dispatchers.Main) {
                LoadSeasonsCoroutine(activity, null).invokeSuspend(Unit)
            }
        } else {
            withContext(Dispatchers.Main) {
                ShowSeasonToastCoroutine(response, activity, null).invokeSuspend(Unit)
            }
        }
    } catch (_: Exception) {
        withContext(Dispatchers.Main) {
            SeriesEpisodesErrorTask(activity, null).invokeSuspend(Unit)
        }
    }
}
