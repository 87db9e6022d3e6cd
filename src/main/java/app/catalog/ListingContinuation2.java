package app.catalog;

/**
 * Coroutine state for ListingRepository.loadStoredCredentials. The sign bit set on label marks a
 * resumed call.
 */
public final class ListingContinuation2 extends E5.ContinuationImpl {
    public final ListingRepository owner;
    public Object result;
    public int label;

    public ListingContinuation2(ListingRepository listingRepository, E5.ContinuationImpl continuation) {
        super(continuation);
        this.owner = listingRepository;
    }

    @Override // E5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadStoredCredentials(null, this);
    }
}
