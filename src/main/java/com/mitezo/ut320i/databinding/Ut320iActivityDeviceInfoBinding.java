/*
 * Binds the ut320i_activity_device_info layout to a RecyclerView and an ActionBarView, with the
 * ConstraintLayout root returned by getRoot. inflate creates the views and passes the root to
 * bind. bind either finds both children by ID or throws with the name of the first absent one.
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

public final class Ut320iActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ActionBarView viewActionBar;

  /**
   * Reachable only through bind, which passes non-null views for both fields.
   */
  private Ut320iActivityDeviceInfoBinding(@NonNull ConstraintLayout rootView,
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
  public static Ut320iActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attachment, if requested, is done
    // separately with addView.
    View root = inflater.inflate(R.layout.ut320i_activity_device_info, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Checks rv first, then view_action_bar; with both absent, only rv is named.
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

      // The root must be a ConstraintLayout; the cast runs after both lookups succeed.
      return new Ut320iActivityDeviceInfoBinding((ConstraintLayout) rootView, rv, viewActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
