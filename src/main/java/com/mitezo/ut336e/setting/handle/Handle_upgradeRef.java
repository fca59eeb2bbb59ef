/*
 * Runs a refrigerant-data upgrade of a Bluetooth-connected device. It compares a version number
 * taken from a bundled asset's file name with the version the device reports. If the local one is
 * higher, it sends the file's size, CRC32 and version, then answers each frame request from the
 * device with a slice of that file. A listener accumulates incoming bytes and routes each complete
 * frame by sub-command to a handle_* method, which either updates shared fields or triggers the
 * next send. Callers are expected to run init, then updateAllVersion, then requestUpdate; release
 * unregisters the listener.
 */
package com.mitezo.ut336e.setting.handle;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.Crc32Util;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.cmd.CmdCode_Upgrade;
import com.mitezo.ut336e.request.parser.ReceiveHelper;
import com.mitezo.ut336e.request.parser.UpgradeParser_getStatus;
import com.mitezo.ut336e.request.parser.UpgradeParser_getUUID;
import com.mitezo.ut336e.request.parser.UpgradeParser_getVersion;
import com.mitezo.ut336e.request.parser.UpgradeParser_gotoModeBootLoader;
import com.mitezo.ut336e.request.parser.UpgradeParser_receiveFileInfo;
import com.mitezo.ut336e.request.parser.UpgradeParser_receiveReqFrame;
import com.mitezo.ut336e.request.parser.UpgradeParser_receiveStatus;
import com.mitezo.ut336e.request.parser.UpgradeParser_receiveUUID;
import com.mitezo.ut336e.request.parser.UpgradeParser_receiveVersion;
import com.mitezo.ut336e.request.parser.UpgradeParser_sendFileInfo;
import com.mitezo.ut336e.request.parser.UpgradeParser_sendFrameData;
import com.mitezo.ut336e.util.AppExecutors;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Handle_upgradeRef {
    private static final String TAG = "Handle_upgrade";
    Context context;
    int MaxFrameSize = 512;
    /**
     * Asset folder that is listed and also used as the prefix when opening a matched file, so it
     * keeps its trailing slash.
     */
    String filePath_assert = "ut336e/firmware/";

    /**
     * Matched as a substring of asset names; the version is the text between the first underscore
     * and the first dot.
     */
    String fileName = "UT336ERefData_20241122.bin";

    /**
     * Whole firmware image held in memory; stays null until getVersionLocal finds a matching
     * asset, and is read by both sendFileInfo and sendFrameData.
     */
    byte[] refFileData;
    /**
     * Decimal digit strings: remote is filled by handle_VersionInfo, local by getVersionLocal, and
     * both are compared numerically in isNeedRefUpgrade.
     */
    private String remoteRefVersion;
    private String localRefVersion;

    /**
     * Accumulates Bluetooth chunks across onDataRead calls so a frame split over several reads is
     * assembled before dispatch.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();
    /**
     * Records the command of the most recent sendFileInfo call.
     */
    private int currentUpdateCmd;

    /**
     * Listener registered by init; it receives raw chunks that may hold part of a frame, one frame
     * or several.
     */
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataRead(String mac, String uuid, byte[] bytes, boolean complete) {
            receiveHelper.Received(bytes);
            // Drains every complete frame now buffered, so a single read carrying two frames
            // dispatches both.
            while (receiveHelper.checkOneFrameOK()) {
                int cmd = receiveHelper.getCmd();
                byte[] data = receiveHelper.getOneFrame();
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant)
                    Log.d(TAG, ">>>>>>>>onDataRead cmd:" + cmd + ",Data:" + ByteUtil.bytesToHexString(data));

                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant) {
                    // The sub-command sits at byte index 4 of the frame; masking with 0xFF keeps
                    // values above 127 from turning negative.
                    int subCmd = data[4] & 0xFF;
                    if (subCmd == CmdCode_Upgrade.Received.Cmd_UpgradeStatus) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_UpgradeStatus");
                        handle_Status(data);
                    } else if (subCmd == CmdCode_Upgrade.Received.Cmd_VersionInfo) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_VersionInfo");
                        handle_VersionInfo(cmd, data);
                    } else if (cmd == CmdCode_Upgrade.Received.Cmd_UUID) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_UUID");
                        handle_UUID(bytes);
                    } else if (subCmd == CmdCode_Upgrade.Received.Cmd_SendFileInfo) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_SendFileInfo");
                        handle_FileInfo(data);
                    } else if (subCmd == CmdCode_Upgrade.Received.Cmd_ReqOneFrame) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_ReqOneFrame");
                        handle_ReqFrame(cmd, data);
                    }
                }
            }
        }

        @Override
        public void onDataWrite(byte[] bytes) {

        }
    };

    /**
     * The context is kept for asset access in getVersionLocal.
     */
    public Handle_upgradeRef(Context context) {
        this.context = context;
    }

    /**
     * Must run before any request is sent, otherwise the device's replies reach no handler.
     */
    public void init() {
        RequestHelper_Ext.getInstance().addListener(callback);
    }

    public void release() {
        Log.d(TAG, "release");
        RequestHelper_Ext.getInstance().removeListener(callback);
    }

    /**
     * Relies on updateAllVersion having filled both versions; if either is missing or non-numeric,
     * isNeedRefUpgrade returns false and state 18 is reported synchronously on the caller's
     * thread.
     */
    public void requestUpdate() {
        if (!isNeedRefUpgrade()) {
            if (myCallback != null) {
                myCallback.onStateChange(18);
            }
            return;
        }
        if (isNeedRefUpgrade()) {
            sendFileInfo(CmdCode_Upgrade.Cmd_Upgrade_Refrigerant);
        }

    }

    /**
     * Fire-and-forget: waits 3 s on the io executor, then sends a status query; any reply is
     * handled in onDataRead.
     */
    private void getUpdateStatus(int cmd) {
        AppExecutors.io.execute(() -> {
            try {
                UpgradeParser_getStatus gs = new UpgradeParser_getStatus(cmd);
                BaseRequest br = new BaseRequest();
                br.sendBytes = gs.getSentByte();
                // No per-request callback is set; the replies this class reacts to are handled
                // through the listener registered in init.
                br.callback = null;

                Thread.sleep(3000);
                RequestHelper_Ext.getInstance().doRequest(br);
            } catch (Exception e) {
                Log.e(TAG, "getUpdateStatus", e);
            }
        });
    }

    /**
     * Volatile because handle_VersionInfo sets it from the Bluetooth callback while the retry loop
     * in updateAllVersion reads it on the io executor.
     */
    private volatile boolean getVersionSuccess = false;
    public void updateAllVersion() {
        AppExecutors.io.execute(() -> {
            int retry = 0;
            getVersionSuccess = false;
            // Runs at most three attempts (retry values 0, 1 and 2), and stops early once a
            // version reply sets the flag. Each attempt reloads the local asset and sends a query.
            // The 500 ms sleep is the only wait for a reply, because getVersionRemote returns at
            // once.
            while (!getVersionSuccess && retry++ < 3) {
                try {
                    getVersionLocal();
                    getVersionRemote(CmdCode_Upgrade.Cmd_Upgrade_Refrigerant);
                    SystemClock.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the version query on a new thread and returns immediately; the answer arrives later in
     * handle_VersionInfo.
     */
    public void getVersionRemote(int cmd) {
        new Thread(() -> {
            try {
                UpgradeParser_getVersion gs = new UpgradeParser_getVersion(cmd);
                BaseRequest br = new BaseRequest();
                br.sendBytes = gs.getSentByte();
                br.callback = null;

                RequestHelper_Ext.getInstance().doRequest(br);
            } catch (Exception e) {
                Log.e(TAG, "getVersionRemote", e);
            }
        }).start();
    }

    /**
     * Scans the asset folder for names containing fileName, extracts the version and loads the
     * bytes. If several names match, the last one listed wins. For example, "Ref_123.bin" splits
     * on the dot into "Ref_123", and then on the underscore into "123".
     */
    public void getVersionLocal() {
        try {
            AssetManager assetManager = context.getAssets();
            String[] files = assetManager.list(filePath_assert);

            // With a null listing, both fields keep their earlier values.
            if (null == files) {
                Log.e(TAG, "assets没有升级固件!");
                return;
            }
            for (String fileName_item : files) {
                if (fileName_item.contains(fileName)) {
                    String[] strs = fileName_item.split("\\.");
                    if (strs.length >= 1) {
                        String tempStr = strs[0];
                        String[] strs2 = tempStr.split("_");
                        // Without an underscore, localRefVersion keeps its previous value, but the
                        // file bytes are still loaded.
                        if (strs2.length >= 2)
                            localRefVersion = strs2[1];
                    }

                    InputStream inputStream = assetManager.open(filePath_assert + fileName_item);

                    refFileData = InputStreamToByteArray(inputStream);

                    inputStream.close();
                }
            }

            Log.d(TAG, "getVersionLocal localRefVersion: " + localRefVersion);

        } catch (Exception e) {
            Log.e(TAG, "getVersionLocal", e);
        }
    }

    /**
     * Upgrade only when local is strictly greater: local "120" against remote "118" gives true,
     * and equal versions give false. A null string, non-digit text or a value beyond int range
     * throws NumberFormatException, which yields false.
     */
    public boolean isNeedRefUpgrade() {
        try {
            int local = Integer.parseInt(localRefVersion);
            int remote = Integer.parseInt(remoteRefVersion);
            return local > remote;
        } catch (NumberFormatException e) {
            Log.e(TAG, "isNeedRefUpgrade", e);
            return false;
        }
    }

    /**
     * Same pattern as getUpdateStatus: a 3 s delay on a new thread, then a UUID query whose reply
     * comes back through onDataRead.
     */
    private void getUUID(int cmd) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UpgradeParser_getUUID gv = new UpgradeParser_getUUID(cmd);
                    BaseRequest br = new BaseRequest();
                    br.sendBytes = gv.getSentByte();
                    br.callback = null;

                    Thread.sleep(3000);
                    RequestHelper_Ext.getInstance().doRequest(br);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Posts onStart to the main thread before the background work, then announces the file so the
     * device can begin requesting frames.
     */
    private void sendFileInfo(int cmd) {
        currentUpdateCmd = cmd;
        if (myCallback != null)
            AppExecutors.main.post(() -> myCallback.onStart(cmd));
        AppExecutors.io.execute(() -> {
            try {
                int totalSize = 0;//文件总大小
                int crc = 0;//文件 crc32 4
                int version = 0;//应用程序软件的版本号 4

                // For any other command, size, CRC and version stay 0.
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant) {
                    // If no asset was loaded, refFileData is null; the resulting exception is
                    // caught and only logged.
                    totalSize = refFileData.length;
                    crc = Crc32Util.getCRC32(refFileData);
                    version = string2Int(localRefVersion);
                }

                Log.d(TAG, "sendFileInfo cmd: " + cmd + ", fileSize: " + totalSize + ", version: " + version);

                UpgradeParser_sendFileInfo gv = new UpgradeParser_sendFileInfo(cmd);
                gv.setData(totalSize, crc, 1, version);
                BaseRequest br = new BaseRequest();
                br.sendBytes = gv.getSentByte();
                br.callback = null;

                RequestHelper_Ext.getInstance().doRequest(br);
            } catch (Exception e) {
                Log.e(TAG, "sendFileInfo", e);
            }
        });
    }

    /**
     * Falls back to 0 for null or non-numeric text, so a missing local version is sent as version
     * 0.
     */
    private int string2Int(String s) {
        int num = 0;
        try {
            num = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            Log.e(TAG, "string2Int", e);
        }
        return num;
    }

    /**
     * Waits 3 s on the io executor before sending the bootloader-mode request.
     */
    private void gotoBootLoader() {
        AppExecutors.io.execute(() -> {
            try {
                UpgradeParser_gotoModeBootLoader gmb = new UpgradeParser_gotoModeBootLoader();
                BaseRequest br = new BaseRequest();
                br.sendBytes = gmb.getSentByte();
                br.callback = null;
                Thread.sleep(3000);
                RequestHelper_Ext.getInstance().doRequest(br);
            } catch (Exception e) {
                Log.e(TAG, "gotoBootLoader", e);
            }
        });
    }

    /**
     * frameNum is a zero-based index and frameLength is the slice size the device asked for; each
     * request produces exactly one frame send.
     */
    private void sendFrameData(int cmd, int frameNum, int frameLength) {
        AppExecutors.io.execute(() -> {
            try {
                byte[] uploadData = new byte[0];
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant) {
                    uploadData = refFileData;
                }

                if (uploadData.length == 0) {
                    Log.e(TAG, "sendFrameData fail, uploadData is empty");
                    return;
                }

                int totalSize = uploadData.length;
                // Ceiling division: 1000 bytes in 256-byte frames gives 3 full frames plus 1
                // partial, so 4 in total. A frameLength of 0 throws ArithmeticException, which is
                // caught below.
                int totalFrameNum = (totalSize / frameLength) + ((totalSize % frameLength > 0) ? 1 : 0);

                int offset_start = frameNum * frameLength;
                int offset_end = offset_start + frameLength;
                boolean isEndFrame = false;

                // The last slice is clamped to the file end. With 1000 bytes, frame 3 spans 768 to
                // 1024, is cut to 1000, and gives realSize 232 with isEndFrame true.
                if (offset_end >= totalSize) {
                    offset_end = totalSize;
                    isEndFrame = true;
                }

                // A frameNum past the end makes this negative, so the array allocation throws and
                // the catch logs it.
                int realSize = offset_end - offset_start;
                Log.d(TAG, "sendFrameData totalSize: " + totalSize + ", totalFrameNum: " + totalFrameNum + ", offset_start: " + offset_start + ", offset_end: " + offset_end + ", realSize: " + realSize + ", isEndFrame: " + isEndFrame);

                byte[] data = new byte[realSize];

                System.arraycopy(uploadData, offset_start, data, 0, realSize);

                UpgradeParser_sendFrameData fd = new UpgradeParser_sendFrameData(cmd);
                fd.setData(frameNum, data);

                // 大帧需要分包，60字节一包
                if (frameLength > 163) {
                    sendDataByBlock(fd.getSentByte());
                } else {
                    BaseRequest br = new BaseRequest();
                    br.sendBytes = fd.getSentByte();
                    br.callback = null;

                    RequestHelper_Ext.getInstance().doRequest(br);
                }
                if (myCallback != null) {
                    // Progress runs from 0 to 1 across frame indices: frame 3 of 4 gives 3/3 =
                    // 1.0, and a single-frame file reports 1 directly.
                    float progress = totalFrameNum > 1 ? frameNum / (float) (totalFrameNum - 1) : 1f;
                    Log.d(TAG, "onProgressChange: " + progress);
                    AppExecutors.main.post(() -> myCallback.onProgressChange(progress));
                }
            } catch (Exception e) {
                Log.e(TAG, "sendFrameData", e);
            }
        });
    }

    /**
     * Splits one encoded frame into 60-byte writes. For 200 bytes, count is 3 plus 1 for the
     * 20-byte remainder, giving writes of 60, 60, 60 and 20.
     */
    private boolean sendDataByBlock(byte[] sentBytes) {
        int onceLength = 60;
        try {
            int totalLength = sentBytes.length;
            int count = totalLength / onceLength;
            int last = totalLength % onceLength;
            if (last > 0)
                count++;

            for (int i = 0; i < count; i++) {
                byte[] bufferOnce = new byte[onceLength];
                if (last > 0 && i == count - 1) //最后一包
                    bufferOnce = new byte[last];

                System.arraycopy(sentBytes, i * onceLength, bufferOnce, 0, bufferOnce.length);
                BaseRequest br = new BaseRequest();
                br.sendBytes = bufferOnce;
                br.callback = null;

                RequestHelper_Ext.getInstance().doRequest(br);

                Log.d(TAG, ">>>>>>>sendFrameData block: " + i + ", length: " + bufferOnce.length);

                // Pauses between writes; an interrupt here lands in the catch, which returns
                // false.
                Thread.sleep(20);//休眠20ms
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * The device drives the transfer: every parsed frame request immediately schedules the
     * matching slice via sendFrameData.
     */
    private void handle_ReqFrame(int cmd, byte[] data) {
        try {
            UpgradeParser_receiveReqFrame parser_data = new UpgradeParser_receiveReqFrame();
            if (parser_data.parserData(data)) {
                int frameNum = parser_data.getFrameNum();
                int frameLength = parser_data.getFrameSize();
                Log.d(TAG, ">>>>>>>>onDataRead frameNum: " + frameNum + ", frameLength: " + frameLength);
                sendFrameData(cmd, frameNum, frameLength);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the finish status, onFinish is posted, the listener is removed, and onStateChange is
     * still posted afterwards. The main thread therefore sees onFinish first, and no later frames
     * are received.
     */
    private void handle_Status(byte[] data) {
        try {
            UpgradeParser_receiveStatus parser_data = new UpgradeParser_receiveStatus();
            if (parser_data.parserData(data)) {
                int cmdCode = parser_data.getCmdType();
                int status = parser_data.getStatus();

                Log.d(TAG, "handle_Status: " + cmdCode + ", status: " + status + ", devName: " + parser_data.getDevName());

                if (status == 6) {//UPGRADE_STATUS_FINISH
                    if (myCallback != null)
                        AppExecutors.main.post(() -> myCallback.onFinish());
                    release();
                }

                if (myCallback != null)
                    AppExecutors.main.post(() -> myCallback.onStateChange(status));
            }
        } catch (Exception e) {
            Log.e(TAG, "handle_Status", e);
        }
    }

    /**
     * Only a refrigerant reply stores the remote version and sets the flag that ends the retry
     * loop in updateAllVersion. Callers learn of success through extCode == 0.
     */
    private void handle_VersionInfo(int cmd, byte[] data) {
        try {
            UpgradeParser_receiveVersion parser_data = new UpgradeParser_receiveVersion();
            if (parser_data.parserData(data)) {
                int subCmd = parser_data.getSubCmd();
                int extCode = parser_data.getExtCode();
                String version = parser_data.getDevVersion();

                Log.d(TAG, "handle_VersionInfo Ref: " + subCmd + ", extCode: " + extCode + ", version: " + version);

                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant) {
                    getVersionSuccess = true;
                    remoteRefVersion = version;
                }

                if (myCallback != null)
                    AppExecutors.main.post(() -> myCallback.onVersionInfo(cmd, version, extCode == 0));
            }
        } catch (Exception e) {
            Log.e(TAG, "handle_VersionInfo", e);
        }
    }

    /**
     * Parses the UUID reply and only logs it; no state changes.
     */
    private void handle_UUID(byte[] data) {
        try {
            UpgradeParser_receiveUUID parser_data = new UpgradeParser_receiveUUID();
            if (parser_data.parserData(data)) {

                Log.d(TAG, ">>>>>>>>onDataRead result:" + parser_data.getSubCmd() + "_" + parser_data.getDevUUID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the device's file-info reply for logging only.
     */
    private void handle_FileInfo(byte[] data) {
        try {
            UpgradeParser_receiveFileInfo parser_data = new UpgradeParser_receiveFileInfo();
            if (parser_data.parserData(data)) {

                Log.d(TAG, "handle_FileInfo:" + parser_data.getSubCmd() + "_" + parser_data.getDevType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike handle_Status, this calls onFinish synchronously on the calling thread rather than
     * posting it to the main thread.
     */
    private void handle_finish() {
        RequestHelper_Ext.getInstance().removeListener(callback);
        if (myCallback != null)
            myCallback.onFinish();
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1. On a read error it returns null, and
     * the caller remains responsible for closing the input stream.
     */
    private static byte[] InputStreamToByteArray(InputStream inputStream) {
        try {
            ByteArrayOutputStream byteArrayOutput = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                byteArrayOutput.write(buffer, 0, bytesRead);
            }
            byte[] byteArray = byteArrayOutput.toByteArray();
            byteArrayOutput.close();
            return byteArray;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Optional listener that is null-checked before every use; set it before requestUpdate to
     * receive start, progress, state and finish events.
     */
    UpgradeCallback myCallback;

    public void setMyCallback(UpgradeCallback callback) {
        this.myCallback = callback;
    }
}
