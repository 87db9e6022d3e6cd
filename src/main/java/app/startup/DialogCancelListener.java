/*
 * Reacts to a dialog being cancelled in one of two ways, chosen by kind: kind 0 resumes video
 * playback in the player activity and reapplies the saved speed, and any other kind closes a PIN
 * dialog with a CANCELLED result.
 */
package app.startup;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.exoplayer.ExoPlayer;

import app.catalog.ParentalControl;
import app.catalog.PermissionResult;

import com.cydetec.app.activities.VodPlayerActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int kind;
    public final Object owner;
    public final Object view;
    public final Object prefs;

    /**
     * The three objects are untyped because their meaning depends on kind; kind 0 expects an
     * ExoPlayer, a VodPlayerActivity and SharedPreferences in that order.
     */
    public DialogCancelListener(Object owner, Object view, Object prefs, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.prefs = prefs;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Object prefs = this.prefs;
        Object target = this.view;
        Object owner = this.owner;
        switch (this.kind) {
            case 0: {
                int flags = VodPlayerActivity.DEFAULT_FLAGS;
                ((ExoPlayer)owner).setPlayWhenReady(true);
                VodPlayerActivity activity = (VodPlayerActivity)target;
                View playerView = activity.playerView;
                // playWhenReady is already true at this point, so a missing playerView throws
                // after playback resumes but before the keep-screen-on flag and playbackStarted
                // are set.
                if (playerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                playerView.setKeepScreenOn(true);
                activity.playbackStarted = true;
                VodPlayerActivity.Companion.applySpeedWhenReady(activity, (SharedPreferences)prefs);
                return;
            }
        }
        PermissionResult permissionResult = PermissionResult.CANCELLED;
        // For this branch the fields change roles: view is a Ref.BooleanRef, prefs a Function1 and
        // owner an AlertDialog.
        ParentalControl.finishPinDialog((Ref.BooleanRef)target, (Function1)prefs, permissionResult, (AlertDialog)owner);
    }
}
