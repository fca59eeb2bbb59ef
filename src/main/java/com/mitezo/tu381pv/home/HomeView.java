/*
 * Builds the main measuring screen: a title bar on top, a content area that shows either a plate
 * view or a data list view depending on the bottom action bar's tab, and an overlay layer,
 * lay_show, that is handed to the plate view as its outer root and that hosts settings panels.
 * Action-bar clicks are forwarded to an external listener set with setActionBarListener, and the
 * plate view's recording state changes only after that listener has been set. Live readings enter
 * through showLiveData_PressPanel, which moves the work onto the UI thread. Record lists enter
 * through notifyDataSetChanged. Both pass the data on to whichever child views exist. The back
 * button asks for confirmation before reporting onBack to the listener set with setMyListener.
 */
package com.mitezo.tu381pv.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComConfirmView;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.MeasureParam;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.home.handle.Handler_Com;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.setting.SettingMainPanel;

import java.util.List;

public class HomeView extends BaseWidget {
    /**
     * Created by initPlateView on first use and reused across tab switches, so the same plate view
     * and its charts come back when the plate tab is chosen again.
     */
    public PlateView mPlateView;
    /**
     * Created in initView but detached; it is only attached to lay_container when the table tab is
     * chosen, and notifyDataSetChanged skips it while it is not visible.
     */
    public DataListView mDataListView;
    LinearLayout lay_header;
    LinearLayout lay_topBar1;
    LinearLayout lay_topBar2;
    LinearLayout lay_bottom;

    /**
     * Overlay layer: the plate view gets it as its outer root, and each settings panel opened from
     * the title bar is added to it at full size.
     */
    RelativeLayout lay_show;
    RelativeLayout lay_hide;

    public ComTitleBar mComTitleBar;
    /**
     * Holds a single tab content view; handle_TabChange empties it before attaching the next one.
     */
    LinearLayout lay_container;
    public RecordActionBar mRecordActionBar;


    MyListener mMyListener;
    /**
     * External receiver for action-bar clicks; while it is null, the wrapper in initActionBar
     * ignores every click except tab changes.
     */
    RecordActionBar.MyListener actionBarListener;

    public interface MyListener {
        void onBack();
    }


    public HomeView(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        this.updateTheme();
    }


    @Override
    protected View initView() {
        // Order matters here: the title bar must exist before the constructor's updateTheme sets
        // its text, and the plate view is attached while the data list view is created detached,
        // so the plate tab is what shows first.
        View root = View.inflate(mContext, R.layout.ut381pv_home, null);
        // Kept as the outer root so hand_BackClick can lay its confirm dialog over the whole home
        // layout.
        root_Outer = (ViewGroup) root;
        lay_show = root.findViewById(R.id.lay_show);
        lay_hide = root.findViewById(R.id.lay_hide);
        lay_header = root.findViewById(R.id.lay_header);
        lay_topBar1 = root.findViewById(R.id.lay_topBar1);
        lay_topBar2 = root.findViewById(R.id.lay_topBar2);
        lay_bottom = root.findViewById(R.id.lay_bottom);
        lay_container = root.findViewById(R.id.lay_container);
        initTitleBar();
        initPlateView(true);
        initDataListView(false);
        initActionBar();
        return root;
    }


    @Override
    protected boolean updateTheme() {
        // Looks up the home title in the configured language; it needs mComTitleBar, which
        // initTitleBar creates.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_title);
        mComTitleBar.setTitle(title);
        return false;
    }

    private void bindClick() {
    }


    SettingMainPanel mSettMainPanel;

    private void initActionBar() {
        mRecordActionBar = new RecordActionBar(mContext);
        lay_bottom.addView(mRecordActionBar.getRoot(), -1, -1);
        // Each wrapper forwards to actionBarListener first and then mirrors the state into the
        // plate view: start makes its chart clickable, reset and save make it unclickable, and
        // stop leaves it unchanged.
        mRecordActionBar.setMyListener(new RecordActionBar.MyListener() {
            @Override
            public void onResetClick() {
                // Returning here also skips the plate view update, so the recording state only
                // changes when a listener is set.
                if (actionBarListener == null)
                    return;
                actionBarListener.onResetClick();
                if (mPlateView != null) {
                    mPlateView.setRecordStatus(false);
                }
            }

            @Override
            public void onStartClick() {
                if (actionBarListener == null)
                    return;
                actionBarListener.onStartClick();
                if (mPlateView != null) {
                    mPlateView.setRecordStatus(true);
                }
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
                if (mPlateView != null) {
                    mPlateView.setRecordStatus(false);
                }
            }

            @Override
            public void onTabChanged(int tabIndex) {
                // Tab switching is handled locally and works even when no actionBarListener is
                // set.
                handle_TabChange(tabIndex);
            }
        });
    }

