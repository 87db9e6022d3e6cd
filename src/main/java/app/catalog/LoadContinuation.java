/*
 * Saved state of a suspended LiveCategoryCache.fetchCategories call. invokeSuspend stores the
 * delivered value in step5, sets the highest bit of label and re-enters fetchCategories with a
 * null first argument and itself as the continuation.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class LoadContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Ref.ObjectRef step1;
    public Ref.ObjectRef step2;
    public Ref.ObjectRef step3;
    public Object step5;
    public final LiveCategoryCache this$0;

    public LoadContinuation(LiveCategoryCache liveCategoryCache, final ContinuationImpl continuation) {
        super(continuation);
        this$0 = liveCategoryCache;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        step5 = o;
        this.label |= Integer.MIN_VALUE;
        return this$0.fetchCategories(null, this);
    }
}
