package app.startup;

import app.api.ApiClient;
import com.cydetec.app.activities.LoginActivity;
import com.cydetec.app.databinding.ActivityLoginBinding;

public final class LoginAnimationTask extends E5.i_2 implements L5.n_2 {
    public final LoginActivity activity;

    public LoginAnimationTask(LoginActivity loginActivity, C5.d continuation) {
        super(2, continuation);
        this.activity = loginActivity;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        LoginAnimationTask loginAnimationTask = (LoginAnimationTask) o((C5.d) obj2, (c7.B_2) obj);
        y5.p_2 unit = y5.p_2.a;
        loginAnimationTask.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        return new LoginAnimationTask(this.activity, continuation);
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        // Preferences are applied first. If the binding is missing after that, the exception
        // leaves the preferences applied but no animation started.
        ApiClient.INSTANCE.applyPreferences(this.activity);
        LoginActivity loginActivity = this.activity;
        ActivityLoginBinding activityLoginBinding = loginActivity.binding;
        if (activityLoginBinding == null) {
            M5.j_2.k("binding");
            throw null;
        }
        activityLoginBinding.loginBackground.c();
        // The binding is read again rather than reused. If this second read finds it null, it
        // throws after the background animation has already started.
        ActivityLoginBinding activityLoginBinding2 = loginActivity.binding;
        if (activityLoginBinding2 != null) {
            activityLoginBinding2.logo.d();
            return y5.p_2.a;
        }
        M5.j_2.k("binding");
        throw null;
    }
}
