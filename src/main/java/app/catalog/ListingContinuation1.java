package app.catalog;

/**
 * Coroutine state for ListingRepository.buildSupportMessage. The fields hold locals across
 * suspension, and the sign bit on label marks a resume.
 */
public final class ListingContinuation1 extends E5.ContinuationImpl {
    public String cachedValue;
    public Object key;
    public final ListingRepository owner;
    public Object result;
    public ListingRepository repository;
    public int label;

    public ListingContinuation1(ListingRepository listingRepository, E5.ContinuationImpl continuation) {
        super(continuation);
        this.owner = listingRepository;
    }

    @Override // E5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildSupportMessage(null, this);
    }
}
