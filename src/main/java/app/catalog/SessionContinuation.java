/*
 * Resumes a suspended CatalogCacheManager.resetCatalogData call. It saves the resumed value in
 * result, sets the sign bit of label, and re-enters with null, false and itself. flag, database,
 * context and catalogCacheManager are slots the call can read back after resuming.
 */
package app.catalog;

import android.content.Context;

import com.cydetec.app.database.AppDatabase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public Object result;
    public final CatalogCacheManager owner;
    public int label;
    public CatalogCacheManager catalogCacheManager;
    public Context context;
    public AppDatabase database;
    public boolean flag;

    public SessionContinuation(CatalogCacheManager owner, ContinuationImpl completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;

        return owner.resetCatalogData(null, false, this);
    }

}
