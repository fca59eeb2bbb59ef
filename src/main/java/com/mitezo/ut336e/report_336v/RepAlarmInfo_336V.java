/*
 * Draws the alarm block of the 336V report as three labeled value rows stacked in a single
 * container. The row labels are set once when the widget is built. setData then fills in only the
 * range row, taking its value from the measure parameters.
 */
package com.mitezo.ut336e.report_336v;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.report.RepValueItem;

/**
 * @Description: 报告:报警信息
 */
public class RepAlarmInfo_336V extends BaseWidget {

    RepValueItem mItem_startPress;
    RepValueItem alarmItem_max;
    RepValueItem alarmItem_status;
    LinearLayout lay_container;


    public RepAlarmInfo_336V(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    /**
     * Each row gets full width and a fixed height of 15 dp, converted to pixels for this device by
     * DeviceUtil.dip2px.
     */
    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rep_alarminfo, null);
        lay_container = view.findViewById(R.id.lay_container);
        mItem_startPress = new RepValueItem(mContext, mActivity);
        alarmItem_max = new RepValueItem(mContext, mActivity);
        alarmItem_status = new RepValueItem(mContext, mActivity);
        int unit_20 = DeviceUtil.dip2px(mContext, 15);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unit_20);
        lay_container.addView(mItem_startPress.getRoot(), lp);
        lay_container.addView(alarmItem_max.getRoot(), lp);
        lay_container.addView(alarmItem_status.getRoot(), lp);
        return view;
    }

    /**
     * The labels are written as fixed literals rather than looked up by langType, so they do not
     * change with the configured language.
     */
    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_alarm);
        mItem_startPress.setTxt_label("开始压力");
        alarmItem_max.setTxt_label("保持范围");
        alarmItem_status.setTxt_label("%");
        return false;
    }


    /**
     * Shows alarm_targetVacuo exactly as it is stored, joined to an empty string, with no unit
     * conversion or formatting. The other two rows keep whatever value they had. A null
     * measureParam throws inside the try and is only logged.
     */
    public void setData(MeasureParam measureParam) {
        try {
            alarmItem_max.setTxt_value(""+measureParam.alarm_targetVacuo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
