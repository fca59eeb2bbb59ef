/*
 * Turns one RecordBean's T1 and T2 readings into the dashboard's text and its two gauge fractions.
 * Each fraction places the raw reading within the Config_DeviceType MinHot to MaxHot range. The
 * displayed values and the range labels are converted from unit 0 into the configured temperature
 * unit. The delta is T2 minus T1, taken from the converted values, so it is in the display unit.
 * An invalid reading shows "---" and an empty gauge, and any exception is printed while the update
 * is skipped.
 */
package com.mitezo.ut336e.home_tdiff;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.config.Config_DeviceType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.util.UnitUtil_Hot;

/**
 * 刻度图页面
 */
public class PlateView_TDiff extends BaseWidget {

    DashboardValueView_TDiff mDashboardValueView;

    public PlateView_TDiff(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {

        mDashboardValueView = new DashboardValueView_TDiff(mContext, mActivity);
        return mDashboardValueView.getRoot();

    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void showLiveData(RecordBean bean, int index) {

        try {

            int unittype_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
            String str_units = UnitType_Hot.getNameByType(unittype_hot);

            float maxval = Config_DeviceType.MaxHot;
            float minval = Config_DeviceType.MinHot;

            float hot_1 = bean.T1;
            float hot_2 = bean.T2;

            // 0 表示数据有效
            int flag_1 = bean.effectT1;
            int flag_2 = bean.effectT2;

            // 计算百分比
            float percent_range = maxval - minval;
            // Fractions are not clamped: for a range of -40 to 500, a reading of 95 gives (95 +
            // 40) / 540 = 0.25, but readings outside the range give values below 0 or above 1.
            float percent_hot_1 = (hot_1 - minval)/percent_range;
            float percent_hot_2 = (hot_2 - minval)/percent_range;

            // 单位转换
            float convHot_1 = (float) UnitUtil_Hot.ChangeValue_Smart(hot_1, 0, unittype_hot);
            float convHot_2 = (float) UnitUtil_Hot.ChangeValue_Smart(hot_2, 0, unittype_hot);
            float convMax = (float) UnitUtil_Hot.ChangeValue_Smart(maxval, 0, unittype_hot);
            float convMin = (float) UnitUtil_Hot.ChangeValue_Smart(minval, 0, unittype_hot);

            convHot_1 = (float) MathUtil.doubleValueChange(convHot_1, 1);
            convHot_2 = (float) MathUtil.doubleValueChange(convHot_2, 1);
            convMax = (float) MathUtil.doubleValueChange(convMax, 1);
            convMin = (float) MathUtil.doubleValueChange(convMin, 1);

            float delta = convHot_2 - convHot_1;
            delta = (float) MathUtil.doubleValueChange(delta, 1);

            String str_hot_1;
            String str_hot_2;
            String str_delta;

            // The delta is shown only when both readings are valid; otherwise it becomes "---",
            // while each valid reading is still shown on its own.
            if(flag_1 == 0 && flag_2 == 0) {
                str_delta = delta+"";
                str_hot_1 = convHot_1+"";
                str_hot_2 = convHot_2+"";
            }else {
                str_delta = "---";
                if(flag_1 != 0) {
                    str_hot_1 = "---";
                }else {
                    str_hot_1 = convHot_1+"";
                }
                if(flag_2 != 0) {
                    str_hot_2 = "---";
                }else {
                    str_hot_2 = convHot_2+"";
                }
            }
            // The range labels are converted with the same unit as the readings so they match the
            // displayed values.
            mDashboardValueView.seKeyValue_MaxMin(MathUtil.format(convMax, 0), MathUtil.format(convMin, 0));
            mDashboardValueView.setValue(str_delta, str_hot_1, str_hot_2, str_units);
            // A reading flagged invalid draws an empty gauge instead of its computed fraction.
            float percent1 = flag_1 != 0 ? 0 : percent_hot_1;
            float percent2 = flag_2 != 0 ? 0 : percent_hot_2;
            mDashboardValueView.setProgress(percent1, percent2);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setConnected(boolean connected) {
        getRoot().post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

}
