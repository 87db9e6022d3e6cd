/*
 * A one-shot coroutine body bound to a LoginActivity: invoke builds a fresh copy through create
 * and runs invokeSuspend at once with Unit, so it never suspends. The preferences edit finishes
 * before currentUser is cleared.
 */
package app.startup;

import com.cydetec.app.activities.LoginActivity;

import kotlin.Unit;

import app.catalog.SessionState;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Removes the stored expiry dates and forgets the current session user.
public final class ClearPrefsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LoginActivity activity;

    public ClearPrefsCoroutine(LoginActivity loginActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearPrefsCoroutine) this.create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearPrefsCoroutine(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LoginActivity loginActivity = activity;
        // Both keys are removed in one editor, so they are written together. commit() writes
        // synchronously before the next line runs, and mode 0 is MODE_PRIVATE.
        loginActivity.getSharedPreferences("UnitVPrefs", 0).edit().remove("EXP_DATE").remove("EXP_DATE_USER").commit();
        SessionState.currentUser = null;
        return Unit.INSTANCE;
    }
}
