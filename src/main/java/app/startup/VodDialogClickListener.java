/*
 * Handles button and item clicks in the video player's dialogs. Kind 0 resumes playback, kind 1
 * clears the saved resume position and restarts from the beginning, and any other kind applies a
 * chosen playback speed. Kinds 0 and 1 end the same way: they keep the screen on, mark playback as
 * started and reapply the saved speed.
 */
package app.startup;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.ExoPlayer;

import app.player.recovery.PlayerUtils;

import com.cydetec.app.activities.VodPlayerActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The field types depend on kind. Kinds 0 and 1 expect a VodPlayerActivity callback and
 * SharedPreferences. Other kinds expect a TextView and a Function1 that saves the speed.
 */
public final class VodDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final ExoPlayer player;
    public final KeyEvent.Callback callback;
    public final Object prefs;

    /**
     * The general constructor takes kind last and can build any kind; the three-argument
     * constructor always builds kind 1.
     */
    public VodDialogClickListener(ExoPlayer playerListener, KeyEvent.Callback callback, Object object, int n) {
        this.kind = n;
        this.player = playerListener;
        this.callback = callback;
        this.prefs = object;
    }

    public VodDialogClickListener(VodPlayerActivity vodPlayerActivity, ExoPlayer exoPlayerInstance, SharedPreferences sharedPreferences) {
        this.kind = 1;
        this.callback = vodPlayerActivity;
        this.player = exoPlayerInstance;
        this.prefs = sharedPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object prefs = this.prefs;
        KeyEvent.Callback callback = this.callback;
        ExoPlayer player = this.player;
        switch (this.kind) {
            case 0: {
                int flags = VodPlayerActivity.DEFAULT_FLAGS;
                player.setPlayWhenReady(true);
                VodPlayerActivity activity = (VodPlayerActivity)callback;
                View playerView = activity.playerView;
                // A missing playerView throws here after playWhenReady is already set, so
                // playbackStarted stays unchanged.
                if (playerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                playerView.setKeepScreenOn(true);
                activity.playbackStarted = true;
                VodPlayerActivity.applySpeedWhenReady(activity, (SharedPreferences)prefs);
                return;
            }
            case 1: {
                VodPlayerActivity activity = (VodPlayerActivity)callback;
                int movieId = activity.movieId;
                // The key joins the fixed prefix and the movie id, so movie 42 removes "vod_42"
                // from the "vod_resume" preferences file; apply writes the change asynchronously.
                activity.getSharedPreferences("vod_resume", 0).edit().remove("vod_" + movieId).apply();
                ExoPlayer exoPlayer = player;
                // Restart the current item from the beginning.
                exoPlayer.seekTo(0L);
                exoPlayer.setPlayWhenReady(true);
                View playerView = activity.playerView;
                if (playerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                playerView.setKeepScreenOn(true);
                activity.playbackStarted = true;
                VodPlayerActivity.applySpeedWhenReady(activity, (SharedPreferences)prefs);
                return;
            }
            default: {
                // which is the clicked item's position and indexes PLAYBACK_SPEEDS directly, so
                // the list must follow that array's order; a position past its end throws
                // ArrayIndexOutOfBoundsException.
                float speed = PlayerUtils.PLAYBACK_SPEEDS[which];
                PlaybackParameters parameters = new PlaybackParameters(speed);
                player.setPlaybackParameters(parameters);
                ((TextView)callback).setText(PlayerUtils.formatSpeed(speed));
                ((Function1)prefs).invoke(speed);
                // The dialog closes only after the player, the label and the saved value are
                // updated, so a failure in any of them leaves it open.
                dialog.dismiss();
                return;
            }
        }
    }
}
