/*
 * Drops the VOD and series catalog caches and sets both sizes to -1 while holding the shared cache
 * lock, so readers holding the same lock see all four fields change together.
 */
package app.startup;

import app.catalog.CatalogCacheManager;

public final class ClearCacheCoroutine
extends E5.i_2
implements L5.n_2 {

    public ClearCacheCoroutine(int n, C5.d continuation) {
        super(n, continuation);
    }

    @Override
    public final Object j(Object object, Object object2) {
        C5.d continuation = (C5.d)object2;
        // j builds a new instance through o, which ignores its second argument, and runs that
        // instance's body with the unit value.
        ClearCacheCoroutine clearCacheCoroutine = (ClearCacheCoroutine)this.o(continuation, (c7.B_2)object);
        y5.p_2 unit = y5.p_2.a;
        clearCacheCoroutine.q(unit);
        return unit;
    }

    @Override
    public final C5.d o(C5.d continuation, Object object) {
        return new ClearCacheCoroutine(2, continuation);
    }

    @Override
    public final Object q(Object object) {
        H4.u0_2.H(object);
        Object object2 = CatalogCacheManager.cacheLock;
        synchronized (object2) {
            CatalogCacheManager.vodCache = null;
            CatalogCacheManager.vodCacheSize = -1;
            CatalogCacheManager.seriesCache = null;
            CatalogCacheManager.seriesCacheSize = -1;
        }
        return y5.p_2.a;
    }
}
