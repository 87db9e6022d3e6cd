/*
 * Editor-action listener that submits the captured EditText through
 * ParentalControl.verifyPinEntry. It treats either action id 6 or a key event with code 66 and
 * action 0 as a submit, and consumes it by returning true. Anything else returns false, so the
 * text view keeps its default handling.
 */
package app.catalog;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class OnEditorSubmit implements TextView.OnEditorActionListener {
    public final EditText editText;
    public final Context context;
    public final AlertDialog dialog;
    public final Ref.BooleanRef favoriteState;
    public final Function1 callback;

    public OnEditorSubmit(EditText editText, Context context, AlertDialog dialog, Ref.BooleanRef favoriteState, Function1 callback) {
        this.editText = editText;
        this.context = context;
        this.dialog = dialog;
        this.favoriteState = favoriteState;
        this.callback = callback;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean enterPressed = false;

        // keyEvent may be null, so the null test has to come before reading its code or action.
        if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 0) {
            enterPressed = true;
        }

        // Either condition alone is enough: actionId 6 with a null event still submits, and so
        // does code 66 with any actionId.
        if (actionId == 6 || enterPressed) {
            ParentalControl.verifyPinEntry(editText, context, dialog, favoriteState, callback);
            return true;
        }

        return false;
    }

}
