package app.startup;

import com.cydetec.app.activities.LoginActivity;

import kotlin.Unit;

// Shows the "waiting for account activation" status on the login screen.
public final class WaitAccountCoroutine extends E5.i_2 implements L5.n_2 {

    public final LoginActivity activity;

    public WaitAccountCoroutine(LoginActivity loginActivity, C5.d continuation) {
        super(2, continuation);
        this.activity = loginActivity;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((WaitAccountCoroutine) this.o((C5.d) obj2, (c7.B_2) obj))
                .q(Unit.INSTANCE);
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        return new WaitAccountCoroutine(activity, continuation);
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        LoginActivity loginActivity = activity;
        int i = LoginActivity.ZERO;
        // Only the status text changes. The message is in Portuguese, like the retry message on
        // the same screen.
        loginActivity.setStatusMessage("Aguardando libera\u00e7\u00e3o da conta no servidor...");
        return Unit.INSTANCE;
    }
}
