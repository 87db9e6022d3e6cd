package app.catalog;

public final class LoadContinuation extends E5.c_2 {
    public Object L$0;
    public Object L$1;
    public int label;
    public M5.u_2 step1;
    public M5.u_2 step2;
    public M5.u_2 step3;
    public Object step5;
    public final LiveCategoryCache this$0;

    public LoadContinuation(LiveCategoryCache liveCategoryCache, final E5.c_2 continuation) {
        super(continuation);
        this$0 = liveCategoryCache;
    }

    @Override
    public final Object q(final Object o) {
        step5 = o;
        this.label |= Integer.MIN_VALUE;
        return this$0.fetchCategories(null, this);
    }
}
