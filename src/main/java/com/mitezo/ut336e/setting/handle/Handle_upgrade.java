/*
 * Runs a Bluetooth upgrade of a device's firmware, refrigerant-data and UI files, which are
 * bundled under an assets folder. getVersionLocal reads each file and takes its version from the
 * file name. getVersionRemote asks the device for its versions, and the replies that arrive
 * through the registered data callback fill in the remote versions; a file is sent only when its
 * local number is greater. requestUpdate announces one file with its size and CRC32, and the
 * device then pulls it piece by piece, by frame number or by byte address (always served from the
 * UI file). Status replies chain the UI file after the refrigerant file, and events reach
 * MyCallback mostly as posts to the main thread.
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
 * Holds the cached file bytes and both sets of version strings between calls, so getVersionLocal
 * and the remote version replies must come before requestUpdate can choose a file.
 */
public class Handle_upgrade {
    /**
     * Type of the file last announced by sendFileInfo; handle_Status reads it to decide whether a
     * completion status leads on to the UI file or to onFinish.
     */
    private int currentUpdateCmd;
    private static final String TAG = "Handle_upgrade";
    int MaxFrameSize = 512;//每帧数组长度
    /**
     * Opened paths are this prefix plus the listed name, so it keeps its trailing slash.
     */
    String filePath_assert = "ut336e/firmware/";
    Context context;
    /**
     * Whole file contents loaded by getVersionLocal; each stays null until a matching asset is
     * read, and sendFileInfo and the frame senders slice from these arrays.
     */
    byte[] fwFileData;
    byte[] refFileData;
    byte[] uiFileData;

    /**
     * Versions as text cut from the asset names; they are parsed as integers only when compared or
     * announced.
     */
    private String localFWVersion;
    private String localRefVersion;
    private String localUIVersion;
    /**
     * Versions reported by the device; each stays null until the reply for that file type arrives,
     * which keeps the matching isNeed check false.
     */
    private String remoteFWVersion;
    private String remoteRefVersion;
    private String remoteUIVersion;

    /**
     * Buffers raw notification bytes across reads and splits them into complete frames.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();
    MyCallback myCallback;
    /**
     * Registered with RequestHelper_Ext by init; every device reply that matters to the upgrade
     * reaches the handlers below through it.
     */
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {

        @Override
        public void onDataRead(String mac, String gattUuid, byte[] data, boolean status) {
            receiveHelper.Received(data);
            // One notification may hold several frames or only part of one; the loop drains every
            // complete frame and leaves the rest buffered for the next read.
            while (receiveHelper.checkOneFrameOK()) {
                int cmd = receiveHelper.getCmd();
                byte[] oneFrame = receiveHelper.getOneFrame();
                //升级蓝牙只有三种指令需要处理
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Firmware || cmd == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant || cmd == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                    Log.d(TAG, ">>>>>>>>onDataRead cmd:" + cmd + ",Data:" + ByteUtil.bytesToHexString(oneFrame));
                } else {
                    // Frames of other commands are dropped, but the loop goes on, so a later
                    // upgrade frame in the same buffer is still handled.
                    continue;
                }

                // Byte 4 holds the sub-command; masking with 0xff turns the signed byte into 0 to
                // 255, so 0x90 compares as 144, not -112.
                int subCmd = oneFrame[4]&0xff;
                if (subCmd == CmdCode_Upgrade.Received.Cmd_UpgradeStatus) {
                    Log.d(TAG, ">>>>>>>>onDataRead Cmd_UpgradeStatus");
                    handle_Status(oneFrame);
                } else if (subCmd == CmdCode_Upgrade.Received.Cmd_VersionInfo) {
                    Log.d(TAG, ">>>>>>>>onDataRead Cmd_VersionInfo");
                    // Passes the frame's command so the version is stored under the right file
                    // type.
                    handle_VersionInfo(cmd, oneFrame);
                } else if (subCmd == CmdCode_Upgrade.Received.Cmd_UUID) {
                    Log.d(TAG, ">>>>>>>>onDataRead Cmd_UUID");
                    handle_UUID(oneFrame);
                } else if (subCmd == CmdCode_Upgrade.Received.Cmd_SendFileInfo) {
                    Log.d(TAG, ">>>>>>>>onDataRead Cmd_SendFileInfo");
                    handle_FileInfo(oneFrame);
                } else if (subCmd == CmdCode_Upgrade.Received.Cmd_ReqOneFrame) {
                    Log.d(TAG, ">>>>>>>>onDataRead Cmd_ReqOneFrame");
                    handle_ReqFrame(cmd, oneFrame);
                } else if (subCmd == CmdCode_Upgrade.Received.Cmd_ReqOneFrame_Address) {
                    Log.d(TAG, ">>>>>>>>onDataRead Cmd_ReqOneFrame_Address");
                    // Address-based requests carry no file type here; handle_ReqUIFrame always
                    // answers from the UI file.
                    handle_ReqUIFrame(oneFrame);
                }
            }
        }

