/*
 * Coroutine body that returns VodCatalogFragment.buildCategoryCounts for the captured fragment and
 * items, called in its static form with the fragment passed explicitly. invoke makes a new
 * instance through create with the same two values and runs it with Unit. A failed resume value is
 * rethrown before any counting starts.
 */
package app.channels;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StreamsByCategoryCoroutine extends SuspendLambda implements Function2 {
    public final VodCatalogFragment fragment;
    public final List items;

    public StreamsByCategoryCoroutine(VodCatalogFragment fragment, List items, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((StreamsByCategoryCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return new StreamsByCategoryCoroutine(this.fragment, this.items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List items = this.items;
        return VodCatalogFragment.buildCategoryCounts(this.fragment, items);
    }
}
