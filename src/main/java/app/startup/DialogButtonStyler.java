/*
 * Runs AppHelpers.styleDialogButtons on the held AlertDialog when a dialog reports it has been
 * shown, so the styling is applied to a dialog that is already on screen.
 */
package app.startup;

import android.content.DialogInterface;

import com.cydetec.app.activities.MainActivity;

import app.catalog.AppHelpers;
import androidx.appcompat.app.AlertDialog;

import java.util.List;

/** Styles the dialog's buttons once the dialog is shown. */
public final class DialogButtonStyler implements DialogInterface.OnShowListener {
    public final int variant;
    public final AlertDialog dialog;

    public DialogButtonStyler(AlertDialog alertDialog2, int variant) {
        this.variant = variant;
        this.dialog = alertDialog2;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Variant 0 and every other value take the same steps, so the variant number does not
        // change the outcome.
        switch (this.variant) {
            case 0:
                List list = MainActivity.sectionTags;
                AppHelpers.styleDialogButtons(this.dialog);
                return;
            default:
                List list2 = MainActivity.sectionTags;
                AppHelpers.styleDialogButtons(this.dialog);
                return;
        }
    }
}
