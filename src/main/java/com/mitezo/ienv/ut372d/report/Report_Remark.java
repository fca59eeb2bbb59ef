/*
 * Shows the report's remark section: a header label and the remark text. The constructor calls
 * updateTheme, which sets the header from the current language setting. setTxt_remark fills the
 * body.
 */
package com.mitezo.ienv.ut372d.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut372d.R;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangUtil_ut372d;

/**
 * 报表的备注部分 <br/>
 * 
 */
public class Report_Remark extends BaseWidget {
	TextView txt_remark,txt_headLab;
	
	public Report_Remark(Context context, Activity activity) {
		super(context, activity);
		// Sets the header text at once, so ReportPanel never has to label a remark; txt_headLab
		// must already be bound by initView when this runs.
		updateTheme();
	}


	@Override
	protected View initView() {
		View root = View.inflate(mContext, R.layout._372d_report_remark, null);
		txt_headLab = (TextView)root.findViewById(R.id.txt_headLab);
		txt_remark = (TextView)root.findViewById(R.id.txt_remark);
		return root;
	}


	@Override
	protected boolean updateTheme() {
		// The header follows the language type read from ModuleConfig at construction; a later
		// language change does not update an existing remark.
		int langType = ModuleConfig.get_langType(mContext);
		String headTitle = LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Remark_title);
		txt_headLab.setText(headTitle);
		// Returns false even after setting the header text.
		return false;
	}

	
	/**
	 * 设置备注内容
	 * @param str
	 */
	public void setTxt_remark(String str){
		txt_remark.setText(str);
	}
	

}
