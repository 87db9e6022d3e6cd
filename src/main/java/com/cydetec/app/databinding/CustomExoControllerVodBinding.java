/*
 * Binds the custom_exo_controller_vod layout, a player control layout that adds top and bottom
 * rows, audio, subtitle, video and favorite buttons, and speed and title text to the seven exo_
 * controls. inflate turns the layout XML into views and passes the root to bind. bind resolves
 * fifteen required children one after another and returns an immutable binding only when every one
 * is present. A missing child stops the search at once and raises a NullPointerException naming
 * that child's resource.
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

/**
 * Unlike CustomExoControllerBinding, this binding has no exoBottomTimeRow field; its bottom row
 * comes from vodBottomTimeRow instead.
 */
public final class CustomExoControllerVodBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final LinearLayout vodBottomTimeRow;

  @NonNull
  public final ImageButton vodBtnAudio;

  @NonNull
  public final ImageButton vodBtnFavorite;

  @NonNull
  public final ImageButton vodBtnSubtitle;

  @NonNull
  public final ImageButton vodBtnVideo;

  @NonNull
  public final LinearLayout vodTopControlsRow;

  @NonNull
  public final TextView vodTxtSpeed;

  @NonNull
  public final TextView vodTxtTitle;

  private CustomExoControllerVodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout exoCenterControls, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPlayPause,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoRew, @NonNull LinearLayout vodBottomTimeRow,
      @NonNull ImageButton vodBtnAudio, @NonNull ImageButton vodBtnFavorite,
      @NonNull ImageButton vodBtnSubtitle, @NonNull ImageButton vodBtnVideo,
      @NonNull LinearLayout vodTopControlsRow, @NonNull TextView vodTxtSpeed,
      @NonNull TextView vodTxtTitle) {
    this.rootView = rootView;
    this.exoCenterControls = exoCenterControls;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.vodBottomTimeRow = vodBottomTimeRow;
    this.vodBtnAudio = vodBtnAudio;
    this.vodBtnFavorite = vodBtnFavorite;
    this.vodBtnSubtitle = vodBtnSubtitle;
    this.vodBtnVideo = vodBtnVideo;
    this.vodTopControlsRow = vodTopControlsRow;
    this.vodTxtSpeed = vodTxtSpeed;
    this.vodTxtTitle = vodTxtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExoControllerVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExoControllerVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, which lets parent size it. It is added
    // explicitly only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_exo_controller_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExoControllerVodBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and reaching the return requires all fifteen to be non-null. For
    // example, a missing vodBtnSubtitle exits after audio and favorite were found, and the error
    // reports vodBtnSubtitle.
    missingId: {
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

      // The ids from here on are camelCase, unlike the exo_ ids above, and each must match the
      // layout XML exactly for its lookup to succeed.
      id = R.id.vodBottomTimeRow;
      LinearLayout vodBottomTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (vodBottomTimeRow == null) {
        break missingId;
      }

      id = R.id.vodBtnAudio;
      ImageButton vodBtnAudio = ViewBindings.findChildViewById(rootView, id);
      if (vodBtnAudio == null) {
        break missingId;
      }

      id = R.id.vodBtnFavorite;
      ImageButton vodBtnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (vodBtnFavorite == null) {
        break missingId;
      }

      id = R.id.vodBtnSubtitle;
      ImageButton vodBtnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vodBtnSubtitle == null) {
        break missingId;
      }

      id = R.id.vodBtnVideo;
      ImageButton vodBtnVideo = ViewBindings.findChildViewById(rootView, id);
      if (vodBtnVideo == null) {
        break missingId;
      }

      id = R.id.vodTopControlsRow;
      LinearLayout vodTopControlsRow = ViewBindings.findChildViewById(rootView, id);
      if (vodTopControlsRow == null) {
        break missingId;
      }

      id = R.id.vodTxtSpeed;
      TextView vodTxtSpeed = ViewBindings.findChildViewById(rootView, id);
      if (vodTxtSpeed == null) {
        break missingId;
      }

      // The title field is filled from the id vod_title rather than an id named after the field,
      // so an absent title is reported under vod_title.
      id = R.id.vod_title;
      // Because the lookup is generic, a view with id vod_title that is not a TextView throws
      // ClassCastException here instead of taking the missing-view path.
      TextView vodTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodTxtTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Arguments must follow the constructor's
      // parameter order, because several neighbours share a type (five ImageButtons, four
      // TextViews), so a swap would still compile.
      return new CustomExoControllerVodBinding((ConstraintLayout) rootView, exoCenterControls,
          exoDuration, exoFfwd, exoPlayPause, exoPosition, exoProgress, exoRew, vodBottomTimeRow,
          vodBtnAudio, vodBtnFavorite, vodBtnSubtitle, vodBtnVideo, vodTopControlsRow, vodTxtSpeed,
          vodTxtTitle);
    }
    // The message carries the full resource name, for example
    // "com.cydetec.app:id/vodTxtTitle" when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
