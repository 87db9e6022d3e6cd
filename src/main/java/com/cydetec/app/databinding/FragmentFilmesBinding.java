/*
 * Holds typed references to the views of the fragment_filmes layout: a ConstraintLayout root with
 * a categories column, a grid container, a guideline, a background view and two recyclers. inflate
 * builds the view tree and passes its root to bind. bind resolves all six ids in order and returns
 * a binding only when each one exists and has the declared type; otherwise it throws, naming the
 * first id that failed. After that, the fields stay fixed for the binding's lifetime.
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

import com.cydetec.app.R;
import com.cydetec.app.activities.BackgroundView;
import com.cydetec.app.widgets.CatalogGridRecyclerView;
import com.cydetec.app.widgets.FocusTrapRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FragmentFilmesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout filmesCategoriesColumn;

  @NonNull
  public final FrameLayout filmesGridContainer;

  @NonNull
  public final Guideline guidelineFilmesSplit;

  @NonNull
  public final BackgroundView panelFragmentBackground;

  /**
   * The two recyclers have different declared types: the categories list uses
   * FocusTrapRecyclerView and the grid uses CatalogGridRecyclerView. The cast in bind must match
   * each one exactly.
   */
  @NonNull
  public final FocusTrapRecyclerView rvCategoriasFilmes;

  @NonNull
  public final CatalogGridRecyclerView rvFilmes;

  private FragmentFilmesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout filmesCategoriesColumn, @NonNull FrameLayout filmesGridContainer,
      @NonNull Guideline guidelineFilmesSplit, @NonNull BackgroundView panelFragmentBackground,
      @NonNull FocusTrapRecyclerView rvCategoriasFilmes, @NonNull CatalogGridRecyclerView rvFilmes) {
    this.rootView = rootView;
    this.filmesCategoriesColumn = filmesCategoriesColumn;
    this.filmesGridContainer = filmesGridContainer;
    this.guidelineFilmesSplit = guidelineFilmesSplit;
    this.panelFragmentBackground = panelFragmentBackground;
    this.rvCategoriasFilmes = rvCategoriasFilmes;
    this.rvFilmes = rvFilmes;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilmesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilmesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed here, inflation uses the parent only for layout params. Attaching happens
    // in the next step and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filmes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilmesBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    // A break from any lookup below leaves this block and goes to the throw, so the constructor
    // call is reached only when all six views resolved.
    missingId: {
      id = R.id.filmesCategoriesColumn;
      LinearLayout filmesCategoriesColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filmesCategoriesColumn == null) {
        break missingId;
      }

      id = R.id.filmesGridContainer;
      FrameLayout filmesGridContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (filmesGridContainer == null) {
        break missingId;
      }

      id = R.id.guidelineFilmesSplit;
      Guideline guidelineFilmesSplit = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineFilmesSplit == null) {
        break missingId;
      }

      // panelFragmentBackground uses the same id name as in the channels layout. Because the
      // lookup is limited to this rootView, the shared name does not pick up a view from the other
      // layout.
      id = R.id.panelFragmentBackground;
      BackgroundView panelFragmentBackground = (BackgroundView) ViewBindings.findChildViewById(rootView, id);
      if (panelFragmentBackground == null) {
        break missingId;
      }

      id = R.id.rvCategoriasFilmes;
      FocusTrapRecyclerView rvCategoriasFilmes = (FocusTrapRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriasFilmes == null) {
        break missingId;
      }

      id = R.id.rvFilmes;
      CatalogGridRecyclerView rvFilmes = (CatalogGridRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilmes == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, because a root of any other type throws
      // ClassCastException at this cast.
      return new FragmentFilmesBinding((ConstraintLayout) rootView, filmesCategoriesColumn,
          filmesGridContainer, guidelineFilmesSplit, panelFragmentBackground, rvCategoriasFilmes,
          rvFilmes);
    }
    // For example, if everything up to rvCategoriasFilmes resolves but rvFilmes is absent, id is
    // R.id.rvFilmes, and the message names rvFilmes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
