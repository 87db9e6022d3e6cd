/*
 * Click listener that forwards every click, whichever view raised it, to
 * ParentalControl.verifyPinEntry with the captured EditText, context, dialog, BooleanRef and
 * callback. It keeps no state of its own. The BooleanRef is held by reference, so any write to it
 * through verifyPinEntry is seen by every holder of that same ref.
 */
package app.catalog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class OnClickSubmit implements View.OnClickListener {
    public final EditText editText;
    public final Context context;
    public final AlertDialog dialog;
    public final Ref.BooleanRef favoriteState;
    public final Function1 callback;

    public OnClickSubmit(EditText editText, Context context, AlertDialog dialog, Ref.BooleanRef favoriteState, Function1 callback) {
        this.editText = editText;
        this.context = context;
        this.dialog = dialog;
        this.favoriteState = favoriteState;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        ParentalControl.verifyPinEntry(editText, context, dialog, favoriteState, callback);
    }

}
