/*
 * Observer of the live stream list that waits for one stream id to appear while that id is still
 * the fragment's focused-selected channel. On the first match in the new list, it syncs the
 * category for the fragment's copy of the stream if findStreamById returns one. It then posts a
 * DelayedAction of kind 1 on the binding root to center the channel. A list without the id, an
 * empty list, or a change of focused channel leaves everything untouched.
 */
package app.channels;

import android.view.View;

import com.cydetec.app.databinding.FragmentCanaisBinding;
import com.cydetec.app.models.LiveStream;

import androidx.lifecycle.Observer;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StreamListObserver implements Observer<List<LiveStream>> {
    public final int streamId;
    public final ChannelsFragment owner;

    public StreamListObserver(ChannelsFragment channelsFragment, int streamId) {
        this.owner = channelsFragment;
        this.streamId = streamId;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(List<LiveStream> obj) {
        List list = obj;
        Intrinsics.checkNotNullParameter(list, "streams");
        ChannelsFragment channelsFragment = this.owner;
        if (channelsFragment.getFocusedSelectedChannelStreamId() == this.streamId) {
            Iterable iterable = (Iterable) list;
            // Empty collections skip the scan at once, and other iterables are walked only up to
            // the first match.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (((LiveStream) it.next()).getStreamId() == this.streamId) {
                        LiveStream foundStream = channelsFragment.findStreamById(this.streamId);
                        if (foundStream != null) {
                            channelsFragment.syncCategoryForStream(foundStream);
                        }
                        FragmentCanaisBinding fragmentCanaisBinding = channelsFragment.binding;
                        if (fragmentCanaisBinding != null) {
                            View root = fragmentCanaisBinding.getRoot();
                            if (root != null) {
                                // Posting defers the centering until after this callback returns.
                                root.post(new DelayedAction(channelsFragment, this.streamId, 1));
                            }
                        }
                        break;
                    }
                }
            }
        }
    }
}
