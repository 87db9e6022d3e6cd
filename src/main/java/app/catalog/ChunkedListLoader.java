package app.catalog;

import androidx.appcompat.widget.ActionBarContextView;

import java.util.List;

// Also serves as the animation listener of an ActionBarContextView, in which case callback holds the view.
public final class ChunkedListLoader implements h0.Z_2 {
    public Object callback;
    public int loadIndex;
    public boolean canLoadMore;

    public ChunkedListLoader() {
        this.callback = z5.s_2.u;
    }

    public y5.i_2 nextChunk() {
        List list = null;
        if (!this.hasMore()) {
            return new y5.i_2(0, z5.s_2.u);
        }
        final int loadIndex = this.loadIndex;
        int min = Math.min(loadIndex + 120, ((List) this.callback).size());
        this.loadIndex = min;
        final int n2 = min - loadIndex;
        if (n2 > 0) {
            list = z5.k_2.W0((Iterable) ((List) this.callback).subList(loadIndex, min));
        }
        if (list == null) {
            return new y5.i_2(0, z5.s_2.u);
        }
        return new y5.i_2(n2, list);
    }

    @Override
    public void b() {
        if (this.canLoadMore) {
            return;
        }
        final Object callback = this.callback;
        ((ActionBarContextView) callback).z = null;
        ActionBarContextView.b((ActionBarContextView) callback, this.loadIndex);
    }

    @Override
    public void c() {
        this.canLoadMore = true;
    }

    public boolean hasMore() {
        return this.canLoadMore && this.loadIndex < ((List) this.callback).size();
    }

    public void reset(final List callback, final boolean canLoadMore) {
        this.callback = callback;
        this.canLoadMore = (canLoadMore && callback.size() > 120);
        if (callback.isEmpty()) {
            this.loadIndex = 0;
        }
        else if (this.canLoadMore) {
            this.loadIndex = Math.min(120, callback.size());
        }
        else {
            this.loadIndex = callback.size();
        }
    }

    @Override
    public void i() {
        ActionBarContextView.a((ActionBarContextView) this.callback);
        this.canLoadMore = false;
    }

    public ChunkedListLoader(P6.z_2 callback, int loadIndex, boolean canLoadMore) {
        this.callback = callback;
        this.loadIndex = loadIndex;
        this.canLoadMore = canLoadMore;
    }

    public ChunkedListLoader(int unused) {}
}
