/*
 * Opens the soft keyboard for a login-screen view in up to two steps. The three-argument
 * constructor makes case 1, which asks once with SHOW_IMPLICIT and posts a case 2 retry 100 ms
 * later; cases 0 and 2 ask only if the view is still the activity's focusedView, case 0 with
 * SHOW_FORCED.
 */
package app.startup;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cydetec.app.activities.LoginActivity;

public final class SoftInputRunnable implements Runnable {
    public final int caseIndex;
    public final LoginActivity activity;
    public final InputMethodManager manager;
    public final View view;

    public SoftInputRunnable(InputMethodManager inputMethodManager, View view, LoginActivity loginActivity) {
        this.caseIndex = 1;
        this.manager = inputMethodManager;
        this.view = view;
        this.activity = loginActivity;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = this.manager;
        View view = this.view;
        LoginActivity loginActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                // Reference comparison: focus moved to another view in the meantime cancels the
                // request.
                if (loginActivity.focusedView == view) {
                    inputMethodManager.showSoftInput(view, 2);
                    return;
                }
                return;
            case 1:
                int i = LoginActivity.ZERO;
                inputMethodManager.showSoftInput(view, 1);
                // The retry reuses the same manager and view; if focus has moved elsewhere within
                // the 100 ms it does nothing.
                view.postDelayed(new SoftInputRunnable(loginActivity, view, inputMethodManager, 2), 100L);
                return;
            default:
                if (loginActivity.focusedView == view) {
                    inputMethodManager.showSoftInput(view, 1);
                    return;
                }
                return;
        }
    }

    public SoftInputRunnable(LoginActivity loginActivity, View view, InputMethodManager inputMethodManager, int i) {
        this.caseIndex = i;
        this.activity = loginActivity;
        this.view = view;
        this.manager = inputMethodManager;
    }
}
