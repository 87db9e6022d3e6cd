/*
 * Click handler for the player screen's controls, with the action code chosen at construction
 * selecting the control. Code 0 either closes an open channel list or leaves the player, codes 1
 * and 2 step the channel back or forward, and code 3 toggles playback. Any other code shows the
 * controls only when the channel list is hidden. After a channel step, and after a playback toggle
 * with a player present, showControls(false) is called.
 */
package app.startup;

import android.view.View;

import com.cydetec.app.activities.PlayerActivity;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerControlsClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final int action;

    public PlayerControlsClickListener(PlayerActivity playerActivity, int action) {
        this.action = action;
        this.activity = playerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerActivity playerActivity = this.activity;
        switch (this.action) {
            case 0:
                // channelListOverlay and playerView are late-initialised, so reading either before
                // setup throws UninitializedPropertyAccessException.
                View overlay = playerActivity.channelListOverlay;
                if (overlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channelListOverlay");
                    throw null;
                }
                // Visibility 0 is VISIBLE. An open list is set to GONE, focus returns to
                // playerView, and toggleChannelOverlay runs; with the list already closed, the
                // click leaves through finishAfterMinimumDelay instead.
                if (overlay.getVisibility() == 0) {
                    View visibleOverlay = playerActivity.channelListOverlay;
                    if (visibleOverlay == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelListOverlay");
                        throw null;
                    }
                    visibleOverlay.setVisibility(8);
                    View playerView = playerActivity.playerView;
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    playerView.requestFocus();
                    playerActivity.toggleChannelOverlay();
                    break;
                } else {
                    playerActivity.finishAfterMinimumDelay();
                    break;
                }
            case 1:
                playerActivity.switchChannel(-1);
                playerActivity.showControls(false);
                break;
            case 2:
                playerActivity.switchChannel(1);
                playerActivity.showControls(false);
                break;
            case 3:
                // player may be null, in which case the click does nothing. If it is playing, it
                // is paused; otherwise playWhenReady is set before play. The icon is refreshed
                // after either change.
                ExoPlayer exoPlayerInstance = playerActivity.player;
                if (exoPlayerInstance != null) {
                    if (exoPlayerInstance.isPlaying()) {
                        exoPlayerInstance.pause();
                    } else {
                        exoPlayerInstance.setPlayWhenReady(true);
                        exoPlayerInstance.play();
                    }
                    playerActivity.updatePlayPauseIcon();
                    playerActivity.showControls(false);
                    break;
                }
                break;
            default:
                View channelOverlay = playerActivity.channelListOverlay;
                if (channelOverlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channelListOverlay");
                    throw null;
                }
                // Any other code shows the controls only when the channel list is not VISIBLE;
                // with the list open, the click is ignored.
                if (channelOverlay.getVisibility() != 0) {
                    playerActivity.showControls(false);
                    break;
                }
                break;
        }
    }
}
