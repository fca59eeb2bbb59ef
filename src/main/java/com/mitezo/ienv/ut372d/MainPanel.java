/*
 * Builds the main measuring screen from a title bar, a record panel and a record action bar placed
 * in a header, content and bottom layout, and drives local recording from device packets. addMsg
 * parses live or periodic packets into a RecordBean and stores its mode and unit in ModuleConfig.
 * It then shows the reading on the UI thread and moves the action bar state according to the
 * device's reported status, the configured duration and the configured interval. The start and
 * stop buttons send a status-setting MsgSet over BluetoothClient, and the save button writes the
 * records and a report info file on a worker thread. The host learns of disconnect and history
 * requests through MyListener.
 */
package com.mitezo.ienv.ut372d;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.folder.ReportHelper;
import com.mitezo.folder.ReportTable;
import com.mitezo.ienv.ut372d.bean.RecordBean;
import com.mitezo.ienv.ut372d.bean.ReportInfo;
import com.mitezo.ienv.ut372d.bean.msg.MsgLiveData;
import com.mitezo.ienv.ut372d.bean.msg.MsgSet;
import com.mitezo.ienv.ut372d.config.Config_DeviceType;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangUtil_ut372d;
import com.mitezo.ienv.ut372d.setting.SettingMain;
import com.mitezo.ienv.ut372d.setting.SettingSubActy;
import com.mitezo.ienv.ut372d.util.FileUtil_App;

import java.util.List;

public class MainPanel extends BaseWidget {

    RecordActionBar mRecordActionBar;
    RecordPanel mRecordPanel;
    /**
     * Index passed to MyListener.onClickItem when the settings menu's history item is chosen.
     */
    public static int Index_history = 1;
    MyListener mMyListener;
    ComLayout_UMD mComLayout_UMD;
    ComTitleBar mComTitleBar;
    FrameLayout frameLayout;
    /**
     * Read once per instance and used both as the report folder type and as ReportInfo.deviceType.
     */
    int deviceType = Config_DeviceType.DEV_TYPE;

    public MainPanel(Context context) {
        super(context);
        // updateTheme catches its own exceptions, so this call does not throw even if the child
        // widgets are still null.
        updateTheme();
    }

    /**
     * Callbacks to the host; onProcess is only ever invoked through a post to the root view.
     */
    public interface MyListener {
        void onDisconnect();

        void onClickItem(int index);

        void onProcess(boolean toShow);
    }

