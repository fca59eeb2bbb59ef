/*
 * Fills a report panel for wind readings and, unlike the light and sound panels, labels two data
 * channels. The constructor applies localized labels at once. setData stores a report bean and
 * then refreshes each section in a fixed order, from title and company through device, data,
 * chart, comment and comment photos.
 */
package com.mitezo.ienv.mini.report;

import android.app.Activity;
import android.content.Context;

import com.mitezo.ienv.mini.bean.ReportBean_Mini;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;

public class ReportPanel_Wind extends ReportPanel_Base {

	public ReportPanel_Wind(Context context, Activity activity) {
		super(context, activity);
		updateTheme();
	}

	@Override
	public void setData(ReportBean_Mini mReportBean_Mini) {
		// Must precede the update calls, which read the stored bean instead of taking it as a
		// parameter.
		this.mReportBean_Mini = mReportBean_Mini;
		updateTitlePart();
		updateCompanyPart();
		updateDevicePart();
		updateDataPart();
		updateChart();
		updateComment();
		updateCommentPhoto();
	}

	@Override
	public boolean updateTheme() {
		super.updateTheme();
		// Looked up on each call, so every label below uses the same language for this pass.
		int lanType = ModuleConfig.get_langType(mContext);
		txt_userNameLab.setText(LangUtil_Mini.getInstance().getWordStrByType(
				mContext, lanType, LangKey.Rep_user));

		mReport_DeviceInfo.txt_deviceNameLab.setText(LangUtil_Mini.getInstance()
				.getWordStrByType(mContext, lanType, LangKey.Rep_deviceName));
		mReport_DeviceInfo.txt_alarmLab.setText(LangUtil_Mini.getInstance()
				.getWordStrByType(mContext, lanType, LangKey.Rep_alarm));
		mReport_DeviceInfo.txt_headLab.setText(LangUtil_Mini.getInstance()
				.getWordStrByType(mContext, lanType, LangKey.Rep_deviceInfo));

		String rep_measureData = LangUtil_Mini.getInstance()
				.getWordStrByType(mContext, lanType, LangKey.Rep_measureData);
		String rep_startTime = LangUtil_Mini.getInstance().getWordStrByType(
				mContext, lanType, LangKey.Rep_startTime);
		String rep_endTime = LangUtil_Mini.getInstance().getWordStrByType(
				mContext, lanType, LangKey.Rep_endTime);
		String rep_interval = LangUtil_Mini.getInstance().getWordStrByType(
				mContext, lanType, LangKey.Rep_frequency);
		String rep_count = LangUtil_Mini.getInstance().getWordStrByType(
				mContext, lanType, LangKey.Rep_count);
		String data1 = LangUtil_Mini.getInstance().getWordStrByType(mContext,
				lanType, LangKey.Record_listLab_wind);
		String data2 = LangUtil_Mini.getInstance().getWordStrByType(mContext,
				lanType, LangKey.Record_listLab_hot);
		// Both channel labels are non-empty, so setLabText leaves the second data row's visibility
		// as it is.
		mReport_MeasureInfo.setLabText(rep_measureData, rep_startTime,
				rep_endTime, rep_interval, rep_count, data1, data2);
		return true;
	}

}
