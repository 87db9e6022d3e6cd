/*
 * Runnable posted for VodCatalogFragment that performs one follow-up action, chosen by the mode
 * given at construction. Mode 0 resets the film grid to its first item and focuses it. When item 0
 * has no view holder yet, the grid view itself takes focus instead. Mode 1 asks the fragment to
 * recompute its back-press callback. Every other mode forces a category reload, but only while the
 * fragment is attached.
 */
package app.channels;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 scrolls the film grid to the top and focuses its first item,
 * mode 1 updates the back callback, other modes reload the categories.
 */
public final class FilmesFocusRunnable implements Runnable {
    /**
     * Any value other than 0 or 1 takes the category-reload branch.
     */
    public final int mode;
    public final VodCatalogFragment fragment;

    public FilmesFocusRunnable(VodCatalogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 run without checking isAdded(). Only the category reload checks it.
        switch (mode) {
            case 0: {
                VodCatalogFragment fragment = this.fragment;
                // rvFilmes is read again before each use, and each read throws if the grid was
                // never set, so mode 0 must run only after the grid is set up.
                RecyclerView filmList = fragment.rvFilmes;
                if (filmList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvFilmes");
                    throw null;
                } else {
                    RecyclerView.LayoutManager layoutManager = filmList.getLayoutManager();
                    LinearLayoutManager manager;
                    // Only a GridLayoutManager gets scrollToPosition(0). Other layout managers skip straight to
                    // focusing.
                    if (layoutManager instanceof GridLayoutManager) {
                        manager = (GridLayoutManager) layoutManager;
                    } else {
                        manager = null;
                    }
                    if (manager != null) {
                        manager.scrollToPosition(0);
                    }

                    filmList = fragment.rvFilmes;
                    if (filmList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvFilmes");
                        throw null;
                    } else {
                        // findViewHolderForAdapterPosition returns null for an item that is not
                        // laid out, which can happen right after the scroll or with an empty
                        // adapter; the grid then takes focus.
                        RecyclerView.ViewHolder holder = filmList.findViewHolderForAdapterPosition(0);
                        if (holder != null) {
                            View itemView = holder.itemView;
                            if(itemView != null) {
                                itemView.requestFocus();
                                return;
                            }
                        }

                        View list = fragment.rvFilmes;
                        if (list == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvFilmes");
                            throw null;
                        } else {
                            list.requestFocus();
                        }
                    }
                }
                break;
            }
            case 1:
                this.fragment.updateBackCallback();
                break;
            default: {
                VodCatalogFragment fragment = this.fragment;
                // The reload is skipped when isAdded() is false.
                if(fragment.isAdded()) {
                    // Each reload started from here passes true to reloadCategories.
                    fragment.reloadCategories(true);
                }
                break;
            }
        }
    }
}