        @Override
        public void onDataWrite(byte[] data) {

        }
    };

    public Handle_upgrade(Context context) {
        this.context = context;
    }

    /**
     * Must run before any request whose reply matters, since replies are only seen through the
     * registered callback.
     */
    public void init() {
        RequestHelper_Ext.getInstance().addListener(callback);
    }

    /**
     * After this no reply reaches the handlers, so an upgrade in progress stops advancing.
     */
    public void release() {
        Log.d(TAG, "release");
        RequestHelper_Ext.getInstance().removeListener(callback);
    }

    /**
     * Upgrading starts with the refrigerant file; handle_Status chains the UI file after it. When
     * the refrigerant file is current, it starts with the UI file, else with the firmware file. If
     * nothing needs upgrading, state 18 is reported synchronously on the caller's thread, unlike
     * the other callbacks, which are posted to the main thread.
     */
    public void requestUpdate() {
        if (!isNeedFWUpgrade() && !isNeedRefUpgrade() && !isNeedUIUpgrade()) {
            if (myCallback != null) {
                myCallback.onStateChange(18);
            }
            return;
        }
        // Refrigerant goes first so that handle_Status can follow it with the UI file; firmware is
        // started only when neither of the other two needs upgrading.
        if (isNeedRefUpgrade()) {
            sendFileInfo(CmdCode_Upgrade.Cmd_Upgrade_Refrigerant);//sendFileInfo>handle_ReqFrame>sendFrameData
        } else if (isNeedUIUpgrade()) {
            sendFileInfo(CmdCode_Upgrade.Cmd_Upgrade_UI);
        } else if (isNeedFWUpgrade()) {
            sendFileInfo(CmdCode_Upgrade.Cmd_Upgrade_Firmware);
        }
    }

    /**
     * Asks the device for its upgrade status after a 3 second wait on an io thread; the answer
     * comes back through onDataRead and handle_Status, not through the request.
     */
    private void getUpdateStatus(int cmd) {
        AppExecutors.io.execute(()->{
            try {
                UpgradeParser_getStatus parser = new UpgradeParser_getStatus(cmd);
                BaseRequest request = new BaseRequest();
                request.sendBytes = parser.getSentByte();
                request.callback = null;
                Thread.sleep(3000);
                RequestHelper_Ext.getInstance().doRequest(request);
            } catch (Exception e) {
                Log.e(TAG, "getUpdateStatus", e);
            }
        });
    }

    /**
     * Runs up to three rounds on an io thread. Each round rereads the assets and asks for the
     * three remote versions 500, 500 and 1000 ms apart, so the replies can arrive before the flag
     * is checked again.
     */
    public void updateAllVersion() {
        AppExecutors.io.execute(()->{
            int count = 0;
            // Cleared first so that a success from an earlier call does not end the loop at once.
            getVersionSuccess = false;
            // Only a firmware version reply sets the flag, so missing refrigerant or UI replies do
            // not cause another round; after three rounds the loop ends even if no reply came.
            while (!getVersionSuccess && count<3) {
                count++;
                getVersionLocal();
                getVersionRemote(CmdCode_Upgrade.Cmd_Upgrade_Firmware);
                SystemClock.sleep(500);
                getVersionRemote(CmdCode_Upgrade.Cmd_Upgrade_Refrigerant);
                SystemClock.sleep(500);
                getVersionRemote(CmdCode_Upgrade.Cmd_Upgrade_UI);
                SystemClock.sleep(1000);
            }
        });
    }

    /**
     * Each call starts a new thread that sends one version query; the answer is handled later by
     * handle_VersionInfo.
     */
    public void getVersionRemote(int cmd) {
        new Thread(() -> {
            try {
                UpgradeParser_getVersion parser = new UpgradeParser_getVersion(cmd);
                BaseRequest request = new BaseRequest();
                request.sendBytes = parser.getSentByte();
                request.callback = null;
                RequestHelper_Ext.getInstance().doRequest(request);
            } catch (Exception e) {
                Log.e(TAG, "getVersionRemote", e);
            }
        }).start();
    }

    /**
     * Written on the data-callback thread by handle_VersionInfo and polled by the updateAllVersion
     * loop on an io thread, hence volatile.
     */
    private volatile boolean getVersionSuccess = false;

    //获取本地版本
    public void getVersionLocal() {
        try {
            AssetManager assetManager = context.getAssets();
            // A null list ends the scan with nothing loaded; an empty folder leaves every field as
            // it was.
            String[] files = assetManager.list(filePath_assert);
            if (files == null) {
                Log.e(TAG, "assets没有升级固件!");
                return;
            }
            for (String oneFile : files) {
                String[] updateVersion = null;
                // The three name tests, in this order, pick firmware, UI and refrigerant data; a
                // name matching more than one goes to the first, and if several files match one
                // type the last one listed wins.
                if (oneFile.contains("system")) {
                    // The version is the text between the first underscore and the first dot, e.g.
                    // name_105.bin splits to name_105, then to name and 105, giving 105; a name
                    // with no underscore leaves the version unchanged.
                    updateVersion = oneFile.split("\\.");
                    if (updateVersion.length >= 1) {
                        String[] name_version = updateVersion[0].split("_");
                        if (name_version.length >= 2) {
                            localFWVersion = name_version[1];
                        }
                    }
                    // The whole file is read into memory; if reading fails the helper returns
                    // null, and the later send fails inside its own try and is only logged.
                    InputStream is = assetManager.open(filePath_assert + oneFile);
                    fwFileData = InputStreamToByteArray(is);
                    is.close();
                } else if (oneFile.contains("innertest-simple")) {
                    updateVersion = oneFile.split("\\.");
                    if (updateVersion.length >= 1) {
                        String[] name_version = updateVersion[0].split("_");
                        if (name_version.length >= 2) {
                            localUIVersion = name_version[1];
                        }
                    }
                    InputStream is2 = assetManager.open(filePath_assert + oneFile);
                    uiFileData = InputStreamToByteArray(is2);
                    is2.close();
                } else if (oneFile.contains("UT336ERefData")) {
                    updateVersion = oneFile.split("\\.");
                    if (updateVersion.length >= 1) {
                        String[] name_version = updateVersion[0].split("_");
                        if (name_version.length >= 2) {
                            localRefVersion = name_version[1];
                        }
                    }
                    InputStream is3 = assetManager.open(filePath_assert + oneFile);
                    refFileData = InputStreamToByteArray(is3);
                    is3.close();
                }
            }
            Log.d(TAG, "getVersionLocal localFWVersion: "+localFWVersion+", localUIVersion: "+localUIVersion+", localRefVersion: "+localRefVersion);
        } catch (Exception e) {
            Log.e(TAG, "getVersionLocal", e);
        }
    }

    /**
     * Compares as integers, so 10 beats 9, and an upgrade is needed only when the local number is
     * strictly greater. A null or non-numeric version on either side throws NumberFormatException,
     * so the answer is false until both versions are known.
     */
    public boolean isNeedFWUpgrade() {
        try {
            int local = Integer.parseInt(localFWVersion);
            int remote = Integer.parseInt(remoteFWVersion);
            return local > remote;
        } catch (NumberFormatException e) {
            Log.e(TAG, "isNeedFWUpgrade", e);
            return false;
        }
    }

    /**
     * Same rule as isNeedFWUpgrade, applied to the refrigerant versions.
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
     * Same rule as isNeedFWUpgrade, applied to the UI versions.
     */
    public boolean isNeedUIUpgrade() {
        try {
            int local = Integer.parseInt(localUIVersion);
            int remote = Integer.parseInt(remoteUIVersion);
            return local > remote;
        } catch (NumberFormatException e) {
            Log.e(TAG, "isNeedUIUpgrade", e);
            return false;
        }
    }

    /**
     * Sends a UUID query after 3 seconds on its own thread; handle_UUID only logs the reply.
     */
    private void getUUID(int cmd) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UpgradeParser_getUUID parser = new UpgradeParser_getUUID(cmd);
                    BaseRequest request = new BaseRequest();
                    request.sendBytes = parser.getSentByte();
                    request.callback = null;
                    Thread.sleep(3000);
                    RequestHelper_Ext.getInstance().doRequest(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Records the file type for handle_Status and posts onStart. Then, on an io thread, it sends
     * the file's size, a CRC32 over all its bytes and its numeric version. The device answers by
     * requesting frames, which drives handle_ReqFrame. If the file was never loaded, reading its
     * length throws and the error is only logged, so no frames follow.
     */
    private void sendFileInfo(int cmd) {
        currentUpdateCmd = cmd;
        if (myCallback != null) {
            AppExecutors.main.post(()->myCallback.onStart(cmd));
        }
        AppExecutors.io.execute(()->{
            try {
                int size = 0;
                int crc32 = 0;
                int version = 0;
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Firmware) {
                    size = fwFileData.length;
                    crc32 = Crc32Util.getCRC32(fwFileData);
                    version = string2Int(localFWVersion);
                } else if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant) {
                    size = refFileData.length;
                    crc32 = Crc32Util.getCRC32(refFileData);
                    version = string2Int(localRefVersion);
                }else if (cmd == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                    size = uiFileData.length;
                    crc32 = Crc32Util.getCRC32(uiFileData);
                    version = string2Int(localUIVersion);
                }
                Log.d(TAG, "sendFileInfo cmd: "+cmd+", fileSize: "+size+", version: "+version);
                UpgradeParser_sendFileInfo parser = new UpgradeParser_sendFileInfo(cmd);
                // Passes size, CRC32, a fixed 1 and the version; an unknown type leaves the three
                // numbers at 0.
                parser.setData(size, crc32, 1, version);
                BaseRequest request = new BaseRequest();
                request.sendBytes = parser.getSentByte();
                request.callback = null;
                RequestHelper_Ext.getInstance().doRequest(request);
            } catch (Exception e) {
                Log.e(TAG, "sendFileInfo", e);
            }
        });
    }

    /**
     * Returns 0 when the text is null or not a number, so a file with no parsable version is
     * announced as version 0.
     */
    private int string2Int(String localRefVersion) {
        int localVersion = 0;
        try {
            localVersion = Integer.parseInt(localRefVersion);
        } catch (NumberFormatException e) {
            Log.e(TAG, "string2Int", e);
        }
        return localVersion;
    }

    /**
     * Asks the device to switch to its bootloader after 3 seconds on an io thread; the request
     * carries no callback, so any answer only arrives through onDataRead.
     */
    private void gotoBootLoader() {
        AppExecutors.io.execute(()->{
            try {
                UpgradeParser_gotoModeBootLoader parser = new UpgradeParser_gotoModeBootLoader();
                BaseRequest request = new BaseRequest();
                request.sendBytes = parser.getSentByte();
                request.callback = null;
                Thread.sleep(3000);
                RequestHelper_Ext.getInstance().doRequest(request);
            } catch (Exception e) {
                Log.e(TAG, "gotoBootLoader", e);
            }
        });
    }

    /**
     * Answers a numbered frame request: frame n covers the bytes from n times frameLength up to
     * the next frame or to the end of the file.
     */
    private void sendFrameData(int cmd, int frameNum, int frameLength) {
        AppExecutors.io.execute(()->{
            try {
                // Stays empty for an unknown type, which the length check turns into a logged
                // no-op; a file that was never loaded is null instead, throws on length and is
                // caught below.
                byte[] uploadData = new byte[0];
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Firmware) {
                    uploadData = fwFileData;
                } else if(cmd == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant) {
                    uploadData = refFileData;
                }else if(cmd == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                    uploadData = uiFileData;
                }
                if (uploadData.length == 0) {
                    Log.e(TAG, "sendFrameData fail, uploadData is empty");
                    return;
                }
                int fileLength = uploadData.length;
                // Ceiling division, e.g. 1000 bytes in 256-byte frames gives 3 whole frames plus a
                // partial one, 4 in all; a frameLength of 0 throws here and is only logged.
                int total_frame = fileLength / frameLength + (fileLength % frameLength > 0 ? 1 : 0);

                boolean isEndFrame = false;
                int total_size = uploadData.length;
                int offset_start = frameNum * frameLength;
                int offset_end = offset_start + frameLength;
                // The last frame is clipped to the file end: with 1000 bytes, frameNum 3 and
                // frameLength 256, the range 768 to 1024 becomes 768 to 1000, which is 232 bytes.
                if (offset_end >= total_size) {
                    isEndFrame = true;
                    offset_end = total_size;
                }
                int realSize = offset_end - offset_start;
                Log.d(TAG, "sendFrameData totalSize: "+total_size+", totalFrameNum: "+total_frame+", offset_start: "+offset_start+", offset_end: "+offset_end+", realSize: "+realSize+", isEndFrame: "+isEndFrame);

                byte[] data = new byte[realSize];
                System.arraycopy(uploadData, offset_start, data, 0, realSize);

                UpgradeParser_sendFrameData parser_sendFrameData = new UpgradeParser_sendFrameData(cmd);
                parser_sendFrameData.setData(frameNum, data);
                // The threshold is tested on the requested frame length, not on the packet size: a
                // 512-byte request goes out in 60-byte blocks, while a 128-byte one goes as a
                // single write.
                if (frameLength > 163) {
                    sendDataByBlock(parser_sendFrameData.getSentByte());
                } else {
                    BaseRequest request = new BaseRequest();
                    request.sendBytes = parser_sendFrameData.getSentByte();
                    request.callback = null;
                    RequestHelper_Ext.getInstance().doRequest(request);
                }
                if (myCallback != null) {
                    // Progress is frameNum over the last frame index, so with 4 frames, frame 1
                    // gives 0.33 and frame 3 gives 1.0; a one-frame file reports 1 at once.
                    float progress =  total_frame > 1 ? frameNum / ((float) total_frame - 1) : 1f;
                    Log.d(TAG, "onProgressChange: "+progress);
                    AppExecutors.main.post(()-> myCallback.onProgressChange(progress));
                }
            } catch (Exception e) {
                Log.e(TAG, "sendFrameData", e);
            }
        });
    }

    /**
     * Answers an address-based request from the UI file; the slice starts at the byte offset the
     * device gives, not at a frame number times the size.
     */
    private void sendUIFrameData(int frame_address, int frameLength) {
        AppExecutors.io.execute(()->{
            try {
                if (uiFileData == null || uiFileData.length == 0) {
                    Log.e(TAG, "sendUIFrameData fail, uploadData is empty");
                    return;
                }
                boolean isEndFrame = false;
                int total_size = uiFileData.length;
                int offset_start = frame_address;
                int offset_end = frame_address + frameLength;
                // Clipped to the file end as in sendFrameData; an address past the end makes
                // realSize negative, the array allocation throws, and nothing is sent.
                if (offset_end >= total_size) {
                    isEndFrame = true;
                    offset_end = total_size;
                }
                int realSize = offset_end - offset_start;
                Log.d(TAG, "sendUIFrameData totalSize: "+total_size+", frameAddress: "+frame_address+", offset_end: "+offset_end+", realSize: "+realSize+", isEndFrame: "+isEndFrame);

                byte[] data = new byte[realSize];
                System.arraycopy(uiFileData, frame_address, data, 0, realSize);

                UpgradeParser_sendFrameAddressData parser_sendFrameData = new UpgradeParser_sendFrameAddressData();
                parser_sendFrameData.setData(frame_address, data);
                if (frameLength > 163) {
                    sendDataByBlock(parser_sendFrameData.getSentByte());
                } else {
                    BaseRequest request = new BaseRequest();
                    request.sendBytes = parser_sendFrameData.getSentByte();
                    request.callback = null;
                    RequestHelper_Ext.getInstance().doRequest(request);
                }
                if (myCallback != null) {
                    // Progress is the start offset over the last byte index, e.g. address 500 in a
                    // 1001-byte file gives 0.5, so the final slice reports below 1 unless it
                    // starts at the last byte.
                    float progress =  frame_address / ((float) total_size - 1);
                    Log.d(TAG, "onProgressChange: "+progress);
                    AppExecutors.main.post(()-> myCallback.onProgressChange(progress));
                }
            } catch (Exception e) {
                Log.e(TAG, "sendUIFrameData", e);
            }
        });
    }

    // Splits a packet into 60-byte blocks and sends them one after another
    private boolean sendDataByBlock(byte[] data) {
        try {
            int blockLength = 60;
            int sendLength = data.length;
            int block = sendLength / blockLength;
            boolean haveRemain = sendLength % blockLength > 0;
            // A 530-byte packet gives 8 full blocks and a 50-byte remainder, so 9 writes with the
            // last one 50 bytes long; when the length divides evenly, no short block is made.
            int lastPackageLength = sendLength % blockLength;
            if (haveRemain) {
                block++;
            }
            for (int i = 0; i < block; i++) {
                byte[] block_data = new byte[blockLength];
                if (haveRemain && i == block - 1) {
                    block_data = new byte[lastPackageLength];
                }
                int curPos = i * blockLength;
                System.arraycopy(data, curPos, block_data, 0, block_data.length);
                BaseRequest request = new BaseRequest();
                request.sendBytes = block_data;
                request.callback = null;
                RequestHelper_Ext.getInstance().doRequest(request);
                Log.d(TAG, ">>>>>>>sendFrameData block: "+i+", length: "+block_data.length);
                // Each write is followed by a 20 ms pause on the calling io thread, so a 9-block
                // packet holds that thread for about 180 ms.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Parses the frame number and size the device asks for and queues that slice for sending; a
     * frame that fails to parse is ignored, and the device gets no answer.
     */
    private void handle_ReqFrame(int cmd, byte[] data) {
        try {
            UpgradeParser_receiveReqFrame receiveParser = new UpgradeParser_receiveReqFrame();
            if (receiveParser.parserData(data)) {
                int frameNum = receiveParser.getFrameNum();
                int frameLength = receiveParser.getFrameSize();
                Log.d(TAG, ">>>>>>>>onDataRead frameNum: " + frameNum + ", frameLength: " + frameLength);
                sendFrameData(cmd, frameNum, frameLength);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as handle_ReqFrame, but the request names a byte address and the answer always comes
     * from the UI file.
     */
    private void handle_ReqUIFrame(byte[] data) {
        try {
            UpgradeParser_receiveReqAddressFrame receiveParser = new UpgradeParser_receiveReqAddressFrame();
            if (receiveParser.parserData(data)) {
                int frame_address = receiveParser.getFrameAddress();
                int frameLength = receiveParser.getFrameSize();
                Log.d(TAG, "handle_ReqUIFrame frameAddress: " + frame_address + ", frameLength: " + frameLength);
                sendUIFrameData(frame_address, frameLength);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 6 after the refrigerant file starts the UI file a second later if the UI needs
     * upgrading, and otherwise posts onFinish; status 6 after the UI file posts onFinish. Every
     * parsed status, including 6, is then posted through onStateChange, after any onFinish post.
     */
    private void handle_Status(byte[] data) {
        try {
            UpgradeParser_receiveStatus receiveParser = new UpgradeParser_receiveStatus();
            if (receiveParser.parserData(data)) {
                int cmdType = receiveParser.getCmdType();
                int status = receiveParser.getStatus();
                Log.d(TAG, "handle_Status: "+cmdType+", status: "+status+", devName: "+receiveParser.getDevName());
                if (status == 6) {
                    // A status 6 reply while the firmware file is current takes neither branch, so
                    // only onStateChange is posted.
                    if (currentUpdateCmd == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant) {
                        if (isNeedUIUpgrade()) {
                            // The one-second wait runs on an io thread, so the data callback is
                            // not held up while the next file is announced.
                            AppExecutors.io.execute(()->{
                                SystemClock.sleep(1000);
                                sendFileInfo(CmdCode_Upgrade.Cmd_Upgrade_UI);
                            });
                        } else {
                            if (myCallback != null) {
                                AppExecutors.main.post(()->myCallback.onFinish());
                            }
                        }
                    } else if (currentUpdateCmd == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                        if (myCallback != null) {
                            AppExecutors.main.post(()->myCallback.onFinish());
                        }
                    }
                }
                if (myCallback != null) {
                    AppExecutors.main.post(()->myCallback.onStateChange(status));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "handle_Status", e);
        }
    }

    /**
     * Stores the device version under the frame's command type whatever the ext code is, and only
     * the firmware reply sets getVersionSuccess; MyCallback is told whether the ext code was 0.
     */
    private void handle_VersionInfo(int cmd, byte[] data) {
        try {
            UpgradeParser_receiveVersion receiveParser = new UpgradeParser_receiveVersion();
            if (receiveParser.parserData(data)) {
                int cmdType = receiveParser.getSubCmd();
                int excode = receiveParser.getExtCode();
                String version = receiveParser.getDevVersion();
                Log.d(TAG, "handle_VersionInfo: "+cmdType+", extCode: "+excode+", version: "+version);
                // extCode 0x00 表示获取版本正常
                if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Firmware) {
                    getVersionSuccess = true;
                    remoteFWVersion = version;
                } else if (cmd == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant) {
                    remoteRefVersion = version;
                } else if (cmd == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                    remoteUIVersion = version;
                }
                if (myCallback != null) {
                    AppExecutors.main.post(()->myCallback.onVersionInfo(cmd, version, excode == 0));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "handle_VersionInfo", e);
        }
    }

    /**
     * Only logs the parsed UUID; nothing is stored.
     */
    private void handle_UUID(byte[] data) {
        try {
            UpgradeParser_receiveUUID receiveParser = new UpgradeParser_receiveUUID();
            if (receiveParser.parserData(data)) {
                Log.d(TAG, ">>>>>>>>onDataRead result:" + receiveParser.getSubCmd() + "_" + receiveParser.getDevUUID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs the parsed file-info reply; nothing is stored and no transfer step depends on it.
     */
    private void handle_FileInfo(byte[] data) {
        try {
            UpgradeParser_receiveFileInfo receiveParser = new UpgradeParser_receiveFileInfo();
            if (receiveParser.parserData(data)) {
                Log.d(TAG, "handle_FileInfo:" + receiveParser.getSubCmd() + "_" + receiveParser.getDevType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops reply handling and calls onFinish directly on the current thread rather than posting
     * it.
     */
    private void handle_finish() {
        RequestHelper_Ext.getInstance().removeListener(callback);
        if (myCallback != null) {
            myCallback.onFinish();
        }
    }

    /**
     * 输入流转byte[]数组
     *
     * @param input
     * @return byte[]
     */
    private static byte[] InputStreamToByteArray(InputStream input) {
        try {
            // Copies the stream 1024 bytes at a time until read returns -1; on an error the bytes
            // read so far are dropped and null is returned, and the caller closes the stream.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n = 0;
            while ( (n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            byte[] data = output.toByteArray();
            output.close();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Read at each report, so a callback set during an upgrade receives the later events; null
     * turns reporting off.
     */
    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    /**
     * Calls posted through AppExecutors.main run on the main thread; onFinish from handle_finish
     * runs on the thread that called it.
     */
    public interface MyCallback {
        void onStart(int cmd);

        void onProgressChange(float progress);

        /**
         * getVersionSuccess here is true when the device's ext code was 0.
         */
        void onVersionInfo(int cmd, String version, boolean getVersionSuccess);

        void onStateChange(int status);

        void onFinish();
    }
}
