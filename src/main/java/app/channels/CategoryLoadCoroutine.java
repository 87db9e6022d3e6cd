/*
 * Runs SeriesBrowseFragment.buildCategoryCounts on a fixed list as a coroutine body that receives
 * a CoroutineScope; invoke makes a new copy through create and starts it straight away.
 */
package app.channels;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

// Suspend lambda that delegates to SeriesBrowseFragment.buildCategoryCounts.
public final class CategoryLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List categories;
    public final SeriesBrowseFragment owner;

    public CategoryLoadCoroutine(SeriesBrowseFragment fragment, List list, Continuation continuation) {
        super(2, continuation);
        this.owner = fragment;
        this.categories = list;
    }

    @Override
    public final Object invoke(Object scopeArg, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        // Every invoke goes through create, so separate launches never share a lambda instance.
        return ((CategoryLoadCoroutine) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new CategoryLoadCoroutine(this.owner, this.categories, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the result is rethrown here, before buildCategoryCounts runs.
        ResultKt.throwOnFailure(result);
        List l = this.categories;
        return this.owner.buildCategoryCounts(l);
    }
}
