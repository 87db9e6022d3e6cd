/*
 * Inflates one layout resource and binds thirteen of its descendant views, plus the
 * ConstraintLayout root, into public final fields so callers reach them without their own lookups.
 * Both inflate overloads end in bind, and bind can also be called on its own for a view tree
 * inflated elsewhere. bind looks up each required view by resource ID in a fixed order. The first
 * one not found aborts construction with a NullPointerException that names that ID's resource
 * entry. A binding holds no state beyond these references, and each final field keeps the same
 * view object for the binding's lifetime.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.cydetec.app.widgets.FocusTrapRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityPlayerBinding {
  /**
   * The root is returned by both getRoot and getRootLayout, and it is private so that only those
   * two accessors expose it.
   */
  private final ConstraintLayout rootView;

  public final ImageButton btnPlayerBack;

  public final ImageButton btnPlayerFfwd;

  public final ImageButton btnPlayerPlayPause;

  public final ImageButton btnPlayerRewind;

  public final LinearLayout channelListOverlay;

  public final LinearLayout playerControlsHud;

  public final FrameLayout playerTouchOverlay;

  public final PlayerView playerView;

  public final ProgressBar progressBar;

  public final FocusTrapRecyclerView recyclerCanaisPlayer;

  public final FocusTrapRecyclerView recyclerCategoriasPlayer;

  /**
   * This holds the ViewStub object itself. Inflating a stub replaces it in its parent, so the
   * inflated content has to be taken from the stub's inflate result rather than read back through
   * this field.
   */
  public final ViewStub stubMobileLiveOsd;

  public final TextView textPlayerChannelInfo;

  /**
   * The constructor is private, so instances come only from bind, which reaches it only after
   * every lookup has returned a non-null view.
   */
  private ActivityPlayerBinding(ConstraintLayout rootView,
      ImageButton btnPlayerBack, ImageButton btnPlayerFfwd,
      ImageButton btnPlayerPlayPause, ImageButton btnPlayerRewind,
      LinearLayout channelListOverlay, LinearLayout playerControlsHud,
      FrameLayout playerTouchOverlay, PlayerView playerView,
      ProgressBar progressBar, FocusTrapRecyclerView recyclerCanaisPlayer,
      FocusTrapRecyclerView recyclerCategoriasPlayer,
      ViewStub stubMobileLiveOsd, TextView textPlayerChannelInfo) {
    this.rootView = rootView;
    this.btnPlayerBack = btnPlayerBack;
    this.btnPlayerFfwd = btnPlayerFfwd;
    this.btnPlayerPlayPause = btnPlayerPlayPause;
    this.btnPlayerRewind = btnPlayerRewind;
    this.channelListOverlay = channelListOverlay;
    this.playerControlsHud = playerControlsHud;
    this.playerTouchOverlay = playerTouchOverlay;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.recyclerCanaisPlayer = recyclerCanaisPlayer;
    this.recyclerCategoriasPlayer = recyclerCategoriasPlayer;
    this.stubMobileLiveOsd = stubMobileLiveOsd;
    this.textPlayerChannelInfo = textPlayerChannelInfo;
  }

  /**
   * Returns the same object as getRootLayout, widened to View for callers that need only the
   * generic type.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached, with no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater returns the layout's
    // own root rather than the parent. A non-null parent still supplies the layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(2131558431, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws only after the root has already been added
    // to the parent.
    return bind(root);
  }

  public static ActivityPlayerBinding bind(View rootView) {
    // Holds the ID of the lookup being tried. After a break it still holds the ID of the view that
    // was not found, and the error path reports it.
    int id;
    // Every lookup breaks out of this labeled block on null and jumps to the error path. Control
    // never falls off the end, because the block finishes with a return.
    missingId: {
      id = 2131361945;
      // findChildViewById searches only the root's descendants, not the root itself. The cast
      // throws ClassCastException if the view with this ID has a different type.
      ImageButton btnPlayerBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerBack == null) {
        break missingId;
      }

      id = 2131361946;
      ImageButton btnPlayerFfwd = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerFfwd == null) {
        break missingId;
      }

      id = 2131361947;
      ImageButton btnPlayerPlayPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerPlayPause == null) {
        break missingId;
      }

      id = 2131361948;
      ImageButton btnPlayerRewind = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerRewind == null) {
        break missingId;
      }

      id = 2131361971;
      LinearLayout channelListOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (channelListOverlay == null) {
        break missingId;
      }

      id = 2131362394;
      LinearLayout playerControlsHud = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerControlsHud == null) {
        break missingId;
      }

      id = 2131362395;
      FrameLayout playerTouchOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerTouchOverlay == null) {
        break missingId;
      }

      id = 2131362396;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = 2131362404;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362411;
      FocusTrapRecyclerView recyclerCanaisPlayer = (FocusTrapRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerCanaisPlayer == null) {
        break missingId;
      }

      id = 2131362413;
      // Both recyclers share one widget type, so only the ID decides which field receives which
      // list.
      FocusTrapRecyclerView recyclerCategoriasPlayer = (FocusTrapRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoriasPlayer == null) {
        break missingId;
      }

      id = 2131362504;
      ViewStub stubMobileLiveOsd = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubMobileLiveOsd == null) {
        break missingId;
      }

      id = 2131362538;
      TextView textPlayerChannelInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPlayerChannelInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirteen lookups succeed. A root of
      // another type therefore fails with ClassCastException instead of the missing-view error.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, btnPlayerBack, btnPlayerFfwd,
          btnPlayerPlayPause, btnPlayerRewind, channelListOverlay, playerControlsHud,
          playerTouchOverlay, playerView, progressBar, recyclerCanaisPlayer,
          recyclerCategoriasPlayer, stubMobileLiveOsd, textPlayerChannelInfo);
    }
    // Example: if the fifth lookup, channelListOverlay, returns null, id still holds the value
    // assigned just before it. getResourceName turns that value into the qualified entry name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
