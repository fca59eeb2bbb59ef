/*
 * Record browser variant that hides the data section and the result, area and point info items,
 * with 8 (GONE) removing their space, and makes the average and detail tabs invisible, with 4
 * keeping their space.
 */
package com.mitezo.ut337b.folder;

import android.app.Activity;
import android.content.Context;

public class RecBrowserView_Continue extends RecBrowserView {
    public RecBrowserView_Continue(Context context, Activity activity) {
        super(context, activity);
    }

    protected boolean updateTheme() {
        super.updateTheme();
        this.mInfoView.showDataView(false);
        this.mInfoView.infoItem_result.getRoot().setVisibility(8);
        this.mInfoView.infoItem_area.getRoot().setVisibility(8);
        this.mInfoView.infoItem_point.getRoot().setVisibility(8);
        this.mTopBar.lay_tabAvg.setVisibility(4);
        this.mTopBar.lay_tabDetail.setVisibility(4);
        return false;
    }
}
