/*
 * Has the same fields as DatabaseContinuationA but resumes CacheManager.loadSecondaryEntries.
 * invokeSuspend keeps the delivered value in result, sets the highest bit of label and re-enters
 * loadSecondaryEntries, passing null for the first argument and itself as the continuation.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

import com.cydetec.app.database.AppDatabase;

public final class DatabaseContinuationB extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public AppDatabase db;
    public Ref.ObjectRef step2;
    public Ref.ObjectRef step3;
    public Ref.ObjectRef step5;
    public Object result;
    public int label;
    public final CacheManager this$0;

    public DatabaseContinuationB(CacheManager cacheManager, final ContinuationImpl continuation) {
        super(continuation);
        this$0 = cacheManager;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        result = o;
        this.label |= Integer.MIN_VALUE;
        return this$0.loadSecondaryEntries(null, this);
    }
}
