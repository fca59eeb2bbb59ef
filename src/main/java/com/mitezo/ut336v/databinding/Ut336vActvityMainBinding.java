/*
 * Binds the views of the ut336v_actvity_main layout to typed final fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which hand the new tree to bind, or passes an already inflated tree to bind directly.
 * bind looks up thirty-two child views by id in a fixed order. It builds the binding only when
 * every one is found, and otherwise throws, naming the first id that was absent. An instance holds
 * no other state, and getRoot returns the same view that was given to bind.
 */
package com.mitezo.ut336v.databinding;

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

import com.mitezo.lib.base.widget.ActionBarView;
import com.mitezo.lib.base.widget.DashboardView;
import com.mitezo.lib.base.widget.HeaderScrollView;
import com.mitezo.ut336v.R;
import com.mitezo.ut336v.widget.LineChartView;

public final class Ut336vActvityMainBinding implements ViewBinding {
  /**
   * The tree root given to bind, exposed only through getRoot; bind casts it to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnMax;

  @NonNull
  public final ImageButton btnReset;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout btnTarget;

  /**
   * Found by searching below the root, so this is a nested ConstraintLayout and a different view
   * from rootView, even though both share the type.
   */
  @NonNull
  public final ConstraintLayout clDashboard;

  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final HeaderScrollView scrollView;

  @NonNull
  public final TextView tvCurVacuo;

  @NonNull
  public final TextView tvDiffTitle;

  @NonNull
  public final TextView tvDiffValue;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMaxLimitVacuo;

  @NonNull
  public final TextView tvMaxVacuo;

  @NonNull
  public final TextView tvMinLimitVacuo;

  @NonNull
  public final TextView tvTableDiff;

  @NonNull
  public final TextView tvTableTamb;

  @NonNull
  public final TextView tvTableTh2o;

  @NonNull
  public final TextView tvTableTime;

  @NonNull
  public final TextView tvTableVacuo;

  @NonNull
  public final TextView tvTambTitle;

  @NonNull
  public final TextView tvTambValue;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTargetVacuo;

  @NonNull
  public final TextView tvTh2oTitle;

  @NonNull
  public final TextView tvTh2oValue;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final ActionBarView viewActionBar;

