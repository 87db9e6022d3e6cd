/*
 * Handles the dialog being cancelled, for example by back or a tap outside it, by carrying on
 * exactly as the resume button does. It asks the player to play, keeps the screen on, sets
 * playbackStarted and calls schedulePlayback. No seek is made and no saved entry is removed, so
 * cancelling keeps whatever position the player already holds.
 */
package app.startup;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.cydetec.app.activities.SeriesPlayerActivity;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesResumeCancelListener implements DialogInterface.OnCancelListener {
    public final /* synthetic */ ExoPlayer playbackController;
    public final /* synthetic */ SeriesPlayerActivity activity;
    public final /* synthetic */ SharedPreferences prefs;
    public final /* synthetic */ String seriesKey;

    public /* synthetic */ SeriesResumeCancelListener(ExoPlayer exoPlayerInstance, SeriesPlayerActivity seriesPlayerActivity, SharedPreferences sharedPreferences, String str) {
        this.playbackController = exoPlayerInstance;
        this.activity = seriesPlayerActivity;
        this.prefs = sharedPreferences;
        this.seriesKey = str;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int i = SeriesPlayerActivity.initialIndex;
        this.playbackController.setPlayWhenReady(true);
        SeriesPlayerActivity seriesPlayerActivity = this.activity;
        View view = seriesPlayerActivity.playerView;
        // This throws if playerView was never set. By then setPlayWhenReady(true) has already been
        // called, so the player may run without the screen being kept on.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        view.setKeepScreenOn(true);
        seriesPlayerActivity.playbackStarted = true;
        SeriesPlayerActivity.schedulePlayback(seriesPlayerActivity, this.prefs, this.seriesKey);
    }
}
