package app.startup;

import com.cydetec.app.activities.LoginActivity;

/**
 * Reports a failure only through the status text from a string resource. Unlike the retry and
 * connection error tasks, it does not call setLoading(false).
 */
public final class LoginFailureTask extends E5.i_2 implements L5.n_2 {
    public final LoginActivity activity;

    public LoginFailureTask(LoginActivity loginActivity, C5.d continuation) {
        super(2, continuation);
        this.activity = loginActivity;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        // j runs the copy that o makes for the given continuation, not this instance.
        LoginFailureTask loginFailureTask = (LoginFailureTask) o((C5.d) obj2, (c7.B_2) obj);
        y5.p_2 unit = y5.p_2.a;
        loginFailureTask.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        return new LoginFailureTask(this.activity, continuation);
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        LoginActivity loginActivity = this.activity;
        String string = loginActivity.getString(2131886320);
        M5.j_2.d(string, "getString(...)");
        loginActivity.setStatusMessage(string);
        return y5.p_2.a;
    }
}
