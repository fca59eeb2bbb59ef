/*
 * Shows the alarm section of a leak report as three label/value rows: start pressure, allowed
 * pressure range and alarm status. updateTheme fills the row labels with localized words for the
 * configured language. setData hides the whole section unless the report's leak warm mode is on.
 * It converts the start pressure and alarm limit into the report's pressure unit and formats each
 * with that unit's decimal places plus the unit name.
 */
package com.mitezo.ut336e.report_leak;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.report.RepValueItem;
import com.mitezo.ut336e.util.UnitUtil_Press;

/**
 * 报表报警信息
 * 
 *
 */
public class RepAlarmInfo_Leak extends BaseWidget {
    RepValueItem mItem_startPress;
    RepValueItem alarmItem_max;
    RepValueItem alarmItem_status;
     
    LinearLayout lay_container;
    
    public RepAlarmInfo_Leak(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        
        View btn_root = View.inflate(mContext, R.layout.ut336e_rep_alarminfo, null);
        lay_container = btn_root.findViewById(R.id.lay_container);
        
        // Rows are added to the container in creation order: start pressure, range, then status.
        mItem_startPress = new RepValueItem(mContext, mActivity);
        alarmItem_max = new RepValueItem(mContext, mActivity);
        alarmItem_status = new RepValueItem(mContext, mActivity); 
        
        // Each row is a fixed 15 dp high and fills the width, and all three rows share one params
        // object.
        int itemHeight = DeviceUtil.dip2px(mContext, 15);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, itemHeight);
        
        lay_container.addView(mItem_startPress.getRoot(), params);
        lay_container.addView(alarmItem_max.getRoot(), params);
        lay_container.addView(alarmItem_status.getRoot(), params);
        
        return btn_root;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        // The title word is looked up along with the three row labels.
        String text_title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_alarm);
        String text_startPress = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Start_press);
        String text_keepTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Press_Keep_range);
        String text_status = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_status);
        
        mItem_startPress.setTxt_label(text_startPress);
        alarmItem_max.setTxt_label(text_keepTime);
        alarmItem_status.setTxt_label(text_status);
        return false;
    }
    
    
    public void setData(ReportInfo mReportInfo) {
        // Any exception is printed and swallowed, and rows not reached keep their earlier values.
        try {
            // The section's visibility follows the report's warm-mode flag, and is set before the
            // values are filled.
            getRoot().setVisibility(mReportInfo.mMeasureParam.isWarmMode_Leak ? View.VISIBLE : View.GONE);
            // The unit comes from the report's own measure parameters, not the module config, so
            // the report shows the unit it was recorded with.
            int pressType = mReportInfo.mMeasureParam.unitType_press;
            String units = UnitType_Pressure.getName(pressType);
            
            // UnitUtil_Press converts the alarm limit to the report's pressure unit.
            // MathUtil.format then rounds it to that unit's decimal places, and the unit name is
            // appended.
            String alarmMax = MathUtil.format(
                    UnitUtil_Press.ChangeValue_Smart(mReportInfo.mMeasureParam.alarm_max_Leak, 0, pressType), 
                    UnitUtil_Press.getDecimalPlaces(pressType))+ units;
            
            // The start pressure goes through the same conversion, rounding and unit suffix as the
            // alarm limit.
            String startPress = MathUtil.format(
                    UnitUtil_Press.ChangeValue_Smart(mReportInfo.startPress, 0, pressType), 
                    UnitUtil_Press.getDecimalPlaces(pressType))+ units;
             
            mItem_startPress.setTxt_value(startPress);
            // The ± prefix shows the limit as an allowed deviation on either side.
            alarmItem_max.setTxt_value("±" + alarmMax);
            // 报警状态设置
            alarmItem_status.setAlarmPass(mReportInfo.mMeasureParam.isAlarmLeakPass);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
