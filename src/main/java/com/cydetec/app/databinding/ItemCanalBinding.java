/*
 * Gives typed references to the views of the item_canal layout, which has a LinearLayout root.
 * inflate builds the tree and calls bind. bind finds the two ImageViews, the inner LinearLayout
 * and the three TextViews by id in field order. At the first absence, bind throws a
 * NullPointerException carrying that id's resource name; otherwise it builds the binding through
 * the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydetec.app.R;

public final class ItemCanalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFav;

  @NonNull
  public final ImageView imgLogoCanal;

  /**
   * Found by id below the root, unlike the root itself, so it is a separate LinearLayout from the
   * one getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutCanalTexts;

  @NonNull
  public final TextView txtCategoriaCanal;

  @NonNull
  public final TextView txtNomeCanalItem;

  @NonNull
  public final TextView txtNumeroCanal;

  private ItemCanalBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFav,
      @NonNull ImageView imgLogoCanal, @NonNull LinearLayout layoutCanalTexts,
      @NonNull TextView txtCategoriaCanal, @NonNull TextView txtNomeCanalItem,
      @NonNull TextView txtNumeroCanal) {
    this.rootView = rootView;
    this.imgFav = imgFav;
    this.imgLogoCanal = imgLogoCanal;
    this.layoutCanalTexts = layoutCanalTexts;
    this.txtCategoriaCanal = txtCategoriaCanal;
    this.txtNomeCanalItem = txtNomeCanalItem;
    this.txtNumeroCanal = txtNumeroCanal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCanalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCanalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent for layout params but not attached. The flag below
    // decides attachment, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_canal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCanalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgFav;
      // The search covers descendants of rootView. A view with this id but not an ImageView fails
      // with ClassCastException rather than reaching the null check.
      ImageView imgFav = ViewBindings.findChildViewById(rootView, id);
      if (imgFav == null) {
        break missingId;
      }

      id = R.id.imgLogoCanal;
      ImageView imgLogoCanal = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoCanal == null) {
        break missingId;
      }

      id = R.id.layoutCanalTexts;
      LinearLayout layoutCanalTexts = ViewBindings.findChildViewById(rootView, id);
      if (layoutCanalTexts == null) {
        break missingId;
      }

      id = R.id.txtCategoriaCanal;
      TextView txtCategoriaCanal = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoriaCanal == null) {
        break missingId;
      }

      id = R.id.txtNomeCanalItem;
      TextView txtNomeCanalItem = ViewBindings.findChildViewById(rootView, id);
      if (txtNomeCanalItem == null) {
        break missingId;
      }

      id = R.id.txtNumeroCanal;
      TextView txtNumeroCanal = ViewBindings.findChildViewById(rootView, id);
      if (txtNumeroCanal == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ItemCanalBinding((LinearLayout) rootView, imgFav, imgLogoCanal, layoutCanalTexts,
          txtCategoriaCanal, txtNomeCanalItem, txtNumeroCanal);
    }
    // Example: if txtCategoriaCanal and txtNumeroCanal are both missing, the message names
    // txtCategoriaCanal, because its check runs first and leaves its value in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
