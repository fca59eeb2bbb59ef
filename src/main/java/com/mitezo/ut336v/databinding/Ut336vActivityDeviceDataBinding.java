/*
 * Binds the ut336v_activity_device_data layout, holding its root with a RecyclerView and an
 * ActionBarView. inflate builds the tree and bind looks up both children by ID, throwing a
 * NullPointerException naming the first one absent.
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

public final class Ut336vActivityDeviceDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ActionBarView viewActionBar;

  /**
   * Private; bind calls it only once both views are found.
   */
  private Ut336vActivityDeviceDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv, @NonNull ActionBarView viewActionBar) {
    this.rootView = rootView;
    this.rv = rv;
    this.viewActionBar = viewActionBar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut336vActivityDeviceDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vActivityDeviceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned View is the layout root passed to bind. A true
    // attachToParent is handled by addView below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.ut336v_activity_device_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vActivityDeviceDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If rv is missing, the break leaves id as R.id.rv and view_action_bar is never looked up.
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

      // Casts the root, which throws ClassCastException unless it is a ConstraintLayout.
      return new Ut336vActivityDeviceDataBinding((ConstraintLayout) rootView, rv, viewActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
