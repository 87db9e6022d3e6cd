/*
 * Coroutine body that returns its stored username string unchanged when it is non-blank and
 * CatalogCacheManager.isPanelReachable accepts it with the given context, and null in every other
 * case. Each invoke builds a new instance through create, copying username and context, and runs
 * it with Unit as the resumed value.
 */
package app.catalog;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ValidateUsername extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String username;

    public ValidateUsername(String username, Context context, Continuation completion) {
        super(2, completion);

        this.username = username;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ValidateUsername) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ValidateUsername(username, context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumption is rethrown here before any check runs.
        ResultKt.throwOnFailure(result);
        
        String value = username;
        
        // The same checks as for a server URL are applied to the username value. The reachability
        // call is skipped when the value is blank.
        if (StringsKt.isBlank(value) || !CatalogCacheManager.isPanelReachable(context, value)) {
            return null;
        }

        // Returned untrimmed: isBlank rejects only all-whitespace values, so " bob" comes back
        // with its leading space.
        return value;
    }

}
