/*
 * Gives typed references to the views of the item_canal_grid layout, which has a FrameLayout root.
 * The inflate methods build the tree and pass its root to bind. bind finds the logo ImageView and
 * the name TextView by id and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException naming the absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydetec.app.R;

public final class ItemCanalGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCanalLogo;

  @NonNull
  public final TextView txtCanalName;

  private ItemCanalGridBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCanalLogo,
      @NonNull TextView txtCanalName) {
    this.rootView = rootView;
    this.imgCanalLogo = imgCanalLogo;
    this.txtCanalName = txtCanalName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCanalGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCanalGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params without being attached. A true flag
    // then adds it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_canal_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCanalGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgCanalLogo;
      // A view with this id of another class fails the assignment with ClassCastException before
      // the null check.
      ImageView imgCanalLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgCanalLogo == null) {
        break missingId;
      }

      id = R.id.txtCanalName;
      TextView txtCanalName = ViewBindings.findChildViewById(rootView, id);
      if (txtCanalName == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException here.
      return new ItemCanalGridBinding((FrameLayout) rootView, imgCanalLogo, txtCanalName);
    }
    // If both views are missing, id still holds imgCanalLogo, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
