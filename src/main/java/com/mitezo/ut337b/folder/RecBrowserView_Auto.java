/*
 * Record browser variant that, after the base theme step, hides the info view's data section and
 * result item (8 is GONE) and makes the average and detail tabs invisible (4, keeping their
 * space).
 */
package com.mitezo.ut337b.folder;

import android.app.Activity;
import android.content.Context;

public class RecBrowserView_Auto extends RecBrowserView {
    public RecBrowserView_Auto(Context context, Activity activity) {
        super(context, activity);
    }

    protected boolean updateTheme() {
        super.updateTheme();
        this.mInfoView.showDataView(false);
        this.mInfoView.infoItem_result.getRoot().setVisibility(8);
        this.mTopBar.lay_tabAvg.setVisibility(4);
        this.mTopBar.lay_tabDetail.setVisibility(4);
        return false;
    }
}
