package app.startup;

import com.cydetec.app.activities.LoginActivity;

import kotlin.Unit;

import app.catalog.SessionState;

// Removes the stored expiry dates and forgets the current session user.
public final class ClearPrefsCoroutine extends E5.i_2 implements L5.n_2 {

    public final LoginActivity activity;

    public ClearPrefsCoroutine(LoginActivity loginActivity, C5.d continuation) {
        super(2, continuation);
        this.activity = loginActivity;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((ClearPrefsCoroutine) this.o((C5.d) obj2, (c7.B_2) obj))
                .q(Unit.INSTANCE);
    }

    @Override
    public final C5.d o(C5.d continuation, Object obj) {
        return new ClearPrefsCoroutine(activity, continuation);
    }

    @Override
    public final Object q(Object obj) {
        H4.u0_2.H(obj);
        LoginActivity loginActivity = activity;
        // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so both keys are removed before
        // the session user is cleared.
        loginActivity.getSharedPreferences("UnitVPrefs", 0).edit().remove("EXP_DATE").remove("EXP_DATE_USER").commit();
        SessionState.currentUser = null;
        return Unit.INSTANCE;
    }
}
