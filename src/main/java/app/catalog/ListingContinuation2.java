package app.catalog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine state for CatalogCacheManager.loadStoredCredentials. The sign bit set on label marks a
 * resumed call.
 */
public final class ListingContinuation2 extends ContinuationImpl {
    public final CatalogCacheManager owner;
    public Object result;
    public int label;

    public ListingContinuation2(CatalogCacheManager listingRepository, Continuation continuation) {
        super(continuation);
        this.owner = listingRepository;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadStoredCredentials(null, this);
    }
}
