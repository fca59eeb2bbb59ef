/*
 * Main screen showing a title bar titled "Temp Diff", a bottom RecordActionBar, a dial panel
 * (PlateView_TDiff) and a record table (DataListView_TDiff), each placed into a container of the
 * inflated layout. Start, stop, reset and save clicks on the action bar are passed on to whatever
 * listener setActionBarListener installed. Two back presses less than a second apart are reported
 * to the host through MyListener.onBack. Live readings are posted to the UI thread and shown on
 * the dial panel. Table refreshes only apply while the table is visible.
 */
package com.mitezo.ut336e.home_tdiff;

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

/**
 * 主页面
 */
public class HomeView_TDiff extends BaseWidget {

    LinearLayout lay_container, lay_header, lay_bottom, lay_topBar1, lay_topBar2;
    RelativeLayout lay_hide, lay_show;
    public ComTitleBar mComTitleBar;; // 标题栏
    public RecordActionBar mRecordActionBar;
    PlateView_TDiff mPlateView; //刻度图
    DataListView_TDiff mDataListView; // 数据列表
    SettingMainPanel mSettMainPanel;
    LinearLayout lay_plate, lay_data;

    RecordActionBar.MyListener actionBarListener; // 底部操作条监听
    /**
     * Time of the previous back press in milliseconds; it starts at 0, so the very first press
     * never counts as a double press.
     */
    long lastClickTime_back;

    MyListener mMyListener;

    public HomeView_TDiff(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut336e_home_tdiff, null);
        // Stores the inflated root in the inherited root_Outer field.
        root_Outer = (ViewGroup) root;

        lay_show = root.findViewById(R.id.lay_show);
        lay_hide = root.findViewById(R.id.lay_hide);
        lay_header = root.findViewById(R.id.lay_header);
        lay_topBar1 = root.findViewById(R.id.lay_topBar1);
        lay_topBar2 = root.findViewById(R.id.lay_topBar2);
        lay_bottom = root.findViewById(R.id.lay_bottom);
        lay_container = root.findViewById(R.id.lay_container);

        lay_plate = root.findViewById(R.id.lay_plate);
        lay_data = root.findViewById(R.id.lay_data);

        // The title bar and action bar must exist before updateTheme and the settings click
        // handler use mComTitleBar and mRecordActionBar.
        initTitleBar();
        initActionBar();
        initDataListView(true);
        initPlateView(true);

