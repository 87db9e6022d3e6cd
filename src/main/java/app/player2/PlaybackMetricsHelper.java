/*
 * Opens a platform media metrics playback session and wraps its log session id in an O0.n_2; when
 * the media metrics service is missing it logs a warning and returns the NONE id instead, and it
 * can also register the session listener with the player's collector.
 */
package app.player2;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

public abstract class PlaybackMetricsHelper {

    public static O0.n_2 createMetricsSession(Context context, N0.D_2 player, boolean reportToListeners) {
        O0.l_2 metricsListener;
        MediaMetricsManager mediaMetricsManager = (MediaMetricsManager)context.getSystemService("media_metrics");
        if (mediaMetricsManager == null) {
            metricsListener = null;
        } else {
            metricsListener = new O0.l_2(context, mediaMetricsManager.createPlaybackSession());
        }
        if (metricsListener == null) {
            I0.a_2.B("MediaMetricsService unavailable.");
            return new O0.n_2(LogSessionId.LOG_SESSION_ID_NONE);
        }
        // Registration with player.L happens only when reportToListeners is true; the returned id
        // is read the same way either way.
        if (reportToListeners) {
            O0.h_2 collector = player.L;
            collector.getClass();
            collector.z.a(metricsListener);
        }
        LogSessionId logSessionId = metricsListener.c.getSessionId();
        return new O0.n_2(logSessionId);
    }
}
