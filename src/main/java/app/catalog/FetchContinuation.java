package app.catalog;

import java.util.List;

public final class FetchContinuation extends E5.c_2 {
    public Object L$0, L$1, L$2;
    public int label;
    public String title;
    public String url;
    public List list;
    public UserInfoLoader L$3;
    public long J$0;
    public int I$0;
    public int I$1;
    public Object obj;
    public final UserInfoLoader this$0;

    public FetchContinuation(final UserInfoLoader userInfoLoader, final E5.c_2 continuation) {
        super(continuation);
        this$0 = userInfoLoader;
    }

    @Override
    public final Object q(Object o) {
        obj = o;
        this.label |= Integer.MIN_VALUE;
        return this$0.fetchBestAccount(null, null, null, null, this);
    }
}
