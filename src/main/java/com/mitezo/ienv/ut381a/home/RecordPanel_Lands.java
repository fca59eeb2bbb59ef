/*
 * Lays out a landscape record view with a current-value panel in the header area and a graph panel
 * in the chart area. Each panel is created once and reused, and LayoutUtil.removeView is called on
 * its root before it is added here, because an Android view can have only one parent.
 */
package com.mitezo.ienv.ut381a.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut381a.R;

public class RecordPanel_Lands extends BaseWidget {

    LinearLayout lay_recordHead;
    LinearLayout lay_chart;

    CurrentValuePanel_Lands currentValuePanel;
    GraphPanel mGraphPanel;

    public RecordPanel_Lands(Context context, Activity activity) {
        super(context, activity);

    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout._381a_record_panel_lands, null);
        lay_recordHead = view.findViewById(R.id.lay_recordHead);
        lay_chart = view.findViewById(R.id.lay_chart);
        initCurrentValuePanel();
        initChatPanel();
        return view;
    }

    /**
     * 初始化当前数值控件。
     */
    private void initCurrentValuePanel() {
        if (currentValuePanel == null) {
            currentValuePanel = new CurrentValuePanel_Lands(mContext, mActivity);
        }
        // Without this step, adding a root that is still inside another layout would throw an
        // IllegalStateException.
        LayoutUtil.removeView(currentValuePanel.getRoot());
        lay_recordHead.addView(currentValuePanel.getRoot());
    }


    private void initChatPanel() {
        if (mGraphPanel == null) {
            mGraphPanel = new GraphPanel(mContext);
        }
        // Same detach-then-add order as the current-value panel, so this method can be called
        // again without the add failing.
        LayoutUtil.removeView(mGraphPanel.getRoot());
        lay_chart.addView(mGraphPanel.getRoot());
    }

    @Override
    protected boolean updateTheme() {
        // Always false.
        return false;
    }
}
