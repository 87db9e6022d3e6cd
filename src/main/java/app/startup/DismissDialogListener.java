/*
 * Closes whichever dialog delivered the click, for any button, and keeps no state of its own.
 */
package app.startup;

import android.content.DialogInterface;

import com.cydetec.app.activities.MainActivity;

import java.util.List;

/** Dismisses the dialog whose button was clicked. */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List list = MainActivity.sectionTags;
        dialog.dismiss();
    }
}
