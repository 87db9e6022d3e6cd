/*
 * Watches an ExoPlayer for stalls and drives recovery by restarting the current item, switching
 * once to a fallback url, or scheduling a delayed url reload. Frame, audio-underrun and
 * player-event listeners write into the shared fields here, and the kind-2 DelayedTask calls
 * checkStall every 2 s on the main-looper handler. Callers attach a player, then call
 * startMonitoring for each url pair. stop cancels every posted task and clears monitoring, and
 * release also detaches the listeners.
 */
package app.player.recovery;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.media3.common.BasePlayer;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.media3.exoplayer.PlayerMessage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.startup.PlayerEventListener;

public final class PlaybackRecovery {
  /**
   * Single self-reposting watchdog instance; startMonitoring posts it and stop removes it.
   */
  public final DelayedTask timeoutTask;
  public final RenderTimeListener frameListener;
  public final AudioStallListener analyticsListener;
  public final PlayerEventListener playerListener;
  public final Handler handler;
  public final View anchorView;
  public ExoPlayer player;
  public Function0 urlResolver;
  public Function2 eventListener;
  public Function1 switchListener;
  /**
   * Gate read by every listener and task; while false they all return without acting.
   */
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
  /**
   * Last polled position; -1 until the first poll, so that poll always counts as progress.
   */
  public long seekPosition;
  /**
   * Kind-0 reload task posted by recover, kept so a later recover, startMonitoring or stop can
   * cancel it.
   */
  public DelayedTask pendingRecover;
  public DelayedTask pendingRetry;

  /**
   * The handler uses the main looper, so every task posted here runs on the main thread.
   */
  public PlaybackRecovery(View anchorView, Function1 switchListener, Function0 urlResolver, Function2 eventListener) {
    Intrinsics.checkNotNullParameter(anchorView, "anchorView");
    this.anchorView = anchorView;
    this.handler = new Handler(Looper.getMainLooper());
    this.switchListener = switchListener;
    this.urlResolver = urlResolver;
    this.eventListener = eventListener;
    this.primaryUrl = "";
    this.fallbackUrl = "";
    this.activeUrl = "";
    this.seekPosition = -1L;
    this.frameListener = new RenderTimeListener(this);
    this.analyticsListener = new AudioStallListener(this);
    this.timeoutTask = new DelayedTask(this, 2);
    this.playerListener = new PlayerEventListener(this, 4);
  }

  /**
   * Removes all three listeners from any earlier player before registering them on the new one, so
   * events from an old player stop reaching this object.
   */
  public void attachPlayer(ExoPlayer exoPlayer) {
    Intrinsics.checkNotNullParameter(exoPlayer, "exoPlayer");
    ExoPlayer old = this.player;
    if (old != null) old.removeListener(this.playerListener);
    ExoPlayer old2 = this.player;
    // Clear the frame listener on the previous player only if it is still ours.
    if (old2 != null) old2.clearVideoFrameMetadataListener(this.frameListener);
    ExoPlayer old3 = this.player;
    if (old3 != null) old3.removeAnalyticsListener(this.analyticsListener);
    this.player = exoPlayer;
    exoPlayer.addListener(this.playerListener);
    exoPlayer.setVideoFrameMetadataListener(this.frameListener);
    exoPlayer.addAnalyticsListener(this.analyticsListener);
  }

  /**
   * Resets all per-session state. Frame and progress clocks start at now, so both 10 s thresholds
   * count from the start. lastAudioTime 0 lets the first qualifying underrun recover without a 30
   * s wait.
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
    this.lastFrameTime = now;
    this.lastProgressTime = now;
    this.lastAudioTime = 0L;
    DelayedTask pending = this.pendingRecover;
    if (pending != null) this.handler.removeCallbacks(pending);
    this.pendingRecover = null;
    cancelRetry();
    // Removing before posting keeps a single watchdog loop even when startMonitoring is called
    // again while running.
    this.handler.removeCallbacks(this.timeoutTask);
    this.handler.postDelayed(this.timeoutTask, 2000L);
  }

  public void cancelRetry() {
    DelayedTask pending = this.pendingRetry;
    if (pending != null) this.handler.removeCallbacks(pending);
    this.pendingRetry = null;
  }

  /**
   * Stops first so no task fires, then detaches the listeners; clearing player makes a later
   * attachPlayer skip its detach step.
   */
  public void release() {
    stop();
    ExoPlayer old = this.player;
    if (old != null) old.removeListener(this.playerListener);
    ExoPlayer old2 = this.player;
    if (old2 != null) old2.clearVideoFrameMetadataListener(this.frameListener);
    ExoPlayer old3 = this.player;
    if (old3 != null) old3.removeAnalyticsListener(this.analyticsListener);
    this.player = null;
  }

