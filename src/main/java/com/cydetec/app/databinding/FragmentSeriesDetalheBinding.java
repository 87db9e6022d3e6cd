/*
 * Binds the fragment_series_detalhe layout under a FrameLayout root. Callers get typed references
 * to two ImageButtons, two AppCompatButtons, a CardView, two ImageViews, a LinearLayout, the
 * background view and four TextViews. The inflate overloads produce the tree and pass it to bind.
 * bind resolves all thirteen required children in field order and builds the binding through the
 * private constructor only when each is found. The first absent ID ends binding with a
 * NullPointerException carrying its resource name.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cydetec.app.R;
import com.cydetec.app.activities.BackgroundView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSeriesDetalheBinding implements ViewBinding {
  /**
   * The root returned by getRoot. The thirteen public fields all refer to views found below it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBackMobile;

  @NonNull
  public final AppCompatButton btnContinueWatching;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final AppCompatButton btnViewSeasons;

  @NonNull
  public final CardView cardSeriePoster;

  @NonNull
  public final ImageView imgSerieCover;

  @NonNull
  public final ImageView imgSeriePoster;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final BackgroundView panelFragmentBackground;

  @NonNull
  public final TextView txtContinueWatchingStatus;

  @NonNull
  public final TextView txtSerieMeta;

  @NonNull
  public final TextView txtSerieName;

  @NonNull
  public final TextView txtSeriePlot;

  /**
   * Parameters arrive by position. Same-typed pairs would still compile if swapped, silently
   * crossing the references: the two ImageButtons, the two AppCompatButtons, the two ImageViews
   * and the four TextViews. Keep this order and the call in bind aligned.
   */
  private FragmentSeriesDetalheBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnBackMobile, @NonNull AppCompatButton btnContinueWatching,
      @NonNull ImageButton btnFavorite, @NonNull AppCompatButton btnViewSeasons,
      @NonNull CardView cardSeriePoster, @NonNull ImageView imgSerieCover,
      @NonNull ImageView imgSeriePoster, @NonNull LinearLayout layoutButtons,
      @NonNull BackgroundView panelFragmentBackground, @NonNull TextView txtContinueWatchingStatus,
      @NonNull TextView txtSerieMeta, @NonNull TextView txtSerieName, @NonNull TextView txtSeriePlot) {
    this.rootView = rootView;
    this.btnBackMobile = btnBackMobile;
    this.btnContinueWatching = btnContinueWatching;
    this.btnFavorite = btnFavorite;
    this.btnViewSeasons = btnViewSeasons;
    this.cardSeriePoster = cardSeriePoster;
    this.imgSerieCover = imgSerieCover;
    this.imgSeriePoster = imgSeriePoster;
    this.layoutButtons = layoutButtons;
    this.panelFragmentBackground = panelFragmentBackground;
    this.txtContinueWatchingStatus = txtContinueWatchingStatus;
    this.txtSerieMeta = txtSerieMeta;
    this.txtSerieName = txtSerieName;
    this.txtSeriePlot = txtSeriePlot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment. The root then lacks LayoutParams from a container
   * until it is added to one.
   */
  @NonNull
  public static FragmentSeriesDetalheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added to parent afterwards only when asked.
   * That keeps root, not parent, as the view passed to bind. attachToParent true requires a
   * non-null parent, or addView throws.
   */
  @NonNull
  public static FragmentSeriesDetalheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_series_detalhe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches under rootView by ID. The first null stops binding, so a layout variant
   * that drops any of these thirteen views cannot be bound.
   */
  @NonNull
  public static FragmentSeriesDetalheBinding bind(@NonNull View rootView) {
    // Set before every lookup so that after a break it names the view that was not found.
    int id;
    // Any null exits this block early. If txtSerieMeta were missing, the nine earlier lookups
    // would pass, id would be R.id.txtSerieMeta, and the two later lookups would never run.
    missingId: {
      id = R.id.btn_back_mobile;
      ImageButton btnBackMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnBackMobile == null) {
        break missingId;
      }

      id = R.id.btn_continue_watching;
      // The view under this ID, like btn_view_seasons, must be an AppCompatButton. Any other class
      // throws ClassCastException here rather than taking the missing-view path.
      AppCompatButton btnContinueWatching = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWatching == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_view_seasons;
      AppCompatButton btnViewSeasons = ViewBindings.findChildViewById(rootView, id);
      if (btnViewSeasons == null) {
        break missingId;
      }

      id = R.id.cardSeriePoster;
      CardView cardSeriePoster = ViewBindings.findChildViewById(rootView, id);
      if (cardSeriePoster == null) {
        break missingId;
      }

      id = R.id.imgSerieCover;
      ImageView imgSerieCover = ViewBindings.findChildViewById(rootView, id);
      if (imgSerieCover == null) {
        break missingId;
      }

      id = R.id.imgSeriePoster;
      ImageView imgSeriePoster = ViewBindings.findChildViewById(rootView, id);
      if (imgSeriePoster == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.panelFragmentBackground;
      BackgroundView panelFragmentBackground = ViewBindings.findChildViewById(rootView, id);
      if (panelFragmentBackground == null) {
        break missingId;
      }

      id = R.id.txtContinueWatchingStatus;
      TextView txtContinueWatchingStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtContinueWatchingStatus == null) {
        break missingId;
      }

      id = R.id.txtSerieMeta;
      TextView txtSerieMeta = ViewBindings.findChildViewById(rootView, id);
      if (txtSerieMeta == null) {
        break missingId;
      }

      id = R.id.txtSerieName;
      TextView txtSerieName = ViewBindings.findChildViewById(rootView, id);
      if (txtSerieName == null) {
        break missingId;
      }

      id = R.id.txtSeriePlot;
      TextView txtSeriePlot = ViewBindings.findChildViewById(rootView, id);
      if (txtSeriePlot == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found. The cast requires the layout root to
      // be a FrameLayout.
      return new FragmentSeriesDetalheBinding((FrameLayout) rootView, btnBackMobile,
          btnContinueWatching, btnFavorite, btnViewSeasons, cardSeriePoster, imgSerieCover,
          imgSeriePoster, layoutButtons, panelFragmentBackground, txtContinueWatchingStatus,
          txtSerieMeta, txtSerieName, txtSeriePlot);
    }
    // Converts the leftover id to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
