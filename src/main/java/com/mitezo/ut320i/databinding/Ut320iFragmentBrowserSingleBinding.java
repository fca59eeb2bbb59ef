/*
 * Gives typed access to the views of the ut320i_fragment_browser_single layout, including a
 * LineChartView and a HeaderScrollView. The inflate overloads inflate the layout and hand the root
 * to bind. bind resolves each of the twenty-one required child ids in turn. It builds an instance
 * through the private constructor only when every one is present. Otherwise it throws a
 * NullPointerException that names the first id found missing, so callers get either a complete
 * binding or an exception.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.lib.base.widget.HeaderScrollView;
import com.mitezo.ut320i.widget.LineChartView;

/**
 * Each public field is final and set once in the constructor, so the binding always points at the
 * views of the single root it was built from.
 */
public final class Ut320iFragmentBrowserSingleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSwitch;

  @NonNull
  public final ConstraintLayout clChart;

  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final LinearLayout llAlarm;

  @NonNull
  public final LinearLayout llMeasure;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final HeaderScrollView scrollView;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvDurationTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMaxLimit;

  @NonNull
  public final TextView tvMeasureTitle;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMinLimit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so the only way to obtain an instance is bind, after all its null checks have passed.
   */
  private Ut320iFragmentBrowserSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSwitch, @NonNull ConstraintLayout clChart,
      @NonNull LineChartView lineChart, @NonNull LinearLayout llAlarm,
      @NonNull LinearLayout llMeasure, @NonNull RecyclerView rv,
      @NonNull HeaderScrollView scrollView, @NonNull TextView tvAvg,
      @NonNull TextView tvDurationTime, @NonNull TextView tvEndTime, @NonNull TextView tvInterval,
      @NonNull TextView tvMax, @NonNull TextView tvMaxLimit, @NonNull TextView tvMeasureTitle,
      @NonNull TextView tvMin, @NonNull TextView tvMinLimit, @NonNull TextView tvName,
      @NonNull TextView tvSn, @NonNull TextView tvStartTime, @NonNull TextView tvStatus,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.clChart = clChart;
    this.lineChart = lineChart;
    this.llAlarm = llAlarm;
    this.llMeasure = llMeasure;
    this.rv = rv;
    this.scrollView = scrollView;
    this.tvAvg = tvAvg;
    this.tvDurationTime = tvDurationTime;
    this.tvEndTime = tvEndTime;
    this.tvInterval = tvInterval;
    this.tvMax = tvMax;
    this.tvMaxLimit = tvMaxLimit;
    this.tvMeasureTitle = tvMeasureTitle;
    this.tvMin = tvMin;
    this.tvMinLimit = tvMinLimit;
    this.tvName = tvName;
    this.tvSn = tvSn;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  /**
   * Returns the layout root to hand to a fragment or add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root has no container layout
   * params and stays detached.
   */
  @NonNull
  public static Ut320iFragmentBrowserSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iFragmentBrowserSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not parent; parent, when
    // non-null, only supplies layout params for that root.
    View root = inflater.inflate(R.layout.ut320i_fragment_browser_single, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException, so the
    // flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iFragmentBrowserSingleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps past the return to the error code, carrying in id the id that was
    // just tried. Order decides the report: if btn_switch and tv_status are both missing,
    // btn_switch is checked first, so only btn_switch is named.
    missingId: {
      id = R.id.btn_switch;
      // findChildViewById looks among the descendants of rootView, not at rootView itself, and
      // yields null when no view has the id.
      ImageButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.cl_chart;
      ConstraintLayout clChart = ViewBindings.findChildViewById(rootView, id);
      if (clChart == null) {
        break missingId;
      }

      id = R.id.lineChart;
      // The assignment also checks the class: a view with this id that is not a LineChartView
      // throws ClassCastException rather than breaking out.
      LineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_alarm;
      LinearLayout llAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llAlarm == null) {
        break missingId;
      }

      id = R.id.ll_measure;
      LinearLayout llMeasure = ViewBindings.findChildViewById(rootView, id);
      if (llMeasure == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // As with lineChart, the found view must be a HeaderScrollView or the assignment throws
      // ClassCastException.
      HeaderScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_duration_time;
      TextView tvDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_max_limit;
      TextView tvMaxLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLimit == null) {
        break missingId;
      }

      id = R.id.tv_measure_title;
      TextView tvMeasureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureTitle == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_min_limit;
      TextView tvMinLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinLimit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Runs only after all twenty-one views were found; the root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new Ut320iFragmentBrowserSingleBinding((ConstraintLayout) rootView, btnSwitch, clChart,
          lineChart, llAlarm, llMeasure, rv, scrollView, tvAvg, tvDurationTime, tvEndTime,
          tvInterval, tvMax, tvMaxLimit, tvMeasureTitle, tvMin, tvMinLimit, tvName, tvSn,
          tvStartTime, tvStatus, tvType);
    }
    // Turns the numeric id into its full package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
