/*
 * Drives a browser top bar with three tab buttons (plate, chart, detail) and two action buttons
 * (add chart and to top). A tab click highlights that tab's button, shows the action buttons that
 * fit it, stores it as the current tab and reports it through MyListener.onTabChange. The action
 * buttons only forward their clicks to the listener. The constructor selects the plate tab before
 * any listener can be set with setMyListener, so that first selection is never reported.
 */
package com.mitezo.tu381pv.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.tu381pv.R;

/**
 * 浏览页面 的 topbar
 * */

public class TopBar_Browser extends BaseWidget {
    /**
     * These indices are the values that setTabChecked, showTabView and onTabChange use to identify
     * a tab.
     */
    public static int Tab_Plate = 0;
    public static int Tab_Chart = 1;// 图表页面
    public static int Tab_Detail = 2;// table 页面

    MyListener mMyListener;
    public RelativeLayout lay_plate, lay_chart, lay_detail, lay_top, lay_addChart;
    public ImageView img_plate, img_chart, img_detail, img_top;

    /**
     * Holds the last tab passed to showTabView. Highlighting alone through setTabChecked does not
     * change it.
     */
    int curTab = TopBar_Browser.Tab_Plate;

    public TopBar_Browser(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // The listeners and the first selection both use the views that initView finds. The plate
        // tab is highlighted and shown here.
        bindClick();
        setTabChecked(curTab);
        showTabView(curTab);
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut381pv_folder_topbar, null);

        lay_plate = root.findViewById(R.id.lay_plate);
        lay_chart = root.findViewById(R.id.lay_chart);
        lay_detail = root.findViewById(R.id.lay_detail);
        lay_top = root.findViewById(R.id.lay_top);
        lay_addChart = root.findViewById(R.id.lay_addChart);

        img_plate = root.findViewById(R.id.img_plate);
        img_chart = root.findViewById(R.id.img_chart);
        img_detail = root.findViewById(R.id.img_detail);
        img_top = root.findViewById(R.id.img_top);

        return root;
    }

    private void bindClick() {
        // Each tab button first highlights itself and then shows its tab. The onFastClick bodies
        // are empty, so those callbacks have no effect.
        lay_plate.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int item = Tab_Plate;
                setTabChecked(item);
                showTabView(item);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        lay_chart.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int item = Tab_Chart;
                setTabChecked(item);
                showTabView(item);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });


        lay_detail.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int item = Tab_Detail;
                setTabChecked(item);
                showTabView(item);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });


        // Add chart and to top never change the tab. They do nothing while no listener is set.
        lay_addChart.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_addChart();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        lay_top.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_toTop();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }

    /**
     * All three tabs are first reset to no background and their normal icons, and then only the
     * matching tab gets the orange background and its "_down" icon. For example, item 1 marks the
     * chart tab. A value matching no tab leaves all three unselected. No listener is notified
     * here.
     */
    public void setTabChecked(int item) {
        Drawable mDrawable_checked = mContext.getDrawable(com.mitezo.common.R.drawable._com_shap_orange);

        lay_plate.setBackground(null);
        lay_chart.setBackground(null);
        lay_detail.setBackground(null);
        img_plate.setBackground(mContext.getDrawable(R.drawable.ut381pv_topbar_info));
        img_chart.setBackground(mContext.getDrawable(R.drawable.ut381pv_topbar_chart));
        img_detail.setBackground(mContext.getDrawable(R.drawable.ut381pv_topbar_data));


        if (item == Tab_Plate) {
            lay_plate.setBackground(mDrawable_checked);
            img_plate.setBackground(mContext.getDrawable(R.drawable.ut381pv_topbar_info_down));
        } else if (item == Tab_Chart) {
            lay_chart.setBackground(mDrawable_checked);
            img_chart.setBackground(mContext.getDrawable(R.drawable.ut381pv_topbar_chart_down));
        } else if (item == Tab_Detail) {
            lay_detail.setBackground(mDrawable_checked);
            img_detail.setBackground(mContext.getDrawable(R.drawable.ut381pv_topbar_data_down));
        }


    }

    /**
     * Both action buttons are hidden first, and only the detail tab shows the to-top button again.
     * The add-chart button stays hidden for every tab in this code.
     */
    private void showTabView(int item) {
        curTab = item;
        lay_addChart.setVisibility(View.GONE);
        lay_top.setVisibility(View.GONE);

        if (curTab == TopBar_Browser.Tab_Plate) {
        } else if (curTab == TopBar_Browser.Tab_Chart) {
        } else if (curTab == TopBar_Browser.Tab_Detail) {
            lay_top.setVisibility(View.VISIBLE);
        }

        // The listener is notified even when the same tab is chosen again.
        if (mMyListener != null) {
            mMyListener.onTabChange(item);
        }
    }

    /**
     * Only the chart tab button's visibility changes. The current tab and its highlight stay as
     * they are.
     */
    public void showLay_chart(boolean isShow) {
        if (isShow) {
            lay_chart.setVisibility(View.VISIBLE);
        } else {
            lay_chart.setVisibility(View.GONE);
        }
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * onTabChange receives one of the Tab_ indices. The other two methods report the action
     * buttons.
     */
    public interface MyListener {
        void onTabChange(int index);

        void onClick_addChart();

        void onClick_toTop();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
