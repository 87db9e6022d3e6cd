/*
 * Resumes a suspended CatalogCacheManager.cacheCategories call. invokeSuspend records the value it
 * resumes with, sets the sign bit of label, and calls cacheCategories again with a null first
 * argument and this object. Anything that call needs after resuming can therefore reach it only
 * through these public fields.
 */
package app.catalog;

import android.content.Context;

import com.cydetec.app.database.AppDatabase;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelsContinuation extends ContinuationImpl {
    public Context context;
    public int index;
    public final CatalogCacheManager owner;
    public int label;
    public List channels;
    public AppDatabase database;
    public Object savedResult;

    public ChannelsContinuation(CatalogCacheManager owner, ContinuationImpl completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        savedResult = result;
        label |= Integer.MIN_VALUE;

        return owner.cacheCategories(null, this);
    }

}
