/*
 * Draws one live pressure reading on a dashboard gauge. It picks a scale from the configured
 * refrigerant's high-pressure limit and maps the start and current pressures to fractions of that
 * scale. It then formats the scale ends, the start and current pressures, and their difference in
 * the configured pressure unit. The public isStarted flag is set from outside and switches between
 * two modes: a wide scale showing the current value, or a scale narrowed around the start pressure
 * showing the change.
 */
package com.mitezo.ut336e.home_leak;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;
import com.mitezo.ut336e.util.UnitUtil_Press;

public class PlateView_Leak extends BaseWidget {

    DashboardValueView_Leak mDashboardValueView;
    /**
     * Set by the owning screen's record callbacks; it is read only when the next reading is drawn.
     */
    public boolean isStarted;

    public PlateView_Leak(Context context, Activity activity) {
        super(context, activity);
    }


    @Override
    protected View initView() {

        mDashboardValueView = new DashboardValueView_Leak(mContext, mActivity);
        return mDashboardValueView.getRoot();
    }

    public void showLiveData(RecordBean bean, int cmd) {

        try {

            int unitType_press = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
            String unitName = UnitType_Pressure.getName(unitType_press);
            RefrigerantBean refrigerantBeanAll = FileUtil_Refrigerant.getRefrigerantBean(ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId);
            float maxValue;

            if (refrigerantBeanAll != null) {
                // For example, an HP_max_limt of 4500 gives a maxValue of 45; with no refrigerant
                // found, the scale tops out at 10.
                maxValue = refrigerantBeanAll.HP_max_limt * 0.01f;
            } else {
                maxValue = 10f;
            }

            float minValue = -1.01f;
            float startPress = bean.startPress;
            float endPress = bean.currentPress;
            float delta = endPress - startPress;

            // while running, narrow the scale to start pressure +/- 5
            if (isStarted) {
                // The narrowing only ever shrinks the range. With maxValue 45 and startPress 10,
                // the scale becomes 5 to 15; with startPress 0, the lower end stays at -1.01.
                if (startPress + 5 < maxValue) {
                    maxValue = startPress + 5;
                }
                if (startPress - 5 > minValue) {
                    minValue = startPress - 5;
                }
            }

            float v = maxValue - minValue;
            // Fractions of the scale. Continuing the example with a current pressure of 9.5,
            // cal_value is (9.5-5)/10 = 0.45 and base_value is 0.5; when not started, cal_value is
            // (9.5+1.01)/46.01 ≈ 0.23. Pressures outside the scale give values below 0 or above 1.
            float cal_value = (endPress - minValue) / v;
            float base_value = (startPress - minValue) / v;

            // Values are converted from the base unit into unitType_press. The scale ends use 1
            // decimal place when unitType_press is 2 and none otherwise, while the readings use
            // the unit's own decimal count.
            String s_maxValue = MathUtil.format((float) UnitUtil_Press.ChangeValue_Smart(maxValue, 0, unitType_press), unitType_press == 2 ? 1 : 0);
            String s_minValue = MathUtil.format((float) UnitUtil_Press.ChangeValue_Smart(minValue, 0, unitType_press), unitType_press == 2 ? 1 : 0);
            String sBase = MathUtil.format((float) UnitUtil_Press.ChangeValue_Smart(startPress, 0, unitType_press), UnitUtil_Press.getDecimalPlaces(unitType_press));
            String sCal = MathUtil.format((float) UnitUtil_Press.ChangeValue_Smart(endPress, 0, unitType_press), UnitUtil_Press.getDecimalPlaces(unitType_press));
            String sDelta = MathUtil.format((float) UnitUtil_Press.ChangeValue_Smart(delta, 0, unitType_press), UnitUtil_Press.getDecimalPlaces(unitType_press));

            mDashboardValueView.seKeyValue_MaxMin("" + s_maxValue, "" + s_minValue);
            // Before the test starts there is no meaningful start pressure, so "---" is shown in
            // its place.
            mDashboardValueView.setValue(sDelta, !isStarted ? "---" : sBase, sCal, unitName);
            mDashboardValueView.setProgress(base_value, cal_value);
            mDashboardValueView.setLab(isStarted ? "Delta" : "Current");

        } catch (Exception e) {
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

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
