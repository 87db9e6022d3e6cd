/*
 * Records video frame timing for PlaybackRecovery. Each frame about to be rendered while
 * monitoring marks that video has started and stamps the time that checkStall compares against its
 * 10 s video threshold. Frames that arrive while stopped are ignored.
 */
package app.player.recovery;

import android.media.MediaFormat;
import android.os.SystemClock;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

import kotlin.jvm.internal.Intrinsics;

public final class RenderTimeListener implements VideoFrameMetadataListener {
  public final PlaybackRecovery recovery;

  public RenderTimeListener(PlaybackRecovery recovery) {
    this.recovery = recovery;
  }

  @Override
  public void onVideoFrameAboutToBeRendered(long positionUs, long elapsedRealtimeUs, Format format, MediaFormat mediaFormat) {
    Intrinsics.checkNotNullParameter(format, "format");
    PlaybackRecovery recovery = this.recovery;
    if (!recovery.monitoring) return;
    recovery.frameRendered = true;
    recovery.lastFrameTime = SystemClock.elapsedRealtime();
  }
}
