/*
 * Holds typed references to the three ImageButtons of the base_view_tab_layout layout (chart,
 * dashboard and table) under a LinearLayout root. inflate creates the layout, and bind looks up
 * each button by id. bind returns a binding only when all three exist and otherwise throws with
 * the first missing id.
 */
package com.mitezo.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.R;

public final class BaseViewTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnChart;

  @NonNull
  public final ImageButton btnDashboard;

  @NonNull
  public final ImageButton btnTable;

  private BaseViewTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnChart,
      @NonNull ImageButton btnDashboard, @NonNull ImageButton btnTable) {
    this.rootView = rootView;
    this.btnChart = btnChart;
    this.btnDashboard = btnDashboard;
    this.btnTable = btnTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.base_view_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewTabLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If btn_dashboard is missing, id is R.id.btn_dashboard at the break and btn_table is never
    // looked up, so the message names only the first gap.
    missingId: {
      id = R.id.btn_chart;
      ImageButton btnChart = ViewBindings.findChildViewById(rootView, id);
      if (btnChart == null) {
        break missingId;
      }

      id = R.id.btn_dashboard;
      ImageButton btnDashboard = ViewBindings.findChildViewById(rootView, id);
      if (btnDashboard == null) {
        break missingId;
      }

      id = R.id.btn_table;
      ImageButton btnTable = ViewBindings.findChildViewById(rootView, id);
      if (btnTable == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the getRoot return type.
      return new BaseViewTabLayoutBinding((LinearLayout) rootView, btnChart, btnDashboard,
          btnTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
