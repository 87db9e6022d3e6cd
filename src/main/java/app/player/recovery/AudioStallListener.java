package app.player.recovery;

import F0.Q_2;
import F0.m0_2;

import N0.f_2;

import P2.e_2;

import X0.v_2;

import android.os.SystemClock;

import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;

/**
 * Only g reacts; every other callback here is empty.
 */
public final class AudioStallListener implements AnalyticsListener {
  public final PlaybackRecovery recovery;

  public AudioStallListener(PlaybackRecovery recovery) {
    this.recovery = recovery;
  }

  @Override
  public void a(m0_2 playbackParameters) {
  }

  @Override
  public void b(Q_2 format) {
  }

  @Override
  public void c(v_2 flags) {
  }

  @Override
  public void d(int trackType) {
  }

  @Override
  public void e(EventTime eventTime, String decoderName) {
  }

  @Override
  public void f(EventTime eventTime, v_2 flags) {
  }

  @Override
  public void g(EventTime eventTime, long playoutStartLatencyMs) {
    PlaybackRecovery recovery = this.recovery;
    // The listener stays registered after stop(), so this flag gates it.
    if (!recovery.monitoring) return;
    long now = SystemClock.elapsedRealtime();
    // Recover at most once every 30 seconds for audio stalls.
    if (playoutStartLatencyMs >= 5000 && now - recovery.lastAudioTime >= 30000) {
      // Stamped before recover so the 30 s window starts from this attempt.
      recovery.lastAudioTime = now;
      recovery.recover("audio");
    }
  }

  @Override
  public void h(int delayMs, long startElapsedMs, EventTime eventTime) {
  }

  @Override
  public void i(ExoPlayerImpl player, e_2 dataSpec) {
  }

  @Override
  public void j(f_2 item) {
  }
}
