/*
 * Writes fixed Portuguese error and fallback texts into a plot view, a genre view and a duration
 * view, run as a Kotlin coroutine body that never suspends.
 */
package app.channels;

import android.widget.TextView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorInfoBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextView plotView;
    public final TextView genreView;
    public final TextView durationView;

    public ErrorInfoBinder(TextView textView, TextView textView2, TextView textView3, Continuation continuation) {
        super(2, continuation);
        this.plotView = textView;
        this.genreView = textView2;
        this.durationView = textView3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each call builds a new instance through create, carrying the same three views, and runs
        // its body directly, so the result is always Unit.
        ErrorInfoBinder errorInfoBinder = (ErrorInfoBinder) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        errorInfoBinder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ErrorInfoBinder(this.plotView, this.genreView, this.durationView, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when the resumed value is a failure result, so the texts are set
        // only on a normal start.
        ResultKt.throwOnFailure(obj);
        this.plotView.setText("Sinopse não disponível.");
        this.genreView.setText("Erro ao carregar informações");
        this.durationView.setText("Erro ao carregar duração");
        return Unit.INSTANCE;
    }
}
