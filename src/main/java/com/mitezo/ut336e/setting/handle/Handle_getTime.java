/*
 * Reads the device's date and time and writes it into the settings view's date-time item, with a
 * progress dialog shown around the exchange. doRequest() gives the request its own listener, which
 * rebuilds frames in the shared ReceiveHelper. On a date-time frame, that listener parses and
 * shows the time string, then removes itself and hides the dialog. A background thread sends the
 * request and, if no reply came, does the same cleanup itself. The volatile flag decides which of
 * the two does it.
 */
package com.mitezo.ut336e.setting.handle;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.cmd.CmdCode_Received;
import com.mitezo.ut336e.request.parser.ReceiveHelper;
import com.mitezo.ut336e.request.parser.TimeSetParser_Get;
import com.mitezo.ut336e.request.parser.TimeSetParser_Received;
import com.mitezo.ut336e.setting.SettingMainView;

public class Handle_getTime {
    /**
     * Shared by every doRequest() call on this instance, so bytes left over from one exchange stay
     * buffered for the next.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();
    SettingMainView mSettingMainView;
    /**
     * Volatile because the reply callback sets it while the timer thread reads it.
     */
    volatile boolean isGetTimeSuccess = false;

    public Handle_getTime(SettingMainView settingMainView) {
        this.mSettingMainView = settingMainView;
    }

    public void doRequest() {
        // Reset on each call so that an earlier success does not skip this call's timeout cleanup.
        isGetTimeSuccess = false;
        TimeSetParser_Get mTimeSetParser_Get = new TimeSetParser_Get();
        BaseRequest request = new BaseRequest();
        request.sendBytes = mTimeSetParser_Get.getSentByte();

        // The listener is kept on the request so that the same reference can later be passed to
        // removeListener.
        request.callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
            @Override
            public void onDataWrite(byte[] data) {
            }

            @Override
            public void onDataRead(String mac, String characteristic, byte[] data, boolean isIdentical) {
                receiveHelper.Received(data);
                if (receiveHelper.checkOneFrameOK() == true) {
                    int cmd = receiveHelper.getCmd();
                    byte[] oneFrameData = receiveHelper.getOneFrame();
                    Log.d("xx", ">>>>>>>>onDataRead cmd:" + cmd + ",Data:" + ByteUtil.bytesToHexString(oneFrameData));
                    // Frames with other commands are taken out of the buffer but otherwise
                    // ignored.
                    if (cmd == CmdCode_Received.Cmd_DateTime) {
                        // Set before parsing, so the timer thread skips its cleanup even when
                        // parsing fails, and the cleanup below then runs here.
                        isGetTimeSuccess = true;
                        // 时间设置
                        Log.d("xx", ">>>>>>>>onDataRead Cmd_DeviceID");

                        // Logs only this read's raw chunk, which can be just part of oneFrameData.
                        Log.d("onDataRead", ">>>>>>>>>>onDataRead:" + ByteUtil_String.bytesToHexString(data));
                        TimeSetParser_Received timeSetParser_Received = new TimeSetParser_Received();
                        if (timeSetParser_Received.parserData(oneFrameData) == true) {
                            String timeStr = timeSetParser_Received.getTimeStr();
                            // If parsing fails, the displayed value is left as it was.
                            mSettingMainView.item_dateTime.setTxt_value(timeStr);
                        }

                        // Runs whether or not parsing succeeded, so a bad reply still hides the
                        // dialog. If no date-time frame arrives, both happen 3 s after the request.
                        RequestHelper_Ext.getInstance().removeListener(request.callback);
                        mSettingMainView.showProgressDialog(false);
                    }
                }
            }
        };

        // The dialog is shown on the calling thread. The request goes out 3 s later on a new
        // thread, so doRequest() returns at once. With no date-time frame 3 s after that, the
        // callback is removed and the dialog hidden.
        mSettingMainView.showProgressDialog(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    RequestHelper_Ext.getInstance().doRequest(request);
                    Thread.sleep(3000);
                    if (!isGetTimeSuccess) {
                        RequestHelper_Ext.getInstance().removeListener(request.callback);
                        mSettingMainView.showProgressDialog(false);
                    }
                } catch (Exception e) {
                    // An interrupt during either sleep lands here and skips whatever was still to
                    // come, the send or the timeout cleanup.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
