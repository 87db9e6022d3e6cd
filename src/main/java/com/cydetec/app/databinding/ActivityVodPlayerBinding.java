/*
 * Inflates a ConstraintLayout-rooted layout and binds twelve descendant views into public final
 * fields, exposing the root a second time as vodRoot. Its field set matches
 * ActivitySeriesPlayerBinding except for the player view, which is looked up under a different ID
 * and named playerView. bind checks the views one by one in field order and aborts with a
 * NullPointerException naming the first ID that has no matching descendant.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityVodPlayerBinding {
  /**
   * Private, so getRoot and getRootLayout are the only routes to it, and both return this same
   * reference.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout barsBrightnessColumn;

  public final LinearLayout barsVolumeColumn;

  /**
   * Held as a plain View, so no cast is applied and any view class is accepted.
   */
  public final View brightnessFill;

  public final FrameLayout brightnessTrack;

  public final ImageButton btnPlayerBack;

  public final FrameLayout gestureOverlayLeft;

  public final FrameLayout gestureOverlayRight;

  /**
   * Both Guidelines are required lookups, so the layout fails to bind if either is absent.
   */
  public final Guideline guideGestureLeftEnd;

  public final Guideline guideGestureRightStart;

  /**
   * Looked up under a different ID from the player views in ActivityPlayerBinding and
   * ActivitySeriesPlayerBinding, so those layouts cannot be bound through this class.
   */
  public final PlayerView playerView;

  /**
   * This is the same object as rootView, set by a cast in bind rather than by a lookup.
   */
  public final ConstraintLayout vodRoot;

  public final View volumeFill;

  public final FrameLayout volumeTrack;

  /**
   * The constructor is private, and bind calls it only with thirteen non-null views.
   */
  private ActivityVodPlayerBinding(ConstraintLayout rootView,
      LinearLayout barsBrightnessColumn, LinearLayout barsVolumeColumn,
      View brightnessFill, FrameLayout brightnessTrack,
      ImageButton btnPlayerBack, FrameLayout gestureOverlayLeft,
      FrameLayout gestureOverlayRight, Guideline guideGestureLeftEnd,
      Guideline guideGestureRightStart, PlayerView playerView,
      ConstraintLayout vodRoot, View volumeFill,
      FrameLayout volumeTrack) {
    this.rootView = rootView;
    this.barsBrightnessColumn = barsBrightnessColumn;
    this.barsVolumeColumn = barsVolumeColumn;
    this.brightnessFill = brightnessFill;
    this.brightnessTrack = brightnessTrack;
    this.btnPlayerBack = btnPlayerBack;
    this.gestureOverlayLeft = gestureOverlayLeft;
    this.gestureOverlayRight = gestureOverlayRight;
    this.guideGestureLeftEnd = guideGestureLeftEnd;
    this.guideGestureRightStart = guideGestureRightStart;
    this.playerView = playerView;
    this.vodRoot = vodRoot;
    this.volumeFill = volumeFill;
    this.volumeTrack = volumeTrack;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static ActivityVodPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVodPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root rather than the
    // parent.
    View root = inflater.inflate(2131558436, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. Because bind runs afterwards,
      // a missing view throws with the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVodPlayerBinding bind(View rootView) {
    // Left holding the ID of the failed lookup when control breaks out of the block below.
    int id;
    // A null from any lookup breaks here and skips all the later ones. The block's last statement
    // is a return, so success never reaches the error path.
    missingId: {
      id = 2131361885;
      LinearLayout barsBrightnessColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (barsBrightnessColumn == null) {
        break missingId;
      }

      id = 2131361887;
      LinearLayout barsVolumeColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (barsVolumeColumn == null) {
        break missingId;
      }

      id = 2131361898;
      View brightnessFill = ViewBindings.findChildViewById(rootView, id);
      if (brightnessFill == null) {
        break missingId;
      }

      id = 2131361899;
      FrameLayout brightnessTrack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (brightnessTrack == null) {
        break missingId;
      }

      id = 2131361945;
      ImageButton btnPlayerBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerBack == null) {
        break missingId;
      }

      id = 2131362135;
      FrameLayout gestureOverlayLeft = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (gestureOverlayLeft == null) {
        break missingId;
      }

      id = 2131362136;
      FrameLayout gestureOverlayRight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (gestureOverlayRight == null) {
        break missingId;
      }

      id = 2131362146;
      Guideline guideGestureLeftEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideGestureLeftEnd == null) {
        break missingId;
      }

      id = 2131362147;
      Guideline guideGestureRightStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideGestureRightStart == null) {
        break missingId;
      }

      id = 2131362391;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so vodRoot comes from a cast. A root
      // that is not a ConstraintLayout throws ClassCastException at this point, after ten lookups
      // and before the volume pair.
      ConstraintLayout vodRoot = (ConstraintLayout) rootView;

      id = 2131362635;
      View volumeFill = ViewBindings.findChildViewById(rootView, id);
      if (volumeFill == null) {
        break missingId;
      }

      id = 2131362636;
      FrameLayout volumeTrack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (volumeTrack == null) {
        break missingId;
      }

      // The root is cast again here and yields the same reference that vodRoot already holds.
      return new ActivityVodPlayerBinding((ConstraintLayout) rootView, barsBrightnessColumn,
          barsVolumeColumn, brightnessFill, brightnessTrack, btnPlayerBack, gestureOverlayLeft,
          gestureOverlayRight, guideGestureLeftEnd, guideGestureRightStart, playerView, vodRoot,
          volumeFill, volumeTrack);
    }
    // Example: if volumeFill is missing, id still holds the value assigned just before that
    // lookup, and the message carries its resource entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
