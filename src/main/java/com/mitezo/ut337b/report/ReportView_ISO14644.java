/*
 * ISO14644 report view; it inherits the base report unchanged.
 */
package com.mitezo.ut337b.report;

import android.app.Activity;
import android.content.Context;

/**
 * ISO14644
 *
 */
public class ReportView_ISO14644 extends ReportView {

	public ReportView_ISO14644(Context context,Activity activity) {
		super(context,activity);		
	}

}
