/*
 * Shows the report's remark section: a localized heading and free remark text. The heading is set
 * from the stored language type when the widget is built. The remark text is set from outside
 * through setTxt_remark.
 */
package com.mitezo.ienv.mini.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.mini.R;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;

/**
 * 报表备注部分.
 * 
 */
public class Report_Remark extends BaseWidget {
	// head lab
	TextView txt_headLab;
	// remark lab
	TextView txt_remark;

	public Report_Remark(Context context, Activity activity) {
		super(context, activity);
		// Called here so the heading is in place as soon as the widget exists; this relies on
		// initView having bound txt_headLab by then.
		updateTheme();
	}

	@Override
	protected View initView() {
		View v = View.inflate(mContext, R.layout._mini_report_remark, null);
		txt_headLab = (TextView) v.findViewById(R.id.txt_headLab);
		txt_remark = (TextView) v.findViewById(R.id.txt_remark);
		return v;
	}

	@Override
	protected boolean updateTheme() {
		// The language type is read fresh, so calling this again relabels the heading after a
		// language change.
		int lanType = ModuleConfig.get_langType(mContext);
		String title = LangUtil_Mini.getInstance().getWordStrByType(mContext,
				lanType, LangKey.Remark_title);
		txt_headLab.setText(title);
		// Returns false even though the heading text was updated.
		return false;
	}

	public void setTxt_remark(String remark) {
		txt_remark.setText(remark);
	}

}
