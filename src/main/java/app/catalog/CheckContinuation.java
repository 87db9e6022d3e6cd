package app.catalog;

public final class CheckContinuation extends E5.c_2 {
    public Object L$0;
    public k7.d L$1;
    public boolean Z$0;
    public int label;
    public Object result;
    public final CatalogSync this$0;

    public CheckContinuation(CatalogSync catalogSync, final E5.c_2 continuation) {
        super(continuation);
        this$0 = catalogSync;
    }

    @Override
    public final Object q(final Object o) {
        result = o;
        this.label |= Integer.MIN_VALUE;
        return this$0.syncGuarded(null, false, this);
    }
}
