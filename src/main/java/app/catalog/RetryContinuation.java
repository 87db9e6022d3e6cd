/*
 * Holds the paused state of EpgRepository.fetchEpgWithRetry. invokeSuspend stores the resumed
 * value, sets the top bit of label and calls fetchEpgWithRetry again with null or zero arguments
 * and this object, so the state must come from these fields.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class RetryContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public String L$2;
    public List L$3;
    public Function0 L$4;
    public int I$0;
    public long J$0;
    public int label;
    public Object result;
    public final EpgRepository this$0;

    public RetryContinuation(EpgRepository repository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchEpgWithRetry(null, null, null, 0, 0L, null, this);
    }
}
