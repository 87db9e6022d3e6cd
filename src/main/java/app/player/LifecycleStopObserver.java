/*
 * Lifecycle observer that pauses the player published in PlayerUtils.currentPlayer when its owner
 * reaches ON_STOP; it ignores every other event.
 */
package app.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import app.player.recovery.PlayerUtils;

import com.cydetec.app.UniTVApplication;

public final class LifecycleStopObserver implements LifecycleEventObserver {
   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      int appState = UniTVApplication.appState;
      // Pause the shared player when the owner stops
      if (event == Lifecycle.Event.ON_STOP) {
         ExoPlayer player = PlayerUtils.currentPlayer;
         // A null shared player means no player has been published, so the stop does nothing.
         if (player != null) {
            player.pause();
         }
      }

   }
}
