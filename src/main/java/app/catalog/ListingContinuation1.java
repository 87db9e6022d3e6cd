package app.catalog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine state for CatalogCacheManager.buildSupportMessage. The fields hold locals across
 * suspension, and the sign bit on label marks a resume.
 */
public final class ListingContinuation1 extends ContinuationImpl {
    public String cachedValue;
    public Object key;
    public final CatalogCacheManager owner;
    public Object result;
    public CatalogCacheManager repository;
    public int label;

    public ListingContinuation1(CatalogCacheManager listingRepository, Continuation continuation) {
        super(continuation);
        this.owner = listingRepository;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildSupportMessage(null, this);
    }
}
