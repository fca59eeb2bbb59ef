/*
 * Binds the ut320i_item_key_value layout, a LinearLayout root with two text views for a key and
 * its value. Both inflate overloads inflate that layout and hand the root to bind. bind looks up
 * the two children by ID and builds the holder only if both exist, otherwise it throws.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;

public final class Ut320iItemKeyValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so only bind creates instances, after it has confirmed both views exist.
   */
  private Ut320iItemKeyValueBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKey,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iItemKeyValueBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iItemKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because false is always passed. attachToParent
    // controls the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ut320i_item_key_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iItemKeyValueBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // tv_key is checked before tv_value, so if both are missing the message names tv_key.
    missingId: {
      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws a ClassCastException.
      return new Ut320iItemKeyValueBinding((LinearLayout) rootView, tvKey, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
