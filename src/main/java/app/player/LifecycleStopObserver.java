package app.player;

import N0.p_2;

import app.player.recovery.PlayerUtils;

import androidx.lifecycle.n_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

import com.cydetec.app.UniTVApplication;

/**
 * Acts on the shared PlayerUtils player, not a particular controller's. Nothing happens if none
 * was created, and other lifecycle events are ignored.
 */
public final class LifecycleStopObserver implements s_2 {
   @Override
   public final void c(u_2 source, n_2 event) {
      int appState = UniTVApplication.appState;
      // Pause the shared player when the owner stops
      if (event == n_2.ON_STOP) {
         p_2 player = PlayerUtils.player;
         if (player != null) {
            ((F0.j_2)player).Y0();
         }
      }

   }
}
