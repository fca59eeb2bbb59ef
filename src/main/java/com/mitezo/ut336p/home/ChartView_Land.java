/*
 * The landscape form of the chart widget. It fills the same four ValueView cells and LineChart as
 * the portrait view, but from a landscape layout. It adds a switch button that closes the host
 * activity and an add-chart button that is kept invisible.
 */
package com.mitezo.ut336p.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.ut336p.R;

public class ChartView_Land extends ChartViewBase {
    /**
     * Both buttons come from the landscape layout and are assigned in initView.
     */
    ImageButton btn_switch;
    ImageButton btn_add_chart;

    public ChartView_Land(Context context, Activity mActivity) {
        super(context, mActivity);
        setDefaultStyle();
        bindClick();
    }

    @Override
    protected View initView() {

        View view = View.inflate(mContext, R.layout.ut336p_chart_land, null);
        btn_switch = (ImageButton) view.findViewById(R.id.btn_switch);
        btn_add_chart = (ImageButton) view.findViewById(R.id.btn_add_chart);
        // INVISIBLE hides the button but still reserves its space in the layout, unlike GONE.
        btn_add_chart.setVisibility(View.INVISIBLE);

        lay_chartHeadRoot = (LinearLayout) view
                .findViewById(R.id.lay_chartHeadRoot);
        lineChart = (LineChart) view.findViewById(R.id.lineChart);
        lay_11 = (LinearLayout) view.findViewById(R.id.lay_11);
        lay_12 = (LinearLayout) view.findViewById(R.id.lay_12);
        lay_21 = (LinearLayout) view.findViewById(R.id.lay_21);
        lay_22 = (LinearLayout) view.findViewById(R.id.lay_22);
        item_11 = new ValueView(mContext, mActivity);
        item_11.setUid(LineId_11);

        item_12 = new ValueView(mContext, mActivity);
        item_12.setUid(LineId_12);


        item_21 = new ValueView(mContext, mActivity);
        item_21.setUid(LineId_21);

        item_22 = new ValueView(mContext, mActivity);
        item_22.setUid(LineId_22);

        // Each cell fills its parent less a 3 dp margin on all sides; the same params object is
        // shared by the four addView calls.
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
     * Runs the base bindings first, then makes the switch button finish the host activity.
     * btn_switch must already be assigned by initView, or this throws a NullPointerException.
     */
    @Override
    protected void bindClick() {
        super.bindClick();
        btn_switch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
