/*
 * Runs a three-tab top bar (plate, chart and detail) with action buttons that appear only for some
 * tabs. A tab click goes through setTabChecked, which highlights the chosen tab, and then
 * showTabView, which stores curTab, shows that tab's action buttons and reports onTabChange. The
 * action buttons pass straight through to MyListener, and each callback is skipped while no
 * listener is set.
 */
package com.mitezo.ut336e.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;

public class TopBar_Browser extends BaseWidget {

    /**
     * These ids are compared with == in setTabChecked and showTabView and are handed to
     * onTabChange, so listeners receive 0, 1 or 2.
     */
    public static int Tab_Plate = 0;
    public static int Tab_Chart = 1;
    public static int Tab_Detail = 2;

    /**
     * Only showTabView changes curTab; calling setTabChecked on its own moves the highlight
     * without touching it.
     */
    int curTab = Tab_Plate;

    public TopBar_Browser(Context context, Activity activity) {
        super(context, activity);
        // bindClick and setTabChecked use the views found in initView, so those must exist by now.
        // The listener is still null at this point, so the starting plate tab fires no
        // onTabChange, and a listener set later is never told about it.
        bindClick();
        setTabChecked(curTab);
        showTabView(curTab);
    }

    public RelativeLayout lay_chart;
    public RelativeLayout lay_plate;
    public RelativeLayout lay_detail;
    public RelativeLayout lay_top;
    public RelativeLayout lay_addChart;
    public RelativeLayout lay_switch;

    public ImageView img_plate;
    public ImageView img_chart;
    public ImageView img_detail;
    public ImageView img_top;

    @Override
    protected View initView() {

        View view = View.inflate(mContext, R.layout.ut336e_folder_topbar, null);

        lay_plate = view.findViewById(R.id.lay_plate);
        lay_chart = view.findViewById(R.id.lay_chart);
        lay_detail = view.findViewById(R.id.lay_detail);
        lay_top = view.findViewById(R.id.lay_top);
        lay_addChart = view.findViewById(R.id.lay_addChart);
        lay_switch = view.findViewById(R.id.lay_switch);

        img_plate = view.findViewById(R.id.img_plate);
        img_chart = view.findViewById(R.id.img_chart);
        img_detail = view.findViewById(R.id.img_detail);
        img_top = view.findViewById(R.id.img_top);

        return view;
    }

    private void bindClick() {
        // Only onSingleClick does anything here. Every onFastClick body in this method is empty,
        // so clicks routed there are ignored.
        lay_plate.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int tab = Tab_Plate;
                setTabChecked(tab);
                showTabView(tab);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        lay_chart.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int tab = Tab_Chart;
                setTabChecked(tab);
                showTabView(tab);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        lay_detail.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int tab = Tab_Detail;
                setTabChecked(tab);
                showTabView(tab);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // The action buttons leave the tab state unchanged and only forward the click to the
        // listener, if one is set.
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

        lay_switch.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_switch();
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
     * All three tabs are first reset to no background and their normal icons. Then ids 0, 1 or 2
     * highlight exactly one tab, while any other value, such as 5, leaves none highlighted. curTab
     * is not updated and no listener is notified.
     */
    public void setTabChecked(int tab) {
        Drawable drawableBg = mContext.getDrawable(com.mitezo.common.R.drawable._com_shap_orange);
        lay_plate.setBackground(null);
        lay_chart.setBackground(null);
        lay_detail.setBackground(null);

        img_plate.setBackground(mContext.getDrawable(R.drawable.ut336e_topbar_info));
        img_chart.setBackground(mContext.getDrawable(R.drawable.ut336e_topbar_chart));
        img_detail.setBackground(mContext.getDrawable(R.drawable.ut336e_topbar_data));

        if (tab == Tab_Plate) {
            lay_plate.setBackground(drawableBg);
            img_plate.setBackground(mContext.getDrawable(R.drawable.ut336e_topbar_info_down));
        } else if (tab == Tab_Chart) {
            lay_chart.setBackground(drawableBg);
            img_chart.setBackground(mContext.getDrawable(R.drawable.ut336e_topbar_chart_down));
        } else if (tab == Tab_Detail) {
            lay_detail.setBackground(drawableBg);
            img_detail.setBackground(mContext.getDrawable(R.drawable.ut336e_topbar_data_down));
        }
    }

    /**
     * The parameter shadows the field and is stored first. Chart (1) shows the add-chart and
     * switch buttons, detail (2) shows the to-top button, and plate (0) shows none. The listener
     * is notified on every call, even when the same tab is selected again.
     */
    private void showTabView(int curTab) {
        this.curTab = curTab;
        lay_addChart.setVisibility(View.GONE);
        lay_switch.setVisibility(View.GONE);
        lay_top.setVisibility(View.GONE);

        if (this.curTab == Tab_Chart) {
            lay_addChart.setVisibility(View.VISIBLE);
            lay_switch.setVisibility(View.VISIBLE);
        } else if (this.curTab == Tab_Detail) {
            lay_top.setVisibility(View.VISIBLE);
        }

        if (mMyListener != null) {
            mMyListener.onTabChange(curTab);
        }
    }

    /**
     * Only the chart tab's visibility changes. curTab and the highlight stay as they are, so a
     * current chart tab remains current while hidden.
     */
    public void showLay_chart(boolean show) {
        if (show) {
            lay_chart.setVisibility(View.VISIBLE);
        } else {
            lay_chart.setVisibility(View.GONE);
        }
    }

    MyListener mMyListener;

    public void setMyListener(MyListener myListener) {
        this.mMyListener = myListener;
    }

    /**
     * onTabChange receives the tab id from showTabView, and each remaining method matches one
     * action button.
     */
    public interface MyListener {
        void onTabChange(int tab);
        void onClick_addChart();
        void onClick_toTop();
        void onClick_switch();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
