/*
 * Runs one get_short_epg request for a channel on the Default dispatcher and pairs the response
 * with the caller's index, so batch results can be mapped back to their position.
 */
package app.catalog

import app.api.ApiClient
import com.cydetec.app.models.EpgResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class IndexedEpgFetch(
    private val index: Int,
    private val baseUrl: String,
    private val username: String,
    private val channelId: Int,
    private val limit: Int
) {
    suspend operator fun invoke(): Pair<Int, Response<EpgResponse>> = withContext(Dispatchers.Default) {
        val call = ApiClient.api.getShortEpg(baseUrl, username, "get_short_epg", channelId, limit)
        index to call
    }
}
