/*
 * Shows a list of records in two panels at once, a table in the data area and a graph in the chart
 * area, and holds the list they draw from. notifyDataSetChanged(List) replaces that list and
 * pushes it only to panels currently visible, while the no-argument form pushes the held list to
 * both. The graph also reloads 20 ms after each initGraphPanel call, reading the list as it is at
 * that moment. The time getters read the time field of the first and last records and fall back to
 * fixed values when the list is empty or missing.
 */
package com.mitezo.ienv.ut381a.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

public class RecordDetail extends BaseWidget {

    LinearLayout lay_recordHead;
    LinearLayout lay_chart;
    LinearLayout lay_data;

    TablePanel mTablePanel;
    GraphPanel mGraphPanel;


    MyListener mMyListener;

    public RecordDetail(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        // By the time this line runs the field initializer has already set data to an empty list,
        // so both panels start out empty.
        notifyDataSetChanged(data);
    }

    /**
     * Holds the list last passed to notifyDataSetChanged(List) itself, not a copy, so changes the
     * caller later makes to it show up on the next refresh.
     */
    List<RecordBean> data = new ArrayList<>();

    @Override
    protected View initView() {

        View view = View.inflate(mContext, R.layout._381a_record_detail, null);
        lay_recordHead = view.findViewById(R.id.lay_recordHead);
        lay_chart = view.findViewById(R.id.lay_chart);
        lay_data = view.findViewById(R.id.lay_data);

        initTablePanel(true);
        initGraphPanel(true);
        return view;
    }


    /**
     * Makes both panels visible again and schedules another graph reload from the current list.
     */
    public void setChartMode() {
        initGraphPanel(true);
        initTablePanel(true);


    }


    /**
     * 初始化表格控件。
     */
    private void initTablePanel(boolean visiable) {

        // The table is created and attached once; later calls only switch its visibility.
        if (mTablePanel == null) {
            mTablePanel = new TablePanel(mContext);
            lay_data.addView(mTablePanel.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        if (visiable) {
            mTablePanel.getRoot().setVisibility(View.VISIBLE);
        } else {
            mTablePanel.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * 初始化图表控件。
     */
    private void initGraphPanel(boolean visiable) {
        if (mGraphPanel == null) {
            mGraphPanel = new GraphPanel(mContext);
            lay_chart.addView(mGraphPanel.getRoot());
        }

        if (visiable) {
            mGraphPanel.getRoot().setVisibility(View.VISIBLE);
        } else {
            mGraphPanel.getRoot().setVisibility(View.GONE);
        }

        // Posted on every call, even when the panel already existed; the runnable reads the data
        // field when it runs, not when it was posted.
        lay_chart.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGraphPanel.setData(data);
            }
        }, 20);


    }

    /**
     * 更新列表数据
     */
    public void notifyDataSetChanged() {

        /**
         * 1，更新表格
         */
        if (mTablePanel != null) {
            mTablePanel.setData(data);
            mTablePanel.smoothScrollToPosition();//数据从后面往前面走走
        }

        /**
         * 2，更新图表
         */
        if (mGraphPanel != null) {
            mGraphPanel.setData(data);
        }

    }

    /**
     * @param data 全部数据
     */
    public void notifyDataSetChanged(List<RecordBean> data) {
        // Panels that checkVissiable reports as hidden keep their old data until a later refresh,
        // such as the no-argument notifyDataSetChanged, which does no visibility check.
        this.data = data;
        /**
         * 1，更新表格
         */
        if (mTablePanel != null) {

            if (LayoutUtil.checkVissiable(mTablePanel.getRoot())) {
                mTablePanel.setData(data);
                mTablePanel.smoothScrollToPosition();//数据从后面往前面走走
            }

        }

        /**
         * 2，更新图表
         */
        if (mGraphPanel != null) {

            if (LayoutUtil.checkVissiable(mGraphPanel.getRoot())) {
                mGraphPanel.setData(data);
            }
        }

    }


    /**
     * Uses the graph's current on-screen size, which is 0 by 0 before layout; any exception, for
     * example from a null mGraphPanel, is printed and null is returned.
     */
    public Bitmap getBitmap_Graph() {
        try {
            return mGraphPanel.getBitmap(mGraphPanel.getRoot().getWidth(), mGraphPanel.getRoot().getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<RecordBean> getData() {
        return data;
    }


    /**
     * 获取从第一条记录到最后一条记录的总时长。
     *
     * @return
     */
    public long getRecordTime_Real() {
        try {
            // Last time minus first time; a single record gives 0, and an empty or null list
            // throws and falls back to 0. Example: first time 1000 and last time 61000 give 60000.
            return data.get(data.size() - 1).time - data.get(0).time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public long getRecordTime_last() {
        try {
            // Returns 0 when the list is empty or null.
            return data.get(data.size() - 1).time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public long getRecordTime_first() {
        try {
            return data.get(0).time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the other two getters, an empty or null list yields the current clock time rather
        // than 0.
        return System.currentTimeMillis();
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    private void bindClick() {

    }

    @Override
    protected boolean updateTheme() {
        return false;
    }


    public interface MyListener {
        public void onClick_scale(View v);

    }


}
