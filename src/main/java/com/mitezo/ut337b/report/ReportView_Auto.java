/*
 * Report view for automatic tests: the same as the base report, except that updateTheme also hides
 * the result row of the record section.
 */
package com.mitezo.ut337b.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 自动测试
 *
 */
public class ReportView_Auto extends ReportView {

	public ReportView_Auto(Context context,Activity activity) {
		super(context,activity);		
	}

	@Override
	protected boolean updateTheme() {
		super.updateTheme();
		
		mRepRecInfo.item_result.getRoot().setVisibility(View.INVISIBLE);
		
		return false;
	}

}
