/*
 * Holds direct, typed references to the views of the fragment_home_hub layout, so callers avoid
 * repeated findViewById calls. Instances come only from bind. Both inflate overloads call bind
 * after inflating the layout. bind looks up twenty-one required child views by ID and passes them,
 * with the FrameLayout root, to the private constructor. Every reference is final and set once, so
 * a binding stays tied to the one view tree it was built from and must be rebuilt if that tree is
 * inflated again. A missing child stops binding with a NullPointerException that names the absent
 * ID.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.cydetec.app.R;
import com.cydetec.app.activities.BackgroundView;
import com.cydetec.app.activities.LogoView;

import androidx.viewbinding.ViewBindings;

public final class FragmentHomeHubBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout hubBandSlot;

  @NonNull
  public final LinearLayout hubBtnExit;

  @NonNull
  public final LinearLayout hubBtnReload;

  @NonNull
  public final LinearLayout hubBtnSettings;

  @NonNull
  public final LinearLayout hubColumnSeriesDns;

  @NonNull
  public final TextView hubFooterVersion;

  @NonNull
  public final Guideline hubGuidelineEnd;

  @NonNull
  public final Guideline hubGuidelineStart;

  @NonNull
  public final TextView hubHeaderTime;

  @NonNull
  public final ProgressBar hubInitialLoadingProgress;

  @NonNull
  public final FrameLayout hubInitialLoadingOverlay;

  @NonNull
  public final LogoView hubLogo;

  @NonNull
  public final LinearLayout hubSidebarColumn;

  @NonNull
  public final FrameLayout hubTileDns;

  @NonNull
  public final FrameLayout hubTileLive;

  @NonNull
  public final FrameLayout hubTileMovies;

  @NonNull
  public final FrameLayout hubTileRenew;

  @NonNull
  public final LinearLayout hubTileRow;

  @NonNull
  public final FrameLayout hubTileSeries;

  @NonNull
  public final TextView hubVencimento;

  @NonNull
  public final BackgroundView panelFragmentBackground;

  /**
   * Takes the views by position, in the order bind passes them. Several neighbours share a type:
   * the LinearLayout buttons, the FrameLayout tiles, the two Guidelines and the TextViews.
   * Reordering these parameters without reordering the call in bind would still compile but would
   * bind the wrong views.
   */
  private FragmentHomeHubBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout hubBandSlot, @NonNull LinearLayout hubBtnExit,
      @NonNull LinearLayout hubBtnReload, @NonNull LinearLayout hubBtnSettings,
      @NonNull LinearLayout hubColumnSeriesDns, @NonNull TextView hubFooterVersion,
      @NonNull Guideline hubGuidelineEnd, @NonNull Guideline hubGuidelineStart,
      @NonNull TextView hubHeaderTime, @NonNull FrameLayout hubInitialLoadingOverlay,
      @NonNull ProgressBar hubInitialLoadingProgress, @NonNull LogoView hubLogo,
      @NonNull LinearLayout hubSidebarColumn, @NonNull FrameLayout hubTileDns,
      @NonNull FrameLayout hubTileLive, @NonNull FrameLayout hubTileMovies,
      @NonNull FrameLayout hubTileRenew, @NonNull LinearLayout hubTileRow,
      @NonNull FrameLayout hubTileSeries, @NonNull TextView hubVencimento,
      @NonNull BackgroundView panelFragmentBackground) {
    this.rootView = rootView;
    this.hubBandSlot = hubBandSlot;
    this.hubBtnExit = hubBtnExit;
    this.hubBtnReload = hubBtnReload;
    this.hubBtnSettings = hubBtnSettings;
    this.hubColumnSeriesDns = hubColumnSeriesDns;
    this.hubFooterVersion = hubFooterVersion;
    this.hubGuidelineEnd = hubGuidelineEnd;
    this.hubGuidelineStart = hubGuidelineStart;
    this.hubHeaderTime = hubHeaderTime;
    this.hubInitialLoadingOverlay = hubInitialLoadingOverlay;
    this.hubInitialLoadingProgress = hubInitialLoadingProgress;
    this.hubLogo = hubLogo;
    this.hubSidebarColumn = hubSidebarColumn;
    this.hubTileDns = hubTileDns;
    this.hubTileLive = hubTileLive;
    this.hubTileMovies = hubTileMovies;
    this.hubTileRenew = hubTileRenew;
    this.hubTileRow = hubTileRow;
    this.hubTileSeries = hubTileSeries;
    this.hubVencimento = hubVencimento;
    this.panelFragmentBackground = panelFragmentBackground;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, the same root object bind received. This
   * is the view to attach to a container or hand to the host.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes have no container to generate LayoutParams
   * from. They go unused until the root is added somewhere with its own parameters.
   */
  @NonNull
  public static FragmentHomeHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the parent only supplies LayoutParams for the
   * root. The root is then added by hand when asked, which keeps the inflated root, not the
   * parent, as the view handed to bind. Passing attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentHomeHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over a tree that is already inflated, whichever code inflated it. The root
   * must be a FrameLayout, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static FragmentHomeHubBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set just before each lookup. After a break it
    // therefore still holds the ID that was not found, which the code after the block reports.
    int id;
    // Only a path where every lookup succeeds reaches the return. The first null exits the block
    // and skips the remaining lookups. For example, if hub_btn_reload is absent: the hubBandSlot
    // and hub_btn_exit checks pass, id becomes R.id.hub_btn_reload, the lookup returns null, and
    // the break leaves id at that value.
    missingId: {
      // The lookup is generic, and its return type is taken from the local variable. A view of an
      // unrelated class under this ID throws ClassCastException at this assignment rather than
      // returning null.
      id = R.id.hubBandSlot;
      ConstraintLayout hubBandSlot = ViewBindings.findChildViewById(rootView, id);
      if (hubBandSlot == null) {
        break missingId;
      }

      id = R.id.hub_btn_exit;
      LinearLayout hubBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (hubBtnExit == null) {
        break missingId;
      }

      id = R.id.hub_btn_reload;
      LinearLayout hubBtnReload = ViewBindings.findChildViewById(rootView, id);
      if (hubBtnReload == null) {
        break missingId;
      }

      id = R.id.hub_btn_settings;
      LinearLayout hubBtnSettings = ViewBindings.findChildViewById(rootView, id);
      if (hubBtnSettings == null) {
        break missingId;
      }

      id = R.id.hubColumnSeriesDns;
      LinearLayout hubColumnSeriesDns = ViewBindings.findChildViewById(rootView, id);
      if (hubColumnSeriesDns == null) {
        break missingId;
      }

      id = R.id.hub_footer_version;
      TextView hubFooterVersion = ViewBindings.findChildViewById(rootView, id);
      if (hubFooterVersion == null) {
        break missingId;
      }

      id = R.id.hubGuidelineEnd;
      Guideline hubGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (hubGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.hubGuidelineStart;
      Guideline hubGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (hubGuidelineStart == null) {
        break missingId;
      }

      id = R.id.hub_header_time;
      TextView hubHeaderTime = ViewBindings.findChildViewById(rootView, id);
      if (hubHeaderTime == null) {
        break missingId;
      }

      id = R.id.hubInitialLoadingOverlay;
      FrameLayout hubInitialLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (hubInitialLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.hubInitialLoadingProgress;
      ProgressBar hubInitialLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (hubInitialLoadingProgress == null) {
        break missingId;
      }

      id = R.id.hub_logo;
      LogoView hubLogo = ViewBindings.findChildViewById(rootView, id);
      if (hubLogo == null) {
        break missingId;
      }

      id = R.id.hubSidebarColumn;
      LinearLayout hubSidebarColumn = ViewBindings.findChildViewById(rootView, id);
      if (hubSidebarColumn == null) {
        break missingId;
      }

      id = R.id.hub_tile_dns;
      FrameLayout hubTileDns = ViewBindings.findChildViewById(rootView, id);
      if (hubTileDns == null) {
        break missingId;
      }

      id = R.id.hub_tile_live;
      FrameLayout hubTileLive = ViewBindings.findChildViewById(rootView, id);
      if (hubTileLive == null) {
        break missingId;
      }

      id = R.id.hub_tile_movies;
      FrameLayout hubTileMovies = ViewBindings.findChildViewById(rootView, id);
      if (hubTileMovies == null) {
        break missingId;
      }

      id = R.id.hub_tile_renew;
      FrameLayout hubTileRenew = ViewBindings.findChildViewById(rootView, id);
      if (hubTileRenew == null) {
        break missingId;
      }

      id = R.id.hub_tile_row;
      LinearLayout hubTileRow = ViewBindings.findChildViewById(rootView, id);
      if (hubTileRow == null) {
        break missingId;
      }

      id = R.id.hubTileSeries;
      FrameLayout hubTileSeries = ViewBindings.findChildViewById(rootView, id);
      if (hubTileSeries == null) {
        break missingId;
      }

      id = R.id.hub_vencimento;
      TextView hubVencimento = ViewBindings.findChildViewById(rootView, id);
      if (hubVencimento == null) {
        break missingId;
      }

      id = R.id.panelFragmentBackground;
      BackgroundView panelFragmentBackground = ViewBindings.findChildViewById(rootView, id);
      if (panelFragmentBackground == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The constructor receives them in
      // its own parameter order, with the overlay before the progress bar.
      return new FragmentHomeHubBinding((FrameLayout) rootView, hubBandSlot, hubBtnExit,
          hubBtnReload, hubBtnSettings, hubColumnSeriesDns, hubFooterVersion, hubGuidelineEnd,
          hubGuidelineStart, hubHeaderTime, hubInitialLoadingOverlay, hubInitialLoadingProgress,
          hubLogo, hubSidebarColumn, hubTileDns, hubTileLive, hubTileMovies, hubTileRenew,
          hubTileRow, hubTileSeries, hubVencimento, panelFragmentBackground);
    }
    // Turns the failing ID into its full resource name for the message, in package:id/entry form.
    // For example, a missing reload button is reported as the hub_btn_reload entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
