/*
 * A coroutine body that writes one retry status line. create copies the activity, attempt and
 * maximum into a fresh instance, and invoke runs it at once with Unit.
 */
package app.startup;

import com.cydetec.app.activities.LoginActivity;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Shows the login retry progress ("attempt/max") on the login screen.
public final class LoginRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LoginActivity activity;

    public final int attempt;
    public final int maxAttempts;

    public LoginRetryCoroutine(LoginActivity loginActivity, int attempt, int maxAttempts, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginRetryCoroutine) this.create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = attempt;
        int i2 = maxAttempts;
        return new LoginRetryCoroutine(activity, i, i2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows a failure passed in as the result before any UI is touched.
        ResultKt.throwOnFailure(obj);
        // attempt is shown plus one while maxAttempts is shown as is. So attempt 0 with
        // maxAttempts 3 gives "(1/3)", and attempt 2 gives "(3/3)".
        String msg = "Nova tentativa de login (" + (attempt + 1) + "/" + maxAttempts + ")...";
        int i = LoginActivity.ZERO;
        activity.setStatusMessage(msg);
        return Unit.INSTANCE;
    }
}
