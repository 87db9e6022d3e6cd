/*
 * Pages a list out in chunks of 120 items. reset stores the list and counts the first 120 as
 * already loaded, hasMore reports whether paging is on and items remain, and nextChunk advances
 * loadIndex and returns the count together with a copy of the next slice.
 */
package app.catalog;

import androidx.appcompat.widget.ActionBarContextView;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ChunkedListLoader {
    public Object callback;
    public int loadIndex;
    public boolean canLoadMore;

    public ChunkedListLoader() {
        this.callback = CollectionsKt.emptyList();
    }

    public Pair nextChunk() {
        List list = null;
        if (!this.hasMore()) {
            return new Pair(0, CollectionsKt.emptyList());
        }
        final int loadIndex = this.loadIndex;
        int min = Math.min(loadIndex + 120, ((List) this.callback).size());
        this.loadIndex = min;
        final int n2 = min - loadIndex;
        if (n2 > 0) {
            // toList copies the slice, so the returned chunk is not a view into the backing list.
            list = CollectionsKt.toList((Iterable) ((List) this.callback).subList(loadIndex, min));
        }
        if (list == null) {
            return new Pair(0, CollectionsKt.emptyList());
        }
        return new Pair(n2, list);
    }

    public boolean hasMore() {
        return this.canLoadMore && this.loadIndex < ((List) this.callback).size();
    }

    public void reset(final List callback, final boolean canLoadMore) {
        this.callback = callback;
        // Paging is on only if it was requested and the list has more than 120 items; for example,
        // 300 items starts at loadIndex 120, then gives chunks of 120 and 60.
        this.canLoadMore = (canLoadMore && callback.size() > 120);
        if (callback.isEmpty()) {
            this.loadIndex = 0;
        }
        else if (this.canLoadMore) {
            this.loadIndex = Math.min(120, callback.size());
        }
        else {
            // With paging off, loadIndex jumps to the end, so hasMore stays false and nextChunk
            // returns (0, empty).
            this.loadIndex = callback.size();
        }
    }
}
