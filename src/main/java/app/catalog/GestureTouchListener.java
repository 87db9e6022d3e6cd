/*
 * Turns vertical drags on the player into brightness or volume steps, and a plain tap into showing
 * the player controls. gestureMode picks the target: 1 for brightness, 2 for volume; other modes
 * only follow the drag. The down position, last Y, scrolling flag and the two leftover deltas live
 * in Ref holders passed in from outside, so they persist across events. ACTION_DOWN resets them.
 * ACTION_MOVE marks a scroll once the touch slop is crossed and applies whole steps. ACTION_UP or
 * ACTION_CANCEL then either schedules the bars to hide after a scroll or, after a tap, shows the
 * overlay, the bars and the controller.
 */
package app.catalog;

import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import androidx.media3.ui.PlayerView;

import app.dispatch.DispatchRunnable;
import kotlin.jvm.internal.Ref;

public final class GestureTouchListener implements View.OnTouchListener {
    public final AudioManager audioManager;
    public final BrightnessVolumeBarsViews controls;
    public final Runnable autoHideTask;
    public final int gestureMode;
    public final boolean gesturesEnabled;
    /**
     * Pixels of vertical travel per step; any leftover below one step stays in brightnessDelta or
     * volumeDelta for the next move.
     */
    public final float stepSize;
    public final Runnable hideRunnable;
    public final Ref.FloatRef brightnessDelta;
    public final Ref.FloatRef downX;
    public final Ref.FloatRef downY;
    public final Ref.FloatRef lastY;
    public final Ref.FloatRef volumeDelta;
    public final Ref.BooleanRef scrolling;
    public final Window window;
    public final AppCompatActivity activity;
    public final View overlay;
    public final long autoHideDelayMs;
    public final PlayerView playerView;
    /**
     * Distance in pixels that the drag must exceed on either axis before the touch counts as a
     * scroll.
     */
    public final int touchSlop;

