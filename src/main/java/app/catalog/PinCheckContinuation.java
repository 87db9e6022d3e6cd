package app.catalog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine state for SuspendedRenewFlow.run. The sign bit set on label marks a resumed call.
 */
public final class PinCheckContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public PinCheckContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendedRenewFlow.run(null, this);
    }
}
