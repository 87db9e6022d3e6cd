/*
 * Drives page loading for a ChunkedListLoader as a grid scrolls down. On each downward scroll
 * while items remain, it calls onLoadMore once the last visible position nears loadIndex.
 */
package app.catalog;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GridScrollListener extends RecyclerView.OnScrollListener {
    public final ChunkedListLoader loader;
    public final Function0 onLoadMore;

    public GridScrollListener(ChunkedListLoader loader, Function0 onLoadMore) {
        this.loader = loader;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Only downward movement counts; upward or purely horizontal scrolls never trigger a load.
        if (dy > 0) {
            if (this.loader.hasMore()) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = null;
                // Any layout manager that is not a GridLayoutManager leaves this null, so no load
                // happens.
                if (layoutManager instanceof GridLayoutManager) {
                    linearLayoutManager = (GridLayoutManager) layoutManager;
                }

                LinearLayoutManager linearLayoutManager2 = linearLayoutManager;
                // load the next chunk once the last visible item is within 40 of the loaded end
                if (linearLayoutManager2 != null && linearLayoutManager2.findLastVisibleItemPosition() >= Math.max(0, this.loader.loadIndex - 40)) {
                    // For example, with loadIndex 240 the call fires from position 200 onward, and
                    // max(0, ...) keeps the threshold at 0 below 40 loaded items; it fires again
                    // on every further downward scroll until onLoadMore advances loadIndex.
                    this.onLoadMore.invoke();
                }
            }
        }
    }
}
