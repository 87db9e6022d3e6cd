package app.startup;

import app.catalog.CatalogCacheManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {

    public ClearCacheCoroutine(int n, Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Continuation continuation = (Continuation)object2;
        ClearCacheCoroutine clearCacheCoroutine = (ClearCacheCoroutine)this.create((CoroutineScope)object, continuation);
        Unit unit = Unit.INSTANCE;
        clearCacheCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // The copy always uses arity 2, whatever n the original was given.
        return new ClearCacheCoroutine(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        Object object2 = CatalogCacheManager.cacheLock;
        // Both caches and both sizes are reset under cacheLock. Code that also locks on cacheLock
        // never sees only one of them cleared.
        synchronized (object2) {
            CatalogCacheManager.vodCache = null;
            // Each size goes to -1 together with its cache going to null.
            CatalogCacheManager.vodCacheSize = -1;
            CatalogCacheManager.seriesCache = null;
            CatalogCacheManager.seriesCacheSize = -1;
        }
        return Unit.INSTANCE;
    }
}
