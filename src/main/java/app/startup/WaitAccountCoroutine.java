/*
 * A coroutine body bound to a LoginActivity. create makes a fresh copy for the same activity, and
 * invoke runs it at once with Unit, so the status text is set within that call.
 */
package app.startup;

import com.cydetec.app.activities.LoginActivity;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Shows the "waiting for account activation" status on the login screen.
public final class WaitAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LoginActivity activity;

    public WaitAccountCoroutine(LoginActivity loginActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WaitAccountCoroutine) this.create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WaitAccountCoroutine(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows a failure handed in as the result, so the status line is only
        // updated on a normal start.
        ResultKt.throwOnFailure(obj);
        LoginActivity loginActivity = activity;
        int i = LoginActivity.ZERO;
        loginActivity.setStatusMessage("Aguardando libera\u00e7\u00e3o da conta no servidor...");
        return Unit.INSTANCE;
    }
}
