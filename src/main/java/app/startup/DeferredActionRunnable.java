/*
 * One Runnable type covers three posted jobs. Each constructor fixes kind and gives the same five
 * fields a different meaning, and run() casts target and payload back according to kind. Kinds 1
 * and 2 carry the focus generation that was current when they were built. They do nothing once the
 * fragment's generation has moved on, so stale posts are dropped. Kind 2 forms a loop with the
 * runnable in the Ref holder and reposts it until the stream appears or the attempt limit is
 * reached.
 */
package app.startup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.channels.ChannelsFragment;
import app.channels.SelectionRestoreCallback;
import app.channels.ui.ChannelAdapter;
import com.cydetec.app.activities.SeriesSeasonsActivity;
import com.cydetec.app.databinding.FragmentCanaisBinding;
import com.cydetec.app.models.Episode;
import com.cydetec.app.models.LiveStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

// Deferred UI work: kind 0 scrolls the seasons screen, kinds 1 and 2 restore
// the selected channel in ChannelsFragment once the list has caught up.
public final class DeferredActionRunnable implements Runnable {

    /**
     * 0 and 1 select their own cases. Every other value runs the default branch, and the
     * constructors only ever set that value to 2.
     */
    public final int kind;
    public final Object target;
    public final int position;
    public final int value;
    public final Object payload;

    /**
     * Kind 0 keeps the episode in target and the activity in payload. A null episode selects the
     * season-only scroll in run().
     */
    public DeferredActionRunnable(Episode episode, SeriesSeasonsActivity activity, int episodeId, int seasonIndex) {
        this.kind = 0;
        this.target = episode;
        this.payload = activity;
        this.position = episodeId;
        this.value = seasonIndex;
    }

    public DeferredActionRunnable(ChannelsFragment fragment, int requestGeneration, RecyclerView recyclerView, int streamId) {
        this.kind = 1;
        this.target = fragment;
        this.position = requestGeneration;
        this.payload = recyclerView;
        this.value = streamId;
    }

    /**
     * Kind 2. The holder's element supplies the runnable that is posted again while the stream is
     * still missing from the adapter.
     */
    public DeferredActionRunnable(ChannelsFragment fragment, int requestGeneration, int streamId, Ref.ObjectRef holder) {
        this.kind = 2;
        this.target = fragment;
        this.position = requestGeneration;
        this.value = streamId;
        this.payload = holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (kind) {
            case 0:
                Episode episode = (Episode) target;
                SeriesSeasonsActivity activity = (SeriesSeasonsActivity) payload;
                int position = this.position;
                int value = this.value;
                // With an episode, the scroll waits 60 ms. SeasonDelayRunnable kind 0 then calls
                // scrollToEpisode with value, then position, and a count of 30. Without an
                // episode, the season scroll starts now with the same count of 30.
                if (episode != null) {
                    View recyclerView = activity.rvEpisodios;
                    // The lateinit check throws if rvEpisodios was never set, so the null
                    // assignment after it is never reached.
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvEpisodios");
                        recyclerView = null;
                    }
                    recyclerView.postDelayed(new SeasonDelayRunnable(position, value, 0, activity), 60L);
                    return;
                }
                SeriesSeasonsActivity.scrollToSeason(activity, value, 30);
                return;
            case 1:
                ChannelsFragment fragment = (ChannelsFragment) target;
                // Acts only while the content is shown and no newer focus request has changed the
                // generation. retryScroll then gets the list, the stream id, the generation, 0 and
                // 3.
                if (fragment.isContentVisible() && this.position == fragment.getFocusGeneration()) {
                    fragment.retryScroll((RecyclerView) payload, this.value, this.position, 0, 3);
                    return;
                }
                return;
            default:
                ChannelsFragment fragment2 = (ChannelsFragment) target;
                // Clearing the registered runnable first means the fragment sees no pending
                // restore unless this run reposts itself below.
                fragment2.setFocusRestoreRunnable(null);
                // All four checks must hold. A changed generation or a different focused stream id
                // ends the loop silently.
                if (fragment2.binding != null && fragment2.isContentVisible()
                        && this.position == fragment2.getFocusGeneration()
                        && fragment2.getFocusedSelectedChannelStreamId() == this.value) {
                    LiveStream stream = fragment2.findStreamById(this.value);
                    if (stream != null) {
                        fragment2.syncCategoryForStream(stream);
                    }
                    ChannelAdapter channelAdapter = fragment2.canalAdapter;
                    if (channelAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("canalAdapter");
                        channelAdapter = null;
                    }
                    // A negative index means the adapter does not list the stream yet. With the
                    // counter starting at 0, misses 1 to 7 repost the holder's runnable after 100
                    // ms. The eighth miss gives up and calls clearPreviewIfMatches instead.
                    if (channelAdapter.indexOfStream(this.value) < 0) {
                        fragment2.setFocusRestoreAttempts(fragment2.getFocusRestoreAttempts() + 1);
                        if (fragment2.getFocusRestoreAttempts() < 8) {
                            Object pending = ((Ref.ObjectRef) payload).element;
                            if (pending == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("restoreRunnable");
                                pending = null;
                            }
                            fragment2.setFocusRestoreRunnable((Runnable) pending);
                            FragmentCanaisBinding fragmentCanaisBinding = fragment2.binding;
                            Intrinsics.checkNotNull(fragmentCanaisBinding);
                            View recyclerCanais = fragmentCanaisBinding.recyclerCanais;
                            Object runnable = ((Ref.ObjectRef) payload).element;
                            if (runnable == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("restoreRunnable");
                                runnable = null;
                            }
                            recyclerCanais.postDelayed((Runnable) runnable, 100L);
                            return;
                        }
                        fragment2.clearPreviewIfMatches(this.value);
                        return;
                    }
                    // Once the stream is listed, centering runs with a callback that is handed the
                    // same generation, stream id and holder.
                    fragment2.centerChannel(this.value, new SelectionRestoreCallback(fragment2, this.position, this.value, (Ref.ObjectRef) payload));
                    return;
                }
                return;
        }
    }
}
