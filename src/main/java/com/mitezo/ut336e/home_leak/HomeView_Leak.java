/*
 * Builds the leak-test home screen from a layout and fills its header, bottom, data and plate
 * slots with a title bar, a record action bar, a data list and a pressure dashboard. Clicks on the
 * record bar first set the dashboard's started flag, then pass to the listener given to
 * setActionBarListener. Back and settings clicks are handled on the title bar. Live readings reach
 * the dashboard through showLiveData, which queues the work on the root view first. Record lists
 * go to the data list through notifyDataSetChanged, and language changes are passed to each child
 * widget that exists.
 */
package com.mitezo.ut336e.home_leak;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.home_phot.RecordActionBar;
import com.mitezo.ut336e.setting.SettingMainActy;
import com.mitezo.ut336e.setting.SettingMainPanel;

import java.util.List;

public class HomeView_Leak extends BaseWidget {

    RelativeLayout lay_show, lay_hide;

    LinearLayout lay_header, lay_topBar1, lay_topBar2, lay_bottom, lay_container, lay_plate, lay_data;
    public ComTitleBar mComTitleBar;
    RecordActionBar.MyListener actionBarListener;
    PlateView_Leak mPlateView;
    DataListView_Leak mDataListView;
    public RecordActionBar mRecordActionBar;
    SettingMainPanel mSettMainPanel;

    MyListener mMyListener;
    /**
     * Time of the previous back tap in milliseconds; because it starts at zero, the first tap can
     * only arm the double tap and never fires it.
     */
    long lastClickTime_back;

    public HomeView_Leak(Context context, Activity activity) {
        super(context, activity);

        // updateTheme dereferences mComTitleBar, so the title bar built in initView must already
        // exist when this line runs.
        updateTheme();
    }

    @Override
    protected View initView() {

        root_Outer = (ViewGroup) View.inflate(mContext, R.layout.ut336e_home_leak, null);

        lay_show = root_Outer.findViewById(R.id.lay_show);
        lay_hide = root_Outer.findViewById(R.id.lay_hide);
        lay_header = root_Outer.findViewById(R.id.lay_header);
        lay_topBar1 = root_Outer.findViewById(R.id.lay_topBar1);
        lay_topBar2 = root_Outer.findViewById(R.id.lay_topBar2);
        lay_bottom = root_Outer.findViewById(R.id.lay_bottom);
        lay_container = root_Outer.findViewById(R.id.lay_container);
        lay_plate = root_Outer.findViewById(R.id.lay_plate);
        lay_data = root_Outer.findViewById(R.id.lay_data);

        initTitleBar();

        // The action bar is created before the plate view, but its callbacks only touch mPlateView
        // when a button is clicked, and by then initPlateView has run.
        initActionBar();
        initDataListView(true);

        initPlateView(true);

        return root_Outer;
    }


    @Override
    protected boolean updateTheme() {
        mComTitleBar.setTitle("保压测试");
        return false;
    }

