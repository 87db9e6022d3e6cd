package app.startup;

import com.cydetec.app.activities.LoginActivity;

/**
 * Coroutine body that turns loading off and then shows a message from a string resource.
 */
public final class LoginErrorCoroutine extends E5.i_2
implements L5.n_2 {

    public final LoginActivity activity;

    public LoginErrorCoroutine(LoginActivity activity, C5.d continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object j(Object object, Object continuation) {
        C5.d continuation2 = (C5.d)continuation;
        // Each call to j builds a fresh instance through o and runs it with Unit, so no state
        // carries over between runs.
        LoginErrorCoroutine loginErrorCoroutine = (LoginErrorCoroutine)this.o(continuation2, (c7.B_2)object);
        y5.p_2 unit = y5.p_2.a;
        loginErrorCoroutine.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object object) {
        return new LoginErrorCoroutine(this.activity, continuation);
    }

    @Override
    public final Object q(Object object) {
        H4.u0_2.H(object);
        int n = LoginActivity.ZERO;
        LoginActivity loginActivity = this.activity;
        // Loading is cleared before the message is shown.
        loginActivity.setLoading(false);
        String string2 = this.activity.getString(2131886330);
        M5.j_2.d(string2, "getString(...)");
        LoginActivity.showMessage(loginActivity, string2);
        return y5.p_2.a;
    }
}
