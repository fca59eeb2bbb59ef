/*
 * Two-series browser, labelled with the humidity and hot keys: it fixes the device type,
 * configures the graph and table header for both series, and attaches a ReportPanel_Humidity
 * before any data arrives. When setDatas receives a non-empty list, it refreshes the shared views,
 * shows the alarm limits and recording interval from the folder's info JSON, shows the time span,
 * and displays max, min and average for both series, computed on a worker thread. It then starts
 * report generation with no listener. Label texts come from LangUtil_Mini for the configured
 * language and are set again by updateTheme.
 */
package com.mitezo.ienv.mini.folder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.ienv.mini.bean.BaseMsg;
import com.mitezo.ienv.mini.bean.RecordBean;
import com.mitezo.ienv.mini.bean.ReportInfo;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Humidity;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.home.CountThread;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;
import com.mitezo.ienv.mini.report.ReportPanel_Humidity;

import java.util.LinkedList;

/**********************************************************************************
 * 
 * ClassName:	RecordBrowser_Humidity
 * Description: 	温湿度浏览
 *
 **********************************************************************************/
public class RecordBrowser_Humidity  extends RecordBrowser_Base {

	/**
	 * Table header strings in header order; only exel_lab_2 and exel_lab_3 are read back, as
	 * titles for the two summary rows.
	 */
	String exel_lab_1,exel_lab_2,exel_lab_3,exel_lab_4;
	
public RecordBrowser_Humidity(Context context, Activity activity) {
		super(context, activity);
		// Assigned before showMode_humity, which passes it to the table panel; initReportPanel
		// must also run here because the base report code dereferences mReportPanel.
		deviceType=DeviceType.DEV_TYPE_UT333;
		showMode_humity();
		
		initReportPanel(true);
		updateTheme();
	}


