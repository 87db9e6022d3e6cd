/*
 * Binds the fragment_kids layout. inflate or bind looks up a background view and two lists under a
 * FrameLayout root and stores them in final fields. The categories list is a
 * FocusTrapRecyclerView, while the other list is a plain RecyclerView. All three are required, and
 * binding stops with a NullPointerException naming the first missing ID.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydetec.app.R;
import com.cydetec.app.activities.BackgroundView;
import com.cydetec.app.widgets.FocusTrapRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FragmentKidsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BackgroundView panelFragmentBackground;

  @NonNull
  public final FocusTrapRecyclerView rvCategoriasKids;

  @NonNull
  public final RecyclerView rvKids;

  private FragmentKidsBinding(@NonNull FrameLayout rootView,
      @NonNull BackgroundView panelFragmentBackground,
      @NonNull FocusTrapRecyclerView rvCategoriasKids, @NonNull RecyclerView rvKids) {
    this.rootView = rootView;
    this.panelFragmentBackground = panelFragmentBackground;
    this.rvCategoriasKids = rvCategoriasKids;
    this.rvKids = rvKids;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only on request, then binds. attachToParent true
   * with a null parent throws at addView.
   */
  @NonNull
  public static FragmentKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKidsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order sets which ID the error names when several are missing. The background comes
    // first, then the two lists.
    missingId: {
      id = R.id.panelFragmentBackground;
      BackgroundView panelFragmentBackground = ViewBindings.findChildViewById(rootView, id);
      if (panelFragmentBackground == null) {
        break missingId;
      }

      // The field rvCategoriasKids is filled from the ID rvCategories. Code that finds this list
      // by ID must use rvCategories, not the field's name.
      id = R.id.rvCategories;
      FocusTrapRecyclerView rvCategoriasKids = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriasKids == null) {
        break missingId;
      }

      id = R.id.rvKids;
      RecyclerView rvKids = ViewBindings.findChildViewById(rootView, id);
      if (rvKids == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentKidsBinding((FrameLayout) rootView, panelFragmentBackground,
          rvCategoriasKids, rvKids);
    }
    // id still holds the ID of the lookup that returned null. Its resource name becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
