package app.catalog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import L5.Function1;

public final class OnBackCancel implements DialogInterface.OnKeyListener {
    public final f.h_2 dialog;
    public final M5.r_2 favoriteState;
    public final Function1 callback;

    public OnBackCancel(f.h_2 dialog, M5.r_2 favoriteState, Function1 callback) {
        this.dialog = dialog;
        this.favoriteState = favoriteState;
        this.callback = callback;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean handled = false;

        // Back (4) on key-down reports CANCELLED and consumes the event. Other keys fall through
        // to the dialog's default handling.
        if (keyEvent.getAction() == 0 && keyCode == 4) {
            ParentalControl.finishPinDialog(favoriteState, callback, PermissionResult.CANCELLED, dialog);
            handled = true;
        }

        return handled;
    }

}
