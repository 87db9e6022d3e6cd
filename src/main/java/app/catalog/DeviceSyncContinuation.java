/*
 * Resumes a suspended CatalogCacheManager.replaceCatalogEntries call. It stores the resumed value
 * in result, sets the sign bit of label, and re-enters that method with four null arguments and
 * itself. database is the only other field it carries.
 */
package app.catalog;

import com.cydetec.app.database.AppDatabase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceSyncContinuation extends ContinuationImpl {
    public AppDatabase database;
    public final CatalogCacheManager owner;
    public int label;
    public Object result;

    public DeviceSyncContinuation(CatalogCacheManager owner, ContinuationImpl completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;

        return owner.replaceCatalogEntries(null, null, null, null, this);
    }

}
