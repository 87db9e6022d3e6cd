/*
 * Resumes a suspended MirrorClient.loadCredentials call. It saves the resumed value, sets the sign
 * bit of label, and re-enters that method with a null first argument and itself.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public final MirrorClient owner;
    public int label;
    public Object savedResult;

    public SyncContinuation(MirrorClient owner, ContinuationImpl completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        savedResult = result;
        label |= Integer.MIN_VALUE;

        return owner.loadCredentials(null, this);
    }

}
