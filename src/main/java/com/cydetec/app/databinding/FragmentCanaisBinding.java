/*
 * Holds typed references to the views of the fragment_canais layout: a ConstraintLayout root
 * holding eighteen named descendants. These include panels and columns, two
 * FocusTrapRecyclerViews, a Media3 PlayerView with its container, a guideline, text views and a
 * background view. inflate creates the view tree, and bind resolves each id in a fixed order,
 * stopping at the first one that is missing and throwing an exception that names it. A successful
 * bind fills every field with a non-null view of the declared type. The binding adds no behaviour
 * of its own; the fields are final and exposed for callers to configure.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;

import com.cydetec.app.R;
import com.cydetec.app.activities.BackgroundView;
import com.cydetec.app.widgets.FocusTrapRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FragmentCanaisBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field's type, TextView, is what bind casts the looked-up view to. Changing the widget type
   * in the layout means changing this declaration and the cast together.
   */
  @NonNull
  public final TextView btnPreviewFavorite;

  @NonNull
  public final ConstraintLayout canaisPlayerShell;

  @NonNull
  public final LinearLayout categoriesColumn;

  @NonNull
  public final ConstraintLayout channelInfoBar;

  @NonNull
  public final LinearLayout channelsColumn;

  /**
   * Because this field is typed as the Media3 PlayerView, a caller can hand a player to it
   * directly without casting.
   */
  @NonNull
  public final PlayerView exoPlayerView;

  /**
   * The Guideline is looked up and required like every other view, so removing it from the layout
   * makes bind throw even though it is only a layout helper.
   */
  @NonNull
  public final Guideline guidelineCanaisSplit;

  @NonNull
  public final TextView hintCategoriesBack;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final BackgroundView panelFragmentBackground;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * Typed as plain View, so any widget class placed under this id is accepted.
   */
  @NonNull
  public final View previewTouchLayer;

  @NonNull
  public final ImageView progressBar;

  /**
   * Both recyclers are declared as FocusTrapRecyclerView, so a plain RecyclerView under either id
   * fails the cast in bind.
   */
  @NonNull
  public final FocusTrapRecyclerView recyclerCanais;

  @NonNull
  public final FocusTrapRecyclerView recyclerCategorias;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView txtEpgSchedule;

  @NonNull
  public final TextView txtNomeCanal;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentCanaisBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPreviewFavorite, @NonNull ConstraintLayout canaisPlayerShell,
      @NonNull LinearLayout categoriesColumn, @NonNull ConstraintLayout channelInfoBar,
      @NonNull LinearLayout channelsColumn, @NonNull PlayerView exoPlayerView,
      @NonNull Guideline guidelineCanaisSplit, @NonNull TextView hintCategoriesBack,
      @NonNull LinearLayout leftPanel, @NonNull BackgroundView panelFragmentBackground,
      @NonNull FrameLayout playerContainer, @NonNull View previewTouchLayer,
      @NonNull ImageView progressBar, @NonNull FocusTrapRecyclerView recyclerCanais,
      @NonNull FocusTrapRecyclerView recyclerCategorias, @NonNull LinearLayout rightPanel,
      @NonNull TextView txtEpgSchedule, @NonNull TextView txtNomeCanal) {
    this.rootView = rootView;
    this.btnPreviewFavorite = btnPreviewFavorite;
    this.canaisPlayerShell = canaisPlayerShell;
    this.categoriesColumn = categoriesColumn;
    this.channelInfoBar = channelInfoBar;
    this.channelsColumn = channelsColumn;
    this.exoPlayerView = exoPlayerView;
    this.guidelineCanaisSplit = guidelineCanaisSplit;
    this.hintCategoriesBack = hintCategoriesBack;
    this.leftPanel = leftPanel;
    this.panelFragmentBackground = panelFragmentBackground;
    this.playerContainer = playerContainer;
    this.previewTouchLayer = previewTouchLayer;
    this.progressBar = progressBar;
    this.recyclerCanais = recyclerCanais;
    this.recyclerCategorias = recyclerCategorias;
    this.rightPanel = rightPanel;
    this.txtEpgSchedule = txtEpgSchedule;
    this.txtNomeCanal = txtNomeCanal;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCanaisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCanaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand afterwards. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_canais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCanaisBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    // The eighteen lookups run in the order below, and the first missing id ends the block. Each
    // later id is then never checked, so fixing one missing view can reveal the next on the
    // following run.
    missingId: {
      id = R.id.btnPreviewFavorite;
      TextView btnPreviewFavorite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewFavorite == null) {
        break missingId;
      }

      id = R.id.canaisPlayerShell;
      ConstraintLayout canaisPlayerShell = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (canaisPlayerShell == null) {
        break missingId;
      }

      id = R.id.categoriesColumn;
      LinearLayout categoriesColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoriesColumn == null) {
        break missingId;
      }

      id = R.id.channelInfoBar;
      ConstraintLayout channelInfoBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (channelInfoBar == null) {
        break missingId;
      }

      id = R.id.channelsColumn;
      LinearLayout channelsColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (channelsColumn == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      // A view with this id that is not a Media3 PlayerView throws ClassCastException here instead
      // of breaking to the missing-id error.
      PlayerView exoPlayerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.guidelineCanaisSplit;
      Guideline guidelineCanaisSplit = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCanaisSplit == null) {
        break missingId;
      }

      id = R.id.hintCategoriesBack;
      TextView hintCategoriesBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintCategoriesBack == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.panelFragmentBackground;
      BackgroundView panelFragmentBackground = (BackgroundView) ViewBindings.findChildViewById(rootView, id);
      if (panelFragmentBackground == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.previewTouchLayer;
      // No cast is needed here because the field is declared as View, so this lookup fails only
      // when the id is absent.
      View previewTouchLayer = ViewBindings.findChildViewById(rootView, id);
      if (previewTouchLayer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ImageView progressBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerCanais;
      // Like recyclerCategorias below, this lookup casts to FocusTrapRecyclerView, and the layout
      // must declare that exact class or a subclass of it.
      FocusTrapRecyclerView recyclerCanais = (FocusTrapRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerCanais == null) {
        break missingId;
      }

      id = R.id.recyclerCategorias;
      FocusTrapRecyclerView recyclerCategorias = (FocusTrapRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategorias == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.txtEpgSchedule;
      TextView txtEpgSchedule = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEpgSchedule == null) {
        break missingId;
      }

      id = R.id.txtNomeCanal;
      TextView txtNomeCanal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNomeCanal == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, because a bind on a root of any other type throws
      // ClassCastException at this cast.
      return new FragmentCanaisBinding((ConstraintLayout) rootView, btnPreviewFavorite,
          canaisPlayerShell, categoriesColumn, channelInfoBar, channelsColumn, exoPlayerView,
          guidelineCanaisSplit, hintCategoriesBack, leftPanel, panelFragmentBackground,
          playerContainer, previewTouchLayer, progressBar, recyclerCanais, recyclerCategorias,
          rightPanel, txtEpgSchedule, txtNomeCanal);
    }
    // For example, if the first ten lookups succeed but playerContainer is absent, id holds
    // R.id.playerContainer, and the message names playerContainer. The remaining seven ids are not
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
