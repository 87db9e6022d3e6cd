/*
 * Loads the programme guide for one selected channel after a 140 ms pause, and only while the
 * fragment still points at that channel. It tries a fresh fetch with retries first, caching and
 * showing the result; otherwise it shows the first cached listings found for the given stream ids,
 * or else a message. The fragment's state is read through the private extension members at the end
 * of the file. The stream check is repeated after each suspension, so a selection that changes
 * mid-fetch drops the stale result.
 */
package app.channels

import app.catalog.EpgRepository
import app.catalog.ListingCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class StreamFetchCoroutine(
    private val owner: ChannelsFragment,
    private val streamId: Int,
    private val username: String,
    private val password: String,
    private val streamIds: List<Int>
) {
    /**
     * For example, if the user moves from stream 5 to 7 within 140 ms, the pending id becomes 7
     * and the run for 5 returns without fetching.
     */
    suspend fun run(scope: CoroutineScope) {
        delay(140)
        if (!scope.isActive || owner.binding == null || owner.pendingCategoryStream != streamId) return
        val preview = owner.previewStream
        if (preview == null || preview.streamId != streamId) return
        val abort = StreamSelectionCheck(scope, owner, streamId)
        try {
            // A null result means nothing was fetched; on success the listings are in
            // result.second.
            val result = EpgRepository.fetchEpgWithRetry(username, password, streamIds, 24, 220L, abort)

            // Checked again because the selection may have changed during the fetch, in which case
            // nothing is cached or shown.
            if (!scope.isActive || owner.binding == null || owner.pendingCategoryStream != streamId) return
            if (result != null) {
                val listings = result.second
                EpgRepository.cacheListings(streamIds, listings)
                owner.epgStreamId = streamId
                owner.showEpg(listings)
                return
            }

            // The order of streamIds decides which cached listing wins: the first id that has any.
            val fallback = streamIds.firstNotNullOfOrNull { ListingCache.getAnyListings(it) }
            if (fallback != null) {
                owner.epgStreamId = streamId
                owner.showEpg(fallback)
                return
            }

            owner.showEpgMessage("Programação indisponível")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Em caso de erro, usa a programação já guardada em cache
            if (owner.binding != null && scope.isActive && owner.pendingCategoryStream == streamId) {
                val fallback = streamIds.firstNotNullOfOrNull { ListingCache.getAnyListings(it) }
                if (fallback != null) {
                    owner.epgStreamId = streamId
                    owner.showEpg(fallback)
                    return
                }

                owner.showEpgMessage("Programação indisponível")
            }
        }
    }
}

// The fragment's members under the names this loader uses for them.
private val ChannelsFragment.pendingCategoryStream: Int get() = lastEpgFetchedStreamId
private val ChannelsFragment.previewStream: com.cydetec.app.models.LiveStream? get() = displayedStream
/**
 * Writes go straight to the fragment's epgShownStreamId, so the fragment itself records which
 * stream's guide is on screen.
 */
private var ChannelsFragment.epgStreamId: Int
    get() = epgShownStreamId
    set(value) { epgShownStreamId = value }
private fun ChannelsFragment.showEpg(listings: List<com.cydetec.app.models.EpgListing>?) = showEpgListings(listings)
