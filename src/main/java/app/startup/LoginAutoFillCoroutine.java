package app.startup;

import com.cydetec.app.activities.LoginActivity;
import com.cydetec.app.databinding.ActivityLoginBinding;

public final class LoginAutoFillCoroutine
extends E5.i_2
implements L5.n_2 {

    public final LoginActivity activity;
    public final String username;
    public final String password;
    public final String authToken;

    /**
     * The three strings are kept in user, password, token order. performLogin receives them in
     * that same order.
     */
    public LoginAutoFillCoroutine(LoginActivity loginActivity, String string2, String string3, String string4, C5.d continuation) {
        super(2, continuation);
        this.activity = loginActivity;
        this.username = string2;
        this.password = string3;
        this.authToken = string4;
    }

    @Override
    public final Object j(Object object, Object object2) {
        C5.d continuation = (C5.d)object2;
        LoginAutoFillCoroutine loginAutoFillCoroutine = (LoginAutoFillCoroutine)this.o(continuation, (c7.B_2)object);
        y5.p_2 unit = y5.p_2.a;
        loginAutoFillCoroutine.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object object) {
        // The copy carries all three captured strings, so every run uses the values given at
        // creation.
        LoginActivity loginActivity = this.activity;
        String string2 = this.username;
        String string3 = this.password;
        String string4 = this.authToken;
        return new LoginAutoFillCoroutine(loginActivity, string2, string3, string4, continuation);
    }

    @Override
    public final Object q(Object object) {
        H4.u0_2.H(object);
        LoginActivity loginActivity = this.activity;
        ActivityLoginBinding binding = loginActivity.binding;
        // This guard must come before any binding access. A null binding reports "binding" and
        // then throws.
        if (binding == null) {
            M5.j_2.k("binding");
            throw null;
        }
        binding.edtUser.setText(this.username);
        // binding is read from the field again; it relies on the null check above, with nothing
        // suspending in between.
        loginActivity.binding.edtPass.setText(this.password);
        String statusText = this.activity.getString(2131886320);
        M5.j_2.d(statusText, "getString(...)");
        loginActivity.setStatusMessage(statusText);
        LoginActivity loginActivity2 = this.activity;
        String string3 = this.username;
        String string4 = this.password;
        String string5 = this.authToken;
        boolean bl = true;
        // Both trailing flags are passed as true.
        loginActivity2.performLogin(string3, string4, string5, bl, bl);
        return y5.p_2.a;
    }
}
