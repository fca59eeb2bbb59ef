/*
 * Fetches the meter's date and time and keeps the settings panel's date-time item up to date.
 * doRequest_getDevTime sends a time query with its own callback; a date-time reply is parsed into
 * devTime_localCounter in the module config. timeListener, attached by bindTimeListener and
 * detached by unBindTimerListener, is called by SystemTimeThread. On each call it adds
 * DX_HeartbeatTime to that counter and posts a display update. When follow mode is on, it shows
 * the time passed in; otherwise it shows the local counter.
 */
package com.mitezo.tu381pv.setting.handle;

import android.content.Context;

import com.mitezo.common.util.TimeUtil;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.cmd.CmdCode_Received;
import com.mitezo.tu381pv.request.parser.ReceiveHelper;
import com.mitezo.tu381pv.request.parser.TimeSetParser_Get;
import com.mitezo.tu381pv.request.parser.TimeSetParser_Received;
import com.mitezo.tu381pv.setting.SettingItem;
import com.mitezo.tu381pv.setting.SettingMainPanel;
import com.mitezo.tu381pv.util.SystemTimeThread;

public class Handle_Timer {

    Context context;
    long systemTime;
    /**
     * Defaults to 0; call setClientId before doRequest_getDevTime to query another client.
     */
    int clientId = 0;
    ReceiveHelper receiveHelper = new ReceiveHelper();
    SettingMainPanel mSettingMainPanel;

    public Handle_Timer(SettingMainPanel mSettingMainPanel) {
        this.mSettingMainPanel = mSettingMainPanel;
        context = mSettingMainPanel.getmContext();
    }


    SystemTimeThread.MyListener timeListener = new SystemTimeThread.MyListener() {
        @Override
        public void onScanResult(long devTime) {

            long currTime=devTime;
            systemTime = devTime;
            // The counter advances on every call, whichever display mode is active, so the local
            // clock keeps running while the meter's time is shown.
            ModuleConfig.getConfigBean(context).devTime_localCounter+=SystemTimeThread.DX_HeartbeatTime;

            mSettingMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    SettingItem item_dateTime = mSettingMainPanel.mSettMainView.item_dateTime;

                    if (ModuleConfig.getConfigBean(context).devTime_followMark) {
                        item_dateTime.setTxt_value(TimeUtil.long2String(currTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss));
                    }else {
                        // 1440*1*1000 is 1,440,000 ms. A counter at or below that leaves the
                        // item's text unchanged.
                        if (ModuleConfig.getConfigBean(context).devTime_localCounter>1440*1*1000){
                            item_dateTime.setTxt_value(TimeUtil.long2String(ModuleConfig.getConfigBean(context).devTime_localCounter, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss));
                        }
                    }

                }
            });
        }
    };

    public void unBindTimerListener() {
        SystemTimeThread.removeListener(timeListener);
    }

    public void bindTimeListener() {
        SystemTimeThread.addListener(timeListener);
    }


    /**
     * Written by the reply callback and read by the timeout thread; volatile makes the write
     * visible across those threads.
     */
    private volatile boolean isGetDevTimeSuccess = false;

    public void doRequest_getDevTime() {
        isGetDevTimeSuccess = false;
        TimeSetParser_Get parser = new TimeSetParser_Get();
        final BaseRequest request = new BaseRequest();
        request.sendBytes = parser.getSentByte();

        request.callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
            @Override
            public void onDataRead(String devName, String devAddress, byte[] value, boolean isIndicate) {

                receiveHelper.Received(value);

                // An if, not a loop, so at most one frame is taken per notification. A frame of
                // another command is taken out of the buffer and ignored.
                if (receiveHelper.checkOneFrameOK()) {

                    int cmd = receiveHelper.getCmd();
                    byte[] frame = receiveHelper.getOneFrame();

                    if (cmd == CmdCode_Received.Cmd_DateTime) {
                        // Set before parsing, so the timeout thread skips its cleanup even if this
                        // frame fails to parse.
                        isGetDevTimeSuccess = true;
                        try {
                            TimeSetParser_Received parser = new TimeSetParser_Received();
                            boolean b = parser.parserData(frame);
                            if (b) {
                                String timeStr = parser.getTimeStr();
                                ModuleConfig.getConfigBean(context).devTime_localCounter = TimeUtil.string2Long(timeStr, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The listener and progress dialog are cleared after a date-time frame,
                        // even when parsing failed.
                        RequestHelper_Ext.getInstance().removeListener(request.callback, clientId);
                        mSettingMainPanel.showProgressDialog(false);
                    }
                }
            }

            @Override
            public void onDataWrite(byte[] value) {

            }
        };

        // The dialog is shown before sending; the request goes out about 500 ms later on a new
        // thread. With no date-time frame 3 s after that, the listener and the dialog are cleared.
        mSettingMainPanel.showProgressDialog(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    RequestHelper_Ext.getInstance().doRequest(request,clientId);
                    Thread.sleep(3000);
                    // When a reply arrived, the callback has already removed itself and closed the
                    // dialog, so this branch runs only on timeout.
                    if (!isGetDevTimeSuccess) {
                        RequestHelper_Ext.getInstance().removeListener(request.callback, clientId);
                        mSettingMainPanel.showProgressDialog(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }
}
