package app.player;

import L5.a_2;

import y5.p_2;

import app.channels.ChannelAction;

/**
 * Both type values behave alike and run retryCallback if it is set. A null callback is skipped, so
 * a retry before one is assigned does nothing.
 */
public final class RetryAction implements a_2 {
   public final int type;
   public final PlayerController controller;

   public RetryAction(final PlayerController playerController, final int value) {
      this.type = value;
      this.controller = playerController;
   }

   @Override
   public final Object b() {
      switch (this.type) {
         case 0:
            ChannelAction callback = this.controller.retryCallback;
            if (callback != null) {
               callback.invoke();
            }

            return p_2.a;
         default:
            callback = this.controller.retryCallback;
            if (callback != null) {
               callback.invoke();
            }

            return p_2.a;
      }
   }
}
