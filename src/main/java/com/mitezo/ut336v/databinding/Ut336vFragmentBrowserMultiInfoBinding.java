/*
 * Wraps the view tree of the ut336v_fragment_browser_multi_info layout so callers reach its
 * children through typed final fields instead of repeated id lookups. Either inflate overload
 * builds the tree and hands its root to bind. Bind looks up each required child by id in a fixed
 * order and passes all of them to the private constructor. An instance exists only when all
 * twenty-four children were found and the root is a ConstraintLayout; otherwise bind throws before
 * any object is built. The fields are set once and refer to views inside the root's tree.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut336v.R;

/**
 * Implementing ViewBinding lets code that only knows the interface call getRoot without knowing
 * this layout's concrete type.
 */
public final class Ut336vFragmentBrowserMultiInfoBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, whose return type is narrowed to ConstraintLayout so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field here, the three LinearLayout fields and scrollView are final and
     * non-null once bind returns, so callers can use them without null checks.
     */
    @NonNull
    public final LinearLayout llAlarm;

    @NonNull
    public final LinearLayout llExport;

    @NonNull
    public final LinearLayout llMeasure;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Each TextView field matches the layout id whose snake_case form mirrors its name, for
     * example tvMaxLimitTh2o and R.id.tv_max_limit_th2o. Renaming an id in the layout means
     * changing both the lookup in bind and this field.
     */
    @NonNull
    public final TextView tvDurationTime;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvExportEndTime;

    @NonNull
    public final TextView tvExportStartTime;

    @NonNull
    public final TextView tvExportTime;

    @NonNull
    public final TextView tvFirstReachTime;

    @NonNull
    public final TextView tvInterval;

    @NonNull
    public final TextView tvMaxLimitTamb;

    @NonNull
    public final TextView tvMaxLimitTh2o;

    @NonNull
    public final TextView tvMaxLimitVacuo;

    @NonNull
    public final TextView tvMaxVacuo;

    @NonNull
    public final TextView tvMeasureTitle;

    @NonNull
    public final TextView tvMinLimitTamb;

    @NonNull
    public final TextView tvMinLimitTh2o;

    @NonNull
    public final TextView tvMinLimitVacuo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSn;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvTargetVacuo;

    @NonNull
    public final TextView tvType;

    /**
     * Private so instances come only from bind, which has already checked every argument for null.
     * The parameter order must match the argument order in bind's return statement: twenty of the
     * arguments share the TextView type, so swapping two would compile but attach the wrong view
     * to a field.
     */
    private Ut336vFragmentBrowserMultiInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llAlarm, @NonNull LinearLayout llExport, @NonNull LinearLayout llMeasure,
            @NonNull ScrollView scrollView, @NonNull TextView tvDurationTime, @NonNull TextView tvEndTime,
            @NonNull TextView tvExportEndTime, @NonNull TextView tvExportStartTime, @NonNull TextView tvExportTime,
            @NonNull TextView tvFirstReachTime, @NonNull TextView tvInterval, @NonNull TextView tvMaxLimitTamb,
            @NonNull TextView tvMaxLimitTh2o, @NonNull TextView tvMaxLimitVacuo, @NonNull TextView tvMaxVacuo,
            @NonNull TextView tvMeasureTitle, @NonNull TextView tvMinLimitTamb, @NonNull TextView tvMinLimitTh2o,
            @NonNull TextView tvMinLimitVacuo, @NonNull TextView tvName, @NonNull TextView tvSn,
            @NonNull TextView tvStartTime, @NonNull TextView tvTargetVacuo, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.llAlarm = llAlarm;
        this.llExport = llExport;
        this.llMeasure = llMeasure;
        this.scrollView = scrollView;
        this.tvDurationTime = tvDurationTime;
        this.tvEndTime = tvEndTime;
        this.tvExportEndTime = tvExportEndTime;
        this.tvExportStartTime = tvExportStartTime;
        this.tvExportTime = tvExportTime;
        this.tvFirstReachTime = tvFirstReachTime;
        this.tvInterval = tvInterval;
        this.tvMaxLimitTamb = tvMaxLimitTamb;
        this.tvMaxLimitTh2o = tvMaxLimitTh2o;
        this.tvMaxLimitVacuo = tvMaxLimitVacuo;
        this.tvMaxVacuo = tvMaxVacuo;
        this.tvMeasureTitle = tvMeasureTitle;
        this.tvMinLimitTamb = tvMinLimitTamb;
        this.tvMinLimitTh2o = tvMinLimitTh2o;
        this.tvMinLimitVacuo = tvMinLimitVacuo;
        this.tvName = tvName;
        this.tvSn = tvSn;
        this.tvStartTime = tvStartTime;
        this.tvTargetVacuo = tvTargetVacuo;
        this.tvType = tvType;
    }

    /**
     * Returns the exact view that bind received as its root, already typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the layout_ attributes on the root element
     * are not turned into layout params. Use the three-argument overload when a parent is
     * available.
     */
    @NonNull
    public static Ut336vFragmentBrowserMultiInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ut336vFragmentBrowserMultiInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view itself below. Passing the parent
        // still lets the inflater build the root's layout params from it. Attaching separately
        // keeps the returned view equal to the layout's own root rather than the parent, and bind
        // needs that view to cast it.
        View root = inflater.inflate(R.layout.ut336v_fragment_browser_multi_info, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a view is missing, the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static Ut336vFragmentBrowserMultiInfoBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its id.
        int id;
        // The labeled block is the single exit for every failed lookup. Each break jumps past the
        // return to the error code after the block, and at that moment id holds the id that was
        // not found.
        missingId: {
            // Id is assigned before each lookup, not after, so the code after the block can name
            // the view that failed. The order of lookups decides which missing view is reported
            // when several are absent.
            id = R.id.ll_alarm;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when no view with this id exists there.
            LinearLayout llAlarm = ViewBindings.findChildViewById(rootView, id);
            if (llAlarm == null) {
                break missingId;
            }

            id = R.id.ll_export;
            LinearLayout llExport = ViewBindings.findChildViewById(rootView, id);
            if (llExport == null) {
                break missingId;
            }

            id = R.id.ll_measure;
            LinearLayout llMeasure = ViewBindings.findChildViewById(rootView, id);
            if (llMeasure == null) {
                break missingId;
            }

            // Scroll_view is looked up as a ScrollView. If the layout puts a different widget
            // under this id, the generic lookup's cast fails with ClassCastException instead of
            // reaching the missing-view path.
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

            id = R.id.tv_export_end_time;
            TextView tvExportEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvExportEndTime == null) {
                break missingId;
            }

            id = R.id.tv_export_start_time;
            TextView tvExportStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvExportStartTime == null) {
                break missingId;
            }

            id = R.id.tv_export_time;
            TextView tvExportTime = ViewBindings.findChildViewById(rootView, id);
            if (tvExportTime == null) {
                break missingId;
            }

            id = R.id.tv_first_reach_time;
            TextView tvFirstReachTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstReachTime == null) {
                break missingId;
            }

            id = R.id.tv_interval;
            TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
            if (tvInterval == null) {
                break missingId;
            }

            id = R.id.tv_max_limit_tamb;
            TextView tvMaxLimitTamb = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxLimitTamb == null) {
                break missingId;
            }

            id = R.id.tv_max_limit_th2o;
            TextView tvMaxLimitTh2o = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxLimitTh2o == null) {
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

            id = R.id.tv_measure_title;
            TextView tvMeasureTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMeasureTitle == null) {
                break missingId;
            }

            id = R.id.tv_min_limit_tamb;
            TextView tvMinLimitTamb = ViewBindings.findChildViewById(rootView, id);
            if (tvMinLimitTamb == null) {
                break missingId;
            }

            id = R.id.tv_min_limit_th2o;
            TextView tvMinLimitTh2o = ViewBindings.findChildViewById(rootView, id);
            if (tvMinLimitTh2o == null) {
                break missingId;
            }

            id = R.id.tv_min_limit_vacuo;
            TextView tvMinLimitVacuo = ViewBindings.findChildViewById(rootView, id);
            if (tvMinLimitVacuo == null) {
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

            id = R.id.tv_target_vacuo;
            TextView tvTargetVacuo = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetVacuo == null) {
                break missingId;
            }

            // This is the last check; once it passes, all twenty-four children are known to be
            // non-null and the constructor can run.
            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout. Any other root
            // type throws ClassCastException here even though every child was found.
            return new Ut336vFragmentBrowserMultiInfoBinding((ConstraintLayout) rootView, llAlarm, llExport,
                    llMeasure, scrollView, tvDurationTime, tvEndTime, tvExportEndTime, tvExportStartTime,
                    tvExportTime, tvFirstReachTime, tvInterval, tvMaxLimitTamb, tvMaxLimitTh2o, tvMaxLimitVacuo,
                    tvMaxVacuo, tvMeasureTitle, tvMinLimitTamb, tvMinLimitTh2o, tvMinLimitVacuo, tvName, tvSn,
                    tvStartTime, tvTargetVacuo, tvType);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name. For example, if tv_sn is absent while tv_name is present, the lookups
        // stop at tv_sn, id still holds R.id.tv_sn, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name, not as
        // a null field, so a layout that lacks a view fails at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
