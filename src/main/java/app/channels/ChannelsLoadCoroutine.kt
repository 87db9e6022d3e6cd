package app.channels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ChannelsLoadCoroutine(
    private val owner: ChannelsFragment,
    private val streamId: Int,
    private val requestId: Int
) {
    /**
     * Waits 120 ms, then loads only if requestGeneration still equals streamId. Otherwise a newer
     * selection has taken over.
     */
    suspend fun run(scope: CoroutineScope) {
        delay(120)
        if (!scope.isActive || owner.requestGeneration != streamId) return
        owner.onCategorySelected(streamId)
    }
}
