/*
 * Fetches series info for seriesId and reports to target on the main dispatcher. A non-2xx
 * response or null body goes to ChannelMessageTask, and any exception goes to EpisodesErrorTask.
 * On success, target.seriesInfo is set before SeriesInfoLoader runs.
 */
package app.channels

import app.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSeriesInfo(api: ApiService, username: String, password: String, seriesId: Int, target: SeriesDetailFragment) {
    try {
        val response = api.request(username, password, "get_series_info", seriesId.toString())
        val body = response.body()
        if (!response.raw().isSuccessful || body == null) {
            withContext(Dispatchers.Main, ChannelMessageTask(response, target))
            return
        }
        val seriesInfo = body
        target.seriesInfo = seriesInfo
        val series = seriesInfo.info?.name
        withContext(Dispatchers.Main, SeriesInfoLoader(target))
    } catch (e: Exception) {
        withContext(Dispatchers.Main, EpisodesErrorTask(e, target))
    }
}
