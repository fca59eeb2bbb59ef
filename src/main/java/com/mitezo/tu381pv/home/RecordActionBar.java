/*
 * Drives a recording control bar through three states (idle, recording, and stopped awaiting save)
 * plus a toggle between a plate view and a table view. Each button handler calls updateViewStatus,
 * which posts the visibility and style change to the root view, and then forwards the event to the
 * single MyListener. A normal cycle is start, then stop, then reset or save; reset and save both
 * return to idle and force the plate view with the tab bar hidden.
 */
package com.mitezo.tu381pv.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.config.ModuleConfig;

/**
 * @Description 录制控制栏
 **/
public class RecordActionBar extends BaseWidget {

    /**
     * The three states are compared by value in updateViewStatus. Any other number greys all four
     * buttons and hides start, stop, lay_save and the duration.
     */
    public static final int Status_record_init = 0;//'空闲/初始'状态
    public static final int Status_record_ing = 1;//'录制中'状态
    public static final int Status_record_toSave= 2;//'录制完成之后，待保存、重置’状态

    /**
     * Written only inside the posted runnable, so it lags a call to updateViewStatus until the
     * root view's queue runs it.
     */
    int curBtnStatus = Status_record_init;

    /**
     * Tab ids passed to showTabBarStatus and onTabChanged. The id names the view now in use, not
     * the icon that is visible.
     */
    public static int Tab_Plate = 0;//'图版'视图
    public static int Tab_Table = 1;//'表格'视图
    int curRecTab = Tab_Plate;

