/*
 * A Runnable that, once run after the grid has jumped to a position, moves focus to the item view
 * at that position. It does nothing if the fragment is no longer added.
 */
package app.channels;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

/** Posted after the film grid jumped to a position: focuses the item laid out there. */
public final class ScrollToPositionTask implements Runnable {
    public final VodCatalogFragment fragment;
    public final GridLayoutManager layoutManager;
    public final int position;
    public final int mode;

    public ScrollToPositionTask(VodCatalogFragment fragment, GridLayoutManager layoutManager, int position, int mode) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The post can run after the fragment is detached; no focus is moved then.
        if (!fragment.isAdded()) {
            return;
        }
        // Null when that position is not laid out yet; focus is then left where it is.
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            view.requestFocus();
        }
    }
}
