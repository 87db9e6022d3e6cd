package app.channels;

import android.view.View;

import app.channels.ui.ChannelAdapter;
import app.startup.MainActionRunnable;
import com.cydetec.app.databinding.FragmentCanaisBinding;
import com.cydetec.app.models.LiveStream;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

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
      // A null binding means the view is gone, so nothing is submitted and no focus work is
      // queued.
      if (binding == null) {
         return;
      }
      ChannelAdapter channelAdapter = fragment.channelAdapter;
      if (channelAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("canalAdapter");
         throw null;
      }
      // The list is submitted before any focus work, so the posted actions below see the new
      // items.
      channelAdapter.setStreams(this.channels);
      if (fragment.isContentVisible() && this.keepSelection && a7.i_2.f0(fragment.searchQuery)) {
         int focusedStreamId = fragment.focusedStreamId;
         // Any id other than Integer.MIN_VALUE counts as a focused stream. Its category is synced
         // first, then focus is posted to run after this pass. Returning here skips the preview
         // refresh.
         if (focusedStreamId != Integer.MIN_VALUE) {
            LiveStream stream = fragment.findStreamById(focusedStreamId);
            if (stream != null) {
               fragment.syncCategoryForStream(stream);
            }
            FragmentCanaisBinding binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.getRoot_2().post(new DelayedAction(fragment, focusedStreamId, 2));
            return;
         }
         boolean hasPendingPreview = fragment.hasPendingPreview();
         // The refresh is re-posted only when a preview is pending and no restore is flagged.
         if (!hasPendingPreview || fragment.needsRestore) {
            return;
         }
         binding = fragment.binding;
         Intrinsics.checkNotNull(binding);
         View root = binding.getRoot_2();
         MainActionRunnable refreshRunnable = fragment.refreshRunnable;
         // Removing before posting leaves at most one queued refresh on the root view.
         root.removeCallbacks(refreshRunnable);
         // The refresh asks for preview focus only when a favorite stream id is set.
         fragment.requestPreviewFocus = fragment.favoriteStreamId != Integer.MIN_VALUE;
         FragmentCanaisBinding refreshBinding = fragment.binding;
         Intrinsics.checkNotNull(refreshBinding);
         refreshBinding.getRoot_2().post(refreshRunnable);
      }
   }
}
