/*
 * Drives a UI firmware upgrade over Bluetooth: getVersionLocal loads the bundled image and its
 * version from assets, device version replies fill remoteUIVersion, and requestUpdate sends the
 * file info only when the local version is numerically higher. The device then pulls the image by
 * requesting frames, either by frame number or by byte address, and each request is answered with
 * a slice of uiFileData. Incoming bytes are handled only between init and release, which add and
 * remove the listener on RequestHelper_Ext. Results reach UpgradeCallback, mostly posted to the
 * main executor, and status 6 during a UI upgrade finishes and releases the session.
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
import com.mitezo.ut336e.request.parser.UpgradeParser_receiveReqAddressFrame;
import com.mitezo.ut336e.request.parser.UpgradeParser_receiveReqFrame;
import com.mitezo.ut336e.request.parser.UpgradeParser_receiveStatus;
import com.mitezo.ut336e.request.parser.UpgradeParser_receiveUUID;
import com.mitezo.ut336e.request.parser.UpgradeParser_receiveVersion;
import com.mitezo.ut336e.request.parser.UpgradeParser_sendFileInfo;
import com.mitezo.ut336e.request.parser.UpgradeParser_sendFrameAddressData;
import com.mitezo.ut336e.request.parser.UpgradeParser_sendFrameData;
import com.mitezo.ut336e.util.AppExecutors;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 升级UI
 */
public class Handle_upgradeUI {
    private static final String TAG = "Handle_upgrade";
    int MaxFrameSize = 512; // 最大是512字节
    Context context;
    UpgradeCallback myCallback;
    /**
     * Asset folder listed by getVersionLocal; it is joined directly with file names, so it keeps
     * its trailing slash.
     */
    String filePath_assert = "ut336e/firmware/";
    /**
     * Asset names are matched with contains, and the version is the text between the first "_" and
     * the first ".", e.g. "name_123.bin" gives "123".
     */
    String fileName = "innertest-simple_20250725.bin";

    /**
     * Decimal version strings compared by isNeedUIUpgrade; both stay null until getVersionLocal
     * and a UI version reply have set them.
     */
    private String localUIVersion;
    private String remoteUIVersion;
    /**
     * Loop guard for updateAllVersion, reset to false at the start of each call.
     */
    private volatile boolean getVersionSuccess = false;
    /**
     * Set by sendFileInfo and checked in handle_Status, so status 6 ends the session only while a
     * UI upgrade is current.
     */
    private int currentUpdateCmd;

    /**
     * Block length used by sendDataByBlock when a frame is too long to send as one request.
     */
    private static final int DATA_BLOCK_SIZE = 60;
    /**
     * Whole image held in memory, filled by getVersionLocal and sliced by sendFrameData and
     * sendUIFrameData; null until loaded.
     */
    byte[] uiFileData;

    public Handle_upgradeUI(Context context) {
        this.context = context;
    }

    public void init() {
        // Must run before any request is sent, or the device's replies never reach onDataRead.
        RequestHelper_Ext.getInstance().addListener(callback);
    }

    public void release() {
        Log.d(TAG, "release");
        RequestHelper_Ext.getInstance().removeListener(callback);
    }

    /**
     * 升级UI
     */
    public void requestUpdate() {
        // Also false while either version is still unknown, because parsing null throws and
        // isNeedUIUpgrade returns false; run updateAllVersion and wait for the UI version reply
        // first. State 18 is delivered directly on the caller's thread, not posted.
        if (!isNeedUIUpgrade()) {
            if(myCallback != null){
                myCallback.onStateChange(18);
            }
            return;
        }
        if (isNeedUIUpgrade()) {
            sendFileInfo(CmdCode_Upgrade.Cmd_Upgrade_UI);
        }
    }

