/*
 * Record browser variant that keeps every tab and info item, hides the info view's data section,
 * and turns on the maximum-standard display in the average panel.
 */
package com.mitezo.ut337b.folder;

import android.app.Activity;
import android.content.Context;

public class RecBrowserView_ISO14644 extends RecBrowserView {
    public RecBrowserView_ISO14644(Context context, Activity activity) {
        super(context, activity);
    }

    protected boolean updateTheme() {
        super.updateTheme();
        this.mInfoView.showDataView(false);
        this.mAvgView.showStandard_Max(true);
        return false;
    }
}
