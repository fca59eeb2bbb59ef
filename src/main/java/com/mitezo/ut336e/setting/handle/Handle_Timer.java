/*
 * Keeps the settings panel's date/time row current and reads the meter's clock. bindTimeListener
 * registers a listener with SystemTimeThread. On each tick it posts to the panel's root view and
 * shows either the tick time, when devTime_followMark is set, or devTime_localCounter advanced by
 * 500 ms. doRequest_getDevTime asks the meter for its time and stores the parsed value in that
 * counter, which the ticks then advance. unBindTimerListener removes the same listener instance.
 */
package com.mitezo.ut336e.setting.handle;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.cmd.CmdCode_Received;
import com.mitezo.ut336e.request.parser.ReceiveHelper;
import com.mitezo.ut336e.request.parser.TimeSetParser_Get;
import com.mitezo.ut336e.request.parser.TimeSetParser_Received;
import com.mitezo.ut336e.setting.SettingItem;
import com.mitezo.ut336e.setting.SettingMainPanel;
import com.mitezo.ut336e.util.SystemTimeThread;

public class Handle_Timer {
    Context context;
    ReceiveHelper receiveHelper = new ReceiveHelper();
    SettingMainPanel mSettingMainPanel;
    public Handle_Timer(SettingMainPanel mSettingMainPanel) {
        this.mSettingMainPanel = mSettingMainPanel;
        this.context = mSettingMainPanel.getmContext();
    }

    long systemTime;
    SystemTimeThread.MyListener timeListener = new SystemTimeThread.MyListener() {
        @Override
        public void onScanResult(final long currTime) {
            systemTime = currTime;
            // The row is changed through a post on the panel's root view, so the view is updated
            // on that view's thread rather than the tick's thread.
            mSettingMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    SettingItem item_dateTime = mSettingMainPanel.mSettMainView.item_dateTime;
                    if(ModuleConfig.getConfigBean(context).devTime_followMark) {
                        item_dateTime.setTxt_value(TimeUtil.long2String(currTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss));
                    }else{
                        // The counter only advances once it is above zero, that is, after a device
                        // time has been stored; until then the row keeps its old text.
                        if(ModuleConfig.getConfigBean(context).devTime_localCounter>0){
                            // Each tick adds 500 ms. For example, a stored 12:00:00 shows 12:00:01
                            // after two ticks.
                            ModuleConfig.getConfigBean(context).devTime_localCounter += 500;
                            item_dateTime.setTxt_value(TimeUtil.long2String(ModuleConfig.getConfigBean(context).devTime_localCounter, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss));
                        }
                    }
                }
            });
        }
    };

    public void unBindTimerListener(){
        SystemTimeThread.removeListener(timeListener);
    }

    public void bindTimeListener(){
        SystemTimeThread.addListener(timeListener);
    }

    /**
     * Written by the Bluetooth read callback and read by the retry thread, hence volatile.
     */
    private volatile boolean isGetDevTimeSuccess = false;
    /**
     * Shows the progress dialog and sends the time request once a second, at most three times. The
     * loop ends when a Cmd_DateTime frame arrives; if none has come by then, the dialog is closed.
     */
    public void doRequest_getDevTime() {
        TimeSetParser_Get parser = new TimeSetParser_Get();
        BaseRequest request = new BaseRequest();
        request.sendBytes = parser.getSentByte();
        // The same callback object goes with every resend of this request, and it is removed from
        // RequestHelper_Ext once the time frame arrives.
        request.callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
            @Override
            public void onDataRead(String deviceAddress, String deviceName, byte[] data, boolean isComplete) {
                receiveHelper.Received(data);
                if(receiveHelper.checkOneFrameOK()) {
                    int cmd = receiveHelper.getCmd();
                    byte[] oneFrameData = receiveHelper.getOneFrame();
                    Log.d("xx", ">>>>>>>>onDataRead cmd:" + cmd + ",Data:" + ByteUtil.bytesToHexString(oneFrameData));

                    if (cmd == CmdCode_Received.Cmd_DateTime) {
                        // The flag is set before parsing, so the retry loop stops even if the
                        // frame fails to parse.
                        isGetDevTimeSuccess = true;
                        try {
                            Log.d("onDataRead", ">>>>>>>>>>onDataRead:" + ByteUtil_String.bytesToHexString(data));
                            TimeSetParser_Received parser = new TimeSetParser_Received();
                            if (parser.parserData(oneFrameData)) {
                                String timeStr = parser.getTimeStr();
                                // The counter is overwritten with the device time in milliseconds,
                                // and the timer listener advances it from here.
                                ModuleConfig.getConfigBean(context).devTime_localCounter = TimeUtil.string2Long(timeStr,TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        RequestHelper_Ext.getInstance().removeListener(request.callback);
                        mSettingMainPanel.showProgressDialog(false);
                    }
                }
            }

            @Override
            public void onDataWrite(byte[] data) {
            }

        };
        mSettingMainPanel.showProgressDialog(true);
        isGetDevTimeSuccess = false;
        // 未收到设备时间前，每秒重发一次请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                int retryCount = 0;
                // The post-increment tests counts 0, 1 and 2 against 3, giving at most three sends
                // about a second apart. The loop leaves early as soon as the flag turns true.
                while(!isGetDevTimeSuccess && retryCount++ < 3) {
                    RequestHelper_Ext.getInstance().doRequest(request);
                    SystemClock.sleep(1000);
                }
                if (!isGetDevTimeSuccess) {
                    mSettingMainPanel.showProgressDialog(false);
                }
            }
        }).start();
    }

}
