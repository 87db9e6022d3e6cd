/*
 * Key listener that either moves focus to the captured EditText or submits it. On action 0, key
 * code 19 requests focus for the field, and codes 23, 66 or 160 call
 * ParentalControl.verifyPinEntry. Both cases consume the event. Any other code, or any other
 * action, returns false and is left to the view.
 */
package app.catalog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class OnKeySubmit implements View.OnKeyListener {
    public final EditText editText;
    public final Context context;
    public final AlertDialog dialog;
    public final Ref.BooleanRef favoriteState;
    public final Function1 callback;

    public OnKeySubmit(EditText editText, Context context, AlertDialog dialog, Ref.BooleanRef favoriteState, Function1 callback) {
        this.editText = editText;
        this.context = context;
        this.dialog = dialog;
        this.favoriteState = favoriteState;
        this.callback = callback;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        EditText input;

        if (keyEvent.getAction() == 0) {
            input = editText;
            
            // Consuming code 19 stops the view's own handling of that key; focus goes to editText
            // instead, and nothing is verified.
            if (keyCode == 19) {
                input.requestFocus();
                return true;
            }

            if (keyCode == 23 || keyCode == 66 || keyCode == 160) {
                ParentalControl.verifyPinEntry(input, context, dialog, favoriteState, callback);
                return true;
            }
        }

        return false;
    }

}
