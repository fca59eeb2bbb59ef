/*
 * Builds the vacuum-mode home screen. It inflates a layout and fills its header, bottom, plate and
 * data containers with a title bar, a record action bar, a PlateView_Vacuum dial and a
 * DataListView_Vacuum list, then forwards outside calls to those children. Action bar clicks are
 * relayed to the RecordActionBar.MyListener given to setActionBarListener, and a quick second tap
 * on back is reported through MyListener.onBack. Live readings reach the dial on the UI thread
 * through showLiveData, while notifyDataSetChanged refreshes the list only while it is visible.
 */
package com.mitezo.ut336e.home_vacuum;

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
import com.mitezo.ut336e.bean.TestMode;
import com.mitezo.ut336e.home_phot.RecordActionBar;
import com.mitezo.ut336e.setting.SettingMainActy;
import com.mitezo.ut336e.setting.SettingMainPanel;

import java.util.ArrayList;
import java.util.List;

public class HomeView_Vacuum extends BaseWidget {
    /**
     * Created in initTitleBar and null before initView runs, yet updateTheme uses it without a
     * null check.
     */
    public ComTitleBar mComTitleBar;

    LinearLayout lay_header;
    LinearLayout lay_topBar1;
    LinearLayout lay_topBar2;
    LinearLayout lay_bottom;
    LinearLayout lay_container;
    LinearLayout lay_plate;
    LinearLayout lay_data;
    RelativeLayout lay_show,lay_hide;

    public RecordActionBar mRecordActionBar;
    PlateView_Vacuum mPlateView;
    DataListView_Vacuum mDataListView;
    SettingMainPanel mSettMainPanel;

    /**
     * updateTheme runs right after super, so mComTitleBar must already be set by then, or the
     * title call throws a NullPointerException.
     */
    public HomeView_Vacuum(Context context, Activity act) {
        super(context, act);
        updateTheme();
    }

    @Override
    protected View initView() {
        // The containers are looked up before the init calls because each init adds its child into
        // one of them: the title bar into lay_header, the action bar into lay_bottom, the list
        // into lay_data and the dial into lay_plate.
        View view = View.inflate(mContext, R.layout.ut336e_home_vacuum, null);
        root_Outer = (ViewGroup) view;
        lay_show=view.findViewById(R.id.lay_show);
        lay_hide=view.findViewById(R.id.lay_hide);
        lay_header = view.findViewById(R.id.lay_header);
        lay_topBar1 = view.findViewById(R.id.lay_topBar1);
        lay_topBar2 = view.findViewById(R.id.lay_topBar2);
        lay_bottom = view.findViewById(R.id.lay_bottom);
        lay_container = view.findViewById(R.id.lay_container);
        lay_plate = view.findViewById(R.id.lay_plate);
        lay_data = view.findViewById(R.id.lay_data);
        initTitleBar();
        initActionBar();
        initDataListView(true);
        initPlateView(true);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // The title is always the name of the fixed T_Evacuation mode, and the method returns
        // false on every call.
        mComTitleBar.setTitle(TestMode.getName(mContext, TestMode.T_Evacuation));
        return false;
    }

