package app.catalog;

import android.content.Context;

import C5.Continuation;
import E5.SuspendLambda;
import L5.Function2;
import a7.StringsKt;
import c7.CoroutineScope;
import y5.Unit;

/**
 * Coroutine body that yields username when it passes both checks, otherwise null.
 */
public final class ValidateUsername extends SuspendLambda implements Function2 {
    public final Context context;
    public final String username;

    public ValidateUsername(String username, Context context, Continuation completion) {
        super(2, completion);

        this.username = username;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ValidateUsername) o((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(Continuation completion, Object value) {
        return new ValidateUsername(username, context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.u0_2.H(result);
        
        String value = username;
        
        // The same checks as for a server URL are applied to the username value. The reachability
        // call is skipped when StringsKt.f0 returns true.
        if (StringsKt.f0(value) || !CatalogCacheManager.isServerReachable(context, value)) {
            return null;
        }

        return value;
    }

}