    /**
     * Buffers partial reads across onDataRead calls until a complete frame can be taken out.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataRead(String devName, String devAddres, byte[] data, boolean is485) {
            receiveHelper.Received(data); //接收

            // Drains every complete frame now buffered, so one read that carries two frames
            // dispatches both; an incomplete tail stays for the next read.
            while (receiveHelper.checkOneFrameOK()) {
                int cmd = receiveHelper.getCmd();
                byte[] oneFrameData = receiveHelper.getOneFrame();
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                    Log.d(TAG, ">>>>>>>>onDataRead cmd:" + cmd + ",Data:" + ByteUtil.bytesToHexString(oneFrameData));
                }
                // Frames with any other command are taken out of the buffer and dropped here,
                // including version replies for firmware or refrigerant.
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                    // Subcommands that match none of the branches below are ignored.
                    int subCmd = oneFrameData[4] & 0xFF; // 第五个字节是子命令码

                    if (subCmd == CmdCode_Upgrade.Received.Cmd_UpgradeStatus) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_UpgradeStatus");
                        handle_Status(oneFrameData);
                    } else if (subCmd == CmdCode_Upgrade.Received.Cmd_VersionInfo) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_VersionInfo");
                        handle_VersionInfo(cmd, oneFrameData);
                    } else if (subCmd == CmdCode_Upgrade.Received.Cmd_UUID) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_UUID");
                        handle_UUID(oneFrameData);
                    } else if (subCmd == CmdCode_Upgrade.Received.Cmd_SendFileInfo) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_SendFileInfo");
                        handle_FileInfo(oneFrameData);
                    } else if (subCmd == CmdCode_Upgrade.Received.Cmd_ReqOneFrame) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_ReqOneFrame");
                        // The frame's command is passed on because sendFrameData picks the upload
                        // data by it.
                        handle_ReqFrame(cmd, oneFrameData);
                    } else if (subCmd == CmdCode_Upgrade.Received.Cmd_ReqOneFrame_Address) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_ReqOneFrame_Address");
                        handle_ReqUIFrame(oneFrameData);
                    }
                }
            }
        }

        @Override
        public void onDataWrite(byte[] bytes) {
        }
    };

    /**
     * 查询升级状态
     */
    private void getUpdateStatus(int cmdType) {
        AppExecutors.io.execute(() -> {
            try {
                UpgradeParser_getStatus request = new UpgradeParser_getStatus(cmdType);
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.sendBytes = request.getSentByte();
                baseRequest.callback = null;
                Thread.sleep(3000);
                RequestHelper_Ext.getInstance().doRequest(baseRequest);
            } catch (Exception e) {
                Log.e(TAG, "getUpdateStatus", e);
            }
        });
    }

    /**
     * 读取版本号Version（固件 刷写软件 UI)
     */
    public void updateAllVersion() {
        // Runs on the io executor; each round reloads the local image and sends three version
        // queries spaced 500, 500 and 1000 ms apart, repeating up to three rounds while
        // getVersionSuccess is false.
        AppExecutors.io.execute(() -> {
            int failCount = 0;
            getVersionSuccess = false;
            while (!getVersionSuccess && failCount++ < 3) {
                getVersionLocal(); // 本地版本获取
                getVersionRemote(CmdCode_Upgrade.Cmd_Upgrade_Firmware); // 固件版本
                SystemClock.sleep(500);
                getVersionRemote(CmdCode_Upgrade.Cmd_Upgrade_Refrigerant); // 刷写软件版本
                SystemClock.sleep(500);
                getVersionRemote(CmdCode_Upgrade.Cmd_Upgrade_UI); // UI版本
                SystemClock.sleep(1000);
            }
        });
    }

    /**
     * 请求蓝牙模块的版本
     *
     * @param cmdType (固件 刷写软件 UI)
     */
    public void getVersionRemote(int cmdType) {
        // Each call starts its own thread, so the sleeps in updateAllVersion space out the sends
        // but this code does not enforce their order.
        new Thread(() -> {
            try {
                UpgradeParser_getVersion request = new UpgradeParser_getVersion(cmdType);
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.sendBytes = request.getSentByte();
                baseRequest.callback = null;
                RequestHelper_Ext.getInstance().doRequest(baseRequest);
            } catch (Exception e) {
                Log.e(TAG, "getVersionRemote", e);
            }
        }).start();
    }

