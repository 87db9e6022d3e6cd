/*
 * Runnable that helps bring a channel row into view in a focus-trapping list, in one of two modes
 * set by the constructor used. The constructor taking a RecyclerView right after the fragment sets
 * kind 0, which only calls the fragment's retryScroll with the attempt count raised by one. The
 * other constructor sets kind 1, which looks the stream up in the channel adapter and reposts
 * itself every 80 ms until the stream appears or attempt reaches target. Once found, it scrolls a
 * LinearLayoutManager to the row and calls retryScroll starting from attempt 0.
 */
package app.channels;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetec.app.widgets.FocusTrapRecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.channels.ui.ChannelAdapter;

public final class ScrollToChannelTask implements Runnable {
    /**
     * Counts tries: in kind 1 each repost adds one, and reposting stops once attempt is no longer
     * below target.
     */
    public final int attempt;
    public final int kind;
    public final ChannelsFragment owner;
    public final int position;
    public final int streamId;
    public final int target;
    public final RecyclerView view;

    /**
     * Sets kind 1; the list must be a FocusTrapRecyclerView because run casts the view field back
     * to that type.
     */
    public ScrollToChannelTask(ChannelsFragment channelsFragment, int position, int streamId, int attempt, int target, FocusTrapRecyclerView focusTrapRecyclerView) {
        this.kind = 1;
        this.owner = channelsFragment;
        this.position = position;
        this.streamId = streamId;
        this.attempt = attempt;
        this.target = target;
        this.view = focusTrapRecyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        RecyclerView recyclerView = this.view;
        ChannelsFragment channelsFragment = this.owner;
        switch (kind) {
            case 0:
                channelsFragment.retryScroll(recyclerView, this.position, this.streamId, this.attempt + 1, this.target);
                return;
            default:
                // Stale tasks stop here. Position must still equal focusGeneration, and the
                // content must still be visible.
                if (channelsFragment.isContentVisible() && this.position == channelsFragment.getFocusGeneration()) {
                    ChannelAdapter channelAdapter = channelsFragment.getCanalAdapter();
                    if (channelAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("canalAdapter");
                        throw null;
                    }
                    ChannelsFragment channelsFragment2 = this.owner;
                    int streamId = this.streamId;
                    int index = channelAdapter.indexOfStream(streamId);
                    int attempt = this.attempt;
                    int target = this.target;
                    FocusTrapRecyclerView view = (FocusTrapRecyclerView) recyclerView;
                    // With attempt 0, target 3 and the stream still missing, tasks run with
                    // attempts 0, 1, 2 and 3, and the one at 3 posts nothing, so there are at most
                    // three reposts 80 ms apart.
                    if (index < 0) {
                        if (attempt < target) {
                            view.postDelayed(new ScrollToChannelTask(channelsFragment2, this.position, streamId, attempt + 1, target, view), 80L);
                        }
                        return;
                    }
                    // A layout manager that is not a LinearLayoutManager skips the scroll, but
                    // retryScroll is still called.
                    RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                    LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                    if (linearLayoutManager != null) {
                        linearLayoutManager.scrollToPosition(index);
                    }
                    channelsFragment2.retryScroll(view, index, this.position, 0, target);
                    return;
                }
                return;
        }
    }

    /**
     * Sets kind 0, whose position, stream id, attempt and target are passed on to retryScroll.
     */
    public ScrollToChannelTask(ChannelsFragment channelsFragment, RecyclerView recyclerView, int position, int streamId, int attempt, int target) {
        this.kind = 0;
        this.owner = channelsFragment;
        this.view = recyclerView;
        this.position = position;
        this.streamId = streamId;
        this.attempt = attempt;
        this.target = target;
    }
}