        return root;
    }

    @Override
    protected boolean updateTheme() {
        mComTitleBar.setTitle("Temp Diff");
        return false;
    }

    @Override
    public void updateLanguage() {
        // Passes the language change down to each child widget; the null checks cover children
        // that were never created.
        super.updateLanguage();
        if (mComTitleBar != null) {
            mComTitleBar.updateLanguage();
        }
        if(mRecordActionBar != null) {
            mRecordActionBar.updateLanguage();
        }
        if (mSettMainPanel != null) {
            mSettMainPanel.updateLanguage();
        }
        if (mDataListView != null) {
            mDataListView.updateLanguage();
        }
        if(mPlateView != null) {
            mPlateView.updateLanguage();
        }
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        lay_header.addView(mComTitleBar.getRoot(), -1, -1);

        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));

        mComTitleBar.setBtnBackStyle_Default();

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press counts only if it comes less than 1000 ms after the previous one:
                // presses at 5000 and 5600 ms give an interval of 600, so onBack runs. The
                // timestamp is updated on every press, so presses at 0, 900 and 1800 ms fire on
                // both the second and third press.
                long curTime = System.currentTimeMillis();
                long interval = curTime - lastClickTime_back;
                if(interval < 1000) {
                    if(mMyListener != null) {
                        mMyListener.onBack();
                    }
                }
                lastClickTime_back = curTime;

            }
        });

        Button btn_right = mComTitleBar.getBtn_right();
        Button btn_right_2 = mComTitleBar.getBtn_right_2();

        btn_right.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_setting));
        btn_right_2.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_setting));
        // The second right button gets the same icon but stays INVISIBLE, which keeps its space in
        // the bar; its click handlers do nothing.
        btn_right_2.setVisibility(View.INVISIBLE);

        // Only onSingleClick acts here; the fast-click callback is left empty.
        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View vv) {
            }

            @Override
            protected void onSingleClick(View vv) {
                // 检查记录状态：1 表示记录中
                if(mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_ing) {
                    ToastUtil.showShortMsg(mContext, "记录中不能进行设置");
                    return;
                }

                // Settings open only when the action bar is not in the recording state; otherwise
                // a short toast says settings are unavailable during recording.
                SettingMainActy.startSettingActy(mActivity);
            }
        });

        btn_right_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View vv) {
            }

            @Override
            protected void onSingleClick(View vv) {
            }
        });
    }

    private void initPlateView(boolean needAdd) {
        // The panel is created once and reused; it is detached before being added again, because
        // Android refuses to add a view that still has a parent.
        if(mPlateView == null) {
            mPlateView = new PlateView_TDiff(mContext, mActivity);
        }
        LayoutUtil.removeView(mPlateView.getRoot());
        if(needAdd) {
            lay_plate.addView(mPlateView.getRoot(), -1, -1);
        }
    }

    private void initActionBar() {
        mRecordActionBar = new RecordActionBar(mContext);
        lay_bottom.addView(mRecordActionBar.getRoot(), -1, -1);

        // Each callback quietly drops the click while no outer listener has been set.
        mRecordActionBar.setMyListener(new RecordActionBar.MyListener() {
            @Override
            public void onResetClick() {
                if(actionBarListener == null) {
                    return ;
                }
                actionBarListener.onResetClick();
            }

            @Override
            public void onStartClick() {
                if(actionBarListener == null) {
                    return ;
                }
                actionBarListener.onStartClick();
            }

            @Override
            public void onStopClick() {
                if(actionBarListener == null) {
                    return ;
                }
                actionBarListener.onStopClick();
            }

            @Override
            public void onSaveClick() {
                if(actionBarListener == null) {
                    return ;
                }
                actionBarListener.onSaveClick();
            }
        });
    }

    private void initDataListView(boolean needAdd) {
        // Same create-once, detach, then re-add pattern as initPlateView, applied to the record
        // table.
        if(mDataListView == null) {
            mDataListView = new DataListView_TDiff(mContext, mActivity);
        }
        LayoutUtil.removeView(mDataListView.getRoot());
        if(needAdd) {
            lay_data.addView(mDataListView.getRoot(), -1, -1);
        }

    }

    /**
     * This receives the start, stop, reset and save clicks forwarded from the action bar.
     */
    public void setActionBarListener(RecordActionBar.MyListener listener) {
        this.actionBarListener = listener;
    }

    public void updateRecordTime(String time) {
        mRecordActionBar.updateRecordTime(time);
    }

    /**
     * Null readings are ignored; the update is posted to the root view so the dial is changed on
     * the UI thread whatever thread calls this.
     */
    public void showLiveData(RecordBean bean, int index) {

        if(bean == null) {
            return;
        }

        getRoot().post(new Runnable() {
            @Override
            public void run() {

                if (mPlateView != null) {
                    mPlateView.showLiveData(bean, index);
                }

                if (mSettMainPanel != null) {
                    mSettMainPanel.notifyDataChanged();
                }
            }
        });
    }

    /**
     * Does nothing while the table is hidden, so those records are not shown until a later call.
     * Otherwise it loads the list and scrolls to its newest, last row.
     */
    public void notifyDataSetChanged(List<RecordBean> list) {
        if(mDataListView == null) {
            return;
        }
        if(!LayoutUtil.checkVissiable(mDataListView.getRoot())) {
            return;
        }
        mDataListView.setData(list);
        mDataListView.smoothScrollToPosition();
    }

    public void setConnected(boolean connected) {
        if(mPlateView != null) {
            mPlateView.setConnected(connected);
        }
    }

    public void setMyListener(MyListener listener) {
        this.mMyListener = listener;
    }

    /**
     * Callbacks the hosting screen implements; onBack is raised by the back-button double press.
     */
    public interface MyListener {
        void onBack();
        void onTestModeChange(int mode);
    }

}
