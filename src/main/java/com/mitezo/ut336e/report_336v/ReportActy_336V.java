/*
 * Supplies the 336V variant of the report preview screen. It provides a ReportPanel_336V and a
 * DataPageView336V to the base screen, adds nothing to the per-record page data, and sets a page
 * size of 30 when created.
 */
package com.mitezo.ut336e.report_336v;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.mitezo.ut336e.bean.PageDataBean;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.report.BaseReportActy;
import com.mitezo.ut336e.report.BaseReportPanel;
import com.mitezo.ut336e.widget.BaseDataPageView;
import com.mitezo.ut336e.widget.DataPageView336V;

/**
 * @Description: 报告预览界面
 */
public class ReportActy_336V extends BaseReportActy {


    @Override
    public BaseReportPanel createReportPanel(Context mContext, Activity mActivity) {
        return new ReportPanel_336V(mContext, mActivity);
    }



    /**
     * Leaves pageDataBean untouched, so no alarm flags are ever set for 336V records.
     */
    @Override
    public void setPageDataBean(RecordBean bean, PageDataBean pageDataBean) {
        //拓展字段
    }

    @Override
    public BaseDataPageView createDataPageView(Context context) {
        return  new DataPageView336V(context);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes a page size of 30 to the base class, and only after super.onCreate has finished
        // its own setup.
        setPageSize(30);
    }
}
