package app.player.recovery;

import L5.a_2;
import L5.k_2;
import L5.n_2;

import a7.i_2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.media3.common.BasePlayer;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.PlayerMessage;

import kotlin.jvm.internal.Intrinsics;

import app.startup.PlayerEventListener;

import tasks.SuspendedRenewFlow;

/**
 * Watches one player for stalls, restarts the item, switches once to a fallback url and then
 * retries. Every field is reset by startMonitoring.
 */
public final class PlaybackRecovery {
  public final SuspendedRenewFlow timeoutTask;
  public final RenderTimeListener frameListener;
  public final AudioStallListener analyticsListener;
  public final PlayerEventListener playerListener;
  public final Handler handler;
  public final View anchorView;
  public ExoPlayer player;
  public a_2 urlResolver;
  public n_2 eventListener;
  public k_2 switchListener;
  public boolean monitoring;
  public String primaryUrl;
  public String fallbackUrl;
  public String activeUrl;
  public boolean usingFallback;
  public int retryCount;
  public long startedAt;
  public long lastFrameTime;
  public long lastProgressTime;
  public long lastAudioTime;
  public boolean frameRendered;
  public long seekPosition;
  public DelayedTask pendingRecover;
  public DelayedTask pendingRetry;

  public PlaybackRecovery(View anchorView, k_2 switchListener, a_2 urlResolver, n_2 eventListener) {
    Intrinsics.checkNotNullParameter(anchorView, "anchorView");
    this.anchorView = anchorView;
    // Main-looper handler, so every delayed task and the timeout run on the main thread.
    this.handler = new Handler(Looper.getMainLooper());
    this.switchListener = switchListener;
    this.urlResolver = urlResolver;
    this.eventListener = eventListener;
    this.primaryUrl = "";
    this.fallbackUrl = "";
    this.activeUrl = "";
    // Reset to -1 again in startMonitoring.
    this.seekPosition = -1L;
    this.frameListener = new RenderTimeListener(this);
    this.analyticsListener = new AudioStallListener(this);
    this.timeoutTask = new SuspendedRenewFlow(this, 8);
    this.playerListener = new PlayerEventListener(this, 4);
  }

  /**
   * The previous player goes through the same detach steps as release() before the new one is
   * attached. This holds even when it is the same instance, so calling twice re-runs both.
   */
  public void attachPlayer(ExoPlayer exoPlayer) {
    Intrinsics.checkNotNullParameter(exoPlayer, "exoPlayer");
    ExoPlayer old = this.player;
    if (old != null) ((ExoPlayerImpl) old).H1(this.playerListener);
    ExoPlayer old2 = this.player;
    if (old2 != null) {
      ExoPlayerImpl previous = (ExoPlayerImpl) old2;
      previous.Z1();
      // Clear the frame listener on the previous player only if it is still ours.
      if (previous.w0 == this.frameListener) {
        PlayerMessage message = previous.m1(previous.S);
        message.setType(7);
        message.setPayload(null);
        message.c();
      }
    }
    ExoPlayer old3 = this.player;
    if (old3 != null) {
      ExoPlayerImpl previous = (ExoPlayerImpl) old3;
      previous.Z1();
      previous.L.z.e(this.analyticsListener);
    }
    this.player = exoPlayer;
    ExoPlayerImpl exo = (ExoPlayerImpl) exoPlayer;
    exo.j1(this.playerListener);
    exo.Z1();
    // Recorded here so a later detach can tell whether the frame listener is still ours.
    exo.w0 = this.frameListener;
    PlayerMessage message = exo.m1(exo.S);
    message.setType(7);
    message.setPayload(this.frameListener);
    message.c();
    exo.L.z.a(this.analyticsListener);
  }

  /**
   * Starts a fresh session. It cancels the old timers so nothing from an earlier url fires.
   */
  public void startMonitoring(String primaryUrl, String fallbackUrl) {
    Intrinsics.checkNotNullParameter(primaryUrl, "primary");
    this.monitoring = true;
    this.primaryUrl = primaryUrl;
    this.fallbackUrl = fallbackUrl;
    this.activeUrl = primaryUrl;
    this.usingFallback = false;
    this.retryCount = 0;
    this.seekPosition = -1L;
    long now = SystemClock.elapsedRealtime();
    this.startedAt = now;
    this.frameRendered = false;
    // The baselines start at now rather than 0, so the first check measures from start.
    this.lastFrameTime = now;
    this.lastProgressTime = now;
    this.lastAudioTime = 0L;
    DelayedTask pending = this.pendingRecover;
    if (pending != null) this.handler.removeCallbacks(pending);
    this.pendingRecover = null;
    cancelRetry();
    this.handler.removeCallbacks(this.timeoutTask);
    // Replaces any pending timeout with a new one 2 s out.
    this.handler.postDelayed(this.timeoutTask, 2000L);
  }

