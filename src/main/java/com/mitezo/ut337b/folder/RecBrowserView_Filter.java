/*
 * Record browser variant that removes the data section and the result, area, point and flow info
 * items entirely, and keeps the average and detail tabs in the layout but invisible, so the
 * remaining tabs do not shift.
 */
package com.mitezo.ut337b.folder;

import android.app.Activity;
import android.content.Context;

public class RecBrowserView_Filter extends RecBrowserView {
    public RecBrowserView_Filter(Context context, Activity activity) {
        super(context, activity);
    }

    protected boolean updateTheme() {
        super.updateTheme();
        this.mInfoView.showDataView(false);
        this.mInfoView.infoItem_result.getRoot().setVisibility(8);
        this.mInfoView.infoItem_area.getRoot().setVisibility(8);
        this.mInfoView.infoItem_point.getRoot().setVisibility(8);
        this.mInfoView.infoItem_flow.getRoot().setVisibility(8);
        this.mTopBar.lay_tabAvg.setVisibility(4);
        this.mTopBar.lay_tabDetail.setVisibility(4);
        return false;
    }
}
