package com.mitezo.ut336e.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that plots up to two measurement series from a list of RecordBean on a line chart,
 * with a name label and a color swatch for each series. setValueType chooses the two series and
 * fills in their labels. setData then converts every record into eight parallel series through
 * DisplayUtil.calDisplayValue_float, picks the two chosen ones by type, colors them and hands them
 * to the chart. init sets the chart up as a static view: X axis at the bottom, left axis with
 * dashed gridlines, and no legend, description, right axis, dragging or zooming. setValueType
 * should be called before setData, because setData reads the stored types.
 */
public class ReportChartItemView extends FrameLayout {

    private TextView tv1;
    private TextView tv2;
    private View view1;
    private View view2;
    private LineChart lineChart;

    /**
     * Both types stay 0 until setValueType runs; setData compares them with ValueType.T_Null to
     * decide whether to skip a series.
     */
    private int valueType1;
    private int valueType2;

    /**
     * color1 draws the first series and swatch view1, and color2 draws the second series and
     * swatch view2.
     */
    private int color1 = Color.parseColor("#328DF9");
    private int color2 = Color.parseColor("#F93232");

    public ReportChartItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public ReportChartItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReportChartItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ReportChartItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // attachToRoot is true, so the layout's children are added into this FrameLayout and root
        // refers to this view.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ut336e_report_chart_item, this, true);

        tv1 = root.findViewById(R.id.tv_1);
        tv2 = root.findViewById(R.id.tv_2);
        view1 = root.findViewById(R.id.view_1);
        view2=  root.findViewById(R.id.view_2);
        lineChart = root.findViewById(R.id.lineChart);

        // X labels are drawn along the bottom with an axis line but without vertical gridlines.
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setDrawLabels(true);
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setTextSize(2f);

