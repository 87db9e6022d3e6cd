/*
 * Coroutine body that ends a login attempt after a connection error. It takes the LoginActivity
 * out of its loading state and then shows a resource string through LoginActivity.showMessage.
 * invoke builds a new instance through create, runs it once with Unit and returns Unit whatever
 * invokeSuspend returns.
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

public final class LoginConnectionErrorTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginActivity activity;

    public LoginConnectionErrorTask(LoginActivity loginActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoginConnectionErrorTask loginConnectionErrorTask = (LoginConnectionErrorTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loginConnectionErrorTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginConnectionErrorTask(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int zero = LoginActivity.ZERO;
        LoginActivity loginActivity = this.activity;
        // Clears loading first, then shows the message.
        loginActivity.setLoading(false);
        // getString resolves the message from resources each time it runs, so the text follows the
        // current locale. The Kotlin check only guards against a null platform return.
        String string = loginActivity.getString(2131886330);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        LoginActivity.showMessage(loginActivity, string);
        return Unit.INSTANCE;
    }
}
