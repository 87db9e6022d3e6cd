/*
 * Binds the dialog_renovar_whatsapp layout: two buttons, an ImageView and four text views inside a
 * FrameLayout root. inflate builds the tree, and bind locates all seven children in order. bind
 * returns a binding with each field set, or throws a NullPointerException naming the first absent
 * view, so a layout mismatch fails when the binding is created rather than on later use.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.cydetec.app.R;

import androidx.viewbinding.ViewBindings;

public final class DialogRenovarWhatsappBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAbrirWhatsapp;

  @NonNull
  public final AppCompatButton btnFecharDialog;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final TextView txtDialogSubtitle;

  @NonNull
  public final TextView txtDialogTitle;

  @NonNull
  public final TextView txtMensagemLabel;

  @NonNull
  public final TextView txtMensagemPreview;

  private DialogRenovarWhatsappBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAbrirWhatsapp, @NonNull AppCompatButton btnFecharDialog,
      @NonNull ImageView imgQrCode, @NonNull TextView txtDialogSubtitle,
      @NonNull TextView txtDialogTitle, @NonNull TextView txtMensagemLabel,
      @NonNull TextView txtMensagemPreview) {
    this.rootView = rootView;
    this.btnAbrirWhatsapp = btnAbrirWhatsapp;
    this.btnFecharDialog = btnFecharDialog;
    this.imgQrCode = imgQrCode;
    this.txtDialogSubtitle = txtDialogSubtitle;
    this.txtDialogTitle = txtDialogTitle;
    this.txtMensagemLabel = txtMensagemLabel;
    this.txtMensagemPreview = txtMensagemPreview;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenovarWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenovarWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params. The
    // attach is then done by addView only when requested, and a null parent with true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_renovar_whatsapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenovarWhatsappBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Order decides which view is reported. With both imgQrCode and txtMensagemPreview missing,
    // the break at imgQrCode fires first and the four text lookups never run.
    missingId: {
      id = R.id.btnAbrirWhatsapp;
      AppCompatButton btnAbrirWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnAbrirWhatsapp == null) {
        break missingId;
      }

      id = R.id.btnFecharDialog;
      AppCompatButton btnFecharDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnFecharDialog == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      // ImageView is the declared type, and the generic lookup casts to it at this assignment. A
      // view with this id that is not an ImageView therefore throws ClassCastException instead of
      // the missing-view error.
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.txtDialogSubtitle;
      TextView txtDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      id = R.id.txtMensagemLabel;
      TextView txtMensagemLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtMensagemLabel == null) {
        break missingId;
      }

      id = R.id.txtMensagemPreview;
      TextView txtMensagemPreview = ViewBindings.findChildViewById(rootView, id);
      if (txtMensagemPreview == null) {
        break missingId;
      }

      // Requires a FrameLayout root. Four TextView and two AppCompatButton arguments share types,
      // so their order must match the constructor's parameters or fields would point at the wrong
      // views without a compile error.
      return new DialogRenovarWhatsappBinding((FrameLayout) rootView, btnAbrirWhatsapp,
          btnFecharDialog, imgQrCode, txtDialogSubtitle, txtDialogTitle, txtMensagemLabel,
          txtMensagemPreview);
    }
    // The error names the full resource, such as "com.cydetec.app:id/imgQrCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
