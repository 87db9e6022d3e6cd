package app.catalog;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridScrollListener extends U1.V_2 {
    public final ChunkedListLoader loader;
    public final L5.a_2 onLoadMore;

    public GridScrollListener(ChunkedListLoader loader, L5.a_2 onLoadMore) {
        this.loader = loader;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        M5.j_2.e(recyclerView, "recyclerView");
        if (dy > 0) {
            if (this.loader.hasMore()) {
                U1.S_2 layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = null;
                if (layoutManager instanceof GridLayoutManager) {
                    linearLayoutManager = (GridLayoutManager) layoutManager;
                }

                LinearLayoutManager linearLayoutManager2 = linearLayoutManager;
                // load the next chunk once the last visible item is within 40 of the loaded end
                if (linearLayoutManager2 != null && linearLayoutManager2.M0() >= Math.max(0, this.loader.loadIndex - 40)) {
                    this.onLoadMore.b();
                }
            }
        }
    }
}
