/*
 * Resumes a suspended CatalogCacheManager.refreshCategoryCache call. It saves the resumed value,
 * sets the sign bit of label, and re-enters that method with a null first argument and itself.
 * cacheManager, context and list are public slots the method can read back.
 */
package app.catalog;

import android.content.Context;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStudiosContinuation extends ContinuationImpl {
    public CatalogCacheManager cacheManager;
    public Context context;
    public List list;
    public final CatalogCacheManager owner;
    public int label;
    public Object savedResult;

    public LoadStudiosContinuation(CatalogCacheManager owner, ContinuationImpl completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        savedResult = result;
        label |= Integer.MIN_VALUE;

        return owner.refreshCategoryCache(null, this);
    }

}