    /**
     * 获取本地文件中的版本
     */
    public void getVersionLocal() {
        try {
            // 从assets文件夹读取文件
            AssetManager assets = context.getAssets();
            String[] fileNames = assets.list(filePath_assert);
            // AssetManager.list can return null for the folder; the version and data then keep
            // their previous values.
            if (fileNames == null) {
                Log.e(TAG, "assets没有升级固件!");
                return;
            }

            for (String fileVersion : fileNames) {
                // If several names match, each one is read in turn and the last one processed
                // decides both the version and the data.
                if (fileVersion.contains(fileName)) {
                    // 提取版本号
                    String[] parts = fileVersion.split("\\.");
                    if (parts.length >= 1) {
                        String[] tmp = parts[0].split("_");
                        // A name without "_" leaves localUIVersion unchanged while uiFileData is
                        // still replaced.
                        if (tmp.length >= 2) {
                            String version = tmp[1];
                            localUIVersion = version;
                        }
                    }

                    // 对文件进行操作
                    InputStream inputStream = assets.open(filePath_assert + fileVersion);
                    // InputStreamToByteArray returns null on a read error, which leaves uiFileData
                    // null.
                    uiFileData = InputStreamToByteArray(inputStream);
                    inputStream.close();
                }
            }
            Log.d(TAG, "getVersionLocal localFWVersion: , localUIVersion: " + localUIVersion);
        } catch (Exception e) {
            Log.e(TAG, "getVersionLocal", e);
        }
    }

    /**
     * 判断是否需要升级
     */
    public boolean isNeedUIUpgrade() {
        try {
            // Upgrade only when local is strictly newer, e.g. local "12" and remote "11" gives
            // true; equal values, null, non-numeric or out-of-int-range strings all give false.
            if (Integer.parseInt(localUIVersion) > Integer.parseInt(remoteUIVersion)){
                return true;
            }
            return false;
        } catch (NumberFormatException e) {
            Log.e(TAG, "isNeedUIUpgrade", e);
        }
        return false;
    }