  @NonNull
  public final DashboardView viewDashboard;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the call in bind: most arguments share the type TextView, so a
   * swap would still compile but wire the wrong view to a field.
   */
  private Ut336vActvityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnMax,
      @NonNull ImageButton btnReset, @NonNull ImageButton btnSave, @NonNull Button btnStart,
      @NonNull LinearLayout btnTarget, @NonNull ConstraintLayout clDashboard,
      @NonNull LineChartView lineChart, @NonNull LinearLayout llSave, @NonNull RecyclerView rv,
      @NonNull HeaderScrollView scrollView, @NonNull TextView tvCurVacuo,
      @NonNull TextView tvDiffTitle, @NonNull TextView tvDiffValue, @NonNull TextView tvDuration,
      @NonNull TextView tvMax, @NonNull TextView tvMaxLimitVacuo, @NonNull TextView tvMaxVacuo,
      @NonNull TextView tvMinLimitVacuo, @NonNull TextView tvTableDiff, @NonNull TextView tvTableTamb,
      @NonNull TextView tvTableTh2o, @NonNull TextView tvTableTime, @NonNull TextView tvTableVacuo,
      @NonNull TextView tvTambTitle, @NonNull TextView tvTambValue, @NonNull TextView tvTarget,
      @NonNull TextView tvTargetVacuo, @NonNull TextView tvTh2oTitle, @NonNull TextView tvTh2oValue,
      @NonNull TextView tvUnit, @NonNull ActionBarView viewActionBar,
      @NonNull DashboardView viewDashboard) {
    this.rootView = rootView;
    this.btnMax = btnMax;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.btnStart = btnStart;
    this.btnTarget = btnTarget;
    this.clDashboard = clDashboard;
    this.lineChart = lineChart;
    this.llSave = llSave;
    this.rv = rv;
    this.scrollView = scrollView;
    this.tvCurVacuo = tvCurVacuo;
    this.tvDiffTitle = tvDiffTitle;
    this.tvDiffValue = tvDiffValue;
    this.tvDuration = tvDuration;
    this.tvMax = tvMax;
    this.tvMaxLimitVacuo = tvMaxLimitVacuo;
    this.tvMaxVacuo = tvMaxVacuo;
    this.tvMinLimitVacuo = tvMinLimitVacuo;
    this.tvTableDiff = tvTableDiff;
    this.tvTableTamb = tvTableTamb;
    this.tvTableTh2o = tvTableTh2o;
    this.tvTableTime = tvTableTime;
    this.tvTableVacuo = tvTableVacuo;
    this.tvTambTitle = tvTambTitle;
    this.tvTambValue = tvTambValue;
    this.tvTarget = tvTarget;
    this.tvTargetVacuo = tvTargetVacuo;
    this.tvTh2oTitle = tvTh2oTitle;
    this.tvTh2oValue = tvTh2oValue;
    this.tvUnit = tvUnit;
    this.viewActionBar = viewActionBar;
    this.viewDashboard = viewDashboard;
  }

  /**
   * Returns the stored root unchanged; the narrower ConstraintLayout return type is allowed
   * because it overrides the View-returning ViewBinding method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static Ut336vActvityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vActvityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the inflater return this layout's own root rather than the
    // parent, so bind casts the right view; the parent only supplies suitable layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.ut336v_actvity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any binding is built.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vActvityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    // Each lookup that returns null jumps past the return to the error path, so the constructor
    // runs only when all views exist, and the lookup order decides which id is reported when
    // several are missing.
    missingId: {
      // Assigning id before each lookup is what lets the error path read it after a break. For
      // example, if btn_max and tv_unit are both absent, the break here leaves id at btn_max, and
      // the message names btn_max only.
      id = R.id.btn_max;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but another class throws ClassCastException here rather than giving
      // null.
      LinearLayout btnMax = ViewBindings.findChildViewById(rootView, id);
      if (btnMax == null) {
        break missingId;
      }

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

      id = R.id.btn_target;
      LinearLayout btnTarget = ViewBindings.findChildViewById(rootView, id);
      if (btnTarget == null) {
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

      // The same scroll_view id holds a plain ScrollView in the remark edit layout; the
      // HeaderScrollView type checked here holds only for this layout.
      id = R.id.scroll_view;
      HeaderScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_cur_vacuo;
      TextView tvCurVacuo = ViewBindings.findChildViewById(rootView, id);
      if (tvCurVacuo == null) {
        break missingId;
      }

      id = R.id.tv_diff_title;
      TextView tvDiffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffTitle == null) {
        break missingId;
      }

      id = R.id.tv_diff_value;
      TextView tvDiffValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffValue == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_max_limit_vacuo;
      TextView tvMaxLimitVacuo = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLimitVacuo == null) {
        break missingId;
      }

      id = R.id.tv_max_vacuo;
      TextView tvMaxVacuo = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxVacuo == null) {
        break missingId;
      }

      id = R.id.tv_min_limit_vacuo;
      TextView tvMinLimitVacuo = ViewBindings.findChildViewById(rootView, id);
      if (tvMinLimitVacuo == null) {
        break missingId;
      }

      id = R.id.tv_table_diff;
      TextView tvTableDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvTableDiff == null) {
        break missingId;
      }

      id = R.id.tv_table_tamb;
      TextView tvTableTamb = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTamb == null) {
        break missingId;
      }

      id = R.id.tv_table_th2o;
      TextView tvTableTh2o = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTh2o == null) {
        break missingId;
      }

      id = R.id.tv_table_time;
      TextView tvTableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTime == null) {
        break missingId;
      }

      id = R.id.tv_table_vacuo;
      TextView tvTableVacuo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableVacuo == null) {
        break missingId;
      }

      id = R.id.tv_tamb_title;
      TextView tvTambTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTambTitle == null) {
        break missingId;
      }

      id = R.id.tv_tamb_value;
      TextView tvTambValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTambValue == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_target_vacuo;
      TextView tvTargetVacuo = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetVacuo == null) {
        break missingId;
      }

      id = R.id.tv_th2o_title;
      TextView tvTh2oTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTh2oTitle == null) {
        break missingId;
      }

      id = R.id.tv_th2o_value;
      TextView tvTh2oValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTh2oValue == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every argument below is non-null, as the @NonNull
      // fields require.
      id = R.id.view_dashboard;
      DashboardView viewDashboard = ViewBindings.findChildViewById(rootView, id);
      if (viewDashboard == null) {
        break missingId;
      }

      // The root is cast only after all the lookups, so a root of the wrong class throws
      // ClassCastException here even when every child was found.
      return new Ut336vActvityMainBinding((ConstraintLayout) rootView, btnMax, btnReset, btnSave,
          btnStart, btnTarget, clDashboard, lineChart, llSave, rv, scrollView, tvCurVacuo,
          tvDiffTitle, tvDiffValue, tvDuration, tvMax, tvMaxLimitVacuo, tvMaxVacuo,
          tvMinLimitVacuo, tvTableDiff, tvTableTamb, tvTableTh2o, tvTableTime, tvTableVacuo,
          tvTambTitle, tvTambValue, tvTarget, tvTargetVacuo, tvTh2oTitle, tvTh2oValue, tvUnit,
          viewActionBar, viewDashboard);
    }
    // Reached only through a break. getResourceName turns the int id into its full name in
    // package:type/entry form, so a missing tv_unit is reported by a name ending in id/tv_unit
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller never gets a partial binding; the missing view would otherwise become a null in a
    // @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
