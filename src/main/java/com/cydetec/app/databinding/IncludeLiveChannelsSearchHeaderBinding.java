/*
 * Wraps the include_live_channels_search_header layout, whose root is itself an EditText, so
 * binding needs no child lookup. Both inflate methods pass to bind, which guards against null and
 * casts the root. bind then stores the root twice, so getRoot and inputLiveChannelSearch return
 * the same EditText.
 */
package com.cydetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydetec.app.R;

public final class IncludeLiveChannelsSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  /**
   * The same reference as rootView. Changes made through either field affect one view.
   */
  @NonNull
  public final EditText inputLiveChannelSearch;

  private IncludeLiveChannelsSearchHeaderBinding(@NonNull EditText rootView,
      @NonNull EditText inputLiveChannelSearch) {
    this.rootView = rootView;
    this.inputLiveChannelSearch = inputLiveChannelSearch;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveChannelsSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveChannelsSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the EditText that container's layout params. Attachment
    // happens only through the addView below.
    View root = inflater.inflate(R.layout.include_live_channels_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveChannelsSearchHeaderBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored and would
    // fail only when used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an EditText fails here with ClassCastException. This binding has no
    // missing-id message path.
    EditText editText = (EditText) rootView;

    return new IncludeLiveChannelsSearchHeaderBinding((EditText) rootView, editText);
  }
}
