/*
 * Reports a failed login on the activity: it turns off the loading state and then shows a message
 * taken from string resources through LoginActivity.showMessage.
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

public final class LoginErrorCoroutine extends SuspendLambda
implements Function2<Object, Object, Object> {

    public final LoginActivity activity;

    /**
     * The activity is the only captured state, and create passes it on to each new instance.
     */
    public LoginErrorCoroutine(LoginActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        Continuation continuation2 = (Continuation) continuation;
        // Each call to invoke builds a fresh instance through create and runs it with Unit, so no state
        // carries over between runs.
        LoginErrorCoroutine loginErrorCoroutine = (LoginErrorCoroutine)this.create((CoroutineScope) object, continuation2);
        Unit unit = Unit.INSTANCE;
        loginErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new LoginErrorCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // throwOnFailure rethrows a failed incoming result before the loading state is touched.
        ResultKt.throwOnFailure(object);
        int n = LoginActivity.ZERO;
        LoginActivity loginActivity = this.activity;
        loginActivity.setLoading(false);
        String string2 = this.activity.getString(2131886330);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        LoginActivity.showMessage(loginActivity, string2);
        return Unit.INSTANCE;
    }
}
