/*
 * Binds the ut336v_activity_select layout to one object that holds its RecyclerView and action
 * bar. inflate builds the view tree and passes it to bind, which finds both views under the root
 * and either wraps them or throws, naming the first view that is absent.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.widget.ActionBarView;
import com.mitezo.ut336v.R;

public final class Ut336vActivitySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ActionBarView viewActionBar;

  private Ut336vActivitySelectBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv,
      @NonNull ActionBarView viewActionBar) {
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
  public static Ut336vActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the new root, and parent only shapes its layout params; a
    // true attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.ut336v_activity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vActivitySelectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run with rv first and view_action_bar second; if both are missing, id still holds
    // R.id.rv at the break, so only rv is reported.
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

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after both
      // lookups have succeeded.
      return new Ut336vActivitySelectBinding((ConstraintLayout) rootView, rv, viewActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
