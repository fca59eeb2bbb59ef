/*
 * A portrait chart widget. It inflates the chart layout, picks up the header row, the LineChart
 * and four cells, puts one ValueView in each cell tagged with its line id, and then sets up the
 * chart. The constructor applies the default style and the click bindings once the base class
 * constructor has returned.
 */
package com.mitezo.ut336p.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.ut336p.R;

public class ChartView extends ChartViewBase {

    public ChartView(Context context, Activity mActivity) {
        super(context, mActivity);
        setDefaultStyle();
        bindClick();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_chart, null);
        lay_chartHeadRoot = (LinearLayout) view
                .findViewById(R.id.lay_chartHeadRoot);
        lineChart = (LineChart) view.findViewById(R.id.lineChart);
        lay_11 = (LinearLayout) view.findViewById(R.id.lay_11);
        lay_12 = (LinearLayout) view.findViewById(R.id.lay_12);
        lay_21 = (LinearLayout) view.findViewById(R.id.lay_21);
        lay_22 = (LinearLayout) view.findViewById(R.id.lay_22);
        // Each ValueView gets the uid of the chart line it stands for, pairing cell 11 with
        // LineId_11 and so on.
        item_11 = new ValueView(mContext, mActivity);
        item_11.setUid(LineId_11);

        item_12 = new ValueView(mContext, mActivity);
        item_12.setUid(LineId_12);


        item_21 = new ValueView(mContext, mActivity);
        item_21.setUid(LineId_21);

        item_22 = new ValueView(mContext, mActivity);
        item_22.setUid(LineId_22);

        // One params object, matching its parent with a 3 dp margin on every side, is shared by
        // all four cells.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int px3 = DeviceUtil.dip2px(mContext, 3);
        params.setMargins(px3, px3, px3, px3);

        lay_11.addView(item_11.getRoot(), params);
        lay_12.addView(item_12.getRoot(), params);
        lay_21.addView(item_21.getRoot(), params);
        lay_22.addView(item_22.getRoot(), params);

        initLineChart();

        return view;
    }


    /**
     * Returns false and applies no theme change.
     */
    @Override
    protected boolean updateTheme() {
        return false;
    }
}
