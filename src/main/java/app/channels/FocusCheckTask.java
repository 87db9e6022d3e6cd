/*
 * Delayed check of whether a channel row holds focus, reporting the answer through an optional
 * callback. It looks at the row only while the fragment still has a binding and the stream id is
 * still the focused-selected one, and otherwise reports false. When the row at the stored position
 * has focus, the fragment's preview for that stream is cleared before the callback runs.
 */
package app.channels;

import android.view.View;

import com.cydetec.app.widgets.FocusTrapRecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class FocusCheckTask implements Runnable {
    public final Function1 callback;
    public final int position;
    public final FocusTrapRecyclerView recyclerView;
    public final int streamId;
    public final ChannelsFragment owner;

    public FocusCheckTask(int streamId, int position, Function1 function1, ChannelsFragment channelsFragment, FocusTrapRecyclerView recyclerView) {
        this.owner = channelsFragment;
        this.streamId = streamId;
        this.callback = function1;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view;
        if (this.owner.getBinding() != null && this.streamId == this.owner.getFocusedSelectedChannelStreamId()) {
            FocusTrapRecyclerView recyclerView = this.recyclerView;
            int position = this.position;
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            // A row with no view holder, for example one not laid out yet, counts as not focused.
            boolean hasFocus = (holder == null || (view = holder.itemView) == null) ? false : view.hasFocus();
            if (hasFocus) {
                this.owner.clearPreviewIfMatches(this.streamId);
            }

            Function1 function1 = this.callback;
            if (function1 != null) {
                function1.invoke(Boolean.valueOf(hasFocus));
            }
            return;
        }
        Function1 function12 = this.callback;
        if (function12 != null) {
            function12.invoke(Boolean.FALSE);
        }
    }
}
