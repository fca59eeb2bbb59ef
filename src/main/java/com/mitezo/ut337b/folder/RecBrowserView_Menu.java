/*
 * Record browser variant that shows the info view's data section while removing six info items
 * (result, area, point, times, flow and time), and makes the data, average and detail tabs
 * invisible without freeing their space.
 */
package com.mitezo.ut337b.folder;

import android.app.Activity;
import android.content.Context;

public class RecBrowserView_Menu extends RecBrowserView {
    public RecBrowserView_Menu(Context context, Activity activity) {
        super(context, activity);
    }

    protected boolean updateTheme() {
        super.updateTheme();
        this.mInfoView.showDataView(true);
        this.mInfoView.infoItem_result.getRoot().setVisibility(8);
        this.mInfoView.infoItem_area.getRoot().setVisibility(8);
        this.mInfoView.infoItem_point.getRoot().setVisibility(8);
        this.mInfoView.infoItem_times.getRoot().setVisibility(8);
        this.mInfoView.infoItem_flow.getRoot().setVisibility(8);
        this.mInfoView.infoItem_time.getRoot().setVisibility(8);
        // Unlike the other variants, the data tab is hidden as well.
        this.mTopBar.lay_tabData.setVisibility(4);
        this.mTopBar.lay_tabAvg.setVisibility(4);
        this.mTopBar.lay_tabDetail.setVisibility(4);
        return false;
    }
}
