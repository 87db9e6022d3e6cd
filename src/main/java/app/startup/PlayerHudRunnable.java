/*
 * Runnable for two player tasks chosen by the action code: code 0 hides the on-screen controls and
 * returns focus to the player view, and any other code finishes the activity.
 */
package app.startup;

import android.view.View;

import com.cydetec.app.activities.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerHudRunnable implements Runnable {
    public final PlayerActivity activity;
    public final int action;

    public PlayerHudRunnable(PlayerActivity playerActivity, int action) {
        this.action = action;
        this.activity = playerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                PlayerActivity playerActivity = this.activity;
                View hud = playerActivity.playerControlsHud;
                // Nothing happens when playerControlsHud is null. channelListOverlay, by contrast,
                // throws UninitializedPropertyAccessException if it is unset.
                if (hud != null) {
                    View overlay = playerActivity.channelListOverlay;
                    if (overlay == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelListOverlay");
                        throw null;
                    }
                    // Keep the HUD while the channel list is open
                    if (overlay.getVisibility() != 0) {
                        View controlsHud = playerActivity.playerControlsHud;
                        if (controlsHud == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playerControlsHud");
                            throw null;
                        }
                        // GONE hides the HUD and takes it out of layout; focus then moves to
                        // playerView if that view exists, and is left alone otherwise.
                        controlsHud.setVisibility(8);
                        View playerView = playerActivity.playerView;
                        if (playerView != null) {
                            playerView.requestFocus();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                PlayerActivity finishingActivity = this.activity;
                // The activity's finishRunnable field is cleared before finish(), so it no longer
                // refers to a runnable that has already run.
                finishingActivity.finishRunnable = null;
                finishingActivity.finish();
                return;
        }
    }
}
