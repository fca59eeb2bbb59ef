/*
 * Shows the temperature-difference alarm limit and the alarm pass status as two labelled rows.
 * initView creates the rows, and the constructor then fills their localized labels through
 * updateTheme. setData shows the whole block only in warning mode. In that case it writes the
 * limit, formatted to one decimal with the hot-unit name and prefixed by "±", and passes the pass
 * flag to the status row.
 */
package com.mitezo.ut336e.report_tdiff;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.report.RepValueItem;

public class RepAlarmInfo_TDiff extends BaseWidget {

    LinearLayout lay_container;

    RepValueItem alarmItem_max;
    RepValueItem alarmItem_status;

    public RepAlarmInfo_TDiff(Context context, Activity activity) {
        super(context, activity);
        // updateTheme writes into alarmItem_max and alarmItem_status, so it relies on initView
        // having created them before this call.
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut336e_rep_alarminfo, null);
        lay_container = (LinearLayout) root.findViewById(R.id.lay_container);

        alarmItem_max = new RepValueItem(mContext, mActivity);
        alarmItem_status = new RepValueItem(mContext, mActivity);

        // Each row is a fixed 15 dp high, converted to pixels for the current screen, and both
        // rows share the same params.
        int height = DeviceUtil.dip2px(mContext, 15);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

        lay_container.addView(alarmItem_max.getRoot(), lp);
        lay_container.addView(alarmItem_status.getRoot(), lp);

        return root;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String labelStr_Delta = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.temp_delta_alarm);
        String labelStr_alarm = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_status);
        alarmItem_max.setTxt_label(labelStr_Delta);
        alarmItem_status.setTxt_label(labelStr_alarm);
        return false;
    }

    public void setData(MeasureParam mInfoBean) {
        try {
            boolean isWarnMode = mInfoBean.isWarmMode_TDiff;

            // The block collapses entirely (GONE, not INVISIBLE) when warning mode is off, so it
            // takes no space in the report.
            getRoot().setVisibility(isWarnMode ? View.VISIBLE : View.GONE);

            String name_unitType_hot = UnitType_Hot.getNameByType(mInfoBean.unitType_hot);
            String str_alarm_max = MathUtil.format(mInfoBean.alarm_max_TDiff, 1) + name_unitType_hot;
            // One stored maximum covers both directions, because the alarm compares the absolute
            // difference, hence the "±" prefix.
            alarmItem_max.setTxt_value("±"+str_alarm_max);
            alarmItem_status.setAlarmPass(mInfoBean.isAlarmTDiffPass);

        } catch (Exception e) {
            // A null bean or a failed lookup lands here, leaving the rows and the visibility as
            // they were.
            e.printStackTrace();
        }
    }
}
