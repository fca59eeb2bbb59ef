/*
 * Shows one recorded sound-measurement folder, following the same flow as the light browser. The
 * differences are unit key 61, the sound alarm limits and flag, the Record_listLab_sound caption,
 * and a ReportPanel_Sound. The constructor configures the graph and table, attaches the report
 * panel and localizes the captions. setDatas then refreshes the list, the alarm box, the record
 * time and the report panel, and starts a worker that posts max/min/avg values to the UI thread.
 * Unlike the light browser, setDatas and the posted UI update catch no exceptions, so a failure
 * there propagates to the caller or the UI thread.
 */
package com.mitezo.ienv.mini.folder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.ienv.mini.bean.BaseMsg;
import com.mitezo.ienv.mini.bean.RecordBean;
import com.mitezo.ienv.mini.bean.ReportInfo;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Sound;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.home.CountThread;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;
import com.mitezo.ienv.mini.report.ReportPanel_Sound;

import java.util.LinkedList;

/**
 * 噪声类型数据 View
 * 
 */
public class RecordBrowser_Sound extends RecordBrowser_Base {
	/**
	 * Column captions set by showMode_sound. exel_lab_2, the sound caption, is also written to
	 * lab_type_1.
	 */
	String exel_lab_1;
	String exel_lab_2;
	String exel_lab_3;
	String exel_lab_4;

	public RecordBrowser_Sound(Context mContext, Activity mActivity) {
		super(mContext, mActivity);

		// This must precede showMode_sound, which passes deviceType to the table panel.
		deviceType = DeviceType.DEV_TYPE_UT353;

		showMode_sound();

		initReportPanel(true);

		updateTheme();
	}

