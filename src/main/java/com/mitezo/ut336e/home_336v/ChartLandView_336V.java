/*
 * Landscape line chart view that shows a selected record's vacuum, ambient temperature and water
 * temperature beside the chart. initView inflates the layout and puts three value items into three
 * of the grid cells. Selecting a point on the chart converts that record's values to the units in
 * the module config and writes them as formatted text into the items. setData forwards records and
 * units to the chart.
 */
package com.mitezo.ut336e.home_336v;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.ValueEffectType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.util.UnitTempUtils_336V;
import com.mitezo.ut336e.util.UnitUtils_Vacuo_336V;

import java.util.List;

/**
 * 线性图
 */
public class ChartLandView_336V extends BaseWidget {

    LineChartView_336V lineChart_336v;
    LinearLayout lay_11, lay_12, lay_21, lay_22;

    ValueItem_336V mValueItem_Vacuum;
    ValueItem_336V mValueItem_EnvHot;
    ValueItem_336V mValueItem_H2oHot;

    public ChartLandView_336V(Context context, Activity activity) {
        super(context, activity);
        // Relies on initView having already set lineChart_336v by the time the superclass
        // constructor returns.
        lineChart_336v.setOnLineChartListener(new LineChartView_336V.OnLineChartListener() {
            @Override
            public void onSelect(RecordBean recordBean) {

                // Display units are read from the module config on each selection, not from the
                // units passed to setData.
                int unitType_vacuum = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_vacuum;
                int unitType_hot = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot;

                String sVacuo = "" + getVacuoStr(UnitUtils_Vacuo_336V.smartTransfer(recordBean.vacuoPa, 1, unitType_vacuum));
                String sTamb = "" + getTempStr(UnitTempUtils_336V.smartTransfer(recordBean.tamb, 0, unitType_hot));
                String sTh2o = "" + getTempStr(UnitTempUtils_336V.smartTransfer(recordBean.th2o, 0, unitType_hot));
                String sDiff = "" + getTempStr(UnitTempUtils_336V.smartTransfer(recordBean.tamb, 0, unitType_hot) - UnitTempUtils_336V.smartTransfer(recordBean.th2o, 0, unitType_hot));
                // When the vacuum reading is not valid by ValueEffectType, both vacuum and water
                // temperature show "---"; ambient temperature is still shown.
                if (!ValueEffectType.checkValueEffect(recordBean.effectVacuo)) {
                    sVacuo = "---";
                    sTh2o = "---";
                }

                mValueItem_Vacuum.setTxt_value("" + sVacuo);
                mValueItem_EnvHot.setTxt_value("" + sTamb);
                mValueItem_H2oHot.setTxt_value("" + sTh2o);
            }

            @Override
            public void onDataChanged() {

            }

            @Override
            public void onSwitch() {

            }
        });

    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_chart_land_336v, null);
        lineChart_336v = view.findViewById(R.id.lineChart_336v);
        // Uses the portrait icon for the chart's switch button.
        lineChart_336v.setSwitchIcon(com.mitezo.lib.base.R.drawable.base_selector_ic_switch_portrait);
        lay_11 = view.findViewById(R.id.lay_11);
        lay_12 = view.findViewById(R.id.lay_12);
        lay_21 = view.findViewById(R.id.lay_21);
        lay_22 = view.findViewById(R.id.lay_22);

        mValueItem_Vacuum = new ValueItem_336V(mContext, mActivity);
        mValueItem_EnvHot = new ValueItem_336V(mContext, mActivity);
        mValueItem_H2oHot = new ValueItem_336V(mContext, mActivity);

        // One set of match-parent params with a 3 dp margin on each side is shared by the three
        // value items.
        LinearLayout.LayoutParams LL = new LinearLayout.LayoutParams(-1, -1);
        int margin = DeviceUtil.dip2px(mContext, 3);
        LL.setMargins(margin, margin, margin, margin);
        lay_11.addView(mValueItem_Vacuum.getRoot(), LL);
        lay_12.addView(mValueItem_EnvHot.getRoot(), LL);
        lay_21.addView(mValueItem_H2oHot.getRoot(), LL);


        return view;
    }

    public void setData(List<RecordBean> list, int vacuumUnit, int hotUnit) {
        // The chart's setData takes the temperature unit before the vacuum unit, so the arguments
        // are reordered here.
        lineChart_336v.setData(list, hotUnit, vacuumUnit);
    }

    private String getVacuoStr(float curVal) {
        // Two decimals for vacuum (101.3 gives "101.30") and one for temperature (23.46 gives
        // "23.5"), using the default locale's number format.
        return String.format("%.2f", curVal);
    }

    private String getTempStr(float curVal) {
        return String.format("%.1f", curVal);
    }


    @Override
    protected boolean updateTheme() {
        return false;
    }
}
