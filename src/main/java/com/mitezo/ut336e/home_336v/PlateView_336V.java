/*
 * Dashboard widget that turns one live record into display text and gauge progress for a
 * DashboardValueView_336V. showLiveData reads the saved vacuum and temperature units, then
 * converts the reading, the fixed 0–19000 gauge range, both temperatures and their difference. It
 * decides whether the vacuum alarm is on, then pushes everything to the view in three calls. All
 * of this runs inside a catch-all: an exception before those calls leaves the dashboard showing
 * its earlier values.
 */
package com.mitezo.ut336e.home_336v;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.UnitType_Vacuum;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.util.UnitUtil_Hot;
import com.mitezo.ut336e.util.UnitUtils_Vacuo_336V;

/**
 * 仪表盘单元
 */
public class PlateView_336V extends BaseWidget {

    DashboardValueView_336V mDashboardValueView;


    public PlateView_336V(Context context, Activity activity) {
        super(context,activity);
    }

    @Override
    protected  View initView() {
        // The value view is created here, and its root becomes this widget's content view.
        mDashboardValueView = new DashboardValueView_336V(mContext,mActivity);
        return mDashboardValueView.getRoot();
    }

    @Override
    public void setRoot_Outer(ViewGroup root_Outer) {
        super.setRoot_Outer(root_Outer);

        // The outer root is also passed to the inner value view, which keeps its own reference.
        mDashboardValueView.setRoot_Outer(root_Outer);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }


    /**
     * 展示实时数据
     */
    public void showLiveData(RecordBean mRecordBean, int mPosition) {
        try{

            int mUnitType_Vacuo = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_vacuum;//当前真空度单位
            String mUnitStr_vacuo = UnitType_Vacuum.getUnitStr(mUnitType_Vacuo);

            int mUnitType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;//当前温度单位
            String mUnitStr = UnitUtil_Hot.getNameByType(mUnitType);


            float value_torr = mRecordBean.vacuoPa;
            float value_temp = mRecordBean.tamb;//壳温
            float value_waterTemp = mRecordBean.th2o;//进水温度
            float value_dewPoint = mRecordBean.tDiff;

            float maxLimit = 19000;
            // Progress is the raw reading as a share of 19000. For example, 9500 gives 50, and
            // setProgress then receives 0.5. Nothing here clamps the result, so readings above
            // 19000 pass a value over 1.
            float nowValue = (value_torr / maxLimit) * 100;
            float minLimit = 0;


            float valueChanged_vacuo = maxLimit;
            // The gauge end labels are converted with the same source code as the reading, then
            // turned into whole-number text by float2Int.
            valueChanged_vacuo = UnitUtils_Vacuo_336V.smartTransfer(valueChanged_vacuo, 1, mUnitType_Vacuo);
            String maxLimitValue = "" + MathUtil.float2Int(valueChanged_vacuo);


            float valueChanged_vacuo2 = minLimit;
            valueChanged_vacuo2 = UnitUtils_Vacuo_336V.smartTransfer(valueChanged_vacuo2, 1, mUnitType_Vacuo);
            String minLimitValue = "" + MathUtil.float2Int(valueChanged_vacuo2);


            String nowlValue_show = "";
            nowlValue_show=nowlValue_show+MathUtil.doubleValueChange(UnitUtils_Vacuo_336V.smartTransfer(value_torr, 1, mUnitType_Vacuo),1);


            String nowTempValueShow = "";
            float changedValue_Temp = value_temp;
            changedValue_Temp = (float) UnitUtil_Hot.ChangeValue_Smart(changedValue_Temp, 0, mUnitType);
            nowTempValueShow=nowTempValueShow+ MathUtil.doubleValueChange(changedValue_Temp,1)+ mUnitStr;


            String nowTempValueShow_th2o = "";
            float changedValue_Temp_th2o = value_waterTemp;
            changedValue_Temp_th2o = (float) UnitUtil_Hot.ChangeValue_Smart(changedValue_Temp_th2o, 0, mUnitType);
            nowTempValueShow_th2o=nowTempValueShow_th2o+ MathUtil.doubleValueChange(changedValue_Temp_th2o,1)+ mUnitStr;


            //壳温与进水温度之差
            String nowTempValueShow_dewPoint = "";
            // The difference is taken in the raw unit and then converted with the unit's zero
            // offset removed.
            float changedValue_Temp_dewPoint = value_temp - value_waterTemp;
            // For a conversion of the form 1.8x+32, a raw difference of 10 converts to 50.
            // Subtracting the converted zero, 32, leaves 18, the correct size of the difference in
            // the new unit.
            changedValue_Temp_dewPoint = (float) (UnitUtil_Hot.ChangeValue_Smart(changedValue_Temp_dewPoint, 0, mUnitType) - UnitUtil_Hot.ChangeValue_Smart(0, 0, mUnitType));
            nowTempValueShow_dewPoint=nowTempValueShow_dewPoint+ MathUtil.doubleValueChange(changedValue_Temp_dewPoint,1)+ mUnitStr;


            boolean isAlarm = false;//是否警报//到达目标极限值，开启温区报警
            MeasureParam mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
            // The alarm needs both flags set. It compares the raw record value against
            // alarm_targetVacuo, not the converted display value.
            if(mMeasureParam.isWarmMode_336V){//开启温区报警
                if(mMeasureParam.isWarmMode_EV){//EV温区报警
                    float alarm_targetVacuo = mMeasureParam.alarm_targetVacuo;
                    Log.d("xx", ">>>>>>>>>> isWarmMode_EV:"+mRecordBean.vacuoPa+","+alarm_targetVacuo);
                    if(mRecordBean.vacuoPa>=alarm_targetVacuo){
                        isAlarm = true;
                    }
                }
            }



            //替换文本
            mDashboardValueView.seKeyValue_MaxMin(maxLimitValue+"",minLimitValue+"");
            // Passes the vacuum unit text separately, while each temperature string already ends
            // with its unit.
            mDashboardValueView.setValue(nowlValue_show,nowTempValueShow,nowTempValueShow_th2o,nowTempValueShow_dewPoint,mUnitStr_vacuo,isAlarm);
            mDashboardValueView.setProgress(0,nowValue/100);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setConnected(boolean isConnected){
        getRoot().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
