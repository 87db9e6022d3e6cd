/*
 * Coroutine body that fetches a string list from a server and pairs it with the server's base url.
 * It trims trailing slashes from the url, appends /api/getstudiolivecode.php and fetches through
 * HttpClient with the context. On a 2xx status it returns the url paired with the body parsed by
 * CatalogCacheManager.parseJsonStringList. A blank url or any other status yields null.
 */
package app.catalog;

import android.content.Context;

import app.api.HttpClient;
import app.api.HttpResponse;
import app.util.HashHelper;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class FetchStudioLiveCode extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String baseUrl;

    public FetchStudioLiveCode(String baseUrl, Context context, Continuation completion) {
        super(2, completion);

        this.baseUrl = baseUrl;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs a fresh instance made by create, with the same url and context, and starts its body
        // with Unit as the resumed value.
        return ((FetchStudioLiveCode) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FetchStudioLiveCode(baseUrl, context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resumption with a failure is rethrown here; otherwise the resumed value is not used.
        ResultKt.throwOnFailure(result);

        String url = baseUrl;

        // Gives null without any network call for a blank url.
        if (StringsKt.isBlank(url)) {
            return null;
        }

        HttpResponse response = HttpClient.fetch(10000, context, HashHelper.concat(StringsKt.trimEnd(url, '/'), "/api/getstudiolivecode.php"));
        int code = response.code;

        // Any status outside 200 to 299, such as 304 or 404, gives null rather than an exception.
        if (200 > code || code >= 300) {
            return null;
        }

        // The Pair keeps the url as given, trailing slashes included, not the trimmed form used
        // for the request.
        return new Pair(url, CatalogCacheManager.parseJsonStringList(response.body));
    }

}
