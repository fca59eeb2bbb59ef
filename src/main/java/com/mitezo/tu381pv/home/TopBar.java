/*
 * Shows three selectable tabs (plate, chart and detail) and highlights the chosen one. A tap on a
 * tab layout first redraws the highlight through setTabChecked. showTabView then stores the tab in
 * curTab and reports it to MyListener. The constructor highlights the plate tab without notifying
 * anyone. A later outside call to setTabChecked changes only the look and leaves curTab and the
 * listener untouched.
 */
package com.mitezo.tu381pv.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.tu381pv.R;

public class TopBar extends BaseWidget {
    public static int Tab_Plate = 0;
    public static int Tab_Chart = 1;
    public static int Tab_Detail = 2;

    public ImageView img_top,img_plate,img_chart,img_detail;
    public RelativeLayout lay_top,lay_plate,lay_chart,lay_detail;

    int curTab = TopBar.Tab_Plate;

    MyListener mMyListener;
    public TopBar(Context mContext,Activity mActivity){
        super(mContext,mActivity);
        // The first highlight uses curTab's starting value, Tab_Plate. No listener exists yet, so
        // the host must pick its first view itself.
        this.bindClick();
        this.setTabChecked(curTab);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut381pv_home_topbar,null);

        this.lay_plate = view.findViewById(R.id.lay_plate);
        this.lay_chart = view.findViewById(R.id.lay_chart);
        this.lay_detail = view.findViewById(R.id.lay_detail);
        this.lay_top = view.findViewById(R.id.lay_top);

        this.img_plate = view.findViewById(R.id.img_plate);
        this.img_chart = view.findViewById(R.id.img_chart);
        this.img_detail = view.findViewById(R.id.img_detail);
        this.img_top = view.findViewById(R.id.img_top);


        return view;
    }
    private void bindClick(){
        this.lay_plate.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Tapping the current tab again still redraws and notifies, since nothing is
                // checked against curTab.
                int tabId = TopBar.Tab_Plate;
                setTabChecked(tabId);
                showTabView(tabId);
            }
            @Override
            protected void onFastClick(View v) {

            }
        });
        this.lay_chart.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int tabId = TopBar.Tab_Chart;
                setTabChecked(tabId);
                showTabView(tabId);
            }
            @Override
            protected void onFastClick(View v) {

            }
        });
        this.lay_detail.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int tabId = TopBar.Tab_Detail;
                setTabChecked(tabId);
                showTabView(tabId);
            }
            @Override
            protected void onFastClick(View v) {

            }
        });


    }
    public void setTabChecked(int tabId){
        // Each call clears all three backgrounds and restores the plain icons, then puts the
        // orange shape and the _down icon on the matching tab. An unknown id leaves all three
        // plain. For example, Tab_Chart highlights lay_chart and sets img_chart to
        // ut381pv_topbar_chart_down.
        Drawable curBgDrawable = mContext.getDrawable(com.mitezo.common.R.drawable._com_shap_orange);
        this.lay_plate.setBackground(null);
        this.lay_chart.setBackground(null);
        this.lay_detail.setBackground(null);
        this.img_plate.setBackground(mContext.getDrawable(R.drawable.ut381pv_topbar_plate));
        this.img_chart.setBackground(mContext.getDrawable(R.drawable.ut381pv_topbar_chart));
        this.img_detail.setBackground(mContext.getDrawable(R.drawable.ut381pv_topbar_data));

        if (tabId == Tab_Plate) {
            this.lay_plate.setBackground(curBgDrawable);
            this.img_plate.setBackground(mContext.getDrawable(R.drawable.ut381pv_topbar_plate_down));
        }else if (tabId == Tab_Chart) {
            this.lay_chart.setBackground(curBgDrawable);
            this.img_chart.setBackground(mContext.getDrawable(R.drawable.ut381pv_topbar_chart_down));
        }else if (tabId == Tab_Detail) {
            this.lay_detail.setBackground(curBgDrawable);
            this.img_detail.setBackground(mContext.getDrawable(R.drawable.ut381pv_topbar_data_down));
        }
    }
    private void showTabView(int tabId){
        // curTab changes only here, so it reflects the last tap, not calls to setTabChecked.
        this.curTab = tabId;
        if (mMyListener != null){
            mMyListener.onTabChange(tabId);
        }
    }
    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
    @Override
    protected boolean updateTheme() {

        return false;
    }
    public interface MyListener {
        /**
         * Called once per tab tap with Tab_Plate, Tab_Chart or Tab_Detail.
         */
        void onTabChange(int tabId);

    }
}
