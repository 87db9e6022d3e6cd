/*
 * Its fields hold values for LoginActivity.loginUser across suspension points; invokeSuspend
 * stores the incoming result and calls loginUser again with null and false arguments, passing
 * itself as the continuation.
 */
package app.startup;

import com.cydetec.app.activities.LoginActivity;

import app.api.ApiService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {

    public final LoginActivity activity;
    public String email;
    public boolean rememberMe;
    public ApiService session;
    public Object result;
    public String token;
    public int continuationState;
    public Object spilledValue;
    public String password;

    public LoginContinuation(LoginActivity loginActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = loginActivity;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.continuationState |= Integer.MIN_VALUE;
        // Whatever loginUser returns is passed back unchanged.
        return LoginActivity.loginUser(this.activity, null, null, null, false, this);
    }
}
