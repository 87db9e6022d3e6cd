/*
 * Performs a single get_short_epg request for one channel on the Default dispatcher and returns
 * the API's response unchanged to the caller.
 */
package app.catalog

import app.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 class ShortEpgFetch(
    private val baseUrl: String,
    private val username: String,
    private val channelId: Int,
    private val limit: Int
) {
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        ApiClient.api
            .getShortEpg(baseUrl, username, "get_short_epg", channelId, limit)
    }
}
