/*
 * Wraps the ut320i_fragment_multi_dashboard layout, whose root is itself a RecyclerView, so bind
 * does no child lookup. It casts the root once and stores it as both rootView and rv. A null root
 * throws a NullPointerException, and a root of another class throws ClassCastException.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitezo.ut320i.R;

public final class Ut320iFragmentMultiDashboardBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  private Ut320iFragmentMultiDashboardBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iFragmentMultiDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iFragmentMultiDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ut320i_fragment_multi_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iFragmentMultiDashboardBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no lookup runs to reject a null root; the message names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rv and rootView refer to the same RecyclerView object, so changes through either field
    // affect one view.
    RecyclerView rv = (RecyclerView) rootView;

    return new Ut320iFragmentMultiDashboardBinding((RecyclerView) rootView, rv);
  }
}