        // Passing true forces exactly five evenly spaced labels between the axis minimum and
        // maximum.
        lineChart.getAxisLeft().setLabelCount(5,true);
        lineChart.getAxisLeft().setTextSize(2f);
        lineChart.getAxisLeft().setDrawAxisLine(false);
        lineChart.getAxisLeft().setDrawGridLines(true);
        lineChart.getAxisLeft().setDrawZeroLine(false);
        lineChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Horizontal gridlines are dashed, with dashes and gaps of 10 and a phase of 0.
        lineChart.getAxisLeft().enableGridDashedLine(10f,10f,0);
        lineChart.getAxisLeft().setGridColor(Color.parseColor("#CCCCCC"));
        lineChart.getAxisLeft().setGridLineWidth(1);

        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);

        // Dragging, scaling and pinch zoom are all off, so the chart always shows the full data
        // range.
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
    }

    public void setValueType(int valueType1,int valueType2){
        this.valueType1 = valueType1;
        this.valueType2 = valueType2;

        tv1.setText(ValueType.getName(getContext() ,valueType1));
        tv2.setText(ValueType.getName(getContext() ,valueType2));

        // The swatches take the same colors that setData later gives the lines, so each label
        // matches its line.
        view1.setBackgroundColor(color1);
        view2.setBackgroundColor(color2);
    }

    public void setData(List<RecordBean> recordBeans) {
        LineData lineData = new LineData();
        // Value labels are turned off on the LineData here and again on each set below.
        lineData.setDrawValues(false);
        // All eight sets are built on every call, even though at most two of them are drawn.
        ArrayList<ILineDataSet> dataSets = genLineDataSets(recordBeans);
        if(valueType1 != ValueType.T_Null){
            int color = color1;
            // An unrecognized type gives back a new empty set, so set is never null.
            ILineDataSet set =  getDataSetByType(dataSets ,valueType1);
            set.setDrawValues(false);
            // The cast holds because genLineDataSets and the fallback in getDataSetByType both
            // create LineDataSet objects.
            LineDataSet set_line = (LineDataSet) set;
            set_line.setColor(color);
            set_line.setCircleColor(color);
            set_line.setLineWidth(1f);
            // Circles are turned off, so the circle color set above has no visible effect.
            set_line.setDrawCircles(false);
            lineData.addDataSet(set);
        }
        if(valueType2 != ValueType.T_Null){
            int color = color2;
            // If valueType2 equals valueType1, the same set object is recolored with color2 and
            // added to the chart a second time.
            ILineDataSet set = getDataSetByType(dataSets ,valueType2);
            set.setDrawValues(false);
            LineDataSet set_line = (LineDataSet) set;
            set_line.setColor(color);
            set_line.setCircleColor(color);
            set_line.setLineWidth(1f);
            set_line.setDrawCircles(false);
            lineData.addDataSet(set);
        }
        // invalidate forces a redraw with the new data.
        lineChart.setData(lineData);
        lineChart.invalidate();

    }


    /**
     * Item i of the result wraps lineLists.get(i), so this order must match the indices used in
     * getDataSetByType.
     */
    private ArrayList<ILineDataSet> genLineDataSets(List<RecordBean> list) {
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        List<ArrayList<Entry>> lineLists =  genLineDataLists(list);
        // The labels are empty because the legend is disabled.
        LineDataSet set1 = new LineDataSet(lineLists.get(0), "");
        LineDataSet set2 = new LineDataSet(lineLists.get(1), "");
        LineDataSet set3 = new LineDataSet(lineLists.get(2), "");
        LineDataSet set4 = new LineDataSet(lineLists.get(3), "");
        LineDataSet set5 = new LineDataSet(lineLists.get(4), "");
        LineDataSet set6 = new LineDataSet(lineLists.get(5), "");
        LineDataSet set7 = new LineDataSet(lineLists.get(6), "");
        LineDataSet set8 = new LineDataSet(lineLists.get(7), "");
        sets.add(set1);
        sets.add(set2);
        sets.add(set3);
        sets.add(set4);
        sets.add(set5);
        sets.add(set6);
        sets.add(set7);
        sets.add(set8);
        return sets;
    }

    /**
     * Splits each record into eight values, in the order low press, low hot, low evaHot, low
     * exceedHot, then the same four for the high side. The code relies on calDisplayValue_float
     * returning at least eight values in that order. An empty record list gives eight empty lists.
     */
    private List<ArrayList<Entry>> genLineDataLists( List<RecordBean> list){
        List<ArrayList<Entry>> lineDataSetList = new ArrayList<>();
        ArrayList<Entry> set1_lostPress = new ArrayList<>();
        ArrayList<Entry> set2_lostHot = new ArrayList<>();
        ArrayList<Entry> set3_lostEvaHot = new ArrayList<>();
        ArrayList<Entry> set4_lostExceedHot = new ArrayList<>();
        ArrayList<Entry> set5_highPress = new ArrayList<>();
        ArrayList<Entry> set6_highHot = new ArrayList<>();
        ArrayList<Entry> set7_highEvaHot = new ArrayList<>();
        ArrayList<Entry> set8_highExceedHot = new ArrayList<>();

        lineDataSetList.add(set1_lostPress);
        lineDataSetList.add(set2_lostHot);
        lineDataSetList.add(set3_lostEvaHot);
        lineDataSetList.add(set4_lostExceedHot);
        lineDataSetList.add(set5_highPress);
        lineDataSetList.add(set6_highHot);
        lineDataSetList.add(set7_highEvaHot);
        lineDataSetList.add(set8_highExceedHot);

        int i = 0;
        for (RecordBean bean : list) {
            // x is the record's position, not a time value, so points are evenly spaced; for
            // example, three records give x values 0, 1 and 2 in all eight lists.
            float x = (float) i;
            List<Float> list_floats = DisplayUtil.calDisplayValue_float(getContext(), bean);
            float low_press = list_floats.get(0);
            float low_hot = list_floats.get(1);
            float low_evaHot = list_floats.get(2);
            float low_exceedHot = list_floats.get(3);
            float height_press = list_floats.get(4);
            float height_hot = list_floats.get(5);
            float height_evaHot = list_floats.get(6);
            float height_exceedHot = list_floats.get(7);
            set1_lostPress.add(new Entry(x, low_press));
            set2_lostHot.add(new Entry(x, low_hot));
            set3_lostEvaHot.add(new Entry(x, low_evaHot));
            set4_lostExceedHot.add(new Entry(x, low_exceedHot));
            set5_highPress.add(new Entry(x, height_press));
            set6_highHot.add(new Entry(x, height_hot));
            set7_highEvaHot.add(new Entry(x, height_evaHot));
            set8_highExceedHot.add(new Entry(x, height_exceedHot));
            i++;
        }


        return lineDataSetList;
    }

    /**
     * Maps the low types to indices 0 through 3 and the high types to indices 4 through 7,
     * matching the list order built in genLineDataLists.
     */
    private ILineDataSet getDataSetByType(ArrayList<ILineDataSet> sets,int valueType) {
        if (valueType == ValueType.T_Low_press) {
            return sets.get(0);
        } else if (valueType == ValueType.T_Low_hot) {
            return sets.get(1);
        } else if (valueType == ValueType.T_Low_evaHot) {
            return sets.get(2);
        } else if (valueType == ValueType.T_Low_exceedHot) {
            return sets.get(3);
        } else if (valueType == ValueType.T_Height_press) {
            return sets.get(4);
        } else if (valueType == ValueType.T_Height_hot) {
            return sets.get(5);
        } else if (valueType == ValueType.T_Height_evaHot) {
            return sets.get(6);
        } else if (valueType == ValueType.T_Height_exceedHot) {
            return sets.get(7);
        }

            // unknown type: empty data set
            ArrayList<Entry> emptyEntries = new ArrayList<>();
            // An unmatched type, including T_Null, falls through to here and gets a new empty set
            // rather than null.
            return new LineDataSet(emptyEntries,"");
    }



}