	@Override
	public boolean updateTheme() {
		// Sets every static label from the language table and returns true; an exception leaves
		// the remaining labels unchanged and returns false. It also overwrites the lab_type texts
		// that showMode_humity set.
		try {
			int language_type = ModuleConfig.get_langType(mContext);
			//label 0 
			txt_labDeviceName.setText(LangUtil_Mini.getInstance()
					.getWordStrByType(mContext, language_type, LangKey.Browser_deviceName));
			txt_labBeginTime.setText(LangUtil_Mini.getInstance().getWordStrByType(mContext, language_type,
					LangKey.Browser_beginTime));
			txt_labEndTime.setText(LangUtil_Mini.getInstance()
					.getWordStrByType(mContext, language_type,LangKey.Browser_endTime));
			txt_labFrequency.setText(LangUtil_Mini.getInstance().getWordStrByType(mContext, language_type,
				LangKey.Browser_frequency));
			txt_labCount.setText(LangUtil_Mini.getInstance().getWordStrByType(mContext, language_type,
					LangKey.Browser_count));
			txt_alarmLab.setText(LangUtil_Mini.getInstance()
					.getWordStrByType(mContext, language_type, LangKey.Browser_alarm));

			String lab_1 = LangUtil_Mini.getInstance().getWordStrByType(mContext, language_type,
					LangKey.Record_listLab_humity);
			String lab_2 = LangUtil_Mini.getInstance().getWordStrByType(mContext, language_type,
					LangKey.Record_listLab_hot);
			lab_type_1.setText(lab_1);
			lab_type_2.setText(lab_2);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void setDatas(LinkedList<RecordBean> datas) {
			// A null or empty list is ignored and the previous datas kept, which also keeps
			// showRecordTime and the last-element read in doCountThread away from an empty list.
			if (datas == null || datas.size() == 0) {
				return;
			}
			this.datas = datas;
				// Order matters: notifyDataSetChanged_Com blanks the frequency text and
				// showAlarmInfo fills it in afterwards.
				notifyDataSetChanged_Com();
				showAlarmInfo();
				showRecordTime();
				doCountThread();	
			
			//生成报告,并保存,获取文件路径
				updateReportPanel(null);
}
	
private void showAlarmInfo(){
	try {
			Gson gson=new Gson();
			
			// mFolderObj.info holds ReportInfo JSON whose mMeasureParamString is itself a second
			// JSON document for MeasureParam_Humidity; a null mFolderObj or a malformed string
			// ends in the catch with the earlier texts left as they were.
			ReportInfo mReportInfo=gson.fromJson(mFolderObj.info, ReportInfo.class);
			if (mReportInfo!=null) {
				txt_frequency.setText(""+mReportInfo.mRecordParam.mIntervalName);
				
				MeasureParam_Humidity mMeasureParam = gson.fromJson(mReportInfo.mMeasureParamString, MeasureParam_Humidity.class);
				
				// All three alarm areas are hidden first, so a record with no stored parameters or
				// no alarm mode enabled shows none of them.
				lay_alarm.setVisibility(View.GONE);
				lay_alarm_1.setVisibility(View.GONE);
				lay_alarm_2.setVisibility(View.GONE);
				
				int language_type = ModuleConfig.get_langType(mContext);
				String lab_1= LangUtil_Mini.getInstance().getWordStrByType(mContext, language_type, LangKey.Record_listLab_humity);
				String lab_2= LangUtil_Mini.getInstance().getWordStrByType(mContext, language_type, LangKey.Record_listLab_hot);	
				String alarm_1= LangUtil_Mini.getInstance().getWordStrByType(mContext, language_type,LangKey.SetAlarm_max);
				String alarm_2 = LangUtil_Mini.getInstance().getWordStrByType(mContext, language_type,
						LangKey.SetAlarm_min);
				if (mMeasureParam != null) {
					
					txt_alarm_max_1.setText( alarm_1+":" + mMeasureParam.value_max_hum+mMeasureParam.humUnitName);
					txt_alarm_min_1.setText(alarm_2+ ":" + mMeasureParam.value_min_hum+mMeasureParam.humUnitName);
					txt_alarm_max_2.setText( alarm_1+":" + mMeasureParam.hotValue_max+mMeasureParam.hotUnitName);
					txt_alarm_min_2.setText(alarm_2+ ":" + mMeasureParam.hotValue_min+mMeasureParam.hotUnitName);
					// The outer area shows if either alarm mode is on, and each row follows its
					// own flag: humidity on and hot off shows lay_alarm and lay_alarm_1 while
					// lay_alarm_2 stays gone.
					if (mMeasureParam.isWarmMode_humidity ||mMeasureParam.isWarmMode_hot) {
						lay_alarm.setVisibility(View.VISIBLE);
					}
					if (mMeasureParam.isWarmMode_humidity) {
						lay_alarm_1.setVisibility(View.VISIBLE);
					}

					if (mMeasureParam.isWarmMode_hot) {
						lay_alarm_2.setVisibility(View.VISIBLE);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
}

	/********************************************************************
	 * 
	 * @Title: doCountThread
	 * @Description: 数据计算
	 *
	 ******************************************************************/
	private void doCountThread() {
		// CountThread.run is called directly, so the statistics are computed on this worker thread
		// itself; the texts are then posted to the UI thread.
		new Thread(new Runnable() {

			public void run() {
				final CountThread countThread = new CountThread(datas);
				countThread.run();
				getRoot().post(new Runnable() {
					
					@Override
					public void run() {
						int language_type = ModuleConfig.get_langType(mContext);
						String unit_max = LangUtil_Mini.getInstance()
								.getWordStrByType(mContext,  language_type, LangKey.Record_Tag_Max);
						String unit_min = LangUtil_Mini.getInstance()
								.getWordStrByType(mContext,  language_type, LangKey.Record_Tag_Min);
						String unit_avg = LangUtil_Mini.getInstance()
								.getWordStrByType(mContext,  language_type, LangKey.Record_Tag_Avg);
						
						//最后一笔记录
						RecordBean recordBean_last=datas.get(datas.size()-1);	
						
						String unit_humity=BaseMsg.Unit
								.getValueByKey(50);
						String unit_hot=BaseMsg.Unit
								.getValueByKey(48);
						
						// y statistics fill row 1, titled with the humidity key, and z statistics
						// fill row 2, titled with the hot key; %.2f rounds to two decimals, so
						// 45.678 shows as 45.68.
						txt_max_1.setText("MAX:"+ String.format("%.2f", countThread.max_y));
						txt_min_1.setText("MIN:"+ String.format("%.2f", countThread.min_y));
						txt_avg_1.setText("AVG:"+ String.format("%.2f", countThread.avg_y));
						
						txt_max_2.setText("MAX:"+ String.format("%.2f", countThread.max_z));
						txt_min_2.setText("MIN:"+ String.format("%.2f", countThread.min_z));
						txt_avg_2.setText("AVG:"+ String.format("%.2f", countThread.avg_z));
						
					}
				});
			}
		}).start();

	}
	/**************************************************************************
	 * 
	 * @Title: showMode_humity
	 * @Description: 温湿度显示
	 **************************************************************************/
	private void showMode_humity() {
		// Graph limits come from the current module settings, while showAlarmInfo shows the limits
		// stored with the folder, so the two can differ for an older record.
		MeasureParam_Humidity  mMeasureParam = ModuleConfig.get_MeasureParam_Humidity(mContext);		

		double temperatureWarm = mMeasureParam.value_max_hum;
		double LowtemperatureWarm = mMeasureParam.value_min_hum;
		int humidityUnitId =mMeasureParam.humUnitId;
		
		if (mGraphPanel != null) {
			mGraphPanel.setHaxZ(true);
			mGraphPanel.setUnits(50, 48, 0);
			// setWarm receives the humidity max and min limits together with the humidity unit id.
			mGraphPanel.setWarm(temperatureWarm, LowtemperatureWarm, humidityUnitId);
			}
		
		if (mTablePanel!=null) {
			mTablePanel.setDeviceType(deviceType);
			
		int language_type = ModuleConfig.get_langType(mContext);
		String lab_num= LangUtil_Mini.getInstance().getWordStrByType(mContext, language_type, LangKey.Record_listLab_num);		
		String lab_time= LangUtil_Mini.getInstance().getWordStrByType(mContext, language_type, LangKey.Record_listLab_time);
		String lab_1= LangUtil_Mini.getInstance().getWordStrByType(mContext, language_type, LangKey.Record_listLab_humity);		
		String lab_2= LangUtil_Mini.getInstance().getWordStrByType(mContext, language_type, LangKey.Record_listLab_hot);
		
		// The same four strings become the table header, in the order number, humidity, hot, time.
		exel_lab_1=lab_num;exel_lab_2=lab_1;exel_lab_3=lab_2;exel_lab_4=lab_time;
		
		//列表头		
		mTablePanel.setTxtLabel(4, lab_num,lab_1,lab_2,lab_time);
		}
		
		// Summary row titles reuse the header labels, and updateTheme later sets them again from
		// the same language keys.
		lab_type_1.setText(exel_lab_2);
		lab_type_2.setText(exel_lab_3);
	}
	
	private void initReportPanel(boolean isShow){
		// The panel is created once; with isShow true it is added to lay_report_hide only when
		// checkVissiable reports false, and with false it is detached. Its texts are refreshed on
		// every call.
		if (mReportPanel==null) {
			mReportPanel=new ReportPanel_Humidity(mContext, mActivity);
		}
		if (isShow) {
			if (!LayoutUtil.checkVissiable(mReportPanel.getRoot())) {
				lay_report_hide.addView(mReportPanel.getRoot(), -1, -1);
			}
		}else{
			LayoutUtil.removeView(mReportPanel.getRoot());
		}
		mReportPanel.updateTheme();
	}
}
