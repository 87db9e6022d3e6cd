package app.catalog;

import com.cydetec.app.database.AppDatabase;

public final class DatabaseContinuationB extends E5.c_2 {
    public Object L$0;
    public Object L$1;
    public AppDatabase db;
    public M5.u_2 step2;
    public M5.u_2 step3;
    public M5.u_2 step5;
    public Object result;
    public int label;
    public final CacheManager this$0;

    public DatabaseContinuationB(CacheManager cacheManager, final E5.c_2 continuation) {
        super(continuation);
        this$0 = cacheManager;
    }

    @Override
    public final Object q(final Object o) {
        result = o;
        this.label |= Integer.MIN_VALUE;
        return this$0.loadSecondaryEntries(null, this);
    }
}
