/*
 * Wraps the dialog_pin_adult layout, a FrameLayout holding a title, a text input and an OK button,
 * in a set of typed fields that cannot be reassigned. inflate creates the views, and bind resolves
 * the three children in order. bind returns the binding or throws a NullPointerException that
 * names the first absent child.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.cydetec.app.R;

import androidx.viewbinding.ViewBindings;

public final class DialogPinAdultBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnPinDialogOk;

  @NonNull
  public final EditText etPinDialogInput;

  @NonNull
  public final TextView tvPinDialogTitle;

  private DialogPinAdultBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnPinDialogOk, @NonNull EditText etPinDialogInput,
      @NonNull TextView tvPinDialogTitle) {
    this.rootView = rootView;
    this.btnPinDialogOk = btnPinDialogOk;
    this.etPinDialogInput = etPinDialogInput;
    this.tvPinDialogTitle = tvPinDialogTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinAdultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinAdultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached. It is added here only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_pin_adult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinAdultBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // If etPinDialogInput is missing, the button lookup succeeds and id becomes
    // R.id.etPinDialogInput. The null check then breaks out, the title lookup is skipped, and the
    // error names the input field.
    missingId: {
      id = R.id.btnPinDialogOk;
      AppCompatButton btnPinDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnPinDialogOk == null) {
        break missingId;
      }

      id = R.id.etPinDialogInput;
      EditText etPinDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (etPinDialogInput == null) {
        break missingId;
      }

      id = R.id.tvPinDialogTitle;
      TextView tvPinDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinDialogTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, otherwise this cast throws
      // ClassCastException.
      return new DialogPinAdultBinding((FrameLayout) rootView, btnPinDialogOk, etPinDialogInput,
          tvPinDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
