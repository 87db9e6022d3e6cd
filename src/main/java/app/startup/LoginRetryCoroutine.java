package app.startup;

import com.cydetec.app.activities.LoginActivity;

import kotlin.Unit;

// Shows the login retry progress ("attempt/max") on the login screen.
public final class LoginRetryCoroutine extends E5.i_2 implements L5.n_2 {

    public final LoginActivity activity;

    public final int attempt;
    public final int maxAttempts;

    /**
     * Only updates the status text. attempt and maxAttempts are copied unchanged into each new
     * instance.
     */
    public LoginRetryCoroutine(LoginActivity loginActivity, int attempt, int maxAttempts, C5.d continuation) {
        super(2, continuation);
        this.activity = loginActivity;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((LoginRetryCoroutine) this.o((C5.d) obj2, (c7.B_2) obj))
                .q(Unit.INSTANCE);
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        int i = attempt;
        int i2 = maxAttempts;
        return new LoginRetryCoroutine(activity, i, i2, continuation);
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        // attempt is shown one-based, so attempt 0 with maxAttempts 3 shows "(1/3)".
        String msg = "Nova tentativa de login (" + (attempt + 1) + "/" + maxAttempts + ")...";
        int i = LoginActivity.ZERO;
        activity.setStatusMessage(msg);
        return Unit.INSTANCE;
    }
}
