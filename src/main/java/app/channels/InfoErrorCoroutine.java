/*
 * Coroutine body that puts fixed fallback texts into the plot, details and duration views of a VOD
 * info panel when that info could not be loaded. invoke creates a new instance over the same three
 * views, runs it at once, and returns Unit whatever the body returns. The body rethrows a failed
 * resume value first, so no view changes in that case. Because it updates Android views, it must
 * run on the main thread.
 */
package app.channels;

import android.widget.TextView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InfoErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextView plotView;
    public final TextView detailsView;
    public final TextView durationView;

    public InfoErrorCoroutine(TextView plotView, TextView detailsView, TextView durationView, Continuation continuation) {
        super(2, continuation);
        this.plotView = plotView;
        this.detailsView = detailsView;
        this.durationView = durationView;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        InfoErrorCoroutine coroutine = (InfoErrorCoroutine) create(coroutineScope, (Continuation) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new InfoErrorCoroutine(this.plotView, this.detailsView, this.durationView, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.plotView.setText("Sinopse não disponível.");
        this.detailsView.setText("Erro ao carregar informações");
        this.durationView.setText("Erro ao carregar duração");
        return Unit.INSTANCE;
    }
}
