/*
 * Gives typed access to the dialog_express_settings layout, a scrolling panel of eleven buttons
 * under a title. inflate builds the views and passes the root to bind. bind fetches each button
 * and then the title in a fixed order, and builds the binding only when all twelve exist.
 * Otherwise it throws a NullPointerException that names the first one missing. The fields are
 * public and final, so callers read them directly but cannot reassign them.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.cydetec.app.R;

import androidx.viewbinding.ViewBindings;

public final class DialogExpressSettingsBinding {
  /**
   * The root is private and read through getRoot; it is the same object that bind received.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnExpressAutoStart;

  @NonNull
  public final AppCompatButton btnExpressChangePin;

  @NonNull
  public final AppCompatButton btnExpressClearCache;

  @NonNull
  public final AppCompatButton btnExpressDns;

  @NonNull
  public final AppCompatButton btnExpressHideAdult;

  @NonNull
  public final AppCompatButton btnExpressHwDecoding;

  @NonNull
  public final AppCompatButton btnExpressSpeedTest;

  @NonNull
  public final AppCompatButton btnExpressStreamFormat;

  @NonNull
  public final AppCompatButton btnExpressSubInfo;

  @NonNull
  public final AppCompatButton btnExpressUiSize;

  @NonNull
  public final AppCompatButton btnExpressWifi;

  @NonNull
  public final TextView tvSettingsTitle;

  private DialogExpressSettingsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnExpressAutoStart, @NonNull AppCompatButton btnExpressChangePin,
      @NonNull AppCompatButton btnExpressClearCache, @NonNull AppCompatButton btnExpressDns,
      @NonNull AppCompatButton btnExpressHideAdult, @NonNull AppCompatButton btnExpressHwDecoding,
      @NonNull AppCompatButton btnExpressSpeedTest,
      @NonNull AppCompatButton btnExpressStreamFormat, @NonNull AppCompatButton btnExpressSubInfo,
      @NonNull AppCompatButton btnExpressUiSize, @NonNull AppCompatButton btnExpressWifi,
      @NonNull TextView tvSettingsTitle) {
    this.rootView = rootView;
    this.btnExpressAutoStart = btnExpressAutoStart;
    this.btnExpressChangePin = btnExpressChangePin;
    this.btnExpressClearCache = btnExpressClearCache;
    this.btnExpressDns = btnExpressDns;
    this.btnExpressHideAdult = btnExpressHideAdult;
    this.btnExpressHwDecoding = btnExpressHwDecoding;
    this.btnExpressSpeedTest = btnExpressSpeedTest;
    this.btnExpressStreamFormat = btnExpressStreamFormat;
    this.btnExpressSubInfo = btnExpressSubInfo;
    this.btnExpressUiSize = btnExpressUiSize;
    this.btnExpressWifi = btnExpressWifi;
    this.tvSettingsTitle = tvSettingsTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpressSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpressSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from parent; attaching is done
    // here by addView only when requested, so true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_express_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpressSettingsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Checks happen in field order, so when several views are missing only the first is reported.
    // With both btnExpressDns and btnExpressWifi absent, id stops at btnExpressDns and the later
    // lookups never run.
    missingId: {
      id = R.id.btnExpressAutoStart;
      // The generic lookup takes AppCompatButton from this declaration, so a view of another class
      // with this id throws ClassCastException here rather than producing the missing-view error.
      AppCompatButton btnExpressAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (btnExpressAutoStart == null) {
        break missingId;
      }

      id = R.id.btnExpressChangePin;
      AppCompatButton btnExpressChangePin = ViewBindings.findChildViewById(rootView, id);
      if (btnExpressChangePin == null) {
        break missingId;
      }

      id = R.id.btnExpressClearCache;
      AppCompatButton btnExpressClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnExpressClearCache == null) {
        break missingId;
      }

      id = R.id.btnExpressDns;
      AppCompatButton btnExpressDns = ViewBindings.findChildViewById(rootView, id);
      if (btnExpressDns == null) {
        break missingId;
      }

      id = R.id.btnExpressHideAdult;
      AppCompatButton btnExpressHideAdult = ViewBindings.findChildViewById(rootView, id);
      if (btnExpressHideAdult == null) {
        break missingId;
      }

      id = R.id.btnExpressHwDecoding;
      AppCompatButton btnExpressHwDecoding = ViewBindings.findChildViewById(rootView, id);
      if (btnExpressHwDecoding == null) {
        break missingId;
      }

      id = R.id.btnExpressSpeedTest;
      AppCompatButton btnExpressSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (btnExpressSpeedTest == null) {
        break missingId;
      }

      id = R.id.btnExpressStreamFormat;
      AppCompatButton btnExpressStreamFormat = ViewBindings.findChildViewById(rootView, id);
      if (btnExpressStreamFormat == null) {
        break missingId;
      }

      id = R.id.btnExpressSubInfo;
      AppCompatButton btnExpressSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnExpressSubInfo == null) {
        break missingId;
      }

      id = R.id.btnExpressUiSize;
      AppCompatButton btnExpressUiSize = ViewBindings.findChildViewById(rootView, id);
      if (btnExpressUiSize == null) {
        break missingId;
      }

      id = R.id.btnExpressWifi;
      AppCompatButton btnExpressWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnExpressWifi == null) {
        break missingId;
      }

      // The title is the only lookup that is not a button and it comes last, so it is checked only
      // after all eleven buttons are found.
      id = R.id.tvSettingsTitle;
      TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView. The eleven same-typed button
      // arguments must stay in constructor order, since swapping two would compile and bind each
      // field to the other's view.
      return new DialogExpressSettingsBinding((ScrollView) rootView, btnExpressAutoStart,
          btnExpressChangePin, btnExpressClearCache, btnExpressDns, btnExpressHideAdult,
          btnExpressHwDecoding, btnExpressSpeedTest, btnExpressStreamFormat, btnExpressSubInfo,
          btnExpressUiSize, btnExpressWifi, tvSettingsTitle);
    }
    // This throws NullPointerException rather than returning null, with a message such as "Missing
    // required view with ID: com.cydetec.app:id/btnExpressWifi".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
