/*
 * Binds the views of R.layout.ut320i_activity_browser_chart_land_single to typed fields. inflate
 * builds the tree and passes its root to bind, which looks up fourteen views by id in a fixed
 * order. bind then either builds an instance holding all of them plus the root, or throws for the
 * first one it cannot find. Fields are final and set once in the private constructor, so an
 * instance's references never change after bind returns.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.LineChartView;

public final class Ut320iActivityBrowserChartLandSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCut;

  @NonNull
  public final ImageButton btnSwitch;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final TextView tvAvgTemp;

  @NonNull
  public final TextView tvCurrentTemp;

  @NonNull
  public final TextView tvMaxTemp;

  @NonNull
  public final TextView tvMinTemp;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitAvg;

  @NonNull
  public final TextView tvUnitMax;

  @NonNull
  public final TextView tvUnitMin;

  /**
   * Takes the root and the fourteen views in the same order bind looks them up; no argument is
   * checked here because bind only calls it after every lookup succeeded.
   */
  private Ut320iActivityBrowserChartLandSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCut, @NonNull ImageButton btnSwitch, @NonNull ImageView ivDivider,
      @NonNull LineChartView lineChart, @NonNull LinearLayout llCard, @NonNull TextView tvAvgTemp,
      @NonNull TextView tvCurrentTemp, @NonNull TextView tvMaxTemp, @NonNull TextView tvMinTemp,
      @NonNull TextView tvSn, @NonNull TextView tvUnit, @NonNull TextView tvUnitAvg,
      @NonNull TextView tvUnitMax, @NonNull TextView tvUnitMin) {
    this.rootView = rootView;
    this.btnCut = btnCut;
    this.btnSwitch = btnSwitch;
    this.ivDivider = ivDivider;
    this.lineChart = lineChart;
    this.llCard = llCard;
    this.tvAvgTemp = tvAvgTemp;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMinTemp = tvMinTemp;
    this.tvSn = tvSn;
    this.tvUnit = tvUnit;
    this.tvUnitAvg = tvUnitAvg;
    this.tvUnitMax = tvUnitMax;
    this.tvUnitMin = tvUnitMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iActivityBrowserChartLandSingleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActivityBrowserChartLandSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is used unconditionally so that inflate returns the new root, not parent; the parent
    // argument only supplies layout params for it.
    View root = inflater.inflate(R.layout.ut320i_activity_browser_chart_land_single, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iActivityBrowserChartLandSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cut;
      ImageButton btnCut = ViewBindings.findChildViewById(rootView, id);
      if (btnCut == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      ImageButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      // An id that is present on a view of another class is not treated as missing. The result
      // type is inferred from the variable, so such a view fails with ClassCastException at this
      // assignment. For example, an ImageButton here passes, since it extends ImageView, but a
      // TextView would not.
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.tv_avg_temp;
      TextView tvAvgTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgTemp == null) {
        break missingId;
      }

      id = R.id.tv_current_temp;
      TextView tvCurrentTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTemp == null) {
        break missingId;
      }

      id = R.id.tv_max_temp;
      TextView tvMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemp == null) {
        break missingId;
      }

      id = R.id.tv_min_temp;
      TextView tvMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTemp == null) {
        break missingId;
      }

      // The lookup order sets which id gets reported: a layout missing both tv_sn and tv_unit
      // fails on tv_sn, since tv_sn is checked first and the break skips the rest.
      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_avg;
      TextView tvUnitAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitAvg == null) {
        break missingId;
      }

      id = R.id.tv_unit_max;
      TextView tvUnitMax = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitMax == null) {
        break missingId;
      }

      id = R.id.tv_unit_min;
      TextView tvUnitMin = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitMin == null) {
        break missingId;
      }

      // Narrows rootView to ConstraintLayout; a root of another class throws ClassCastException
      // here after all fourteen lookups have run.
      return new Ut320iActivityBrowserChartLandSingleBinding((ConstraintLayout) rootView, btnCut,
          btnSwitch, ivDivider, lineChart, llCard, tvAvgTemp, tvCurrentTemp, tvMaxTemp, tvMinTemp,
          tvSn, tvUnit, tvUnitAvg, tvUnitMax, tvUnitMin);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // the text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
