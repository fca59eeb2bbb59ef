/*
 * Report activity for temperature-difference mode. It supplies the TDiff report panel and the data
 * page view, and sets each recorded row's alarm status from the two temperatures.
 */
package com.mitezo.ut336e.report_tdiff;

import android.app.Activity;
import android.content.Context;

import com.mitezo.ut336e.bean.PageDataBean;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.report.BaseReportActy;
import com.mitezo.ut336e.report.BaseReportPanel;
import com.mitezo.ut336e.widget.BaseDataPageView;
import com.mitezo.ut336e.widget.DataPageViewTDiff;

public class ReportActy_TDiff extends BaseReportActy {

    @Override
    public BaseReportPanel createReportPanel(Context context, Activity activity) {
	    return new ReportPanel_TDiff(context, activity);
    }

    @Override
    public void setPageDataBean(RecordBean mBean, PageDataBean mDataBean) {
        // The status is 2 only when |T2−T1| strictly exceeds the limit, both effect flags are 0
        // and warning mode is on; otherwise it is 0. For example, with a limit of 3, T1 20.0 and
        // T2 23.5 give 3.5, which yields 2, while T2 23.0 gives exactly 3, which yields 0.
        float tabDiffValue = mReportInfo.mMeasureParam.alarm_max_TDiff;
        float tempDiffValue = Math.abs(mBean.T2-mBean.T1);
        boolean isAlarm = tempDiffValue>tabDiffValue;
        boolean isComValid = mBean.effectT1==0&&mBean.effectT2==0;
        isAlarm = isAlarm&&isComValid&&mReportInfo.mMeasureParam.isWarmMode_TDiff;
        mDataBean.alarmStatus = isAlarm?2:0;
    }

    @Override
    public BaseDataPageView createDataPageView(Context context) {
        return new DataPageViewTDiff(context);
    }
}
