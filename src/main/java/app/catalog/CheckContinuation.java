/*
 * Holds the suspended state of a CatalogSync.syncGuarded call; when resumed it records the
 * delivered result and re-enters syncGuarded with itself as the continuation.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class CheckContinuation extends ContinuationImpl {
    public Object L$0;
    public Mutex L$1;
    public boolean Z$0;
    public int label;
    public Object result;
    public final CatalogSync this$0;

    public CheckContinuation(CatalogSync catalogSync, final ContinuationImpl continuation) {
        super(continuation);
        this$0 = catalogSync;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        result = o;
        // The sign bit of label is set before re-entry, and the low bits are left as they were.
        this.label |= Integer.MIN_VALUE;
        return this$0.syncGuarded(null, false, this);
    }
}
