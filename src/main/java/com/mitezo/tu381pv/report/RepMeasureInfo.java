/*
 * Builds the report's measurement-info block: a title, four label/value rows for start, end,
 * duration and interval in the left column, and a RepAlarmInfo filling the right column. initView
 * creates the rows. updateTheme then writes localized labels into them. setData formats a
 * ReportInfo's times into the rows and passes its measure parameters to the alarm block. The
 * constructor calls updateTheme, which dereferences the title and rows, so initView's views must
 * already exist at that point.
 */
package com.mitezo.tu381pv.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.util.TimeUtil_Module;

public class RepMeasureInfo extends BaseWidget {
    TextView txt_title;
    LinearLayout lay_left, lay_right;
    RepValueItem mItem_startTime, mItem_endTime, mItem_durationTime, mItem_intervalTime;
    RepAlarmInfo mRepAlarmInfo;

    public RepMeasureInfo(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View v = View.inflate(mContext, R.layout.ut381pv_rep_measureinfo, null);
        lay_left = v.findViewById(R.id.lay_left);
        lay_right = v.findViewById(R.id.lay_right);
        txt_title = v.findViewById(R.id.txt_title);
        mItem_startTime = new RepValueItem(mContext, mActivity);
        mItem_endTime = new RepValueItem(mContext, mActivity);
        mItem_durationTime = new RepValueItem(mContext, mActivity);
        mItem_intervalTime = new RepValueItem(mContext, mActivity);
        // Each row gets a fixed height of 15 dp, converted to pixels for this screen's density.
        // All four rows share this one LayoutParams object.
        int dip2px = DeviceUtil.dip2px(mContext, 15);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px);
        lay_left.addView(mItem_startTime.getRoot(),llp);
        lay_left.addView(mItem_endTime.getRoot(),llp);
        lay_left.addView(mItem_durationTime.getRoot(),llp);
        lay_left.addView(mItem_intervalTime.getRoot(),llp);


        mRepAlarmInfo = new RepAlarmInfo(mContext, mActivity);
        // The alarm block stretches to fill the right column in both directions.
        lay_right.addView(mRepAlarmInfo.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        return v;
    }

    @Override
    protected boolean updateTheme() {
        // Labels are looked up on every call with the language type read from the module config,
        // so calling this again after a language change relabels the title and rows. It always
        // returns false.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String labSMeasinfo = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_title);
        String labBeginTime = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_BeginTime);
        String labEndTime = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_endTime);
        String labDurTime = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_durTime);
        String labIntervalTime = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_intervalTime);
        txt_title.setText(labSMeasinfo);

        mItem_startTime.setTxt_label(labBeginTime);
        mItem_endTime.setTxt_label(labEndTime);
        mItem_durationTime.setTxt_label(labDurTime);
        mItem_intervalTime.setTxt_label(labIntervalTime);
        return false;
    }


    public void setData(ReportInfo reportInfo) {
        if (reportInfo == null) {
            return;
        }
        try {
            String startTime = TimeUtil.long2String(reportInfo.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            String endTime = TimeUtil.long2String(reportInfo.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            // Duration is the plain difference endTime minus startTime, in whatever unit those
            // fields use, formatted as days, hours, minutes and seconds. A pair whose end comes
            // before its start passes a negative value.
            String durTime = TimeUtil_Module.long2d_h_min_s(reportInfo.endTime - reportInfo.startTime);
            // If mRecordParam is null, this line throws before setRecTimeStr runs. No row is
            // updated and the alarm block keeps its old data. The catch only prints the stack
            // trace.
            String intervalTime = TimeUtil_Module.long2d_h_min_s(reportInfo.mRecordParam.mInterval);
            setRecTimeStr(startTime, endTime, durTime, intervalTime);
            mRepAlarmInfo.setData(reportInfo.mMeasureParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置时间显示
     *
     * @param beginTimeStr
     * @param endTimeStr
     * @param durTimeStr
     * @param intervalTimeStr
     */
    private void setRecTimeStr(String beginTimeStr, String endTimeStr, String durTimeStr, String intervalTimeStr) {
        mItem_startTime.setTxt_value(beginTimeStr);
        mItem_endTime.setTxt_value(endTimeStr);
        mItem_durationTime.setTxt_value(durTimeStr);
        mItem_intervalTime.setTxt_value(intervalTimeStr);
    }

}
