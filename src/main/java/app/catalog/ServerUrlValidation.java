/*
 * Coroutine body that returns its server url when CatalogCacheManager.isPanelReachable accepts it
 * for the given context, and null otherwise. invoke builds a fresh copy through create, with the
 * same url and context, and starts it with Unit as the resumed value.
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

public final class ServerUrlValidation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String serverUrl;

    public ServerUrlValidation(String serverUrl, Context context, Continuation completion) {
        super(2, completion);

        this.serverUrl = serverUrl;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ServerUrlValidation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ServerUrlValidation(serverUrl, context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resumption with a failure is rethrown here, before any check runs; the resumed value
        // carries no other input.
        ResultKt.throwOnFailure(result);

        String url = serverUrl;

        // The reachability call runs only for a non-blank url. Either failure yields
        // null.
        if (StringsKt.isBlank(url) || !CatalogCacheManager.isPanelReachable(context, url)) {
            return null;
        }

        return url;
    }

}
