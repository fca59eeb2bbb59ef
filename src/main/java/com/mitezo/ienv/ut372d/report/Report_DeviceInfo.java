/*
 * Shows the device section of a report: device name and two pairs of upper and lower alarm limits.
 * initView binds the TextViews from an inflated layout, and setData copies the matching strings
 * from a ReportBean.DevicePart into them. Its own updateTheme does nothing;
 * ReportPanel.updateTheme sets the header and label texts through the package-visible fields.
 */
package com.mitezo.ienv.ut372d.report;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut372d.R;
import com.mitezo.ienv.ut372d.bean.ReportBean;

/**
 * 报表的设备信息部分 <br/>
 * 包括：名称、报警上下限 <br/>
 *
 */
public class Report_DeviceInfo extends BaseWidget {
	/**
	 * Package-visible so ReportPanel can set txt_headLab directly.
	 */
	TextView txt_headLab,txt_deviceName,txt_alarm_max_1,txt_alarm_min_1,
	txt_alarm_max_2,txt_alarm_min_2;
	
	/**
	 * Label views, texted only by ReportPanel.updateTheme.
	 */
	TextView txt_deviceNameLab ,txt_alarmLab;
	
	public Report_DeviceInfo(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	protected View initView() {
		View root = LayoutInflater.from(mContext).inflate(R.layout._372d_report_deviceinfo, null);
		txt_headLab = (TextView)root.findViewById(R.id.txt_headLab);
		
		txt_deviceNameLab = (TextView)root.findViewById(R.id.txt_deviceNameLab);
		txt_deviceName = (TextView)root.findViewById(R.id.txt_deviceName);
		txt_alarmLab = (TextView)root.findViewById(R.id.txt_alarmLab);
		txt_alarm_max_1 = (TextView)root.findViewById(R.id.txt_alarm_max_1);
		txt_alarm_min_1 = (TextView)root.findViewById(R.id.txt_alarm_min_1);
		txt_alarm_max_2 = (TextView)root.findViewById(R.id.txt_alarm_max_2);
		txt_alarm_min_2 = (TextView)root.findViewById(R.id.txt_alarm_min_2);
		
		
		return root;
	}


	/**
	 * 设置设备信息显示内容
	 * @param devicePart
	 */
	public void setData(ReportBean.DevicePart devicePart){
		// One try covers all three steps; a null devicePart is caught here, and every field keeps
		// its previous text.
		try {
			setTxt_deviceName(devicePart.txt_deviceName);
			setAlarmValue_1(devicePart.txt_alarm_max_1, devicePart.txt_alarm_min_1);
			setAlarmValue_2(devicePart.txt_alarm_max_2, devicePart.txt_alarm_min_2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 设置设备名称
	 * 
	 * @param str
	 */
	private void setTxt_deviceName(String str) {
		// String concatenation turns a null name into the text "null" instead of clearing the
		// view.
		txt_deviceName.setText("" + str);
	}

	
	/**
	 * 设置上下限
	 * @param max
	 * @param min
	 */
	private void setAlarmValue_1(String max, String min) {
		// First limit pair, written to the views ending in _1; setAlarmValue_2 does the same for
		// _2.
		txt_alarm_max_1.setText(max);
		txt_alarm_min_1.setText(min);
	}
	private void setAlarmValue_2(String max, String min) {
		txt_alarm_max_2.setText(max);
		txt_alarm_min_2.setText(min);
	}
	
	
	@Override
	protected boolean updateTheme() {
		// Labels are set by ReportPanel, so this returns false without changing anything.
		return false;
	}


}
