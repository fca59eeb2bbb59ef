/*
 * Wraps the ut336v_fragment_multi_chart layout, whose root is a LinearLayout, and gives typed
 * access to a LineChartView, a RecyclerView, a HeaderScrollView and five TextViews. Inflate builds
 * the view tree and passes its root to bind. Bind looks up the eight children in a fixed order and
 * calls the private constructor only when all of them are present; otherwise it throws. The fields
 * are final and set once, so an instance always refers to one inflated tree.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.widget.HeaderScrollView;
import com.mitezo.ut336v.R;
import com.mitezo.ut336v.widget.LineChartView;

/**
 * Implements ViewBinding so code that holds only the interface can still reach the root.
 */
public final class Ut336vFragmentMultiChartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held with its declared custom type; bind casts whatever view has R.id.lineChart to
     * LineChartView.
     */
    @NonNull
    public final LineChartView lineChart;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final HeaderScrollView scrollView;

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

    /**
     * The arguments in bind must follow this parameter order. The five TextViews share a type, so
     * a swap would still compile but point a field at the wrong view.
     */
    private Ut336vFragmentMultiChartBinding(@NonNull LinearLayout rootView,
            @NonNull LineChartView lineChart, @NonNull RecyclerView rv, @NonNull HeaderScrollView scrollView,
            @NonNull TextView tvTableDiff, @NonNull TextView tvTableTamb, @NonNull TextView tvTableTh2o,
            @NonNull TextView tvTableTime, @NonNull TextView tvTableVacuo) {
        this.rootView = rootView;
        this.lineChart = lineChart;
        this.rv = rv;
        this.scrollView = scrollView;
        this.tvTableDiff = tvTableDiff;
        this.tvTableTamb = tvTableTamb;
        this.tvTableTh2o = tvTableTh2o;
        this.tvTableTime = tvTableTime;
        this.tvTableVacuo = tvTableVacuo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ut336vFragmentMultiChartBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout_ attributes produce no layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ut336vFragmentMultiChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the returned view equal to
        // the layout root. Bind needs that view because it casts it to LinearLayout.
        View root = inflater.inflate(R.layout.ut336v_fragment_multi_chart, parent, false);
        // Parent must be non-null here whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Ut336vFragmentMultiChartBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its id.
        int id;
        // Each break leaves id holding the lookup that failed, and the code after the block turns
        // it into the error message.
        missingId: {
            id = R.id.lineChart;
            LineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The value is assigned to a HeaderScrollView, so a different widget under scroll_view
            // fails with ClassCastException rather than the missing-view error.
            id = R.id.scroll_view;
            HeaderScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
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

            // Casting rootView to LinearLayout requires the layout's root element to be one. The
            // children were found beneath it, never the root itself.
            return new Ut336vFragmentMultiChartBinding((LinearLayout) rootView, lineChart, rv, scrollView,
                    tvTableDiff, tvTableTamb, tvTableTh2o, tvTableTime, tvTableVacuo);
        }
        // For example, if tv_table_time is absent, the six lookups before it succeed, id still
        // holds R.id.tv_table_time, and the message carries that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
