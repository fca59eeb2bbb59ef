/*
 * Draws a three-tab header (plate, chart, detail) with action buttons for the record browser, and
 * reports selections to one listener. Each tab click runs setTabChecked, which repaints icons and
 * backgrounds, and then showTabView, which stores the current tab, toggles lay_top and notifies
 * the listener. The order matters because both methods hide lay_top and only showTabView shows it
 * again. The add-chart, toTop and full-screen layouts only forward to the listener. The
 * constructor selects the plate tab before any listener can be set, so that first selection is
 * never reported.
 */
package com.mitezo.ut336p.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336p.R;

public class TopBar_Browser extends BaseWidget {
    public RelativeLayout lay_plate,lay_chart,lay_detail,lay_top,lay_addChart,lay_fullScreen;
    public ImageView img_plate,img_chart,img_detail,img_top;
    /**
     * Index of the tab last passed to showTabView. It starts on the plate tab and is changed only
     * in showTabView.
     */
    int curTab = Tab_Plate;
    /**
     * Tab ids sent through onTabChange and matched by setTabChecked and showTabView.
     */
    public static int Tab_Plate=0,Tab_Chart=1,Tab_Detail=2;

    public TopBar_Browser(Context context, Activity activity) {
        super(context, activity);
        // bindClick and setTabChecked use the views found in initView, so those must already be
        // set when this body runs. mMyListener is still null here, so this showTabView call sends
        // no onTabChange.
        bindClick();
        setTabChecked(curTab);
        showTabView(curTab);
    }

    @Override
    protected View initView() {
        root = View.inflate(mContext, R.layout.ut336p_folder_topbar, null);
        lay_plate = root.findViewById(R.id.lay_plate);
        lay_chart = root.findViewById(R.id.lay_chart);
        lay_detail = root.findViewById(R.id.lay_detail);
        lay_top = root.findViewById(R.id.lay_top);
        lay_addChart = root.findViewById(R.id.lay_addChart);
        lay_fullScreen = root.findViewById(R.id.lay_fullScreen);
        img_plate = root.findViewById(R.id.img_plate);
        img_chart = root.findViewById(R.id.img_chart);
        img_detail = root.findViewById(R.id.img_detail);
        img_top = root.findViewById(R.id.img_top);

        return root;
    }

    /**
     * Wires each clickable layout, with all the work in onSingleClick and onFastClick left empty.
     * The tab layouts select and show their tab; the other three forward to mMyListener only when
     * one is set.
     */
    private void bindClick(){

        lay_plate.setOnClickListener(new ComClickListener(){
            @Override
            protected void onSingleClick(View v) {
                int tab = TopBar_Browser.Tab_Plate;
                setTabChecked(tab);
                showTabView(tab);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        lay_chart.setOnClickListener(new ComClickListener(){
            @Override
            protected void onSingleClick(View v) {
                int tab = TopBar_Browser.Tab_Chart;
                setTabChecked(tab);
                showTabView(tab);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        lay_detail.setOnClickListener(new ComClickListener(){
            @Override
            protected void onSingleClick(View v) {
                int tab = TopBar_Browser.Tab_Detail;
                setTabChecked(tab);
                showTabView(tab);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        lay_addChart.setOnClickListener(new ComClickListener(){
            @Override
            protected void onSingleClick(View v) {
                if(mMyListener!=null){
                    mMyListener.onClick_addChart();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        lay_top.setOnClickListener(new ComClickListener(){
            @Override
            protected void onSingleClick(View v) {
                if(mMyListener!=null){
                    mMyListener.onClick_toTop();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        lay_fullScreen.setOnClickListener(new ComClickListener(){
            @Override
            protected void onSingleClick(View v) {
                if(mMyListener!=null){
                    mMyListener.onClick_fullScreen();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Public so callers can change the highlight alone; it does not update curTab, notify the
     * listener or show lay_top. It first resets all three tabs to their plain icon and no
     * background, then marks the matching one, so an id other than 0, 1 or 2 leaves every tab
     * plain.
     */
    public void setTabChecked(int curTab_tab){
        Drawable bgCol_checked = mContext.getDrawable(com.mitezo.common.R.drawable._com_shap_orange);

        lay_plate.setBackground(null);
        lay_chart.setBackground(null);
        lay_detail.setBackground(null);

        img_plate.setBackground(mContext.getDrawable(R.drawable.ut336p_topbar_info));
        img_chart.setBackground(mContext.getDrawable(R.drawable.ut336p_topbar_chart));
        img_detail.setBackground(mContext.getDrawable(R.drawable.ut336p_topbar_data));


        // Both action layouts are hidden on every call. Only the chart tab turns lay_fullScreen
        // back on below, and showing lay_top is left to showTabView.
        lay_fullScreen.setVisibility(View.GONE);
        lay_top.setVisibility(View.GONE);
        if(curTab_tab==Tab_Plate){
            lay_plate.setBackground(bgCol_checked);
            img_plate.setBackground(mContext.getDrawable(R.drawable.ut336p_topbar_info_down));

        }else if(curTab_tab==Tab_Chart){
            lay_chart.setBackground(bgCol_checked);
            img_chart.setBackground(mContext.getDrawable(R.drawable.ut336p_topbar_chart_down));

            lay_fullScreen.setVisibility(View.VISIBLE);

        }else if(curTab_tab==Tab_Detail){
            lay_detail.setBackground(bgCol_checked);
            img_detail.setBackground(mContext.getDrawable(R.drawable.ut336p_topbar_data_down));


        }
    }

    /**
     * Must run after setTabChecked, because setTabChecked hides lay_top and only this method shows
     * it again, for the detail tab. lay_addChart ends hidden for every tab.
     */
    private void showTabView(int curTab_tab) {
        curTab = curTab_tab;

        lay_addChart.setVisibility(View.GONE);
        lay_top.setVisibility(View.GONE);
        if(curTab==Tab_Chart){
            lay_addChart.setVisibility(View.GONE);

        }else if(curTab==Tab_Detail){
            lay_top.setVisibility(View.VISIBLE);

        }

        // Fires on every selection, including a click on the tab that is already current, because
        // curTab is overwritten above without comparing it to the old value.
        if(mMyListener!=null){
            mMyListener.onTabChange(curTab_tab);
        }
    }

    /**
     * BrowserView_remote passes false here, so its top bar offers only the plate and detail tabs.
     */
    public void showLay_chart(boolean isShow){
        if(isShow==true) {
            lay_chart.setVisibility(View.VISIBLE);
        }else {
            lay_chart.setVisibility(View.GONE);
        }
    }



    @Override
    protected boolean updateTheme() {
        return false;
    }

    MyListener mMyListener;
    public void setMyListener(MyListener listener){
        this.mMyListener = listener;
    }
    /**
     * Callbacks from the bar; onTabChange receives one of the Tab_ ids.
     */
    public interface MyListener{
        void onTabChange(int curTab0Plate_1Chart_2Detail);
        void onClick_addChart();
        void onClick_toTop();
        void onClick_fullScreen();
    }
}
