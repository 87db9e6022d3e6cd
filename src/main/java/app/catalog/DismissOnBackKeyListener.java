/*
 * Closes a dialog from the keyboard: onKey dismisses it on the matching key-down and consumes that
 * event.
 */
package app.catalog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    public final AlertDialog dialog;

    public DismissOnBackKeyListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    // Back (4) and Escape (111) close the dialog on key down
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Any action other than key-down returns false, leaving the event to the dialog's default
        // handling.
        if (keyEvent.getAction() != 0) {
            return false;
        }
        if (i != 4 && i != 111) {
            return false;
        }
        this.dialog.dismiss();
        return true;
    }
}