  public void cancelRetry() {
    DelayedTask pending = this.pendingRetry;
    if (pending != null) this.handler.removeCallbacks(pending);
    this.pendingRetry = null;
  }

  /**
   * stop() runs first so no queued task touches a player being detached. Afterwards attachPlayer
   * can be called again.
   */
  public void release() {
    stop();
    ExoPlayer old = this.player;
    if (old != null) ((ExoPlayerImpl) old).H1(this.playerListener);
    ExoPlayer old2 = this.player;
    if (old2 != null) {
      ExoPlayerImpl previous = (ExoPlayerImpl) old2;
      previous.Z1();
      if (previous.w0 == this.frameListener) {
        PlayerMessage message = previous.m1(previous.S);
        message.setType(7);
        message.setPayload(null);
        message.c();
      }
    }
    ExoPlayer old3 = this.player;
    if (old3 != null) {
      ExoPlayerImpl previous = (ExoPlayerImpl) old3;
      previous.Z1();
      previous.L.z.e(this.analyticsListener);
    }
    this.player = null;
  }

  /**
   * Only cancels timers. The listeners stay attached and are silenced by monitoring=false.
   */
  public void stop() {
    this.monitoring = false;
    DelayedTask pending = this.pendingRecover;
    if (pending != null) this.handler.removeCallbacks(pending);
    this.pendingRecover = null;
    cancelRetry();
    this.handler.removeCallbacks(this.timeoutTask);
  }

  /**
   * Leaves at most one pendingRecover: any earlier one and any pending retry are cancelled first.
   */
  public void recover(String reason) {
    DelayedTask pending = this.pendingRecover;
    if (pending != null) this.handler.removeCallbacks(pending);
    this.pendingRecover = null;
    cancelRetry();
    String message = "recover reason=" + reason + " retry=" + this.retryCount + " activeUrl=" + this.activeUrl;
    Intrinsics.checkNotNullParameter(message, "message");
    // Reason strings must match exactly. Only these four restart the current item.
    if (Intrinsics.areEqual(reason, "stall") || Intrinsics.areEqual(reason, "video") || Intrinsics.areEqual(reason, "buffering") || Intrinsics.areEqual(reason, "audio")) {
      ExoPlayer player = this.player;
      if (player != null) {
        BasePlayer controller = (BasePlayer) player;
        ExoPlayerImpl exo = (ExoPlayerImpl) controller;
        // Restart the current item from its default position.
        if (exo.t1().o() > 0) {
          controller.a1(exo.q1(), -9223372036854775807L, false);
          ((ExoPlayerImpl) player).O1(true);
          controller.Z0();
        }
      }
    }
    // Switch to the fallback url once, while still on the primary one.
    if (!this.usingFallback && !i_2.f0(this.fallbackUrl) && Intrinsics.areEqual(this.activeUrl, this.primaryUrl)) {
      // usingFallback stays true until the next startMonitoring, so this switch happens at most
      // once per session.
      this.usingFallback = true;
      // Backoff starts over on the fallback url.
      this.retryCount = 0;
      this.activeUrl = this.fallbackUrl;
      n_2 listener = this.eventListener;
      if (listener != null) listener.j(0, "fallback");
      this.switchListener.a(this.fallbackUrl);
      // Returns without scheduling a retry; the switch listener already got the new url.
      return;
    }
    this.retryCount++;
    // Backoff of 1000 + (n-1)*1500 ms, capped at 15000. For example, n=1 gives 1000, n=3 gives
    // 4000, and n=11 gives 16000 before the cap. The long multiply avoids int overflow.
    long delayMs = Math.min(1000L + (this.retryCount - 1) * 1500L, 15000L);
    if (Intrinsics.areEqual(reason, "stall")
        || Intrinsics.areEqual(reason, "video")
        || Intrinsics.areEqual(reason, "buffering")
        || Intrinsics.areEqual(reason, "audio")) {
      // The four stall reasons ignore backoff and always retry after 1.5 s.
      delayMs = 1500L;
    }
    n_2 listener2 = this.eventListener;
    if (listener2 != null) listener2.j(this.retryCount, reason);
    DelayedTask task = new DelayedTask(this, 0);
    this.pendingRecover = task;
    this.handler.postDelayed(task, delayMs);
  }
}
