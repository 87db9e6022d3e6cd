/*
 * Fetches short EPG listings for a list of channels, using one direct request when there is a
 * single channel and a concurrent batch otherwise, and retries once with only the first channel
 * after a null result. The StreamSelectionCheck is called before and after each network wait, so
 * results that arrive after a failed check are dropped as null. cacheListings stores the same
 * listing set under every given id.
 */
package app.catalog

import app.channels.StreamSelectionCheck
import com.cydetec.app.models.EpgListing
import kotlinx.coroutines.delay

object EpgRepository {




    /**
     * Each id is turned into an Int with toInt, so fractional values are truncated, and gets its
     * own entry stamped with the current time; an empty listings list leaves the cache untouched.
     */
    fun cacheListings(list: List<Number>, listings: List<EpgListing>) {
        if (listings.isNotEmpty()) {
            list.forEach { value ->
                val idInt = value.toInt()
                synchronized(ListingCache::class.java) {
                    ListingCache.cache[idInt] = CachedListings(
                        System.currentTimeMillis(),
                        listings
                    )
                }
            }
        }
    }

    suspend fun fetchEpg(
        baseUrl: String,
        username: String,
        channelIds: List<Int>,
        limit: Int,
        scope: StreamSelectionCheck
    ): Pair<Int, List<EpgListing>>? {

        if (!scope()) return null

        if (channelIds.size == 1) {

            val id = channelIds[0]

            val response =
                ShortEpgFetch(baseUrl, username, id, limit)()

            if (!scope()) return null

            return response
                .takeIf { it.isSuccessful }
                ?.body()
                ?.epgListings
                ?.takeIf { it.isNotEmpty() }
                ?.let { id to it }
        }

        return EpgBatchFetch(
            channelIds = channelIds,
            scope = scope,
            baseUrl = baseUrl,
            username = username,
            limit = limit
        )()
    }

    suspend fun fetchEpgWithRetry(
        baseUrl: String,
        username: String,
        channelIds: List<Int>,
        limit: Int,
        retryDelayMs: Long,
        scope: StreamSelectionCheck
    ): Pair<Int, List<EpgListing>>? {

        if (channelIds.isEmpty()) return null

        // A non-null first result is returned at once, so the delay and retry run only after a
        // null.
        fetchEpg(baseUrl, username, channelIds, limit, scope)?.let { return it }

        if (!scope()) return null

        if (retryDelayMs > 0) {
            delay(retryDelayMs)
        }

        if (!scope()) return null

        // second attempt with a single channel only
        val fallbackId = channelIds.first()

        val response =
            ShortEpgFetch(baseUrl, username, fallbackId, limit)()

        if (!scope()) return null

        return response
            .takeIf { it.isSuccessful }
            ?.body()
            ?.epgListings
            ?.takeIf { it.isNotEmpty() }
            ?.let { fallbackId to it }
    }

}
