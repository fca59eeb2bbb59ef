/*
 * EU GMP / ISO14644 report view; it adds nothing to the base report.
 */
package com.mitezo.ut337b.report;

import android.app.Activity;
import android.content.Context;

/**
 * EU GMP / ISO14644
 *
 */
public class ReportView_EUGMP_ISO extends ReportView {

	public ReportView_EUGMP_ISO(Context context,Activity activity) {
		super(context,activity);		
	}

}
