/*
 * Coroutine body that shows a fixed toast on a SeriesSeasonsActivity saying episodes could not be
 * loaded because of a connection error. It changes no state and does not retry. Unlike most tasks
 * here, invoke passes its first argument to create without casting it to CoroutineScope, then runs
 * the new instance once and returns Unit.
 */
package app.startup;

import app.catalog.AppHelpers;
import com.cydetec.app.activities.SeriesSeasonsActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SeriesEpisodesErrorTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesSeasonsActivity activity;

    public SeriesEpisodesErrorTask(SeriesSeasonsActivity seriesSeasonsActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = seriesSeasonsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SeriesEpisodesErrorTask seriesEpisodesErrorTask = (SeriesEpisodesErrorTask) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        seriesEpisodesErrorTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SeriesEpisodesErrorTask(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The message is a literal rather than a resource string, so it is not localised.
        AppHelpers.makeToast(this.activity, "Erro de conexão ao carregar episódios", 0).show();
        return Unit.INSTANCE;
    }
}
