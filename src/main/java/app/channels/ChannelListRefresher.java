/*
 * Runnable posted for ChannelsFragment that pushes a new stream list into the channel adapter. It
 * then re-establishes what the user was on, but only when the content is visible, keepSelection is
 * set and the search query is blank. A focused stream takes priority: its category is synced and a
 * DelayedAction for that id is posted on the binding root. Otherwise a pending playback restore is
 * re-posted with a freshly computed fullscreen flag. Both paths post to the root view, so their
 * work runs after setStreams has already taken the new list.
 */
package app.channels;

import android.view.View;

import app.channels.ui.ChannelAdapter;
import app.startup.MainActionRunnable;
import com.cydetec.app.databinding.FragmentCanaisBinding;
import com.cydetec.app.models.LiveStream;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Submits the channel list, then restores focus on the focused stream or re-posts the preview refresh. */
public final class ChannelListRefresher implements Runnable {
   public final ChannelsFragment fragment;
   public final List channels;
   public final boolean keepSelection;

   public ChannelListRefresher(ChannelsFragment fragment, List channels, boolean keepSelection) {
      this.fragment = fragment;
      this.channels = channels;
      this.keepSelection = keepSelection;
   }

   @Override
   public final void run() {
      ChannelsFragment fragment = this.fragment;
      FragmentCanaisBinding binding = fragment.binding;
      // A null binding means the view is gone, so the new list is dropped and the adapter is not
      // touched.
      if (binding == null) {
         return;
      }
      ChannelAdapter channelAdapter = fragment.getCanalAdapter();
      if (channelAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("canalAdapter");
         throw null;
      }
      channelAdapter.setStreams(this.channels);
      // isBlank means a query made only of spaces counts as no search, so the selection is still
      // restored.
      if (fragment.isContentVisible() && this.keepSelection && StringsKt.isBlank(fragment.searchQuery)) {
         int focusedStreamId = fragment.getFocusedSelectedChannelStreamId();
         // Integer.MIN_VALUE is the value getFocusedSelectedChannelStreamId uses to mean no
         // focused stream.
         if (focusedStreamId != Integer.MIN_VALUE) {
            LiveStream stream = fragment.findStreamById(focusedStreamId);
            // If the id is not in the current list, only the category sync is skipped; the delayed
            // action is still posted.
            if (stream != null) {
               fragment.syncCategoryForStream(stream);
            }
            FragmentCanaisBinding binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.getRoot().post(new DelayedAction(fragment, focusedStreamId, 2));
            return;
         }
         boolean hasPendingPreview = fragment.hasPendingRestore();
         // The refresh is re-posted only when a restore is pending and none has completed yet.
         if (!hasPendingPreview || fragment.getSelectionRestored()) {
            return;
         }
         binding = fragment.binding;
         Intrinsics.checkNotNull(binding);
         View root = binding.getRoot();
         MainActionRunnable refreshRunnable = fragment.getRestorePlaybackRunnable();
         // Removing first leaves one queued copy of the shared restore runnable, even when
         // refreshes arrive back to back.
         root.removeCallbacks(refreshRunnable);
         // The refresh restores fullscreen only when a pending fullscreen stream id is set.
         fragment.setRestoreFullscreen(fragment.getPendingFullscreenStreamId() != Integer.MIN_VALUE);
         FragmentCanaisBinding refreshBinding = fragment.binding;
         Intrinsics.checkNotNull(refreshBinding);
         refreshBinding.getRoot().post(refreshRunnable);
      }
   }
}
