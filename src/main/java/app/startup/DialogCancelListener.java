package app.startup;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import app.catalog.ParentalControl;
import app.catalog.PermissionResult;

import com.cydetec.app.activities.VodPlayerActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int kind;
    public final Object owner;
    public final Object view;
    public final Object prefs;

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
        // Kind 0 repeats the kind 0 steps of VodDialogClickListener. Any other kind finishes the
        // PIN dialog as CANCELLED.
        switch (this.kind) {
            case 0: {
                int flags = VodPlayerActivity.DEFAULT_FLAGS;
                ((N0.D_2)owner).O1(true);
                VodPlayerActivity activity = (VodPlayerActivity)target;
                View playerView = activity.playerView;
                if (playerView == null) {
                    M5.j_2.k("playerView");
                    throw null;
                }
                playerView.setKeepScreenOn(true);
                activity.playbackStarted = true;
                VodPlayerActivity.applySpeedWhenReady(activity, (SharedPreferences)prefs);
                return;
            }
        }
        PermissionResult permissionResult = PermissionResult.CANCELLED;
        // For this branch the fields change roles: view is an M5.r_2, prefs an L5.k_2 and owner an
        // f.h_2.
        ParentalControl.finishPinDialog((M5.r_2)target, (L5.k_2)prefs, permissionResult, (f.h_2)owner);
    }
}
