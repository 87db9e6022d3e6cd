/*
 * A Runnable posted on PlaybackRecovery's main-looper handler, with kind choosing the action. Each
 * kind returns first if monitoring has been turned off, so a task that fires after stop does
 * nothing.
 */
package app.player.recovery;

import androidx.media3.exoplayer.ExoPlayer;

public final class DelayedTask implements Runnable {
  public final PlaybackRecovery recovery;
  public final int kind;

  public DelayedTask(PlaybackRecovery recovery, int kind) {
    this.kind = kind;
    this.recovery = recovery;
  }

  @Override
  public void run() {
    switch (this.kind) {
      // Kind 0 is posted by recover after its delay and hands the current activeUrl to the switch
      // listener, so it reloads whichever url recover last settled on.
      case 0 -> {
        PlaybackRecovery recovery = this.recovery;
        if (!recovery.monitoring) return;
        recovery.switchListener.invoke(recovery.activeUrl);
      }
      case 1 -> {
        PlaybackRecovery recovery = this.recovery;
        if (!recovery.monitoring) return;
        ExoPlayer player = recovery.player;
        // Playback state 2 is buffering.
        if (player != null && player.getPlaybackState() == 2) {
          recovery.recover("buffering");
        }
      }
      // Kind 2 is the stall watchdog: it checks the player and posts itself again 2 s later.
      default -> {
        PlaybackRecovery recovery = this.recovery;
        if (!recovery.monitoring) return;
        recovery.checkStall();
        recovery.handler.postDelayed(this, 2000L);
      }
    }
  }
}
