/*
 * Moves focus to the PlayerView's settings button when that button exists and is shown; both kinds
 * run the same code, so kind does not change the result.
 */
package app.player.recovery;

import android.view.View;

import androidx.media3.ui.PlayerView;

public final class FocusRunnable implements Runnable {
  public final PlayerView playerView;
  public final int kind;

  public FocusRunnable(PlayerView playerView, int kind) {
    this.kind = kind;
    this.playerView = playerView;
  }

  @Override
  public void run() {
    switch (this.kind) {
      case 0 -> {
        View settingsButton = playerView.findViewById(androidx.media3.ui.R.id.exo_settings);
        // isShown also needs every ancestor to be visible, so a hidden controller leaves focus
        // where it was.
        if (settingsButton != null && settingsButton.isShown()) settingsButton.requestFocus();
      }
      default -> {
        View settingsButton = playerView.findViewById(androidx.media3.ui.R.id.exo_settings);
        if (settingsButton != null && settingsButton.isShown()) settingsButton.requestFocus();
      }
    }
  }
}
