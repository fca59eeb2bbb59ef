/*
 * A dashboard widget that plots a list of recorded readings as a line chart and shows four value
 * boxes above it. Each record is turned into eight numbers, four for the left dial and four for
 * the right, and each becomes one chart series whose x value is the record's position in the list.
 * Each of the four boxes holds one value type. notifyDataSetChanged draws the series chosen by the
 * boxes' types and fills each box with the matching text from the newest record. setPlateMode
 * stores the plate mode and the left and right pressure types, which every type-to-series lookup
 * reads, so it should run before data is drawn. Tapping a box's header opens a type list, rejects
 * a type another box already shows, then restyles the box and redraws.
 */
package com.mitezo.ut336e.phot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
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
import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PlateMode;
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336p;
import com.mitezo.ut336e.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart and the four boxes share state: the boxes' value types decide which series are drawn,
 * and the plate mode with the two pressure types decides which dial index each type maps to.
 */
public class ChartView extends BaseWidget {
    LineChart lineChart;
    LinearLayout lay_11, lay_12, lay_21, lay_22;
    /**
     * One value box per slot, built in initView; each carries its slot id as uid, and that uid
     * picks its line colour, icon set and text colour.
     */
    DashboardValueView item_11, item_12, item_21, item_22;

    /**
     * Slot ids used as each box's uid and as keys in findValueView and setValueViewStyle; the four
     * ids must stay distinct or the if-else chains resolve two slots to the same box.
     */
    public static int LineId_11 = 0;
    public static int LineId_12 = 1;

    public static int LineId_21 = 2;

    public static int LineId_22 = 3;

    /**
     * Per-slot series colours; notifyDataSetChanged paints the chart line and setValueViewStyle
     * paints the box's name text with the same colour, so a line and its box match.
     */
    int color_11 = Color.parseColor("#328DF9");
    int color_12 = Color.parseColor("#F93232");

    int color_21 = Color.parseColor("#4332F9");
    int color_22 = Color.parseColor("#F9A332");

    int color_Null = Color.parseColor("#00F9A332");

    /**
     * Owned copy of the records in plotting order; a record's index here is the x value of its
     * points, and the axis formatter reads it back by that index.
     */
    List<RecordBean> allData = new ArrayList<>();

    /**
     * Written only by setPlateMode; until then all three are 0, and the lookups compare against
     * PlateMode and PressureType constants with those values.
     */
    int plateMode;
    int leftPressType;                                  //左侧压力类型
    int rightPressType;                                 //右侧压力类型

    /**
     * setDefaultStyle and bindClick dereference item_11 to item_22, so they rely on initView
     * having built the boxes before this point.
     */
    public ChartView(Context mContext, Activity mActivity) {
        super(mContext, mActivity);

        // Gives every slot a low-side type and its icon and title, so the boxes are never blank
        // before setPlateMode runs.
        setDefaultStyle();

        bindClick();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        // Inflates the layout detached (null parent); the caller attaches the returned root.
        View root = View.inflate(mContext, R.layout.ut336e_home_chart, null);
        lineChart = root.findViewById(R.id.lineChart);
        lay_11 = root.findViewById(R.id.lay_11);
        lay_12 = root.findViewById(R.id.lay_12);
        lay_21 = root.findViewById(R.id.lay_21);
        lay_22 = root.findViewById(R.id.lay_22);

        // Each box is created and tagged before it is added, since setValueViewStyle reads the uid
        // later to choose icon and colour.
        item_11 = new DashboardValueView(mContext, mActivity);
        item_11.setUid(LineId_11);

        item_12 = new DashboardValueView(mContext, mActivity);
        item_12.setUid(LineId_12);

        item_21 = new DashboardValueView(mContext, mActivity);
        item_21.setUid(LineId_21);

        item_22 = new DashboardValueView(mContext, mActivity);
        item_22.setUid(LineId_22);

        // One params object is shared by all four addView calls, giving each box a 3 dp margin on
        // every side inside its container.
        LinearLayout.LayoutParams putParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int space = DeviceUtil.dip2px(mContext, 3);
        putParams.setMargins(space, space, space, space);

        lay_11.addView(item_11.getRoot(), putParams);
        lay_12.addView(item_12.getRoot(), putParams);
        lay_21.addView(item_21.getRoot(), putParams);
        lay_22.addView(item_22.getRoot(), putParams);

        // Only the x axis shows labels; grid lines are turned off on all three axes and the chart
        // description is hidden.
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setDrawLabels(true);
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getDescription().setEnabled(false);

        // X 轴标签显示记录的时间部分
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The float axis value is cast to a record index, so a value of 3.0 labels with
                // record 3; the formatted time is split on a space and its second token kept, and
                // any failure, such as an index past the end of allData, yields an empty label.
                int index = (int) value;
                try {
                    return allData.size() > 0 ? TimeUtil.long2String(allData.get(index).createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss).split(" ")[1] : "";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });

