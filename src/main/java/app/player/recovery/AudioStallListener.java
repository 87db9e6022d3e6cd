package app.player.recovery;

import android.os.SystemClock;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;

/**
 * Only audio underruns react; every other analytics callback keeps its default.
 */
public final class AudioStallListener implements AnalyticsListener {
  public final PlaybackRecovery recovery;

  public AudioStallListener(PlaybackRecovery recovery) {
    this.recovery = recovery;
  }

  @Override
  public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    PlaybackRecovery recovery = this.recovery;
    // The listener stays registered after stop(), so this flag gates it.
    if (!recovery.monitoring) return;
    long now = SystemClock.elapsedRealtime();
    // Recover at most once every 30 seconds for audio stalls.
    if (elapsedSinceLastFeedMs >= 5000 && now - recovery.lastAudioTime >= 30000) {
      // Stamped before recover so the 30 s window starts from this attempt.
      recovery.lastAudioTime = now;
      recovery.recover("audio");
    }
  }
}
