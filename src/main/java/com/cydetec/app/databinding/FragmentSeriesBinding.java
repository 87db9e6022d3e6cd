/*
 * Binds the fragment_series layout, whose root is a ConstraintLayout rather than the FrameLayout
 * used by the other fragment bindings here. The references cover a Guideline, the background view,
 * a FocusTrapRecyclerView, a CatalogGridRecyclerView, a LinearLayout and a FrameLayout. inflate
 * and bind follow the same path as the sibling classes: inflate detached, optionally add the root
 * to the parent, then look up all six required views in order. Binding fails with a
 * NullPointerException naming the first one missing.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.cydetec.app.R;
import com.cydetec.app.activities.BackgroundView;
import com.cydetec.app.widgets.CatalogGridRecyclerView;
import com.cydetec.app.widgets.FocusTrapRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSeriesBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind's cast requires the layout
   * root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineSeriesSplit;

  @NonNull
  public final BackgroundView panelFragmentBackground;

  @NonNull
  public final FocusTrapRecyclerView rvCategoriasSeries;

  @NonNull
  public final CatalogGridRecyclerView rvSeries;

  @NonNull
  public final LinearLayout seriesCategoriesColumn;

  @NonNull
  public final FrameLayout seriesGridContainer;

  private FragmentSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineSeriesSplit, @NonNull BackgroundView panelFragmentBackground,
      @NonNull FocusTrapRecyclerView rvCategoriasSeries,
      @NonNull CatalogGridRecyclerView rvSeries, @NonNull LinearLayout seriesCategoriesColumn,
      @NonNull FrameLayout seriesGridContainer) {
    this.rootView = rootView;
    this.guidelineSeriesSplit = guidelineSeriesSplit;
    this.panelFragmentBackground = panelFragmentBackground;
    this.rvCategoriasSeries = rvCategoriasSeries;
    this.rvSeries = rvSeries;
    this.seriesCategoriesColumn = seriesCategoriesColumn;
    this.seriesGridContainer = seriesGridContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation. The root is added to it afterwards
   * only when attachToParent is true, and in that case parent must not be null.
   */
  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. Each required child must be present and
   * of the declared type.
   */
  @NonNull
  public static FragmentSeriesBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported when several are missing. If both rvSeries and
    // series_grid_container are absent, the break happens at rvSeries, and that name goes into the
    // message.
    missingId: {
      id = R.id.guidelineSeriesSplit;
      Guideline guidelineSeriesSplit = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSeriesSplit == null) {
        break missingId;
      }

      id = R.id.panelFragmentBackground;
      BackgroundView panelFragmentBackground = ViewBindings.findChildViewById(rootView, id);
      if (panelFragmentBackground == null) {
        break missingId;
      }

      id = R.id.rvCategoriasSeries;
      // The views under this ID and rvSeries must be instances of the declared widget classes. A
      // plain RecyclerView there would throw ClassCastException on assignment instead of breaking
      // out of the block.
      FocusTrapRecyclerView rvCategoriasSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriasSeries == null) {
        break missingId;
      }

      id = R.id.rvSeries;
      CatalogGridRecyclerView rvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvSeries == null) {
        break missingId;
      }

      id = R.id.seriesCategoriesColumn;
      LinearLayout seriesCategoriesColumn = ViewBindings.findChildViewById(rootView, id);
      if (seriesCategoriesColumn == null) {
        break missingId;
      }

      id = R.id.series_grid_container;
      FrameLayout seriesGridContainer = ViewBindings.findChildViewById(rootView, id);
      if (seriesGridContainer == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A layout root other than ConstraintLayout
      // fails this cast.
      return new FragmentSeriesBinding((ConstraintLayout) rootView, guidelineSeriesSplit,
          panelFragmentBackground, rvCategoriasSeries, rvSeries, seriesCategoriesColumn,
          seriesGridContainer);
    }
    // Builds the message from the full resource name of the ID left in id by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
