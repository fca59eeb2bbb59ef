/*
 * Builds the measurement-info block of the 336V report. Eight labeled rows go in a left column and
 * an alarm-info widget goes in a right column. updateTheme sets every label from the language
 * table. setData takes one ReportInfo and fills in the mode name, the start, end, duration and
 * interval times, and the target and maximum allowed vacuum values, converted to the record's
 * unit. The reference-type row and the alarm widget are hidden right after construction, so they
 * are filled in but not displayed.
 */
package com.mitezo.ut336e.report_336v;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.TestMode;
import com.mitezo.ut336e.bean.UnitType_Vacuum;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.report.RepValueItem;
import com.mitezo.ut336e.util.TimeUtil_Module;
import com.mitezo.ut336e.util.UnitUtils_Vacuo_336V;

/**
 * @Description: 记录详情界面: 记录头信息
 */
public class RepMeasureInfo_336V extends BaseWidget {

    TextView txt_title;

    RepValueItem mItem_WMode;//记录类型
    RepValueItem mItem_startTime;//开始时间
    RepValueItem mItem_endTime;//结束时间
    RepValueItem mItem_duraTime;//持续时间
    RepValueItem mItem_intervalTime;//记录间隔
    RepValueItem mItem_refType;//测量方式（绝对/相对）
    RepValueItem mItem_targetValue;//目标值
    RepValueItem mItem_maxAllowValue;//最大允许值
    RepAlarmInfo_336V mRepAlarmInfo;//报警信息

    LinearLayout lay_left;
    LinearLayout lay_right;


