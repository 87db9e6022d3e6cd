/*
 * Resume state for SuspendedRenewFlow.run: invokeSuspend records the resumed value, sets label's
 * sign bit to mark a resume and re-enters run with this object.
 */
package app.catalog;

public final class PinCheckContinuation extends E5.ContinuationImpl {
    public Object result;
    public int label;

    public PinCheckContinuation(C5.Continuation continuation) {
        super(continuation);
    }

    @Override // E5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendedRenewFlow.run(null, this);
    }
}
