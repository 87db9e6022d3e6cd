/*
 * Saved state for a suspended UserInfoLoader.fetchBestAccount call. When resumed, invokeSuspend
 * keeps the delivered value in obj, sets the highest bit of label and calls fetchBestAccount again
 * with four null arguments and itself as the continuation.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class FetchContinuation extends ContinuationImpl {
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

    public FetchContinuation(final UserInfoLoader userInfoLoader, final ContinuationImpl continuation) {
        super(continuation);
        this$0 = userInfoLoader;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        obj = o;
        this.label |= Integer.MIN_VALUE;
        return this$0.fetchBestAccount(null, null, null, null, this);
    }
}
