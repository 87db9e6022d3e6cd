/*
 * Gives typed references to the views of the item_categoria layout, which has a LinearLayout root.
 * The inflate methods build the tree and pass the root to bind. bind looks up the icon and two
 * TextViews by id in field order. It throws a NullPointerException naming the first one absent, or
 * else stores all three in final fields through the private constructor.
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

public final class ItemCategoriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icCategoria;

  @NonNull
  public final TextView txtCategoria;

  @NonNull
  public final TextView txtCategoriaCount;

  /**
   * Called only from bind with views already found, so every field is non-null.
   */
  private ItemCategoriaBinding(@NonNull LinearLayout rootView, @NonNull ImageView icCategoria,
      @NonNull TextView txtCategoria, @NonNull TextView txtCategoriaCount) {
    this.rootView = rootView;
    this.icCategoria = icCategoria;
    this.txtCategoria = txtCategoria;
    this.txtCategoriaCount = txtCategoriaCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent resolves the root's layout params, while false leaves attachment to the
    // addView below. That call needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_categoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icCategoria;
      // The lookup searches beneath rootView. A non-ImageView carrying this id fails with
      // ClassCastException rather than the missing-view message.
      ImageView icCategoria = ViewBindings.findChildViewById(rootView, id);
      if (icCategoria == null) {
        break missingId;
      }

      id = R.id.txtCategoria;
      TextView txtCategoria = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoria == null) {
        break missingId;
      }

      id = R.id.txtCategoriaCount;
      TextView txtCategoriaCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoriaCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all three lookups succeed.
      return new ItemCategoriaBinding((LinearLayout) rootView, icCategoria, txtCategoria,
          txtCategoriaCount);
    }
    // Example: with only txtCategoriaCount missing, the first two checks pass and id holds
    // txtCategoriaCount. The message names that id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
