/*
 * Resumes a suspended MirrorClient.forcePull call. It stores the resumed value, sets the sign bit
 * of label, and re-enters forcePull with a null first argument and itself. context and state are
 * fields the call can keep values in.
 */
package app.catalog;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public final MirrorClient owner;
    public int label;
    public Object savedResult;
    public Context context;
    public Object state;

    public RefreshContinuation(MirrorClient owner, ContinuationImpl completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        savedResult = result;
        label |= Integer.MIN_VALUE;

        return owner.forcePull(null, this);
    }

}
