package app.catalog;

import android.content.Context;

import C5.Continuation;
import E5.SuspendLambda;
import L5.Function2;
import a7.StringsKt;
import app.api.HttpClient;
import app.api.HttpResponse;
import app.util.HashHelper;
import c7.CoroutineScope;
import y5.Pair;
import y5.Unit;

public final class FetchStudioLiveCode extends SuspendLambda implements Function2 {
    public final Context context;
    public final String baseUrl;

    public FetchStudioLiveCode(String baseUrl, Context context, Continuation completion) {
        super(2, completion);

        this.baseUrl = baseUrl;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FetchStudioLiveCode) o((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(Continuation completion, Object value) {
        return new FetchStudioLiveCode(baseUrl, context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.u0_2.H(result);

        String url = baseUrl;

        // Gives null without any network call when StringsKt.f0 accepts the url.
        if (StringsKt.f0(url)) {
            return null;
        }

        m7.s_2 mediaType = HttpClient.formUrlEncodedType;
        HttpResponse response = HttpClient.fetch(10000, context, HashHelper.concat(StringsKt.t0(url, '/'), "/api/getstudiolivecode.php"));
        int code = response.code;

        // Any status outside 200–299 gives null without reading the body.
        if (200 > code || code >= 300) {
            return null;
        }

        // Pairs the original url, not the request URL built above, with the parsed list.
        return new Pair(url, CatalogCacheManager.parseJsonStringList(response.body));
    }

}
