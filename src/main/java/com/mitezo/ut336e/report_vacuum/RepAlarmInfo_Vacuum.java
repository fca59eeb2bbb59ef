/*
 * Builds the alarm section of a vacuum report as three label/value rows stacked in the inflated
 * container. The constructor runs updateTheme right after the base setup so the rows carry their
 * labels. setData later fills in only the value of the range row from a MeasureParam.
 */
package com.mitezo.ut336e.report_vacuum;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.report.RepValueItem;

public class RepAlarmInfo_Vacuum extends BaseWidget {

    LinearLayout lay_container;
    RepValueItem mItem_startPress;
    RepValueItem alarmItem_max;
    RepValueItem alarmItem_status;

    public RepAlarmInfo_Vacuum(Context context, Activity activity) {
        super(context, activity);
        updateTheme();

    }

    @Override
    protected View initView() {
        View convertView = View
                .inflate(mContext, R.layout.ut336e_rep_alarminfo, null);
        lay_container = (LinearLayout) convertView
                .findViewById(R.id.lay_container);
        mItem_startPress = new RepValueItem(mContext, mActivity);
        alarmItem_max = new RepValueItem(mContext, mActivity);
        alarmItem_status = new RepValueItem(mContext, mActivity);
        // Each row is a fixed 15 dp tall, converted to pixels for the current screen density, and
        // all three rows share this one LayoutParams object.
        int height = 15;
        height = DeviceUtil.dip2px(mContext, height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                height);
        lay_container.addView(mItem_startPress.getRoot(), params);
        lay_container.addView(alarmItem_max.getRoot(), params);
        lay_container.addView(alarmItem_status.getRoot(), params);
        return convertView;
    }

    @Override
    protected boolean updateTheme() {
        int langtype = ModuleConfig.getConfigBean(mContext).langType;
        String url = LangKey.Sett_main_alarm;
        url = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, url);
        // Row labels here are fixed strings and are not looked up by language type.
        mItem_startPress.setTxt_label("开始压力");
        alarmItem_max.setTxt_label("保持范围");
        alarmItem_status.setTxt_label("%");
        return false;
    }


    public void setData(MeasureParam param) {
        try {
            // Only the range row receives a value, and string concatenation turns the number into
            // text; a null param throws inside the try, so the exception is printed and the row
            // keeps its old text.
            alarmItem_max.setTxt_value("" + param.alarm_max_EV);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
