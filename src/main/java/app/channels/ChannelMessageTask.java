package app.channels;

import http.ResponseBody;
import network.ApiResponse;

import app.catalog.AppHelpers;
import text.StringsKt;
import results.ResultsKt;
import coroutines.Continuation;
import lambdas.SuspendLambda;
import functions.Function2;
import async.CoroutineScope;
import base.Unit;

/**
 * Coroutine that shows a long toast for a failed API response. It uses the server's error body
 * when there is one.
 */
public final class ChannelMessageTask extends SuspendLambda implements Function2 {
    public final ApiResponse error;
    public final SeriesDetailFragment owner;

    public ChannelMessageTask(ApiResponse apiResponse, SeriesDetailFragment seriesDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.error = apiResponse;
        this.owner = seriesDetailFragment;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelMessageTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Continuation create(Continuation continuation, Object obj) {
        return new ChannelMessageTask(this.error, this.owner, continuation);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultsKt.throwOnFailure(obj);
        // The error body may be null. Then a null body is passed on, and getMessageOrFallback must
        // supply the text.
        ResponseBody responseBody = this.error.errorBody;
        String body = responseBody != null ? responseBody.string() : null;
        String messageOrFallback = AppHelpers.getMessageOrFallback(this.owner.O(), body);
        if (body != null) {
            // Its result is not used, so the toast text is not affected.
            StringsKt.take(200, body);
        }
        // Length 1 is Toast.LENGTH_LONG.
        AppHelpers.makeToast(this.owner.j(), messageOrFallback, 1).show();
        return Unit.INSTANCE;
    }
}
