/*
 * Gives typed, direct references to the views of the include_inline_live_channel_osd layout, so
 * callers avoid repeated id lookups. Both inflate methods build the view tree from that layout and
 * pass its root to bind. bind finds each required descendant by id and throws a
 * NullPointerException naming the first absent id; otherwise it passes every view to the private
 * constructor. The root LinearLayout also serves as inlineFullscreenOsd, so those two references
 * are the same object.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydetec.app.R;

/**
 * The constructor is private and bind is its only caller, so each public field is non-null once an
 * instance exists.
 */
public final class IncludeInlineLiveChannelOsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideOsdEpgLeftEnd;

  @NonNull
  public final Guideline guideOsdEpgRightStart;

  /**
   * Same object as the one getRoot returns, because bind casts the root itself instead of
   * searching beneath it.
   */
  @NonNull
  public final LinearLayout inlineFullscreenOsd;

  @NonNull
  public final ImageView osdChannelLogo;

  @NonNull
  public final TextView osdChannelTitle;

  @NonNull
  public final TextView osdEpgNext;

  @NonNull
  public final TextView osdEpgNow;

  @NonNull
  public final TextView osdVideoResolution;

  private IncludeInlineLiveChannelOsdBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideOsdEpgLeftEnd, @NonNull Guideline guideOsdEpgRightStart,
      @NonNull LinearLayout inlineFullscreenOsd, @NonNull ImageView osdChannelLogo,
      @NonNull TextView osdChannelTitle, @NonNull TextView osdEpgNext,
      @NonNull TextView osdEpgNow, @NonNull TextView osdVideoResolution) {
    this.rootView = rootView;
    this.guideOsdEpgLeftEnd = guideOsdEpgLeftEnd;
    this.guideOsdEpgRightStart = guideOsdEpgRightStart;
    this.inlineFullscreenOsd = inlineFullscreenOsd;
    this.osdChannelLogo = osdChannelLogo;
    this.osdChannelTitle = osdChannelTitle;
    this.osdEpgNext = osdEpgNext;
    this.osdEpgNow = osdEpgNow;
    this.osdVideoResolution = osdVideoResolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInlineLiveChannelOsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInlineLiveChannelOsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root that parent's layout params. Passing false here
    // leaves attachment to the addView below, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.include_inline_live_channel_osd, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInlineLiveChannelOsdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guide_osd_epg_left_end;
      // findChildViewById searches below rootView. If it finds a view with this id but of another
      // class, it fails here with ClassCastException before the null check runs.
      Guideline guideOsdEpgLeftEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideOsdEpgLeftEnd == null) {
        break missingId;
      }

      id = R.id.guide_osd_epg_right_start;
      Guideline guideOsdEpgRightStart = ViewBindings.findChildViewById(rootView, id);
      if (guideOsdEpgRightStart == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type fails this cast with
      // ClassCastException, not with the missing-view message.
      LinearLayout inlineFullscreenOsd = (LinearLayout) rootView;

      id = R.id.osd_channel_logo;
      ImageView osdChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (osdChannelLogo == null) {
        break missingId;
      }

      id = R.id.osd_channel_title;
      TextView osdChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (osdChannelTitle == null) {
        break missingId;
      }

      id = R.id.osd_epg_next;
      TextView osdEpgNext = ViewBindings.findChildViewById(rootView, id);
      if (osdEpgNext == null) {
        break missingId;
      }

      id = R.id.osd_epg_now;
      TextView osdEpgNow = ViewBindings.findChildViewById(rootView, id);
      if (osdEpgNow == null) {
        break missingId;
      }

      id = R.id.osd_video_resolution;
      TextView osdVideoResolution = ViewBindings.findChildViewById(rootView, id);
      if (osdVideoResolution == null) {
        break missingId;
      }

      return new IncludeInlineLiveChannelOsdBinding((LinearLayout) rootView, guideOsdEpgLeftEnd,
          guideOsdEpgRightStart, inlineFullscreenOsd, osdChannelLogo, osdChannelTitle, osdEpgNext,
          osdEpgNow, osdVideoResolution);
    }
    // Example: if osd_channel_logo and osd_epg_now are both absent, id still holds
    // osd_channel_logo, because the checks run in field order. Only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
