/*
 * Coroutine body run after a successful login. It shows a fixed success status on the
 * LoginActivity and, if that activity is still alive, starts MainActivity with intent flags set.
 * invoke runs a fresh copy from create once and returns Unit.
 */
package app.startup;

import android.content.Intent;
import com.cydetec.app.activities.LoginActivity;
import com.cydetec.app.activities.MainActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoginSuccessTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginActivity activity;

    public LoginSuccessTask(LoginActivity loginActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoginSuccessTask loginSuccessTask = (LoginSuccessTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loginSuccessTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginSuccessTask(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int zero = LoginActivity.ZERO;
        LoginActivity loginActivity = this.activity;
        loginActivity.setStatusMessage("Login realizado com sucesso!");
        // If the activity is finishing or already destroyed, no new screen is started and only the
        // status text changes. This task never calls finish on the activity.
        if (!loginActivity.isFinishing() && !loginActivity.isDestroyed()) {
            Intent intent = new Intent(loginActivity, MainActivity.class);
            intent.setFlags(268468224);
            loginActivity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
