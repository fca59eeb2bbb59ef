/*
 * Queries the device's firmware and refrigerant versions and reports each one to a callback.
 * updateAllVersion() re-registers the listener, then on the io executor sends a version request
 * for each part not yet answered, for at most three rounds. The listener drains every complete
 * frame, and version replies go to handle_VersionInfo. That method records the version, sets the
 * part's volatile flag, posts onVersionInfo to the main executor, and unregisters the listener
 * once both parts are known. UUID replies are parsed and logged only.
 */
package com.mitezo.ut336e.setting.handle;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.cmd.CmdCode_Upgrade;
import com.mitezo.ut336e.request.parser.ReceiveHelper;
import com.mitezo.ut336e.request.parser.UpgradeParser_getVersion;
import com.mitezo.ut336e.request.parser.UpgradeParser_receiveUUID;
import com.mitezo.ut336e.request.parser.UpgradeParser_receiveVersion;
import com.mitezo.ut336e.util.AppExecutors;

public class Handle_getVersion {
    private static final String TAG = "Handle_getVersion";
    /**
     * Latest versions reported by the device. The UI value is set only if a UI reply arrives,
     * because updateAllVersion() never sends a UI query.
     */
    private String remoteFWVersion, remoteUIVersion, remoteRefVersion;
    private String localFWVersion, localUIVersion, localRefVersion;
    private int currentUpdateCmd;
    Context context;

    /**
     * Written on the Bluetooth read thread and read by the io retry loop, hence volatile.
     */
    private volatile boolean getVersionSuccess_fm = false;
    private volatile boolean getVersionSuccess_Ref = false;
    ReceiveHelper receiveHelper = new ReceiveHelper();

    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataWrite(byte[] data) {
        }

        @Override
        public void onDataRead(String mac, String characteristic, byte[] data, boolean isIdentical) {
            receiveHelper.Received(data);
            // A loop rather than a single check, so several frames that arrive in one read are all
            // handled.
            while (receiveHelper.checkOneFrameOK() == true) {
                int cmd = receiveHelper.getCmd();
                byte[] data_Received = receiveHelper.getOneFrame();
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Firmware || cmd == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant || cmd == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                    Log.d(TAG, ">>>>>>>>onDataRead cmd:" + cmd + ",Data:" + ByteUtil.bytesToHexString(data_Received));
                }
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Firmware || cmd == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant || cmd == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                    // Byte 4 of the frame holds the reply kind. Masking with 0xff compares it as
                    // 0–255 rather than as a signed byte.
                    if ((data_Received[4] & 0xff) == CmdCode_Upgrade.Received.Cmd_VersionInfo) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_VersionInfo");
                        handle_VersionInfo(cmd, data_Received);
                    } else if ((data_Received[4] & 0xff) == CmdCode_Upgrade.Received.Cmd_UUID) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_UUID");
                        handle_UUID(data_Received);
                    }
                }
            }
        }

    };

    MyCallback myCallback;

    public Handle_getVersion(Context context) {
        this.context = context;
    }

    public void init() {
        RequestHelper_Ext.getInstance().addListener(callback);
    }

    public void release() {
        Log.d(TAG, "release");
        RequestHelper_Ext.getInstance().removeListener(callback);
    }

    public void updateAllVersion() {
        // Removing and then adding puts back a listener that a finished earlier run unregistered,
        // and keeps a still-registered one from being added twice.
        release();
        init();
        AppExecutors.io.execute(() -> {
            int retryTime = 0;
            // The flags are reset inside the io task, so they are cleared only when the task
            // starts.
            getVersionSuccess_fm = false;
            getVersionSuccess_Ref = false;
            while (true) {
                // Success is tested first, so once both flags are set the loop exits without
                // counting a round. Otherwise the post-increment lets rounds run with counts 0, 1
                // and 2, and the fourth check breaks.
                if ((getVersionSuccess_fm && getVersionSuccess_Ref) || retryTime++ >= 3) {
                    break;
                }
                if (!getVersionSuccess_fm) {
                    getVersionRemote(CmdCode_Upgrade.Cmd_Upgrade_Firmware);
                    // The 500 ms pause gives the firmware reply time to arrive before the
                    // refrigerant check, so each round takes at most about one second.
                    SystemClock.sleep(500);
                }
                if (!getVersionSuccess_Ref) {
                    getVersionRemote(CmdCode_Upgrade.Cmd_Upgrade_Refrigerant);
                    SystemClock.sleep(500);
                }
            }
        });
    }

    private void getVersionRemote(int cmd) {
        // Each send runs on a fresh thread, so the io loop's sleep starts without waiting for
        // doRequest to return.
        new Thread(() -> {
            try {
                UpgradeParser_getVersion upgradeParser_getVersion = new UpgradeParser_getVersion(cmd);
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.sendBytes = upgradeParser_getVersion.getSentByte();
                baseRequest.callback = null;
                RequestHelper_Ext.getInstance().doRequest(baseRequest);
            } catch (Exception e) {
                Log.e(TAG, "getVersionRemote", e);
            }
        }).start();
    }

    private void handle_VersionInfo(int cmd, byte[] data) {
        try {
            UpgradeParser_receiveVersion parser = new UpgradeParser_receiveVersion();
            // Only a frame the parser accepts updates a version or a flag.
            if (parser.parserData(data) == true) {
                int subCmd = parser.getSubCmd();
                int extCode = parser.getExtCode();
                String version = parser.getDevVersion();
                Log.d(TAG, "handle_VersionInfo: " + subCmd + ", extCode: " + extCode + ", version: " + version);
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Firmware) {
                    getVersionSuccess_fm = true;
                    remoteFWVersion = version;
                } else if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant) {
                    getVersionSuccess_Ref = true;
                    remoteRefVersion = version;
                } else if (cmd == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                    remoteUIVersion = version;
                }
                if (myCallback != null) {
                    // isOK is true exactly when the reply's extCode is 0.
                    AppExecutors.main.post(() -> myCallback.onVersionInfo(cmd, version, extCode == 0));
                }
                if (getVersionSuccess_fm && getVersionSuccess_Ref) {
                    // Unregisters from inside its own read callback once both parts are known, so
                    // later frames are no longer seen until updateAllVersion() runs again.
                    release();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "handle_VersionInfo", e);
        }
    }

    private void handle_UUID(byte[] data) {
        try {
            UpgradeParser_receiveUUID parser = new UpgradeParser_receiveUUID();
            if (parser.parserData(data) == true) {
                int subCmd = parser.getSubCmd();
                // The UUID is only logged, and no field or callback receives it.
                String uuid = parser.getDevUUID();
                Log.d(TAG, ">>>>>>>>onDataRead result:" + subCmd + "_" + uuid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    public interface MyCallback {
        public void onVersionInfo(int cmd, String version, boolean isOK);
    }
}
