/*
 * Coroutine body that tries to sign in automatically with saved panel credentials and falls back
 * to a manual state when it cannot. When the credentials are usable, it fills the user and
 * password fields, shows a status message and calls performLogin. Otherwise it switches loading
 * off and shows a toast. create copies the credentials and activity into a new instance, and
 * invoke runs that instance once with Unit.
 */
package app.startup;

import app.catalog.AppHelpers;
import app.catalog.PanelDeviceCredentials;
import com.cydetec.app.activities.LoginActivity;
import com.cydetec.app.databinding.ActivityLoginBinding;

import java.util.Locale;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class LoginAutoFillTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PanelDeviceCredentials credentials;
    public final LoginActivity activity;

    public LoginAutoFillTask(PanelDeviceCredentials panelDeviceCredentials, LoginActivity loginActivity, Continuation continuation) {
        super(2, continuation);
        this.credentials = panelDeviceCredentials;
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoginAutoFillTask loginAutoFillTask = (LoginAutoFillTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loginAutoFillTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginAutoFillTask(this.credentials, this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LoginActivity loginActivity = this.activity;
        PanelDeviceCredentials panelDeviceCredentials = this.credentials;
        if (panelDeviceCredentials != null) {
            String password = panelDeviceCredentials.password;
            if (!StringsKt.isBlank(password)) {
                int zero = LoginActivity.ZERO;
                String serverUrl = panelDeviceCredentials.serverUrl;
                String lowerCase = StringsKt.trim(serverUrl).toString().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                if (StringsKt.startsWith(lowerCase, "http://", false) || StringsKt.startsWith(lowerCase, "https://", false)) {
                    ActivityLoginBinding activityLoginBinding = loginActivity.binding;
                    if (activityLoginBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String username = panelDeviceCredentials.username;
                    activityLoginBinding.edtUser.setText(username);
                    ActivityLoginBinding activityLoginBinding2 = loginActivity.binding;
                    if (activityLoginBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityLoginBinding2.edtPass.setText(password);
                    String string = loginActivity.getString(2131886334);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    loginActivity.setStatusMessage(string);
                    // Passes false as the fourth argument where LoginCredentialsTask passes true;
                    // the fifth argument is true in both.
                    loginActivity.performLogin(username, password, serverUrl, false, true);
                    return Unit.INSTANCE;
                }
            }
        }
        // Fallback for null credentials, a blank password or a URL without an http or https
        // scheme: loading is switched off and a toast is shown instead of a login attempt.
        int zero1 = LoginActivity.ZERO;
        loginActivity.setLoading(false);
        AppHelpers.makeToast(loginActivity, loginActivity.getString(2131886331), 1).show();
        return Unit.INSTANCE;
    }
}
