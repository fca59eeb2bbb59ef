/*
 * Holds typed references to the views of the base_view_chart layout under a LinearLayout root.
 * These are a LineChart from the MPAndroidChart library and a switch button. For each of tamb,
 * th2o and vacuo there is a CheckBox, an ImageView and a title TextView, plus unit labels and an
 * llDesc container. inflate produces the layout, and bind resolves the fourteen children by id,
 * constructing the binding only after every one is found. The class keeps no state beyond these
 * final references.
 */
package com.mitezo.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.mitezo.lib.base.R;

public final class BaseViewChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSwitch;

  @NonNull
  public final CheckBox cbTamb;

  @NonNull
  public final CheckBox cbTh2o;

  @NonNull
  public final CheckBox cbVacuo;

  @NonNull
  public final ImageView ivTamb;

  @NonNull
  public final ImageView ivTh2o;

  @NonNull
  public final ImageView ivVacuo;

  @NonNull
  public final LineChart lineChart;

  /**
   * A nested LinearLayout, separate from rootView, which getRoot returns instead.
   */
  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final TextView tvTambTitle;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvTh2oTitle;

  @NonNull
  public final TextView tvVacuoTitle;

  @NonNull
  public final TextView tvVacuoUnit;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private BaseViewChartBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnSwitch,
      @NonNull CheckBox cbTamb, @NonNull CheckBox cbTh2o, @NonNull CheckBox cbVacuo,
      @NonNull ImageView ivTamb, @NonNull ImageView ivTh2o, @NonNull ImageView ivVacuo,
      @NonNull LineChart lineChart, @NonNull LinearLayout llDesc, @NonNull TextView tvTambTitle,
      @NonNull TextView tvTempUnit, @NonNull TextView tvTh2oTitle, @NonNull TextView tvVacuoTitle,
      @NonNull TextView tvVacuoUnit) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.cbTamb = cbTamb;
    this.cbTh2o = cbTh2o;
    this.cbVacuo = cbVacuo;
    this.ivTamb = ivTamb;
    this.ivTh2o = ivTh2o;
    this.ivVacuo = ivVacuo;
    this.lineChart = lineChart;
    this.llDesc = llDesc;
    this.tvTambTitle = tvTambTitle;
    this.tvTempUnit = tvTempUnit;
    this.tvTh2oTitle = tvTh2oTitle;
    this.tvVacuoTitle = tvVacuoTitle;
    this.tvVacuoUnit = tvVacuoUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment follows via addView, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.base_view_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Fourteen lookups run in declaration order, and each sets id first, so breaking out leaves id
    // holding the failed one. For example, if cb_th2o is absent, btn_switch and cb_tamb have
    // already been found, id equals R.id.cb_th2o, and the lookups after it never run.
    missingId: {
      id = R.id.btn_switch;
      ImageButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.cb_tamb;
      CheckBox cbTamb = ViewBindings.findChildViewById(rootView, id);
      if (cbTamb == null) {
        break missingId;
      }

      id = R.id.cb_th2o;
      CheckBox cbTh2o = ViewBindings.findChildViewById(rootView, id);
      if (cbTh2o == null) {
        break missingId;
      }

      id = R.id.cb_vacuo;
      CheckBox cbVacuo = ViewBindings.findChildViewById(rootView, id);
      if (cbVacuo == null) {
        break missingId;
      }

      id = R.id.iv_tamb;
      ImageView ivTamb = ViewBindings.findChildViewById(rootView, id);
      if (ivTamb == null) {
        break missingId;
      }

      id = R.id.iv_th2o;
      ImageView ivTh2o = ViewBindings.findChildViewById(rootView, id);
      if (ivTh2o == null) {
        break missingId;
      }

      id = R.id.iv_vacuo;
      ImageView ivVacuo = ViewBindings.findChildViewById(rootView, id);
      if (ivVacuo == null) {
        break missingId;
      }

      id = R.id.lineChart;
      // findChildViewById returns an unchecked type, so a view of another class under this id
      // causes ClassCastException here rather than the missing-view exception.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.tv_tamb_title;
      TextView tvTambTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTambTitle == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_th2o_title;
      TextView tvTh2oTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTh2oTitle == null) {
        break missingId;
      }

      id = R.id.tv_vacuo_title;
      TextView tvVacuoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVacuoTitle == null) {
        break missingId;
      }

      id = R.id.tv_vacuo_unit;
      TextView tvVacuoUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvVacuoUnit == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the LinearLayout cast requires the
      // inflated root to be that type.
      return new BaseViewChartBinding((LinearLayout) rootView, btnSwitch, cbTamb, cbTh2o, cbVacuo,
          ivTamb, ivTh2o, ivVacuo, lineChart, llDesc, tvTambTitle, tvTempUnit, tvTh2oTitle,
          tvVacuoTitle, tvVacuoUnit);
    }
    // Turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
