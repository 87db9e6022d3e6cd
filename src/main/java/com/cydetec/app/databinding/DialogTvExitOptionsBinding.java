/*
 * Holds typed references to the views of the dialog_tv_exit_options layout: a LinearLayout root
 * with two AppCompatButtons and a title TextView. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each child by id and builds an instance only when all three
 * are found; otherwise it throws, naming the first id that was missing. The fields are final, so a
 * binding keeps the same views for its whole life.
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

public final class DialogTvExitOptionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnExitApp;

  @NonNull
  public final AppCompatButton btnExitLogout;

  @NonNull
  public final TextView tvExitTitle;

  private DialogTvExitOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnExitApp, @NonNull AppCompatButton btnExitLogout,
      @NonNull TextView tvExitTitle) {
    this.rootView = rootView;
    this.btnExitApp = btnExitApp;
    this.btnExitLogout = btnExitLogout;
    this.tvExitTitle = tvExitTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTvExitOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvExitOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching is done by
    // hand below. Passing attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tv_exit_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTvExitOptionsBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnExitApp;
      // If the view with this id is not an AppCompatButton, this cast throws ClassCastException
      // before the null check is reached.
      AppCompatButton btnExitApp = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnExitApp == null) {
        break missingId;
      }

      id = R.id.btnExitLogout;
      AppCompatButton btnExitLogout = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnExitLogout == null) {
        break missingId;
      }

      id = R.id.tvExitTitle;
      TextView tvExitTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExitTitle == null) {
        break missingId;
      }

      return new DialogTvExitOptionsBinding((LinearLayout) rootView, btnExitApp, btnExitLogout,
          tvExitTitle);
    }
    // id still holds the lookup that failed. For example, if btnExitApp is found but btnExitLogout
    // is not, id is R.id.btnExitLogout, and the message ends with that id's
    // package:id/btnExitLogout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
