/*
 * Action that marks a stream as selected in the channel adapter, scrolls the list to it, and
 * schedules a FocusCheckTask 150 ms later to test whether the row took focus. The selection update
 * notifies only rows whose state changed, with the reason "selection_changed". The return value is
 * the Boolean from postDelayed, and the stored retries value and callback are passed on to the
 * focus check.
 */
package app.channels;

import com.cydetec.app.models.LiveStream;
import com.cydetec.app.widgets.FocusTrapRecyclerView;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.channels.ui.ChannelAdapter;

public final class StreamScrollAction implements Function0<Object> {
    public final Function1 callback;
    public final FocusTrapRecyclerView recyclerView;
    public final int retries;
    public final int streamId;
    public final ChannelsFragment owner;

    public StreamScrollAction(int streamId, int retries, Function1 function1, ChannelsFragment channelsFragment, FocusTrapRecyclerView focusTrapRecyclerView) {
        this.owner = channelsFragment;
        this.streamId = streamId;
        this.recyclerView = focusTrapRecyclerView;
        this.callback = function1;
        this.retries = retries;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChannelsFragment channelsFragment = this.owner;
        ChannelAdapter channelAdapter = channelsFragment.getCanalAdapter();
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("canalAdapter");
            throw null;
        }
        FocusTrapRecyclerView focusTrapRecyclerView = this.recyclerView;
        Intrinsics.checkNotNullParameter(focusTrapRecyclerView, "recyclerView");
        Iterator it = channelAdapter.streams.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            if (((LiveStream) it.next()).getStreamId() == this.streamId) {
                break;
            }
            index++;
        }
        // When the stream is not in the adapter, selection and scroll are skipped but the focus
        // check is still posted.
        if (index >= 0) {
            // With previous 2 and index 5, rows 2 and 5 are redrawn; with previous -1 only row 5
            // is; with previous equal to index nothing is redrawn, but the list still scrolls.
            int previous = channelAdapter.selectedIndex;
            channelAdapter.selectedIndex = index;
            if (previous >= 0 && previous != index) {
                channelAdapter.notifyItemChangedWithReason(previous, "selection_changed");
            }
            if (previous != index) {
                channelAdapter.notifyItemChangedWithReason(index, "selection_changed");
            }
            ChannelAdapter.scrollToPositionSafely(focusTrapRecyclerView, index);
        }
        return focusTrapRecyclerView.postDelayed(new FocusCheckTask(this.streamId, this.retries, this.callback, channelsFragment, focusTrapRecyclerView), 150L);
    }
}
