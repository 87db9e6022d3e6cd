/*
 * Holds typed references to the dialog_tv_confirm layout: a LinearLayout with a title, a message,
 * and positive and negative buttons. inflate creates the views, and bind finds the four children
 * in order. bind builds a binding that cannot change, or throws a NullPointerException that names
 * the first missing id.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.cydetec.app.R;

import androidx.viewbinding.ViewBindings;

public final class DialogTvConfirmBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmNegative;

  @NonNull
  public final AppCompatButton btnConfirmPositive;

  @NonNull
  public final TextView tvConfirmMessage;

  @NonNull
  public final TextView tvConfirmTitle;

  private DialogTvConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirmNegative, @NonNull AppCompatButton btnConfirmPositive,
      @NonNull TextView tvConfirmMessage, @NonNull TextView tvConfirmTitle) {
    this.rootView = rootView;
    this.btnConfirmNegative = btnConfirmNegative;
    this.btnConfirmPositive = btnConfirmPositive;
    this.tvConfirmMessage = tvConfirmMessage;
    this.tvConfirmTitle = tvConfirmTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTvConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for layout params and is attached by addView when
    // attachToParent is true. That path needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_tv_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTvConfirmBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break at any of the four checks skips the return and reaches the throw with id set to that
    // lookup's id. A missing tvConfirmMessage is reported even if tvConfirmTitle is also missing,
    // because the title is looked up last.
    missingId: {
      id = R.id.btnConfirmNegative;
      AppCompatButton btnConfirmNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmNegative == null) {
        break missingId;
      }

      id = R.id.btnConfirmPositive;
      AppCompatButton btnConfirmPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPositive == null) {
        break missingId;
      }

      id = R.id.tvConfirmMessage;
      TextView tvConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmMessage == null) {
        break missingId;
      }

      id = R.id.tvConfirmTitle;
      TextView tvConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root. The two buttons and the two texts share types, so the
      // argument order must match the constructor, or negative and positive would be swapped
      // without a compile error.
      return new DialogTvConfirmBinding((LinearLayout) rootView, btnConfirmNegative,
          btnConfirmPositive, tvConfirmMessage, tvConfirmTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
