/*
 * Two-argument callback that PlayerController hands to PlaybackRecovery for failure reports, made
 * of an attempt count and a reason string. Each report fires the controller's stall callback,
 * updates the controller's buffering flag for four known reasons, and posts a reconnect message at
 * fixed attempt counts. PlayerController.loadUrl reads the buffering flag and rebuilds the player
 * when it is true.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.channels.ChannelAction;
import app.channels.LiveChannelsUpdateAction;

public final class PlaybackStateListener implements Function2 {
   /**
    * PlayerController passes 0 when it builds the recovery and 1 in startPlayback; both branches
    * of invoke run the same steps.
    */
   public final int type;
   public final PlayerController controller;

   public PlaybackStateListener(final PlayerController playerController, final int value) {
      this.type = value;
      this.controller = playerController;
   }

   @Override
   public final Object invoke(final Object first, final Object second) {
      switch (this.type) {
         case 0:
            {
               // first must be a non-null Integer and second a String; a null count fails on
               // unboxing, and a null reason fails the check below.
               int attempts = (Integer)first;
               String reason = (String)second;
               Intrinsics.checkNotNullParameter(reason, "reason");
               PlayerController controller = this.controller;
               ChannelAction stallCallback = controller.stallCallback;
               if (stallCallback != null) {
                  stallCallback.invoke();
               }

               // After repeated failures for these reasons the player is recreated on the next load
               switch (reason) {
                  case "buffering":
                     controller.buffering = attempts >= 3;
                     break;
                  case "audio":
                     controller.buffering = attempts >= 3;
                     break;
                  case "stall":
                     controller.buffering = attempts >= 3;
                     break;
                  case "video":
                     controller.buffering = attempts >= 3;
                     break;
                  default:
                     break;
               }

               // True on attempts 8, 12, 16 and so on; 4 fails the first test and 10 fails the
               // second.
               if (attempts >= 8 && attempts % 4 == 0) {
                  LiveChannelsUpdateAction messageCallback = controller.messageCallback;
                  if (messageCallback != null) {
                     messageCallback.invoke("A reconectar ao canal...");
                  }
               }

               return Unit.INSTANCE;
            }
         default:
            {
               int attempts = (Integer)first;
               String reason = (String)second;
               Intrinsics.checkNotNullParameter(reason, "reason");
               PlayerController controller = this.controller;
               ChannelAction stallCallback = controller.stallCallback;
               if (stallCallback != null) {
                  stallCallback.invoke();
               }

               switch (reason) {
                  case "buffering":
                     controller.buffering = attempts >= 3;
                     break;
                  case "audio":
                     controller.buffering = attempts >= 3;
                     break;
                  case "stall":
                     controller.buffering = attempts >= 3;
                     break;
                  case "video":
                     controller.buffering = attempts >= 3;
                     break;
                  default:
                     break;
               }

               if (attempts >= 8 && attempts % 4 == 0) {
                  LiveChannelsUpdateAction messageCallback = controller.messageCallback;
                  if (messageCallback != null) {
                     messageCallback.invoke("A reconectar ao canal...");
                  }
               }

               return Unit.INSTANCE;
            }
      }
   }
}
