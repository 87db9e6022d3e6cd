/*
 * Key listener for a dialog that ends it as cancelled. On a key event with action 0 and key code
 * 4, it calls ParentalControl.finishPinDialog with PermissionResult.CANCELLED, the dialog, the
 * shared BooleanRef and the callback, then reports the event as consumed. Every other key event
 * returns false, so the dialog keeps its own handling.
 */
package app.catalog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class OnBackCancel implements DialogInterface.OnKeyListener {
    public final AlertDialog dialog;
    public final Ref.BooleanRef favoriteState;
    public final Function1 callback;

    public OnBackCancel(AlertDialog dialog, Ref.BooleanRef favoriteState, Function1 callback) {
        this.dialog = dialog;
        this.favoriteState = favoriteState;
        this.callback = callback;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean handled = false;

        if (keyEvent.getAction() == 0 && keyCode == 4) {
            ParentalControl.finishPinDialog(favoriteState, callback, PermissionResult.CANCELLED, dialog);
            handled = true;
        }

        return handled;
    }

}
