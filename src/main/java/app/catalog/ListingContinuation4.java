package app.catalog;

/**
 * Coroutine state for ListingRepository.applyUserExpiry. timestamp is kept across suspension, and
 * the sign bit on label marks a resume.
 */
public final class ListingContinuation4 extends E5.ContinuationImpl {
    public final ListingRepository owner;
    public Object result;
    public Long timestamp;
    public int label;

    public ListingContinuation4(ListingRepository listingRepository, E5.ContinuationImpl continuation) {
        super(continuation);
        this.owner = listingRepository;
    }

    @Override // E5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyUserExpiry(null, null, null, this);
    }
}
