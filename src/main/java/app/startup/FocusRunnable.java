/*
 * Runs one deferred focus or keyboard step on a view, chosen by caseIndex: cases 0 and 1 request
 * focus only when the view is shown, cases 2 to 4 request it unconditionally, and case 5 and any
 * other value open the soft keyboard for it.
 */
package app.startup;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cydetec.app.activities.MainActivity;

import java.util.List;

import androidx.core.content.ContextCompat;

public final class FocusRunnable implements Runnable {
    public final int caseIndex;
    public final View view;

    public FocusRunnable(View view, int i) {
        this.caseIndex = i;
        this.view = view;
    }

    @Override
    public final void run() {
        Object inputMethodManager;
        View view = this.view;
        switch (this.caseIndex) {
            case 0:
                List<String> list = MainActivity.sectionTags;
                // isShown checks this view and all its ancestors, so a view hidden before this
                // runs gets no focus request.
                if (view.isShown()) {
                    view.requestFocus();
                    return;
                }
                return;
            case 1:
                if (view.isShown()) {
                    view.requestFocus();
                    return;
                }
                return;
            case 2:
                view.requestFocus();
                return;
            case 3:
                view.requestFocus();
                return;
            case 4:
                view.requestFocus();
                return;
            case 5:
                // Flag 1 is SHOW_IMPLICIT; the default case passes 0, no flags.
                Context context = view.getContext();
                // A null manager throws at showSoftInput.
                inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager.class);
                ((InputMethodManager) inputMethodManager).showSoftInput(view, 1);
                return;
            default:
                Object systemService = view.getContext().getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput(view, 0);
                return;
        }
    }
}
