/*
 * Static helpers for the player screen. setupPlayerView queues the player view setup on the view
 * and, on devices without a touchscreen, adds focus handling. formatTime turns milliseconds into a
 * clock string. nearestSpeed snaps any speed to one of the fixed steps, and formatSpeed prints
 * that step with a multiplication sign.
 */
package app.player.recovery;

import app.media.pipeline.PlayerViewRunnable;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.ui.PlayerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public abstract class PlayerUtils {
    /**
     * Seven entries in ascending order. nearestSpeed stops at index 6, so a change in length must
     * change that bound too.
     */
    public static final float[] PLAYBACK_SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f};
    public static volatile ExoPlayer currentPlayer;
    public static volatile PlaybackRecovery sharedCache;

    public static void setupPlayerView(AppCompatActivity activity, PlayerView playerView, Function0 playerProvider, SharedPreferences sharedPreferences, Function1 function1) {
        Intrinsics.checkNotNullParameter(playerView, "playerView");
        Intrinsics.checkNotNullParameter(sharedPreferences, "prefs");
        playerView.post(new PlayerViewRunnable(playerView, sharedPreferences, playerProvider, activity, function1, 1));
        // Devices without a touchscreen get focus handling for the controller
        if (activity.getPackageManager().hasSystemFeature("android.hardware.touchscreen")) {
            return;
        }
        // Each time the controller becomes visible (0), focus moves to its settings button.
        playerView.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) visibility -> {
            if (visibility == 0) playerView.post(new FocusRunnable(playerView, 1));
        });
        // Posted rather than run at once, so the focus step runs after work already queued on the
        // view, including the runnable posted above.
        playerView.post(new FocusRunnable(playerView, 0));
    }

    public static String formatTime(long msTime) {
        if (msTime <= 0) {
            return "0:00";
        }
        // For example, 3,725,000 ms gives 3725 s, so hours 1, minutes 125 / 60 = 2 and seconds 5,
        // which prints "1:02:05". 65,000 ms prints "1:05", and anything under 1000 ms prints
        // "0:00".
        long totalSeconds = msTime / 1000;
        long hours = totalSeconds / 3600;
        long secondsPerMinute = 60;
        long minutes = (totalSeconds % 3600) / secondsPerMinute;
        long seconds = totalSeconds % secondsPerMinute;
        return hours > 0 ? String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3)) : String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
    }

    // Returns the entry of PLAYBACK_SPEEDS closest to the given speed
    public static float nearestSpeed(float speed) {
        float[] speeds = PLAYBACK_SPEEDS;
        float nearest = speeds[0];
        float nearestDiff = Math.abs(nearest - speed);
        int index = 1;
        while (true) {
            float candidate = speeds[index];
            float diff = Math.abs(candidate - speed);
            // The comparison is strict, so a tie keeps the earlier entry: 0.875 returns 0.75. A
            // NaN speed never replaces the first entry, so it returns 0.5.
            if (Float.compare(nearestDiff, diff) > 0) {
                nearest = candidate;
                nearestDiff = diff;
            }
            if (index == 6) {
                return nearest;
            }
            index++;
        }
    }

    // Whole speeds are shown without decimals, e.g. "2×"
    public static String formatSpeed(float speed) {
        float nearest = nearestSpeed(speed);
        long wholeSpeed = (long) nearest;
        return nearest == wholeSpeed ? wholeSpeed + "×" : nearest + "×";
    }
}
