/*
 * Holds the paused state of CatalogSync.sync. invokeSuspend stores the resumed value, sets the top
 * bit of label and calls sync again with null arguments and this object, so sync must take what it
 * needs from these fields.
 */
package app.catalog;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class CategoryContinuation extends ContinuationImpl {
    public CatalogSync L$0;
    public Context L$1;
    public Object L$2;
    public List L$3;
    public List L$4;
    public int label;
    public Object result;
    public final CatalogSync this$0;

    public CategoryContinuation(CatalogSync catalogSync, ContinuationImpl completion) {
        super(completion);
        this.this$0 = catalogSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sync(null, false, this);
    }
}
