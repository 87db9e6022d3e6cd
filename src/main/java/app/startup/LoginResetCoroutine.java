/*
 * Turns off the activity's loading state and shows a message from string resources. It runs as a
 * coroutine body: j builds a fresh instance through o and invokes q with the unit value.
 */
package app.startup;

import com.cydetec.app.activities.LoginActivity;

public final class LoginResetCoroutine
extends E5.i_2
implements L5.n_2 {

    public final LoginActivity activity;

    public LoginResetCoroutine(LoginActivity activity, C5.d continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object j(Object object, Object object2) {
        C5.d continuation = (C5.d)object2;
        LoginResetCoroutine loginResetCoroutine = (LoginResetCoroutine)this.o(continuation, (c7.B_2)object);
        y5.p_2 unit = y5.p_2.a;
        loginResetCoroutine.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object object) {
        return new LoginResetCoroutine(this.activity, continuation);
    }

    @Override
    public final Object q(Object object) {
        // This call receives the incoming result and runs before the activity is touched.
        H4.u0_2.H(object);
        int n = LoginActivity.ZERO;
        LoginActivity loginActivity = this.activity;
        loginActivity.setLoading(false);
        String string2 = this.activity.getString(2131886330);
        M5.j_2.d(string2, "getString(...)");
        LoginActivity.showMessage(loginActivity, string2);
        return y5.p_2.a;
    }
}
