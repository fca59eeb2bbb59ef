/*
 * Configures the base report activity for leak tests by supplying the leak report panel and data
 * page view and setting each record's alarm status from its pressure change against the configured
 * leak limit.
 */
package com.mitezo.ut336e.report_leak;

import android.app.Activity;
import android.content.Context;

import com.mitezo.ut336e.bean.PageDataBean;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.report.BaseReportActy;
import com.mitezo.ut336e.report.BaseReportPanel;
import com.mitezo.ut336e.widget.BaseDataPageView;
import com.mitezo.ut336e.widget.DataPageViewLeak;

public class ReportActy_Leak extends BaseReportActy {

    @Override
    public BaseReportPanel createReportPanel(Context context, Activity activity) {
        return new ReportPanel_Leak(context, activity);
    }

    @Override
    public void setPageDataBean(RecordBean recordBean, PageDataBean pageDataBean) {
        // The leak is the absolute change of pressureHp from the record's startPress, so rises and
        // drops count alike. For example, with start 100.0 and current 98.5 the leak is 1.5; with
        // alarm_max_Leak 1.0 and isWarmMode_Leak true the status becomes 2. A leak exactly equal
        // to the limit gives 0 because the comparison is strict.
        float maxLeakValue = mReportInfo.mMeasureParam.alarm_max_Leak;
        float startValue = recordBean.startPress;
        float leakValue = Math.abs(recordBean.pressureHp - startValue);
        if (leakValue > maxLeakValue && mReportInfo.mMeasureParam.isWarmMode_Leak) {
            pageDataBean.alarmStatus = 2;
        } else {
            pageDataBean.alarmStatus = 0;
        }
    }

    @Override
    public BaseDataPageView createDataPageView(Context context) {
        return new DataPageViewLeak(context);
    }
}
