package app.catalog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine state for CatalogCacheManager.applyUserExpiry. timestamp is kept across suspension, and
 * the sign bit on label marks a resume.
 */
public final class ListingContinuation4 extends ContinuationImpl {
    public final CatalogCacheManager owner;
    public Object result;
    public Long timestamp;
    public int label;

    public ListingContinuation4(CatalogCacheManager listingRepository, Continuation continuation) {
        super(continuation);
        this.owner = listingRepository;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyUserExpiry(null, null, null, this);
    }
}
