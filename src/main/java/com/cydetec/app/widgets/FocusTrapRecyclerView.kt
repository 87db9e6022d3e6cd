/*
 * A RecyclerView that steers D-pad focus row by row by adapter position rather than by on-screen
 * geometry, and recovers from detached-view errors during measure and layout. The flags read from
 * the styled attributes decide whether focus stays put at the list ends and whether left or right
 * moves are blocked. When the neighbouring row has no bound view yet, focusSearch keeps the
 * current view and calls schedulePosition, which posts scrollFocusRunnable. That runnable scrolls
 * and retries until the row can take focus or its attempts run out. resetLayout and
 * onDetachedFromWindow cancel that posted chain and clear the pending target.
 */
package com.cydetec.app.widgets

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player.ThemeAttrs

class FocusTrapRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    val wrapAroundUp: Boolean
    val wrapAroundDown: Boolean
    val lockLeft: Boolean
    val lockRight: Boolean
    val upFallbackId: Int
    val focusTrapEnabled: Boolean
    /**
     * A value of -1 means no focus target is pending. It is set only by schedulePosition and is
     * cleared by a successful focus, by clearFocusRunnable, by resetLayout and on detach.
     */
    var pendingPosition = -1
    // Scrolls to pendingPosition and focuses its row once laid out, retrying over a few layout
    // passes.
    val scrollFocusRunnable: Runnable = Runnable {
        val pos = pendingPosition
        // A run that was posted before the target was cleared exits here.
        if (pos < 0) return@Runnable
        val item = getFocusableItemView(pos)
        if (item != null && item.requestFocus()) {
            pendingPosition = -1
            layoutPassCount = 0
        } else if (layoutPassCount++ < 3) {
            scrollToPosition(pos)
            post(scrollFocusRunnable)
        } else {
            post(clearFocusRunnable)
        }
    }

    // Gives up the pending focus target.
    val clearFocusRunnable: Runnable = Runnable {
        pendingPosition = -1
        layoutPassCount = 0
    }
    /**
     * The runnables above read this counter only when they run, and they are posted only after
     * construction, so declaring it below them is harmless.
     */
    var layoutPassCount = 0

    init {
        // Index 5 feeds wrapAroundUp, 2 feeds wrapAroundDown, 3 and 4 feed the locks, 0 feeds the
        // fallback id and 1 feeds the trap flag. Only wrapAroundDown defaults to true, and a
        // fallback id of 0 means none.
        val array = context.obtainStyledAttributes(attrs, ThemeAttrs.attrs, 0, 0)
        wrapAroundUp = array.getBoolean(5, false)
        wrapAroundDown = array.getBoolean(2, true)
        lockLeft = array.getBoolean(3, false)
        lockRight = array.getBoolean(4, false)
        upFallbackId = array.getResourceId(0, 0)
        focusTrapEnabled = array.getBoolean(1, false)
        array.recycle()
        itemAnimator = null
    }

    /**
     * Returning the focused view itself keeps focus where it is, which is how every end, lock and
     * pending-scroll case below holds focus in place.
     */
    override fun focusSearch(view: View, direction: Int): View {
        if (focusTrapEnabled) {
            val lm = layoutManager
            // In trap mode a horizontal linear list moves left and right by adapter position, and
            // it never lets focus leave past the first or last item.
            if (lm is LinearLayoutManager && lm.orientation == LinearLayoutManager.HORIZONTAL && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
                // This parses as return (super.focusSearch(...) ?: view), so a missing adapter
                // falls back to the default search, or stays put if that finds nothing.
                val itemAdapter = adapter ?: return super.focusSearch(view, direction) ?: view
                val count = itemAdapter.itemCount
                if (count == 0) return super.focusSearch(view, direction) ?: view
                val h = findContainingItemView(view)?.let { getChildViewHolder(it) }
                if (h == null) return super.focusSearch(view, direction) ?: view
                val pos = h.absoluteAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return super.focusSearch(view, direction) ?: view
                val last = count - 1
                if (direction == View.FOCUS_RIGHT && pos < last) {
                    val target = pos + 1
                    val item = getFocusableItemView(target)
                    if (item != null) return item
                    // If the next item is not laid out yet, for example pos 4 with item 5 off
                    // screen, focus stays put while the list scrolls to 5 and then focuses it.
                    schedulePosition(target)
                    return view
                }
                if (direction == View.FOCUS_LEFT && pos > 0) {
                    val target = pos - 1
                    val item = getFocusableItemView(target)
                    if (item != null) return item
                    schedulePosition(target)
                    return view
                }
                if ((direction == View.FOCUS_RIGHT && pos >= last) || (direction == View.FOCUS_LEFT && pos <= 0)) return view
                return super.focusSearch(view, direction) ?: view
            }
        }
        // A locked side keeps focus in place before any other lookup is tried.
        if ((direction == View.FOCUS_LEFT && lockLeft) || (direction == View.FOCUS_RIGHT && lockRight)) return view
        // Explicit nextFocus ids on the view or its ancestors win over the default search. If both
        // find nothing, control reaches the final return view.
        if (direction == View.FOCUS_LEFT && !lockLeft) {
            findFocusableNeighbor(view, View.FOCUS_LEFT)?.let { return it }
            super.focusSearch(view, direction)?.let { return it }
        } else if (direction == View.FOCUS_RIGHT && !lockRight) {
            findFocusableNeighbor(view, View.FOCUS_RIGHT)?.let { return it }
            super.focusSearch(view, direction)?.let { return it }
        } else if (direction != View.FOCUS_DOWN && direction != View.FOCUS_UP) {
            super.focusSearch(view, direction)?.let { return it }
        } else {
            // Up and down always step by adapter position, whatever the layout manager.
            val itemAdapter = adapter ?: return super.focusSearch(view, direction) ?: view
            val count = itemAdapter.itemCount
            if (count == 0) return super.focusSearch(view, direction) ?: view
            val h = findContainingItemView(view)?.let { getChildViewHolder(it) }
            if (h == null) return super.focusSearch(view, direction) ?: view
            val pos = h.absoluteAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return super.focusSearch(view, direction) ?: view
            val last = count - 1
            if (direction == View.FOCUS_DOWN && pos < last) {
                val target = pos + 1
                val item = getFocusableItemView(target)
                if (item != null) return item
                schedulePosition(target)
                return view
            }
            if (direction == View.FOCUS_UP && pos > 0) {
                val target = pos - 1
                val item = getFocusableItemView(target)
                if (item != null) return item
                schedulePosition(target)
                return view
            }
            // At the ends, a true wrap flag simply holds focus on the current row.
            if (direction == View.FOCUS_DOWN && wrapAroundDown && pos >= last) return view
            if (direction == View.FOCUS_UP && wrapAroundUp && pos <= 0) return view
            // Leaving the top row tries these in order: the attribute fallback id, the nextFocusUp
            // ids from the view up through its ancestors, the item view's own nextFocusUpId, the
            // default search, and finally staying put. Each found target must be focusable.
            if (direction == View.FOCUS_UP && !wrapAroundUp && pos <= 0) {
                if (upFallbackId != 0) {
                    findFocusableViewById(upFallbackId)?.let { if (it.isFocusable) return it }
                }
                findFocusableNeighbor(view, View.FOCUS_UP)?.let { return it }
                var nextId: Int? = h.itemView.nextFocusUpId
                if (nextId == android.view.View.NO_ID || nextId == 0) nextId = null
                if (nextId != null) {
                    findFocusableViewById(nextId)?.let { if (it.isFocusable) return it }
                }
                super.focusSearch(view, direction)?.let { return it }
                return view
            }
            // Without the down flag, the last row hands off to the default search.
            if (direction == View.FOCUS_DOWN && !wrapAroundDown && pos >= last) return super.focusSearch(view, direction) ?: view
            return super.focusSearch(view, direction) ?: view
        }
        return view
    }

    // Walks up from the view, returning the first focusable explicit next-focus target for the direction.
    fun findFocusableNeighbor(view: View?, direction: Int): View? {
        var current = view
        while (current != null) {
            val targetId = when (direction) {
                View.FOCUS_LEFT -> current.nextFocusLeftId
                View.FOCUS_RIGHT -> current.nextFocusRightId
                View.FOCUS_UP -> current.nextFocusUpId
                View.FOCUS_DOWN -> current.nextFocusDownId
                else -> android.view.View.NO_ID
            }
            // Both NO_ID and 0 count as unset.
            if (targetId != android.view.View.NO_ID && targetId != 0) {
                findFocusableViewById(targetId)?.let { if (it.isFocusable) return it }
            }
            current = current.parent as? View
        }
        return null
    }

    // Looks the id up in the hosting activity first, then in this view's root.
    fun findFocusableViewById(id: Int): View? {
        if (id == android.view.View.NO_ID || id == 0) return null
        // This unwraps the ContextWrapper chain until it reaches an Activity, or yields null if
        // the base context is not one.
        val activity = context.let { c ->
            var ctx = c
            while (ctx is ContextWrapper) {
                if (ctx is Activity) return@let ctx
                ctx = ctx.baseContext
            }
            null
        }
        activity?.findViewById<View>(id)?.let { return it }
        return rootView.findViewById<View>(id)
    }

    /**
     * Callbacks already queued are removed, so only one retry chain runs at a time, and the
     * counter restarts at three fresh attempts.
     */
    fun schedulePosition(pos: Int) {
        pendingPosition = pos
        layoutPassCount = 0
        removeCallbacks(scrollFocusRunnable)
        removeCallbacks(clearFocusRunnable)
        post(scrollFocusRunnable)
    }

    /**
     * This is null when the row has no view holder, meaning it is not laid out, or when its item
     * view is not focusable.
     */
    fun getFocusableItemView(pos: Int): View? {
        val holder = findViewHolderForAdapterPosition(pos) ?: return null
        return if (holder.itemView.isFocusable) holder.itemView else null
    }

    /**
     * After this call itemAnimator stays null and the children are removed without requesting a
     * layout. Measure and layout call it before retrying.
     */
    fun resetLayout() {
        stopScroll()
        itemAnimator?.endAnimations()
        itemAnimator = null
        recycledViewPool.clear()
        removeCallbacks(scrollFocusRunnable)
        removeCallbacks(clearFocusRunnable)
        pendingPosition = -1
        layoutPassCount = 0
        removeAllViewsInLayout()
    }

    /**
     * This stops queued focus runnables from firing after the view has left the window.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(scrollFocusRunnable)
        removeCallbacks(clearFocusRunnable)
        itemAnimator?.endAnimations()
        pendingPosition = -1
        layoutPassCount = 0
        super.onDetachedFromWindow()
    }

    // On a stale-child error, resets and retries once before falling back.
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        try {
            super.onMeasure(widthSpec, heightSpec)
        } catch (e: IllegalArgumentException) {
            // Only detached-child errors are handled, and any other IllegalArgumentException
            // propagates.
            if (!isDetachedViewError(e)) throw e
            resetLayout()
            try {
                super.onMeasure(widthSpec, heightSpec)
            } catch (e2: IllegalArgumentException) {
                if (!isDetachedViewError(e2)) throw e2
                // If the retry fails too, the measure reports the minimum size fitted to the specs
                // and asks for another layout on a later frame.
                setMeasuredDimension(
                    View.resolveSize(suggestedMinimumWidth, widthSpec),
                    View.resolveSize(suggestedMinimumHeight, heightSpec)
                )
                post { requestLayout() }
            }
        }
    }

    companion object {
        const val NONE = 0

        /**
         * The check matches two message fragments without regard to case. A null message becomes
         * empty and never matches.
         */
        @JvmStatic
        fun isDetachedViewError(e: IllegalArgumentException): Boolean {
            val msg = e.message.orEmpty()
            return msg.contains("view is not a child", ignoreCase = true) || msg.contains("Tmp detached view", ignoreCase = true)
        }
    }

    /**
     * This mirrors onMeasure: on a detached-child error it resets and retries once, and if that
     * fails it only reposts requestLayout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        try {
            super.onLayout(changed, left, top, right, bottom)
        } catch (e: IllegalArgumentException) {
            if (!isDetachedViewError(e)) throw e
            resetLayout()
            try {
                super.onLayout(changed, left, top, right, bottom)
            } catch (e2: IllegalArgumentException) {
                if (!isDetachedViewError(e2)) throw e2
                post { requestLayout() }
            }
        }
    }
}