	@Override
	public boolean updateTheme() {
		// Any exception during the lookups or setText calls makes this return false, and labels
		// set before the failure keep their new text.
		try {

			int langType = ModuleConfig.get_langType(mContext);
			String wordStrByType_deviceNmae = LangUtil_Mini.getInstance()
					.getWordStrByType(mContext, langType, LangKey.Browser_deviceName);
			String wordStrByType_beginTime = LangUtil_Mini.getInstance()
					.getWordStrByType(mContext, langType, LangKey.Browser_beginTime);

			String wordStrByType_endTime = LangUtil_Mini.getInstance()
					.getWordStrByType(mContext, langType, LangKey.Browser_endTime);
			
			
			String wordStrByType_interval = LangUtil_Mini.getInstance()
					.getWordStrByType(mContext, langType, LangKey.Browser_frequency);

			
			String wordStrByType_Count = LangUtil_Mini.getInstance()
					.getWordStrByType(mContext, langType, LangKey.Browser_count);

			String wordStrByType_alarm = LangUtil_Mini.getInstance()
					.getWordStrByType(mContext, langType, LangKey.Browser_alarm);

			String wordStrByType_hot = LangUtil_Mini.getInstance()
					.getWordStrByType(mContext, langType, LangKey.Record_listLab_hot);
			
			String wordStrByType_hot_light = LangUtil_Mini.getInstance()
					.getWordStrByType(mContext, langType, LangKey.Record_listLab_sound);
			
			txt_labDeviceName.setText(wordStrByType_deviceNmae);
			txt_labBeginTime.setText(wordStrByType_beginTime);

			txt_labEndTime.setText(wordStrByType_endTime);

			txt_labFrequency.setText(wordStrByType_interval);

			txt_labCount.setText(wordStrByType_Count);

			txt_alarmLab.setText(wordStrByType_alarm);

			// The type label gets the Record_listLab_sound caption, the same text showMode_sound
			// placed there earlier.
			lab_type_1.setText(wordStrByType_hot_light);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void setDatas(LinkedList<RecordBean> datas) {
		// A null or empty list returns early and keeps whatever data was already shown.
		if (datas == null || datas.size() == 0) {
			return;
		}

		// The field must be set before the refresh calls, since they and the background count read
		// this.datas.
		this.datas = datas;

		notifyDataSetChanged_Com();

		showAlarmInfo();

		showRecordTime();

		doCountThread();

		updateReportPanel(null);
	}

	/**
	 * 显示 报警信息
	 */
	private void showAlarmInfo() {
		try {

			Gson gson = new Gson();
			// The folder's info JSON gives the record interval and a nested measure-parameter
			// string. A null parse result skips the whole alarm update.
			ReportInfo mReportInfo = gson.fromJson(mFolderObj.info, ReportInfo.class);

			if (mReportInfo == null) {
				return;
			}

			txt_frequency.setText("" + mReportInfo.mRecordParam.mIntervalName);

			String measureParamString = mReportInfo.mMeasureParamString;
			// The nested string is parsed as MeasureParam_Sound to get the limits, the unit name
			// and the alarm flag.
			MeasureParam_Sound mMeasureParam_Sound = gson.fromJson(measureParamString, MeasureParam_Sound.class);

			// 隐藏
			lay_alarm.setVisibility(View.GONE);
			lay_alarm_1.setVisibility(View.GONE);
			lay_alarm_2.setVisibility(View.GONE);

			{
				int langType = ModuleConfig.get_langType(mContext);
				String wordStrByType_max = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType,
						LangKey.SetAlarm_max);
				String wordStrByType_min = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType,
						LangKey.SetAlarm_min);

				// The label and value are separated by a space here. For example, "Max", 85.0 and
				// unit "U" produce "Max 85.0U".
				txt_alarm_max_1.setText(wordStrByType_max + " " + mMeasureParam_Sound.value_max + mMeasureParam_Sound.unitName);
				txt_alarm_min_1.setText(wordStrByType_min + " " + mMeasureParam_Sound.value_min + mMeasureParam_Sound.unitName);
			}

			// Both the container and the first row become visible only when the saved sound alarm
			// flag is true.
			if (mMeasureParam_Sound.isWarmMode_sound) {
				lay_alarm.setVisibility(View.VISIBLE);
			}

			if (mMeasureParam_Sound.isWarmMode_sound) {
				lay_alarm_1.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void doCountThread() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				CountThread mCountThread = new CountThread(datas);
				// run() is invoked directly, so the computation finishes on this worker thread
				// before its results are read.
				mCountThread.run();

				// The results are applied on the UI thread through View.post. An exception in this
				// Runnable is not caught.
				getRoot().post(new Runnable() {

					@Override
					public void run() {
						int langType = ModuleConfig.get_langType(mContext);

						String wordStrByType_record_Tag_Max = LangUtil_Mini.getInstance()
								.getWordStrByType(mContext, langType, LangKey.Record_Tag_Max);

						String wordStrByType_record_Tag_Min = LangUtil_Mini.getInstance()
								.getWordStrByType(mContext, langType, LangKey.Record_Tag_Min);

						String wordStrByType_record_Tag_Avg = LangUtil_Mini.getInstance()
								.getWordStrByType(mContext, langType, LangKey.Record_Tag_Avg);

						RecordBean rb = datas.get(datas.size() - 1);

						String ValueByKey = BaseMsg.Unit.getValueByKey(61);

						// Each value is formatted to two decimals in the default locale, for
						// example 72.456 becomes "MAX:72.46".
						txt_max_1.setText("MAX:" + String.format("%.2f", mCountThread.max_y));
						txt_min_1.setText("MIN:" + String.format("%.2f", mCountThread.min_y));
						txt_avg_1.setText("AVG:" + String.format("%.2f", mCountThread.avg_y));

					}
				});

			}
		}).start();

	}

	private void showMode_sound() {

		// The saved sound settings, not the folder's own parameters, set the graph's alarm lines.
		MeasureParam_Sound mMeasureParam_Sound = ModuleConfig.get_MeasureParam_Sound(mContext);
		double max = mMeasureParam_Sound.value_max;
		double min = mMeasureParam_Sound.value_min;
		int unitId = mMeasureParam_Sound.unitId;
		
		if (mGraphPanel != null) {
			mGraphPanel.setHaxZ(false);

			// Unit key 61 is used for the sound graph, and the two remaining unit slots are 0.
			mGraphPanel.setUnits(61, 0, 0);
			mGraphPanel.setWarm(max, min, unitId);

		}

		if (mTablePanel != null) {
			mTablePanel.setDeviceType(deviceType);

			int langType = ModuleConfig.get_langType(mContext);
			String wordStrByType_num = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType,
					LangKey.Record_listLab_num);
			String wordStrByType_time = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType,
					LangKey.Record_listLab_time);
			String wordStrByType_record_light = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType,
					LangKey.Record_listLab_sound);
			String wordStrByType_hot = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType,
					LangKey.Record_listLab_hot);

			exel_lab_1 = wordStrByType_num;
			exel_lab_2 = wordStrByType_record_light;
			exel_lab_3 = wordStrByType_time;
			exel_lab_4 = "";

			// The table gets three columns: number, sound value and time. The fourth caption is
			// empty.
			mTablePanel.setTxtLabel(3, wordStrByType_num, wordStrByType_record_light, wordStrByType_time, "");
		}

		// The second keyword/value row is hidden because sound records show a single value.
		lay_keyword_value_2.setVisibility(View.GONE);
		lab_type_1.setText(exel_lab_2);
	}

	private void initReportPanel(boolean isEdit) {
		// The panel is built only on the first call and reused afterwards.
		if (mReportPanel == null) {
			mReportPanel = new ReportPanel_Sound(mContext, mActivity);
		}

		if (isEdit) {
			// The root is added with MATCH_PARENT size only when LayoutUtil.checkVissiable returns
			// false for it. The non-edit branch removes the root instead.
			if (!LayoutUtil.checkVissiable(mReportPanel.getRoot())) {
				lay_report_hide.addView(mReportPanel.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
		} else {
			LayoutUtil.removeView(mReportPanel.getRoot());
		}

		// The panel's captions are refreshed whether it was attached or removed.
		mReportPanel.updateTheme();
	}
}
