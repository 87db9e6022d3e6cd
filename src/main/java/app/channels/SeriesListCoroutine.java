/*
 * Runs the series fragment's buildCategoryCounts over a captured list inside a coroutine scope and
 * returns its result unchanged. create copies the fragment and list into a new instance, which
 * invoke starts with Unit. The body has no suspension point, so the work completes within that one
 * call on whatever dispatcher the caller uses.
 */
package app.channels;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SeriesListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesBrowseFragment fragment;
    public final List items;

    public SeriesListCoroutine(SeriesBrowseFragment fragment, List items, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((SeriesListCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new SeriesListCoroutine(this.fragment, this.items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List items = this.items;
        return this.fragment.buildCategoryCounts(items);
    }
}
