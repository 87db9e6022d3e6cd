/*
 * Holds resume state for the fragment's suspending loadStreams. On resume it stores the delivered
 * result and re-enters loadStreams with a null first argument and itself as the continuation, so
 * loadStreams continues from label. The saved fields are not set anywhere in this class.
 */
package app.channels;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Object result;
    public int label;
    public VodCatalogFragment savedFragment;
    public VodCatalogFragment savedTarget;
    public int savedInt;
    public final VodCatalogFragment fragment;

    public ContinuationState(VodCatalogFragment fragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.fragment.loadStreams(null, this);
    }
}
