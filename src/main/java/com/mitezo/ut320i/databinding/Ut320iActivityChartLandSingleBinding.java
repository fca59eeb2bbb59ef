/*
 * Wraps the views of the ut320i_activity_chart_land_single layout so callers reach them through
 * typed fields instead of repeated lookups. Either inflate method inflates the layout and passes
 * the root to bind. bind resolves all eighteen child views by ID and hands them to the private
 * constructor. bind can also be called on a root inflated elsewhere. A binding exists only after
 * bind has found every view, because bind throws rather than build an instance with a gap. The
 * object holds view references and nothing else.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class Ut320iActivityChartLandSingleBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnReset;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageButton btnSwitch;

  @NonNull
  public final ImageView ivDivider;

  /**
   * The chart is typed with a project widget, so bind assigns whatever is found under
   * R.id.lineChart to LineChartView. A view of another class under that ID fails with a
   * ClassCastException at that assignment.
   */
  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TextView tvAvgTemp;

  @NonNull
  public final TextView tvCurrentTemp;

  @NonNull
  public final TextView tvDuration;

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
   * Private, so bind is the only way to get an instance. The constructor stores each argument
   * unchanged and checks nothing, relying on bind having rejected every null.
   */
  private Ut320iActivityChartLandSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnReset, @NonNull ImageButton btnSave, @NonNull Button btnStart,
      @NonNull ImageButton btnSwitch, @NonNull ImageView ivDivider, @NonNull LineChartView lineChart,
      @NonNull LinearLayout llCard, @NonNull LinearLayout llSave, @NonNull TextView tvAvgTemp,
      @NonNull TextView tvCurrentTemp, @NonNull TextView tvDuration, @NonNull TextView tvMaxTemp,
      @NonNull TextView tvMinTemp, @NonNull TextView tvSn, @NonNull TextView tvUnit,
      @NonNull TextView tvUnitAvg, @NonNull TextView tvUnitMax, @NonNull TextView tvUnitMin) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.btnStart = btnStart;
    this.btnSwitch = btnSwitch;
    this.ivDivider = ivDivider;
    this.lineChart = lineChart;
    this.llCard = llCard;
    this.llSave = llSave;
    this.tvAvgTemp = tvAvgTemp;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvDuration = tvDuration;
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
    // Returns the same ConstraintLayout on every call. This is the single view a caller places on
    // screen; the public fields all sit inside it.
    return rootView;
  }

  @NonNull
  public static Ut320iActivityChartLandSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActivityChartLandSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. The parent, when given, still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.ut320i_activity_chart_land_single, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException. The root is added before bind runs, so if bind then throws, the view
      // stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iActivityChartLandSingleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, skipping the
    // return, while id keeps the ID last tried. Example: if btn_save and tv_sn are both absent,
    // the search stops at btn_save and only that name appears in the message.
    missingId: {
      id = R.id.btn_reset;
      ImageButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      ImageButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.iv_divider;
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

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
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

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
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

      // Reached only when all eighteen lookups succeeded. The ConstraintLayout cast happens here,
      // after the lookups, so a missing child is reported before a root of the wrong type, which
      // would throw a ClassCastException.
      return new Ut320iActivityChartLandSingleBinding((ConstraintLayout) rootView, btnReset,
          btnSave, btnStart, btnSwitch, ivDivider, lineChart, llCard, llSave, tvAvgTemp,
          tvCurrentTemp, tvDuration, tvMaxTemp, tvMinTemp, tvSn, tvUnit, tvUnitAvg, tvUnitMax,
          tvUnitMin);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