        // Tapping a point recovers the record index from its x value in the same way as the axis
        // formatter.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Any exception from the index lookup is printed and swallowed, so a tap never
                // throws out of the chart listener.
                try {
                    int index = (int) e.getX();
                    float yValue = e.getY();

                    String timeStr = allData.size() > 0 ? TimeUtil.long2String(allData.get(index).createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss).split(" ")[1] : "";
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });


        return root;
    }

    /**
     * Copies the records rather than keeping the caller's list; a null list makes addAll throw.
     * The chart is only redrawn when the root is visible, otherwise the data waits for the next
     * notifyDataSetChanged call.
     */
    public void setData(List<RecordBean> data) {
        // Clearing first makes each call replace the whole data set instead of appending to it.
        allData.clear();
        allData.addAll(data);
        if (LayoutUtil.checkVissiable(getRoot())) {
            notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the chart from scratch on every call. All eight series are recreated from allData,
     * then each slot whose type is not T_Null adds its series in slot order 11, 12, 21, 22,
     * coloured with that slot's colour. With no records the chart receives empty series and the
     * boxes keep their previous text.
     */
    public void notifyDataSetChanged() {
        if (allData == null) return;

        // Slot types are read before the series are built; a slot set to T_Null adds no line to
        // the chart.
        int valueType_11 = item_11.getValueType();
        int valueType_12 = item_12.getValueType();
        int valueType_21 = item_21.getValueType();
        int valueType_22 = item_22.getValueType();

        // A fresh LineData and fresh series are built each time, so colours set on an earlier pass
        // never carry over.
        LineData lineData = new LineData();

        // Series 0 to 3 come from the left dial and 4 to 7 from the right, in the order that
        // getDataSetByType indexes.
        ArrayList<ILineDataSet> allLineSet = genLineDataSets(allData);
        LineDataSet lineDataSet;
        ILineDataSet iLineDataSet;

        // The four blocks below differ only in slot and colour; each one finds the series for its
        // slot's type, colours its line and circles, and adds it.
        if (valueType_11 != ValueType.T_Null) {
            int color = color_11;
            iLineDataSet = getDataSetByType(allLineSet, valueType_11);
            // The cast holds because getDataSetByType only returns LineDataSet objects, either one
            // built by genLineDataSets or its own empty fallback.
            lineDataSet = (LineDataSet) iLineDataSet;

            lineDataSet.setColor(color);
            lineDataSet.setCircleColor(color);
            lineDataSet.setCircleRadius(2);

            // A type with no matching dial side gives an empty series, which is added but draws
            // nothing.
            lineData.addDataSet(iLineDataSet);
        }

        if (valueType_12 != ValueType.T_Null) {
            int color = color_12;
            iLineDataSet = getDataSetByType(allLineSet, valueType_12);
            lineDataSet = (LineDataSet) iLineDataSet;

            lineDataSet.setColor(color);
            lineDataSet.setCircleColor(color);
            lineDataSet.setCircleRadius(2);

            lineData.addDataSet(iLineDataSet);
        }

        if (valueType_21 != ValueType.T_Null) {
            int color = color_21;
            iLineDataSet = getDataSetByType(allLineSet, valueType_21);
            lineDataSet = (LineDataSet) iLineDataSet;

            lineDataSet.setColor(color);
            lineDataSet.setCircleColor(color);
            lineDataSet.setCircleRadius(2);

            lineData.addDataSet(iLineDataSet);
        }

        if (valueType_22 != ValueType.T_Null) {
            int color = color_22;
            iLineDataSet = getDataSetByType(allLineSet, valueType_22);
            lineDataSet = (LineDataSet) iLineDataSet;

            lineDataSet.setColor(color);
            lineDataSet.setCircleColor(color);
            lineDataSet.setCircleRadius(2);

            lineData.addDataSet(iLineDataSet);
        }

        // invalidate forces a redraw with the new data.
        lineChart.setData(lineData);
        lineChart.invalidate();

        //!-- 用最后一条记录更新四个数值框
        if (allData.size() > 0) {
            // Only the newest record feeds the text boxes; earlier records appear only as chart
            // points.
            RecordBean itemRecord = allData.get(allData.size() - 1);
            // Returns the display strings in the same 0 to 7 layout as the series, left dial
            // first.
            List<String> allDisplayValues = DisplayUtil.calDisplayValue(mContext, itemRecord);

            // In double-plate mode each box looks up its text by value type, because any box may
            // show either dial. In other modes setPlateMode has forced the boxes to the four
            // left-dial types in order, so positions 0 to 3 are read directly.
            if (plateMode == PlateMode.T_Double) {
                DashboardValueView itemView;

                itemView = item_11;
                itemView.setTxt_value(cleanSP(getValueByType(allDisplayValues, itemView.valueType)));

                itemView = item_12;
                itemView.setTxt_value(cleanSP(getValueByType(allDisplayValues, itemView.valueType)));

                itemView = item_21;
                itemView.setTxt_value(cleanSP(getValueByType(allDisplayValues, itemView.valueType)));

                itemView = item_22;
                itemView.setTxt_value(cleanSP(getValueByType(allDisplayValues, itemView.valueType)));
            } else {
                // This path needs at least four display strings and ignores the boxes' types.
                item_11.setTxt_value(cleanSP(allDisplayValues.get(0)));
                item_12.setTxt_value(cleanSP(allDisplayValues.get(1)));
                item_21.setTxt_value(cleanSP(allDisplayValues.get(2)));
                item_22.setTxt_value(cleanSP(allDisplayValues.get(3)));
            }
        }
    }

    /**
     * Removes layout separators before text goes into a one-line box; src must not be null, as
     * contains is called on it.
     */
    private String cleanSP(String src) {
        if (src.contains("_")) {
            return src.replace("_", "");
        }

        if (src.contains("\n")) {
            // A value with neither an underscore nor a newline comes back as it is. Only one of
            // the two replacements is applied: a value with an underscore keeps any newline it has.
            return src.replace("\n", "");
        }

        return src;
    }

    /*
    0-3: 左侧表盘的 压力 / 干湿球 / 蒸发(冷凝)温度 / 过热(过冷)度
    4-7: 右侧表盘的 压力 / 干湿球 / 蒸发(冷凝)温度 / 过热(过冷)度
     */
    private String getValueByType(List<String> allDisplayValues, int valueType) {
        // Maps a value type to one of the eight display strings. Low-side types take the dial
        // whose pressure type is T_Low and high-side types the dial whose type is T_Height,
        // checking left first, so if both dials match the left one wins. Example: T_Height_evaHot
        // with left T_Low and right T_Height skips index 2 and returns index 6. A type with no
        // matching dial falls through every check.
        if (valueType == ValueType.T_Low_press) {
            if (leftPressType == PressureType.T_Low) {
                return allDisplayValues.get(0);
            }

            if (rightPressType == PressureType.T_Low) {
                return allDisplayValues.get(4);
            }
        }

        // The low-side checks repeat the pattern of T_Low_press, with offsets 1, 2 and 3 on the
        // left and 5, 6 and 7 on the right.
        if (valueType == ValueType.T_Low_hot) {
            if (leftPressType == PressureType.T_Low) {
                return allDisplayValues.get(1);
            }

            if (rightPressType == PressureType.T_Low) {
                return allDisplayValues.get(5);
            }
        }

        if (valueType == ValueType.T_Low_evaHot) {
            if (leftPressType == PressureType.T_Low) {
                return allDisplayValues.get(2);
            }

            if (rightPressType == PressureType.T_Low) {
                return allDisplayValues.get(6);
            }
        }

        if (valueType == ValueType.T_Low_exceedHot) {
            if (leftPressType == PressureType.T_Low) {
                return allDisplayValues.get(3);
            }

            if (rightPressType == PressureType.T_Low) {
                return allDisplayValues.get(7);
            }
        }

        // The high-side checks mirror the low-side ones, matching on T_Height.
        if (valueType == ValueType.T_Height_press) {
            if (leftPressType == PressureType.T_Height) {
                return allDisplayValues.get(0);
            }

            if (rightPressType == PressureType.T_Height) {
                return allDisplayValues.get(4);
            }
        }

        if (valueType == ValueType.T_Height_hot) {
            if (leftPressType == PressureType.T_Height) {
                return allDisplayValues.get(1);
            }

            if (rightPressType == PressureType.T_Height) {
                return allDisplayValues.get(5);
            }
        }

        if (valueType == ValueType.T_Height_evaHot) {
            if (leftPressType == PressureType.T_Height) {
                return allDisplayValues.get(2);
            }

            if (rightPressType == PressureType.T_Height) {
                return allDisplayValues.get(6);
            }
        }

        if (valueType == ValueType.T_Height_exceedHot) {
            if (leftPressType == PressureType.T_Height) {
                return allDisplayValues.get(3);
            }

            if (rightPressType == PressureType.T_Height) {
                return allDisplayValues.get(7);
            }
        }

        // Shown when no dial matches, for example a T_Null slot or a high-side type while both
        // dials are T_Low.
        return "--";
    }

    /*
    0-3: 左侧表盘的 压力 / 干湿球 / 蒸发(冷凝)温度 / 过热(过冷)度
    4-7: 右侧表盘的 压力 / 干湿球 / 蒸发(冷凝)温度 / 过热(过冷)度
     */
    private ILineDataSet getDataSetByType(ArrayList<ILineDataSet> allLineSet, int valueType) {
        // Uses the same type-to-index mapping as getValueByType, so a box's text and its line
        // always come from the same dial slot; a change to one mapping must be made in both.
        if (valueType == ValueType.T_Low_press) {
            if (leftPressType == PressureType.T_Low) {
                return allLineSet.get(0);
            }

            if (rightPressType == PressureType.T_Low) {
                return allLineSet.get(4);
            }
        }

        if (valueType == ValueType.T_Low_hot) {
            if (leftPressType == PressureType.T_Low) {
                return allLineSet.get(1);
            }

            if (rightPressType == PressureType.T_Low) {
                return allLineSet.get(5);
            }
        }

        if (valueType == ValueType.T_Low_evaHot) {
            if (leftPressType == PressureType.T_Low) {
                return allLineSet.get(2);
            }

            if (rightPressType == PressureType.T_Low) {
                return allLineSet.get(6);
            }
        }

        if (valueType == ValueType.T_Low_exceedHot) {
            if (leftPressType == PressureType.T_Low) {
                return allLineSet.get(3);
            }

            if (rightPressType == PressureType.T_Low) {
                return allLineSet.get(7);
            }
        }

        if (valueType == ValueType.T_Height_press) {
            if (leftPressType == PressureType.T_Height) {
                return allLineSet.get(0);
            }

            if (rightPressType == PressureType.T_Height) {
                return allLineSet.get(4);
            }
        }

        if (valueType == ValueType.T_Height_hot) {
            if (leftPressType == PressureType.T_Height) {
                return allLineSet.get(1);
            }

            if (rightPressType == PressureType.T_Height) {
                return allLineSet.get(5);
            }
        }

        if (valueType == ValueType.T_Height_evaHot) {
            if (leftPressType == PressureType.T_Height) {
                return allLineSet.get(2);
            }

            if (rightPressType == PressureType.T_Height) {
                return allLineSet.get(6);
            }
        }

        if (valueType == ValueType.T_Height_exceedHot) {
            if (leftPressType == PressureType.T_Height) {
                return allLineSet.get(3);
            }

            if (rightPressType == PressureType.T_Height) {
                return allLineSet.get(7);
            }
        }

        // When no dial matches, an empty series with an empty label is returned instead of null,
        // so the caller's cast and styling still work and nothing is drawn.
        ArrayList<Entry> allEntry = new ArrayList<>();
        return new LineDataSet(allEntry, "");
    }

    /**
     * Wraps the eight entry lists in eight LineDataSets with empty labels, keeping list order so
     * that index k in the result is display value k for every record.
     */
    private ArrayList<ILineDataSet> genLineDataSets(List<RecordBean> allData) {
        ArrayList<ILineDataSet> allSet = new ArrayList<>();

        List<ArrayList<Entry>> allEntryList = genLineDataLists(allData);
        String name;

        if (leftPressType == PressureType.T_Height) {
            name = ValueType.getName(mContext, ValueType.T_Height_press);
            name = ValueType.getName(mContext, ValueType.T_Height_hot);
            name = ValueType.getName(mContext, ValueType.T_Height_evaHot);
            name = ValueType.getName(mContext, ValueType.T_Height_exceedHot);
        } else {
            name = ValueType.getName(mContext, ValueType.T_Low_press);
            name = ValueType.getName(mContext, ValueType.T_Low_hot);
            name = ValueType.getName(mContext, ValueType.T_Low_evaHot);
            name = ValueType.getName(mContext, ValueType.T_Low_exceedHot);
        }

        if (rightPressType == PressureType.T_Height) {
            name = ValueType.getName(mContext, ValueType.T_Height_press);
            name = ValueType.getName(mContext, ValueType.T_Height_hot);
            name = ValueType.getName(mContext, ValueType.T_Height_evaHot);
            name = ValueType.getName(mContext, ValueType.T_Height_exceedHot);
        } else {
            name = ValueType.getName(mContext, ValueType.T_Low_press);
            name = ValueType.getName(mContext, ValueType.T_Low_hot);
            name = ValueType.getName(mContext, ValueType.T_Low_evaHot);
            name = ValueType.getName(mContext, ValueType.T_Low_exceedHot);
        }

        // allEntryList always holds exactly eight lists, built by genLineDataLists, so indices 0
        // to 7 are present even when allData is empty.
        LineDataSet set1 = new LineDataSet(allEntryList.get(0), "");
        LineDataSet set2 = new LineDataSet(allEntryList.get(1), "");
        LineDataSet set3 = new LineDataSet(allEntryList.get(2), "");
        LineDataSet set4 = new LineDataSet(allEntryList.get(3), "");
        LineDataSet set5 = new LineDataSet(allEntryList.get(4), "");
        LineDataSet set6 = new LineDataSet(allEntryList.get(5), "");
        LineDataSet set7 = new LineDataSet(allEntryList.get(6), "");
        LineDataSet set8 = new LineDataSet(allEntryList.get(7), "");

        // Insertion order fixes the index that getDataSetByType reads: 0 to 3 for the left dial, 4
        // to 7 for the right.
        allSet.add(set1);
        allSet.add(set2);
        allSet.add(set3);
        allSet.add(set4);

        allSet.add(set5);
        allSet.add(set6);
        allSet.add(set7);
        allSet.add(set8);

        return allSet;
    }

    /**
     * Splits the records into eight point lists, one per display value. Each record adds one point
     * to every list, so all eight lists always have the same length as allData.
     */
    private List<ArrayList<Entry>> genLineDataLists(List<RecordBean> allData) {
        List<ArrayList<Entry>> allEntryList = new ArrayList<>();

        ArrayList<Entry> allEntry1 = new ArrayList<>();
        ArrayList<Entry> allEntry2 = new ArrayList<>();
        ArrayList<Entry> allEntry3 = new ArrayList<>();
        ArrayList<Entry> allEntry4 = new ArrayList<>();

        ArrayList<Entry> allEntry5 = new ArrayList<>();
        ArrayList<Entry> allEntry6 = new ArrayList<>();
        ArrayList<Entry> allEntry7 = new ArrayList<>();
        ArrayList<Entry> allEntry8 = new ArrayList<>();

        allEntryList.add(allEntry1);
        allEntryList.add(allEntry2);
        allEntryList.add(allEntry3);
        allEntryList.add(allEntry4);

        allEntryList.add(allEntry5);
        allEntryList.add(allEntry6);
        allEntryList.add(allEntry7);
        allEntryList.add(allEntry8);

        int i = 0;
        List<Float> allDisplayValues_float;
        // i counts records from zero, so the third record gets x = 2, which the axis formatter
        // turns back into allData.get(2).
        for (RecordBean itemRecord : allData) {
            // Each record must yield at least eight floats, otherwise get(7) throws and the whole
            // chart update stops.
            allDisplayValues_float = DisplayUtil.calDisplayValue_float(mContext, itemRecord);

            float temp;

            temp = allDisplayValues_float.get(0);
            allEntry1.add(new Entry(i, temp));

            temp = allDisplayValues_float.get(1);
            allEntry2.add(new Entry(i, temp));

            temp = allDisplayValues_float.get(2);
            allEntry3.add(new Entry(i, temp));

            temp = allDisplayValues_float.get(3);
            allEntry4.add(new Entry(i, temp));

            temp = allDisplayValues_float.get(4);
            allEntry5.add(new Entry(i, temp));

            temp = allDisplayValues_float.get(5);
            allEntry6.add(new Entry(i, temp));

            temp = allDisplayValues_float.get(6);
            allEntry7.add(new Entry(i, temp));

            temp = allDisplayValues_float.get(7);
            allEntry8.add(new Entry(i, temp));

            // The counter moves forward once per record, after all eight points share the same x
            // value.
            i++;
        }

        return allEntryList;
    }


    /**
     * Sets the four slots to the low-side types in dial order: pressure, hot, evaHot, exceedHot.
     */
    private void setDefaultStyle() {
        updateLineViewType(LineId_11, ValueType.T_Low_press);
        updateLineViewType(LineId_12, ValueType.T_Low_hot);
        updateLineViewType(LineId_21, ValueType.T_Low_evaHot);
        updateLineViewType(LineId_22, ValueType.T_Low_exceedHot);
    }

    /**
     * Public entry point to change a slot's type by slot id. An unknown id resolves to null and is
     * ignored. It only restyles the box; the chart changes only after the next
     * notifyDataSetChanged.
     */
    public void updateLineViewType(int lineId, int valueType) {
        DashboardValueView itemView = findValueView(lineId);
        setValueViewStyle(itemView, valueType);
    }

    /**
     * Returns null for any id other than the four slot ids, which setValueViewStyle treats as a
     * no-op.
     */
    private DashboardValueView findValueView(int lineId) {
        DashboardValueView itemView = null;

        if (lineId == LineId_11) {
            itemView = item_11;
        } else if (lineId == LineId_12) {
            itemView = item_12;
        } else if (lineId == LineId_21) {
            itemView = item_21;
        } else if (lineId == LineId_22) {
            itemView = item_22;
        }

        return itemView;
    }

    /**
     * Stores the type on the box, then sets its localized title, icon and name colour. The title
     * depends only on the value type, while the icon depends on both the type and the slot uid. A
     * type outside the eight handled ones, such as T_Null, leaves the title empty and the icon
     * null.
     */
    private void setValueViewStyle(DashboardValueView itemView, int valueType) {
        if (itemView == null) return;
        // The type is stored before any styling, so getValueType reflects the new choice even if
        // the lookups below fail.
        itemView.setValueType(valueType);

        // The language comes from module config on every call, so a restyle picks up a changed
        // language setting.
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        String lowPress = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_pressure_L);
        String lowCondensehot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_evaHot_L);
        String lowExceedhot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_hot_L);

        String lowSuperhot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_superHot_L);

        String heightPress = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_pressure_H);
        String heightCondensehot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_evaHot_H);
        String heightExceedhot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_hot_H);
        String heightSupercool = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_superHot_H);

        // All 32 icons are loaded on every call even though only one is used.
        Drawable low_pv_blue = mContext.getDrawable(R.drawable.ut336e_vlt_l_pv_blue);
        Drawable low_evahot_blue = mContext.getDrawable(R.drawable.ut336e_vlt_l_evahot_blue);
        Drawable low_tl_blue = mContext.getDrawable(R.drawable.ut336e_vlt_l_tl_blue);
        Drawable low_superhot_blue = mContext.getDrawable(R.drawable.ut336e_vlt_l_superhot_blue);

        Drawable low_pv_purple = mContext.getDrawable(R.drawable.ut336e_vlt_l_pv_purple);
        Drawable low_evahot_purple = mContext.getDrawable(R.drawable.ut336e_vlt_l_evahot_purple);
        Drawable low_tl_purple = mContext.getDrawable(R.drawable.ut336e_vlt_l_tl_purple);
        Drawable low_superhot_purple = mContext.getDrawable(R.drawable.ut336e_vlt_l_superhot_purple);

        Drawable low_pv_red = mContext.getDrawable(R.drawable.ut336e_vlt_l_pv_red);
        Drawable low_evahot_red = mContext.getDrawable(R.drawable.ut336e_vlt_l_evahot_red);
        Drawable low_tl_red = mContext.getDrawable(R.drawable.ut336e_vlt_l_tl_red);
        Drawable low_superhot_red = mContext.getDrawable(R.drawable.ut336e_vlt_l_superhot_red);

        Drawable low_pv_yellow = mContext.getDrawable(R.drawable.ut336e_vlt_l_pv_yellow);
        Drawable low_evahot_yellow = mContext.getDrawable(R.drawable.ut336e_vlt_l_evahot_yellow);
        Drawable low_tl_yellow = mContext.getDrawable(R.drawable.ut336e_vlt_l_tl_yellow);
        Drawable low_superhot_yellow = mContext.getDrawable(R.drawable.ut336e_vlt_l_superhot_yellow);

        Drawable height_pv_blue = mContext.getDrawable(R.drawable.ut336e_vlt_h_pv_blue);
        Drawable height_condensehot_blue = mContext.getDrawable(R.drawable.ut336e_vlt_h_condensehot_blue);
        Drawable height_th_blue = mContext.getDrawable(R.drawable.ut336e_vlt_h_th_blue);
        Drawable height_supercool_blue = mContext.getDrawable(R.drawable.ut336e_vlt_h_supercool_blue);

        Drawable height_pv_purple = mContext.getDrawable(R.drawable.ut336e_vlt_h_pv_purple);
        Drawable height_condensehot_purple = mContext.getDrawable(R.drawable.ut336e_vlt_h_condensehot_purple);
        Drawable height_th_purple = mContext.getDrawable(R.drawable.ut336e_vlt_h_th_purple);
        Drawable height_supercool_purple = mContext.getDrawable(R.drawable.ut336e_vlt_h_supercool_purple);

        Drawable height_pv_red = mContext.getDrawable(R.drawable.ut336e_vlt_h_pv_red);
        Drawable height_condensehot_red = mContext.getDrawable(R.drawable.ut336e_vlt_h_condensehot_red);
        Drawable height_th_red = mContext.getDrawable(R.drawable.ut336e_vlt_h_th_red);
        Drawable height_supercool_red = mContext.getDrawable(R.drawable.ut336e_vlt_h_supercool_red);

        Drawable height_pv_yellow = mContext.getDrawable(R.drawable.ut336e_vlt_h_pv_yellow);
        Drawable height_condensehot_yellow = mContext.getDrawable(R.drawable.ut336e_vlt_h_condensehot_yellow);
        Drawable height_th_yellow = mContext.getDrawable(R.drawable.ut336e_vlt_h_th_yellow);
        Drawable height_supercool_yellow = mContext.getDrawable(R.drawable.ut336e_vlt_h_supercool_yellow);

        // These defaults stay in place when valueType matches no branch below.
        String title = "";
        Drawable icon = null;

        // 标题按数值类型选择, 图标颜色按所在位置选择
        int uid = itemView.getUid();
        // Each branch uses the _blue icons for slot 11, _red for slot 12, _purple for slot 21 and
        // _yellow for slot 22.
        if (valueType == ValueType.T_Low_press) {
            title = lowPress;
            if (uid == LineId_11) {
                icon = low_pv_blue;
            } else if (uid == LineId_12) {
                icon = low_pv_red;
            } else if (uid == LineId_21) {
                icon = low_pv_purple;
            } else if (uid == LineId_22) {
                icon = low_pv_yellow;
            }
        } else if (valueType == ValueType.T_Low_hot) {
            // The hot type takes its title from the Value_hot_L key and the _tl icons.
            title = lowExceedhot;
            if (uid == LineId_11) {
                icon = low_tl_blue;
            } else if (uid == LineId_12) {
                icon = low_tl_red;
            } else if (uid == LineId_21) {
                icon = low_tl_purple;
            } else if (uid == LineId_22) {
                icon = low_tl_yellow;
            }
        } else if (valueType == ValueType.T_Low_evaHot) {
            title = lowCondensehot;
            if (uid == LineId_11) {
                icon = low_evahot_blue;
            } else if (uid == LineId_12) {
                icon = low_evahot_red;
            } else if (uid == LineId_21) {
                icon = low_evahot_purple;
            } else if (uid == LineId_22) {
                icon = low_evahot_yellow;
            }
        } else if (valueType == ValueType.T_Low_exceedHot) {
            // The exceedHot type takes its title from the Value_superHot_L key and the _superhot
            // icons.
            title = lowSuperhot;
            if (uid == LineId_11) {
                icon = low_superhot_blue;
            } else if (uid == LineId_12) {
                icon = low_superhot_red;
            } else if (uid == LineId_21) {
                icon = low_superhot_purple;
            } else if (uid == LineId_22) {
                icon = low_superhot_yellow;
            }
        } else if (valueType == ValueType.T_Height_press) {
            title = heightPress;
            if (uid == LineId_11) {
                icon = height_pv_blue;
            } else if (uid == LineId_12) {
                icon = height_pv_red;
            } else if (uid == LineId_21) {
                icon = height_pv_purple;
            } else if (uid == LineId_22) {
                icon = height_pv_yellow;
            }
        } else if (valueType == ValueType.T_Height_hot) {
            title = heightExceedhot;
            if (uid == LineId_11) {
                icon = height_th_blue;
            } else if (uid == LineId_12) {
                icon = height_th_red;
            } else if (uid == LineId_21) {
                icon = height_th_purple;
            } else if (uid == LineId_22) {
                icon = height_th_yellow;
            }
        } else if (valueType == ValueType.T_Height_evaHot) {
            title = heightCondensehot;
            if (uid == LineId_11) {
                icon = height_condensehot_blue;
            } else if (uid == LineId_12) {
                icon = height_condensehot_red;
            } else if (uid == LineId_21) {
                icon = height_condensehot_purple;
            } else if (uid == LineId_22) {
                icon = height_condensehot_yellow;
            }
        } else if (valueType == ValueType.T_Height_exceedHot) {
            title = heightSupercool;
            if (uid == LineId_11) {
                icon = height_supercool_blue;
            } else if (uid == LineId_12) {
                icon = height_supercool_red;
            } else if (uid == LineId_21) {
                icon = height_supercool_purple;
            } else if (uid == LineId_22) {
                icon = height_supercool_yellow;
            }
        }

        // setIcon may receive null when the type was not recognised.
        itemView.setTitle("" + title);
        itemView.setIcon(icon);

        // Grey is used only when the uid is not one of the four slot ids.
        int color = Color.GRAY;
        if (uid == LineId_11) {
            color = color_11;
        } else if (uid == LineId_12) {
            color = color_12;
        } else if (uid == LineId_21) {
            color = color_21;
        } else if (uid == LineId_22) {
            color = color_22;
        }

        // txt_name is reached directly as a field of the box.
        itemView.txt_name.setTextColor(color);

    }

    /**
     * Installs one listener per slot; the four listeners are the same except for the box each one
     * captures.
     */
    private void bindClick() {
        item_11.setMyListener(new DashboardValueView.MyListener() {
            @Override
            public void onClick_head() {
                // The list is built from the current plate mode and pressure types, so which types
                // it offers follows the latest setPlateMode call.
                ValueTypeList list = new ValueTypeList(mContext, mActivity, plateMode, leftPressType, rightPressType);
                // The selector is overlaid on root_Outer at full size.
                root_Outer.addView(list.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                DashboardValueView itemView = item_11;
                int valueType = itemView.getValueType();

                // The slot's current type is pre-checked in the list.
                list.setChecked(valueType);
                list.setMyListener(new ValueTypeList.MyListener() {
                    @Override
                    public void onClickBack() {
                    }

                    @Override
                    public void onClickItem(SelectorBean item) {
                        DashboardValueView itemView = item_11;
                        // The selected item's id is used directly as the value type.
                        int valueType = item.id;

                        //!-- 判断重复
                        if (checkExitType(valueType)) {
                            return;
                        }

                        // Restyle comes before redraw because notifyDataSetChanged reads the box's
                        // stored type to pick its series and text.
                        setValueViewStyle(itemView, valueType);
                        // Picking the slot's own current type also counts as a duplicate in
                        // checkExitType, so it shows the toast and changes nothing.
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onClick_SelectDevice() {
            }
        });

        // Same flow as slot 11, bound to item_12.
        item_12.setMyListener(new DashboardValueView.MyListener() {
            @Override
            public void onClick_head() {
                ValueTypeList list = new ValueTypeList(mContext, mActivity, plateMode, leftPressType, rightPressType);
                root_Outer.addView(list.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                DashboardValueView itemView = item_12;
                int valueType = itemView.getValueType();

                list.setChecked(valueType);
                list.setMyListener(new ValueTypeList.MyListener() {
                    @Override
                    public void onClickBack() {
                    }

                    @Override
                    public void onClickItem(SelectorBean item) {
                        DashboardValueView itemView = item_12;
                        int valueType = item.id;

                        //!-- 判断重复
                        if (checkExitType(valueType)) {
                            return;
                        }

                        setValueViewStyle(itemView, valueType);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onClick_SelectDevice() {
            }
        });

        // Same flow as slot 11, bound to item_21.
        item_21.setMyListener(new DashboardValueView.MyListener() {
            @Override
            public void onClick_head() {
                ValueTypeList list = new ValueTypeList(mContext, mActivity, plateMode, leftPressType, rightPressType);
                root_Outer.addView(list.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                DashboardValueView itemView = item_21;
                int valueType = itemView.getValueType();

                list.setChecked(valueType);
                list.setMyListener(new ValueTypeList.MyListener() {
                    @Override
                    public void onClickBack() {
                    }

                    @Override
                    public void onClickItem(SelectorBean item) {
                        DashboardValueView itemView = item_21;
                        int valueType = item.id;

                        //!-- 判断重复
                        if (checkExitType(valueType)) {
                            return;
                        }

                        setValueViewStyle(itemView, valueType);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onClick_SelectDevice() {
            }
        });

        // Same flow as slot 11, bound to item_22.
        item_22.setMyListener(new DashboardValueView.MyListener() {
            @Override
            public void onClick_head() {
                ValueTypeList list = new ValueTypeList(mContext, mActivity, plateMode, leftPressType, rightPressType);
                root_Outer.addView(list.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                DashboardValueView itemView = item_22;
                int valueType = itemView.getValueType();

                list.setChecked(valueType);
                list.setMyListener(new ValueTypeList.MyListener() {
                    @Override
                    public void onClickBack() {
                    }

                    @Override
                    public void onClickItem(SelectorBean item) {
                        DashboardValueView itemView = item_22;
                        int valueType = item.id;

                        //!-- 判断重复
                        if (checkExitType(valueType)) {
                            return;
                        }

                        setValueViewStyle(itemView, valueType);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onClick_SelectDevice() {
            }
        });
    }

    /**
     * Returns true and shows a short toast when any of the four boxes already holds valueType,
     * stopping at the first match in slot order 11, 12, 21, 22.
     */
    private boolean checkExitType(int valueType) {
        //!-- 判断重复
        boolean bRepeat = false;

        try {
            // Each check returns at once, so the toast is shown at most once per call.
            if (item_11.getValueType() == valueType) {
                bRepeat = true;
                ToastUtil.showShortMsg(mContext, "不能设置重复的数值类型!");
                return bRepeat;
            }

            if (item_12.getValueType() == valueType) {
                bRepeat = true;
                ToastUtil.showShortMsg(mContext, "不能设置重复的数值类型!");
                return bRepeat;
            }

            if (item_21.getValueType() == valueType) {
                bRepeat = true;
                ToastUtil.showShortMsg(mContext, "不能设置重复的数值类型!");
                return bRepeat;
            }

            if (item_22.getValueType() == valueType) {
                bRepeat = true;
                ToastUtil.showShortMsg(mContext, "不能设置重复的数值类型!");
                return bRepeat;
            }
        } catch (Exception e) {
            // After an exception the method returns false, so the caller goes on to apply the
            // type.
            e.printStackTrace();
        }

        // Reached only when no box matched.
        return bRepeat;
    }

    /**
     * Returns null if the chart cannot produce a bitmap, so callers must check for null.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = null;

        try {
            // The bitmap shows only the line chart, not the four value boxes.
            bitmap = lineChart.getChartBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Stores the mode and the two dial pressure types that every later lookup reads. The chart is
     * not redrawn here; the caller must call setData or notifyDataSetChanged.
     */
    public void setPlateMode(int plateMode, int leftPressType, int rightPressType) {
        this.plateMode = plateMode;
        this.leftPressType = leftPressType;
        this.rightPressType = rightPressType;

        // In double-plate mode the slots keep their current types, so a type whose dial side no
        // longer matches shows "--" and an empty line until it is changed.
        if (plateMode != PlateMode.T_Double) {
            // In other modes only the left dial is shown: the slots are forced to its four types
            // in series order 0 to 3, which is the order notifyDataSetChanged relies on when it
            // reads positions 0 to 3 directly.
            if (leftPressType == PressureType.T_Height) {
                setValueViewStyle(item_11, ValueType.T_Height_press);
                setValueViewStyle(item_12, ValueType.T_Height_hot);
                setValueViewStyle(item_21, ValueType.T_Height_evaHot);
                setValueViewStyle(item_22, ValueType.T_Height_exceedHot);
            } else {
                setValueViewStyle(item_11, ValueType.T_Low_press);
                setValueViewStyle(item_12, ValueType.T_Low_hot);
                setValueViewStyle(item_21, ValueType.T_Low_evaHot);
                setValueViewStyle(item_22, ValueType.T_Low_exceedHot);
            }
        }

        // updateTheme as overridden here only returns false.
        updateTheme();
    }
}
