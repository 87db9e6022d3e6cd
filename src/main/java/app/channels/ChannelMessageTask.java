/*
 * Coroutine body that turns a failed Retrofit response into a toast on a SeriesDetailFragment. It
 * reads the whole error body as text, hands it to AppHelpers.getMessageOrFallback with the
 * fragment's context, and shows the message that comes back. create copies the response and
 * fragment into a new instance, and invoke builds one and runs it with Unit as input.
 */
package app.channels;

import app.catalog.AppHelpers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.ResponseBody;
import retrofit2.Response;

public final class ChannelMessageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response error;
    public final SeriesDetailFragment owner;

    public ChannelMessageTask(Response apiResponse, SeriesDetailFragment seriesDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.error = apiResponse;
        this.owner = seriesDetailFragment;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelMessageTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ChannelMessageTask(this.error, this.owner, continuation);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown before any work starts.
        ResultKt.throwOnFailure(obj);
        ResponseBody responseBody = this.error.errorBody();
        // A response without an error body gives null, which getMessageOrFallback receives as is.
        String body = responseBody != null ? TextStreamsKt.readText(responseBody.charStream()) : null;
        // requireContext throws if the fragment is detached, while the toast below takes
        // getContext, which can be null.
        String messageOrFallback = AppHelpers.getMessageOrFallback(this.owner.requireContext(), body);
        if (body != null) {
            StringsKt.take(body, 200);
        }
        AppHelpers.makeToast(this.owner.getContext(), messageOrFallback, 1).show();
        return Unit.INSTANCE;
    }
}
