/*
 * Holds typed references to the twenty-three required views of the ut320i_fragment_single layout,
 * whose root must be a ConstraintLayout. The inflate overloads create the view tree and pass its
 * root to bind. bind can also wrap a tree that was inflated elsewhere. bind looks up every view by
 * ID and builds the binding only if all of them are present. Otherwise it throws, naming the first
 * missing ID in lookup order.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.mitezo.ut320i.widget.DashboardView;
import com.mitezo.lib.base.widget.HeaderScrollView;
import com.mitezo.ut320i.widget.LineChartView;

/**
 * The private constructor leaves bind as the only way to get an instance. The public final fields
 * are fixed once it is built, so a holder of the binding can read them directly without null
 * checks.
 */
public final class Ut320iFragmentSingleBinding implements ViewBinding {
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
  public final ConstraintLayout clDashboard;

  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final HeaderScrollView scrollView;

  @NonNull
  public final TextView tvAvgTemp;

  @NonNull
  public final TextView tvCurTemp;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMaxLimitTemp;

  @NonNull
  public final TextView tvMaxTemp;

  @NonNull
  public final TextView tvMinLimitTemp;

  @NonNull
  public final TextView tvMinTemp;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final DashboardView viewDashboard;

  /**
   * Assigns the twenty-three references exactly as given. The guarantee that none is null comes
   * from bind, not from this constructor.
   */
  private Ut320iFragmentSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnReset, @NonNull ImageButton btnSave, @NonNull Button btnStart,
      @NonNull ImageButton btnSwitch, @NonNull ConstraintLayout clDashboard,
      @NonNull LineChartView lineChart, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llSave, @NonNull RecyclerView rv, @NonNull HeaderScrollView scrollView,
      @NonNull TextView tvAvgTemp, @NonNull TextView tvCurTemp, @NonNull TextView tvDuration,
      @NonNull TextView tvMaxLimitTemp, @NonNull TextView tvMaxTemp,
      @NonNull TextView tvMinLimitTemp, @NonNull TextView tvMinTemp, @NonNull TextView tvNumber,
      @NonNull TextView tvSn, @NonNull TextView tvTemp, @NonNull TextView tvTime,
      @NonNull TextView tvUnit, @NonNull DashboardView viewDashboard) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.btnStart = btnStart;
    this.btnSwitch = btnSwitch;
    this.clDashboard = clDashboard;
    this.lineChart = lineChart;
    this.linearLayout = linearLayout;
    this.llSave = llSave;
    this.rv = rv;
    this.scrollView = scrollView;
    this.tvAvgTemp = tvAvgTemp;
    this.tvCurTemp = tvCurTemp;
    this.tvDuration = tvDuration;
    this.tvMaxLimitTemp = tvMaxLimitTemp;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMinLimitTemp = tvMinLimitTemp;
    this.tvMinTemp = tvMinTemp;
    this.tvNumber = tvNumber;
    this.tvSn = tvSn;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.viewDashboard = viewDashboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always returns the same root object. Callers that need the whole screen place this view, and
    // the fields keep referring to views inside it.
    return rootView;
  }

  @NonNull
  public static Ut320iFragmentSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach. The root element's layout_ attributes then have nothing
    // to build LayoutParams from, so the caller must supply layout parameters when adding the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iFragmentSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the LayoutParams. Attaching is left to the step below so
    // that inflate hands the layout's own root to bind, not the parent.
    View root = inflater.inflate(R.layout.ut320i_fragment_single, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iFragmentSingleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the constructor. The ID kept in id is
    // then turned into the error message after the block.
    missingId: {
      // Lookups run in this order, and the first failure stops the rest. For example, if lineChart
      // is missing, btn_reset through cl_dashboard are found, the sixth lookup breaks with id set
      // to lineChart, and nothing after it is checked.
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
      // The local types must match the view classes in the layout. btn_start is read as a plain
      // Button while the other three buttons are ImageButtons, and a mismatch raises a
      // ClassCastException at the assignment.
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      ImageButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.cl_dashboard;
      ConstraintLayout clDashboard = ViewBindings.findChildViewById(rootView, id);
      if (clDashboard == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The project's own view classes are found the same way as the platform ones, so a layout
      // that puts another class at this ID fails on the assignment, not on the null check.
      HeaderScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_avg_temp;
      TextView tvAvgTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgTemp == null) {
        break missingId;
      }

      id = R.id.tv_cur_temp;
      TextView tvCurTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTemp == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_max_limit_temp;
      TextView tvMaxLimitTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLimitTemp == null) {
        break missingId;
      }

      id = R.id.tv_max_temp;
      TextView tvMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemp == null) {
        break missingId;
      }

      id = R.id.tv_min_limit_temp;
      TextView tvMinLimitTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMinLimitTemp == null) {
        break missingId;
      }

      id = R.id.tv_min_temp;
      TextView tvMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTemp == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_dashboard;
      DashboardView viewDashboard = ViewBindings.findChildViewById(rootView, id);
      if (viewDashboard == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast requires the view given to
      // bind to be a ConstraintLayout, and any other type throws a ClassCastException here.
      return new Ut320iFragmentSingleBinding((ConstraintLayout) rootView, btnReset, btnSave,
          btnStart, btnSwitch, clDashboard, lineChart, linearLayout, llSave, rv, scrollView,
          tvAvgTemp, tvCurTemp, tvDuration, tvMaxLimitTemp, tvMaxTemp, tvMinLimitTemp, tvMinTemp,
          tvNumber, tvSn, tvTemp, tvTime, tvUnit, viewDashboard);
    }
    // Resolves the numeric ID of the failed lookup to its full resource name so the exception
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