    @Override
    public void updateLanguage() {
        // Each child is null-checked, so a call before initView has built them does nothing beyond
        // super.
        super.updateLanguage();
        if (mComTitleBar != null)
            mComTitleBar.updateLanguage();
        if (mPlateView != null)
            mPlateView.updateLanguage();
        if (mDataListView != null)
            mDataListView.updateLanguage();
        if (mRecordActionBar != null)
            mRecordActionBar.updateLanguage();
        if (mSettMainPanel != null)
            mSettMainPanel.updateLanguage();
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        // -1, -1 is ViewGroup.LayoutParams.MATCH_PARENT for width and height, so the title bar
        // fills the header; every child added in this class uses the same pair.
        lay_header.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBack fires only on a second tap within 1000 ms of the one before.
                // lastClickTime_back starts at 0, so a first tap at 5000 ms is only stored, and a
                // tap at 5600 ms (600 ms later) calls onBack. The time is stored on every tap, so
                // taps at 5000, 5600 and 6200 call onBack twice.
                long curTime = System.currentTimeMillis();
                if ((curTime - lastClickTime_back) < 1000) {
                    if (mMyListener != null)
                        mMyListener.onBack();
                }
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
            protected void onSingleClick(View v) {
                // Settings are refused while the action bar reports Status_record_ing. The toast
                // says settings cannot be changed while recording, and no activity is started.
                if (mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_ing) {
                    ToastUtil.showShortMsg(mContext, "记录中不能进行设置");
                    return;
                }
                SettingMainActy.startSettingActy(mActivity);
            }

            @Override
            protected void onFastClick(View v) {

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

    private void initPlateView(boolean showPlate) {
        if (mPlateView == null)
            mPlateView = new PlateView_Vacuum(mContext, mActivity);
        // Detached first so a reused instance can be added again, since Android's addView throws
        // IllegalStateException for a child that still has a parent. With showPlate false, the
        // dial stays detached.
        LayoutUtil.removeView(mPlateView.getRoot());
        if (showPlate) {
            lay_plate.addView(mPlateView.getRoot(), -1, -1);
        }
    }

    private void initActionBar() {
        mRecordActionBar = new RecordActionBar(mContext);
        lay_bottom.addView(mRecordActionBar.getRoot(), -1, -1);
        // Each callback drops the click when no outside listener is set, so clicks made before
        // setActionBarListener are lost, not queued.
        mRecordActionBar.setMyListener(new RecordActionBar.MyListener() {
            @Override
            public void onResetClick() {
                if (actionBarListener == null)
                    return;
                actionBarListener.onResetClick();
            }

            @Override
            public void onStartClick() {
                if (actionBarListener == null)
                    return;
                actionBarListener.onStartClick();
            }

            @Override
            public void onStopClick() {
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

    private void initDataListView(boolean isShow) {
        if (mDataListView == null)
            mDataListView = new DataListView_Vacuum(mContext, mActivity);
        // Same detach-then-add pattern as initPlateView; the list is created once and reused
        // across calls.
        LayoutUtil.removeView(mDataListView.getRoot());
        if (isShow) {
            lay_data.addView(mDataListView.getRoot(), -1, -1);
        }
    }

    // 按钮事件监听
    RecordActionBar.MyListener actionBarListener;

    /**
     * May be set at any time, even after initView; passing null silences the action bar callbacks.
     */
    public void setActionBarListener(RecordActionBar.MyListener mListener) {
        this.actionBarListener = mListener;
    }

    public void updateRecordTime(String str) {
        mRecordActionBar.updateRecordTime(str);
    }

    public void showLiveData(final RecordBean recordBean, final int waveColorId) {
        if (recordBean == null)
            return;
        // Posted to the root view's queue so the dial is updated on the UI thread even when
        // readings arrive from another thread.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (mPlateView != null)
                    mPlateView.showLiveData(recordBean, waveColorId);
                if (mSettMainPanel != null)
                    mSettMainPanel.notifyDataChanged();
            }
        });
    }

    public void notifyDataSetChanged(List<RecordBean> lst) {
        // Nothing is buffered: if the list is hidden when data arrives, it keeps its old rows
        // until a later call made while it is visible.
        if (mDataListView != null && LayoutUtil.checkVissiable(mDataListView.getRoot())) {
            mDataListView.setData(lst);
            mDataListView.smoothScrollToPosition();
        }
    }

    private void genTestData() {
        List<RecordBean> mDatas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            RecordBean data = new RecordBean();
            data.createTime = System.currentTimeMillis();
            data.pressureLp = 20 + i;
            data.pressureHp = 20.1f + i;
            mDatas.add(data);
        }
        notifyDataSetChanged(mDatas);
    }


    public void setConnected(boolean isConnect) {
        if (mPlateView != null)
            mPlateView.setConnected(isConnect);
    }

    MyListener mMyListener;

    public void setMyListener(MyListener listener) {
        this.mMyListener = listener;
    }

    /**
     * Time in ms of the previous back tap, 0 until the first tap.
     */
    long lastClickTime_back;

    /**
     * onBack is fired by the quick double tap on the title bar's back button.
     */
    public interface MyListener {
        void onBack();

        void onTestModeChange(int testMode);
    }

}