    @Override
    public void updateLanguage() {
        super.updateLanguage();

        if (mComTitleBar != null)
            mComTitleBar.updateLanguage();

        if (mRecordActionBar != null)
            mRecordActionBar.updateLanguage();
        if (mSettMainPanel != null)
            mSettMainPanel.updateLanguage();
        if (mDataListView != null)
            mDataListView.updateLanguage();
        if (mPlateView != null)
            mPlateView.updateLanguage();
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        lay_header.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));

        mComTitleBar.setBtnBackStyle_Default();

        // back only fires on a double tap within one second
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                long curTime = System.currentTimeMillis();
                // For example, taps at 5000 and 5600 ms differ by 600, so the second tap calls
                // onBack.
                if (curTime - lastClickTime_back < 1000) {
                    if (mMyListener != null)
                        mMyListener.onBack();
                }

                // Updated on every tap, whether it fired or not, so a third tap at 6200 ms also
                // fires because it is only 600 ms after the second.
                lastClickTime_back = curTime;

            }
        });

        Button btn_right = mComTitleBar.getBtn_right();
        Button btn_right_2 = mComTitleBar.getBtn_right_2();

        btn_right.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_setting));
        btn_right_2.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_setting));
        btn_right_2.setVisibility(View.INVISIBLE);


        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {

                // status 1: recording in progress
                if (mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_ing) {
                    ToastUtil.showShortMsg(mContext, "记录中不能进行设置");
                    return;
                }
                SettingMainActy.startSettingActy(mActivity);

            }
        });

        btn_right_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
            }

        });

    }

    /**
     * 盘显
     *
     * @param b 是否显示
     */
    private void initPlateView(boolean b) {

        // Created only once, so repeated calls reuse the same dashboard and keep its isStarted
        // flag.
        if (mPlateView == null) {
            mPlateView = new PlateView_Leak(mContext, mActivity);
        }

        // Android's addView throws if the child still has a parent, so the root is removed before
        // it is added again; a call with false leaves it detached.
        LayoutUtil.removeView(mPlateView.getRoot());

        if (b)
            lay_plate.addView(mPlateView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * 底部控制区
     */
    private void initActionBar() {

        mRecordActionBar = new RecordActionBar(mContext);
        lay_bottom.addView(mRecordActionBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecordActionBar.setMyListener(new RecordActionBar.MyListener() {

            // The reset, start and stop callbacks set isStarted before the null check, so the
            // dashboard scale follows the record state even when no outer listener is set.
            @Override
            public void onResetClick() {
                mPlateView.isStarted = false;
                if (actionBarListener == null)
                    return;
                actionBarListener.onResetClick();

            }

            @Override
            public void onStartClick() {
                mPlateView.isStarted = true;
                if (actionBarListener == null)
                    return;
                actionBarListener.onStartClick();


            }

            @Override
            public void onStopClick() {
                mPlateView.isStarted = false;
                if (actionBarListener == null)
                    return;
                actionBarListener.onStopClick();


            }

            @Override
            public void onSaveClick() {

                if (actionBarListener == null)
                    return;
                actionBarListener.onSaveClick();

            }
        });


    }


    /**
     * 数据列表
     */
    private void initDataListView(boolean b) {

        // Built lazily and reattached the same way as the plate view.
        if (mDataListView == null) {
            mDataListView = new DataListView_Leak(mContext, mActivity);
        }

        LayoutUtil.removeView(mDataListView.getRoot());

        if (b)
            lay_data.addView(mDataListView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }


    public void setActionBarListener(RecordActionBar.MyListener actionBarListener) {
        this.actionBarListener = actionBarListener;
    }

    /**
     * 记录时长更新
     *
     * @param timeStr 时间字符串
     */
    public void updateRecordTime(String timeStr) {
        mRecordActionBar.updateRecordTime(timeStr);
    }

    public void showLiveData(final RecordBean recordBean, final int cmd) {

        // A null reading is dropped here so that the queued task never sees it.
        if (recordBean == null)
            return;

        // View.post runs the task on the UI thread, so callers may deliver readings from another
        // thread; the task runs later, not before this method returns.
        getRoot().post(new Runnable() {
            @Override
            public void run() {

                if (mPlateView != null)
                    mPlateView.showLiveData(recordBean, cmd);

                if (mSettMainPanel != null)
                    mSettMainPanel.notifyDataChanged();
            }
        });

    }

    public void notifyDataSetChanged(List<RecordBean> list) {

        // The list is applied only while the list view is visible; a list delivered at any other
        // time is not kept for later.
        if (mDataListView != null && LayoutUtil.checkVissiable(mDataListView.getRoot())) {
            mDataListView.setData(list);
            mDataListView.smoothScrollToPosition();
        }

    }

    public void setConnected(boolean b) {

        if (mPlateView != null)
            mPlateView.setConnected(b);

    }


    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * Implemented by the screen's owner; onBack is called from the double-tap back handler above.
     */
    public interface MyListener {
        void onBack();

        void onTestModeChange(int testMode);
    }


}
