package app.channels;

import coroutineimpl.SuspendLambda;

import functions.Function2;

import continuations.Continuation;

import coroutines.CoroutineScope;

import core.Unit;

import results.ResultsKt;

import java.util.List;

// Suspend lambda that delegates to SeriesBrowseFragment.buildCategoryCounts.
public final class CategoryLoadCoroutine extends SuspendLambda implements Function2 {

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
        // Builds a fresh instance that carries the same fragment and list with the given
        // completion. The scope argument is only cast and otherwise unused.
        return ((CategoryLoadCoroutine) create((Continuation) completion, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new CategoryLoadCoroutine(this.owner, this.categories, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resumed result holds a failure, this rethrows it before the counts are built.
        ResultsKt.throwOnFailure(result);
        List l = this.categories;
        // The value from buildCategoryCounts becomes the coroutine's result directly.
        return SeriesBrowseFragment.buildCategoryCounts(this.owner, l);
    }
}