    /**
     * Hiding happens after updateTheme, and it relies on initView having already created
     * mItem_refType and mRepAlarmInfo.
     */
    public RepMeasureInfo_336V(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        mItem_refType.getRoot().setVisibility(View.GONE);
        mRepAlarmInfo.getRoot().setVisibility(View.GONE);
    }


    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rep_measureinfo_vacuum, null);
        lay_left = view.findViewById(R.id.lay_left);
        lay_right = view.findViewById(R.id.lay_right);
        txt_title = view.findViewById(R.id.txt_title);
        mItem_WMode = new RepValueItem(mContext, mActivity);
        mItem_startTime = new RepValueItem(mContext, mActivity);
        mItem_endTime = new RepValueItem(mContext, mActivity);
        mItem_duraTime = new RepValueItem(mContext, mActivity);
        mItem_intervalTime = new RepValueItem(mContext, mActivity);
        mItem_refType = new RepValueItem(mContext, mActivity);
        mItem_targetValue = new RepValueItem(mContext, mActivity);
        mItem_maxAllowValue = new RepValueItem(mContext, mActivity);

        // Every left-column row gets full width and a fixed height of 15 dp converted to pixels.
        // The order of the addView calls below is the order in which the rows appear.
        int unit_20 = DeviceUtil.dip2px(mContext, 15);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unit_20);
        lay_left.addView(mItem_WMode.getRoot(), lp);
        lay_left.addView(mItem_startTime.getRoot(), lp);
        lay_left.addView(mItem_endTime.getRoot(), lp);
        lay_left.addView(mItem_duraTime.getRoot(), lp);
        lay_left.addView(mItem_intervalTime.getRoot(), lp);
        lay_left.addView(mItem_refType.getRoot(), lp);
        lay_left.addView(mItem_targetValue.getRoot(), lp);
        lay_left.addView(mItem_maxAllowValue.getRoot(), lp);

        mRepAlarmInfo = new RepAlarmInfo_336V(mContext, mActivity);
        // The alarm widget fills the right column completely, both horizontally and vertically.
        lay_right.addView(mRepAlarmInfo.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        return view;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_title);
        String startStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_BeginTime);
        String endStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_endTime);
        String durStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_durTime);
        String intervalStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_intervalTime);
        String refTypeStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_refType);
        // These last three lookups use the overload without a langType argument, unlike the six
        // lookups above.
        String rec_info_recMode = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangKey.measurement_mode);
        String recordTargetStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangKey.Sett_target_336v);
        String recordTargetMaxStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangKey.Sett_targetMax_336v);


        txt_title.setText(title);

        mItem_WMode.setTxt_label(rec_info_recMode);
        mItem_startTime.setTxt_label(startStr);
        mItem_endTime.setTxt_label(endStr);
        mItem_duraTime.setTxt_label(durStr);
        mItem_intervalTime.setTxt_label(intervalStr);
        mItem_refType.setTxt_label(refTypeStr);
        mItem_targetValue.setTxt_label(recordTargetStr);
        mItem_maxAllowValue.setTxt_label(recordTargetMaxStr);

        return false;
    }


    /**
     * A null reportInfo leaves every value unchanged. All other steps share one try block, so an
     * exception at any step, such as a null mRecordParam or mMeasureParam, leaves every later row
     * unset, including the alarm widget.
     */
    public void setData(ReportInfo reportInfo) {
        if (reportInfo == null) return;
        try {
            String modeName = TestMode.getName(mContext, reportInfo.reportType);
            //记录时间设置
            long startTime = reportInfo.startTime;
            long endTime = reportInfo.endTime;
            // The duration is simply endTime minus startTime, in the same units as the stored
            // times, and is formatted by the same helper as the interval.
            long durTime = endTime - startTime;
            String startTimeStr = TimeUtil.long2String(startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            String endTimeStr = TimeUtil.long2String(endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            String durTimeStr = TimeUtil_Module.long2d_h_min_s(durTime);
            String intervalTimeStr = TimeUtil_Module.long2d_h_min_s(reportInfo.mRecordParam.mInterval);
            setRecTimeStr(startTimeStr, endTimeStr, durTimeStr, intervalTimeStr);

            mItem_WMode.setTxt_value(modeName);//记录类型
            setRefType(reportInfo.mMeasureParam.refName);

            //目标真空度和最大允许真空度
            int unitType=reportInfo.mMeasureParam.unitType_vacuum;
            String unitStr = UnitType_Vacuum.getUnitStr(unitType);
            float targetValue = reportInfo.mMeasureParam.alarm_targetVacuo;
            // The stored value is converted with smartTransfer(value, 1, unitType), then formatted
            // to two decimals with the unit string appended. For example, a converted value of 0.5
            // becomes "0.50" followed by the unit.
            targetValue = UnitUtils_Vacuo_336V.smartTransfer(targetValue, 1,unitType);
            String targetStr = getVacuoStr(targetValue) + unitStr;
            float maxAllowValue = reportInfo.mMeasureParam.alarm_maxAllowVacuo;
            maxAllowValue = UnitUtils_Vacuo_336V.smartTransfer(maxAllowValue, 1,unitType);
            String maxAllowStr = getVacuoStr(maxAllowValue) + unitStr;
            mItem_targetValue.setTxt_value(""+targetStr);
            mItem_maxAllowValue.setTxt_value(""+maxAllowStr);
            // The alarm block receives the same measure parameters, even though it is hidden in
            // the constructor.
            mRepAlarmInfo.setData(reportInfo.mMeasureParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the four time rows together, in the same order as the left column.
     */
    private void setRecTimeStr(String startTimeStr, String endTimeStr, String durTimeStr, String intervalStr) {
        mItem_startTime.setTxt_value(startTimeStr);
        mItem_endTime.setTxt_value(endTimeStr);
        mItem_duraTime.setTxt_value(durTimeStr);
        mItem_intervalTime.setTxt_value(intervalStr);
    }

    /**
     * 设置真空度参考类型：绝对、相对
     */
    private void setRefType(String typeStr) {
        mItem_refType.setTxt_value(typeStr);
    }



    /**
     * 获取真空度格式化字符串
     */
    private String getVacuoStr(float value) {
        return String.format("%.2f", value);
    }

    /**
     * 获取温度格式化字符串
     */
    private String getTempStr(float value) {
        return String.format("%.1f", value);
    }

}
