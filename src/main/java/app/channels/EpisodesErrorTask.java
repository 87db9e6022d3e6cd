package app.channels;

import app.catalog.AppHelpers;
import results.ResultsKt;
import coroutines.Continuation;
import lambdas.SuspendLambda;
import functions.Function2;
import async.CoroutineScope;
import base.Unit;

/**
 * Coroutine that shows a fixed connection-error toast after episodes fail to load.
 */
public final class EpisodesErrorTask extends SuspendLambda implements Function2 {
    public final Exception exception;
    public final SeriesDetailFragment owner;

    public EpisodesErrorTask(Exception exception, SeriesDetailFragment seriesDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.exception = exception;
        this.owner = seriesDetailFragment;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((EpisodesErrorTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Continuation create(Continuation continuation, Object obj) {
        return new EpisodesErrorTask(this.exception, this.owner, continuation);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultsKt.throwOnFailure(obj);
        // The message is read but not used; the toast text is fixed.
        this.exception.getMessage();
        AppHelpers.makeToast(this.owner.j(), "Erro de conexão ao carregar episódios", 0).show();
        return Unit.INSTANCE;
    }
}
