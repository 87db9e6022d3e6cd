/*
 * Guard used by asynchronous work in ChannelsFragment to tell whether its result still applies.
 * The conditions are checked in order, and the first failure leaves the answer false. A cancelled
 * scope or a null binding therefore stops the check before any stream ids are read.
 */
package app.channels;

import com.cydetec.app.models.LiveStream;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Checks that the scope is active and the given stream is still both the pending and the preview stream. */
public final class StreamSelectionCheck implements Function0<Boolean> {
   public final CoroutineScope scope;
   public final ChannelsFragment fragment;
   public final int streamId;

   public StreamSelectionCheck(CoroutineScope scope, ChannelsFragment fragment, int streamId) {
      this.scope = scope;
      this.fragment = fragment;
      this.streamId = streamId;
   }

   @Override
   public final Boolean invoke() {
      boolean active = CoroutineScopeKt.isActive(this.scope);
      boolean matches = false;
      if(active) {
         ChannelsFragment fragment = this.fragment;
         if(fragment.binding != null) {
            int pendingStreamId = fragment.getLastEpgFetchedStreamId();
            int streamId = this.streamId;
            // Example: captured id 42 with a last EPG-fetched id of 42 but a displayed stream of
            // 17 yields false; a displayed stream of 42 yields true.
            if(pendingStreamId == streamId) {
               LiveStream previewStream = fragment.getDisplayedStream();
               if(previewStream != null && previewStream.getStreamId() == streamId) {
                  matches = true;
               }
            }
         }
      }

      return Boolean.valueOf(matches);
   }
}
