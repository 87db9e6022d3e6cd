/*
 * Runnable posted for SeriesBrowseFragment, with its action fixed by the mode at construction.
 * Mode 0 returns the series grid to its start and moves focus there. It prefers the view at
 * adapter position 0 and falls back to the grid view when that holder is not available. Every
 * other mode asks the fragment to recompute its back-press callback.
 */
package app.channels;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/** Mode 0 scrolls the series grid to the top and focuses its first item; other modes update the back callback. */
public final class SeriesScrollRunnable implements Runnable {
   /**
    * Any value other than 0 takes the back-callback branch.
    */
   public final int mode;
   public final SeriesBrowseFragment fragment;

    public SeriesScrollRunnable(SeriesBrowseFragment fragment, int mode) {
        this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      switch(mode) {
         case 0: {
            SeriesBrowseFragment fragment = this.fragment;
            // Neither branch checks isAdded(), so a run after detachment still reads rvSeries, and
            // reading it throws if it was never set.
            RecyclerView seriesList = fragment.rvSeries;
            if(seriesList == null) {
               Intrinsics.throwUninitializedPropertyAccessException("rvSeries");
               throw null;
            } else {
               RecyclerView.LayoutManager layoutManager = seriesList.getLayoutManager();
                LinearLayoutManager manager;
                // Only a GridLayoutManager gets scrollToPosition(0). Any other layout manager skips it and goes
                // straight to focusing.
                if (layoutManager instanceof GridLayoutManager) {
                    manager = (GridLayoutManager) layoutManager;
                } else {
                    manager = null;
                }
               if (manager != null) {
                  manager.scrollToPosition(0);
               }

                seriesList = fragment.rvSeries;
                if(seriesList == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("rvSeries");
                  throw null;
               } else {
                  RecyclerView.ViewHolder holder = seriesList.findViewHolderForAdapterPosition(0);
                   if (holder != null) {
                     View itemView = holder.itemView;
                     if(itemView != null) {
                       itemView.requestFocus();
                       // Returning here skips the grid-level requestFocus below.
                       return;
                     }
                  }

                   View list = fragment.rvSeries;
                   if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvSeries");
                    throw null;
                  } else {
                      // Fallback for when position 0 has no holder, for example with an empty
                      // adapter or an item not yet laid out.
                      list.requestFocus();
                  }
               }
            }
            break;
         }
         default:
            this.fragment.updateBackCallback();
            break;
      }
   }
}
