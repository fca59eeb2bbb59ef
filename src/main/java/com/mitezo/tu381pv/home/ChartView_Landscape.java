/*
 * Landscape view that puts a ChartView on the left and five ValueView cards (irradiance, T1, T2,
 * compass, angle) on the right. Tapping a chart point fills the cards with that record's display
 * strings. updateTheme gives the cards localized titles, picked by the configured langType, plus
 * icons. Line check changes from the chart go to a RecChartView.MyListener, and the chart's
 * landscape button detaches this view and clears isLandMode in the module config.
 */
package com.mitezo.tu381pv.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.ValueKey;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.folder.RecChartView;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.util.DisplayUtil;

import java.util.List;
import java.util.Map;

public class ChartView_Landscape extends BaseWidget {


    /**
     * UI
     */
    LinearLayout lay_left, lay_irr, lay_t1, lay_t2, lay_compass, lay_angle;
    ScrollView lay_right;

    /**
     * One card per measured value, each placed in its own container by initView; showLiveData
     * writes into all five.
     */
    ValueView item_Irr, item_T1, item_T2, item_Compass, item_Angle;

    /**
     * Created once, lazily, by initChartView, and reused on later calls.
     */
    ChartView mChartView;


    public ChartView_Landscape(Context mContext, Activity mActivity) {
        super(mContext, mActivity);

        // updateTheme writes into the item_ fields that initView assigns, so it must run after the
        // view has been built.
        updateTheme();
    }

    @Override
    protected View initView() {
        View initView = View.inflate(mContext, R.layout.ut381pv_chart_landscape, null);

        lay_left = initView.findViewById(R.id.lay_left);
        lay_right = initView.findViewById(R.id.lay_right);

        lay_irr = initView.findViewById(R.id.lay_irr);
        lay_t1 = initView.findViewById(R.id.lay_t1);
        lay_t2 = initView.findViewById(R.id.lay_t2);
        lay_compass = initView.findViewById(R.id.lay_compass);
        lay_angle = initView.findViewById(R.id.lay_angle);

        item_Irr = new ValueView(mContext, mActivity);
        item_T1 = new ValueView(mContext, mActivity);
        item_T2 = new ValueView(mContext, mActivity);
        item_Compass = new ValueView(mContext, mActivity);
        item_Angle = new ValueView(mContext, mActivity);

        // -1 by -1 is MATCH_PARENT on both axes, so each card fills its container; one params
        // object is shared by the five addView calls.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        lay_irr.addView(item_Irr.getRoot(), params);
        lay_t1.addView(item_T1.getRoot(), params);
        lay_t2.addView(item_T2.getRoot(), params);
        lay_compass.addView(item_Compass.getRoot(), params);
        lay_angle.addView(item_Angle.getRoot(), params);

        // true makes initChartView attach the chart to lay_left as well as create it.
        initChartView(true);
        return initView;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        // Appending "" turns a missing word into the text "null" rather than a null title.
        String title_Num = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Num) + "";
        String title_Time = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_dataTime) + "";
        String title_Irr = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Irr) + "";
        String title_T1 = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T1) + "";
        String title_T2 = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T2) + "";
        String title_Compass = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Compass) + "";
        String title_Angle = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Angle) + "";


        Drawable icon_Irr = mContext.getDrawable(R.drawable.ut381pv_ic_irradiance);
        Drawable icon_T1 = mContext.getDrawable(R.drawable.ut381pv_ic_t1);
        Drawable icon_T2 = mContext.getDrawable(R.drawable.ut381pv_ic_t2);
        Drawable icon_Compass = mContext.getDrawable(R.drawable.ut381pv_ic_compas);
        Drawable icon_Angle = mContext.getDrawable(R.drawable.ut381pv_ic_angle);


        item_Irr.setTitle(title_Irr);
        item_T1.setTitle(title_T1);
        item_T2.setTitle(title_T2);
        item_Compass.setTitle(title_Compass);
        item_Angle.setTitle(title_Angle);

        item_Irr.setIcon(icon_Irr);
        item_T1.setIcon(icon_T1);
        item_T2.setIcon(icon_T2);
        item_Compass.setIcon(icon_Compass);
        item_Angle.setIcon(icon_Angle);


        int btnColorNormal_irr = Color.parseColor("#30FF6B00");
        int btnstrokeColorNormal_irr = Color.parseColor("#FF6B00");

        return false;
    }

    /**
     * The chart root is always detached from any current parent first; with isFirstLoadUI true it
     * is then added to lay_left at full size, with false it is left detached.
     */
    private void initChartView(boolean isFirstLoadUI) {
        if (mChartView == null) {

            mChartView = new ChartView(mContext, mActivity);
            mChartView.setRoot_Outer(root_Outer);
            mChartView.setClickAble(true);
            mChartView.setMyListener(new ChartView.MyListener() {
                @Override
                public void onValueSelected(RecordBean bean) {

                    // The display strings are built with the flag true, unlike the list rows,
                    // which pass false.
                    Map<ValueKey, String> displayMap = DisplayUtil.calDisplayValue(mContext, bean, true);
                    String value_Irr = displayMap.get(ValueKey.VK_Irr) + "";
                    String value_T1 = displayMap.get(ValueKey.VK_T1) + "";
                    String value_T2 = displayMap.get(ValueKey.VK_T2) + "";
                    String value_Compass = displayMap.get(ValueKey.VK_Compass) + "";
                    String value_Angle = displayMap.get(ValueKey.VK_Angle) + "";

                    showLiveData(value_Irr, value_T1, value_T2, value_Compass, value_Angle);

                }


                @Override
                public void onLineChecked_Change(boolean[] booleans) {
                    if (mMyListener != null) {
                        mMyListener.onLineChecked_Change(booleans);
                    }
                }

                @Override
                public void onClick_LandMode() {
                    // Detaches this whole landscape view from its parent, then records in the
                    // shared config that landscape mode is off.
                    LayoutUtil.removeView(getRoot());//缩小图表
                    ModuleConfig.getConfigBean(mContext).isLandMode = false;
                }
            });
        }
        LayoutUtil.removeView(mChartView.getRoot());
        if (isFirstLoadUI) {
            lay_left.addView(mChartView.getRoot(), -1, -1);
        }

    }

    /**
     * Records are forwarded only while the chart is visible; otherwise this call is dropped and
     * the chart keeps its earlier data.
     */
    public void notifyDataSetChanged(List<RecordBean> allData) {
        if (mChartView != null && LayoutUtil.checkVissiable(mChartView.getRoot())) {
            mChartView.setData(allData);
        }
    }

    /**
     * Prefixing "" makes a null argument show as the text "null" instead of being passed as null.
     */
    public void showLiveData(String value_Irr, String value_T1, String value_T2, String value_Compass, String value_Angle) {
        item_Irr.setTxt_value("" + value_Irr);
        item_T1.setTxt_value("" + value_T1);
        item_T2.setTxt_value("" + value_T2);
        item_Compass.setTxt_value("" + value_Compass);
        item_Angle.setTxt_value("" + value_Angle);
    }


    //同步图表的 线型曲线的选中状态
    public void setLineCheckStatus(boolean[] lineCheckedStatus) {
        // Passes the flags straight through, so the array must hold at least five in the chart
        // toolbar's order.
        mChartView.setLineCheckStatus(lineCheckedStatus);
    }

    /**
     * Only its onLineChecked_Change callback is used here, fed from the embedded chart.
     */
    RecChartView.MyListener mMyListener;

    public void setMyListener(RecChartView.MyListener myListener) {
        this.mMyListener = myListener;
    }
}
