/*
 * Binds the ut320i_activity_device_data layout to its RecyclerView and ActionBarView and exposes
 * the ConstraintLayout root through getRoot. Both inflate paths end in bind, which resolves the
 * two children by ID and throws with the ID's name if either is missing.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.ActionBarView;

public final class Ut320iActivityDeviceDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ActionBarView viewActionBar;

  /**
   * Private; instances come only from bind, so rv and viewActionBar are never null.
   */
  private Ut320iActivityDeviceDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv, @NonNull ActionBarView viewActionBar) {
    this.rootView = rootView;
    this.rv = rv;
    this.viewActionBar = viewActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iActivityDeviceDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActivityDeviceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; parent only provides layout params until addView runs
    // below.
    View root = inflater.inflate(R.layout.ut320i_activity_device_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iActivityDeviceDataBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // rv is checked before view_action_bar, so when both are missing the message names rv.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only after both children are found; a root of another
      // type gives a ClassCastException here.
      return new Ut320iActivityDeviceDataBinding((ConstraintLayout) rootView, rv, viewActionBar);
    }
    // The last value written to id is the one that failed, so the name matches the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
