/*
 * Plots a list of records as up to three lines over time of day: vacuum on the left axis, and two
 * temperatures on the right axis. It also reports chart selections and switch-button clicks to one
 * optional listener. setData stores the records and target units, then calls updateLineData.
 * updateLineData rebuilds every series from the stored list, honours the three check boxes, and
 * refills the time-keyed map that turns a highlighted point back into its record. Toggling a check
 * box reruns updateLineData on the stored list, so the chart redraws without new data.
 */
package com.mitezo.ut336e.home_336v;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.UnitType_Vacuum;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.util.DateUtils_336V;
import com.mitezo.ut336e.util.UnitTempUtils_336V;
import com.mitezo.ut336e.util.UnitUtils_Vacuo_336V;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineChartView_336V extends FrameLayout {
    private final String tag = "ChartView";


    //记录集合
    private final List<RecordBean> recordList = new ArrayList<>();
    /**
     * Keyed by the same time-of-day value used as each entry's x, so a highlighted point can be
     * mapped back to its record. Records that produce the same key overwrite each other, and the
     * later one in the list is kept.
     */
    private final Map<Long, RecordBean> recordMap = new HashMap<>();

    //绘制颜色集合
    private final List<Integer> colorList = new ArrayList<Integer>() {{
         add(Color.parseColor("#FF6B00"));//真空度
        add(Color.parseColor("#56BF70"));//壳温
        add(Color.parseColor("#3565F2"));//进水温度
    }};

    /**
     * Target unit codes for conversion and for the axis unit labels. These defaults apply only
     * until setData supplies the real ones.
     */
    private int tempUnit = 0;
    private int vacuoUnit = 1;

    /**
     * Optional; each callback site checks for null first, so the view works with no listener set.
     */
    private OnLineChartListener listener;

    /**
     * Filled once in init; every other method reads views through it.
     */
    private ViewBinding binding;


    public LineChartView_336V(Context context) {
        this(context, null);
    }

    public LineChartView_336V(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView_336V(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and wired as soon as the view is
     * built.
     */
    public LineChartView_336V(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        // The layout is inflated into this frame first, because initView, initChart and
        // initListener all reach their views through the binding.
        binding = ViewBinding.init(inflate(getContext(), R.layout.ut336e_viewchart_336v, this));
        initView();
        initChart();
        initListener();
    }


    /**
     * The local tempUnit hides the field of the same name. The saved preferences read here only
     * set the initial unit labels; conversion uses the fields, which setData sets.
     */
    private void initView() {
        //检查偏好
        int vacuumUnit =  ModuleConfig.getConfigBean(getContext()).mMeasureParam.unitType_vacuum;
        int tempUnit = ModuleConfig.getConfigBean(getContext()).mMeasureParam.unitType_hot;

        binding.tvVacuoUnit.setText(UnitType_Vacuum.getUnitStr(vacuumUnit));
        binding.tvTempUnit.setText(UnitTempUtils_336V.getUnitStr(tempUnit));

        // Stays disabled until updateLineData has plotted a non-empty list.
        binding.btnSwitch.setEnabled(false);
    }


    //初始化折线图
    private void initChart() {
        //X轴的显示
        XAxis xAxis = binding.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的显示位置
        xAxis.setDrawLabels(true); //绘制标签
        xAxis.setDrawAxisLine(true);  //是否绘制坐标线
        xAxis.setDrawGridLines(false); //不绘制网格线
        xAxis.setTextSize(2);//设置字体大小
        // Each x value is an entry's time key; it is cast back to long and rendered as HH:mm:ss
        // for the axis labels.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String labHhMmSs = DateUtils_336V.formatDate((long) value, "HH:mm:ss");
                return labHhMmSs;
            }
        });


        // 纵坐标以左边的轴线为主
        YAxis yl = binding.lineChart.getAxisLeft();
        // Passing true forces exactly five evenly spaced labels between the axis minimum and
        // maximum, even if the values are not round.
        yl.setLabelCount(5, true);//设置为5个显示
        yl.setTextColor(getResources().getColor(R.color.ut336e_gray));
        yl.setDrawAxisLine(false);  //是否绘制坐标的线
        yl.setDrawGridLines(true);  //是否绘制网格线
        yl.setDrawZeroLine(false); //是否绘制0线
        yl.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART); //设置y轴左侧坐标轴的位置
        /**
         * 第一个参数：线的长度
         第二个参数：间隔的长度
         第三个参数：线开始的地方
         */
        yl.enableGridDashedLine(10, 10, 0);
        yl.setGridColor(Color.parseColor("#CCCCCC")); //设置网格线的颜色
        yl.setGridLineWidth(1); //设置网格线的宽度

        //是否绘制右边坐标
        YAxis xRight = binding.lineChart.getAxisRight();
        // The right axis carries the two temperature series, so temperatures and vacuum are each
        // scaled to their own range.
        xRight.setEnabled(true); //启用右边坐标显示
        xRight.setTextColor(getResources().getColor(R.color.ut336e_gray));
        xRight.setDrawGridLines(false);

        binding.lineChart.getDescription().setEnabled(false);

        //是否禁用图例
        binding.lineChart.getLegend().setEnabled(false);

        // While dragging, the highlight follows the finger and onValueSelected fires for each new
        // point. The highlight is cleared again when the gesture ends.
        binding.lineChart.setHighlightPerDragEnabled(true);
        binding.lineChart.setDragEnabled(true);

        // An empty string keeps the chart blank instead of showing text before any data arrives.
        binding.lineChart.setNoDataText("");

        TimeMarkerView markerView = new TimeMarkerView(binding.lineChart.getContext(),this);
        markerView.setChartView(binding.lineChart); // For bounds control
        binding.lineChart.setMarker(markerView); // Set the marker to the chart

        binding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The float x is cast back to a long map key. If no record is stored under that
                // key, the listener receives null.
                long timeMill = (long) e.getX();
                if (listener != null) {
                    RecordBean data = recordMap.get(timeMill);
                    listener.onSelect(data);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        binding.lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Clearing the highlight at the end of any gesture hides the marker as soon as the
                // touch finishes.
                binding.lineChart.highlightValue(null);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });

    }

    private void initListener() {
        // The boxes are checked before their listeners are attached, so initialisation does not
        // replot an empty list. All three series start visible.
        binding.cbVacuo.setChecked(true);
        binding.cbTamb.setChecked(true);
        binding.cbTh2o.setChecked(true);
        // Each toggle swaps the icon and replots from recordList, so hidden series reappear
        // without new data.
        binding.cbVacuo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.ivVacuo.setImageResource(isChecked ? R.drawable.ut336e_ic_vacuo_sel : R.drawable.ut336e_ic_vacuo_dis);
            updateLineData();
        });
        binding.cbTamb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.ivTamb.setImageResource(isChecked ? R.drawable.ut336e_ic_tamb_sel : R.drawable.ut336e_ic_tamb_dis);
            updateLineData();
        });
        binding.cbTh2o.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.ivTh2o.setImageResource(isChecked ? R.drawable.ut336e_ic_th2o_sel : R.drawable.ut336e_ic_th2o_dis);
            updateLineData();
        });
        binding.btnSwitch.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSwitch();
            }
        });
    }

    /**
     * Replaces the stored records and units. A null list makes addAll throw. The map is emptied
     * here and refilled from the new list by updateLineData.
     */
    public void setData(List<RecordBean> data, int tempUnit, int vacuoUnit) {
        this.tempUnit = tempUnit;
        this.vacuoUnit = vacuoUnit;

        recordList.clear();
        recordList.addAll(data);
        recordMap.clear();

        updateLineData();
    }

    /**
     * All three entry lists and the map are built from every record whatever the check boxes say,
     * so selection lookup still works for hidden series. Only the checked series are added to the
     * chart data.
     */
    private void updateLineData() {

        List<Entry> vacuoEntriesList = new ArrayList<>();
        List<Entry> tambEntriesList = new ArrayList<>();
        List<Entry> th2oEntriesList = new ArrayList<>();

        for (RecordBean item : recordList) {
            long hhmmss = DateUtils_336V.timestampToHMS(item.createTime);
            // The stored raw values are converted into the units passed to setData. Vacuum is
            // converted from source code 1 and temperatures from source code 0.
            vacuoEntriesList.add(new Entry(hhmmss, UnitUtils_Vacuo_336V.smartTransfer(item.vacuoPa, 1, vacuoUnit)));
            tambEntriesList.add(new Entry(hhmmss, UnitTempUtils_336V.smartTransfer(item.tamb, 0, tempUnit)));
            th2oEntriesList.add(new Entry(hhmmss, UnitTempUtils_336V.smartTransfer(item.th2o, 0, tempUnit)));

            // The map is not cleared on toggle-driven rebuilds, but the same keys are simply
            // written again with the same records.
            recordMap.put(hhmmss, item);//把传入的数据填充到map集合中预备备用
        }
        LineData lineData = new LineData();

        boolean showVacuo = binding.cbVacuo.isChecked();
        boolean showTamb = binding.cbTamb.isChecked();
        boolean showTh2o = binding.cbTh2o.isChecked();

        // An unchecked series is left out of LineData entirely rather than hidden, so it plays no
        // part in the axis ranges.
        if (showVacuo) {
            LineDataSet vacuoLineDataSet = new LineDataSet(vacuoEntriesList, "");
            vacuoLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);//设置左侧坐标轴
            vacuoLineDataSet.setDrawValues(false);
            vacuoLineDataSet.setColor(colorList.get(0));
            vacuoLineDataSet.setCircleColor(colorList.get(0)); //设置曲线的圆点颜色
            vacuoLineDataSet.setDrawCircles(false);//不显示点
            lineData.addDataSet(vacuoLineDataSet);
        }
        if (showTamb) {
            LineDataSet tambLineDataSet = new LineDataSet(tambEntriesList, "");
            tambLineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);//设置右侧坐标轴
            tambLineDataSet.setDrawValues(false);
            tambLineDataSet.setColor(colorList.get(1));
            tambLineDataSet.setCircleColor(colorList.get(1)); //设置曲线的圆点颜色
            tambLineDataSet.setDrawCircles(false);//不显示点
            lineData.addDataSet(tambLineDataSet);
        }
        if (showTh2o) {
            LineDataSet th2oLineDataSet = new LineDataSet(th2oEntriesList, "");
            th2oLineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);//设置右侧坐标轴
            th2oLineDataSet.setDrawValues(false);
            th2oLineDataSet.setColor(colorList.get(2));
            th2oLineDataSet.setCircleColor(colorList.get(2)); //设置曲线的圆点颜色
            th2oLineDataSet.setDrawCircles(false);//不显示点
            lineData.addDataSet(th2oLineDataSet);
        }


        // Replaces any earlier LineData; invalidate schedules the redraw.
        binding.lineChart.setData(lineData);
        binding.lineChart.invalidate();

        // These labels now follow the units from setData, overriding the preference-based text set
        // in initView.
        binding.tvVacuoUnit.setText(UnitType_Vacuum.getUnitStr(vacuoUnit));
        binding.tvTempUnit.setText(UnitTempUtils_336V.getUnitStr(tempUnit));

        // Enabling is one-way: a later empty list leaves the button enabled.
        if (!recordList.isEmpty() && !binding.btnSwitch.isEnabled()) {
            binding.btnSwitch.setEnabled(true);
        }

        // Fires on every rebuild, including those caused by check-box toggles, not only after
        // setData.
        if (listener != null) {
            listener.onDataChanged();
        }
    }


    /**
     * The series titles and the switch button are shown in turn: titles visible means the button
     * is gone, and the reverse.
     */
    public void showIconDesc(boolean show) {
        binding.tvVacuoTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.tvTambTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.tvTh2oTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.btnSwitch.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void setSwitchIcon(int iconRes) {
        binding.btnSwitch.setImageResource(iconRes);
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public int getVacuoUnit() {
        return vacuoUnit;
    }

    /**
     * Returns the live internal map, so changes by the caller are seen here and are overwritten by
     * the next rebuild.
     */
    public Map<Long, RecordBean> getRecordMap() {
        return recordMap;
    }

    /**
     * Returns the live list that updateLineData plots from, so changes by the caller show up on
     * the next rebuild.
     */
    public List<RecordBean> getRecordList() {
        return recordList;
    }

    public void setOnLineChartListener(OnLineChartListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up each view by id in the inflated layout once; an id missing from the layout leaves
     * that field null.
     */
    static class ViewBinding {
        LineChart lineChart;
        ImageButton btnSwitch;
        CheckBox cbTamb, cbVacuo, cbTh2o;
        ImageView ivVacuo, ivTamb, ivTh2o;
        TextView tvTempUnit, tvVacuoUnit;
        TextView tvVacuoTitle, tvTambTitle, tvTh2oTitle;


        public static ViewBinding init(View view) {
            ViewBinding binding = new ViewBinding();
            binding.lineChart = view.findViewById(R.id.lineChart);
            binding.btnSwitch = view.findViewById(R.id.btn_switch);
            binding.cbTamb = view.findViewById(R.id.cb_tamb);
            binding.cbVacuo = view.findViewById(R.id.cb_vacuo);
            binding.cbTh2o = view.findViewById(R.id.cb_th2o);
            binding.ivVacuo = view.findViewById(R.id.iv_vacuo);
            binding.ivTamb = view.findViewById(R.id.iv_tamb);
            binding.ivTh2o = view.findViewById(R.id.iv_th2o);
            binding.tvTempUnit = view.findViewById(R.id.tv_temp_unit);
            binding.tvVacuoUnit = view.findViewById(R.id.tv_vacuo_unit);
            binding.tvVacuoTitle = view.findViewById(R.id.tv_vacuo_title);
            binding.tvTambTitle = view.findViewById(R.id.tv_tamb_title);
            binding.tvTh2oTitle = view.findViewById(R.id.tv_th2o_title);
            return binding;
        }
    }

    /**
     * onSelect is called for chart selections, onDataChanged after each replot, and onSwitch for
     * button clicks.
     */
    public interface OnLineChartListener {
        void onSelect(RecordBean record);

        void onDataChanged();

        void onSwitch();
    }
}
