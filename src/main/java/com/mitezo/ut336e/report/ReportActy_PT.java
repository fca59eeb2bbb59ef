/*
 * Supplies the PT variant of the report preview screen. It gives the shared base screen a
 * ReportPanel_PT for the report body and a DataPageViewPT for the data pages. For each record it
 * also marks which of four readings fall outside their configured alarm limits, but only when warm
 * mode is on.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;

import com.mitezo.ut336e.bean.PageDataBean;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.widget.BaseDataPageView;
import com.mitezo.ut336e.widget.DataPageViewPT;

/**
 * @Description: 报告预览界面
 */
public class ReportActy_PT extends BaseReportActy {


    @Override
    public BaseReportPanel createReportPanel(Context mContext, Activity mActivity) {
        return new ReportPanel_PT(mContext, mActivity);
    }

    /**
     * Flags a reading by setting its alarm field to 2; fields whose reading is inside the limits
     * are left as they were. The limit checks are strict, so with alarm_max 10 a pressure of
     * exactly 10 is not flagged but 10.1 is.
     */
    @Override
    public void setPageDataBean(RecordBean bean, PageDataBean pageDataBean) {
        // When warm mode is off, nothing is flagged at all, whatever the values are.
        if (!mReportInfo.mMeasureParam.isWarmMode) return;
        if (bean.pressureLp > mReportInfo.mMeasureParam.param_press_L.alarm_max || bean.pressureLp < mReportInfo.mMeasureParam.param_press_L.alarm_min) {
            pageDataBean.alarmLp = 2;
        }
        if (bean.pressureHp > mReportInfo.mMeasureParam.param_press_H.alarm_max || bean.pressureHp < mReportInfo.mMeasureParam.param_press_H.alarm_min) {
            pageDataBean.alarmHp = 2;
        }
        // T1 and T2 are only range-checked when their own effect flag is 0.
        if (bean.effectT1 == 0 && (bean.T1 > mReportInfo.mMeasureParam.param_hot_L.alarm_max || bean.T1 < mReportInfo.mMeasureParam.param_hot_L.alarm_min)) {
            pageDataBean.alarmT1 = 2;
        }
        if (bean.effectT2 == 0 && (bean.T2 > mReportInfo.mMeasureParam.param_hot_H.alarm_max || bean.T2 < mReportInfo.mMeasureParam.param_hot_H.alarm_min)) {
            pageDataBean.alarmT2 = 2;
        }
    }




    @Override
    public BaseDataPageView createDataPageView(Context context) {
        return  new DataPageViewPT(context);
    }



}
