/*
 * Fills the login form with stored credentials and starts a login with them on the activity. The
 * username and password go into the two input fields, and a status message from string resources
 * is shown. performLogin then receives the username, password and auth token, with both flags
 * true.
 */
package app.startup;

import com.cydetec.app.activities.LoginActivity;
import com.cydetec.app.databinding.ActivityLoginBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoginAutoFillCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {

    public final LoginActivity activity;
    public final String username;
    public final String password;
    public final String authToken;

    /**
     * The constructor fixes arity at 2 and keeps the activity and the three strings; create copies
     * them into a new instance, so every run starts from the same inputs.
     */
    public LoginAutoFillCoroutine(LoginActivity loginActivity, String string2, String string3, String string4, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
        this.username = string2;
        this.password = string3;
        this.authToken = string4;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Continuation continuation = (Continuation) object2;
        LoginAutoFillCoroutine loginAutoFillCoroutine = (LoginAutoFillCoroutine)this.create((CoroutineScope) object, continuation);
        Unit unit = Unit.INSTANCE;
        loginAutoFillCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        LoginActivity loginActivity = this.activity;
        String string2 = this.username;
        String string3 = this.password;
        String string4 = this.authToken;
        return new LoginAutoFillCoroutine(loginActivity, string2, string3, string4, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        LoginActivity loginActivity = this.activity;
        ActivityLoginBinding binding = loginActivity.binding;
        // If the binding was never set, this throws UninitializedPropertyAccessException before
        // any field is filled or any login starts.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.edtUser.setText(this.username);
        loginActivity.binding.edtPass.setText(this.password);
        // The status message is set before performLogin is called.
        String statusText = this.activity.getString(2131886320);
        Intrinsics.checkNotNullExpressionValue(statusText, "getString(...)");
        loginActivity.setStatusMessage(statusText);
        LoginActivity loginActivity2 = this.activity;
        String string3 = this.username;
        String string4 = this.password;
        String string5 = this.authToken;
        boolean bl = true;
        // Both trailing booleans are passed as true from the same local.
        loginActivity2.performLogin(string3, string4, string5, bl, bl);
        return Unit.INSTANCE;
    }
}
