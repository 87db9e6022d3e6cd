package app.startup;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cydetec.app.activities.LoginActivity;

import java.util.Objects;

// Kind 0 shows the soft keyboard on the login screen; any other kind does nothing.
public final class LoginTaskRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final int number;
    public final Object third;

    /**
     * For kind 0, first is the InputMethodManager, second the view, number the show flags and
     * third the activity.
     */
    public LoginTaskRunnable(Object first, Object second, int number, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LoginActivity activity = (LoginActivity) third;
                InputMethodManager inputMethodManager = (InputMethodManager) first;
                View usuarioEdit = (View) second;
                inputMethodManager.showSoftInput(usuarioEdit, number);
                // On TV a second show attempt is posted 120 ms later.
                if (activity.isTvMode()) {
                    usuarioEdit.postDelayed(new SoftInputRunnable(activity, usuarioEdit, inputMethodManager, 0), 120L);
                    return;
                }
                return;
            default:
                // The other kinds were a library job (transport-runtime's uploader) merged into
                // this class; that library is not part of the app.
                return;
        }
    }
}