    /**
     * Creates the plate view on first use and reuses it afterwards. It is always passed to
     * LayoutUtil.removeView before being re-added, because Android's addView refuses a child that
     * still has a parent. With shouldAdd false the call only creates or detaches the view.
     */
    private void initPlateView(boolean shouldAdd) {
        if (mPlateView == null) {
            mPlateView = new PlateView(mContext, mActivity);
            // lay_show is a RelativeLayout, which PlateView.showLandView needs, because it casts
            // its outer root to RelativeLayout when it adds the landscape chart.
            mPlateView.setRoot_Outer(lay_show);
            mPlateView.setMyListener(new PlateView.MyListener() {
            });
        }
        LayoutUtil.removeView(mPlateView.getRoot());
        if (!shouldAdd)
            return;
        lay_container.addView(mPlateView.getRoot(), -1, -1);
    }


    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        lay_header.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut381pv_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut381pv_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog appears on every click; onBack is only reported from the
                // dialog's Yes button.
                hand_BackClick();
                long curTime = System.currentTimeMillis();
                // Example: clicks at 5000 ms and 5600 ms are 600 ms apart, under 1000, so the
                // second one counts as fast; lastClickTime_back starts at 0, so the first click
                // never does.
                boolean fastClick = curTime - lastClickTime_back < 1000L;
                if (fastClick) {
                    if (mMyListener != null) {
                    }
                }
                lastClickTime_back = curTime;
            }
        });
        Button btn_right = mComTitleBar.getBtn_right();
        Button btn_right_2 = mComTitleBar.getBtn_right_2();
        btn_right.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_setting));
        btn_right_2.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_setting));
        // The second right button gets the same icon but is hidden; INVISIBLE still reserves its
        // space in the bar.
        btn_right_2.setVisibility(View.INVISIBLE);
        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {
            }

            @Override
            protected void onSingleClick(View view) {
                // Settings do not open while the action bar reports button status 1.
                int curStatus=mRecordActionBar.getCurBtnStatus();
                if (curStatus==1){
                    return;
                }
                // A new panel is built on each click and replaces this reference, so
                // showLiveData_PressPanel only notifies the most recently opened panel.
                mSettMainPanel = new SettingMainPanel(mContext, mActivity);
                lay_show.addView(mSettMainPanel.getRoot(), -1, -1);
                mSettMainPanel.setMyListener(new SettingMainPanel.MyListener() {
                    @Override
                    public void onPlateModeChange(int plateMode) {
                    }

                    @Override
                    public void onClickBack() {
                        // Leaving settings restarts live data on every connected client.
                        startLiveDataMode_All();
                    }

                    @Override
                    public void onClickItem(int index) {

                    }
                });
                mSettMainPanel.getDeviceTime();

            }
        });
        btn_right_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {
            }

            @Override
            protected void onSingleClick(View view) {
            }
        });

    }

    /**
     * Checks the left and right clients independently; each connected one gets its own Handler_Com
     * and a start-live request, so a disconnected side does not stop the other from starting.
     */
    private void startLiveDataMode_All() {
        boolean leftConnected = RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP);
        if (leftConnected) {
            Handler_Com handler_com = new Handler_Com(RequestHelper_Ext.Client_LeftP);
            handler_com.doRequest_startLive();
        }
        boolean rightConnected = RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP);
        if (rightConnected) {
            Handler_Com handler_com = new Handler_Com(RequestHelper_Ext.Client_RightP);
            handler_com.doRequest_startLive();
        }
    }

    /**
     * Counterpart of startLiveDataMode_All that sends a stop-live request to each connected
     * client.
     */
    private void stopLiveDataMode_All() {
        boolean leftConnected = RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP);
        if (leftConnected) {
            Handler_Com handler_com = new Handler_Com(RequestHelper_Ext.Client_LeftP);
            handler_com.doRequest_stopLive();
        }
        boolean rightConnected = RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP);
        if (rightConnected) {
            Handler_Com handler_com = new Handler_Com(RequestHelper_Ext.Client_RightP);
            handler_com.doRequest_stopLive();
        }
    }


    private void handle_TabChange(int tabIndex) {
        // Clearing the container first keeps it to one child; the init methods then reattach the
        // cached view instead of building a new one.
        lay_container.removeAllViews();
        lay_topBar2.setVisibility(View.GONE);
        if (tabIndex == RecordActionBar.Tab_Plate) {
            initPlateView(true);
        } else if (tabIndex == RecordActionBar.Tab_Table) {
            initDataListView(true);
        } else {
            initPlateView(true);
        }
    }

    long lastClickTime_back;

    /**
     * Builds a confirm dialog from the localized tip, yes and no strings, gives it an empty title,
     * and lays it over root_Outer at full size (-1 is MATCH_PARENT).
     */
    public void hand_BackClick() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String tip = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_disConnectTips);
        String text_yes = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Com_yes);
        String text_no = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Com_no);

        ComConfirmView mComConfirmView = new ComConfirmView(mContext, mActivity);
        mComConfirmView.setTitle("");
        mComConfirmView.setContend(tip);
        mComConfirmView.setBtnText(text_yes, text_no);
        root_Outer.addView(mComConfirmView.getRoot(), -1, -1);
        mComConfirmView.setMyListener(new ComConfirmView.MyListener() {
            @Override
            public void onClick_Yes() {
                // Only Yes reaches the owner; when no listener is set, the click has no effect
                // here.
                if (mMyListener != null) {
                    mMyListener.onBack();
                }
            }

            @Override
            public void onClick_No() {
            }
        });
    }

    public void setConnected(boolean connected, int client_type) {
        if (mPlateView != null) {
            mPlateView.setConnected(connected, client_type);
        }
    }

    /**
     * Uses the same create-once, detach, optionally-attach pattern as initPlateView, but without a
     * listener or outer root.
     */
    private void initDataListView(boolean shouldAdd) {
        if (mDataListView == null) {
            mDataListView = new DataListView(mContext, mActivity);
        }
        LayoutUtil.removeView(mDataListView.getRoot());
        if (!shouldAdd)
            return;
        lay_container.addView(mDataListView.getRoot(), -1, -1);
    }

    public void showLiveData_PressPanel(RecordBean data, int range_pressureLevel) {
        // A null record is dropped before anything is posted.
        if (data == null)
            return;
        // Posting to the root view runs the update on the UI thread, so this method can be called
        // from the thread that receives device data.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (mPlateView != null) {
                    mPlateView.showLiveData_PressPanel(data, range_pressureLevel);
                }
                if (mSettMainPanel != null) {
                    // The settings panel is refreshed as well, but only if one has been opened.
                    mSettMainPanel.notifyDataChanged();
                }
            }
        });
    }

    public void notifyDataSetChanged(List<RecordBean> list, MeasureParam measureParam) {
        // The list is only rebuilt while it is visible; after the table tab is chosen, it shows
        // the data from the last rebuild until the next call.
        if (mDataListView != null && LayoutUtil.checkVissiable(mDataListView.getRoot())) {
            // Plate mode is read from the shared config rather than from measureParam and is
            // applied before the data.
            int plateMode = ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode;
            mDataListView.setPlateMode(plateMode);
            mDataListView.setData(list, measureParam);
            mDataListView.smoothScrollToPosition();
        }

        if (mPlateView != null) {
            // The plate view always gets the list; it checks for itself which of its charts is
            // visible.
            mPlateView.notifyDataSetChanged(list);
        }
    }

    public void updateRecordTime(String timeFormat) {
        // Relies on the action bar created in initView.
        mRecordActionBar.updateRecordTime(timeFormat);
    }

    public void setActionBarListener(RecordActionBar.MyListener myListener) {
        actionBarListener = myListener;
    }

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }


}
