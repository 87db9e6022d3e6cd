/*
 * Coroutine body that reports a failed episode load by showing a fixed connection error toast on a
 * SeriesDetailFragment. The toast text does not include the exception's message. create copies the
 * exception and fragment into a new instance, and invoke builds one and runs it with Unit.
 */
package app.channels;

import app.catalog.AppHelpers;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EpisodesErrorTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception exception;
    public final SeriesDetailFragment owner;

    public EpisodesErrorTask(Exception exception, SeriesDetailFragment seriesDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.exception = exception;
        this.owner = seriesDetailFragment;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((EpisodesErrorTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new EpisodesErrorTask(this.exception, this.owner, continuation);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown before the toast is shown.
        ResultKt.throwOnFailure(obj);
        this.exception.getMessage();
        AppHelpers.makeToast(this.owner.getContext(), "Erro de conexão ao carregar episódios", 0).show();
        return Unit.INSTANCE;
    }
}
