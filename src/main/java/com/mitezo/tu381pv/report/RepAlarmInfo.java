/*
 * Builds the alarm-limit table of the report: a header row plus one RepAlarmItem row per measured
 * quantity, stacked in a container. updateTheme fills the translated names and writes the column
 * labels into the header row. It also hides the separate title view and the compass and angle
 * rows, so only the header, irradiance and two temperature rows are visible. setData then fills
 * each row's upper and lower limits from a MeasureParam.
 */
package com.mitezo.tu381pv.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.MeasureParam;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.util.DisplayUtil;

public class RepAlarmInfo extends BaseWidget {
	TextView txt_title;
	LinearLayout lay_container;
	RepAlarmItem alarmItem_head;
	RepAlarmItem alarmItem_Irr;
	RepAlarmItem alarmItem_T1;
	RepAlarmItem alarmItem_T2;
	RepAlarmItem alarmItem_Compass;
	RepAlarmItem alarmItem_Angle;

	public RepAlarmInfo(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
		updateTheme();
	}

	@Override
	protected View initView() {
		View view = View.inflate(mContext, R.layout.ut381pv_rep_alarminfo, null);
		lay_container = (LinearLayout) view.findViewById(R.id.lay_container);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		// updateTheme writes into these rows, so they have to exist before it runs.
		alarmItem_head = new RepAlarmItem(mContext, mActivity);
		alarmItem_Irr = new RepAlarmItem(mContext, mActivity);
		alarmItem_T1 = new RepAlarmItem(mContext, mActivity);
		alarmItem_T2 = new RepAlarmItem(mContext, mActivity);
		alarmItem_Compass = new RepAlarmItem(mContext, mActivity);
		alarmItem_Angle = new RepAlarmItem(mContext, mActivity);
		// Every row gets the fixed height from DeviceUtil.dip2px(mContext, 15), and the same
		// LayoutParams object is shared by all six addView calls.
		int lay_item_height = DeviceUtil.dip2px(mContext, 15);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				lay_item_height);
		// The order of these addView calls decides the row order: header, irradiance, T1, T2,
		// compass, angle.
		lay_container.addView(alarmItem_head.getRoot(), lp);
		lay_container.addView(alarmItem_Irr.getRoot(), lp);
		lay_container.addView(alarmItem_T1.getRoot(), lp);
		lay_container.addView(alarmItem_T2.getRoot(), lp);
		lay_container.addView(alarmItem_Compass.getRoot(), lp);
		lay_container.addView(alarmItem_Angle.getRoot(), lp);
		return view;
	}

	@Override
	protected boolean updateTheme() {
		int langType = ModuleConfig.getConfigBean(mContext).langType;
		String alarm_title = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType,
				LangKey.Sett_alarm_Title);
		String alarm_upSetLab = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType,
				LangKey.Sett_alarm_upSetLab);
		String alarm_downSetLab = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType,
				LangKey.Sett_alarm_downSetLab);
		// Concatenating with an empty string turns a null word into the text "null" instead of
		// passing null to setText.
		String alarm_Irr = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Irr);
		String alarm_T1 = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T1);
		String alarm_T2 = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T2);
		String alarm_Compass = ""
				+ LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Compass);
		String alarm_Angle = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Angle);

		txt_title.setText(alarm_title);
		// The title text is still set but the view is hidden; the header row carries the title in
		// its first column instead.
		txt_title.setVisibility(View.GONE);
		alarmItem_head.setTxt_All(alarm_title, alarm_upSetLab, alarm_downSetLab);
		alarmItem_Irr.setTxt_valueType(alarm_Irr);
		alarmItem_T1.setTxt_valueType(alarm_T1);
		alarmItem_T2.setTxt_valueType(alarm_T2);
		alarmItem_Compass.setTxt_valueType(alarm_Compass);
		alarmItem_Angle.setTxt_valueType(alarm_Angle);

		// The compass and angle rows are hidden here but still receive values in setData.
		alarmItem_Compass.getRoot().setVisibility(View.GONE);
		alarmItem_Angle.getRoot().setVisibility(View.GONE);
		return false;
	}

	public void setData(MeasureParam measureParam) {
		try {
			// Irradiance and temperature limits go through DisplayUtil with true as the third
			// argument, while compass and angle limits are shown as the raw field value followed
			// by a degree sign.
			String irr_max = DisplayUtil.calDisplayValue_Irr(mContext, measureParam.param_Irr.alarm_max, true);
			String irr_min = DisplayUtil.calDisplayValue_Irr(mContext, measureParam.param_Irr.alarm_min, true);
			String t1_max = DisplayUtil.calDisplayValue_Temp(mContext, measureParam.param_T1.alarm_max, true);
			String t1_min = DisplayUtil.calDisplayValue_Temp(mContext, measureParam.param_T1.alarm_min, true);
			String t2_max = DisplayUtil.calDisplayValue_Temp(mContext, measureParam.param_T2.alarm_max, true);
			String t2_min = DisplayUtil.calDisplayValue_Temp(mContext, measureParam.param_T2.alarm_min, true);
			String compass_max = measureParam.param_Compass.alarm_max + "°";
			String compass_min = measureParam.param_Compass.alarm_min + "°";
			String angle_max = measureParam.param_Angle.alarm_max + "°";
			String angle_min = measureParam.param_Angle.alarm_min + "°";
			// All strings are built before any row is written. If measureParam or one of its param
			// fields is null, the exception is caught before any row changes and the table keeps
			// its previous values.
			alarmItem_Irr.setTxt_value(irr_max, irr_min);
			alarmItem_T1.setTxt_value(t1_max, t1_min);
			alarmItem_T2.setTxt_value(t2_max, t2_min);
			alarmItem_Compass.setTxt_value(compass_max, compass_min);
			alarmItem_Angle.setTxt_value(angle_max, angle_min);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
