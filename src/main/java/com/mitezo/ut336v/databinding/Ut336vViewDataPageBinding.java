/*
 * Gives typed access to the ut336v_view_data_page layout: a LinearLayout root with an inner
 * LinearLayout container and three text views, tv_temp_unit, tv_title and tv_vacuo_unit. Inflation
 * through either inflate overload ends in bind. bind finds the four children by id in order and
 * returns the binding only when none is missing. Otherwise it throws a NullPointerException with
 * the resource name of the first missing id.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut336v.R;

public final class Ut336vViewDataPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVacuoUnit;

  private Ut336vViewDataPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llData,
      @NonNull TextView tvTempUnit, @NonNull TextView tvTitle, @NonNull TextView tvVacuoUnit) {
    this.rootView = rootView;
    this.llData = llData;
    this.tvTempUnit = tvTempUnit;
    this.tvTitle = tvTitle;
    this.tvVacuoUnit = tvVacuoUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut336vViewDataPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vViewDataPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, is what bind receives.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ut336v_view_data_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vViewDataPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vacuo_unit;
      TextView tvVacuoUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvVacuoUnit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new Ut336vViewDataPageBinding((LinearLayout) rootView, llData, tvTempUnit, tvTitle,
          tvVacuoUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
