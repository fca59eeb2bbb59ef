/*
 * Displays the status line of the record view: a battery icon, a mode icon, a status text and an
 * elapsed recording time. RecordPanel creates it and sets these values through the setters after
 * initView has bound the views.
 */
package com.mitezo.ienv.ut372d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut372d.bean.msg.ModeUnitType;

public class StatusBar extends BaseWidget {
	public StatusBar(Context context) {
		super(context);
	}

	ImageView img_battery;
	ImageView img_lock;
	ImageView img_mode;

	TextView txt_name;
	TextView txt_status;
	TextView txt_record_time;

	@Override
	protected View initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout._372d_status_bar, null);

		img_battery = view.findViewById(R.id.img_battery);
		img_lock = view.findViewById(R.id.img_lock);
		img_mode = view.findViewById(R.id.img_mode);
		txt_name = view.findViewById(R.id.txt_name);
		txt_status = view.findViewById(R.id.txt_status);
		txt_record_time = view.findViewById(R.id.txt_record_time);
		return view;
	}

	/**
	 * Does no work and always returns false.
	 */
	@Override
	protected boolean updateTheme() {
		return false;
	}

	/**
	 * Only the value 1 shows the power icon; every other value hides it.
	 */
	public void setIcon_battery(int battery) {
		if (battery == 1) {
			img_battery.setBackground(mContext.getDrawable(R.drawable.m372d_power));
			img_battery.setVisibility(View.VISIBLE);
		} else {
			img_battery.setVisibility(View.GONE);
		}
	}

	public void setTxt_status(String txt_status) {
		this.txt_status.setText(txt_status + "");
	}

	public void setTxt_record_time(String txt_record_time) {
		this.txt_record_time.setText(txt_record_time + "");
	}

	/**
	 * Maps each of four mode constants to its icon; any other value keeps the previous icon.
	 */
	public void setRunMode(int msg) {
		if (msg == ModeUnitType.MODE_Contact_Not) {
			img_mode.setBackground(mContext.getDrawable(R.drawable.m372d_mode_uncontact));
		} else if (msg == ModeUnitType.MODE_Contact) {
			img_mode.setBackground(mContext.getDrawable(R.drawable.m372d_mode_contact));
		} else if (msg == ModeUnitType.MODE_0_1M) {
			img_mode.setBackground(mContext.getDrawable(R.drawable.m372d_mode_01m));
		} else if (msg == ModeUnitType.MODE_6IN) {
			img_mode.setBackground(mContext.getDrawable(R.drawable.m372d_mode_6in));
		}
	}
}
