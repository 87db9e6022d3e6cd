/*
 * Handles a dialog button that restarts a series episode from the beginning. It deletes the saved
 * resume entry for the episode, seeks the player to the start of its first media item and asks it
 * to play. It then keeps the screen on, sets playbackStarted and calls schedulePlayback with the
 * prefs and series key it was built with. These are the same closing steps the two resume
 * listeners take.
 */
package app.startup;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.cydetec.app.activities.SeriesPlayerActivity;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesRestartConfirmListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ SeriesPlayerActivity activity;
    public final /* synthetic */ int episodeIndex;
    public final /* synthetic */ ExoPlayer playbackController;
    public final /* synthetic */ SharedPreferences prefs;
    public final /* synthetic */ String seriesKey;

    public /* synthetic */ SeriesRestartConfirmListener(SeriesPlayerActivity seriesPlayerActivity, int i, ExoPlayer exoPlayerInstance, SharedPreferences sharedPreferences, String str) {
        this.activity = seriesPlayerActivity;
        this.episodeIndex = i;
        this.playbackController = exoPlayerInstance;
        this.prefs = sharedPreferences;
        this.seriesKey = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = SeriesPlayerActivity.initialIndex;
        SeriesPlayerActivity seriesPlayerActivity = this.activity;
        // The resume entry is keyed "ep_" plus the episode index in the series_resume file, so
        // episode 3 removes ep_3. apply writes to disk in the background, but the in-memory value
        // is gone at once.
        seriesPlayerActivity.getSharedPreferences("series_resume", 0).edit().remove("ep_" + this.episodeIndex).apply();
        // seekTo(0, 0) means media item index 0 at position 0 ms, whatever item was current
        // before.
        this.playbackController.seekTo(0, 0L);
        this.playbackController.setPlayWhenReady(true);
        View view = seriesPlayerActivity.playerView;
        // A missing playerView throws here, after the resume entry has already been removed and
        // playback already requested.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        view.setKeepScreenOn(true);
        seriesPlayerActivity.playbackStarted = true;
        SeriesPlayerActivity.schedulePlayback(seriesPlayerActivity, this.prefs, this.seriesKey);
    }
}
