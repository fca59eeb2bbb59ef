/*
 * Plots a list of RecordBean records as up to five line series (irradiance, T1, T2, compass,
 * angle) on an MPAndroidChart LineChart, under a ChartToolBar whose check states choose which
 * series are drawn. setData copies records into allData, and notifyDataSetChanged rebuilds the
 * chart from it. genLineDataLists turns each record into one Entry per series at x = the record's
 * list index, genLineDataSets wraps those lists, and the checked sets are then coloured and added.
 * That same x index is how the axis label formatter and the selection listener find their way back
 * to a record in allData. Toolbar check changes redraw the chart and are reported through
 * MyListener, as is the record behind a tapped point.
 */
package com.mitezo.tu381pv.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.ValueKey;
import com.mitezo.tu381pv.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChartView extends BaseWidget {

    /**
     * Callbacks to the host: onLineChecked_Change gets the toolbar's check array in toolbar order,
     * onClick_LandMode is relayed from the toolbar, and onValueSelected gets the record behind a
     * tapped point.
     */
    public interface MyListener {
        void onLineChecked_Change(boolean[] checkedArr);

        void onClick_LandMode();

        void onValueSelected(RecordBean bean);
    }

    ChartToolBar mChartToolBar;
    /**
     * UI
     */
    LineChart mLineChart;
    /**
     * 变量
     */
    int color_irr = Color.parseColor("#FF6B00");
    int color_t1 = Color.parseColor("#00C828");
    int color_t2 = Color.parseColor("#F9A332");
    int color_compass = Color.parseColor("#4332F9");
    int color_angle = Color.parseColor("#BF925A");
    int color_Null = Color.parseColor("#80F9A332");

    /**
     * Records in chart order; a record's position here is the x value of its points, so the label
     * formatter and selection listener index this list with the truncated x. setData refills this
     * same list instance, so the list returned by getAllData stays valid across updates.
     */
    List<RecordBean> allData = new ArrayList<>();

    /**
     * bindClick dereferences mChartToolBar, which initView creates, so it can only run once the
     * view has been built.
     */
    public ChartView(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        bindClick();
    }

    LinearLayout lay_chartHead, lay_contend;
    MyListener mMyListener;

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        View initView = View.inflate(mContext, R.layout.ut381pv_chart, null);

        mLineChart = initView.findViewById(R.id.lineChart);
        lay_chartHead = initView.findViewById(R.id.lay_chartHead);
        lay_contend = initView.findViewById(R.id.lay_contend);

        // Other methods (getViewStatus, setViewStatus, setClickAble) go through this toolbar, and
        // its check array is the single source of which series are shown.
        mChartToolBar = new ChartToolBar(mContext, mActivity);
        lay_chartHead.addView(mChartToolBar.getRoot());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        int margin = DeviceUtil.dip2px(mContext, 3);
        params.setMargins(margin, margin, margin, margin);

        mLineChart.getLegend().setEnabled(false);//下方  彩色文字
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setDrawAxisLine(true);
        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getDescription().setEnabled(false);

        // Maps an axis value back to a record: for value 2.0 the index is 2, the third record's
        // createTime is formatted as date and time, and the part after the space, the time of day,
        // becomes the label.
        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int index = (int) value;
                try {
                    // Indices at or past the end yield an empty label; a negative index passes
                    // this test but throws in get, which the catch turns into an empty label too.
                    if (allData.size() > index) {
                        String sss = TimeUtil.long2String(allData.get(index).createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
                        String[] sArr = sss.split(" ");
                        return sArr[1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    // Entries were created with x equal to their record index, so truncating x
                    // recovers that index.
                    int index = (int) e.getX();
                    float value_Y = e.getY();
                    int pointCount = allData.size();
                    // Guards against entries whose x falls outside the current records, for
                    // example after allData was replaced but before the chart was redrawn.
                    if (index >= 0 && index < pointCount) {
                        RecordBean bean = allData.get(index);
                        String sss = TimeUtil.long2String(bean.createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
                        String[] sArr = sss.split(" ");

                        if (checkListenerOK()) {
                            mMyListener.onValueSelected(bean);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        return initView;
    }

    /**
     * Replaces the contents rather than keeping the caller's list, so later changes to that list
     * do not reach the chart. When the root is not visible the records are only stored and are
     * drawn by the next notifyDataSetChanged call.
     */
    public void setData(List<RecordBean> beanList) {
        allData.clear();
        allData.addAll(beanList);

        if (LayoutUtil.checkVissiable(getRoot())) {
            notifyDataSetChanged();
        }
    }

    public List<RecordBean> getAllData() {
        return allData;
    }

    /**
     * Builds a fresh LineData on every call, so a series whose box is unchecked is simply left out
     * rather than hidden. Any exception is logged and the chart keeps what it showed before.
     */
    public void notifyDataSetChanged() {
        try {
            if (allData == null) {
                return;
            }
            // The array's order (irr, t1, t2, compass, angle) is the toolbar's; the list's is the
            // one built in genLineDataSets, with angle before compass.
            boolean[] checkedArr = mChartToolBar.getViewStatus();
            LineData lineData = new LineData();

            // All five data sets are built from the full record list even when only some are
            // checked; the checked array only picks which of them are added.
            ArrayList<ILineDataSet> list = genLineDataSets(allData);

            {//irr
                if (checkedArr[0]) {
                    ILineDataSet dataSet_irr = list.get(0);
                    ((LineDataSet) dataSet_irr).setColor(color_irr);
                    ((LineDataSet) dataSet_irr).setCircleColor(color_irr);
                    ((LineDataSet) dataSet_irr).setCircleRadius(2);
                    lineData.addDataSet(dataSet_irr);
                }
            }
            {//t1
                if (checkedArr[1]) {
                    ILineDataSet dataSet_t1_4 = list.get(1);
                    ((LineDataSet) dataSet_t1_4).setColor(color_t1);
                    ((LineDataSet) dataSet_t1_4).setCircleColor(color_t1);
                    ((LineDataSet) dataSet_t1_4).setCircleRadius(2);
                    lineData.addDataSet(dataSet_t1_4);
                }
            }
            {//t2
                if (checkedArr[2]) {
                    ILineDataSet dataSet_t2_2 = list.get(2);
                    ((LineDataSet) dataSet_t2_2).setColor(color_t2);
                    ((LineDataSet) dataSet_t2_2).setCircleColor(color_t2);
                    ((LineDataSet) dataSet_t2_2).setCircleRadius(2);
                    lineData.addDataSet(dataSet_t2_2);
                }
            }

            {//compass
                if (checkedArr[3]) {
                    ILineDataSet dataSet_compass = list.get(4);
                    ((LineDataSet) dataSet_compass).setColor(color_compass);
                    ((LineDataSet) dataSet_compass).setCircleColor(color_compass);
                    ((LineDataSet) dataSet_compass).setCircleRadius(2);
                    lineData.addDataSet(dataSet_compass);
                }
            }
            {//angle
                if (checkedArr[4]) {
                    ILineDataSet dataSet_angle = list.get(3);
                    ((LineDataSet) dataSet_angle).setColor(color_angle);
                    ((LineDataSet) dataSet_angle).setCircleColor(color_angle);
                    ((LineDataSet) dataSet_angle).setCircleRadius(2);
                    lineData.addDataSet(dataSet_angle);
                }
            }


            // The new data replaces the old wholesale, and invalidate forces a redraw so the
            // change appears at once.
            mLineChart.setData(lineData);
            mLineChart.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String cleanSP(String value) {
        if (value.contains("_")) {
            return value.replace("_", "");
        } else if (value.contains("\n")) {
            return value.replace("\n", "");
        }
        return "";
    }

    /**
     * 获取 5条曲线的将被显示的数据集
     */
    private ArrayList<ILineDataSet> genLineDataSets(List<RecordBean> lineMultiItems) {

        // Each raw list becomes one LineDataSet with an empty label (the legend is disabled); the
        // returned order irr, t1, t2, angle, compass is what notifyDataSetChanged indexes by.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        List<ArrayList<Entry>> listData = genLineDataLists(lineMultiItems);

        LineDataSet dataSet_irr = new LineDataSet(listData.get(0), "");
        LineDataSet dataSet_t1_4 = new LineDataSet(listData.get(1), "");
        LineDataSet dataSet_t2_2 = new LineDataSet(listData.get(2), "");
        LineDataSet dataSet_angle = new LineDataSet(listData.get(3), "");
        LineDataSet dataSet_compass = new LineDataSet(listData.get(4), "");

        dataSets.add(dataSet_irr);
        dataSets.add(dataSet_t1_4);
        dataSets.add(dataSet_t2_2);
        dataSets.add(dataSet_angle);
        dataSets.add(dataSet_compass);
        return dataSets;
    }


    /**
     * 将记录转化为 5条曲线的原始数据
     */
    private List<ArrayList<Entry>> genLineDataLists(List<RecordBean> lineMultiItems) {

        // Five parallel lists in the order irr, t1, t2, angle, compass; each record adds exactly
        // one entry to every list, so all five have the same length as the input.
        List<ArrayList<Entry>> listData = new ArrayList<>();
        ArrayList<Entry> yValues_irr = new ArrayList<Entry>();
        ArrayList<Entry> yValues_t1 = new ArrayList<Entry>();
        ArrayList<Entry> yValues_t2 = new ArrayList<Entry>();
        ArrayList<Entry> yValues_angle = new ArrayList<Entry>();
        ArrayList<Entry> yValues_compass = new ArrayList<Entry>();

        listData.add(yValues_irr);
        listData.add(yValues_t1);
        listData.add(yValues_t2);
        listData.add(yValues_angle);
        listData.add(yValues_compass);

        int index = 0;
        for (RecordBean item : lineMultiItems) {
            // X is the record's position, not its time: the third record gets x = 2 whatever its
            // createTime is.
            float value_X = index;
            // If the map lacks one of the five keys, unboxing the null throws
            // NullPointerException, which propagates to notifyDataSetChanged's catch and leaves
            // the chart unchanged.
            Map<ValueKey, Float> displayMap = DisplayUtil.calDisplayValue_float(mContext, item);
            double value_irr = displayMap.get(ValueKey.VK_Irr);
            double value_t1 = displayMap.get(ValueKey.VK_T1);
            double value_t2 = displayMap.get(ValueKey.VK_T2);
            double value_angle = displayMap.get(ValueKey.VK_Angle);
            double value_compass = displayMap.get(ValueKey.VK_Compass);

            yValues_irr.add(new Entry(value_X, (float) value_irr));
            yValues_t1.add(new Entry(value_X, (float) value_t1));
            yValues_t2.add(new Entry(value_X, (float) value_t2));
            yValues_angle.add(new Entry(value_X, (float) value_angle));
            yValues_compass.add(new Entry(value_X, (float) value_compass));
            index++;
        }
        return listData;
    }


    /**
     * Wires the toolbar to this chart: a check change redraws first and then reports, while the
     * landscape button is only relayed.
     */
    private void bindClick() {
        mChartToolBar.setMyListener(new ChartToolBar.MyListener() {
            @Override
            public void onChecked_Change(boolean ck_irr, boolean ck_t1, boolean ck_t2, boolean ck_compass, boolean ck_angle) {
                notifyDataSetChanged();//控制显隐


                if (mMyListener != null) {
                    // The full array from the toolbar is passed on, not the five individual flags
                    // received, so the host gets it in toolbar order.
                    mMyListener.onLineChecked_Change(mChartToolBar.getViewStatus());
                }

            }

            @Override
            public void onClick_LandMode() {
                if (mMyListener != null) {
                    mMyListener.onClick_LandMode();
                }
            }
        });
    }

    /**
     * Returns null when the chart cannot produce a bitmap, so callers must check the result.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = null;
        try {
            bitmap = mLineChart.getChartBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void setClickAble(boolean isClickAble) {
        if (mChartToolBar != null)
            mChartToolBar.setClickAble(isClickAble);
    }

    /**
     * Expects at least five flags in toolbar order (irr, t1, t2, compass, angle); fewer throw
     * ArrayIndexOutOfBoundsException. The chart is redrawn regardless of visibility.
     */
    public void setLineCheckStatus(boolean[] checkedArr) {
        mChartToolBar.setViewStatus(
                checkedArr[0], checkedArr[1],
                checkedArr[2], checkedArr[3],
                checkedArr[4]);
        notifyDataSetChanged();
    }

    public boolean[] getLineCheckedArr() {
        return mChartToolBar.getViewStatus();
    }

    public void setMyListener(MyListener myListener) {
        this.mMyListener = myListener;
    }

    private boolean checkListenerOK() {
        return mMyListener != null;
    }
}
