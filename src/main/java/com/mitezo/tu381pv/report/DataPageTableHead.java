/*
 * Builds a header widget by inflating a row layout with seven text fields and filling them with
 * column names in the configured language. The constructor calls updateTheme, which reads the
 * language from ModuleConfig, looks up each label through LangUtil_ut381pv and sets it on the
 * TextViews bound in initView. updateTheme therefore depends on those fields having been bound
 * first.
 */
package com.mitezo.tu381pv.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.UnitType_Hot;
import com.mitezo.tu381pv.bean.UnitType_Irr;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class DataPageTableHead extends BaseWidget {


	TextView txt_num;
	TextView txt_time;
	TextView txt_irr;
	TextView txt_t1;
	TextView txt_t2;
	TextView txt_compass;
	TextView txt_angle;

	public DataPageTableHead(Context context, Activity act) {
		super(context, act);
		updateTheme();
	}

	@Override
	protected View initView() {
		// Inflated without a parent; the caller attaches the returned root, as DataPageView does
		// at a height of 12 dp.
		View root = View.inflate(mContext, R.layout.ut381pv_rep_listitem_remote, null);

		// All seven ids must exist in the inflated layout, since updateTheme calls setText on
		// every one of these fields.
		txt_num = (TextView) root.findViewById(R.id.txt_num);
		txt_time = (TextView) root.findViewById(R.id.txt_time);
		txt_irr = (TextView) root.findViewById(R.id.txt_irr);
		txt_t1 = (TextView) root.findViewById(R.id.txt_t1);
		txt_t2 = (TextView) root.findViewById(R.id.txt_t2);
		txt_compass = (TextView) root.findViewById(R.id.txt_compass);
		txt_angle = (TextView) root.findViewById(R.id.txt_angle);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DeviceUtil.dip2px(mContext, 50));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.CENTER_VERTICAL);

		return root;
	}

	@Override
	protected boolean updateTheme() {

		int unitType_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
		int unitType_Irr = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_Irr;

		UnitType_Hot.getNameByType(unitType_hot);
		UnitType_Irr.getName(unitType_Irr);

		int language = ModuleConfig.getConfigBean(mContext).langType;

		// Appending "" turns a missing translation into the text "null" instead of a null label.
		String num = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, language, LangKey.Home_ValueType_Num) + "";
		String time = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, language, LangKey.Home_ValueType_dataTime)
				+ "";
		String irr = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, language, LangKey.Home_ValueType_Irr) + "";
		String t1 = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, language, LangKey.Home_ValueType_T1) + "";
		String t2 = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, language, LangKey.Home_ValueType_T2) + "";
		String compass = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, language, LangKey.Home_ValueType_Compass)
				+ "";
		String angle = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, language, LangKey.Home_ValueType_Angle)
				+ "";


		// The labels are set in the same column order that DataPageDrawView uses for its rows.
		txt_num.setText(num);
		txt_time.setText(time);
		txt_irr.setText(irr);
		txt_t1.setText(t1);
		txt_t2.setText(t2);
		txt_compass.setText(compass);
		txt_angle.setText(angle);

		return false;
	}

}
