/*
 * Report view for continuous tests, identical to the base report except that the result, area and
 * points rows are removed from the record section, space included.
 */
package com.mitezo.ut337b.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 连续测试
 */
public class ReportView_Continue extends ReportView
{
	
	public ReportView_Continue(Context context,Activity activity) {
		super(context,activity);
		
	}
	
	@Override
	protected boolean updateTheme() {
		super.updateTheme();
		
		mRepRecInfo.item_result.getRoot().setVisibility(View.GONE);
		mRepRecInfo.item_area.getRoot().setVisibility(View.GONE);
		mRepRecInfo.item_points.getRoot().setVisibility(View.GONE);
		
		return false;
	}
	
	
	
}
