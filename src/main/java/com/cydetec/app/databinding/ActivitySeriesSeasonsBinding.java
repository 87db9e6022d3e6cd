/*
 * Inflates a ConstraintLayout-rooted layout and binds seven descendant views, including two
 * FocusTrapRecyclerView lists, a BackgroundView, a top bar and a title TextView, into public final
 * fields. bind looks up each view by ID in field order. The first miss stops construction with a
 * NullPointerException that names its resource, so a returned binding has no null fields.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydetec.app.activities.BackgroundView;
import com.cydetec.app.widgets.FocusTrapRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivitySeriesSeasonsBinding {
  /**
   * Exposed both through getRoot as a View and through getRootLayout as a ConstraintLayout, and
   * both return this same reference.
   */
  private final ConstraintLayout rootView;

  public final ImageButton btnBack;

  /**
   * Kept as a plain View, so bind accepts any view class under this ID.
   */
  public final View divider;

  public final BackgroundView panelFragmentBackground;

  public final FocusTrapRecyclerView rvEpisodios;

  public final FocusTrapRecyclerView rvTemporadas;

  public final LinearLayout topBar;

  public final TextView txtSerieTitle;

  /**
   * The constructor is private, so every instance comes from bind after all seven lookups have
   * succeeded.
   */
  private ActivitySeriesSeasonsBinding(ConstraintLayout rootView,
      ImageButton btnBack, View divider,
      BackgroundView panelFragmentBackground, FocusTrapRecyclerView rvEpisodios,
      FocusTrapRecyclerView rvTemporadas, LinearLayout topBar,
      TextView txtSerieTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.divider = divider;
    this.panelFragmentBackground = panelFragmentBackground;
    this.rvEpisodios = rvEpisodios;
    this.rvTemporadas = rvTemporadas;
    this.topBar = topBar;
    this.txtSerieTitle = txtSerieTitle;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static ActivitySeriesSeasonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySeriesSeasonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the layout root is returned. When attachToParent is
    // true, addView needs a non-null parent.
    View root = inflater.inflate(2131558434, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySeriesSeasonsBinding bind(View rootView) {
    int id;
    // Each null lookup breaks out of this block, and id is left holding the ID that failed.
    missingId: {
      id = 2131361902;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131362024;
      // There is no cast here, unlike the other lookups, which throw ClassCastException if a view
      // with their ID has a different type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362379;
      BackgroundView panelFragmentBackground = (BackgroundView) ViewBindings.findChildViewById(rootView, id);
      if (panelFragmentBackground == null) {
        break missingId;
      }

      id = 2131362424;
      FocusTrapRecyclerView rvEpisodios = (FocusTrapRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodios == null) {
        break missingId;
      }

      id = 2131362428;
      // rvEpisodios and rvTemporadas share one type, so only their IDs keep the two lists apart.
      FocusTrapRecyclerView rvTemporadas = (FocusTrapRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTemporadas == null) {
        break missingId;
      }

      id = 2131362552;
      LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = 2131362598;
      TextView txtSerieTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSerieTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up only once all children have been
      // found.
      return new ActivitySeriesSeasonsBinding((ConstraintLayout) rootView, btnBack, divider,
          panelFragmentBackground, rvEpisodios, rvTemporadas, topBar, txtSerieTitle);
    }
    // getResourceName converts the failing ID into its entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
