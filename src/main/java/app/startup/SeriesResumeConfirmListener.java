/*
 * Handles a dialog button that continues series playback from where the player already is. It asks
 * the player to play, keeps the player view's screen on, sets playbackStarted and calls
 * schedulePlayback with the prefs and series key given at construction. Unlike the restart
 * listener, it neither seeks nor removes the saved ep_ entry.
 */
package app.startup;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.cydetec.app.activities.SeriesPlayerActivity;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesResumeConfirmListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ ExoPlayer playbackController;
    public final /* synthetic */ SeriesPlayerActivity activity;
    public final /* synthetic */ SharedPreferences prefs;
    public final /* synthetic */ String seriesKey;

    public /* synthetic */ SeriesResumeConfirmListener(ExoPlayer exoPlayerInstance, SeriesPlayerActivity seriesPlayerActivity, SharedPreferences sharedPreferences, String str) {
        this.playbackController = exoPlayerInstance;
        this.activity = seriesPlayerActivity;
        this.prefs = sharedPreferences;
        this.seriesKey = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = SeriesPlayerActivity.initialIndex;
        // Play is requested before the playerView check, so a missing view still leaves the player
        // running when the exception is thrown.
        this.playbackController.setPlayWhenReady(true);
        SeriesPlayerActivity seriesPlayerActivity = this.activity;
        View view = seriesPlayerActivity.playerView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        view.setKeepScreenOn(true);
        // The flag is set before schedulePlayback, which receives the activity along with the
        // stored prefs and key.
        seriesPlayerActivity.playbackStarted = true;
        SeriesPlayerActivity.schedulePlayback(seriesPlayerActivity, this.prefs, this.seriesKey);
    }
}
