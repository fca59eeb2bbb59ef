/*
 * Binds the ut320i_item_device_add layout, whose root LinearLayout is the only view held. inflate
 * builds the tree and optionally adds it to a parent, and bind wraps the root with no child
 * lookups.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitezo.ut320i.R;

public final class Ut320iItemDeviceAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Ut320iItemDeviceAddBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iItemDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iItemDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ut320i_item_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iItemDeviceAddBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only check is that the root itself is present. A root that
    // is not a LinearLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Ut320iItemDeviceAddBinding((LinearLayout) rootView);
  }
}
