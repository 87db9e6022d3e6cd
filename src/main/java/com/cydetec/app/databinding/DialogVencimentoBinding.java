/*
 * Holds typed references to the views of the dialog_vencimento layout: a LinearLayout root
 * containing two AppCompatButtons, an ImageView and two TextViews. The inflate overloads produce
 * the root view and hand it to bind. bind looks up the five children one at a time and stops at
 * the first absent one, so a binding exists only when every field is filled. Each field is final
 * and non-null once constructed.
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
import androidx.appcompat.widget.AppCompatButton;

import com.cydetec.app.R;

import androidx.viewbinding.ViewBindings;

public final class DialogVencimentoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAbrirWhatsappVencimento;

  @NonNull
  public final AppCompatButton btnFecharVencimento;

  @NonNull
  public final ImageView imgQrVencimento;

  @NonNull
  public final TextView txtMensagemVencimento;

  @NonNull
  public final TextView txtQRCodeLabel;

  private DialogVencimentoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAbrirWhatsappVencimento,
      @NonNull AppCompatButton btnFecharVencimento, @NonNull ImageView imgQrVencimento,
      @NonNull TextView txtMensagemVencimento, @NonNull TextView txtQRCodeLabel) {
    this.rootView = rootView;
    this.btnAbrirWhatsappVencimento = btnAbrirWhatsappVencimento;
    this.btnFecharVencimento = btnFecharVencimento;
    this.imgQrVencimento = imgQrVencimento;
    this.txtMensagemVencimento = txtMensagemVencimento;
    this.txtQRCodeLabel = txtQRCodeLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVencimentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVencimentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView means the parent only shapes
    // layout params during inflation. The addView call requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vencimento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVencimentoBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block, so the constructor below runs only after all
    // five ids have resolved to views of the expected types.
    missingId: {
      id = R.id.btnAbrirWhatsappVencimento;
      AppCompatButton btnAbrirWhatsappVencimento = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAbrirWhatsappVencimento == null) {
        break missingId;
      }

      id = R.id.btnFecharVencimento;
      AppCompatButton btnFecharVencimento = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFecharVencimento == null) {
        break missingId;
      }

      id = R.id.imgQrVencimento;
      // This lookup checks only that the view exists and is an ImageView. Nothing in this code
      // sets an image on it.
      ImageView imgQrVencimento = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgQrVencimento == null) {
        break missingId;
      }

      id = R.id.txtMensagemVencimento;
      TextView txtMensagemVencimento = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMensagemVencimento == null) {
        break missingId;
      }

      id = R.id.txtQRCodeLabel;
      TextView txtQRCodeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtQRCodeLabel == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayout. A bind call on any other
      // kind of root throws ClassCastException here.
      return new DialogVencimentoBinding((LinearLayout) rootView, btnAbrirWhatsappVencimento,
          btnFecharVencimento, imgQrVencimento, txtMensagemVencimento, txtQRCodeLabel);
    }
    // For example, if both buttons and the image resolve but txtMensagemVencimento does not, id is
    // R.id.txtMensagemVencimento, and the exception names that id rather than txtQRCodeLabel,
    // which is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
