/*
 * Runs Repository.load as the body of a two-argument coroutine lambda and returns whatever load
 * returns. invoke casts the scope, builds a fresh instance through create around the same
 * repository, and starts it with Unit. A failed resume value is rethrown before load is called.
 */
package app.channels;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RepositoryFetchCoroutine extends SuspendLambda implements Function2 {
    public final Repository repository;

    public RepositoryFetchCoroutine(Repository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((RepositoryFetchCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return new RepositoryFetchCoroutine(this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return this.repository.load();
    }
}
