/*
 * Inflates a FrameLayout-rooted layout and binds four descendant views: a BackgroundView, a
 * LinearLayout, a LogoView and a CircularProgressIndicator. bind looks each one up by ID. If any
 * is absent, it throws a NullPointerException naming the first absent one, and otherwise it builds
 * the binding with all four fields set.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cydetec.app.activities.BackgroundView;
import com.cydetec.app.activities.LogoView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding {
  /**
   * Exposed through both getRoot and getRootLayout, which return this same reference.
   */
  private final FrameLayout rootView;

  public final BackgroundView splashBackground;

  public final LinearLayout splashContent;

  public final LogoView splashLogo;

  public final CircularProgressIndicator splashProgress;

  private ActivitySplashBinding(FrameLayout rootView,
      BackgroundView splashBackground, LinearLayout splashContent,
      LogoView splashLogo, CircularProgressIndicator splashProgress) {
    this.rootView = rootView;
    this.splashBackground = splashBackground;
    this.splashContent = splashContent;
    this.splashLogo = splashLogo;
    this.splashProgress = splashProgress;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. If attachToParent is true, the root is then added by
    // hand, and parent must be non-null.
    View root = inflater.inflate(2131558435, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    // Records the ID being tried so the error path can report which view was missing.
    int id;
    missingId: {
      // Lookups follow the field order, not ascending ID order, so the order of these steps
      // decides which missing view the message names when several are absent.
      id = 2131362482;
      BackgroundView splashBackground = (BackgroundView) ViewBindings.findChildViewById(rootView, id);
      if (splashBackground == null) {
        break missingId;
      }

      id = 2131362480;
      LinearLayout splashContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (splashContent == null) {
        break missingId;
      }

      id = 2131362483;
      LogoView splashLogo = (LogoView) ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = 2131362481;
      // The cast throws ClassCastException if the view under this ID is not a
      // CircularProgressIndicator.
      CircularProgressIndicator splashProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }

      // The FrameLayout cast of the root runs only after all four children are found.
      return new ActivitySplashBinding((FrameLayout) rootView, splashBackground, splashContent,
          splashLogo, splashProgress);
    }
    // Reached only through a break, with id still holding the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
