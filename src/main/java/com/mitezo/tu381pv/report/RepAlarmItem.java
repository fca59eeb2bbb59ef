/*
 * One row of three text cells, holding a quantity name and then an upper and a lower limit. It has
 * no translated text of its own; the owning widget supplies every string.
 */
package com.mitezo.tu381pv.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;

public class RepAlarmItem extends BaseWidget {
	TextView txt_valueType;
	TextView txt_upSet;
	TextView txt_downSet;

	public RepAlarmItem(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
	}

	@Override
	protected View initView() {
		View view = View.inflate(mContext, R.layout.ut381pv_rep_alarmitem, null);
		txt_valueType = (TextView) view.findViewById(R.id.txt_valueType);
		txt_upSet = (TextView) view.findViewById(R.id.txt_upSet);
		txt_downSet = (TextView) view.findViewById(R.id.txt_downSet);
		return view;
	}

	/**
	 * Used for header rows, where all three cells hold labels rather than values.
	 */
	public void setTxt_All(String valueType, String upSet, String downSet) {
		txt_valueType.setText(valueType);
		txt_upSet.setText(upSet);
		txt_downSet.setText(downSet);
	}

	public void setTxt_valueType(String txt) {
		txt_valueType.setText(txt);
	}

	/**
	 * Leaves the name cell as set earlier and replaces only the two limit cells.
	 */
	public void setTxt_value(String upSet_Str, String downSet_Str) {
		txt_upSet.setText(upSet_Str);
		txt_downSet.setText(downSet_Str);
	}

	@Override
	protected boolean updateTheme() {
		return false;
	}
}
