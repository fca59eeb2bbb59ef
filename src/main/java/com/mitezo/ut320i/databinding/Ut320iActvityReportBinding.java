/*
 * Holds typed references to every view in the ut320i_actvity_report layout, so calling code can
 * reach them without its own lookups. A caller either uses inflate, which builds the tree and
 * hands it to bind, or passes an already inflated tree straight to bind. bind looks up each of the
 * thirty-one required children by ID in a fixed order. It builds an instance only when all are
 * found, and otherwise throws, naming the first missing ID. All fields are final and set once, and
 * getRoot returns the top view of the tree.
 */
package com.mitezo.ut320i.databinding;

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

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.ActionBarView;
import com.mitezo.ut320i.widget.KeyValueView;
import com.mitezo.ut320i.widget.LineChartView;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. The constructor is
 * private, so an instance can only come out of a bind call that found every view.
 */
public final class Ut320iActvityReportBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind stores here, after a cast, the same view it was given, not one
   * of its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field maps to one ID checked in bind, so none of them can be null once an instance
   * exists.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Fields, constructor parameters and lookups in bind all follow the same order, sorted by ID
   * name; when a view is added or removed, all three lists must stay aligned.
   */
  @NonNull
  public final TextView tvAvgTitle;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvMaxLimitTitle;

  @NonNull
  public final TextView tvMaxTitle;

  @NonNull
  public final TextView tvMinLimitTitle;

  @NonNull
  public final TextView tvMinTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSnTitle;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvTypeTitle;

  /**
   * For typed fields such as ActionBarView or KeyValueView, a view of another class under the same
   * ID fails with ClassCastException at the assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final ActionBarView viewActionBar;

  @NonNull
  public final KeyValueView viewCompany;

  @NonNull
  public final KeyValueView viewContact;

  /**
   * Typed as plain View, so any view class under view_divider_chart is accepted.
   */
  @NonNull
  public final View viewDividerChart;

  @NonNull
  public final KeyValueView viewDurationTime;

  @NonNull
  public final KeyValueView viewEndTime;

  @NonNull
  public final KeyValueView viewIntervalTime;

  @NonNull
  public final KeyValueView viewRemark;

  @NonNull
  public final KeyValueView viewStartTime;

  @NonNull
  public final KeyValueView viewUser;

  /**
   * Only bind calls this, and only after every argument has been found non-null; the parameter
   * order must match the argument list in bind's return statement.
   */
  private Ut320iActvityReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull LineChartView lineChart, @NonNull LinearLayout llData, @NonNull LinearLayout llDevice,
      @NonNull LinearLayout llInfo, @NonNull ScrollView scrollView, @NonNull TextView tvAvgTitle,
      @NonNull TextView tvChartTitle, @NonNull TextView tvFileName, @NonNull TextView tvMaxLimitTitle,
      @NonNull TextView tvMaxTitle, @NonNull TextView tvMinLimitTitle, @NonNull TextView tvMinTitle,
      @NonNull TextView tvNameTitle, @NonNull TextView tvRemark, @NonNull TextView tvSnTitle,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvTypeTitle,
      @NonNull ActionBarView viewActionBar, @NonNull KeyValueView viewCompany,
      @NonNull KeyValueView viewContact, @NonNull View viewDividerChart,
      @NonNull KeyValueView viewDurationTime, @NonNull KeyValueView viewEndTime,
      @NonNull KeyValueView viewIntervalTime, @NonNull KeyValueView viewRemark,
      @NonNull KeyValueView viewStartTime, @NonNull KeyValueView viewUser) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.lineChart = lineChart;
    this.llData = llData;
    this.llDevice = llDevice;
    this.llInfo = llInfo;
    this.scrollView = scrollView;
    this.tvAvgTitle = tvAvgTitle;
    this.tvChartTitle = tvChartTitle;
    this.tvFileName = tvFileName;
    this.tvMaxLimitTitle = tvMaxLimitTitle;
    this.tvMaxTitle = tvMaxTitle;
    this.tvMinLimitTitle = tvMinLimitTitle;
    this.tvMinTitle = tvMinTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvRemark = tvRemark;
    this.tvSnTitle = tvSnTitle;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTypeTitle = tvTypeTitle;
    this.viewActionBar = viewActionBar;
    this.viewCompany = viewCompany;
    this.viewContact = viewContact;
    this.viewDividerChart = viewDividerChart;
    this.viewDurationTime = viewDurationTime;
    this.viewEndTime = viewEndTime;
    this.viewIntervalTime = viewIntervalTime;
    this.viewRemark = viewRemark;
    this.viewStartTime = viewStartTime;
    this.viewUser = viewUser;
  }

  /**
   * Returns the same root on every call. The root is inside a parent only if inflate was asked to
   * attach it or the caller adds it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no layout params until the
   * view is placed somewhere.
   */
  @NonNull
  public static Ut320iActvityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActvityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become matching layout params.
    // Attaching is done by hand below, because inflate with attach set to true would return the
    // parent instead of the inflated view.
    View root = inflater.inflate(R.layout.ut320i_actvity_report, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing the exception is thrown while the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, including one built elsewhere. It fails if the
   * root is not a ConstraintLayout or if any required child is missing.
   */
  @NonNull
  public static Ut320iActvityReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Labelled block: each step stores its ID in id before the lookup and breaks out on null, so
    // after the block id still names the view that failed. Only a full pass reaches the return
    // inside the block.
    missingId: {
      id = R.id.iv_1;
      // findChildViewById searches the views below rootView for the ID and gives null when none
      // matches.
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

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_device;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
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

      id = R.id.tv_avg_title;
      TextView tvAvgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgTitle == null) {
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

      id = R.id.tv_max_limit_title;
      TextView tvMaxLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_title;
      TextView tvMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTitle == null) {
        break missingId;
      }

      id = R.id.tv_min_limit_title;
      TextView tvMinLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_min_title;
      TextView tvMinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_sn_title;
      TextView tvSnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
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

      id = R.id.view_interval_time;
      KeyValueView viewIntervalTime = ViewBindings.findChildViewById(rootView, id);
      if (viewIntervalTime == null) {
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

      id = R.id.view_user;
      KeyValueView viewUser = ViewBindings.findChildViewById(rootView, id);
      if (viewUser == null) {
        break missingId;
      }

      // This cast is why the layout's root must be a ConstraintLayout; a root of another class
      // throws ClassCastException here even after every child was found.
      return new Ut320iActvityReportBinding((ConstraintLayout) rootView, iv1, iv2, iv3, iv4,
          lineChart, llData, llDevice, llInfo, scrollView, tvAvgTitle, tvChartTitle, tvFileName,
          tvMaxLimitTitle, tvMaxTitle, tvMinLimitTitle, tvMinTitle, tvNameTitle, tvRemark, tvSnTitle,
          tvStatusTitle, tvTypeTitle, viewActionBar, viewCompany, viewContact, viewDividerChart,
          viewDurationTime, viewEndTime, viewIntervalTime, viewRemark, viewStartTime, viewUser);
    }
    // getResourceName turns the stored ID into its full package:id/name form. For example, if iv_1
    // to iv_4 are found but line_chart is not, the message ends with the app package followed by
    // :id/line_chart.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than a binding with a null field, so every
    // field of a returned instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
