/*
 * Record browser variant that hides the info view's data section but leaves all tabs in place, and
 * enables the maximum-standard display in the average panel.
 */
package com.mitezo.ut337b.folder;

import android.app.Activity;
import android.content.Context;

public class RecBrowserView_ISOEUGPM extends RecBrowserView {
    public RecBrowserView_ISOEUGPM(Context context, Activity activity) {
        super(context, activity);
    }

    protected boolean updateTheme() {
        super.updateTheme();
        this.mInfoView.showDataView(false);
        this.mAvgView.showStandard_Max(true);
        return false;
    }
}
