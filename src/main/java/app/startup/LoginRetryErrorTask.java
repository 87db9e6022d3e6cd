/*
 * Same steps and message resource as LoginConnectionErrorTask: q takes the LoginActivity out of
 * loading and then shows the message through showMessage. j builds a new instance through o, runs
 * q on it and returns the value it passed in, ignoring what q returns. Note that o takes the
 * continuation first and the other argument second.
 */
package app.startup;

import com.cydetec.app.activities.LoginActivity;

public final class LoginRetryErrorTask extends E5.i_2 implements L5.n_2 {
    public final LoginActivity activity;

    public LoginRetryErrorTask(LoginActivity loginActivity, C5.d continuation) {
        super(2, continuation);
        this.activity = loginActivity;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        LoginRetryErrorTask loginRetryErrorTask = (LoginRetryErrorTask) o((C5.d) obj2, (c7.B_2) obj);
        y5.p_2 unit = y5.p_2.a;
        loginRetryErrorTask.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        return new LoginRetryErrorTask(this.activity, continuation);
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        int zero = LoginActivity.ZERO;
        LoginActivity loginActivity = this.activity;
        loginActivity.setLoading(false);
        String string = loginActivity.getString(2131886330);
        M5.j_2.d(string, "getString(...)");
        LoginActivity.showMessage(loginActivity, string);
        return y5.p_2.a;
    }
}
