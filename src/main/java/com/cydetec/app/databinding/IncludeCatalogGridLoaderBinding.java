/*
 * Binds include_catalog_grid_loader, a FrameLayout whose only looked-up child is an ImageView.
 * Unlike the other bindings, the public field catalogGridLoader points to the root itself, so it
 * and getRoot return the same object.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydetec.app.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeCatalogGridLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout catalogGridLoader;

  @NonNull
  public final ImageView imgCatalogGridLoader;

  private IncludeCatalogGridLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout catalogGridLoader, @NonNull ImageView imgCatalogGridLoader) {
    this.rootView = rootView;
    this.catalogGridLoader = catalogGridLoader;
    this.imgCatalogGridLoader = imgCatalogGridLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCatalogGridLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's LayoutParams. The root is added to parent only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static IncludeCatalogGridLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_catalog_grid_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a FrameLayout throws
   * ClassCastException even when the image is present.
   */
  @NonNull
  public static IncludeCatalogGridLoaderBinding bind(@NonNull View rootView) {
    // The root view itself is the loader container.
    FrameLayout catalogGridLoader = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.imgCatalogGridLoader;
      // The ID lookup searches the root's descendants, not the root itself. That is why the
      // container is taken directly from rootView instead of being found by an ID.
      ImageView imgCatalogGridLoader = ViewBindings.findChildViewById(rootView, id);
      if (imgCatalogGridLoader == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding's root and once as catalogGridLoader, so
      // both fields hold the same view.
      return new IncludeCatalogGridLoaderBinding((FrameLayout) rootView, catalogGridLoader,
          imgCatalogGridLoader);
    }
    // Reached only when the image lookup returned null. id then holds R.id.imgCatalogGridLoader
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
