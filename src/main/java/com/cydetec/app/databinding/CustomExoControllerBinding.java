/*
 * Wraps the custom_exo_controller layout, a set of player controls built around a media3
 * DefaultTimeBar, in typed fields. Both inflate overloads inflate the layout and pass the root
 * through bind. bind looks up eight required children in a fixed order and either builds the
 * binding or throws on the first one that is absent. Instances cannot change after creation,
 * because every public field is final and is set once by the private constructor.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;

import com.cydetec.app.R;

import androidx.viewbinding.ViewBindings;

public final class CustomExoControllerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout exoBottomTimeRow;

  @NonNull
  public final LinearLayout exoCenterControls;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  private CustomExoControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout exoBottomTimeRow, @NonNull LinearLayout exoCenterControls,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew) {
    this.rootView = rootView;
    this.exoBottomTimeRow = exoBottomTimeRow;
    this.exoCenterControls = exoCenterControls;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching still lets parent supply layout params for the root,
    // and the explicit addView does the attaching. attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.custom_exo_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExoControllerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps straight to the throw below and skips the return, so id keeps the
    // value of the first missing view. If exo_duration is absent, the ffwd, play/pause, position,
    // progress and rew lookups never run.
    missingId: {
      // This row is looked up under the camelCase id exoBottomTimeRow, while the other seven views
      // use exo_ prefixed ids.
      id = R.id.exoBottomTimeRow;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment instead of reaching the missing-view message.
      LinearLayout exoBottomTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (exoBottomTimeRow == null) {
        break missingId;
      }

      id = R.id.exo_center_controls;
      LinearLayout exoCenterControls = ViewBindings.findChildViewById(rootView, id);
      if (exoCenterControls == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of another type throws
      // ClassCastException here even when every child was found.
      return new CustomExoControllerBinding((ConstraintLayout) rootView, exoBottomTimeRow,
          exoCenterControls, exoDuration, exoFfwd, exoPlayPause, exoPosition, exoProgress, exoRew);
    }
    // getResourceName yields "package:type/entry", so a missing exoRew ends the message with
    // "com.cydetec.app:id/exo_rew".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
