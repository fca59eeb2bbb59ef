/*
 * Draws a line chart of a list of RecordBean readings next to four value tiles. Each tile picks
 * one of eight value types, plots that type in its own color and shows the type's latest reading.
 * setData copies the records into allData. notifyDataSetChanged turns every record into eight
 * points, with the record's position as x, and wraps them in eight data sets: left side at 0 to 3,
 * right side at 4 to 7. It then adds only the sets the four tiles have chosen. Which side a low or
 * high type is taken from depends on leftPressType and rightPressType, which setPlateMode stores
 * without redrawing. Tapping a tile opens a selector; a type already held by any tile is refused,
 * otherwise the tile is restyled, the choice is saved in ModuleConfig and the chart is redrawn.
 */
package com.mitezo.ut336e.home_phot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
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
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.DisplayUtil;
import com.mitezo.ut336e.widget.SelectorDialog;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends BaseWidget {
    /**
     * Slot ids for the four tiles. Each tile stores its id through setUid, and findValueView,
     * setValueViewStyle, showSelectDialog and bindClick's listeners all branch on these values, so
     * every slot must keep a distinct id.
     */
    public static int LineId_11 = 0;
    public static int LineId_12 = 1;
    public static int LineId_21 = 2;
    public static int LineId_22 = 3;
    /**
     * Line color per slot. notifyDataSetChanged uses the same value for the plotted data set, and
     * setValueViewStyle uses it for the tile's title text, which ties each tile to its line.
     */
    int color_11 = Color.parseColor("#328DF9");
    int color_12 = Color.parseColor("#F93232");
    int color_21 = Color.parseColor("#4332F9");
    int color_22 = Color.parseColor("#F9A332");
    int color_Null = Color.parseColor("#00F9A332");
    /**
     * Records currently plotted, in display order. The list instance is kept for the widget's life
     * because setData clears and refills it, and the X-axis formatter and the selection listener
     * index into it by entry x.
     */
    public List<RecordBean> allData = new ArrayList<>();
    LineChart lineChart;
    LinearLayout lay_11, lay_12, lay_21, lay_22;
    DashboardValueView item_11, item_12, item_21, item_22;
    /**
     * plateMode decides how tile texts are looked up in notifyDataSetChanged. The two pressure
     * types decide which side's data sets a low or high value type maps to in getDataSetByType.
     * All three are written only by setPlateMode.
     */
    int plateMode;
    int leftPressType;
    int rightPressType;

    /**
     * bindClick calls methods on item_11 to item_22 directly, so the tiles that initView creates
     * must already exist when the constructor reaches these two calls.
     */
    public ChartView(Context context, Activity activity) {
        super(context, activity);
        setDefaultStyle();
        bindClick();
    }

    @Override
    protected View initView() {
        // Builds the layout in this order: four tiles are created, tagged with their slot ids and
        // placed into their containers, then the chart's axes, grid, legend, label formatter and
        // selection listener are set up.
        View root = View.inflate(mContext, R.layout.ut336e_home_chart, null);
        // Chart 的设置
        lineChart = (LineChart) root.findViewById(R.id.lineChart);
        lay_11 = (LinearLayout) root.findViewById(R.id.lay_11);
        lay_12 = (LinearLayout) root.findViewById(R.id.lay_12);
        lay_21 = (LinearLayout) root.findViewById(R.id.lay_21);
        lay_22 = (LinearLayout) root.findViewById(R.id.lay_22);
        // The uid given here is what later picks the tile's icon variant, its title color and the
        // ModuleConfig key its selection is saved under.
        item_11 = new DashboardValueView(mContext, mActivity);
        item_11.setUid(LineId_11);
        item_12 = new DashboardValueView(mContext, mActivity);
        item_12.setUid(LineId_12);
        item_21 = new DashboardValueView(mContext, mActivity);
        item_21.setUid(LineId_21);
        item_22 = new DashboardValueView(mContext, mActivity);
        item_22.setUid(LineId_22);

        // One params object is shared by all four addView calls. It fills each container with the
        // same 3 dp inset on every side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 画布间隙
        int margins = DeviceUtil.dip2px(mContext, 3);
        lp.setMargins(margins, margins, margins, margins);

        lay_11.addView(item_11.getRoot(), lp);
        lay_12.addView(item_12.getRoot(), lp);
        lay_21.addView(item_21.getRoot(), lp);
        lay_22.addView(item_22.getRoot(), lp);

        // The bottom labels are the record times produced by the formatter set further down, not
        // raw x values.
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);/*显示X轴在底部*/
        lineChart.getXAxis().setDrawLabels(true);
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setTextSize(2);
        // Passing true forces exactly five labels, spread evenly from the axis minimum to its
        // maximum, instead of letting the library pick round steps.
        lineChart.getAxisLeft().setLabelCount(5, true); /*设置Y轴显示5个刻度*/
        lineChart.getAxisLeft().setTextSize(2);
        lineChart.getAxisLeft().setDrawAxisLine(false);
        lineChart.getAxisLeft().setDrawGridLines(true);
        lineChart.getAxisLeft().setDrawZeroLine(false);
        lineChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Horizontal grid lines are dashed, 10 on and 10 off with no phase offset.
        lineChart.getAxisLeft().enableGridDashedLine(10, 10, 0);
        lineChart.getAxisLeft().setGridColor(Color.parseColor("#CCCCCC"));
        lineChart.getAxisLeft().setGridLineWidth(1);
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        // 隐藏右侧的Y轴
        lineChart.getAxisRight().setEnabled(false);
        // 更新x轴
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Axis values are record positions, because genLineDataLists uses each record's
                // index as x. Fractional positions truncate, so 2.5 is labelled with record 2's
                // time. The label is the text after the first space of the formatted createTime,
                // which is the time-of-day part. An empty list, or an index for which get throws,
                // gives an empty label.
                int x = (int) value;
                try {
                    if (allData.size() > 0) {
                        RecordBean mRecordBean = allData.get(x);
                        String strTime = TimeUtil.long2String(mRecordBean.createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
                        return strTime.split(" ")[1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        // 点击事件监听
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    // The entry's x is its record's index into allData, the same mapping the
                    // X-axis formatter uses. The lookup sits inside the try, so an index out of
                    // range is only logged.
                    int index = (int) e.getX();
                    float value = e.getY();
                    if (allData.size() > 0) {
                        RecordBean mRecordBean = allData.get(index);
                        String strTime = TimeUtil.long2String(mRecordBean.createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
                        String strTimes = strTime.split(" ")[1];
                    }

                } catch (Exception erro) {
                    erro.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        return root;
    }

    @Override
    public void updateLanguage() {
        // Language changes are forwarded to each tile. The null checks cover a call made before
        // initView has created them.
        super.updateLanguage();
        if (null != item_11) {
            item_11.updateLanguage();
        }
        if (null != item_12) {
            item_12.updateLanguage();
        }
        if (null != item_21) {
            item_21.updateLanguage();
        }
        if (null != item_22) {
            item_22.updateLanguage();
        }
    }

    /**
     * Does nothing and returns false. setPlateMode calls this, so that call changes nothing on
     * screen by itself.
     */
    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * allData is a separate list, so later changes to the caller's list are not seen. A null mData
     * makes addAll throw after the clear, which leaves allData empty. When the root is not visible
     * the records are stored but the chart is not rebuilt until notifyDataSetChanged is next
     * called, for example by a tile selection.
     */
    public void setData(List<RecordBean> mData) {
        allData.clear();
        allData.addAll(mData);
        if (LayoutUtil.checkVissiable(this.getRoot())) {
            notifyDataSetChanged();
        }
    }

    /**
     * All eight data sets are regenerated on every call. Each tile whose type is not T_Null then
     * adds one set, recolored in that tile's color with circles off. Example: tile 12 set to
     * T_Height_hot, with leftPressType T_Low and rightPressType T_Height, maps to set 1 + 4 = 5,
     * which is drawn in color_12.
     */
    public void notifyDataSetChanged() {
        if (allData == null) {
            return;
        }

        // Types are read from the tiles, which setValueViewStyle keeps in step with each
        // selection. The chart therefore follows the tiles, not ModuleConfig directly.
        int type1 = item_11.getValueType();
        int type2 = item_12.getValueType();
        int type3 = item_21.getValueType();
        int type4 = item_22.getValueType();

        LineData mLineData = new LineData();
        ArrayList<ILineDataSet> mLineDataSets = genLineDataSets(allData);
        if (type1 != ValueType.T_Null) {
            int color = color_11;
            // When neither side has the matching pressure type this is a new empty set. The tile
            // then gets no line, but the cast and the styling still work because that fallback is
            // also a LineDataSet.
            ILineDataSet mLineDataSet = getDataSetByType(mLineDataSets, type1);
            ((LineDataSet) mLineDataSet).setCircleColor(color);
            ((LineDataSet) mLineDataSet).setColor(color);
            ((LineDataSet) mLineDataSet).setDrawCircles(false);
            mLineData.addDataSet(mLineDataSet);
        }
        if (type2 != ValueType.T_Null) {
            int color = color_12;
            ILineDataSet mLineDataSet = getDataSetByType(mLineDataSets, type2);
            ((LineDataSet) mLineDataSet).setCircleColor(color);
            ((LineDataSet) mLineDataSet).setColor(color);
            ((LineDataSet) mLineDataSet).setDrawCircles(false);
            mLineData.addDataSet(mLineDataSet);
        }
        if (type3 != ValueType.T_Null) {
            int color = color_21;
            ILineDataSet mLineDataSet = getDataSetByType(mLineDataSets, type3);
            ((LineDataSet) mLineDataSet).setCircleColor(color);
            ((LineDataSet) mLineDataSet).setColor(color);
            ((LineDataSet) mLineDataSet).setDrawCircles(false);
            mLineData.addDataSet(mLineDataSet);
        }
        if (type4 != ValueType.T_Null) {
            int color = color_22;
            ILineDataSet mLineDataSet = getDataSetByType(mLineDataSets, type4);
            ((LineDataSet) mLineDataSet).setCircleColor(color);
            ((LineDataSet) mLineDataSet).setColor(color);
            ((LineDataSet) mLineDataSet).setDrawCircles(false);
            mLineData.addDataSet(mLineDataSet);
        }
        // The new LineData replaces the previous one as a whole, and invalidate asks for the
        // redraw. With every tile at T_Null the chart receives an empty LineData.
        lineChart.setData(mLineData);
        lineChart.invalidate();
        // Tile texts come only from the newest record, the last one in allData. With no records
        // the tiles keep whatever text they showed before.
        if (allData.size() > 0) {
            RecordBean mRecordBean = allData.get(allData.size() - 1);
            List<String> values = DisplayUtil.calDisplayValue(mContext, mRecordBean, true);
            // In double-plate mode each tile looks up its string by value type: low types at 0 to
            // 3, high types at 4 to 7. Otherwise the tiles take strings 0 to 3 by position
            // whatever their selected type, so calDisplayValue must return enough strings for the
            // branch taken.
            if (plateMode == PlateMode.T_Double) {
                item_11.setTxt_value(cleanSP(getValueByType(values, item_11.getValueType())));
                item_12.setTxt_value(cleanSP(getValueByType(values, item_12.getValueType())));
                item_21.setTxt_value(cleanSP(getValueByType(values, item_21.getValueType())));
                item_22.setTxt_value(cleanSP(getValueByType(values, item_22.getValueType())));
            } else {
                item_11.setTxt_value(cleanSP(values.get(0)));
                item_12.setTxt_value(cleanSP(values.get(1)));
                item_21.setTxt_value(cleanSP(values.get(2)));
                item_22.setTxt_value(cleanSP(values.get(3)));
            }
        }

    }
    /**
     * Removes every underscore, or, only when there is none, every newline. A string holding both
     * keeps its newlines, so "1_2\n" becomes "12\n". A null input throws.
     */
    private String cleanSP(String strValue) {
        if(strValue.contains("_")){
            return strValue.replace("_","");
        }
        if(strValue.contains("\n")){
            return strValue.replace("\n","");
        }
        return strValue;
    }
    /**
     * Maps a value type to its index in the display-string list: low press, hot, evaHot and
     * exceedHot at 0 to 3, and the high ones in the same order at 4 to 7. Any other type returns
     * "--" without reading the list.
     */
    private String getValueByType(List<String> values, int type) {
        if (type == ValueType.T_Low_press) {
            return values.get(0);
        } else if (type == ValueType.T_Low_hot) {
            return values.get(1);
        } else if (type == ValueType.T_Low_evaHot) {
            return values.get(2);
        } else if (type == ValueType.T_Low_exceedHot) {
            return values.get(3);
        } else if (type == ValueType.T_Height_press) {
            return values.get(4);
        } else if (type == ValueType.T_Height_hot) {
            return values.get(5);
        } else if (type == ValueType.T_Height_evaHot) {
            return values.get(6);
        } else if (type == ValueType.T_Height_exceedHot) {
            return values.get(7);
        }
        return "--";
    }

    /**
     * Picks a set from the eight built by genLineDataSets, where 0 to 3 belong to the left side
     * and 4 to 7 to the right, each in the order press, hot, evaHot, exceedHot. A low type uses
     * the side whose type is PressureType.T_Low, checking left first, so when both sides are low
     * it always takes the left set. High types work the same way with T_Height. With no matching
     * side, or an unknown type, it returns a new empty set with an empty label.
     */
    private ILineDataSet getDataSetByType(ArrayList<ILineDataSet> mLineDataSets, int type) {
        if (type == ValueType.T_Low_press) {
            if (leftPressType == PressureType.T_Low) {
                return mLineDataSets.get(0);
            } else if (rightPressType == PressureType.T_Low) {
                return mLineDataSets.get(0 + 4);
            }
        } else if (type == ValueType.T_Low_hot) {
            if (leftPressType == PressureType.T_Low) {
                return mLineDataSets.get(1);
            } else if (rightPressType == PressureType.T_Low) {
                return mLineDataSets.get(1 + 4);
            }
        } else if (type == ValueType.T_Low_evaHot) {
            if (leftPressType == PressureType.T_Low) {
                return mLineDataSets.get(2);
            } else if (rightPressType == PressureType.T_Low) {
                return mLineDataSets.get(2 + 4);
            }
        } else if (type == ValueType.T_Low_exceedHot) {
            if (leftPressType == PressureType.T_Low) {
                return mLineDataSets.get(3);
            } else if (rightPressType == PressureType.T_Low) {
                return mLineDataSets.get(3 + 4);
            }
        } else if (type == ValueType.T_Height_press) {
            if (leftPressType == PressureType.T_Height) {
                return mLineDataSets.get(0);
            } else if (rightPressType == PressureType.T_Height) {
                return mLineDataSets.get(0 + 4);
            }
        } else if (type == ValueType.T_Height_hot) {
            if (leftPressType == PressureType.T_Height) {
                return mLineDataSets.get(1);
            } else if (rightPressType == PressureType.T_Height) {
                return mLineDataSets.get(1 + 4);
            }
        } else if (type == ValueType.T_Height_evaHot) {
            if (leftPressType == PressureType.T_Height) {
                return mLineDataSets.get(2);
            } else if (rightPressType == PressureType.T_Height) {
                return mLineDataSets.get(2 + 4);
            }
        } else if (type == ValueType.T_Height_exceedHot) {
            if (leftPressType == PressureType.T_Height) {
                return mLineDataSets.get(3);
            } else if (rightPressType == PressureType.T_Height) {
                return mLineDataSets.get(3 + 4);
            }
        }
        ArrayList values = new ArrayList<Entry>();
        ILineDataSet set0 = new LineDataSet(values, "");
        return set0;
    }

    /**
     * Wraps the eight point lists in LineDataSets with empty labels and keeps their order, because
     * getDataSetByType picks sets only by position.
     */
    private ArrayList<ILineDataSet> genLineDataSets(List<RecordBean> allData) {
        ArrayList<ILineDataSet> mLineDataSets = new ArrayList<>();
        List<ArrayList<Entry>> allLineDataList = genLineDataLists(allData);
        int leftPressureType = leftPressType;
        int rightPressureTyoe = rightPressType;
        String name0 = "";
        String name1 = "";
        String name2 = "";
        String name3 = "";
        String name4 = "";
        String name5 = "";
        String name6 = "";
        String name7 = "";
        if (leftPressureType == PressureType.T_Height) {
            name0 = ValueType.getName(mContext, ValueType.T_Height_press);
            name1 = ValueType.getName(mContext, ValueType.T_Height_hot);
            name2 = ValueType.getName(mContext, ValueType.T_Height_evaHot);
            name3 = ValueType.getName(mContext, ValueType.T_Height_exceedHot);
        } else {
            name0 = ValueType.getName(mContext, ValueType.T_Low_press);
            name1 = ValueType.getName(mContext, ValueType.T_Low_hot);
            name2 = ValueType.getName(mContext, ValueType.T_Low_evaHot);
            name3 = ValueType.getName(mContext, ValueType.T_Low_exceedHot);
        }
        if (rightPressureTyoe == PressureType.T_Height) {
            name4 = ValueType.getName(mContext, ValueType.T_Height_press);
            name5 = ValueType.getName(mContext, ValueType.T_Height_hot);
            name6 = ValueType.getName(mContext, ValueType.T_Height_evaHot);
            name7 = ValueType.getName(mContext, ValueType.T_Height_exceedHot);
        } else {
            name4 = ValueType.getName(mContext, ValueType.T_Low_press);
            name5 = ValueType.getName(mContext, ValueType.T_Low_hot);
            name6 = ValueType.getName(mContext, ValueType.T_Low_evaHot);
            name7 = ValueType.getName(mContext, ValueType.T_Low_exceedHot);
        }

        // Set i is built from point list i, so the position of each set here must match the value
        // index used in genLineDataLists.
        LineDataSet set0 = new LineDataSet(allLineDataList.get(0), "");
        LineDataSet set1 = new LineDataSet(allLineDataList.get(1), "");
        LineDataSet set2 = new LineDataSet(allLineDataList.get(2), "");
        LineDataSet set3 = new LineDataSet(allLineDataList.get(3), "");
        LineDataSet set4 = new LineDataSet(allLineDataList.get(4), "");
        LineDataSet set5 = new LineDataSet(allLineDataList.get(5), "");
        LineDataSet set6 = new LineDataSet(allLineDataList.get(6), "");
        LineDataSet set7 = new LineDataSet(allLineDataList.get(7), "");
        mLineDataSets.add(set0);
        mLineDataSets.add(set1);
        mLineDataSets.add(set2);
        mLineDataSets.add(set3);
        mLineDataSets.add(set4);
        mLineDataSets.add(set5);
        mLineDataSets.add(set6);
        mLineDataSets.add(set7);
        return mLineDataSets;
    }


    /**
     * Turns each record into one point on each of eight lists: x is the record's position in
     * allData and y is the matching entry of DisplayUtil.calDisplayValue_float. For example, the
     * third record adds a point at x = 2 to every list, and list 5 takes that record's value 5 as
     * y. Each record must yield at least eight values or get throws. An empty allData gives eight
     * empty lists.
     */
    private List<ArrayList<Entry>> genLineDataLists(List<RecordBean> allData) {
        List<ArrayList<Entry>> mRet = new ArrayList<>();

        ArrayList values0 = new ArrayList<Entry>();
        ArrayList values1 = new ArrayList<Entry>();
        ArrayList values2 = new ArrayList<Entry>();
        ArrayList values3 = new ArrayList<Entry>();
        ArrayList values4 = new ArrayList<Entry>();
        ArrayList values5 = new ArrayList<Entry>();
        ArrayList values6 = new ArrayList<Entry>();
        ArrayList values7 = new ArrayList<Entry>();
        mRet.add(values0);
        mRet.add(values1);
        mRet.add(values2);
        mRet.add(values3);
        mRet.add(values4);
        mRet.add(values5);
        mRet.add(values6);
        mRet.add(values7);

        // Using the position rather than createTime as x keeps points evenly spaced. It also lets
        // the axis formatter and the selection listener map x straight back to allData.
        int nIndex = 0;
        for (RecordBean mBean : allData) {
            float x = nIndex;
            List<Float> mValues = DisplayUtil.calDisplayValue_float(mContext, mBean);
            float y0 = mValues.get(0);
            Entry e0 = new Entry(x, y0);
            values0.add(e0);
            float y1 = mValues.get(1);
            Entry e1 = new Entry(x, y1);
            values1.add(e1);
            float y2 = mValues.get(2);
            Entry e2 = new Entry(x, y2);
            values2.add(e2);
            float y3 = mValues.get(3);
            Entry e3 = new Entry(x, y3);
            values3.add(e3);
            float y4 = mValues.get(4);
            Entry e4 = new Entry(x, y4);
            values4.add(e4);
            float y5 = mValues.get(5);
            Entry e5 = new Entry(x, y5);
            values5.add(e5);
            float y6 = mValues.get(6);
            Entry e6 = new Entry(x, y6);
            values6.add(e6);
            float y7 = mValues.get(7);
            Entry e7 = new Entry(x, y7);
            values7.add(e7);
            nIndex++;
        }
        return mRet;
    }

    /**
     * Restores each tile's saved value type from ModuleConfig and applies its title, icon and
     * color. It only styles the tiles and does not build the chart.
     */
    private void setDefaultStyle() {
        int data11 = ModuleConfig.getValueType11(mContext);
        int data12 = ModuleConfig.getValueType12(mContext);
        int data21 = ModuleConfig.getValueType21(mContext);
        int data22 = ModuleConfig.getValueType22(mContext);
        updateLineViewType(LineId_11, data11);
        updateLineViewType(LineId_12, data12);
        updateLineViewType(LineId_21, data21);
        updateLineViewType(LineId_22, data22);
    }

    /**
     * Sets a tile's value type by slot id; an unknown id finds no tile and is ignored. It neither
     * saves the type nor redraws, so notifyDataSetChanged is needed for the chart to follow.
     */
    public void updateLineViewType(int uid, int type) {
        DashboardValueView mFindView = findValueView(uid);
        setValueViewStyle(mFindView, type);
    }

    /**
     * Returns null for any id other than the four slot ids, which setValueViewStyle then ignores.
     */
    private DashboardValueView findValueView(int uid) {
        DashboardValueView mRet = null;
        if (uid == LineId_11) {
            mRet = item_11;
        } else if (uid == LineId_12) {
            mRet = item_12;
        } else if (uid == LineId_21) {
            mRet = item_21;
        } else if (uid == LineId_22) {
            mRet = item_22;
        }
        return mRet;
    }

    /**
     * Stores the type on the tile, then sets its title to the localized label and its icon to the
     * drawable for that type in the tile's color variant. The labels and drawables are loaded
     * fresh on each call, before the type and slot are looked at.
     */
    private void setValueViewStyle(DashboardValueView valueView, int type) {
        if (valueView == null) {
            return;
        }
        valueView.setValueType(type);
        // 多语言
        int mLangType = ModuleConfig.getConfigBean(mContext).langType;
        String pressure_L = LangUtil_ut336e.getInstance().getWordStrByType(mContext, mLangType, LangKey.Value_pressure_L);
        String evaHot_L = LangUtil_ut336e.getInstance().getWordStrByType(mContext, mLangType, LangKey.Value_evaHot_L);
        String hot_L = LangUtil_ut336e.getInstance().getWordStrByType(mContext, mLangType, LangKey.Value_hot_L);
        String superHot_L = LangUtil_ut336e.getInstance().getWordStrByType(mContext, mLangType, LangKey.Value_superHot_L);

        String pressure_H = LangUtil_ut336e.getInstance().getWordStrByType(mContext, mLangType, LangKey.Value_pressure_H);
        String evaHot_H = LangUtil_ut336e.getInstance().getWordStrByType(mContext, mLangType, LangKey.Value_evaHot_H);
        String hot_H = LangUtil_ut336e.getInstance().getWordStrByType(mContext, mLangType, LangKey.Value_hot_H);
        String superHot_H = LangUtil_ut336e.getInstance().getWordStrByType(mContext, mLangType, LangKey.Value_superHot_H);
        // 压力
        Drawable low_press_Blue = mContext.getDrawable(R.drawable.ut336e_vlt_l_pv_blue);
        // 蒸发
        Drawable low_evaHot_Blue = mContext.getDrawable(R.drawable.ut336e_vlt_l_evahot_blue);
        // 吸气
        Drawable low_hot_Blue = mContext.getDrawable(R.drawable.ut336e_vlt_l_tl_blue);
        // 过热
        Drawable low_superHot_Blue = mContext.getDrawable(R.drawable.ut336e_vlt_l_superhot_blue);

        // 压力
        Drawable low_press_Purple = mContext.getDrawable(R.drawable.ut336e_vlt_l_pv_purple);
        // 蒸发
        Drawable low_evaHot_Purple = mContext.getDrawable(R.drawable.ut336e_vlt_l_evahot_purple);
        // 吸气
        Drawable low_hot_Purple = mContext.getDrawable(R.drawable.ut336e_vlt_l_tl_purple);
        // 过热
        Drawable low_superHot_Purple = mContext.getDrawable(R.drawable.ut336e_vlt_l_superhot_purple);
        // 压力
        Drawable low_press_Red = mContext.getDrawable(R.drawable.ut336e_vlt_l_pv_red);
        // 蒸发
        Drawable low_evaHot_Red = mContext.getDrawable(R.drawable.ut336e_vlt_l_evahot_red);
        // 吸气
        Drawable low_hot_Red = mContext.getDrawable(R.drawable.ut336e_vlt_l_tl_red);
        // 过热
        Drawable low_superHot_Red = mContext.getDrawable(R.drawable.ut336e_vlt_l_superhot_red);
        // 压力
        Drawable low_press_Yellow = mContext.getDrawable(R.drawable.ut336e_vlt_l_pv_yellow);
        // 蒸发
        Drawable low_evaHot_Yellow = mContext.getDrawable(R.drawable.ut336e_vlt_l_evahot_yellow);
        // 吸气
        Drawable low_hot_Yellow = mContext.getDrawable(R.drawable.ut336e_vlt_l_tl_yellow);
        // 过热
        Drawable low_superHot_Yellow = mContext.getDrawable(R.drawable.ut336e_vlt_l_superhot_yellow);


        // 压力
        Drawable height_press_Blue = mContext.getDrawable(R.drawable.ut336e_vlt_h_pv_blue);
        // 冷凝
        Drawable height_evaHot_Blue = mContext.getDrawable(R.drawable.ut336e_vlt_h_condensehot_blue);
        Drawable height_hot_Blue = mContext.getDrawable(R.drawable.ut336e_vlt_h_th_blue);
        // 过冷
        Drawable height_superHot_Blue = mContext.getDrawable(R.drawable.ut336e_vlt_h_supercool_blue);

        // 压力
        Drawable height_press_Purple = mContext.getDrawable(R.drawable.ut336e_vlt_h_pv_purple);
        // 冷凝
        Drawable height_evaHot_Purple = mContext.getDrawable(R.drawable.ut336e_vlt_h_condensehot_purple);
        Drawable height_hot_Purple = mContext.getDrawable(R.drawable.ut336e_vlt_h_th_purple);
        // 过冷
        Drawable height_superHot_Purple = mContext.getDrawable(R.drawable.ut336e_vlt_h_supercool_purple);

        // 压力
        Drawable height_press_Red = mContext.getDrawable(R.drawable.ut336e_vlt_h_pv_red);
        // 冷凝
        Drawable height_evaHot_Red = mContext.getDrawable(R.drawable.ut336e_vlt_h_condensehot_red);
        Drawable height_hot_Red = mContext.getDrawable(R.drawable.ut336e_vlt_h_th_red);
        // 过冷
        Drawable height_superHot_Red = mContext.getDrawable(R.drawable.ut336e_vlt_h_supercool_red);
        // 压力
        Drawable height_press_Yellow = mContext.getDrawable(R.drawable.ut336e_vlt_h_pv_yellow);
        // 冷凝
        Drawable height_evaHot_Yellow = mContext.getDrawable(R.drawable.ut336e_vlt_h_condensehot_yellow);
        Drawable height_hot_Yellow = mContext.getDrawable(R.drawable.ut336e_vlt_h_th_yellow);
        // 过冷
        Drawable height_superHot_Yellow = mContext.getDrawable(R.drawable.ut336e_vlt_h_supercool_yellow);

        // The slot picks the icon variant, following the drawable names: slot 11 blue, 12 red, 21
        // purple, 22 yellow. An unknown slot still gets the type's label but no icon. A type
        // matching none of the branches leaves an empty title and a null icon.
        String name = "";
        Drawable myicon = null;
        int mItemId = valueView.getUid();
        if (type == ValueType.T_Low_press) {
            if (mItemId == LineId_11) {
                name = pressure_L;
                myicon = low_press_Blue;
            } else if (mItemId == LineId_12) {
                name = pressure_L;
                myicon = low_press_Red;
            } else if (mItemId == LineId_21) {
                name = pressure_L;
                myicon = low_press_Purple;
            } else if (mItemId == LineId_22) {
                name = pressure_L;
                myicon = low_press_Yellow;
            } else {
                name = pressure_L;
            }

        } else if (type == ValueType.T_Low_hot) {
            if (mItemId == LineId_11) {
                name = hot_L;
                myicon = low_hot_Blue;
            } else if (mItemId == LineId_12) {
                name = hot_L;
                myicon = low_hot_Red;
            } else if (mItemId == LineId_21) {
                name = hot_L;
                myicon = low_hot_Purple;
            } else if (mItemId == LineId_22) {
                name = hot_L;
                myicon = low_hot_Yellow;
            } else {
                name = hot_L;
            }

        } else if (type == ValueType.T_Low_evaHot) {
            // For low evaHot the label is set before the slot check, so every slot gets evaHot_L.
            // The icon stays null for an unknown slot, as in the other branches.
            name = evaHot_L;
            if (mItemId == LineId_11) {
                myicon = low_evaHot_Blue;
            } else if (mItemId == LineId_12) {
                myicon = low_evaHot_Red;
            } else if (mItemId == LineId_21) {
                myicon = low_evaHot_Purple;
            } else if (mItemId == LineId_22) {
                myicon = low_evaHot_Yellow;
            }

        } else if (type == ValueType.T_Low_exceedHot) {
            if (mItemId == LineId_11) {
                name = superHot_L;
                myicon = low_superHot_Blue;
            } else if (mItemId == LineId_12) {
                name = superHot_L;
                myicon = low_superHot_Red;
            } else if (mItemId == LineId_21) {
                name = superHot_L;
                myicon = low_superHot_Purple;
            } else if (mItemId == LineId_22) {
                name = superHot_L;
                myicon = low_superHot_Yellow;
            } else {
                name = superHot_L;
            }

        } else if (type == ValueType.T_Height_press) {
            if (mItemId == LineId_11) {
                name = pressure_H;
                myicon = height_press_Blue;
            } else if (mItemId == LineId_12) {
                name = pressure_H;
                myicon = height_press_Red;
            } else if (mItemId == LineId_21) {
                name = pressure_H;
                myicon = height_press_Purple;
            } else if (mItemId == LineId_22) {
                name = pressure_H;
                myicon = height_press_Yellow;
            } else {
                name = pressure_H;
            }

        } else if (type == ValueType.T_Height_hot) {
            if (mItemId == LineId_11) {
                name = hot_H;
                myicon = height_hot_Blue;
            } else if (mItemId == LineId_12) {
                name = hot_H;
                myicon = height_hot_Red;
            } else if (mItemId == LineId_21) {
                name = hot_H;
                myicon = height_hot_Purple;
            } else if (mItemId == LineId_22) {
                name = hot_H;
                myicon = height_hot_Yellow;
            } else {
                name = hot_H;
            }

        } else if (type == ValueType.T_Height_evaHot) {
            if (mItemId == LineId_11) {
                name = evaHot_H;
                myicon = height_evaHot_Blue;
            } else if (mItemId == LineId_12) {
                name = evaHot_H;
                myicon = height_evaHot_Red;
            } else if (mItemId == LineId_21) {
                name = evaHot_H;
                myicon = height_evaHot_Purple;
            } else if (mItemId == LineId_22) {
                name = evaHot_H;
                myicon = height_evaHot_Yellow;
            } else {
                name = evaHot_H;
            }

        } else if (type == ValueType.T_Height_exceedHot) {
            if (mItemId == LineId_11) {
                name = superHot_H;
                myicon = height_superHot_Blue;
            } else if (mItemId == LineId_12) {
                name = superHot_H;
                myicon = height_superHot_Red;
            } else if (mItemId == LineId_21) {
                name = superHot_H;
                myicon = height_superHot_Purple;
            } else if (mItemId == LineId_22) {
                name = superHot_H;
                myicon = height_superHot_Yellow;
            } else {
                name = superHot_H;
            }
        }
        valueView.setTitle(name + "");
        valueView.setIcon(myicon);
        // The title text takes the slot's line color, so each tile acts as the legend for its
        // line. Gray is used for an id outside the four slots.
        int defaultColor = Color.GRAY;
        if (mItemId == LineId_11) {
            defaultColor = color_11;
        } else if (mItemId == LineId_12) {
            defaultColor = color_12;
        } else if (mItemId == LineId_21) {
            defaultColor = color_21;
        } else if (mItemId == LineId_22) {
            defaultColor = color_22;
        }
        valueView.txt_name.setTextColor(defaultColor);
    }

    /**
     * Gives each tile a listener whose header tap opens the type selector for that same tile. The
     * device-selection callback does nothing here.
     */
    private void bindClick() {
        item_11.setMyListener(new DashboardValueView.MyListener() {
            @Override
            public void onClick_head() {
                showSelectDialog(item_11);
            }

            @Override
            public void onClick_SelectDevice() {

            }
        });
        item_12.setMyListener(new DashboardValueView.MyListener() {
            @Override
            public void onClick_head() {
                showSelectDialog(item_12);
            }

            @Override
            public void onClick_SelectDevice() {

            }
        });
        item_21.setMyListener(new DashboardValueView.MyListener() {
            @Override
            public void onClick_head() {
                showSelectDialog(item_21);
            }

            @Override
            public void onClick_SelectDevice() {

            }
        });
        item_22.setMyListener(new DashboardValueView.MyListener() {
            @Override
            public void onClick_head() {
                showSelectDialog(item_22);
            }

            @Override
            public void onClick_SelectDevice() {

            }
        });
    }

    /**
     * The dialog opens with the tile's current type checked. Choosing a type already held by any
     * tile, including this tile's own current type, shows a toast and changes nothing. mContext
     * must be a FragmentActivity, because the show call casts it to get the fragment manager.
     */
    private void showSelectDialog(DashboardValueView itemView) {
        SelectorDialog dialog = new SelectorDialog();
        int currentPositon = itemView.getValueType();
        dialog.setChecked(currentPositon);
        dialog.setCheckListener(new SelectorDialog.CheckListener() {
            @Override
            public void onCheck(SelectorBean bean) {
                // The selected bean's id is used directly as the value type.
                int checkedID = bean.id;
                if (checkExitType(checkedID)) {
                    return;
                }
                setValueViewStyle(itemView, checkedID);
                // The uid picks which of the four ModuleConfig keys is written, so setDefaultStyle
                // restores this choice the next time the widget is built.
                if (itemView.getUid() == LineId_11) {
                    ModuleConfig.setValueType11(mContext, checkedID);
                } else if (itemView.getUid() == LineId_12) {
                    ModuleConfig.setValueType12(mContext, checkedID);
                } else if (itemView.getUid() == LineId_21) {
                    ModuleConfig.setValueType21(mContext, checkedID);
                } else if (itemView.getUid() == LineId_22) {
                    ModuleConfig.setValueType22(mContext, checkedID);
                }
                // Unlike setData, this redraws whether or not the root is visible.
                notifyDataSetChanged();
            }
        });
        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "SelectorDialog");
    }

    /**
     * Returns true, after a short toast, when any of the four tiles already holds checkedID.
     * Exceptions, such as a tile not yet created, are logged and treated as no duplicate.
     */
    private boolean checkExitType(int checkedID) {
        try {
            if (item_11.getValueType() == checkedID) {
                ToastUtil.showShortMsg(mContext, "不能设置重复的数值类型!");
                return true;
            } else if (item_12.getValueType() == checkedID) {
                ToastUtil.showShortMsg(mContext, "不能设置重复的数值类型!");
                return true;
            } else if (item_21.getValueType() == checkedID) {
                ToastUtil.showShortMsg(mContext, "不能设置重复的数值类型!");
                return true;
            } else if (item_22.getValueType() == checkedID) {
                ToastUtil.showShortMsg(mContext, "不能设置重复的数值类型!");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Captures the whole widget, chart and tiles together. The drawing cache is switched on before
     * it is read and left on afterwards. Any exception is logged and null is returned.
     */
    public Bitmap getBitmap() {
        try {
            getRoot().setDrawingCacheEnabled(true);
            Bitmap mDrawingCache = getRoot().getDrawingCache();
            return mDrawingCache;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the plate mode and each side's pressure type for notifyDataSetChanged,
     * getDataSetByType and genLineDataSets. The chart is not rebuilt here, because updateTheme
     * does nothing, so call notifyDataSetChanged or setData afterwards to apply the new mapping.
     */
    public void setPlateMode(int plateMode, int leftPressType, int rightPressType) {
        this.plateMode = plateMode;
        this.leftPressType = leftPressType;
        this.rightPressType = rightPressType;
        updateTheme();
    }
}
