/*
 * Clears both catalog caches as a coroutine body: under CatalogCacheManager.cacheLock it nulls the
 * VOD and series caches and sets both sizes to -1, so code that takes that lock never sees one
 * cache cleared while the other is still filled.
 */
package app.startup;

import app.catalog.CatalogCacheManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearSessionCacheCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {

    public ClearSessionCacheCoroutine(int n, Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Continuation continuation = (Continuation)object2;
        // invoke makes a fresh instance through create, which ignores the scope and always passes
        // arity 2, and then runs that instance directly with Unit.
        ClearSessionCacheCoroutine clearSessionCacheCoroutine = (ClearSessionCacheCoroutine)this.create((CoroutineScope)object, continuation);
        Unit unit = Unit.INSTANCE;
        clearSessionCacheCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ClearSessionCacheCoroutine(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // throwOnFailure rethrows when the incoming result carries a failure, before any cache is
        // touched.
        ResultKt.throwOnFailure(object);
        Object object2 = CatalogCacheManager.cacheLock;
        synchronized (object2) {
            CatalogCacheManager.vodCache = null;
            CatalogCacheManager.vodCacheSize = -1;
            CatalogCacheManager.seriesCache = null;
            CatalogCacheManager.seriesCacheSize = -1;
        }
        return Unit.INSTANCE;
    }
}
