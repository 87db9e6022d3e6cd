/*
 * Coroutine body that signs in with a username and password it was given, reading the server URL
 * from a RegisterTestResult. It writes both values into the login fields, posts a status message,
 * then calls performLogin on the same activity. All four inputs sit in final fields and are copied
 * unchanged into each instance that create makes, so every run uses the same data.
 */
package app.startup;

import app.catalog.RegisterTestResult;
import com.cydetec.app.activities.LoginActivity;
import com.cydetec.app.databinding.ActivityLoginBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoginCredentialsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginActivity activity;
    public final String username;
    public final String password;
    public final RegisterTestResult request;

    public LoginCredentialsTask(LoginActivity loginActivity, String username, String password, RegisterTestResult registerTestResult, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
        this.username = username;
        this.password = password;
        this.request = registerTestResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoginCredentialsTask loginCredentialsTask = (LoginCredentialsTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loginCredentialsTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginCredentialsTask(this.activity, this.username, this.password, this.request, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LoginActivity loginActivity = this.activity;
        ActivityLoginBinding activityLoginBinding = loginActivity.binding;
        if (activityLoginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The fields are filled before performLogin, so the screen shows the credentials in use.
        // binding is re-read and re-checked for each field and throws if it was never assigned.
        activityLoginBinding.edtUser.setText(this.username);
        ActivityLoginBinding activityLoginBinding2 = loginActivity.binding;
        if (activityLoginBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityLoginBinding2.edtPass.setText(this.password);
        String string = loginActivity.getString(2131886320);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        loginActivity.setStatusMessage(string);
        // Unlike LoginAutoFillTask, the URL is passed on with no scheme check, and performLogin
        // gets true for both trailing flags.
        String serverUrl = this.request.serverUrl;
        this.activity.performLogin(this.username, this.password, serverUrl, true, true);
        return Unit.INSTANCE;
    }
}
