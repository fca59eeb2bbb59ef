/*
 * Wraps the views of the ut320i_fragment_browser_multi_info layout in typed fields, so callers
 * reach them without their own findViewById calls. Callers can hand an inflated root to bind, or
 * call an inflate overload, which inflates the layout and then passes the root to bind. bind looks
 * up each required child id in a fixed order. Only when all fifteen are found does it call the
 * private constructor, so no instance exists with a view missing; the first absent id aborts with
 * a NullPointerException that names it.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;

/**
 * Holds one final reference per required view, so a fragment can keep one binding object and read
 * its views as fields.
 */
public final class Ut320iFragmentBrowserMultiInfoBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; it is the object bind was given, narrowed to ConstraintLayout
   * by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAlarm;

  @NonNull
  public final LinearLayout llAlarmTitle;

  @NonNull
  public final LinearLayout llInfoTitle;

  @NonNull
  public final LinearLayout llMeasure;

  @NonNull
  public final RecyclerView rvAlarm;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final RecyclerView rvSn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDurationTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvMeasureTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private Ut320iFragmentBrowserMultiInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAlarm, @NonNull LinearLayout llAlarmTitle,
      @NonNull LinearLayout llInfoTitle, @NonNull LinearLayout llMeasure,
      @NonNull RecyclerView rvAlarm, @NonNull RecyclerView rvInfo, @NonNull RecyclerView rvSn,
      @NonNull ScrollView scrollView, @NonNull TextView tvDurationTime, @NonNull TextView tvEndTime,
      @NonNull TextView tvInterval, @NonNull TextView tvMeasureTitle, @NonNull TextView tvName,
      @NonNull TextView tvStartTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.llAlarm = llAlarm;
    this.llAlarmTitle = llAlarmTitle;
    this.llInfoTitle = llInfoTitle;
    this.llMeasure = llMeasure;
    this.rvAlarm = rvAlarm;
    this.rvInfo = rvInfo;
    this.rvSn = rvSn;
    this.scrollView = scrollView;
    this.tvDurationTime = tvDurationTime;
    this.tvEndTime = tvEndTime;
    this.tvInterval = tvInterval;
    this.tvMeasureTitle = tvMeasureTitle;
    this.tvName = tvName;
    this.tvStartTime = tvStartTime;
    this.tvType = tvType;
  }

  /**
   * Returns the layout's top-level view, the one to hand to a fragment or add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false: the root is
   * not attached and gets no layout params from a container.
   */
  @NonNull
  public static Ut320iFragmentBrowserMultiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iFragmentBrowserMultiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; a given parent still supplies that root's layout params.
    View root = inflater.inflate(R.layout.ut320i_fragment_browser_multi_info, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iFragmentBrowserMultiInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the error code below. id is assigned just
    // before each search, so at that point it holds the id that failed. If ll_info_title and
    // tv_type are both absent, the ll_info_title check breaks first, and only that id is reported.
    missingId: {
      id = R.id.ll_alarm;
      // findChildViewById searches below rootView, not rootView itself, and gives null when
      // nothing matches; a match of another class fails this assignment with ClassCastException.
      LinearLayout llAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llAlarm == null) {
        break missingId;
      }

      id = R.id.ll_alarm_title;
      LinearLayout llAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTitle == null) {
        break missingId;
      }

      id = R.id.ll_info_title;
      LinearLayout llInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (llInfoTitle == null) {
        break missingId;
      }

      id = R.id.ll_measure;
      LinearLayout llMeasure = ViewBindings.findChildViewById(rootView, id);
      if (llMeasure == null) {
        break missingId;
      }

      id = R.id.rv_alarm;
      RecyclerView rvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarm == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.rv_sn;
      RecyclerView rvSn = ViewBindings.findChildViewById(rootView, id);
      if (rvSn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tv_measure_title;
      TextView tvMeasureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found; a layout root that is not a
      // ConstraintLayout throws ClassCastException here, after the lookups.
      return new Ut320iFragmentBrowserMultiInfoBinding((ConstraintLayout) rootView, llAlarm,
          llAlarmTitle, llInfoTitle, llMeasure, rvAlarm, rvInfo, rvSn, scrollView, tvDurationTime,
          tvEndTime, tvInterval, tvMeasureTitle, tvName, tvStartTime, tvType);
    }
    // Converts the numeric id into its full resource name, in the form package:type/entry, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
