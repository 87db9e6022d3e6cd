/*
 * Inflates a layout with a ConstraintLayout root and binds twelve descendant views into public
 * final fields. It also exposes the root twice, as the private rootView and as the public
 * seriesPlayerRoot. The views include a column, a track and a fill for brightness, the same three
 * for volume, left and right gesture overlays, and two Guideline views. bind looks up each
 * descendant by ID in field order and aborts with a NullPointerException naming the first one
 * missing, so a successful return means every field is non-null.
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

public final class ActivitySeriesPlayerBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout barsBrightnessColumn;

  public final LinearLayout barsVolumeColumn;

  /**
   * Typed only as View, so bind applies no cast and accepts a view of any class under this ID.
   */
  public final View brightnessFill;

  public final FrameLayout brightnessTrack;

  public final ImageButton btnPlayerBack;

  public final FrameLayout gestureOverlayLeft;

  public final FrameLayout gestureOverlayRight;

  /**
   * The Guidelines are looked up like any other child, so the layout must contain them even though
   * they draw nothing.
   */
  public final Guideline guideGestureLeftEnd;

  public final Guideline guideGestureRightStart;

  public final PlayerView playerViewSeries;

  /**
   * This is the same object as rootView, assigned in bind by casting the root rather than by a
   * lookup.
   */
  public final ConstraintLayout seriesPlayerRoot;

  public final View volumeFill;

  public final FrameLayout volumeTrack;

  /**
   * The constructor is private, so construction goes through bind, which supplies only non-null
   * views.
   */
  private ActivitySeriesPlayerBinding(ConstraintLayout rootView,
      LinearLayout barsBrightnessColumn, LinearLayout barsVolumeColumn,
      View brightnessFill, FrameLayout brightnessTrack,
      ImageButton btnPlayerBack, FrameLayout gestureOverlayLeft,
      FrameLayout gestureOverlayRight, Guideline guideGestureLeftEnd,
      Guideline guideGestureRightStart, PlayerView playerViewSeries,
      ConstraintLayout seriesPlayerRoot, View volumeFill,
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
    this.playerViewSeries = playerViewSeries;
    this.seriesPlayerRoot = seriesPlayerRoot;
    this.volumeFill = volumeFill;
    this.volumeTrack = volumeTrack;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static ActivitySeriesPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySeriesPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the return value is the layout root itself. If
    // attachToParent is true, it is added to the parent by hand, and that parent must then be
    // non-null.
    View root = inflater.inflate(2131558433, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, a failed bind throws after the root is already in the parent.
    return bind(root);
  }

  public static ActivitySeriesPlayerBinding bind(View rootView) {
    // Tracks the ID being looked up so that, after a break, the error path can name the view that
    // was not found.
    int id;
    // Any null lookup breaks to the code after this block, skipping the remaining lookups.
    // Reaching the return means all twelve were found.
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
      // No cast is needed, so the fill view may be of any View subclass.
      View brightnessFill = ViewBindings.findChildViewById(rootView, id);
      if (brightnessFill == null) {
        break missingId;
      }

      id = 2131361899;
      FrameLayout brightnessTrack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (brightnessTrack == null) {
        break missingId;
      }

      // This uses the same ID as btnPlayerBack in ActivityPlayerBinding and
      // ActivityVodPlayerBinding, so all three layouts share one ID resource for that button.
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

      id = 2131362392;
      PlayerView playerViewSeries = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerViewSeries == null) {
        break missingId;
      }

      // The root is taken from rootView rather than looked up, because findChildViewById searches
      // only below the root. A root of another type throws ClassCastException here, before the two
      // volume lookups run.
      ConstraintLayout seriesPlayerRoot = (ConstraintLayout) rootView;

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

      // rootView and seriesPlayerRoot receive the same reference.
      return new ActivitySeriesPlayerBinding((ConstraintLayout) rootView, barsBrightnessColumn,
          barsVolumeColumn, brightnessFill, brightnessTrack, btnPlayerBack, gestureOverlayLeft,
          gestureOverlayRight, guideGestureLeftEnd, guideGestureRightStart, playerViewSeries,
          seriesPlayerRoot, volumeFill, volumeTrack);
    }
    // Example: a missing volumeTrack leaves id at the last value assigned, and getResourceName
    // turns it into the entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
