/*
 * When the player controller becomes visible, shows the overlay and restarts its auto-hide timer.
 * If gestures are enabled, it also shows both brightness and volume columns and refreshes their
 * tracks through DispatchRunnable. In either case it restarts hideRunnable on the bars'
 * hideAnchor. When the controller becomes invisible or gone, it hides the overlay and both
 * columns. Every timer uses autoHideDelayMs, and each reschedule first removes the pending
 * callback, so each view holds at most one queued copy.
 */
package app.catalog;

import android.media.AudioManager;
import android.view.View;
import android.view.Window;

import androidx.media3.ui.PlayerView;

import app.dispatch.DispatchRunnable;

/**
 * Mirrors the overlay and the brightness and volume bars to the controller's visibility value.
 */
public final class ControlsVisibilityListener implements PlayerView.ControllerVisibilityListener {
    public final long autoHideDelayMs;
    public final Runnable autoHideTask;
    public final BrightnessVolumeBarsViews controls;
    public final AudioManager audioManager;
    public final boolean gesturesEnabled;
    public final Runnable hideRunnable;
    public final Window window;
    public final View overlay;

    public ControlsVisibilityListener(View view, long j, BrightnessVolumeBarsViews brightnessVolumeBarsViews, Runnable runnable, boolean z, Runnable actionRunnableVar, Window window2, AudioManager audioManager2) {
        this.overlay = view;
        this.autoHideDelayMs = j;
        this.controls = brightnessVolumeBarsViews;
        this.autoHideTask = runnable;
        this.gesturesEnabled = z;
        this.hideRunnable = actionRunnableVar;
        this.window = window2;
        this.audioManager = audioManager2;
    }

    @Override
    public final void onVisibilityChanged(int i) {
        View view = this.overlay;
        BrightnessVolumeBarsViews brightnessVolumeBarsViews = this.controls;
        // 0 is View.VISIBLE.
        if (i == 0) {
            long j = this.autoHideDelayMs;
            if (view != null) {
                view.setVisibility(0);
                Runnable runnable = this.autoHideTask;
                if (runnable != null) {
                    // Removing before posting stops repeated show events from stacking callbacks
                    // and restarts the delay from now.
                    view.removeCallbacks(runnable);
                    view.postDelayed(runnable, j);
                }
            }
            Runnable actionRunnableVar = this.hideRunnable;
            Window window2 = this.window;
            // The columns appear only when a bar container exists and gestures are enabled; the
            // hide timer below needs only the container.
            if (!(brightnessVolumeBarsViews == null || !this.gesturesEnabled)) {
                brightnessVolumeBarsViews.hideAnchor.removeCallbacks(actionRunnableVar);
                brightnessVolumeBarsViews.brightnessColumn.setVisibility(0);
                brightnessVolumeBarsViews.volumeColumn.setVisibility(0);
                // DispatchRunnable gets code 23 with the window for the brightness track and code
                // 22 with the audio manager for the volume track. Posting runs each refresh on the
                // UI thread after this callback returns.
                DispatchRunnable dispatchRunnableVar = new DispatchRunnable(brightnessVolumeBarsViews, 23, window2);
                brightnessVolumeBarsViews.brightnessTrack.post((Runnable) dispatchRunnableVar);
                DispatchRunnable dispatchRunnableVar2 = new DispatchRunnable(brightnessVolumeBarsViews, 22, this.audioManager);
                brightnessVolumeBarsViews.volumeTrack.post((Runnable) dispatchRunnableVar2);
            }
            // Rescheduled even when gestures are disabled, so any pending hide is pushed back by
            // the full delay.
            if (brightnessVolumeBarsViews != null) {
                View view2 = brightnessVolumeBarsViews.hideAnchor;
                view2.removeCallbacks(actionRunnableVar);
                view2.postDelayed(actionRunnableVar, j);
                return;
            }
            return;
        }
        // Only INVISIBLE (4) and GONE (8) hide things; any other value is ignored.
        if (!(i == 4 || i == 8)) {
            return;
        }
        if (view != null) {
            // The overlay goes to GONE, but the columns below go to INVISIBLE and so keep their
            // layout space.
            view.setVisibility(8);
        }
        if (brightnessVolumeBarsViews != null) {
            View view3 = brightnessVolumeBarsViews.brightnessColumn;
            if (view3 != null) {
                view3.setVisibility(4);
            }
        }
        if (brightnessVolumeBarsViews != null) {
            View view4 = brightnessVolumeBarsViews.volumeColumn;
            if (view4 != null) {
                view4.setVisibility(4);
            }
        }
    }
}
