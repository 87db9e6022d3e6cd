package app.channels

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChannelsLoadCoroutine(
    private val owner: ChannelsFragment,
    private val streamId: Int,
    private val requestId: Int
) {
    /**
     * Waits 120 ms, then loads only if the focused category index still equals streamId (a
     * category position here). Otherwise a newer selection has taken over.
     */
    suspend fun run(scope: CoroutineScope) {
        delay(120)
        if (!scope.isActive || owner.lastCategoryIndex != streamId) return
        owner.onCategorySelected(streamId)
    }

    /** Starts run in the fragment's view lifecycle scope (for Java callers). */
    fun start(): Job = owner.viewLifecycleOwner.lifecycleScope.launch { run(this) }
}
