/*
 * Shows one vacuum reading on a dashboard dial. The widget's view is just a
 * DashboardValueView_Vacuum. showLiveData turns a RecordBean's start and current pressure into a
 * percentage, two pressure strings in the configured unit and an alarm flag, then pushes them to
 * that dial.
 */
package com.mitezo.ut336e.home_vacuum;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.util.UnitUtil_Press;
import com.mitezo.ut336e.util.VacuumUtil;

public class PlateView_Vacuum extends BaseWidget {
    DashboardValueView_Vacuum mDashboardValueView;
    public PlateView_Vacuum(Context context, Activity act) {
        super(context, act);
    }

    @Override
    protected View initView() {
        // The dashboard's root is returned as this widget's root, so both share one view.
        mDashboardValueView = new DashboardValueView_Vacuum(mContext, mActivity);
        return mDashboardValueView.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void showLiveData(final RecordBean recordBean, final int waveColorId) {
        try {
            MeasureParam param = ModuleConfig.getConfigBean(mContext).mMeasureParam;
            int pressType = param.unitType_press;

            String typeName = UnitType_Pressure.getName(pressType);
            float refPressTo000 = recordBean.startPress;
            float curPressTo000 = recordBean.currentPress;
            // The percentage uses the current pressure converted from unit type 0 to unit type 1,
            // whatever the user's unit is; the two displayed values below use pressType instead.
            float valueIn000 = (float) UnitUtil_Press.ChangeValue_Smart(curPressTo000, 0, 1);
            float value_percent = VacuumUtil.callVacuumPercent(valueIn000);

            float value1 = (float) UnitUtil_Press.ChangeValue_Smart(refPressTo000, 0, pressType);
            String value0Str = MathUtil.doubleValueChange(value1, 1) + "";

            float value2 = (float) UnitUtil_Press.ChangeValue_Smart(curPressTo000, 0, pressType);
            String value1Str = MathUtil.doubleValueChange(value2, 1) + "";
            // The display truncates the percentage, so 87.9 shows as "87", while setProgress still
            // gets 87.9 / 100 = 0.879.
            String percentStr = (int)value_percent + "";

            boolean isWarmMode = param.isWarmMode_EV;
            // An alarm needs both the EV warm mode on and the percentage at or above alarm_max_EV;
            // with a limit of 80, 79.9 raises no alarm and 80.0 does.
            boolean isAlarm = isWarmMode && value_percent >= param.alarm_max_EV;

            mDashboardValueView.seKeyValue_MaxMin("100.0", "0.0");
            mDashboardValueView.setValue(percentStr, value0Str, value1Str, typeName, isAlarm);
            mDashboardValueView.setProgress(0, value_percent / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setConnected(boolean isConnected) {
        getRoot().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
