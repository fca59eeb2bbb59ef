/*
 * Builds the measurement section of a report. The left column holds label/value rows for test
 * mode, start, end, duration, interval and reference; the right column holds the alarm block and
 * an export-time row. updateTheme fills the labels in the current language. setData fills the
 * values and, for exported reports, swaps the recording-time rows and alarm block for the export
 * time. The export-time row starts hidden, so a non-export report never shows it.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.TimeUtil_Module;

public class RepMeasureInfo extends BaseWidget {
    TextView txt_title;
    LinearLayout lay_left;
    LinearLayout lay_right;

    RepValueItem mItem_mode;
    RepValueItem mItem_startTime;
    RepValueItem mItem_endTime;
    RepValueItem mItem_duraTime;
    RepValueItem mItem_intervalTime;
    RepValueItem mItem_refType;
    RepValueItem mItem_createTime;
    /**
     * Alarm sub-widget that receives the report's measure parameters and fills the right column.
     */
    RepAlarmInfo mRepAlarmInfo;

    public RepMeasureInfo(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rep_measureinfo, null);
        lay_left = view.findViewById(R.id.lay_left);
        lay_right = view.findViewById(R.id.lay_right);
        txt_title = view.findViewById(R.id.txt_title);
        mItem_startTime = new RepValueItem(mContext, mActivity);
        mItem_endTime = new RepValueItem(mContext, mActivity);
        mItem_duraTime = new RepValueItem(mContext, mActivity);
        mItem_intervalTime = new RepValueItem(mContext, mActivity);
        mItem_refType = new RepValueItem(mContext, mActivity);
        mItem_createTime = new RepValueItem(mContext, mActivity);
        mItem_mode = new RepValueItem(mContext, mActivity);
        // Stays hidden until setData sees an exported report.
        mItem_createTime.getRoot().setVisibility(View.GONE);
        // Every row added with these params shares one fixed 15 dp height. Only the alarm block is
        // instead sized to fill its column.
        int h = DeviceUtil.dip2px(mContext, 15);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, h);
        // Rows appear in the order they are added, with the mode row on top.
        lay_left.addView(mItem_mode.getRoot(), params);
        lay_left.addView(mItem_startTime.getRoot(), params);
        lay_left.addView(mItem_endTime.getRoot(), params);
        lay_left.addView(mItem_duraTime.getRoot(), params);
        lay_left.addView(mItem_intervalTime.getRoot(), params);
        lay_left.addView(mItem_refType.getRoot(), params);
        mRepAlarmInfo = new RepAlarmInfo(mContext, mActivity);
        // -1, -1 make the alarm block match the right column's width and height. The export-time
        // row goes beneath it.
        lay_right.addView(mRepAlarmInfo.getRoot(), -1, -1);
        lay_right.addView(mItem_createTime.getRoot(), params);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        int langtype = ModuleConfig.getConfigBean(mContext).langType;
        String str_rec_info_title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Rec_info_title);
        String str_rec_info_BeginTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Rec_info_BeginTime);
        String str_rec_info_endTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Rec_info_endTime);
        String str_rec_info_durTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Rec_info_durTime);
        String str_rec_info_intervalTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Rec_info_intervalTime);
        String str_rec_info_refType = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Rec_info_refType);
        String str_export_time = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.export_time);
        String mode = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Sett_main_testMode);
        txt_title.setText(str_rec_info_title);
        mItem_startTime.setTxt_label(str_rec_info_BeginTime);
        mItem_endTime.setTxt_label(str_rec_info_endTime);
        mItem_duraTime.setTxt_label(str_rec_info_durTime);
        mItem_intervalTime.setTxt_label(str_rec_info_intervalTime);
        mItem_refType.setTxt_label(str_rec_info_refType);
        mItem_createTime.setTxt_label(str_export_time);
        mItem_mode.setTxt_label(mode);
        return false;
    }

    /**
     * A null report leaves all values unchanged. Values are computed in order and any exception is
     * caught, so a failure stops the remaining steps. For example, a null mRecordParam throws at
     * the interval line, before setRecTimeStr, so no time values are written and the export
     * visibility switch is skipped.
     */
    public void setData(ReportInfo reportInfo) {
        if (reportInfo == null)
            return;
        try {
            String mode = reportInfo.getTestMode(mContext);
            String create_time = TimeUtil.long2String(reportInfo.createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            String st = TimeUtil.long2String(reportInfo.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            String et = TimeUtil.long2String(reportInfo.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            // The duration is the difference of the two timestamps in their own unit. For example,
            // start 1000 and end 61000 pass 60000 to the formatter, and an end before the start
            // gives a negative input.
            String dura = TimeUtil_Module.long2d_h_min_s(reportInfo.endTime - reportInfo.startTime);
            String interval = TimeUtil_Module.long2d_h_min_s(reportInfo.mRecordParam.mInterval);
            setRecTimeStr(st, et, dura, interval);
            mItem_createTime.setTxt_value(create_time);
            mItem_mode.setTxt_value(mode);
            setRefType(reportInfo.mMeasureParam.refName);
            mRepAlarmInfo.setData(reportInfo.mMeasureParam);

            // Visibility is only switched toward the export layout here, never back. A widget
            // reused for a later non-export report therefore keeps the export layout.
            if (reportInfo.isExport) {
                mItem_startTime.getRoot().setVisibility(View.GONE);
                mItem_endTime.getRoot().setVisibility(View.GONE);
                mItem_duraTime.getRoot().setVisibility(View.GONE);
                mItem_intervalTime.getRoot().setVisibility(View.GONE);
                mRepAlarmInfo.getRoot().setVisibility(View.GONE);
                mItem_createTime.getRoot().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRecTimeStr(String st, String et, String dura, String interval) {
        mItem_startTime.setTxt_value(st);
        mItem_endTime.setTxt_value(et);
        mItem_duraTime.setTxt_value(dura);
        mItem_intervalTime.setTxt_value(interval);
    }

    private void setRefType(String s) {
        mItem_refType.setTxt_value(s);
    }

}
