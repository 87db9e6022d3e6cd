/*
 * Inflates a layout whose root is a single FrameLayout and exposes that one view twice: as the
 * private root and as fragmentContainerSeries. bind does no child lookups, so it cannot fail on a
 * missing view. It only rejects a null root and casts.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


public final class ActivitySeriesDetalheBinding {
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the one cast view for both arguments.
   */
  public final FrameLayout fragmentContainerSeries;

  private ActivitySeriesDetalheBinding(FrameLayout rootView,
      FrameLayout fragmentContainerSeries) {
    this.rootView = rootView;
    this.fragmentContainerSeries = fragmentContainerSeries;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  public static ActivitySeriesDetalheBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySeriesDetalheBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558432, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySeriesDetalheBinding bind(View rootView) {
    // The check is explicit because nothing else here dereferences rootView, and a null cast would
    // otherwise produce a binding full of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout view = (FrameLayout) rootView;

    return new ActivitySeriesDetalheBinding((FrameLayout) rootView, view);
  }
}