    LinearLayout lay_save,lay_tabBar;
    ImageView img_toTable,img_toChart;
    Button btn_reset,btn_start,btn_stop,btn_save;
    TextView txt_duration;

    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
    public RecordActionBar(Context mContext){
        super(mContext);
        // Starts idle with the tab bar hidden on the plate view. Neither call notifies a listener,
        // and none can be set yet.
        this.updateViewStatus(Status_record_init);
        this.showTabBarStatus(false,RecordActionBar.Tab_Plate);
        this.updateTheme();
    }
    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut381pv_record_actionbar,null);
        this.lay_save = view.findViewById(R.id.lay_save);
        this.lay_tabBar = view.findViewById(R.id.lay_tabBar);
        this.btn_reset = view.findViewById(R.id.btn_reset);
        this.btn_start = view.findViewById(R.id.btn_start);
        this.btn_stop = view.findViewById(R.id.btn_stop);
        this.btn_save = view.findViewById(R.id.btn_save);
        this.txt_duration = view.findViewById(R.id.txt_duration);

        this.img_toTable = view.findViewById(R.id.img_toTable);
        this.img_toChart = view.findViewById(R.id.img_toChart);

        this.bindClick();

        return view;
    }

    @Override
    protected boolean updateTheme() {
        try {
            int curLanType = ModuleConfig.getConfigBean(mContext).langType;//拿一次语言库
        }catch (Exception e){
            e.printStackTrace();
        }


        return false;
    }
    private void bindClick(){
        this.btn_reset.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // onResetClick fires while the old buttons are still on screen, because the button
                // change is only queued; onTabChanged follows it.
                updateViewStatus(Status_record_init);
                if (mMyListener!=null){
                    mMyListener.onResetClick();
                }
                // Reset and save both snap back to the plate view and hide the tab bar, then
                // report the tab so the host can switch its content to match.
                int curTab = RecordActionBar.Tab_Plate;
                showTabBarStatus(false,curTab);
                if (mMyListener!=null){
                    mMyListener.onTabChanged(curTab);
                }
            }
            @Override
            protected void onFastClick(View v) {

            }
        });
        this.btn_start.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Start only reveals the tab bar and leaves curRecTab alone. After init, reset or
                // save that value is Tab_Plate, so img_toTable is the icon shown.
                updateViewStatus(Status_record_ing);
                if (mMyListener!=null){
                    mMyListener.onStartClick();
                }
                showTab(true);
            }
            @Override
            protected void onFastClick(View v) {

            }
        });
        this.btn_stop.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Stop moves to the save/reset state without touching the tab bar, which stays
                // visible from start.
                updateViewStatus(Status_record_toSave);
                if (mMyListener!=null){
                    mMyListener.onStopClick();
                }
            }
            @Override
            protected void onFastClick(View v) {

            }
        });
        this.btn_save.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                updateViewStatus(Status_record_init);
                if (mMyListener!=null){
                    mMyListener.onSaveClick();
                }
                int curTab = RecordActionBar.Tab_Plate;
                showTabBarStatus(false,curTab);
                if (mMyListener!=null){
                    mMyListener.onTabChanged(curTab);
                }
            }
            @Override
            protected void onFastClick(View v) {

            }
        });

        this.img_toTable.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The bar stays visible and the icons swap: with Tab_Table current,
                // showTabBarStatus shows only img_toChart.
                int curTab = RecordActionBar.Tab_Table;
                showTabBarStatus(true,curTab);
                if (mMyListener!=null){
                    mMyListener.onTabChanged(curTab);
                }
            }
            @Override
            protected void onFastClick(View v) {

            }
        });
        this.img_toChart.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int curTab = RecordActionBar.Tab_Plate;
                showTabBarStatus(true,curTab);
                if (mMyListener!=null){
                    mMyListener.onTabChanged(curTab);
                }
            }
            @Override
            protected void onFastClick(View v) {

            }
        });


    }
    private void showTab(boolean show){
        if (show) {
            this.lay_tabBar.setVisibility(View.VISIBLE);
        } else {
            this.lay_tabBar.setVisibility(View.GONE);
        }
    }
    private void showTabBarStatus(boolean show,int tabId){
        // Both icons are hidden first, then the one leading to the other view is shown. An id
        // other than Tab_Plate or Tab_Table leaves both hidden, while the bar itself still follows
        // show.
        this.curRecTab = tabId;
        showTab(show);
        this.img_toTable.setVisibility(View.GONE);
        this.img_toChart.setVisibility(View.GONE);

        if (curRecTab == RecordActionBar.Tab_Table){//显示：to图表
            this.img_toChart.setVisibility(View.VISIBLE);
        }else if (curRecTab == RecordActionBar.Tab_Plate){//显示：to表格
            this.img_toTable.setVisibility(View.VISIBLE);
        }

    }
    /*刷新界面状态*/
    public void updateViewStatus(int state){
        // Posting to the root view runs the change on the UI thread, so callers may be on any
        // thread. All buttons are greyed and hidden first, then the target state enables and shows
        // its own controls. For example, state 2 enables reset and save and shows lay_save, while
        // start, stop and the duration stay gone.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    setBtn_resetStyle();
                    hideAllBtn();
                    curBtnStatus = state;
                    if (curBtnStatus == Status_record_init){//空闲/初始
                        setBtnStyle(btn_start,true);
                        btn_start.setVisibility(View.VISIBLE);

                    }else if (curBtnStatus == Status_record_ing){//录制中
                        setBtnStyle(btn_stop,true);
                        btn_stop.setVisibility(View.VISIBLE);
                        txt_duration.setVisibility(View.VISIBLE);
                    }else if (curBtnStatus == Status_record_toSave){//录制完成，待保存
                        // Only lay_save is made visible for this state; reset and save themselves
                        // only get their enabled style.
                        setBtnStyle(btn_reset,true);
                        setBtnStyle(btn_save,true);
                        lay_save.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Returns the state last applied by the posted runnable, not necessarily the one most recently
     * requested.
     */
    public int getCurBtnStatus(){
        return curBtnStatus;
    }
    /*将所有按钮样式恢复为不可点击的初始状态*/
    private void setBtn_resetStyle(){
        setBtnStyle(btn_reset,false);
        setBtnStyle(btn_start,false);
        setBtnStyle(btn_stop,false);
        setBtnStyle(btn_save,false);
    }
    private void hideAllBtn(){
        btn_start.setVisibility(View.GONE);
        btn_stop.setVisibility(View.GONE);
        lay_save.setVisibility(View.GONE);
        txt_duration.setVisibility(View.GONE);
    }
    /*设置按钮样式*/
    private void setBtnStyle(Button btn,boolean enable){
        // A null button is skipped. Enabled means clickable with white text; disabled means not
        // clickable with grey text. setEnabled is not used.
        if (btn == null) return;
        try {
            if (enable) {
                btn.setClickable(true);
                btn.setTextColor(Color.parseColor("#FFFFFF"));

            } else {
                btn.setClickable(false);
                btn.setTextColor(Color.parseColor("#C5C5C5"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*更新记录时长显示*/
    public void updateRecordTime(String time){
        // Sets the text directly instead of posting like updateViewStatus, so it must be called on
        // the UI thread. A null time shows as the text null.
        txt_duration.setText(""+time);

    }
    /**
     * Each click callback fires after its state change has been queued. onTabChanged receives
     * Tab_Plate or Tab_Table.
     */
    public interface MyListener {
         void onResetClick();
         void onStartClick();
         void onStopClick();
         void onSaveClick();

        void onTabChanged(int tab);
    }
}
