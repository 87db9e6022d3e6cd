/*
 * A coroutine body bound to one retrofit Response and the seasons activity. create rebuilds it
 * with both, and invoke runs it at once with Unit. It reads the error body as text, turns it into
 * a message through a fallback helper, and shows that message as a toast on the activity.
 */
package app.startup;

import com.cydetec.app.activities.SeriesSeasonsActivity;

import kotlin.Unit;

import app.catalog.AppHelpers;

import kotlin.ResultKt;
import kotlin.io.TextStreamsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.ResponseBody;
import retrofit2.Response;

// Shows a toast with the message taken from a failed response's body.
public final class ShowSeasonToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Response session;
    public final SeriesSeasonsActivity activity;

    public ShowSeasonToastCoroutine(Response response, SeriesSeasonsActivity seriesSeasonsActivity, Continuation continuation) {
        super(2, continuation);
        this.session = response;
        this.activity = seriesSeasonsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowSeasonToastCoroutine) this.create(obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ShowSeasonToastCoroutine(session, activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ResponseBody responseBody = session.errorBody();
        // readText drains the whole error body into memory. When there is no error body, null goes
        // to getMessageOrFallback and that helper picks the text.
        String string = responseBody != null ? TextStreamsKt.readText(responseBody.charStream()) : null;
        AppHelpers.makeToast(activity, AppHelpers.getMessageOrFallback(activity, string), 1).show();
        return Unit.INSTANCE;
    }
}
