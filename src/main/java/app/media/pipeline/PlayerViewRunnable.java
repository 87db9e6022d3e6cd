/*
 * Looks up the speed label and the three track buttons in the player view and attaches a click
 * handler to each one it finds. The label first shows the stored playback_speed value, or 1.0 when
 * none is saved, formatted by PlayerUtils.formatSpeed. No player is kept here: each handler asks
 * playerProvider for one at click time. A speed choice goes to a VodDialogClickListener that is
 * given that player, the label and onSpeedChanged.
 */
package app.media.pipeline;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.cydetec.app.R;

import app.player.recovery.PlayerUtils;
import app.player.recovery.TrackMenuListener;
import app.startup.VodDialogClickListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Posted by PlayerUtils.setupPlayerView: wires the movie/episode controller's speed label and its
 * audio, subtitle and video buttons once the controller views exist.
 */
public final class PlayerViewRunnable implements Runnable {
    public final PlayerView playerView;
    public final SharedPreferences prefs;
    /**
     * This is invoked on every click rather than once, so the handlers get whatever player exists
     * at that moment. The speed handler returns early when it gets null.
     */
    public final Function0 playerProvider;
    public final AppCompatActivity activity;
    public final Function1 onSpeedChanged;
    public final int kind;

    public PlayerViewRunnable(PlayerView playerView, SharedPreferences prefs, Function0 playerProvider, AppCompatActivity activity, Function1 onSpeedChanged, int kind) {
        this.playerView = playerView;
        this.prefs = prefs;
        this.playerProvider = playerProvider;
        this.activity = activity;
        this.onSpeedChanged = onSpeedChanged;
        this.kind = kind;
    }

    @Override
    public void run() {
        TextView speedText = playerView.findViewById(R.id.vodTxtSpeed);
        if (speedText != null) {
            // The label shows the stored speed snapped to the list, e.g. "1.25×".
            speedText.setText(PlayerUtils.formatSpeed(prefs.getFloat("playback_speed", 1.0f)));
            speedText.setOnClickListener(view -> {
                ExoPlayer player = (ExoPlayer) playerProvider.invoke();
                if (player == null) return;
                // The labels are rebuilt on each click, one per PLAYBACK_SPEEDS entry and in the
                // same order, so dialog item i stands for PLAYBACK_SPEEDS[i].
                String[] labels = new String[PlayerUtils.PLAYBACK_SPEEDS.length];
                for (int i = 0; i < labels.length; i++) labels[i] = PlayerUtils.formatSpeed(PlayerUtils.PLAYBACK_SPEEDS[i]);
                // The chosen index goes to VodDialogClickListener's speed branch (kind 2).
                new AlertDialog.Builder(activity)
                        .setItems(labels, new VodDialogClickListener(player, speedText, onSpeedChanged, 2))
                        .show();
            });
        }
        // Every lookup is null-checked, so a controller layout without one of these views simply
        // leaves that control without a handler.
        View audioButton = playerView.findViewById(R.id.vodBtnAudio);
        // All three listeners share the provider and the activity and differ only in the last
        // argument: 0 for audio, 1 for subtitles and 2 for video.
        if (audioButton != null) audioButton.setOnClickListener(new TrackMenuListener(playerProvider, activity, 0));
        View subtitleButton = playerView.findViewById(R.id.vodBtnSubtitle);
        if (subtitleButton != null) subtitleButton.setOnClickListener(new TrackMenuListener(playerProvider, activity, 1));
        View videoButton = playerView.findViewById(R.id.vodBtnVideo);
        if (videoButton != null) videoButton.setOnClickListener(new TrackMenuListener(playerProvider, activity, 2));
    }
}
