/*
 * Gives typed references to every view in the include_inline_mobile_live_fullscreen layout, whose
 * root is a ConstraintLayout. The two inflate overloads build the tree and call bind. bind looks
 * up each required descendant by id in a fixed order and stops at the first absence, turning that
 * id into a NullPointerException message. Once every lookup succeeds, the views go to the private
 * constructor, which stores them in final fields. After that point, callers can read the fields
 * without null checks. The root doubles as inlineMobileFullscreenRoot, so getRoot and that field
 * return one object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydetec.app.R;

/**
 * Instances come only from bind, so a binding never exists with a missing required view.
 */
public final class IncludeInlineMobileLiveFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four ImageButton fields are looked up by their btn_mobile_fullscreen ids. Each one must be
   * present, or bind throws before any instance is built.
   */
  @NonNull
  public final ImageButton btnMobileFullscreenBack;

  @NonNull
  public final ImageButton btnMobileFullscreenFfwd;

  @NonNull
  public final ImageButton btnMobileFullscreenPlayPause;

  @NonNull
  public final ImageButton btnMobileFullscreenRewind;

  /**
   * The Guideline fields are ordinary descendants found by id like the other views. If any one is
   * absent, bind fails as it would for a missing button.
   */
  @NonNull
  public final Guideline guideMobileEpgLeftEnd;

  @NonNull
  public final Guideline guideMobileEpgRightStart;

  @NonNull
  public final Guideline guideMobileGestureLeftEnd;

  @NonNull
  public final Guideline guideMobileGestureRightStart;

  /**
   * Same object as rootView: bind casts the root instead of looking it up, so it cannot be
   * reported as missing.
   */
  @NonNull
  public final ConstraintLayout inlineMobileFullscreenRoot;

  @NonNull
  public final LinearLayout mobileBarsBrightnessColumn;

  /**
   * Declared as FrameLayout, so the view behind mobile_bars_hide_runnable_anchor must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout mobileBarsHideRunnableAnchor;

  @NonNull
  public final LinearLayout mobileBarsVolumeColumn;

  /**
   * Typed only as View, so callers get the base View API. This lookup accepts a view of any class
   * with this id.
   */
  @NonNull
  public final View mobileBrightnessFill;

  @NonNull
  public final FrameLayout mobileBrightnessTrack;

  @NonNull
  public final LinearLayout mobileEpgProgressBar;

  /**
   * Like mobileEpgProgressRemain, this is a plain View. Only its presence is checked, not its
   * class.
   */
  @NonNull
  public final View mobileEpgProgressElapsed;

  @NonNull
  public final View mobileEpgProgressRemain;

  @NonNull
  public final FrameLayout mobileFullscreenChrome;

  /**
   * A plain View like the fill fields. bind requires only that a view with
   * mobile_fullscreen_touch_overlay exists below the root.
   */
  @NonNull
  public final View mobileFullscreenTouchOverlay;

  @NonNull
  public final FrameLayout mobileGestureOverlayLeft;

  @NonNull
  public final FrameLayout mobileGestureOverlayRight;

  /**
   * The mobile_osd group of views is checked after the gesture overlays and before the volume
   * views. That order decides which id a failure names.
   */
  @NonNull
  public final ImageView mobileOsdChannelLogo;

  @NonNull
  public final TextView mobileOsdChannelTitle;

  @NonNull
  public final TextView mobileOsdEpgNext;

  @NonNull
  public final TextView mobileOsdEpgNow;

  @NonNull
  public final TextView mobileOsdVideoResolution;

  @NonNull
  public final View mobileVolumeFill;

  @NonNull
  public final FrameLayout mobileVolumeTrack;

  /**
   * Takes views that bind has already verified, in field order. Adding a view means adding a
   * field, a parameter here, an assignment and a lookup in bind, all kept in the same order.
   */
  private IncludeInlineMobileLiveFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMobileFullscreenBack, @NonNull ImageButton btnMobileFullscreenFfwd,
      @NonNull ImageButton btnMobileFullscreenPlayPause,
      @NonNull ImageButton btnMobileFullscreenRewind, @NonNull Guideline guideMobileEpgLeftEnd,
      @NonNull Guideline guideMobileEpgRightStart,
      @NonNull Guideline guideMobileGestureLeftEnd,
      @NonNull Guideline guideMobileGestureRightStart,
      @NonNull ConstraintLayout inlineMobileFullscreenRoot,
      @NonNull LinearLayout mobileBarsBrightnessColumn,
      @NonNull FrameLayout mobileBarsHideRunnableAnchor,
      @NonNull LinearLayout mobileBarsVolumeColumn, @NonNull View mobileBrightnessFill,
      @NonNull FrameLayout mobileBrightnessTrack, @NonNull LinearLayout mobileEpgProgressBar,
      @NonNull View mobileEpgProgressElapsed, @NonNull View mobileEpgProgressRemain,
      @NonNull FrameLayout mobileFullscreenChrome,
      @NonNull View mobileFullscreenTouchOverlay,
      @NonNull FrameLayout mobileGestureOverlayLeft,
      @NonNull FrameLayout mobileGestureOverlayRight, @NonNull ImageView mobileOsdChannelLogo,
      @NonNull TextView mobileOsdChannelTitle, @NonNull TextView mobileOsdEpgNext,
      @NonNull TextView mobileOsdEpgNow, @NonNull TextView mobileOsdVideoResolution,
      @NonNull View mobileVolumeFill, @NonNull FrameLayout mobileVolumeTrack) {
    this.rootView = rootView;
    this.btnMobileFullscreenBack = btnMobileFullscreenBack;
    this.btnMobileFullscreenFfwd = btnMobileFullscreenFfwd;
    this.btnMobileFullscreenPlayPause = btnMobileFullscreenPlayPause;
    this.btnMobileFullscreenRewind = btnMobileFullscreenRewind;
    this.guideMobileEpgLeftEnd = guideMobileEpgLeftEnd;
    this.guideMobileEpgRightStart = guideMobileEpgRightStart;
    this.guideMobileGestureLeftEnd = guideMobileGestureLeftEnd;
    this.guideMobileGestureRightStart = guideMobileGestureRightStart;
    this.inlineMobileFullscreenRoot = inlineMobileFullscreenRoot;
    this.mobileBarsBrightnessColumn = mobileBarsBrightnessColumn;
    this.mobileBarsHideRunnableAnchor = mobileBarsHideRunnableAnchor;
    this.mobileBarsVolumeColumn = mobileBarsVolumeColumn;
    this.mobileBrightnessFill = mobileBrightnessFill;
    this.mobileBrightnessTrack = mobileBrightnessTrack;
    this.mobileEpgProgressBar = mobileEpgProgressBar;
    this.mobileEpgProgressElapsed = mobileEpgProgressElapsed;
    this.mobileEpgProgressRemain = mobileEpgProgressRemain;
    this.mobileFullscreenChrome = mobileFullscreenChrome;
    this.mobileFullscreenTouchOverlay = mobileFullscreenTouchOverlay;
    this.mobileGestureOverlayLeft = mobileGestureOverlayLeft;
    this.mobileGestureOverlayRight = mobileGestureOverlayRight;
    this.mobileOsdChannelLogo = mobileOsdChannelLogo;
    this.mobileOsdChannelTitle = mobileOsdChannelTitle;
    this.mobileOsdEpgNext = mobileOsdEpgNext;
    this.mobileOsdEpgNow = mobileOsdEpgNow;
    this.mobileOsdVideoResolution = mobileOsdVideoResolution;
    this.mobileVolumeFill = mobileVolumeFill;
    this.mobileVolumeTrack = mobileVolumeTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than plain View, so callers can use layout-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static IncludeInlineMobileLiveFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInlineMobileLiveFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root's layout attributes resolve against that parent.
    // attachToParent is applied by hand below, so bind always receives the root itself and never
    // the parent.
    View root = inflater.inflate(R.layout.include_inline_mobile_live_fullscreen, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, because addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInlineMobileLiveFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_mobile_fullscreen_back;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when nothing
      // matches. A view with the id but a different class fails the assignment with
      // ClassCastException instead.
      ImageButton btnMobileFullscreenBack = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileFullscreenBack == null) {
        break missingId;
      }

      id = R.id.btn_mobile_fullscreen_ffwd;
      ImageButton btnMobileFullscreenFfwd = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileFullscreenFfwd == null) {
        break missingId;
      }

      id = R.id.btn_mobile_fullscreen_play_pause;
      ImageButton btnMobileFullscreenPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileFullscreenPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_mobile_fullscreen_rewind;
      ImageButton btnMobileFullscreenRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileFullscreenRewind == null) {
        break missingId;
      }

      id = R.id.guide_mobile_epg_left_end;
      Guideline guideMobileEpgLeftEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideMobileEpgLeftEnd == null) {
        break missingId;
      }

      id = R.id.guide_mobile_epg_right_start;
      Guideline guideMobileEpgRightStart = ViewBindings.findChildViewById(rootView, id);
      if (guideMobileEpgRightStart == null) {
        break missingId;
      }

      id = R.id.guide_mobile_gesture_left_end;
      Guideline guideMobileGestureLeftEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideMobileGestureLeftEnd == null) {
        break missingId;
      }

      id = R.id.guide_mobile_gesture_right_start;
      Guideline guideMobileGestureRightStart = ViewBindings.findChildViewById(rootView, id);
      if (guideMobileGestureRightStart == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Another root type fails this cast, and that failure
      // skips the missing-id message.
      ConstraintLayout inlineMobileFullscreenRoot = (ConstraintLayout) rootView;

      id = R.id.mobile_bars_brightness_column;
      LinearLayout mobileBarsBrightnessColumn = ViewBindings.findChildViewById(rootView, id);
      if (mobileBarsBrightnessColumn == null) {
        break missingId;
      }

      id = R.id.mobile_bars_hide_runnable_anchor;
      FrameLayout mobileBarsHideRunnableAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mobileBarsHideRunnableAnchor == null) {
        break missingId;
      }

      id = R.id.mobile_bars_volume_column;
      LinearLayout mobileBarsVolumeColumn = ViewBindings.findChildViewById(rootView, id);
      if (mobileBarsVolumeColumn == null) {
        break missingId;
      }

      id = R.id.mobile_brightness_fill;
      // Assigned to View, so any view class carrying mobile_brightness_fill satisfies this step.
      View mobileBrightnessFill = ViewBindings.findChildViewById(rootView, id);
      if (mobileBrightnessFill == null) {
        break missingId;
      }

      id = R.id.mobile_brightness_track;
      FrameLayout mobileBrightnessTrack = ViewBindings.findChildViewById(rootView, id);
      if (mobileBrightnessTrack == null) {
        break missingId;
      }

      id = R.id.mobile_epg_progress_bar;
      LinearLayout mobileEpgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mobileEpgProgressBar == null) {
        break missingId;
      }

      id = R.id.mobile_epg_progress_elapsed;
      View mobileEpgProgressElapsed = ViewBindings.findChildViewById(rootView, id);
      if (mobileEpgProgressElapsed == null) {
        break missingId;
      }

      id = R.id.mobile_epg_progress_remain;
      View mobileEpgProgressRemain = ViewBindings.findChildViewById(rootView, id);
      if (mobileEpgProgressRemain == null) {
        break missingId;
      }

      id = R.id.mobile_fullscreen_chrome;
      FrameLayout mobileFullscreenChrome = ViewBindings.findChildViewById(rootView, id);
      if (mobileFullscreenChrome == null) {
        break missingId;
      }

      id = R.id.mobile_fullscreen_touch_overlay;
      View mobileFullscreenTouchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mobileFullscreenTouchOverlay == null) {
        break missingId;
      }

      id = R.id.mobile_gesture_overlay_left;
      FrameLayout mobileGestureOverlayLeft = ViewBindings.findChildViewById(rootView, id);
      if (mobileGestureOverlayLeft == null) {
        break missingId;
      }

      id = R.id.mobile_gesture_overlay_right;
      FrameLayout mobileGestureOverlayRight = ViewBindings.findChildViewById(rootView, id);
      if (mobileGestureOverlayRight == null) {
        break missingId;
      }

      id = R.id.mobile_osd_channel_logo;
      ImageView mobileOsdChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (mobileOsdChannelLogo == null) {
        break missingId;
      }

      id = R.id.mobile_osd_channel_title;
      TextView mobileOsdChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobileOsdChannelTitle == null) {
        break missingId;
      }

      id = R.id.mobile_osd_epg_next;
      TextView mobileOsdEpgNext = ViewBindings.findChildViewById(rootView, id);
      if (mobileOsdEpgNext == null) {
        break missingId;
      }

      id = R.id.mobile_osd_epg_now;
      TextView mobileOsdEpgNow = ViewBindings.findChildViewById(rootView, id);
      if (mobileOsdEpgNow == null) {
        break missingId;
      }

      id = R.id.mobile_osd_video_resolution;
      TextView mobileOsdVideoResolution = ViewBindings.findChildViewById(rootView, id);
      if (mobileOsdVideoResolution == null) {
        break missingId;
      }

      id = R.id.mobile_volume_fill;
      View mobileVolumeFill = ViewBindings.findChildViewById(rootView, id);
      if (mobileVolumeFill == null) {
        break missingId;
      }

      id = R.id.mobile_volume_track;
      FrameLayout mobileVolumeTrack = ViewBindings.findChildViewById(rootView, id);
      if (mobileVolumeTrack == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as inlineMobileFullscreenRoot, so
      // the two fields hold the same reference.
      return new IncludeInlineMobileLiveFullscreenBinding((ConstraintLayout) rootView,
          btnMobileFullscreenBack, btnMobileFullscreenFfwd, btnMobileFullscreenPlayPause,
          btnMobileFullscreenRewind, guideMobileEpgLeftEnd, guideMobileEpgRightStart,
          guideMobileGestureLeftEnd, guideMobileGestureRightStart, inlineMobileFullscreenRoot,
          mobileBarsBrightnessColumn, mobileBarsHideRunnableAnchor, mobileBarsVolumeColumn,
          mobileBrightnessFill, mobileBrightnessTrack, mobileEpgProgressBar, mobileEpgProgressElapsed, mobileEpgProgressRemain, mobileFullscreenChrome,
          mobileFullscreenTouchOverlay, mobileGestureOverlayLeft, mobileGestureOverlayRight,
          mobileOsdChannelLogo, mobileOsdChannelTitle, mobileOsdEpgNext, mobileOsdEpgNow,
          mobileOsdVideoResolution, mobileVolumeFill, mobileVolumeTrack);
    }
    // Example: if mobile_brightness_track and mobile_volume_fill are both absent, id still holds
    // mobile_brightness_track, because that lookup runs first. getResourceName turns it into the
    // full package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of inflate or bind see it without
    // any declared exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