  /**
   * Listeners stay attached; they still receive events but return early because monitoring is
   * false.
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
   * Watchdog step of timeoutTask, run every 2 s while monitoring. While the player is ready and
   * meant to play, a position that has not moved for 10 s is a "stall", and video frames that have
   * stopped for 10 s after the first one are "video".
   */
  public void checkStall() {
    ExoPlayer player = this.player;
    // State 3 is READY; paused or non-ready players are not checked.
    if (player == null || !player.getPlayWhenReady() || player.getPlaybackState() != 3) return;
    long now = SystemClock.elapsedRealtime();
    long position = player.getCurrentPosition();
    // Example: polls reading 5000, 5000, 5000 every 2 s keep lastProgressTime at the first poll.
    // Once 10 s pass with no change, recover("stall") runs and the clock resets, so another stall
    // needs a further 10 s.
    if (position != this.seekPosition) {
      this.seekPosition = position;
      this.lastProgressTime = now;
    } else if (now - this.lastProgressTime >= 10000L) {
      this.lastProgressTime = now;
      recover("stall");
      // Returning skips the frame check, so one poll starts at most one recovery.
      return;
    }
    // frameRendered stays false until RenderTimeListener sees a frame, so a stream that never
    // renders video is never treated as a video stall.
    if (this.frameRendered && now - this.lastFrameTime >= 10000L) {
      this.lastFrameTime = now;
      recover("video");
    }
  }

  /**
   * Each call first cancels the pending reload, so only the most recent recovery's reload can
   * fire.
   */
  public void recover(String reason) {
    DelayedTask pending = this.pendingRecover;
    if (pending != null) this.handler.removeCallbacks(pending);
    this.pendingRecover = null;
    cancelRetry();
    String message = "recover reason=" + reason + " retry=" + this.retryCount + " activeUrl=" + this.activeUrl;
    Intrinsics.checkNotNullParameter(message, "message");
    // All four watchdog reasons restart the current item; any other reason goes straight to the
    // url logic.
    if (Intrinsics.areEqual(reason, "stall") || Intrinsics.areEqual(reason, "video") || Intrinsics.areEqual(reason, "buffering") || Intrinsics.areEqual(reason, "audio")) {
      ExoPlayer player = this.player;
      if (player != null) {
        // Restart the current item from its default position.
        if (player.getCurrentTimeline().getWindowCount() > 0) {
          player.seekToDefaultPosition();
          player.setPlayWhenReady(true);
          player.play();
        }
      }
    }
    // Switch to the fallback url once, while still on the primary one.
    if (!this.usingFallback && !StringsKt.isBlank(this.fallbackUrl) && Intrinsics.areEqual(this.activeUrl, this.primaryUrl)) {
      // retryCount resets so the fallback url's backoff starts from its first step. This switch
      // happens at once, with no delay.
      this.usingFallback = true;
      this.retryCount = 0;
      this.activeUrl = this.fallbackUrl;
      Function2 listener = this.eventListener;
      if (listener != null) listener.invoke(0, "fallback");
      this.switchListener.invoke(this.fallbackUrl);
      return;
    }
    this.retryCount++;
    // The delay grows by 1.5 s per retry from 1 s and caps at 15 s: retry 1 waits 1000 ms, retry 3
    // waits 4000 ms, and retry 11 and later wait 15000 ms.
    long delayMs = Math.min(1000L + (this.retryCount - 1) * 1500L, 15000L);
    if (Intrinsics.areEqual(reason, "stall")
        || Intrinsics.areEqual(reason, "video")
        || Intrinsics.areEqual(reason, "buffering")
        || Intrinsics.areEqual(reason, "audio")) {
      // Watchdog reasons replace the backoff with a fixed 1.5 s, so the growing delay applies only
      // to other reasons.
      delayMs = 1500L;
    }
    Function2 listener2 = this.eventListener;
    // The listener gets the incremented count, so the first retry reports 1, while the fallback
    // switch above reports 0.
    if (listener2 != null) listener2.invoke(this.retryCount, reason);
    // activeUrl stays the fallback url once switched, so later retries reload that url rather than
    // going back to the primary.
    DelayedTask task = new DelayedTask(this, 0);
    this.pendingRecover = task;
    this.handler.postDelayed(task, delayMs);
  }
}
