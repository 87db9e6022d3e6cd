package app.startup;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cydetec.app.activities.LoginActivity;

import java.util.Objects;

// Kind 0 shows the soft keyboard on the login screen; any other kind runs one
// attempt of a queued background request and always runs the completion runnable.
public final class LoginTaskRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final int number;
    public final Object third;

    /**
     * The fields depend on kind. For kind 0, first is the InputMethodManager, second the view,
     * number the show flags and third the activity. For other kinds, first is the worker, second
     * the request, number the interval and third the completion runnable.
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
                c3.j_2 request = (c3.j_2) second;
                Runnable onCompleteRunnable = (Runnable) third;
                i3.h_2 worker = (i3.h_2) first;
                int retryIntervalMs = number;
                k3.c_2 dispatcher = worker.f;
                try {
                    j3.d inputValue = worker.c;
                    Objects.requireNonNull(inputValue);
                    ((j3.g) dispatcher).v(new i3.e_2(inputValue, 1));
                    // With a connected network the request runs now. Without one it goes to the
                    // dispatcher instead.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) worker.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        worker.a(request, retryIntervalMs);
                    } else {
                        ((j3.g) dispatcher).v(new N0.r_2(worker, request, retryIntervalMs));
                    }
                    return;
                } catch (k3.a_2 e) {
                    // On this failure the request is handed on again with number plus one.
                    worker.d_2.a(request, retryIntervalMs + 1, false);
                    return;
                } finally {
                    // Runs on every path, including both returns and the caught failure. Any other
                    // exception still propagates after it.
                    onCompleteRunnable.run();
                }
        }
    }
}
