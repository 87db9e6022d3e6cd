/*
 * Coroutine body that only sets the LoginActivity's status message to a resource string; it
 * neither changes the loading state nor starts a login. LoginCredentialsTask uses the same
 * resource id for its status message. invoke runs a fresh copy from create once and returns Unit.
 */
package app.startup;

import com.cydetec.app.activities.LoginActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoginFailureTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginActivity activity;

    public LoginFailureTask(LoginActivity loginActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoginFailureTask loginFailureTask = (LoginFailureTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loginFailureTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginFailureTask(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LoginActivity loginActivity = this.activity;
        // The string is looked up on every run rather than kept, so it matches the current
        // configuration.
        String string = loginActivity.getString(2131886320);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        loginActivity.setStatusMessage(string);
        return Unit.INSTANCE;
    }
}
