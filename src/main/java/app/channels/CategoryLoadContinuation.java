/*
 * Keeps SeriesBrowseFragment.loadSeriesData's suspended state between resumptions. On resume,
 * invokeSuspend stores the result, sets the high bit of resultFlags and calls loadSeriesData again
 * with itself as the continuation, so the method can pick up at its saved stage.
 */
package app.channels;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SeriesBrowseFragment.loadSeriesData.
public final class CategoryLoadContinuation extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public SeriesBrowseFragment sourceCategories;
    public SeriesBrowseFragment targetCategories;
    public int stage;
    public final SeriesBrowseFragment owner;

    public CategoryLoadContinuation(SeriesBrowseFragment seriesBrowseFragment, ContinuationImpl continuation) {
        super(continuation);
        this.owner = seriesBrowseFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.loadSeriesData(null, this);
    }
}
