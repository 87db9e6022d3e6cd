/*
 * Coroutine state for EpgRepository.fetchEpg: provider, repository and index keep locals across a
 * suspension. invokeSuspend stores the resumed value, sets label's sign bit to mark a resume and
 * calls fetchEpg again with this object and null or zero arguments.
 */
package app.catalog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class ListingContinuation3 extends ContinuationImpl {
    public Function0 provider;
    public EpgRepository repository;
    public final EpgRepository owner;
    public Object result;
    public int index;
    public int label;

    public ListingContinuation3(EpgRepository epgRepository, Continuation continuation) {
        super(continuation);
        this.owner = epgRepository;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchEpg(null, null, null, 0, null, this);
    }
}
