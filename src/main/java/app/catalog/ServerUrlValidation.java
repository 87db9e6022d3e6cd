package app.catalog;

import android.content.Context;

import C5.Continuation;
import E5.SuspendLambda;
import L5.Function2;
import a7.StringsKt;
import c7.CoroutineScope;
import y5.Unit;

/**
 * Coroutine body that yields serverUrl unchanged when it passes both checks, otherwise null.
 */
public final class ServerUrlValidation extends SuspendLambda implements Function2 {
    public final Context context;
    public final String serverUrl;

    public ServerUrlValidation(String serverUrl, Context context, Continuation completion) {
        super(2, completion);

        this.serverUrl = serverUrl;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance, so concurrent runs never share continuation state.
        return ((ServerUrlValidation) o((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(Continuation completion, Object value) {
        return new ServerUrlValidation(serverUrl, context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.u0_2.H(result);

        String url = serverUrl;

        // The reachability call runs only after StringsKt.f0 returns false. Either failure yields
        // null.
        if (StringsKt.f0(url) || !CatalogCacheManager.isServerReachable(context, url)) {
            return null;
        }

        return url;
    }

}