    //显示接受到的信息
    public void addMsg(byte[] data) {
        // Drops packets that arrive before initView has built the record panel.
        if (mRecordPanel == null || data == null) return;
        // The message type is the fourth byte; masking with 0xff gives 0..255, so values above 127
        // compare as positive numbers.
        int msgType = data[3] & 0xff;
        if (1 == msgType//实时数据
                || 5 == msgType//周期数据
        ) {
            try {
                MsgLiveData msgLiveData = new MsgLiveData();
                // Packets the parser rejects are dropped without any UI change.
                if (msgLiveData.parserData(data)) {
                    RecordBean recordBean = msgLiveData.getRecordBean();
                    // Stored before the UI post, so the next start, stop or save uses the mode and
                    // unit the device just reported.
                    ModuleConfig.setModeType(mContext, recordBean.mode);
                    ModuleConfig.setUnitType(mContext, recordBean.unitType);
                    // All view updates and recording decisions run through the root view's message
                    // queue on the UI thread.
                    getRoot().post(() -> {
                        // While a finished recording still needs saving, new packets are neither
                        // shown nor recorded, so the unsaved data stays as it is.
                        if (mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_toSave) {
                            if (checkNeedSave()) {
                                return;
                            }
                        }
                        mRecordPanel.showMsg(recordBean); // show data
                        if (recordBean.measStatus == MsgSet.MeaStatus_recording) {//the device is recording
                            // If the device records but the local bar is not in the recording
                            // state, the reading is shown and nothing else happens for this
                            // packet.
                            if (!checkRecording_Local()) {
                                return;
                            }
                            mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_ing);
                        }
                        if (recordBean.measStatus == MsgSet.MeaStatus_hold) {//the device is on hold
                            // A hold reported by the device while recording locally ends the local
                            // session: hold is sent again and the bar waits for a save.
                            if (checkRecording_Local()) {//local is recording status
                                handler_onStopClick();
                                mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_toSave);
                            }
                        } else {
                            if (checkRecording_Local()) {
                                long curTime = System.currentTimeMillis();
                                // The elapsed record time is checked against the configured
                                // duration first; once past it, recording stops even if the
                                // interval has elapsed.
                                if (mRecordPanel.getRecordTime() > ModuleConfig.get_RecordParam(mContext).mDuration) {//time out
                                    handler_onStopClick();
                                    mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_toSave);
                                } else {
                                    // Interval throttle with 100 ms of slack. For example, with
                                    // mInterval 1000 and the last record at 5000, a packet at 5920
                                    // gives 920 ≥ 900 and is recorded, while one at 5850 gives 850
                                    // and is skipped.
                                    if (curTime - mRecordPanel.getRecordTime_last() >= ModuleConfig.get_RecordParam(mContext).mInterval - 100) {
                                        mRecordPanel.addToRecord(recordBean); //save
                                    }
                                }
                            } else {
                                // Not recording locally, so any leftover status text is cleared.
                                mRecordPanel.getStatusBar().setTxt_status("");
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Parsing errors are printed and the packet is discarded.
                e.printStackTrace();
            }
        }
    }

    //check if local is recording status
    private boolean checkRecording_Local() {
        try {
            // True only when the bar exists and is in Status_record_ing; any exception counts as
            // not recording.
            if (mRecordActionBar != null && mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_ing) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setMyListener(MyListener myListener) {
        this.mMyListener = myListener;
    }

    @Override
    protected View initView() {
        frameLayout = new FrameLayout(mContext);
        mComLayout_UMD = new ComLayout_UMD(mContext);
        // -1 is MATCH_PARENT for both width and height, here and in the other addView calls.
        frameLayout.addView(mComLayout_UMD.getRoot(), -1, -1);
        mRecordPanel = new RecordPanel(mContext);
        mComLayout_UMD.getContent().addView(mRecordPanel.getRoot(), -1, -1);
        // Both bars attach to mComLayout_UMD, so they must be built after it.
        initTitleBar();
        initRecordActionBar();
        return frameLayout;
    }


    @Override
    public boolean updateTheme() {
        try {
            mRecordActionBar.updateTheme();
            mRecordPanel.updateTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void initRecordActionBar() {
        mRecordActionBar = new RecordActionBar(mContext);
        this.mComLayout_UMD.getBottom().addView(mRecordActionBar.getRoot(), -1, -1);
        mRecordActionBar.setMyListener(new RecordActionBar.MyListener() {
            @Override
            public void onResetClick() {
                handler_Reset();
            }

            @Override
            public void onStartClick() {
                handler_StartClick();
            }

            @Override
            public void onStopClick() {
                handler_onStopClick();
            }

            @Override
            public void onSaveClick() {
                handler_saveClick();
            }
        });
    }

    private void handler_Reset() {
        try {
            mRecordPanel.resetRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the previous record before asking the device to record with the stored mode and unit.
     */
    private void handler_StartClick() {
        try {
            mRecordPanel.resetRecord();
            int mode = ModuleConfig.getModeType(mContext);
            int units = ModuleConfig.getUnitType(mContext);
            MsgSet msgSet = new MsgSet();
            msgSet.setParam(MsgSet.MsgType_setStatus,
                    mode,
                    units,
                    MsgSet.MeaStatus_recording);
            BluetoothClient.getInstance().sentData(msgSet.getSentByte());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also called from addMsg on timeout or device hold; it clears the status text and asks the
     * device to hold.
     */
    private void handler_onStopClick() {
        try {
            mRecordPanel.getStatusBar().setTxt_status("");
            int mode = ModuleConfig.getModeType(mContext);
            int units = ModuleConfig.getUnitType(mContext);
            MsgSet msgSet = new MsgSet();
            msgSet.setParam(MsgSet.MsgType_setStatus,
                    mode,
                    units,
                    MsgSet.MeaStatus_hold);
            BluetoothClient.getInstance().sentData(msgSet.getSentByte());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handler_saveClick() {
        // Nothing is written unless the record panel reports data that needs saving.
        if (!checkNeedSave()) {
            return;
        }
        // File writing runs on a new thread so the UI thread is not blocked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = saveRecordsChecked(mContext, deviceType, mRecordPanel.getData());
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Back on the UI thread, success resets the panel and returns the bar
                            // to its initial state; failure leaves the data in place.
                            if (!saved) {
                                ToastUtil.showShortMsg(mContext, getRoot(), "Failed!");
                                return;
                            }
                            handler_Reset();
                            mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_init);
                            ToastUtil.showShortMsg(mContext, getRoot(), "Success!");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Static entry for saving a record list from other code; the success flag is not returned.
     */
    public static void SaveRecords(Context mContext, int deviceType, List<RecordBean> datas) {
        saveRecordsChecked(mContext, deviceType, datas);
    }

    /**
     * Returns false only when newReportFolder fails; otherwise it writes the records and the info
     * and returns true.
     */
    private static boolean saveRecordsChecked(Context mContext, int deviceType, List<RecordBean> datas) {
        String mBasePath = FileUtil_App.getModuleDir(mContext);
        String foldName = ReportHelper.genReportFoldName(deviceType);
        ReportTable mReportTable = new ReportTable(mContext, mBasePath);

        boolean isSuccess = mReportTable.newReportFolder(foldName);
        if (!isSuccess) {
            return false;
        }
        Gson gson = new Gson();
        //save rawData
        for (RecordBean recordBean : datas) {
            String obj = gson.toJson(recordBean);
            mReportTable.saveData_raw(foldName, obj);
        }
        //save config
        ReportInfo info = new ReportInfo();
        info.deviceType = deviceType;
        info.createTime = System.currentTimeMillis();
        info.mMeasureParam = ModuleConfig.get_MeasureParam(mContext);
        // probeType and unitType on the returned MeasureParam are overwritten with the current
        // mode and unit before serializing.
        info.mMeasureParam.probeType = ModuleConfig.getModeType(mContext);
        info.mMeasureParam.unitType = ModuleConfig.getUnitType(mContext);
        info.mRecordParam = ModuleConfig.get_RecordParam(mContext);
        String infoStr = gson.toJson(info);
        mReportTable.saveFoldInfo(foldName, infoStr);
        return true;
    }

    private boolean checkNeedSave() {
        try {
            // Any exception from the panel is treated as nothing to save.
            return mRecordPanel.ifNeedSave();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showProcessDialog(boolean toShow) {
        try {
            // The callback is posted to the UI thread, and only when a listener has been set.
            if (mMyListener != null) {
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        mMyListener.onProcess(toShow);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        // The right button opens settings and the back button disconnects.
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_menu));
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_back));
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.m372d_titleBar));
        // Fast clicks fall to onFastClick, which is empty, so they are ignored.
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener(1800) {
            @Override
            protected void onSingleClick(View v) {
                // Settings are blocked during local recording; the tip text is looked up by the
                // stored language index.
                if (checkRecording_Local()) {
                    int index = ModuleConfig.get_langType(mContext);
                    ToastUtil.showShortMsg(mContext, LangUtil_ut372d.getInstance().getWordStrByType(mContext, index, LangKey.WK_settingTips_unAble));
                    return;
                }
                SettingMain main = new SettingMain(mContext);
                // Focusable popup the full size of the screen, anchored below the back button and
                // offset by the clicked button's size.
                PopupWindow popupWindow = new PopupWindow(main.getRoot(), -1, -1, true);
                popupWindow.showAsDropDown(mComTitleBar.getBtn_back(), v.getWidth(), v.getHeight());
                main.setMyListener(new SettingMain.MyListener() {
                    @Override
                    public void onClickBlank() {
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onClickItem(int index) {
                        // History is forwarded as MainPanel.Index_history, and the popup stays
                        // open.
                        if (index == SettingMain.Index_history) {
                            if (mMyListener != null) {
                                mMyListener.onClickItem(MainPanel.Index_history);
                            }
                            return;
                        }
                        if (index == SettingMain.Index_disconnect) {
                            // The popup is dismissed before the host is told to disconnect.
                            popupWindow.dismiss();
                            disConnectDevice();
                            return;
                        }
                        // Every other item opens SettingSubActy with the item index under
                        // "settingIndex".
                        Intent intent = new Intent(mContext, SettingSubActy.class);
                        intent.putExtra("settingIndex", index);
                        mContext.startActivity(intent);
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mComTitleBar.getBtn_back().setOnClickListener(new ComClickListener(1800) {
            @Override
            protected void onSingleClick(View v) {
                // Back is blocked during local recording in the same way; otherwise it
                // disconnects.
                if (checkRecording_Local()) {
                    int index = ModuleConfig.get_langType(mContext);
                    ToastUtil.showShortMsg(mContext, LangUtil_ut372d.getInstance().getWordStrByType(mContext, index, LangKey.WK_settingTips_unAble));
                    return;
                }
                disConnectDevice();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
    }

    //disconnect the device
    private void disConnectDevice() {
        // Disconnecting is left to the host; nothing happens when no listener is set.
        if (mMyListener != null) {
            mMyListener.onDisconnect();
        }

    }
}
