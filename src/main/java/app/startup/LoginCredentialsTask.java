package app.startup;

import app.catalog.RegisterTestResult;
import com.cydetec.app.activities.LoginActivity;
import com.cydetec.app.databinding.ActivityLoginBinding;

/**
 * Fills the login form with the given credentials and logs in against the request's server URL.
 * request must be non-null, because its serverUrl is read without a check.
 */
public final class LoginCredentialsTask extends E5.i_2 implements L5.n_2 {
    public final LoginActivity activity;
    public final String username;
    public final String password;
    public final RegisterTestResult request;

    public LoginCredentialsTask(LoginActivity loginActivity, String username, String password, RegisterTestResult registerTestResult, C5.d continuation) {
        super(2, continuation);
        this.activity = loginActivity;
        this.username = username;
        this.password = password;
        this.request = registerTestResult;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        LoginCredentialsTask loginCredentialsTask = (LoginCredentialsTask) o((C5.d) obj2, (c7.B_2) obj);
        y5.p_2 unit = y5.p_2.a;
        loginCredentialsTask.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        return new LoginCredentialsTask(this.activity, this.username, this.password, this.request, continuation);
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        LoginActivity loginActivity = this.activity;
        // A null binding throws. The second check can fail after the user field has already been
        // set.
        ActivityLoginBinding activityLoginBinding = loginActivity.binding;
        if (activityLoginBinding == null) {
            M5.j_2.k("binding");
            throw null;
        }
        // Fields are set before performLogin, so the visible values match the ones sent.
        activityLoginBinding.edtUser.setText(this.username);
        ActivityLoginBinding activityLoginBinding2 = loginActivity.binding;
        if (activityLoginBinding2 == null) {
            M5.j_2.k("binding");
            throw null;
        }
        activityLoginBinding2.edtPass.setText(this.password);
        String string = loginActivity.getString(2131886320);
        M5.j_2.d(string, "getString(...)");
        loginActivity.setStatusMessage(string);
        String serverUrl = this.request.serverUrl;
        this.activity.performLogin(this.username, this.password, serverUrl, true, true);
        return y5.p_2.a;
    }
}
