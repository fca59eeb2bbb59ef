/*
 * Holds typed references to every required view of the ut336v_actvity_report layout, so callers
 * use fields instead of looking views up by id. An instance comes from inflate, which builds the
 * layout and delegates to bind, or from bind on a view tree the caller already has. bind resolves
 * all 35 child ids in a fixed order and passes them to the private constructor, so an instance
 * exists only when every view was found. The first missing id aborts with a NullPointerException
 * naming that id. After construction the object holds only these final references, each tied to
 * the one tree it was built from.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.widget.ActionBarView;
import com.mitezo.lib.base.widget.KeyValueView;
import com.mitezo.ut336v.R;
import com.mitezo.ut336v.widget.LineChartView;

/**
 * Implementing ViewBinding lets code that knows only the interface reach the root through getRoot;
 * here the concrete root type is ConstraintLayout.
 */
public final class Ut336vActvityReportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * iv1 through iv4 are bound from ids iv_1 to iv_4; the field names drop the underscore, so
   * search the layout by the snake_case id.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  /**
   * The layout element with id line_chart must be this app's LineChartView or a subclass. A
   * mismatched element fails the assignment in bind with a ClassCastException, not with the
   * missing-id error.
   */
  @NonNull
  public final LineChartView lineChart;

  /**
   * llAlarm, llData and llInfo are plain LinearLayouts; a change of element type in the layout
   * must be mirrored here or bind fails with a cast error.
   */
  @NonNull
  public final LinearLayout llAlarm;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvFileName;

  /**
   * tvRemark (id tv_remark) and viewRemark (id view_remark) are two separate views, so setting one
   * leaves the other unchanged.
   */
  @NonNull
  public final TextView tvRemark;

  /**
   * The six limit TextViews form max/min pairs for Tamb, Th2o and Vacuo, bound from ids ending in
   * _max_limit and _min_limit.
   */
  @NonNull
  public final TextView tvTambMaxLimit;

  @NonNull
  public final TextView tvTambMinLimit;

  @NonNull
  public final TextView tvTh2oMaxLimit;

  @NonNull
  public final TextView tvTh2oMinLimit;

  @NonNull
  public final TextView tvVacuoMaxLimit;

  @NonNull
  public final TextView tvVacuoMinLimit;

  /**
   * ActionBarView and KeyValueView come from a shared base library; this class only stores them
   * and calls no methods on them.
   */
  @NonNull
  public final ActionBarView viewActionBar;

  /**
   * From here to viewUser every field except viewDividerChart is a KeyValueView, 15 in all, each
   * bound from the view_ id of the same name in snake_case.
   */
  @NonNull
  public final KeyValueView viewCompany;

  @NonNull
  public final KeyValueView viewContact;

  @NonNull
  public final KeyValueView viewDeviceName;

  @NonNull
  public final KeyValueView viewDeviceSn;

  @NonNull
  public final KeyValueView viewDeviceType;

  /**
   * Typed as plain View, so any element type in the layout satisfies it; only its presence is
   * checked.
   */
  @NonNull
  public final View viewDividerChart;

  @NonNull
  public final KeyValueView viewDurationTime;

  @NonNull
  public final KeyValueView viewEndTime;

  @NonNull
  public final KeyValueView viewExportTime;

  @NonNull
  public final KeyValueView viewFirstReachTime;

  @NonNull
  public final KeyValueView viewIntervalTime;

  @NonNull
  public final KeyValueView viewMaxVacuo;

  @NonNull
  public final KeyValueView viewRemark;

  @NonNull
  public final KeyValueView viewStartTime;

  @NonNull
  public final KeyValueView viewTargetVacuo;

  @NonNull
  public final KeyValueView viewUser;

  /**
   * Called only at the end of bind, after every argument has passed its null check. Parameters
   * follow the field order, so a new view needs a field, a parameter, an assignment and an
   * argument in the same position in bind.
   */
  private Ut336vActvityReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull LineChartView lineChart, @NonNull LinearLayout llAlarm, @NonNull LinearLayout llData,
      @NonNull LinearLayout llInfo, @NonNull ScrollView scrollView,
      @NonNull TextView tvChartTitle, @NonNull TextView tvFileName, @NonNull TextView tvRemark,
      @NonNull TextView tvTambMaxLimit, @NonNull TextView tvTambMinLimit,
      @NonNull TextView tvTh2oMaxLimit, @NonNull TextView tvTh2oMinLimit,
      @NonNull TextView tvVacuoMaxLimit, @NonNull TextView tvVacuoMinLimit,
      @NonNull ActionBarView viewActionBar, @NonNull KeyValueView viewCompany,
      @NonNull KeyValueView viewContact, @NonNull KeyValueView viewDeviceName,
      @NonNull KeyValueView viewDeviceSn, @NonNull KeyValueView viewDeviceType,
      @NonNull View viewDividerChart, @NonNull KeyValueView viewDurationTime,
      @NonNull KeyValueView viewEndTime, @NonNull KeyValueView viewExportTime,
      @NonNull KeyValueView viewFirstReachTime, @NonNull KeyValueView viewIntervalTime,
      @NonNull KeyValueView viewMaxVacuo, @NonNull KeyValueView viewRemark,
      @NonNull KeyValueView viewStartTime, @NonNull KeyValueView viewTargetVacuo,
      @NonNull KeyValueView viewUser) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.lineChart = lineChart;
    this.llAlarm = llAlarm;
    this.llData = llData;
    this.llInfo = llInfo;
    this.scrollView = scrollView;
    this.tvChartTitle = tvChartTitle;
    this.tvFileName = tvFileName;
    this.tvRemark = tvRemark;
    this.tvTambMaxLimit = tvTambMaxLimit;
    this.tvTambMinLimit = tvTambMinLimit;
    this.tvTh2oMaxLimit = tvTh2oMaxLimit;
    this.tvTh2oMinLimit = tvTh2oMinLimit;
    this.tvVacuoMaxLimit = tvVacuoMaxLimit;
    this.tvVacuoMinLimit = tvVacuoMinLimit;
    this.viewActionBar = viewActionBar;
    this.viewCompany = viewCompany;
    this.viewContact = viewContact;
    this.viewDeviceName = viewDeviceName;
    this.viewDeviceSn = viewDeviceSn;
    this.viewDeviceType = viewDeviceType;
    this.viewDividerChart = viewDividerChart;
    this.viewDurationTime = viewDurationTime;
    this.viewEndTime = viewEndTime;
    this.viewExportTime = viewExportTime;
    this.viewFirstReachTime = viewFirstReachTime;
    this.viewIntervalTime = viewIntervalTime;
    this.viewMaxVacuo = viewMaxVacuo;
    this.viewRemark = viewRemark;
    this.viewStartTime = viewStartTime;
    this.viewTargetVacuo = viewTargetVacuo;
    this.viewUser = viewUser;
  }

  /**
   * Returns the stored root as is, with no lookup or copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot
   * resolve the root's layout_ attributes against a container, so use the three-argument form when
   * a parent is known.
   */
  @NonNull
  public static Ut336vActvityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only the flag is checked, so attachToParent true with a null parent throws a
   * NullPointerException at parent.addView.
   */
  @NonNull
  public static Ut336vActvityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which bind would then search and cast wrongly. The parent still supplies layout
    // params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.ut336v_actvity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. rootView must be a ConstraintLayout, or
   * the cast in the final constructor call throws a ClassCastException.
   */
  @NonNull
  public static Ut336vActvityReportBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the first view that was
    // missing.
    int id;
    // A labeled block serves as the early exit: any null lookup breaks out to the error path below
    // and skips construction. Reaching the return means all 35 views were found.
    missingId: {
      // Lookups run in field order, so only the first absent view is reported. For example, a
      // layout lacking both ll_data and view_user reports ll_data.
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_alarm;
      LinearLayout llAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llAlarm == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_chart_title;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_tamb_max_limit;
      TextView tvTambMaxLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTambMaxLimit == null) {
        break missingId;
      }

      id = R.id.tv_tamb_min_limit;
      TextView tvTambMinLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTambMinLimit == null) {
        break missingId;
      }

      id = R.id.tv_th2o_max_limit;
      TextView tvTh2oMaxLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTh2oMaxLimit == null) {
        break missingId;
      }

      id = R.id.tv_th2o_min_limit;
      TextView tvTh2oMinLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTh2oMinLimit == null) {
        break missingId;
      }

      id = R.id.tv_vacuo_max_limit;
      TextView tvVacuoMaxLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvVacuoMaxLimit == null) {
        break missingId;
      }

      id = R.id.tv_vacuo_min_limit;
      TextView tvVacuoMinLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvVacuoMinLimit == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      id = R.id.view_company;
      KeyValueView viewCompany = ViewBindings.findChildViewById(rootView, id);
      if (viewCompany == null) {
        break missingId;
      }

      id = R.id.view_contact;
      KeyValueView viewContact = ViewBindings.findChildViewById(rootView, id);
      if (viewContact == null) {
        break missingId;
      }

      id = R.id.view_device_name;
      KeyValueView viewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceName == null) {
        break missingId;
      }

      id = R.id.view_device_sn;
      KeyValueView viewDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceSn == null) {
        break missingId;
      }

      id = R.id.view_device_type;
      KeyValueView viewDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceType == null) {
        break missingId;
      }

      id = R.id.view_divider_chart;
      View viewDividerChart = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerChart == null) {
        break missingId;
      }

      id = R.id.view_duration_time;
      KeyValueView viewDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (viewDurationTime == null) {
        break missingId;
      }

      id = R.id.view_end_time;
      KeyValueView viewEndTime = ViewBindings.findChildViewById(rootView, id);
      if (viewEndTime == null) {
        break missingId;
      }

      id = R.id.view_export_time;
      KeyValueView viewExportTime = ViewBindings.findChildViewById(rootView, id);
      if (viewExportTime == null) {
        break missingId;
      }

      id = R.id.view_first_reach_time;
      KeyValueView viewFirstReachTime = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstReachTime == null) {
        break missingId;
      }

      id = R.id.view_interval_time;
      KeyValueView viewIntervalTime = ViewBindings.findChildViewById(rootView, id);
      if (viewIntervalTime == null) {
        break missingId;
      }

      id = R.id.view_max_vacuo;
      KeyValueView viewMaxVacuo = ViewBindings.findChildViewById(rootView, id);
      if (viewMaxVacuo == null) {
        break missingId;
      }

      id = R.id.view_remark;
      KeyValueView viewRemark = ViewBindings.findChildViewById(rootView, id);
      if (viewRemark == null) {
        break missingId;
      }

      id = R.id.view_start_time;
      KeyValueView viewStartTime = ViewBindings.findChildViewById(rootView, id);
      if (viewStartTime == null) {
        break missingId;
      }

      id = R.id.view_target_vacuo;
      KeyValueView viewTargetVacuo = ViewBindings.findChildViewById(rootView, id);
      if (viewTargetVacuo == null) {
        break missingId;
      }

      id = R.id.view_user;
      KeyValueView viewUser = ViewBindings.findChildViewById(rootView, id);
      if (viewUser == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a root of the wrong type fails with
      // ClassCastException rather than the missing-id message.
      return new Ut336vActvityReportBinding((ConstraintLayout) rootView, iv1, iv2, iv3, iv4,
          lineChart, llAlarm, llData, llInfo, scrollView, tvChartTitle, tvFileName, tvRemark,
          tvTambMaxLimit, tvTambMinLimit, tvTh2oMaxLimit, tvTh2oMinLimit, tvVacuoMaxLimit,
          tvVacuoMinLimit, viewActionBar, viewCompany, viewContact, viewDeviceName, viewDeviceSn,
          viewDeviceType, viewDividerChart, viewDurationTime, viewEndTime, viewExportTime,
          viewFirstReachTime, viewIntervalTime, viewMaxVacuo, viewRemark, viewStartTime,
          viewTargetVacuo, viewUser);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so the message shows a readable id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
