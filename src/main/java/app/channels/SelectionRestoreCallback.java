/*
 * Completion callback for one focus-restore attempt in ChannelsFragment; it receives whether that
 * attempt succeeded. A failed attempt is retried only when three things still hold: the binding
 * exists, the fragment's focus generation equals the one captured at post time, and the same
 * stream is still focused. Each retry raises the fragment's attempt counter and re-posts the
 * shared runnable from restoreHolder on the channel list. Example: with the counter at 6, a
 * failure makes it 7 and re-posts after 100 ms. The next failure makes it 8 and clears that
 * stream's preview instead.
 */
package app.channels;

import com.cydetec.app.databinding.FragmentCanaisBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/** Checks focus on the expected stream; retries the restore up to 8 times while the request is still current. */
public final class SelectionRestoreCallback implements Function1 {
   public final ChannelsFragment fragment;
   public final int expectedRequest;
   public final int expectedStreamId;
   /**
    * Read only when a retry is due, so the holder can be filled after construction; if it is still
    * empty then, the call throws.
    */
   public final Ref.ObjectRef restoreHolder;

   public SelectionRestoreCallback(ChannelsFragment fragment, int expectedRequest, int expectedStreamId, Ref.ObjectRef restoreHolder) {
      this.fragment = fragment;
      this.expectedRequest = expectedRequest;
      this.expectedStreamId = expectedStreamId;
      this.restoreHolder = restoreHolder;
   }

   @Override
   public final Object invoke(Object value) {
      boolean booleanValue = ((Boolean)value).booleanValue();
      ChannelsFragment fragment = this.fragment;
      FragmentCanaisBinding binding = fragment.binding;
      // A successful attempt (true) or any stale condition ends the chain without touching the
      // counter.
      if (binding != null && this.expectedRequest == fragment.getFocusGeneration() && fragment.getFocusedSelectedChannelStreamId() == this.expectedStreamId && !booleanValue) {
         fragment.setFocusRestoreAttempts(fragment.getFocusRestoreAttempts() + 1);
         if (fragment.getFocusRestoreAttempts() < 8) {
            Runnable runnable = (Runnable)this.restoreHolder.element;
            if (runnable == null) {
               Intrinsics.throwUninitializedPropertyAccessException("restoreRunnable");
               throw null;
            }
            fragment.setFocusRestoreRunnable(runnable);
            binding.recyclerCanais.postDelayed(runnable, 100L);
         } else {
            fragment.clearPreviewIfMatches(this.expectedStreamId);
         }
      }

      return Unit.INSTANCE;
   }
}
