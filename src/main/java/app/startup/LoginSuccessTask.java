package app.startup;

import android.content.Intent;
import com.cydetec.app.activities.LoginActivity;
import com.cydetec.app.activities.MainActivity;

public final class LoginSuccessTask extends E5.i_2 implements L5.n_2 {
    public final LoginActivity activity;

    public LoginSuccessTask(LoginActivity loginActivity, C5.d continuation) {
        super(2, continuation);
        this.activity = loginActivity;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        LoginSuccessTask loginSuccessTask = (LoginSuccessTask) o((C5.d) obj2, (c7.B_2) obj);
        y5.p_2 unit = y5.p_2.a;
        loginSuccessTask.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        return new LoginSuccessTask(this.activity, continuation);
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        int zero = LoginActivity.ZERO;
        LoginActivity loginActivity = this.activity;
        // The status text is set even when navigation is skipped below.
        loginActivity.setStatusMessage("Login realizado com sucesso!");
        // Nothing is started from a finishing or destroyed activity, so in that case only the
        // status text changes.
        if (!loginActivity.isFinishing() && !loginActivity.isDestroyed()) {
            Intent intent = new Intent(loginActivity, MainActivity.class);
            // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK (0x10000000 +
            // 0x8000). Back therefore cannot return to the login screen.
            intent.setFlags(268468224);
            loginActivity.startActivity(intent);
        }
        return y5.p_2.a;
    }
}
