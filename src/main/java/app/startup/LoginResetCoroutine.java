package app.startup;

import com.cydetec.app.activities.LoginActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Body identical to LoginErrorCoroutine. A change made to one does not reach the other.
 */
public final class LoginResetCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {

    public final LoginActivity activity;

    public LoginResetCoroutine(LoginActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Continuation continuation = (Continuation) object2;
        LoginResetCoroutine loginResetCoroutine = (LoginResetCoroutine)this.create((CoroutineScope) object, continuation);
        Unit unit = Unit.INSTANCE;
        loginResetCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new LoginResetCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        int n = LoginActivity.ZERO;
        LoginActivity loginActivity = this.activity;
        loginActivity.setLoading(false);
        String string2 = this.activity.getString(2131886330);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        loginActivity.showMessage(string2);
        return Unit.INSTANCE;
    }
}
