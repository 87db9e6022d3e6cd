package app.startup;

import app.catalog.CatalogCacheManager;

/**
 * Body identical to ClearCacheCoroutine. It resets the same four fields under the same lock.
 */
public final class ClearSessionCacheCoroutine
extends E5.i_2
implements L5.n_2 {

    public ClearSessionCacheCoroutine(int n, C5.d continuation) {
        super(n, continuation);
    }

    @Override
    public final Object j(Object object, Object object2) {
        C5.d continuation = (C5.d)object2;
        ClearSessionCacheCoroutine clearSessionCacheCoroutine = (ClearSessionCacheCoroutine)this.o(continuation, (c7.B_2)object);
        y5.p_2 unit = y5.p_2.a;
        clearSessionCacheCoroutine.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object object) {
        // The copy always uses arity 2, whatever n the original was given.
        return new ClearSessionCacheCoroutine(2, continuation);
    }

    @Override
    public final Object q(Object object) {
        H4.u0_2.H(object);
        Object object2 = CatalogCacheManager.cacheLock;
        synchronized (object2) {
            CatalogCacheManager.vodCache = null;
            // vodCacheSize goes to -1 together with vodCache going to null.
            CatalogCacheManager.vodCacheSize = -1;
            CatalogCacheManager.seriesCache = null;
            // seriesCacheSize goes to -1 together with seriesCache going to null.
            CatalogCacheManager.seriesCacheSize = -1;
        }
        return y5.p_2.a;
    }
}
