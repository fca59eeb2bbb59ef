/*
 * Shows the device section of a report: a heading, the device name and two pairs of alarm limits.
 * initView inflates the layout and binds each text view. setData then copies values from a device
 * part into those views. The labels are not set here; the owning panel writes them directly into
 * txt_headLab, txt_deviceNameLab and txt_alarmLab.
 */
package com.mitezo.ienv.mini.report;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.mini.R;
import com.mitezo.ienv.mini.bean.ReportBean_Mini;

/**
 * 报表设备部分
 * 
 */
public class Report_DeviceInfo extends BaseWidget {
	// 标题
	TextView txt_headLab;
	// 设备名称
	TextView txt_deviceNameLab;
	/**
	 * All of these views stay null until initView has inflated the layout.
	 */
	TextView txt_deviceName;
	TextView txt_alarmLab;
	TextView txt_alarm_max_1;
	TextView txt_alarm_min_1;
	TextView txt_alarm_max_2;
	TextView txt_alarm_min_2;

	public Report_DeviceInfo(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	protected View initView() {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.min_report_deviceinfo, null);
		txt_headLab = (TextView) v.findViewById(R.id.txt_headLab);
		txt_deviceNameLab = (TextView) v.findViewById(R.id.txt_deviceNameLab);
		txt_deviceName = (TextView) v.findViewById(R.id.txt_deviceName);
		txt_alarmLab = (TextView) v.findViewById(R.id.txt_alarmLab);
		txt_alarm_max_1 = (TextView) v.findViewById(R.id.txt_alarm_max_1);
		txt_alarm_min_1 = (TextView) v.findViewById(R.id.txt_alarm_min_1);
		txt_alarm_max_2 = (TextView) v.findViewById(R.id.txt_alarm_max_2);
		txt_alarm_min_2 = (TextView) v.findViewById(R.id.txt_alarm_min_2);
		return v;
	}

	public void setData(ReportBean_Mini.DevicePart part) {
		// A null part throws on its first field access; the exception is caught and printed, and
		// the views keep their earlier text.
		try {
			setTxt_deviceName(part.txt_deviceName);
			setAlarmValue_1(part.txt_alarm_max_1, part.txt_alarm_min_1);
			setAlarmValue_2(part.txt_alarm_max_2, part.txt_alarm_min_2);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 设置 设备名称
	 * 
	 * @param deviceName
	 *            设备名称
	 */
	private void setTxt_deviceName(String deviceName) {
		// String concatenation turns a null name into the text "null", whereas the alarm setters
		// pass values straight through to setText.
		txt_deviceName.setText("" + deviceName);
	}

	/**
	 * 设置 报警值1
	 * 
	 * @param max
	 *            上限
	 * @param min
	 *            下限
	 */
	private void setAlarmValue_1(String max, String min) {
		txt_alarm_max_1.setText(max);
		txt_alarm_min_1.setText(min);
	}

	/**
	 * 设置 报警值2
	 * 
	 * @param max
	 *            上限
	 * @param min
	 *            下限
	 */
	private void setAlarmValue_2(String max, String min) {
		txt_alarm_max_2.setText(max);
		txt_alarm_min_2.setText(min);
	}

	@Override
	protected boolean updateTheme() {
		// No theme work is done here, because the owning report panel sets this section's labels.
		return false;
	}

}
