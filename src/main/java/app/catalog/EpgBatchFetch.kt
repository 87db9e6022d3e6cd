/*
 * Fetches short EPG listings for several channels concurrently and keeps the channel that comes
 * first in the input list among those whose response succeeded with a non-empty list.
 */
package app.catalog

import app.channels.StreamSelectionCheck
import com.cydetec.app.models.EpgListing
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class EpgBatchFetch(
    private val channelIds: List<Int>,
    private val scope: StreamSelectionCheck,
    private val baseUrl: String,
    private val username: String,
    private val limit: Int
) {
    suspend operator fun invoke(): Pair<Int, List<EpgListing>>? = coroutineScope {
            val deferred = channelIds.mapIndexed { index, id ->
                async {
                    IndexedEpgFetch(index, baseUrl, username, id, limit).invoke()
                }
            }

            val responses = deferred.map { it.await() }

            // Checked once, after every request has completed; if it fails, all results are
            // discarded and null is returned.
            if (!scope()) return@coroutineScope null

            return@coroutineScope responses
                .filter { it.second.isSuccessful }
                .mapNotNull { (index, response) ->
                    val resp = response.body() ?: return@mapNotNull null
                    val listings = resp.epgListings
                    if (listings.isNullOrEmpty()) return@mapNotNull null
                    // The index lets minByOrNull choose by input order: with ids [7, 9] both
                    // returning listings, 7 wins.
                    index to (channelIds[index] to listings)
                }
                .minByOrNull { it.first }
                ?.second
    }
}
