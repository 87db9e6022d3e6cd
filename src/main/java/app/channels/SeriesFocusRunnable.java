/*
 * Focus helper for SeriesBrowseFragment's two lists, posted as a Runnable with a target adapter
 * position. Modes 0 and 1 form a two-step chain on the series list. Mode 0 focuses the item at
 * once if its view holder exists. Otherwise it scrolls and posts a mode 1 copy for the same
 * position. The static selectedSeriesId and selectedCategoryId are cleared when the chain ends.
 * The category list is handled in a single pass with no follow-up.
 */
package app.channels;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 focuses a series item, scrolling to it first when it is not laid out;
 * mode 1 focuses it after that scroll; other modes scroll to and focus a category item.
 */
public final class SeriesFocusRunnable implements Runnable {
   /**
    * 0 and 1 are the two steps on the series list; every other value targets the category list.
    */
   public final int mode;
   public final SeriesBrowseFragment fragment;
   /**
    * Adapter position in whichever list the mode targets; this class does not check it against the
    * adapter size.
    */
   public final int position;

   public SeriesFocusRunnable(SeriesBrowseFragment fragment, int position, int mode) {
      this.mode = mode;
      this.fragment = fragment;
      this.position = position;
   }

   @Override
   public final void run() {
      // Every mode does nothing when isAdded() is false.
      switch(mode) {
         case 0: {
            SeriesBrowseFragment fragment = this.fragment;
            if(fragment.isAdded()) {
                // rvSeries is read again before each use, and each read throws if the list was
                // never set.
                RecyclerView seriesList = fragment.rvSeries;
                if (seriesList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvSeries");
                    throw null;
                }
                int position = this.position;
                RecyclerView.ViewHolder holder = seriesList.findViewHolderForAdapterPosition(position);
                // Without a holder, the code calls scrollToPosition and mode 1 tries the focus again 120 ms
                // later.
                if (holder == null) {
                    RecyclerView list = fragment.rvSeries;
                    if(list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvSeries");
                        throw null;
                    }

                    list.scrollToPosition(position);
                    View listView = fragment.rvSeries;
                    if(listView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvSeries");
                        throw null;
                    }

                    // The follow-up keeps the same fragment and position and is posted on rvSeries
                    // itself, so it targets the same item.
                    listView.postDelayed(new SeriesFocusRunnable(fragment, position, 1), 120L);
                } else {
                    holder.itemView.requestFocus();

                    // The static ids are cleared here only once focus has landed; on the scroll
                    // path, clearing waits for mode 1.
                    SeriesBrowseFragment.selectedSeriesId = null;
                    SeriesBrowseFragment.selectedCategoryId = null;
                }
            }
            break;
         }
         case 1: {
             SeriesBrowseFragment fragment = this.fragment;
             if(fragment.isAdded()) {
                 RecyclerView list = fragment.rvSeries;
                 if(list == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("rvSeries");
                     throw null;
                 }
                 RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(this.position);
                 if (holder != null) {
                     View itemView = holder.itemView;
                     if(itemView != null) {
                         itemView.requestFocus();
                     }
                 }

                 // Mode 1 clears both static ids even when the holder is still missing, so no
                 // third attempt is made and the pending selection is dropped.
                 SeriesBrowseFragment.selectedSeriesId = null;
                 SeriesBrowseFragment.selectedCategoryId = null;
             }
             break;
         }
         default: {
             SeriesBrowseFragment fragment = this.fragment;
             if(fragment.isAdded()) {
                 RecyclerView categoryList = fragment.rvCategorias;

                 if (categoryList == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("rvCategorias");
                     throw null;
                 }

                 // scrollToPosition runs only for a LinearLayoutManager, including subclasses such as
                 // GridLayoutManager. Other managers skip it.
                 RecyclerView.LayoutManager layoutManager = categoryList.getLayoutManager();
                 LinearLayoutManager manager;
                 if (layoutManager instanceof LinearLayoutManager) {
                     manager = (LinearLayoutManager) layoutManager;
                 } else {
                     manager = null;
                 }
                 int position = this.position;
                 if (manager != null) {
                     manager.scrollToPosition(position);
                 }

                 RecyclerView list = fragment.rvCategorias;
                 if (list == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("rvCategorias");
                     throw null;
                 }

                 // Focus is requested in the same run as scrollToPosition. Without a holder no focus is given
                 // and nothing retries.
                 RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                 if (holder != null) {
                     View itemView = holder.itemView;
                     if(itemView != null) {
                         itemView.requestFocus();
                     }
                 }
             }
             break;
         }
      }
   }
}
