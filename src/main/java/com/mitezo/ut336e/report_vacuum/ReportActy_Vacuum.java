/*
 * Vacuum-specific report screen that plugs a ReportPanel_Vacuum and a DataPageViewVacuum into the
 * base report activity through its factory methods.
 */
package com.mitezo.ut336e.report_vacuum;

import android.app.Activity;
import android.content.Context;

import com.mitezo.ut336e.bean.PageDataBean;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.report.BaseReportActy;
import com.mitezo.ut336e.report.BaseReportPanel;
import com.mitezo.ut336e.widget.BaseDataPageView;
import com.mitezo.ut336e.widget.DataPageViewVacuum;

public class ReportActy_Vacuum extends BaseReportActy
{
	@Override
	public BaseReportPanel createReportPanel(Context context, Activity activity)
	{
		return new ReportPanel_Vacuum(context, activity);
	}

	@Override
	public BaseDataPageView createDataPageView(Context context) {
		return new DataPageViewVacuum(context);
	}

	/**
	 * Leaves both beans as they are; no per-page fields are filled from the record.
	 */
	@Override
	public void setPageDataBean(RecordBean recordBean, PageDataBean pageDataBean)
	{

	}
}
