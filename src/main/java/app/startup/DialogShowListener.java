/*
 * Runs when a dialog appears and acts on a single target chosen by the action code: code 0 moves
 * focus to a button, and any other code calls setEnabled(true) on the target.
 */
package app.startup;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatButton;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int action;
    public final Object target;

    public DialogShowListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        Object obj = this.target;
        // The target's type must match the code: code 0 needs an AppCompatButton and every other
        // code an ObserverHolder, or the cast throws ClassCastException.
        switch (this.action) {
            case 0:
                ((AppCompatButton) obj).requestFocus();
                break;
            default:
                ((ObserverHolder) obj).setEnabled(true);
                break;
        }
    }
}
