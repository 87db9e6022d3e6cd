package app.channels

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager

/** Pauses the grid's Glide requests while it scrolls and resumes them once it is idle. */
class RecyclerGlideScrollListener(
    private val glide: RequestManager,
    private val enabled: Boolean
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!enabled) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) glide.resumeRequests() else glide.pauseRequests()
    }
}
