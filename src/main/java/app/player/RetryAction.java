/*
 * Zero-argument callback that fires the controller's retryCallback if one is set; PlayerController
 * gives one instance to the PlaybackRecovery constructor and stores another as urlResolver.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.channels.ChannelAction;

public final class RetryAction implements Function0 {
   public final int type;
   public final PlayerController controller;

   public RetryAction(final PlayerController playerController, final int value) {
      this.type = value;
      this.controller = playerController;
   }

   @Override
   public final Object invoke() {
      // Types 0 and 1 run the same steps, so the type does not change the result.
      switch (this.type) {
         case 0:
            ChannelAction callback = this.controller.retryCallback;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         default:
            callback = this.controller.retryCallback;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
      }
   }
}
