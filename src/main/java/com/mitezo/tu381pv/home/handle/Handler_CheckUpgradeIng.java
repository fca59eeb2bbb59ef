/*
 * Runs a one-shot upgrade check for one client id over the Bluetooth request helper. doRequest
 * registers a data listener, and a background task sends the status query and later finishes as a
 * fallback. Replies arrive through the listener, are rebuilt into frames, and an upgrade-status
 * frame decides needUpgrade. Both paths meet in hand_finish, where only the first caller
 * unregisters the listener, clears the shared isChecking flag and posts the result to the main
 * thread.
 */
package com.mitezo.tu381pv.home.handle;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.cmd.CmdCode_Upgrade;
import com.mitezo.tu381pv.request.parser.UpgradeParser_getStatus;
import com.mitezo.tu381pv.request.parser.UpgradeParser_receiveStatus;
import com.mitezo.tu381pv.request.parser.UpgradeReceiveHelper;
import com.mitezo.tu381pv.util.AppExecutors;

/**
 * Checks whether the device needs an upgrade. It registers a listener, sends one upgrade-status
 * query after 3 s, and reports needUpgrade when the first upgrade-status frame arrives, or when
 * none has come 3 s after the query. onStart is never called by this class.
 */
public class Handler_CheckUpgradeIng {
    private static final String TAG = "Handler_CheckUpgradeIng";

    /**
     * Optional; when null, the check still runs and cleans up but reports nothing.
     */
    MyCallback myCallback;


    int clientId = 0;
    boolean needUpgrade = false;
    /**
     * Set once by hand_finish and never cleared, so an instance reports at most one result.
     */
    boolean isFinished = false;


    /**
     * Static, so it is shared by every instance. It turns true in doRequest and false when a
     * status frame is handled, or 3 s after the query if no reply comes.
     */
    public static boolean isChecking = false;


    public interface MyCallback {
        void onStart();

        void onFinish(boolean needUpgrade);
    }

    public Handler_CheckUpgradeIng() {

    }

    public void doRequest() {
        RequestHelper_Ext.getInstance().addListener(callback, clientId);
        getUpdateStatus(CmdCode_Upgrade.Cmd_Upgrade);
        // Runs right after the task is queued, and the task waits 3 s before sending, so the flag
        // is set well before the query goes out.
        isChecking = true;
    }


    private void getUpdateStatus(int cmdType) {
        AppExecutors.io.execute(() -> {
            try {
                UpgradeParser_getStatus parser = new UpgradeParser_getStatus(cmdType);
                BaseRequest req = new BaseRequest();
                req.sendBytes = parser.getSentByte();
                req.callback = null;
                // Timeline: the query goes out about 3 s after doRequest and the fallback finish
                // comes at about 6 s; if a status reply arrives in between, it finishes first and
                // this later hand_finish call returns at once.
                Thread.sleep(3000);
                RequestHelper_Ext.getInstance().doRequest(req, clientId);
                Thread.sleep(3000);
                hand_finish();
            } catch (Exception e) {
                Log.e(TAG, "getUpdateStatus", e);
            }
        });
    }

    UpgradeReceiveHelper receiveHelper = new UpgradeReceiveHelper();

    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataRead(String deviceName,
                               String deviceAddress,
                               byte[] data,
                               boolean isConnected) {
            // Appends this chunk to the frame buffer; the loop then drains every complete frame in
            // it, so a chunk carrying several frames is fully handled.
            receiveHelper.Received(data);
            while (receiveHelper.checkOneFrameOK()) {
                int cmd = receiveHelper.getCmd();
                byte[] bytes = receiveHelper.getOneFrame();
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade) {
                    Log.d(TAG, ">>>>>>>>onDataRead cmd:" + cmd + ",Data:" + ByteUtil.bytesToHexString(bytes));
                }

                // Index 4 holds the sub-command, so a frame shorter than five bytes would throw
                // here; a status frame finishes the check even if parsing fails, and then
                // needUpgrade stays false.
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade && (bytes[4] & 0xff) == CmdCode_Upgrade.Received.Cmd_UpgradeStatus) {
                    Log.d(TAG, ">>>>>>>>onDataRead Cmd_UpgradeStatus");
                    handle_Status(bytes);
                    hand_finish();
                }
            }
        }

        @Override
        public void onDataWrite(byte[] data) {

        }
    };

    private void handle_Status(byte[] data) {
        try {
            UpgradeParser_receiveStatus parser = new UpgradeParser_receiveStatus();
            boolean parser_OK = parser.parserData(data);
            if (parser_OK) {
                int cmdType = parser.getCmdType();
                int status = parser.getStatus();
                String version = parser.getDevName();
                Log.d(TAG, "handle_Status: " + cmdType + ", status: " + status + ", devName: " + version);
                // status 7: the device needs an upgrade
                switch (status) {
                    case 7:
                        needUpgrade = true;
                        break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "handle_Status", e);
        }
    }

    /**
     * Synchronized together with the isFinished guard, so the reply path and the 6 s fallback
     * cannot both unregister and report.
     */
    private synchronized void hand_finish() {
        if (isFinished) {
            return;
        }
        isFinished = true;
        RequestHelper_Ext.getInstance().removeListener(callback, clientId);
        isChecking = false;
        if (myCallback != null) {
            AppExecutors.main.post(() -> {
                myCallback.onFinish(needUpgrade);
            });
        }
    }


    public void setMyCallback(MyCallback b) {
        this.myCallback = b;
    }
}