    /**
     * 读取UUID
     */
    private void getUUID(int cmdType) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UpgradeParser_getUUID request = new UpgradeParser_getUUID(cmdType);
                    BaseRequest baseRequest = new BaseRequest();
                    baseRequest.sendBytes = request.getSentByte();
                    baseRequest.callback = null;
                    Thread.sleep(3000);
                    RequestHelper_Ext.getInstance().doRequest(baseRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * 发文件信息
     */
    private void sendFileInfo(int cmdType) {
        // Stored before the async send, so a status reply that comes back quickly is already
        // matched against the UI upgrade.
        currentUpdateCmd = cmdType;
        if (myCallback != null) {
            // onStart is posted before the file info goes out, even if building that info later
            // fails.
            AppExecutors.main.post(() -> myCallback.onStart(cmdType));
        }
        AppExecutors.io.execute(() -> {
            try {
                int fileSize = 0;
                int fileCRC32 = 0;
                int fileVersion = 0;
                if (cmdType == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                    // Needs uiFileData loaded by getVersionLocal; if it is null this throws, the
                    // exception is logged below, and no callback reports the failure.
                    fileSize = uiFileData.length;
                    // The CRC covers the whole image, so the device can check the reassembled file
                    // against it.
                    fileCRC32 = Crc32Util.getCRC32(uiFileData);
                    // A version that cannot be parsed is sent as 0.
                    fileVersion = string2Int(localUIVersion);
                }

                Log.d(TAG, "sendFileInfo cmd: " + cmdType + ", fileSize: " + fileSize + ", version: " + fileVersion);

                UpgradeParser_sendFileInfo request = new UpgradeParser_sendFileInfo(cmdType);
                request.setData(fileSize, fileCRC32, 1, fileVersion);
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.sendBytes = request.getSentByte();
                baseRequest.callback = null;
                RequestHelper_Ext.getInstance().doRequest(baseRequest);
            } catch (Exception ex) {
                Log.e(TAG, "sendFileInfo", ex);
            }
        });
    }

    /**
     * Returns 0 instead of throwing when version is null or not a decimal int.
     */
    private int string2Int(String version) {
        int versionNum = 0;
        try {
            versionNum = Integer.parseInt(version);
        } catch (NumberFormatException e) {
            Log.e(TAG, "string2Int", e);
        }
        return versionNum;
    }

    /**
     * 发送Boot消息
     */
    private void gotoBootLoader() {
        AppExecutors.io.execute(() -> {
            try {
                UpgradeParser_gotoModeBootLoader request = new UpgradeParser_gotoModeBootLoader();

                BaseRequest baseRequest = new BaseRequest();
                baseRequest.sendBytes = request.getSentByte();
                baseRequest.callback = null;
                Thread.sleep(3000);
                RequestHelper_Ext.getInstance().doRequest(baseRequest);
            } catch (Exception ex) {
                Log.e(TAG, "gotoBootLoader", ex);
            }
        });
    }

    /**
     * 发送分包数据
     */
    private void sendFrameData(int cmdType, int frameNum, int frameLength) {
        AppExecutors.io.execute(() -> {
            try {
                byte[] uploadData = new byte[0];
                // Only the UI command yields data; any other command leaves the empty array, and
                // the send stops at the check below.
                if (cmdType == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                    uploadData = uiFileData;
                }

                // A null uiFileData throws on length here and is logged by the outer catch.
                if (uploadData.length == 0) {
                    Log.e(TAG, "sendFrameData fail, uploadData is empty");
                    return;
                }

                // 计算总帧数
                int totalSize = uploadData.length;
                // Ceiling division, e.g. 1000 bytes with 256-byte frames gives 3 full frames plus
                // 1 partial, so 4 frames.
                int totalFrameNum = (totalSize / frameLength) + (totalSize % frameLength > 0 ? 1 : 0);

                // 实际起始字节和结束字节
                int offset_start = frameNum * frameLength;
                int offset_end = offset_start + frameLength;
                boolean isEndFrame = false;
                if (offset_end >= totalSize) {
                    offset_end = totalSize;
                    isEndFrame = true;
                }

                // 232 bytes in the example above; a frame number past the last frame makes this
                // negative, so the array allocation throws, the exception is logged, and nothing
                // is sent.
                int realSize = offset_end - offset_start;

                Log.d(TAG, "sendFrameData totalSize: " + totalSize + ", totalFrameNum: " + totalFrameNum +
                        ", offset_start: " + offset_start + ", offset_end: " + offset_end + ", realSize: " + realSize + ", isEndFrame: " + isEndFrame);

                // 取出要发送的每帧数据
                byte[] frameData = new byte[realSize];
                System.arraycopy(uploadData, offset_start, frameData, 0, realSize);

                // 封装数据
                UpgradeParser_sendFrameData request = new UpgradeParser_sendFrameData(cmdType);
                request.setData(frameNum, frameData);
                // Compares the requested frame length, not the encoded packet size, so even a
                // short last frame is sent in blocks when the device asked for more than 163
                // bytes.
                if (frameLength > 163) {
                    sendDataByBlock(request.getSentByte());
                } else {
                    BaseRequest baseRequest = new BaseRequest();
                    baseRequest.sendBytes = request.getSentByte();
                    baseRequest.callback = null;
                    RequestHelper_Ext.getInstance().doRequest(baseRequest);
                }

                if (myCallback != null) {
                    // Frame 0 gives 0 and the last frame gives 1, e.g. frame 3 of 4 gives 3 / 3.0
                    // = 1.0.
                    float progress = frameNum / (totalFrameNum - 1.0f);
                    Log.d(TAG, "onProgressChange: " + progress);
                    AppExecutors.main.post(() -> myCallback.onProgressChange(progress));
                }

            } catch (Exception ex) {
                Log.e(TAG, "sendFrameData", ex);
            }
        });
    }

    /**
     * 发送UI端升级分包数据
     */
    private void sendUIFrameData(int frameAddress, int frameLength) {
        // Same slicing as sendFrameData, but the device gives the byte offset directly instead of
        // a frame number.
        AppExecutors.io.execute(() -> {
            try {
                if (uiFileData == null || uiFileData.length == 0) {
                    Log.e(TAG, "sendUIFrameData fail, uploadData is empty");
                    return;
                }

                int totalSize = uiFileData.length;

                // 实际起始字节和结束字节
                int offset_start = frameAddress;
                // E.g. address 800 with length 256 on a 1000-byte image is clipped to 1000, giving
                // 200 bytes.
                int offset_end = offset_start + frameLength;
                boolean isEndFrame = false;
                if (offset_end >= totalSize) {
                    offset_end = totalSize;
                    isEndFrame = true;
                }

                int realSize = offset_end - offset_start;

                Log.d(TAG, "sendUIFrameData totalSize: " + totalSize + ", frameAddress: " + frameAddress +
                        ", offset_end: " + offset_end + ", realSize: " + realSize + ", isEndFrame: " + isEndFrame);

                // 取出要发送的每帧数据
                byte[] frameData = new byte[realSize];
                System.arraycopy(uiFileData, offset_start, frameData, 0, realSize);

                UpgradeParser_sendFrameAddressData request = new UpgradeParser_sendFrameAddressData();
                request.setData(frameAddress, frameData);
                if (frameLength > 163) {
                    sendDataByBlock(request.getSentByte());
                } else {
                    BaseRequest baseRequest = new BaseRequest();
                    baseRequest.sendBytes = request.getSentByte();
                    baseRequest.callback = null;
                    RequestHelper_Ext.getInstance().doRequest(baseRequest);
                }

                if (myCallback != null) {
                    // Based on the start address, so the last frame shows less than 1, e.g. 800 /
                    // 999 ≈ 0.80.
                    float progress = frameAddress / (totalSize - 1.0f);
                    Log.d(TAG, "onProgressChange: " + progress);
                    AppExecutors.main.post(() -> myCallback.onProgressChange(progress));
                }

            } catch (Exception ex) {
                Log.e(TAG, "sendUIFrameData", ex);
            }
        });
    }

    /**
     * 分包发送数据，每次发送60个字节
     */
    private boolean sendDataByBlock(byte[] sendData) {
        try {
            int totalLength = sendData.length;
            // E.g. a 250-byte packet gives 4 full blocks with a remainder of 10, so 5 blocks are
            // sent.
            int totalNum = totalLength / DATA_BLOCK_SIZE;
            int remainder = totalLength % DATA_BLOCK_SIZE;

            // 不足最后不足每包数的剩余字节
            boolean isLastBlock = false;
            if (remainder > 0) {
                totalNum++;
                isLastBlock = true;
            }

            int curBlock = 0;
            int offset = 0;
            while (curBlock < totalNum) {
                byte[] realBytes = new byte[DATA_BLOCK_SIZE];
                // Only the final block is shortened to the remainder; every other block copies
                // exactly 60 bytes.
                if (isLastBlock && curBlock == totalNum - 1) {
                    realBytes = new byte[remainder];
                }
                System.arraycopy(sendData, offset, realBytes, 0, realBytes.length);
                offset += DATA_BLOCK_SIZE;

                BaseRequest baseRequest = new BaseRequest();
                baseRequest.sendBytes = realBytes;
                baseRequest.callback = null;
                RequestHelper_Ext.getInstance().doRequest(baseRequest);
                Log.d(TAG, ">>>>>>>sendFrameData block: " + curBlock + ", length: " + realBytes.length);
                // The pause runs on the calling io thread, so a 5-block packet holds that thread
                // for about 100 ms.
                Thread.sleep(20);// 20毫秒
                curBlock++;
            }
            // Returns false if any block throws; blocks sent before the failure are not recalled.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void handle_Status(byte[] data) {
        try {
            UpgradeParser_receiveStatus receiveStatus = new UpgradeParser_receiveStatus();
            // Frames that fail to parse are ignored without notifying the callback.
            if (receiveStatus.parserData(data)) {
                int cmdType = receiveStatus.getCmdType();
                int status = receiveStatus.getStatus();
                Log.d(TAG, "handle_Status: " + cmdType + ", status: " + status + ", devName: " + receiveStatus.getDevName());

                // Status 6 finishes the session only while currentUpdateCmd is the UI upgrade;
                // onStateChange(6) is still posted after onFinish.
                if (status == 6 && currentUpdateCmd == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                    if (myCallback != null) {
                        AppExecutors.main.post(() -> myCallback.onFinish());
                    }
                    // Unregisters the listener, so later reads are not delivered; frames already
                    // buffered in this onDataRead call are still drained.
                    release();
                }
                if (myCallback != null) {
                    AppExecutors.main.post(() -> myCallback.onStateChange(status));
                }

            }
        } catch (Exception e) {
            Log.e(TAG, "handle_Status", e);
        }
    }

    private void handle_VersionInfo(int cmd, byte[] data) {
        try {
            UpgradeParser_receiveVersion receiveVersion = new UpgradeParser_receiveVersion();
            if (receiveVersion.parserData(data)) {
                int subCmd = receiveVersion.getSubCmd();
                int extCode = receiveVersion.getExtCode();
                String version = receiveVersion.getDevVersion();

                Log.d(TAG, "handle_VersionInfo: " + subCmd + ", extCode: " + extCode + ", version: " + version);

                // The only caller passes Cmd_Upgrade_UI, so each parsed reply here replaces
                // remoteUIVersion.
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                    remoteUIVersion = version;
                }

                if (myCallback != null) {
                    // Reported as successful only when extCode is 0.
                    AppExecutors.main.post(() -> myCallback.onVersionInfo(cmd, version, extCode == 0x00));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "handle_VersionInfo", e);
        }
    }

    private void handle_UUID(byte[] data) {
        try {
            UpgradeParser_receiveUUID receiveUUID = new UpgradeParser_receiveUUID();
            // The UUID is only logged; nothing else uses it.
            if (receiveUUID.parserData(data)) {
                int subCmd = receiveUUID.getSubCmd();
                String UUID = receiveUUID.getDevUUID();
                Log.d(TAG, ">>>>>>>>onDataRead result:" + subCmd + "_" + UUID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle_FileInfo(byte[] data) {
        try {
            UpgradeParser_receiveFileInfo receiveFileInfo = new UpgradeParser_receiveFileInfo();
            // The device's reply to the file info is only logged; the transfer continues when the
            // device sends frame requests.
            if (receiveFileInfo.parserData(data)) {
                int subCmd = receiveFileInfo.getSubCmd();
                String devType = receiveFileInfo.getDevType();
                Log.d(TAG, "handle_FileInfo:" + subCmd + "_" + devType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle_ReqFrame(int cmd, byte[] data) {
        try {
            UpgradeParser_receiveReqFrame receiveReqFrame = new UpgradeParser_receiveReqFrame();
            if (receiveReqFrame.parserData(data)) {
                int frameNum = receiveReqFrame.getFrameNum();
                int frameSize = receiveReqFrame.getFrameSize();
                Log.d(TAG, ">>>>>>>>onDataRead frameNum: " + frameNum + ", frameLength: " + frameSize);
                // 继续发下一包数据
                sendFrameData(cmd, frameNum, frameSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求UI更新
     */
    private void handle_ReqUIFrame(byte[] data) {
        try {
            UpgradeParser_receiveReqAddressFrame receiveReqAddressFrame = new UpgradeParser_receiveReqAddressFrame();
            if (receiveReqAddressFrame.parserData(data)) {
                int frameAddress = receiveReqAddressFrame.getFrameAddress();
                int frameSize = receiveReqAddressFrame.getFrameSize();
                Log.d(TAG, "handle_ReqUIFrame frameAddress: " + frameAddress + ", frameLength: " + frameSize);
                // 继续发下一包数据
                sendUIFrameData(frameAddress, frameSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle_finish() {
        RequestHelper_Ext.getInstance().removeListener(callback);
        if (myCallback != null) {
            myCallback.onFinish();
        }
    }

    /**
     * Reads in 1024-byte chunks until end of stream and returns null on any failure; closing the
     * input stream is left to the caller.
     */
    private static byte[] InputStreamToByteArray(InputStream inputStream) {
        try {
            // 创建一个字节数组输出流
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }

            // 将字节数组输出流转换为字节数组
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            return byteArray;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * May be null, since every use checks it first; set it before requestUpdate to receive
     * onStart.
     */
    public void setMyCallback(UpgradeCallback myCallback) {
        this.myCallback = myCallback;
    }
}
