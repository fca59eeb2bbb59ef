/*
 * Legend for the report chart with five entries, irradiance, T1, T2, compass and angle, each a
 * layout holding an icon and a translated name. The five checked flags are the only state.
 * setViewStatus stores them, and notifyDataChange shows each entry whose flag is true and sets the
 * others to GONE. getViewStatus hands back the flags in the same fixed order, so its arrays can be
 * passed straight back to setViewStatus.
 */
package com.mitezo.tu381pv.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class RepChartHeader extends BaseWidget {

	LinearLayout lay_irr;
	LinearLayout lay_t1;
	LinearLayout lay_t2;
	LinearLayout lay_compass;
	LinearLayout lay_angle;
	ImageView img_irr;
	ImageView img_t1;
	ImageView img_t2;
	ImageView img_compass;
	ImageView img_angle;
	TextView txt_irr;
	TextView txt_t1;
	TextView txt_t2;
	TextView txt_compass;
	TextView txt_angle;

	/**
	 * One flag per legend entry, in the order used by setViewStatus and getViewStatus.
	 */
	boolean checked_irr;
	boolean checked_t1;
	boolean checked_t2;
	boolean checked_compass;
	boolean checked_angle;

	public RepChartHeader(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
		// All entries start visible; this call reads the layouts, so they must already be assigned
		// by initView.
		setViewStatus(true, true, true, true, true);
		updateTheme();
	}

	@Override
	protected View initView() {
		View view = View.inflate(mContext, R.layout.ut381pv_rep_charthead, null);
		lay_irr = (LinearLayout) view.findViewById(R.id.lay_irr);
		lay_t1 = (LinearLayout) view.findViewById(R.id.lay_t1);
		lay_t2 = (LinearLayout) view.findViewById(R.id.lay_t2);
		lay_compass = (LinearLayout) view.findViewById(R.id.lay_compass);
		lay_angle = (LinearLayout) view.findViewById(R.id.lay_angle);
		img_irr = (ImageView) view.findViewById(R.id.img_irr);
		img_t1 = (ImageView) view.findViewById(R.id.img_t1);
		img_t2 = (ImageView) view.findViewById(R.id.img_t2);
		img_compass = (ImageView) view.findViewById(R.id.img_compass);
		img_angle = (ImageView) view.findViewById(R.id.img_angle);
		txt_irr = (TextView) view.findViewById(R.id.txt_irr);
		txt_t1 = (TextView) view.findViewById(R.id.txt_t1);
		txt_t2 = (TextView) view.findViewById(R.id.txt_t2);
		txt_compass = (TextView) view.findViewById(R.id.txt_compass);
		txt_angle = (TextView) view.findViewById(R.id.txt_angle);
		return view;
	}

	@Override
	protected boolean updateTheme() {
		int langType = ModuleConfig.getConfigBean(mContext).langType;
		String valueNum = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Num);
		String dataTime = ""
				+ LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_dataTime);
		String valueIrr = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Irr);
		String valueT1 = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T1);
		String valueT2 = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T2);
		String valueCompass = ""
				+ LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Compass);
		String valueAngle = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Angle);

		// Only the names are set here; visibility comes from the flags, so a language change does
		// not alter which entries show.
		txt_irr.setText(valueIrr);
		txt_t1.setText(valueT1);
		txt_t2.setText(valueT2);
		txt_compass.setText(valueCompass);
		txt_angle.setText(valueAngle);
		return false;
	}

	/**
	 * Uses GONE rather than INVISIBLE, so hidden entries take no space and the remaining ones
	 * close up.
	 */
	private void notifyDataChange() {
		if (checked_irr) {
			lay_irr.setVisibility(View.VISIBLE);
		} else {
			lay_irr.setVisibility(View.GONE);
		}
		if (checked_t1) {
			lay_t1.setVisibility(View.VISIBLE);
		} else {
			lay_t1.setVisibility(View.GONE);
		}
		if (checked_t2) {
			lay_t2.setVisibility(View.VISIBLE);
		} else {
			lay_t2.setVisibility(View.GONE);
		}
		if (checked_compass) {
			lay_compass.setVisibility(View.VISIBLE);
		} else {
			lay_compass.setVisibility(View.GONE);
		}
		if (checked_angle) {
			lay_angle.setVisibility(View.VISIBLE);
		} else {
			lay_angle.setVisibility(View.GONE);
		}
	}

	/**
	 * Every flag is replaced on each call and the layout is refreshed at once; for example, (true,
	 * true, false, false, false) leaves only the irradiance and T1 entries shown.
	 */
	public void setViewStatus(boolean checked_irr, boolean checked_t1, boolean checked_t2, boolean checked_compass,
			boolean checked_angle) {
		this.checked_irr = checked_irr;
		this.checked_t1 = checked_t1;
		this.checked_t2 = checked_t2;
		this.checked_compass = checked_compass;
		this.checked_angle = checked_angle;
		notifyDataChange();
	}

	public boolean[] getViewStatus() {
		// A new array is built on each call, so changing it does not affect the widget until it is
		// passed back to setViewStatus.
		return new boolean[] { checked_irr, checked_t1, checked_t2, checked_compass, checked_angle };
	}
}