    public GestureTouchListener(BrightnessVolumeBarsViews brightnessVolumeBarsViews, Runnable actionRunnableVar, Ref.FloatRef floatRefVar, Ref.FloatRef floatRefVar2, Ref.FloatRef floatRefVar3, Ref.BooleanRef scrollingRef, Ref.FloatRef floatRefVar4, Ref.FloatRef floatRefVar5, int i, int i2, float f, AudioManager audioManager2, boolean z, Window window2, AppCompatActivity activity2, View view, long j, PlayerView PlayerView, Runnable runnable) {
        this.controls = brightnessVolumeBarsViews;
        this.hideRunnable = actionRunnableVar;
        this.downX = floatRefVar;
        this.downY = floatRefVar2;
        this.lastY = floatRefVar3;
        this.scrolling = scrollingRef;
        this.brightnessDelta = floatRefVar4;
        this.volumeDelta = floatRefVar5;
        this.touchSlop = i;
        this.gestureMode = i2;
        this.stepSize = f;
        this.audioManager = audioManager2;
        this.gesturesEnabled = z;
        this.window = window2;
        this.activity = activity2;
        this.overlay = view;
        this.autoHideDelayMs = j;
        this.playerView = PlayerView;
        this.autoHideTask = runnable;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        BrightnessVolumeBarsViews brightnessVolumeBarsViews = this.controls;
        Runnable actionRunnableVar = this.hideRunnable;
        Ref.FloatRef floatRefVar = this.downX;
        Ref.FloatRef floatRefVar2 = this.downY;
        Ref.FloatRef floatRefVar3 = this.lastY;
        Ref.BooleanRef scrollingRef = this.scrolling;
        Ref.FloatRef floatRefVar4 = this.brightnessDelta;
        Ref.FloatRef floatRefVar5 = this.volumeDelta;
        int i = this.gestureMode;
        float f2 = this.stepSize;
        AudioManager audioManager2 = this.audioManager;
        boolean z = this.gesturesEnabled;
        Window window2 = this.window;
        switch (motionEvent.getActionMasked()) {
            // Cancels any pending bar hide while the finger is down and clears the gesture state.
            // Returning true here is what lets this listener receive the later move and up events.
            case 0:
                if (brightnessVolumeBarsViews != null) {
                    View hideAnchor = brightnessVolumeBarsViews.hideAnchor;
                    if (hideAnchor != null) {
                        hideAnchor.removeCallbacks(actionRunnableVar);
                    }
                }
                floatRefVar.element = motionEvent.getX();
                floatRefVar2.element = motionEvent.getY();
                floatRefVar3.element = motionEvent.getY();
                scrollingRef.element = false;
                floatRefVar4.element = 0.0f;
                floatRefVar5.element = 0.0f;
                return true;
            case 1:
                break;
            case 2:
                float x = motionEvent.getX() - floatRefVar.element;
                float y2 = motionEvent.getY() - floatRefVar2.element;
                // A scroll starts once either offset from the down point passes the slop; with a
                // slop of 8, dx 3 and dy 10 start it. After that the test is skipped.
                if (!scrollingRef.element && !(Math.abs(x) <= ((float) this.touchSlop) && Math.abs(y2) <= ((float) this.touchSlop))) {
                    scrollingRef.element = true;
                    // Only the column for the control being dragged is shown, and its track is
                    // refreshed at once.
                    if (i != 1) {
                        if (i == 2) {
                            if (!(brightnessVolumeBarsViews == null || !z)) {
                                brightnessVolumeBarsViews.hideAnchor.removeCallbacks(actionRunnableVar);
                                brightnessVolumeBarsViews.brightnessColumn.setVisibility(4);
                                brightnessVolumeBarsViews.volumeColumn.setVisibility(0);
                                DispatchRunnable dispatchRunnableVar = new DispatchRunnable(brightnessVolumeBarsViews, 22, this.audioManager);
                                brightnessVolumeBarsViews.volumeTrack.post((Runnable) dispatchRunnableVar);
                            }
                        }
                    } else if (!(brightnessVolumeBarsViews == null || !z)) {
                        brightnessVolumeBarsViews.hideAnchor.removeCallbacks(actionRunnableVar);
                        brightnessVolumeBarsViews.brightnessColumn.setVisibility(0);
                        brightnessVolumeBarsViews.volumeColumn.setVisibility(4);
                        DispatchRunnable dispatchRunnableVar2 = new DispatchRunnable(brightnessVolumeBarsViews, 23, this.window);
                        brightnessVolumeBarsViews.brightnessTrack.post((Runnable) dispatchRunnableVar2);
                    }
                }
                // Until the slop is crossed, moves are consumed without changing anything.
                if (!scrollingRef.element) {
                    return true;
                }
                // Measured from the previous move, not from the down point, so each event adds
                // only new travel.
                float y3 = motionEvent.getY() - floatRefVar3.element;
                floatRefVar3.element = motionEvent.getY();
                if (i == 1) {
                    // Negated because screen Y grows downward, so dragging up raises the value.
                    // With a stepSize of 20, an upward drag of 45 gives two +0.03 brightness steps
                    // and leaves 5.
                    floatRefVar4.element += -y3;
                    while (floatRefVar4.element >= f2) {
                        CatalogCacheManager.adjustBrightness(this.window, 0.03f);
                        floatRefVar4.element -= f2;
                    }
                    while (floatRefVar4.element <= (-f2)) {
                        CatalogCacheManager.adjustBrightness(window2, -0.03f);
                        floatRefVar4.element += f2;
                    }
                    if (brightnessVolumeBarsViews != null) {
                        DispatchRunnable dispatchRunnableVar3 = new DispatchRunnable(brightnessVolumeBarsViews, 23, window2);
                        brightnessVolumeBarsViews.brightnessTrack.post((Runnable) dispatchRunnableVar3);
                    }
                } else if (i != 2) {
                    return true;
                } else {
                    floatRefVar5.element += -y3;
                    while (floatRefVar5.element >= f2) {
                        // Stream 3 is STREAM_MUSIC and 1 or -1 raises or lowers it by one step.
                        // Flag 0 hides the system volume UI while the app's own bar is shown; flag
                        // 1 (FLAG_SHOW_UI) shows it otherwise.
                        audioManager2.adjustStreamVolume(3, 1, (brightnessVolumeBarsViews != null && z) ? 0 : 1);
                        floatRefVar5.element -= f2;
                    }
                    while (floatRefVar5.element <= (-f2)) {
                        audioManager2.adjustStreamVolume(3, -1, (brightnessVolumeBarsViews != null && z) ? 0 : 1);
                        floatRefVar5.element += f2;
                    }
                    if (brightnessVolumeBarsViews != null) {
                        DispatchRunnable dispatchRunnableVar4 = new DispatchRunnable(brightnessVolumeBarsViews, 22, audioManager2);
                        brightnessVolumeBarsViews.volumeTrack.post((Runnable) dispatchRunnableVar4);
                    }
                }
                return true;
            // Cancel is handled the same way as a finger lift.
            case 3:
                break;
            // Any other action, such as a second pointer, is consumed without effect.
            default:
                return true;
        }
        // After a drag, the bars hide 750 ms after the finger lifts.
        if (scrollingRef.element && brightnessVolumeBarsViews != null && z) {
            View view2 = brightnessVolumeBarsViews.hideAnchor;
            view2.removeCallbacks(actionRunnableVar);
            view2.postDelayed(actionRunnableVar, 750);
        }
        // A tap counts only when no scroll started and gestures are enabled.
        if (!(scrollingRef.element || !z)) {
            // Besides the touchscreen and leanback features, the test below masks uiMode with 15
            // (UI_MODE_TYPE_MASK) and rejects type 4 (UI_MODE_TYPE_TELEVISION).
            PackageManager packageManager = this.activity.getPackageManager();
            // Only touch devices that are not TVs show the controls on tap
            if (packageManager.hasSystemFeature("android.hardware.touchscreen") && !packageManager.hasSystemFeature("android.software.leanback") && (this.activity.getResources().getConfiguration().uiMode & 15) != 4) {
                if (this.overlay != null) {
                    this.overlay.setVisibility(0);
                    if (this.autoHideTask != null) {
                        this.overlay.removeCallbacks(this.autoHideTask);
                        this.overlay.postDelayed(this.autoHideTask, this.autoHideDelayMs);
                    }
                }
                if (!(brightnessVolumeBarsViews == null || !z)) {
                    brightnessVolumeBarsViews.hideAnchor.removeCallbacks(actionRunnableVar);
                    brightnessVolumeBarsViews.brightnessColumn.setVisibility(0);
                    brightnessVolumeBarsViews.volumeColumn.setVisibility(0);
                    DispatchRunnable dispatchRunnableVar5 = new DispatchRunnable(brightnessVolumeBarsViews, 23, this.window);
                    brightnessVolumeBarsViews.brightnessTrack.post((Runnable) dispatchRunnableVar5);
                    DispatchRunnable dispatchRunnableVar6 = new DispatchRunnable(brightnessVolumeBarsViews, 22, this.audioManager);
                    brightnessVolumeBarsViews.volumeTrack.post((Runnable) dispatchRunnableVar6);
                }
                // The bars' hide timer restarts with autoHideDelayMs, whether or not they were
                // just shown.
                if (brightnessVolumeBarsViews != null) {
                    View view3 = brightnessVolumeBarsViews.hideAnchor;
                    view3.removeCallbacks(actionRunnableVar);
                    view3.postDelayed(actionRunnableVar, this.autoHideDelayMs);
                }
                PlayerView PlayerView = this.playerView;
                if (PlayerView != null) {
                    PlayerView.showController();
                }
            }
        }
        // Every event is consumed, so the view's own onTouchEvent is never called for touches
        // reaching this listener.
        return true;
    }
}
