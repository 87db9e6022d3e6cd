/*
 * Brings an asynchronous PermissionResult back into SeriesBrowseFragment. The category, positions,
 * flag and callback are fixed at construction and used only when the result arrives. Every branch
 * that moves the highlight reads the fragment's rvCategorias and forwards the index to that list's
 * CategoryAdapter.selectIndex. rvCategorias must therefore be initialised before any result is
 * delivered.
 */
package app.channels;

import app.catalog.PermissionResult;
import app.channels.ui.Category;
import app.channels.ui.CategoryAdapter;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a category load result by ordinal:
 * 0 applies the category and selects the initial position,
 * 1 selects the given position,
 * 2 selects the given position and runs the completion callback.
 */
public final class CategoryLoadHandler implements Function1 {
   /**
    * Fragment whose attachment is checked, whose selectedCategory is overwritten on ordinal 0, and
    * whose rvCategorias supplies the adapter that gets the highlight.
    */
   public final SeriesBrowseFragment fragment;
   /**
    * Category stored into fragment.selectedCategory and passed to applyCategory; read only on
    * ordinal 0.
    */
   public final Category categoryAdapter;
   /**
    * Passed unchanged as applyCategory's second argument on ordinal 0.
    */
   public final boolean keepPosition;
   /**
    * Index highlighted after the category is applied; null skips the highlight. Read only on
    * ordinal 0.
    */
   public final Integer initialPosition;
   /**
    * Index highlighted on ordinals 1 and 2; null skips the highlight, but ordinal 2 still runs
    * onComplete.
    */
   public final Integer selectedPosition;
   /**
    * Optional callback, invoked only on ordinal 2 and only after the highlight attempt.
    */
   public final Function0 onComplete;

   public CategoryLoadHandler(SeriesBrowseFragment fragment, Category categoryAdapter, boolean keepPosition, Integer initialPosition, Integer selectedPosition, Function0 onComplete) {
      this.fragment = fragment;
      this.categoryAdapter = categoryAdapter;
      this.keepPosition = keepPosition;
      this.initialPosition = initialPosition;
      this.selectedPosition = selectedPosition;
      this.onComplete = onComplete;
   }

   @Override
   public final Object invoke(Object value) {
      PermissionResult result = (PermissionResult)value;
      Intrinsics.checkNotNullParameter(result, "result");
      SeriesBrowseFragment fragment = this.fragment;
      // When isAdded() is false the result is ignored and Unit is returned.
      if(fragment.isAdded()) {
         // Ordinals other than 0, 1 and 2 throw NoWhenBranchMatchedException, so any new
         // PermissionResult constant needs its own case here.
         switch(result.ordinal()) {
            case 0: {
               // The assignment is evaluated as the first argument, so selectedCategory already
               // holds the new category when applyCategory runs.
               fragment.applyCategory(fragment.selectedCategory = this.categoryAdapter, this.keepPosition);
               Number initialPosition = (Number)this.initialPosition;
               if(initialPosition != null) {
                  int position = initialPosition.intValue();
                  RecyclerView categoryList = fragment.rvCategorias;
                  // If a result arrives before rvCategorias is set, this throws instead of quietly
                  // skipping the highlight.
                  if(categoryList == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("rvCategorias");
                     throw null;
                  }
                  RecyclerView.Adapter listAdapter = categoryList.getAdapter();
                  // A missing adapter or one of another type gives null here, and the highlight is
                  // skipped without an error.
                  CategoryAdapter adapter = (CategoryAdapter)(listAdapter instanceof CategoryAdapter ? listAdapter : null);
                  if(adapter != null) {
                     adapter.selectIndex(position);
                  }
               }
               break;
            }
            case 1: {
               Number selectedPosition = (Number)this.selectedPosition;
               if(selectedPosition != null) {
                  int position = selectedPosition.intValue();
                  RecyclerView categoryList = fragment.rvCategorias;
                  if(categoryList == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("rvCategorias");
                     throw null;
                  }

                  RecyclerView.Adapter listAdapter = categoryList.getAdapter();
                  CategoryAdapter adapter = (CategoryAdapter)(listAdapter instanceof CategoryAdapter ? listAdapter : null);
                  if(adapter != null) {
                     adapter.selectIndex(position);
                     break;
                  }
               }
               break;
            }
            case 2: {
               Number selectedPosition = (Number)this.selectedPosition;
               if(selectedPosition != null) {
                  int position = selectedPosition.intValue();
                  RecyclerView categoryList = fragment.rvCategorias;
                  if(categoryList == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("rvCategorias");
                     throw null;
                  }

                  RecyclerView.Adapter listAdapter = categoryList.getAdapter();
                  CategoryAdapter adapter = (CategoryAdapter)(listAdapter instanceof CategoryAdapter ? listAdapter : null);
                  if(adapter != null) {
                     adapter.selectIndex(position);
                  }
               }

               // Runs even when selectedPosition is null or no CategoryAdapter is attached, so
               // completion does not depend on the highlight succeeding.
               Function0 onComplete = this.onComplete;
               if(onComplete != null) {
                  onComplete.invoke();
               }
               break;
            }
            default:
               throw new NoWhenBranchMatchedException();
         }
      }

      return Unit.INSTANCE;
   }
}
