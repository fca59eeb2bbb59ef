/*
 * Drives a top bar with three mutually exclusive tabs, plate, chart and detail, plus a full-screen
 * button. A tab tap first redraws the highlight through setTabChecked, then records the tab and
 * reports it through showTabView. Chart and detail taps are ignored until setRecordMode(true) is
 * called. The full-screen button reports straight to the listener without changing tabs.
 */
package com.mitezo.ut336p.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336p.R;

public class TopBar extends BaseWidget {

    /**
     * Tab ids used by setTabChecked, showTabView and onTabChange; any other value leaves every tab
     * unhighlighted.
     */
    public static int Tab_Plate = 0;
    public static int Tab_Chart = 1;
    public static int Tab_Detail = 2;
    public RelativeLayout lay_plate;//<!--仪表盘-->
    public RelativeLayout lay_chart; //<!--曲线-->
    public RelativeLayout lay_detail;  //<!--特性详情-->
    public RelativeLayout lay_top;  //<!--置顶-->
    public RelativeLayout lay_fullScreen;  //<!--全屏-->

    public ImageView img_plate;//<!--仪表盘-->
    public ImageView img_chart; //<!--曲线-->
    public ImageView img_detail;  //<!--特性详情-->
    public ImageView img_top;  //<!--置顶-->

    /**
     * Gates the chart and detail tabs only; the plate tab can always be chosen.
     */
    boolean isRecordMode = false;
    /**
     * The constructor highlights this tab, so the bar starts on plate without notifying any
     * listener.
     */
    int curTab = Tab_Plate;

    public TopBar(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        setTabChecked(curTab);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_home_topbar, null);
        lay_plate = view.findViewById(R.id.lay_plate);
        lay_chart = view.findViewById(R.id.lay_chart);
        lay_detail = view.findViewById(R.id.lay_detail);
        lay_top = view.findViewById(R.id.lay_top);
        lay_fullScreen = view.findViewById(R.id.lay_fullScreen);

        img_plate = view.findViewById(R.id.img_plate);
        img_chart = view.findViewById(R.id.img_chart);
        img_detail = view.findViewById(R.id.img_detail);
        img_top = view.findViewById(R.id.img_top);

        return view;
    }

    private void bindClick() {
        lay_plate.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int tabType = Tab_Plate;
                setTabChecked(tabType);
                showTabView(tabType);
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

        lay_chart.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (!isRecordMode) return;
                int tabType = Tab_Chart;
                setTabChecked(tabType);
                showTabView(tabType);
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

        lay_detail.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (!isRecordMode) return;
                int tabType = Tab_Detail;
                setTabChecked(tabType);
                showTabView(tabType);
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

        lay_fullScreen.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) mMyListener.onClick_fullScreen();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

    }


    /**
     * Changes appearance only: it updates neither curTab nor the listener. Every call first resets
     * all three tabs to their plain background and icon and hides the top and full-screen buttons,
     * so only the chosen tab ends up highlighted. The full-screen button comes back only for
     * Tab_Chart; switching from chart to detail hides it again.
     */
    public void setTabChecked(int tabType) {
        // One orange shape drawable serves as the highlight for whichever tab is chosen.
        Drawable bg_checked = mContext.getDrawable(com.mitezo.common.R.drawable._com_shap_orange);
        lay_plate.setBackground(null);
        lay_chart.setBackground(null);
        lay_detail.setBackground(null);
        lay_fullScreen.setVisibility(View.GONE);
        lay_top.setVisibility(View.GONE);

        img_plate.setBackground(mContext.getDrawable(R.drawable.ut336p_topbar_plate));
        img_chart.setBackground(mContext.getDrawable(R.drawable.ut336p_topbar_chart));
        img_detail.setBackground(mContext.getDrawable(R.drawable.ut336p_topbar_data));

        if (tabType == Tab_Plate) {
            lay_plate.setBackground(bg_checked);
            img_plate.setBackground(mContext.getDrawable(R.drawable.ut336p_topbar_plate_down));
        } else if (tabType == Tab_Chart) {
            lay_chart.setBackground(bg_checked);

            img_chart.setBackground(mContext.getDrawable(R.drawable.ut336p_topbar_chart_down));
            lay_fullScreen.setVisibility(View.VISIBLE);
        } else if (tabType == Tab_Detail) {
            lay_detail.setBackground(bg_checked);
            img_detail.setBackground(mContext.getDrawable(R.drawable.ut336p_topbar_data_down));
        }
    }

    /**
     * Stores the tab and notifies the listener; the click handlers call setTabChecked first, so
     * the highlight is already drawn when onTabChange runs.
     */
    private void showTabView(int tabType) {
        curTab = tabType;
        if (mMyListener != null) mMyListener.onTabChange(tabType);
    }

    /**
     * Leaves the selected tab unchanged; turning record mode off keeps chart or detail highlighted
     * if one was already chosen, and only blocks new taps on them.
     */
    public void setRecordMode(boolean recordMode) {
        isRecordMode = recordMode;
    }

    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface MyListener {
        void onTabChange(int tabType);

        void onClick_fullScreen();
    }
}
