/*
 * Carries out scroll work on a VodCatalogFragment's lists. Mode 0 treats position as a stream id:
 * it finds that stream in the film adapter's items, scrolls the film grid there, then posts a
 * ScrollToPositionTask with the found index. Other modes treat position as an index in the
 * category list: they scroll there and focus that row. Nothing happens when the fragment is not
 * added.
 */
package app.channels;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetec.app.models.VodStream;

import app.channels.ui.PosterAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

// Mode 0 scrolls the film grid to the stream with the given id; otherwise scrolls to and
// focuses the category at the given position.
public final class ScrollToItemRunnable implements Runnable {

    public final VodCatalogFragment owner;

    /**
     * Holds a stream id in mode 0 and an adapter index in the other modes.
     */
    public final int position;

    public final int mode;

    public ScrollToItemRunnable(VodCatalogFragment fragment, int i, int i2) {
        this.mode = i2;
        this.owner = fragment;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                VodCatalogFragment fragment = this.owner;
                if (fragment.isAdded()) {
                    PosterAdapter filmAdapter = fragment.filmesAdapter;
                    if (filmAdapter == null) {
                        // An unset filmesAdapter throws UninitializedPropertyAccessException; it
                        // does not skip the scroll.
                        Intrinsics.throwUninitializedPropertyAccessException("filmesAdapter");
                        throw null;
                    }
                    Iterator it = filmAdapter.items.iterator();
                    // Linear search for the first item whose stream id equals position, with i
                    // ending as its index or as -1 if no item matches; for ids [7, 12, 30] and
                    // position 12, i is 1.
                    int i = 0;
                    while (true) {
                        if (it.hasNext()) {
                            if (((VodStream) it.next()).getStreamId() == this.position) {
                                break;
                            } else {
                                i++;
                            }
                        } else {
                            i = -1;
                            break;
                        }
                    }
                    // When the stream is not among the adapter items, the grid is left where it
                    // is.
                    if (i < 0) {
                        return;
                    }
                    RecyclerView rvFilmes = fragment.rvFilmes;
                    if (rvFilmes == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvFilmes");
                        throw null;
                    }
                    RecyclerView.LayoutManager manager = rvFilmes.getLayoutManager();
                    GridLayoutManager layoutManager = manager instanceof GridLayoutManager ? (GridLayoutManager) manager : null;
                    // Only a GridLayoutManager is handled; with any other layout manager the
                    // method returns without scrolling.
                    if (layoutManager == null) {
                        return;
                    }
                    RecyclerView rvFilmes2 = fragment.rvFilmes;
                    if (rvFilmes2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvFilmes");
                        throw null;
                    }
                    rvFilmes2.scrollToPosition(i);
                    RecyclerView rvFilmes3 = fragment.rvFilmes;
                    if (rvFilmes3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvFilmes");
                        throw null;
                    }
                    // The posted ScrollToPositionTask receives the same layout manager and index
                    // and runs on a later turn of the view's message queue, after the immediate
                    // scroll.
                    rvFilmes3.post(new ScrollToPositionTask(fragment, layoutManager, i, 3));
                    return;
                }
                return;
            default:
                VodCatalogFragment fragment2 = this.owner;
                if (fragment2.isAdded()) {
                    RecyclerView rvCategorias = fragment2.rvCategorias;
                    if (rvCategorias == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvCategorias");
                        throw null;
                    }
                    RecyclerView.LayoutManager manager2 = rvCategorias.getLayoutManager();
                    LinearLayoutManager layoutManager2 = manager2 instanceof LinearLayoutManager ? (LinearLayoutManager) manager2 : null;
                    int i2 = this.position;
                    // GridLayoutManager extends LinearLayoutManager, so grids pass this check too;
                    // with no suitable manager the scroll is skipped, but focus is still
                    // attempted.
                    if (layoutManager2 != null) {
                        layoutManager2.scrollToPosition(i2);
                    }
                    RecyclerView rvCategorias2 = fragment2.rvCategorias;
                    if (rvCategorias2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvCategorias");
                        throw null;
                    }
                    // Returns null when the row has no laid-out view, which can happen right after
                    // scrollToPosition and before the next layout pass; in that case nothing is
                    // focused.
                    RecyclerView.ViewHolder viewHolder = rvCategorias2.findViewHolderForAdapterPosition(i2);
                    View view;
                    if (viewHolder != null && (view = viewHolder.itemView) != null) {
                        view.requestFocus();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
