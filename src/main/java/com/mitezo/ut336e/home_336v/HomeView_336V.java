/*
 * Builds the home screen for evacuation mode by stacking a title bar, a plate view for live
 * readings, a record list with chart, and a record action bar into separate slots of one inflated
 * layout. The title bar's back button and settings button are handled here. Start, stop, reset and
 * save clicks on the action bar are relayed to a listener set by the owner. Live samples are
 * posted to the plate view on the UI thread, and full record lists go to the data list view and to
 * RecordNotifyUtils.
 */
package com.mitezo.ut336e.home_336v;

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
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.home_phot.RecordActionBar;
import com.mitezo.ut336e.setting.SettingMainActy;
import com.mitezo.ut336e.setting.SettingMainPanel;
import com.mitezo.ut336e.util.RecordNotifyUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeView_336V extends BaseWidget {

    public ComTitleBar mComTitleBar;
    LinearLayout lay_container, lay_header, lay_bottom, lay_plate, lay_data;
    LinearLayout lay_topBar1, lay_topBar2;
    RelativeLayout lay_hide, lay_show;
    PlateView_336V mPlateView;
    public RecordActionBar mRecordActionBar;
    DataListView_336V mDataListView;
    SettingMainPanel mSettMainPanel;

    RecordActionBar.MyListener actionBarListener;

    MyListener mMyListener;

    public HomeView_336V(Context context, Activity acty) {
        super(context, acty);
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut336e_home_336v, null);
        // Keeps the inflated root as the outer container, which the plate view receives later
        // through setRoot_Outer.
        root_Outer = (ViewGroup) root;
        lay_show = (RelativeLayout) root.findViewById(R.id.lay_show);
        lay_hide = (RelativeLayout) root.findViewById(R.id.lay_hide);
        lay_header = (LinearLayout) root.findViewById(R.id.lay_header);
        lay_topBar1 = (LinearLayout) root.findViewById(R.id.lay_topBar1);
        lay_topBar2 = (LinearLayout) root.findViewById(R.id.lay_topBar2);
        lay_bottom = (LinearLayout) root.findViewById(R.id.lay_bottom);
        lay_container = (LinearLayout) root.findViewById(R.id.lay_container);
        lay_plate = (LinearLayout) root.findViewById(R.id.lay_plate);
        lay_data = (LinearLayout) root.findViewById(R.id.lay_data);

        // The title bar and action bar are created before the child views, because the settings
        // click handler reads mRecordActionBar.
        initTitleBar();
        initActionBar();
        initDataListView(true);
        initPlateView(true);

        return root;
    }

    @Override
    protected boolean updateTheme() {
        // Sets the title to the localized name of the evacuation test mode; mComTitleBar must
        // already exist at this point.
        String title = TestMode.getName(mContext, TestMode.T_Evacuation);
        mComTitleBar.setTitle(title);
        return false;
    }

    @Override
    public void updateLanguage() {
        super.updateLanguage();
        // Passes the language change to each child view, and the null checks skip any child that
        // has not been created.
        if (mComTitleBar != null) mComTitleBar.updateLanguage();
        if (mPlateView != null) mPlateView.updateLanguage();
        if (mDataListView != null) mDataListView.updateLanguage();
        if (mRecordActionBar != null) mRecordActionBar.updateLanguage();
        if (mSettMainPanel != null) mSettMainPanel.updateLanguage();
    }

    /**
     * Time of the previous back press in milliseconds; it starts at 0, so the first press never
     * counts as a double press.
     */
    long lastClickTime_back;

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        lay_header.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long nowClickTime = System.currentTimeMillis();
                // Back fires only on a second press within 1000 ms; for example, presses at 5000
                // and 5600 ms are 600 ms apart, so onBack is called on the second one. The time is
                // updated on every press.
                boolean oneSecond = nowClickTime - lastClickTime_back < 1000;
                if (oneSecond && mMyListener != null) mMyListener.onBack();
                lastClickTime_back = nowClickTime;
            }
        });

        Button btn01 = mComTitleBar.getBtn_right();
        Button btn02 = mComTitleBar.getBtn_right_2();
        btn01.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_setting));
        btn02.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_setting));

        // Only the first right button is in use; the second keeps its space in the layout but
        // stays hidden.
        btn02.setVisibility(View.INVISIBLE);

        btn01.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // status 1: recording in progress
                if(mRecordActionBar.getCurBtnStatus()== RecordActionBar.Status_record_ing){
                    ToastUtil.showShortMsg(mContext,"记录中不能进行设置");
                    return;
                }
                SettingMainActy.startSettingActy(mActivity);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn02.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Creates the plate view on first use, then detaches it from any parent; it is added to the
     * plate slot only when init is true, so passing false just removes it.
     */
    private void initPlateView(boolean init) {
        if (mPlateView == null) {
            mPlateView = new PlateView_336V(mContext, mActivity);
            mPlateView.setRoot_Outer(root_Outer);
        }

        LayoutUtil.removeView(mPlateView.getRoot());
        if (init) {
            lay_plate.addView(mPlateView.getRoot(), -1, -1);
        }
    }

    private void initActionBar() {
        mRecordActionBar = new RecordActionBar(mContext);
        lay_bottom.addView(mRecordActionBar.getRoot(), -1, -1);
        mRecordActionBar.setMyListener(new RecordActionBar.MyListener() {
            @Override
            public void onResetClick() {
                // Each action bar click is dropped until setActionBarListener has supplied a
                // listener.
                if (actionBarListener == null) return;
                actionBarListener.onResetClick();
            }

            @Override
            public void onStartClick() {
                if (actionBarListener == null) return;
                actionBarListener.onStartClick();
            }

            @Override
            public void onStopClick() {
                if (actionBarListener == null) return;
                actionBarListener.onStopClick();
            }

            @Override
            public void onSaveClick() {
                if (actionBarListener == null) return;
                actionBarListener.onSaveClick();
            }
        });
    }

    /**
     * Creates the data list view once, then detaches it; it is placed into the data slot only when
     * init is true.
     */
    private void initDataListView(boolean init) {
        if (mDataListView == null) {
            mDataListView = new DataListView_336V(mContext, mActivity);
        }
        LayoutUtil.removeView(mDataListView.getRoot());
        if (init) {
            lay_data.addView(mDataListView.getRoot(), -1, -1);
        }
    }

    public void setActionBarListener(RecordActionBar.MyListener actionBarListener) {
        this.actionBarListener = actionBarListener;
    }

    /**
     * update Time record
     */
    public void updateRecordTime(String time) {
        mRecordActionBar.updateRecordTime(time);
    }

    public void showLiveData(RecordBean recordBean, int viewId) {
        if (recordBean == null) return;

        // Posting to the root view runs the update on the UI thread, so this method can be called
        // from a background callback; a null record returns before anything is posted.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (mPlateView != null) mPlateView.showLiveData(recordBean, viewId);
                if (mSettMainPanel != null) {
                    mSettMainPanel.notifyDataChanged();
                }
            }
        });
    }

    /**
     * update record list
     */
    public void notifyDataSetChanged(List<RecordBean> allData) {
        // The list gets the new records only while its root is visible, using the current
        // measurement parameters from the config; RecordNotifyUtils gets the same records every
        // time, whether or not the list is visible.
        if (mDataListView != null && LayoutUtil.checkVissiable(mDataListView.getRoot())) {
            mDataListView.setData(allData, ModuleConfig.getConfigBean(mContext).mMeasureParam);
            mDataListView.smoothScrollToPosition();
        }
        RecordNotifyUtils.getInstance().notify(allData, ModuleConfig.getConfigBean(mContext).mMeasureParam);
    }


    private void genTestData() {
        List<RecordBean> allData = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            RecordBean bean = new RecordBean();
            bean.createTime = System.currentTimeMillis();
            float lp = 20.0f + i;
            float hp = 20.1f + i;

            bean.pressureLp = lp;//Low pressure
            bean.pressureHp = hp;//High pressure
            allData.add(bean);
        }
        notifyDataSetChanged(allData);
    }

    public interface MyListener {
        void onBack();

        void onTestModeChange(int testMode);
    }

    public void setConnected(boolean connected) {
        // Passes the connection state to the plate view once it has been created.
        if (mPlateView != null) mPlateView.setConnected(connected);
    }

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }
}
