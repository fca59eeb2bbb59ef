/*
 * Shows the measurement details of a vacuum report. A left column holds label/value rows for mode,
 * start, end, total and interval times, reference type and target vacuum, and a nested
 * RepAlarmInfo_Vacuum panel sits on the right. The constructor labels the rows through
 * updateTheme, then hides the reference-type row and the alarm panel, so their values are still
 * written but not shown. setData takes a ReportInfo, formats its times and parameters into strings
 * and writes them row by row, also passing the measure parameters on to the alarm panel.
 */
package com.mitezo.ut336e.report_vacuum;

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
import com.mitezo.ut336e.bean.TestMode;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.report.RepValueItem;
import com.mitezo.ut336e.util.TimeUtil_Module;

public class RepMeasureInfo_Vacuum extends BaseWidget {

    LinearLayout lay_left;
    LinearLayout lay_right;
    TextView txt_title;
    /*模式*/
    RepValueItem mItem_WMode;
    /*开始时间*/
    RepValueItem mItem_startTime;
    /*结束时间*/
    RepValueItem mItem_endTime;
    /*总时间*/
    RepValueItem mItem_duraTime;
    /*间隔时间*/
    RepValueItem mItem_intervalTime;
    /*参比*/
    RepValueItem mItem_refType;
    /*目标真空度*/
    RepValueItem mItem_AlarmValue;

    RepAlarmInfo_Vacuum mRepAlarmInfo;


    /**
     * updateTheme and the visibility calls below use the rows and panel built in initView, so they
     * must stay after the super call.
     */
    public RepMeasureInfo_Vacuum(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        mItem_refType.getRoot().setVisibility(View.GONE);
        mRepAlarmInfo.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected View initView() {
        View convertView = View
                .inflate(mContext, R.layout.ut336e_rep_measureinfo_vacuum, null);

        lay_left = (LinearLayout) convertView.findViewById(R.id.lay_left);
        lay_right = (LinearLayout) convertView.findViewById(R.id.lay_right);
        txt_title = (TextView) convertView.findViewById(R.id.txt_title);

        mItem_WMode = new RepValueItem(mContext, mActivity);
        // 开始时间、结束时间、总测量时长、记录间隔。
        mItem_startTime = new RepValueItem(mContext, mActivity);
        mItem_endTime = new RepValueItem(mContext, mActivity);
        mItem_duraTime = new RepValueItem(mContext, mActivity);
        mItem_intervalTime = new RepValueItem(mContext, mActivity);

        mItem_refType = new RepValueItem(mContext, mActivity);
        mItem_AlarmValue = new RepValueItem(mContext, mActivity);

        // Every row is 15 dp tall after conversion to pixels and shares these LayoutParams; the
        // order of the addView calls is the top-to-bottom order in the column.
        int height = 15;
        height = DeviceUtil.dip2px(mContext, height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                height);
        lay_left.addView(mItem_WMode.getRoot(), params);
        lay_left.addView(mItem_startTime.getRoot(), params);
        lay_left.addView(mItem_endTime.getRoot(), params);
        lay_left.addView(mItem_duraTime.getRoot(), params);
        lay_left.addView(mItem_intervalTime.getRoot(), params);
        lay_left.addView(mItem_refType.getRoot(), params);
        lay_left.addView(mItem_AlarmValue.getRoot(), params);

        mRepAlarmInfo = new RepAlarmInfo_Vacuum(mContext, mActivity);
        // The alarm panel fills the right column in both directions.
        lay_right.addView(mRepAlarmInfo.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        return convertView;
    }

    @Override
    protected boolean updateTheme() {
        // The title, the four time labels and the reference-type label are looked up by the
        // configured language type; the mode and target-vacuum labels are fixed strings.
        int langtype = ModuleConfig.getConfigBean(mContext).langType;
        String url1 = LangKey.Rec_info_title;
        String url2 = LangKey.Rec_info_BeginTime;
        String url3 = LangKey.Rec_info_endTime;
        String url4 = LangKey.Rec_info_durTime;
        String url6 = LangKey.Rec_info_intervalTime;
        String url7 = LangKey.Rec_info_refType;
        url1 = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, url1);
        url2 = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, url2);
        url3 = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, url3);
        url4 = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, url4);
        url6 = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, url6);
        url7 = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, url7);
        txt_title.setText(url1);
        mItem_WMode.setTxt_label("模式");
        //开始时间、结束时间、总测量时长、记录间隔。
        mItem_startTime.setTxt_label(url2);
        mItem_endTime.setTxt_label(url3);
        mItem_duraTime.setTxt_label(url4);
        mItem_intervalTime.setTxt_label(url6);
        mItem_refType.setTxt_label(url7);
        //目标真空度
        mItem_AlarmValue.setTxt_label("目标真空度");
        return false;
    }

    public void setData(ReportInfo info) {
        // A null report leaves every row with its previous text.
        if (info == null) {
            return;
        }
        String str_mode = "";
        // All steps share one try, so the first null sub-object stops the rest: if mRecordParam is
        // null, the interval argument throws while the setRecTimeStr call is being built, so
        // neither the times nor the mode are written.
        try {
            str_mode = TestMode.getName(mContext, info.reportType);
            // Start and end are printed with the year-to-second pattern; the total is endTime
            // minus startTime, so a start of 1000 and an end of 61000 passes 60000 to
            // long2d_h_min_s.
            setRecTimeStr(TimeUtil.long2String(info.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss), TimeUtil.long2String(info.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss), TimeUtil_Module.long2d_h_min_s(info.endTime - info.startTime), TimeUtil_Module.long2d_h_min_s(info.mRecordParam.mInterval));
            mItem_WMode.setTxt_value(str_mode);

            setRefType(info.mMeasureParam.refName);
            // The target value is written as the raw number with a percent sign appended.
            mItem_AlarmValue.setTxt_value(info.mMeasureParam.alarm_max_EV + "%");

            mRepAlarmInfo.setData(info.mMeasureParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setRecTimeStr(String startTime, String endTime, String totalTime, String reordTime) {
        mItem_startTime.setTxt_value(startTime);
        mItem_endTime.setTxt_value(endTime);
        mItem_duraTime.setTxt_value(totalTime);
        mItem_intervalTime.setTxt_value(reordTime);
    }

    private void setRefType(String argCount) {
        mItem_refType.setTxt_value(argCount);
    }

}
