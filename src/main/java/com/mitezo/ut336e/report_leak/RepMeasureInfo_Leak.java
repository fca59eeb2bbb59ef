/*
 * Builds the measurement-info block of a leak report: a left column of label/value rows (test
 * mode, start, end, duration, interval, reference type) and a right column holding an alarm-info
 * widget above an export-time row. initView creates the rows and places them in the two columns.
 * updateTheme writes each row's label in the configured language, and setData writes the values
 * from a ReportInfo. The constructor's updateTheme call and the row hiding both use fields that
 * initView assigns, so they depend on those rows already existing. For exported reports, setData
 * swaps the recording-time rows and the alarm block for the export-time row.
 */
package com.mitezo.ut336e.report_leak;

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

public class RepMeasureInfo_Leak extends BaseWidget {

    LinearLayout lay_left, lay_right;
    TextView txt_title;

    RepAlarmInfo_Leak mRepAlarmInfo;
    /**
     * mItem_refType is hidden by the constructor, and mItem_createTime stays hidden until setData
     * sees an exported report.
     */
    RepValueItem mItem_WMode, mItem_startTime, mItem_endTime, mItem_duraTime, mItem_intervalTime, mItem_refType,
            mItem_createTime;

    public RepMeasureInfo_Leak(Context context, Activity activity) {
        super(context, activity);

        updateTheme();

        // Nothing in this class makes the reference-type row visible again, although setData still
        // fills in its value.
        mItem_refType.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected View initView() {
        View v = View.inflate(mContext, R.layout.ut336e_rep_measureinfo_leak, null);
        lay_left = (LinearLayout) v.findViewById(R.id.lay_left);
        lay_right = (LinearLayout) v.findViewById(R.id.lay_right);
        txt_title = (TextView) v.findViewById(R.id.txt_title);

        mItem_WMode = new RepValueItem(mContext, mActivity);
        mItem_startTime = new RepValueItem(mContext, mActivity);
        mItem_endTime = new RepValueItem(mContext, mActivity);
        mItem_duraTime = new RepValueItem(mContext, mActivity);
        mItem_intervalTime = new RepValueItem(mContext, mActivity);
        mItem_refType = new RepValueItem(mContext, mActivity);

        mItem_createTime = new RepValueItem(mContext, mActivity);
        // Only setData shows this row, and only when reportInfo.isExport is true.
        mItem_createTime.getRoot().setVisibility(View.GONE);

        // Each row is 15 dp tall, converted to pixels for this device, and as wide as its column
        // (-1 is MATCH_PARENT); the same LayoutParams object is passed to every addView below.
        int h = DeviceUtil.dip2px(mContext, 15.0F);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, h);
        lay_left.addView(mItem_WMode.getRoot(), lp);
        lay_left.addView(mItem_startTime.getRoot(), lp);
        lay_left.addView(mItem_endTime.getRoot(), lp);
        lay_left.addView(mItem_duraTime.getRoot(), lp);
        lay_left.addView(mItem_intervalTime.getRoot(), lp);
        lay_left.addView(mItem_refType.getRoot(), lp);

        mRepAlarmInfo = new RepAlarmInfo_Leak(mContext, mActivity);
        // The alarm block fills the right column (MATCH_PARENT in both directions), and the
        // export-time row is added after it.
        lay_right.addView(mRepAlarmInfo.getRoot(), -1, -1);
        lay_right.addView(mItem_createTime.getRoot(), lp);

        return v;
    }

    @Override
    protected boolean updateTheme() {
        // The language type from the module config selects which translation every label below is
        // read from.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType,
                LangKey.Rec_info_title);

        String beginTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType,
                LangKey.Rec_info_BeginTime);

        String endTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType,
                LangKey.Rec_info_endTime);

        String durTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType,
                LangKey.Rec_info_durTime);

        String intervalTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType,
                LangKey.Rec_info_intervalTime);

        String refType = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType,
                LangKey.Rec_info_refType);

        // The export-time label uses the export_time key, and the test-mode label reuses the
        // settings screen's testMode key.
        String createTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType,LangKey.export_time);

        String testMode = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_testMode);

        txt_title.setText(title);
        mItem_WMode.setTxt_label(testMode);
        mItem_startTime.setTxt_label(beginTime);
        mItem_endTime.setTxt_label(endTime);
        mItem_duraTime.setTxt_label(durTime);
        mItem_intervalTime.setTxt_label(intervalTime);
        mItem_refType.setTxt_label(refType);

        mItem_createTime.setTxt_label(createTime);

        return false;
    }

    /**
     * A null report leaves every row with its previous text.
     */
    public void setData(ReportInfo reportInfo) {
        if (reportInfo == null)
            return;

        // Rows are filled in order, so an exception partway through leaves the earlier rows
        // updated and the later ones unchanged; the catch only prints the trace.
        try {
            String mdName = TestMode.getName(mContext, reportInfo.reportType);

            String createTime = TimeUtil.long2String(reportInfo.createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);

            String sTime = TimeUtil.long2String(reportInfo.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            String eTime = TimeUtil.long2String(reportInfo.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            // Duration is endTime minus startTime in the stored time unit: startTime 1000 and
            // endTime 61000 pass 60000 to the formatter.
            String duTime = TimeUtil_Module.long2d_h_min_s(reportInfo.endTime - reportInfo.startTime);
            // A null mRecordParam throws here, before any row gets its value.
            String intTime = TimeUtil_Module.long2d_h_min_s(reportInfo.mRecordParam.mInterval);

            setRecTimeStr(sTime, eTime, duTime, intTime);

            mItem_WMode.setTxt_value(mdName);
            mItem_createTime.setTxt_value(createTime);
            setRefType(reportInfo.mMeasureParam.refName);

            mRepAlarmInfo.setData(reportInfo);
            // Rows are only hidden here; a report with isExport false does not restore rows that
            // were hidden earlier.
            if (reportInfo.isExport)
            {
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

    /**
     * Fills the four recording-time rows in the same order they sit in the left column.
     */
    private void setRecTimeStr(String sTime, String eTime, String duTime, String intervalTime) {
        mItem_startTime.setTxt_value(sTime);
        mItem_endTime.setTxt_value(eTime);
        mItem_duraTime.setTxt_value(duTime);
        mItem_intervalTime.setTxt_value(intervalTime);
    }

    private void setRefType(String refType) {
        mItem_refType.setTxt_value(refType);
    }
}
