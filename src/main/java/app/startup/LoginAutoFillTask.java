package app.startup;

import app.catalog.AppHelpers;
import app.catalog.PanelDeviceCredentials;
import com.cydetec.app.activities.LoginActivity;
import com.cydetec.app.databinding.ActivityLoginBinding;

import java.util.Locale;

public final class LoginAutoFillTask extends E5.i_2 implements L5.n_2 {
    public final PanelDeviceCredentials credentials;
    public final LoginActivity activity;

    public LoginAutoFillTask(PanelDeviceCredentials panelDeviceCredentials, LoginActivity loginActivity, C5.d continuation) {
        super(2, continuation);
        this.credentials = panelDeviceCredentials;
        this.activity = loginActivity;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        LoginAutoFillTask loginAutoFillTask = (LoginAutoFillTask) o((C5.d) obj2, (c7.B_2) obj);
        y5.p_2 unit = y5.p_2.a;
        loginAutoFillTask.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        return new LoginAutoFillTask(this.credentials, this.activity, continuation);
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        LoginActivity loginActivity = this.activity;
        PanelDeviceCredentials panelDeviceCredentials = this.credentials;
        if (panelDeviceCredentials != null) {
            String password = panelDeviceCredentials.password;
            if (!a7.i_2.f0(password)) {
                int zero = LoginActivity.ZERO;
                String serverUrl = panelDeviceCredentials.serverUrl;
                String lowerCase = a7.i_2.s0(serverUrl).toString().toLowerCase(Locale.ROOT);
                M5.j_2.d(lowerCase, "toLowerCase(...)");
                if (a7.p_2.U(lowerCase, "http://", false) || a7.p_2.U(lowerCase, "https://", false)) {
                    ActivityLoginBinding activityLoginBinding = loginActivity.binding;
                    if (activityLoginBinding == null) {
                        M5.j_2.k("binding");
                        throw null;
                    }
                    String username = panelDeviceCredentials.username;
                    // The form is filled before logging in, so the screen shows the credentials
                    // being used.
                    activityLoginBinding.edtUser.setText(username);
                    ActivityLoginBinding activityLoginBinding2 = loginActivity.binding;
                    if (activityLoginBinding2 == null) {
                        M5.j_2.k("binding");
                        throw null;
                    }
                    activityLoginBinding2.edtPass.setText(password);
                    String string = loginActivity.getString(2131886334);
                    M5.j_2.d(string, "getString(...)");
                    loginActivity.setStatusMessage(string);
                    LoginActivity.performLoginWithDefaults(loginActivity, username, password, serverUrl, 8);
                    return y5.p_2.a;
                }
            }
        }
        // Reached for every rejected case, not only for null credentials.
        int zero1 = LoginActivity.ZERO;
        loginActivity.setLoading(false);
        AppHelpers.makeToast(loginActivity, loginActivity.getString(2131886331), 1).d0();
        return y5.p_2.a;
    }
}
