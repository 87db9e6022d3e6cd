/*
 * Holds typed references to the dialog_tv_main_menu layout: a LinearLayout root with two
 * AppCompatButtons. The inflate overloads inflate the layout without attaching it and then pass
 * the root to bind. bind returns a binding only when both buttons are present and have the right
 * type, and it throws otherwise. Callers read btnChangeServer and btnExitApp directly from the
 * public final fields.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.cydetec.app.R;

import androidx.viewbinding.ViewBindings;

public final class DialogTvMainMenuBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnChangeServer;

  @NonNull
  public final AppCompatButton btnExitApp;

  private DialogTvMainMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnChangeServer, @NonNull AppCompatButton btnExitApp) {
    this.rootView = rootView;
    this.btnChangeServer = btnChangeServer;
    this.btnExitApp = btnExitApp;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTvMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the root, so the parent only supplies
    // layout params. A true attachToParent then adds the root by hand, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_tv_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTvMainMenuBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    // A break from this labeled block skips the constructor and drops straight to the throw. The
    // lookups run in order, so if both buttons are missing, the error names btnChangeServer.
    missingId: {
      id = R.id.btnChangeServer;
      AppCompatButton btnChangeServer = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnChangeServer == null) {
        break missingId;
      }

      id = R.id.btnExitApp;
      AppCompatButton btnExitApp = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnExitApp == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, because any other root type throws
      // ClassCastException at this cast.
      return new DialogTvMainMenuBinding((LinearLayout) rootView, btnChangeServer, btnExitApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
