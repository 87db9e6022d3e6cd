/*
 * Lets the fragment's paginator be advanced from inside a coroutine scope. invoke casts the scope,
 * creates a new instance bound to the same fragment and the given continuation, and runs its body
 * at once. The body first rethrows any failure passed in as the resume value, so the chunk is only
 * requested on a successful start.
 */
package app.channels;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Returns fragment.paginator.nextChunk() as the coroutine result. There is no suspension point inside
 * the body.
 */
public final class ConfigLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VodCatalogFragment fragment;

    public ConfigLoadCoroutine(VodCatalogFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ConfigLoadCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new ConfigLoadCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return this.fragment.paginator.nextChunk();
    }
}
