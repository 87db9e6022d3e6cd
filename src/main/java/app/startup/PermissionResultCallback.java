/*
 * Receives the outcome of a permission request made for a player screen. It either starts the
 * captured stream or stops what is playing. The activity and stream are fixed at construction, so
 * the result is always applied to that captured pair. Both variants behave identically.
 */
package app.startup;

import com.cydetec.app.activities.PlayerActivity;
import com.cydetec.app.models.LiveStream;

import app.catalog.PermissionResult;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Permission-request result callback of [PlayerActivity]: plays the stream when the permission is
 * granted, otherwise stops the current playback.
 */
public final class PermissionResultCallback implements Function1 {
    public final int variant;
    public final PlayerActivity activity;
    public final LiveStream stream;

    public PermissionResultCallback(PlayerActivity playerActivity, LiveStream liveStream, int variant) {
        this.variant = variant;
        this.activity = playerActivity;
        this.stream = liveStream;
    }

    @Override public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                PermissionResult permissionResult = (PermissionResult) obj;
                // A null result throws here, before any playback change.
                Intrinsics.checkNotNullParameter(permissionResult, "result");
                PlayerActivity playerActivity = this.activity;
                LiveStream liveStream = this.stream;
                // Any result other than GRANTED falls to the stop branch. This includes denial and
                // any further enum value.
                if (permissionResult == PermissionResult.GRANTED) {
                    PlayerActivity.playOrSwitch(playerActivity, liveStream);
                } else {
                    ExoPlayer playbackController = playerActivity.player;
                    // If no player has been created yet, a non-granted result changes nothing.
                    if (playbackController != null) {
                        playbackController.stop();
                    }
                }
                // Function1 must return a value, and Unit stands for no result.
                return Unit.INSTANCE;
            default:
                PermissionResult permissionResult2 = (PermissionResult) obj;
                Intrinsics.checkNotNullParameter(permissionResult2, "result");
                PlayerActivity playerActivity2 = this.activity;
                LiveStream liveStream2 = this.stream;
                if (permissionResult2 == PermissionResult.GRANTED) {
                    PlayerActivity.playOrSwitch(playerActivity2, liveStream2);
                } else {
                    ExoPlayer playbackController2 = playerActivity2.player;
                    if (playbackController2 != null) {
                        playbackController2.stop();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
