/*
 * Coroutine body that reapplies stored preferences through ApiClient on a LoginActivity, then
 * refreshes the login background and restarts the logo animation. invoke builds a fresh copy
 * through create and runs it once with Unit, ignoring what invokeSuspend returns. Each launch
 * therefore works on its own instance, and the copies share only the activity reference.
 */
package app.startup;

import app.api.ApiClient;
import com.cydetec.app.activities.LoginActivity;
import com.cydetec.app.databinding.ActivityLoginBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoginAnimationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginActivity activity;

    public LoginAnimationTask(LoginActivity loginActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoginAnimationTask loginAnimationTask = (LoginAnimationTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loginAnimationTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginAnimationTask(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Preferences are applied before the views are touched, so the background refresh and logo
        // restart run after the new settings are in place.
        ApiClient.INSTANCE.applyPreferences(this.activity);
        LoginActivity loginActivity = this.activity;
        ActivityLoginBinding activityLoginBinding = loginActivity.binding;
        // binding is read and checked separately for each view. If it was never assigned, the
        // Kotlin helper throws, so this body must run only after the activity has set up its
        // binding.
        if (activityLoginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityLoginBinding.loginBackground.refresh();
        ActivityLoginBinding activityLoginBinding2 = loginActivity.binding;
        if (activityLoginBinding2 != null) {
            activityLoginBinding2.logo.restartAnimation();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
