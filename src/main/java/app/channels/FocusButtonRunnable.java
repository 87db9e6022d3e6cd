/*
 * Moves focus to the dialog's R.id.btn_try button when run; both cases of the mode switch do the
 * same thing, so mode does not change the behaviour.
 */
package app.channels;

import android.app.Dialog;
import android.widget.Button;

import com.cydetec.app.R;

public final class FocusButtonRunnable implements Runnable {

    public final Dialog dialog;

    public final int mode;

    public FocusButtonRunnable(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // findViewById returns null when the dialog's content has no view with this id,
                // and then nothing gets focus.
                Button button = (Button) dialog.findViewById(R.id.btn_try);
                if (button != null) {
                    button.requestFocus();
                }
                return;
            default:
                Button button2 = (Button) dialog.findViewById(R.id.btn_try);
                if (button2 != null) {
                    button2.requestFocus();
                }
                return;
        }
    }
}
