/*
 * Upgrades device firmware over the Bluetooth link driven by RequestHelper_Ext, using a .bin file
 * bundled in the assets. It reads the bundled file and takes its version from the file name, then
 * queries the device's version and compares the two. When asked, it switches the device to
 * bootloader mode. It sends file info (size, CRC32, version), then answers each frame request from
 * the device with a slice of the file. Incoming bytes arrive at the listener that init registers
 * and release removes; ReceiveHelper reassembles them into frames, which are dispatched by the
 * sub-command byte. Results go to the UpgradeCallback, mostly posted to the main executor, and
 * bootloader state lives in static fields shared by all instances.
 */
package com.mitezo.ut336e.setting.handle;

import android.content.Context;
import android.content.res.AssetManager;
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

/**
 * 升级处理类
 */
public class Handle_upgradeFirmware {
    private static final String TAG = "Handle_upgrade";

    Context context;
    /**
     * Set by gotoBootLoader and cleared by init and release; outside code should read it through
     * isIsBootLoaderMode, which also applies a time limit.
     */
    public static boolean isBootLoaderMode =false;
    /**
     * Wall-clock milliseconds at which bootloader mode was requested; 0 after release.
     */
    public static long lastTime_goBootloader =0;

    /**
     * Filled from the device's version reply in handle_VersionInfo; stays null until a reply
     * arrives, which makes isNeedFWUpgrade return false.
     */
    private String remoteFWVersion;
    /**
     * Taken from the asset file name by getVersionLocal; compared and sent as a decimal integer.
     */
    private String localFWVersion;

    /**
     * Remembered by sendFileInfo(int) so that handle_Status only reports onFinish for a firmware
     * upgrade.
     */
    private int currentUpdateCmd;
    /**
     * Written by handle_VersionInfo when a reply arrives and read by the retry loop in
     * updateAllVersion on an io thread; volatile makes the write visible to that loop so it stops
     * retrying.
     */
    private volatile boolean getVersionSuccess = false;



    int MaxFrameSize = 512;

    String filePath_assert = "ut336e/firmware/";
    /**
     * Matched with contains, so any asset name containing this string is picked up; the text
     * between the first underscore and the first dot becomes the version, e.g. a name like
     * system_123.bin gives 123.
     */
    String fileName = "system_20251114.bin";

    /**
     * Whole firmware image, loaded by getVersionLocal and sliced by sendFileInfo and
     * sendFrameData; null if reading failed.
     */
    byte[] fwFileData;
    /**
     * Keeps partial data between onDataRead calls, so a frame split across several Bluetooth reads
     * is only handled once complete.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();
    UpgradeCallback myCallback;

    /**
     * Set on the first file-info send and never cleared here, so the public sendFileInfo() sends
     * at most once per instance; handle_FileInfo bypasses it.
     */
    boolean hasSendFileInfo = false;

    public Handle_upgradeFirmware(Context context) {
        this.context = context;
    }

    public void setMyCallback(UpgradeCallback callback) {
        this.myCallback = callback;
    }

    /**
     * Must run before updateAllVersion, since the version reply is only seen by the listener
     * registered here.
     */
    public void init() {
        isBootLoaderMode =false;
        RequestHelper_Ext.getInstance().addListener(callback);
    }

    /**
     * Besides explicit calls, this runs after the last frame is sent and on device status 6, which
     * stops all further replies reaching this instance.
     */
    public void release() {
        Log.d(TAG, "release");
        RequestHelper_Ext.getInstance().removeListener(callback);
        isBootLoaderMode =false;
        lastTime_goBootloader =0;
    }

    /**
     * Reports state 18 directly on the caller's thread when no upgrade is needed, unlike the other
     * callbacks, which are posted to the main executor.
     */
    public void requestUpdate_gotoBootLoader() {
        if(isNeedFWUpgrade()){
            gotoBootLoader();
        }else{
            if(myCallback!=null){
                myCallback.onStateChange(18);
            }
        }
    }

    /**
     * 获取升级状态
     */
    private void getUpdateStatus(int cmdCode) {
        AppExecutors.io.execute(() -> {
            try {
                UpgradeParser_getStatus parser_getStatus = new UpgradeParser_getStatus(cmdCode);
                BaseRequest request = new BaseRequest();
                request.sendBytes = parser_getStatus.getSentByte();
                request.callback = null;

                Thread.sleep(3_000L);
                RequestHelper_Ext.getInstance().doRequest(request);
            } catch (Exception e) {
                Log.e(TAG, "getUpdateStatus", e);
            }
        });
    }


    /**
     * 获取新版本
     */
    public void updateAllVersion() {
        // Makes up to 3 attempts; each one reloads the local file, fires a remote query and waits
        // 3 s for handle_VersionInfo to set getVersionSuccess, which ends the loop early. An
        // exception in one attempt is printed and the next attempt still runs.
        AppExecutors.io.execute(() -> {
            getVersionSuccess = false;
            for(int i=0; i<3 && !getVersionSuccess; i++) {
                try {
                    getVersionLocal();

                    getVersionRemote(CmdCode_Upgrade.Cmd_Upgrade_Firmware);

                    Thread.sleep(3_000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取固件版本号
     */
    public void getVersionRemote(int cmdCode) {
        // Sends the query on a new thread without a request callback; the answer arrives only
        // through the data listener and handle_VersionInfo.
        new Thread(() -> {
            try {
                UpgradeParser_getVersion parser_getVersion = new UpgradeParser_getVersion(cmdCode);
                BaseRequest request = new BaseRequest();
                request.sendBytes = parser_getVersion.getSentByte();
                request.callback = null;

                RequestHelper_Ext.getInstance().doRequest(request);
            } catch (Exception e) {
                Log.e(TAG, "getVersionRemote", e);
            }
        }).start();
    }

    /**
     * 获取本地最新版本
     */
    public void getVersionLocal() {
        // Scans the firmware asset folder and, for each matching name, sets the version and reads
        // the whole file; if several match, the last one wins. Any failure is logged and leaves
        // the earlier values in place.
        InputStream inputStream = null;
        try {
            // 获取AssetManager对象
            AssetManager assetManager = context.getAssets();

            // 列出固件目录下的文件
            String[] allFiles = assetManager.list(filePath_assert);
            if(allFiles == null) {
                Log.e(TAG, "assets没有升级固件!");
                return;
            }

            for (String fileName_tmp : allFiles) {
                if (fileName_tmp.contains(fileName)) {
                    String[] array = fileName_tmp.split("\\.");
                    if(array.length>=1) {
                        String[] array2 = array[0].split("_");
                        // A name without an underscore leaves localFWVersion unchanged.
                        if(array2.length>=2) {
                            localFWVersion = array2[1];
                        }
                    }

                    // 读取文件内容
                    inputStream = assetManager.open(filePath_assert + fileName_tmp);
                    fwFileData = InputStreamToByteArray(inputStream);
                    inputStream.close();
                }
            }

            Log.d(TAG, "getVersionLocal localFWVersion: "+localFWVersion+", localUIVersion: ");
        } catch (Exception e) {
            Log.e(TAG, "getVersionLocal", e);
        }
    }

    /**
     * 是否需要固件升级
     */
    public boolean isNeedFWUpgrade() {
        // True only when the local version is strictly greater than the remote one, e.g. local "5"
        // and remote "3" give true, equal versions give false. A null or non-numeric version
        // throws NumberFormatException, which is logged and yields false.
        try {
            return Integer.parseInt(localFWVersion) > Integer.parseInt(remoteFWVersion);
        } catch (NumberFormatException e) {
            Log.e(TAG, "isNeedFWUpgrade", e);
        }
        return false;
    }

    /**
     * 获取UUID
     */
    private void getUUID(int cmdCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    UpgradeParser_getUUID parser_getUUID = new UpgradeParser_getUUID(cmdCode);
                    BaseRequest request = new BaseRequest();
                    request.sendBytes = parser_getUUID.getSentByte();
                    request.callback = null;

                    Thread.sleep(3_000L);
                    RequestHelper_Ext.getInstance().doRequest(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 发送文件信息
     */
    private void sendFileInfo(int cmdCode) {
        // Flags and the onStart notice happen at once; the actual send waits 10 s on an io thread.
        // A command other than firmware sends size, CRC and version as 0, and a null fwFileData
        // throws inside the task, where the exception is only logged.
        hasSendFileInfo = true;
        currentUpdateCmd = cmdCode;
        if(myCallback!=null) {
            AppExecutors.main.post(() -> myCallback.onStart(cmdCode));
        }

        AppExecutors.io.execute(() -> {
            try {
                Thread.sleep(10_000L);
                int fileSize = 0, crc32 = 0, version= 0;
                if(cmdCode==CmdCode_Upgrade.Cmd_Upgrade_Firmware) {
                    fileSize = fwFileData.length;
                    crc32 = Crc32Util.getCRC32(fwFileData);
                    version = string2Int(localFWVersion);
                }

                Log.d(TAG, "sendFileInfo cmd: "+cmdCode+", fileSize: "+fileSize+", version: "+version);
                UpgradeParser_sendFileInfo parser_getFileInfo = new UpgradeParser_sendFileInfo(cmdCode);
                parser_getFileInfo.setData(fileSize, crc32, 1, version);
                BaseRequest request = new BaseRequest();
                request.sendBytes = parser_getFileInfo.getSentByte();
                request.callback = null;

                RequestHelper_Ext.getInstance().doRequest(request);
            } catch (Exception e) {
                Log.e(TAG, "sendFileInfo", e);
            }
        });
    }

    /**
     * Returns 0 for a null or non-numeric version instead of throwing.
     */
    private int string2Int(String strVersion) {
        int version = 0;
        try {
            version = Integer.parseInt(strVersion);
        } catch (NumberFormatException e) {
            Log.e(TAG, "string2Int", e);
        }
        return version;
    }

    private void gotoBootLoader() {
        // Flag and timestamp are set before the command goes out 3 s later, so the 30 s window of
        // isIsBootLoaderMode starts at this call.
        isBootLoaderMode =true;
        lastTime_goBootloader = System.currentTimeMillis();

        AppExecutors.io.execute(() -> {
            try {
                UpgradeParser_gotoModeBootLoader parser_gotoModeBootLoader = new UpgradeParser_gotoModeBootLoader();
                BaseRequest request = new BaseRequest();
                request.sendBytes = parser_gotoModeBootLoader.getSentByte();
                request.callback = null;

                Thread.sleep(3_000L);
                RequestHelper_Ext.getInstance().doRequest(request);
            } catch (Exception e) {
                Log.e(TAG, "gotoBootLoader", e);
            }
        });
    }

    /**
     * Answers one frame request. For example, with a 1000-byte file and a frameLength of 256 there
     * are 3 + 1 = 4 frames; frame 3 covers bytes 768 to 1000, 232 bytes, and is the end frame.
     * frameNum must be below the frame count: a larger value makes realSize negative, and a
     * frameLength of 0 divides by zero. In both cases the exception is only logged.
     */
    private void sendFrameData(int cmdCode, int frameNum, int frameLength) {
        AppExecutors.io.execute(() -> {
            try {
                byte[] tmpUploadData = new byte[0];
                if(cmdCode == CmdCode_Upgrade.Cmd_Upgrade_Firmware) {
                    tmpUploadData = fwFileData;
                }

                // Non-firmware commands leave the empty array and stop here; a null fwFileData
                // throws on this length check instead.
                if(tmpUploadData.length==0){
                    Log.e(TAG, "sendFrameData fail, uploadData is empty");
                    return;
                }

                boolean isEndFrame = false;
                int totalSize = tmpUploadData.length;
                int totalFrameNum = totalSize/frameLength+(totalSize%frameLength>0? 1 :0);
                int offset_start = frameNum*frameLength;
                int offset_end = (offset_start+frameLength)>=totalSize? totalSize :(offset_start+frameLength);
                if(offset_end >= totalSize) {
                    isEndFrame = true;
                }

                int realSize = offset_end-offset_start;

                Log.d(TAG, "sendFrameData totalSize: "+totalSize+", totalFrameNum: "+totalFrameNum
                        +", offset_start: "+offset_start+", offset_end: "+offset_end
                        +", realSize: "+realSize+", isEndFrame: "+isEndFrame);

                byte[] frameData = new byte[realSize];
                System.arraycopy(tmpUploadData, offset_start, frameData, 0, frameData.length);
                UpgradeParser_sendFrameData parser_getFrameData = new UpgradeParser_sendFrameData(cmdCode);
                parser_getFrameData.setData(frameNum, frameData);
                // 帧过大时分块发送
                if(frameLength>163) {
                    sendDataByBlock(parser_getFrameData.getSentByte());
                } else {
                    BaseRequest request = new BaseRequest();
                    request.sendBytes = parser_getFrameData.getSentByte();
                    request.callback = null;
                    RequestHelper_Ext.getInstance().doRequest(request);
                }

                if(myCallback!=null) {
                    // Progress is frameNum over the last frame index, e.g. frame 3 of 4 gives 3 /
                    // 3 = 1.0; reaching 1 triggers onFinish and release. This means the device's
                    // request for the last frame ends the upgrade from this side.
                    float percent = frameNum/(totalFrameNum-1f);
                    Log.d(TAG, "onProgressChange: "+percent);
                    AppExecutors.main.post(() -> myCallback.onProgressChange(percent));
                    if(percent>=1) {
                        if(myCallback!=null) {
                            AppExecutors.main.post(() -> myCallback.onFinish());
                        }
                        release();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "sendFrameData", e);
            }
        });
    }


    // 每次最多60字节
    private boolean sendDataByBlock(byte[] data) {
        try {
            boolean success = true;
            int blockSize = 60;
            int blockNum = data.length/blockSize+(data.length%blockSize>0?1:0);
            int lastLength = data.length%blockSize;
            for(int i=0; i<blockNum; i++) {
                byte[] buffer = new byte[blockSize];
                if(lastLength>0 && i==(blockNum-1)) {
                    buffer = new byte[lastLength];
                }
                System.arraycopy(data, i*blockSize, buffer, 0, buffer.length);
                BaseRequest request = new BaseRequest();
                request.sendBytes = buffer;
                request.callback = null;

                RequestHelper_Ext.getInstance().doRequest(request);
                Log.d(TAG, ">>>>>>>sendFrameData block: "+i+", length: "+buffer.length);
                Thread.sleep(20L);
            }
            return success;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends a frame only when the request parses; the frame number and size come from the device,
     * not from local state.
     */
    private void handle_ReqFrame(int cmdCode, byte[] data) {
        try {
            UpgradeParser_receiveReqFrame parser_reqFrame = new UpgradeParser_receiveReqFrame();
            if (parser_reqFrame.parserData(data)) {
                int frameNum = parser_reqFrame.getFrameNum();
                int frameLength = parser_reqFrame.getFrameSize();
                Log.d(TAG, ">>>>>>>>onDataRead frameNum: " + frameNum + ", frameLength: "+frameLength);

                sendFrameData(cmdCode, frameNum, frameLength);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle_Status(byte[] data) {
        try {
            UpgradeParser_receiveStatus  parser_status= new UpgradeParser_receiveStatus();
            if (parser_status.parserData(data)) {
                int cmdCode = parser_status.getCmdType();
                int status = parser_status.getStatus();
                int stateDisplay = status;
                Log.d(TAG, "handle_Status: " + cmdCode + ", status: "+status+", devName: "+parser_status.getDevName());
                // Status 6 ends the upgrade: onFinish goes out only if the current upgrade is
                // firmware, the listener is removed, and the state is still forwarded below.
                if(status == 6) {
                    if(currentUpdateCmd==CmdCode_Upgrade.Cmd_Upgrade_Firmware && myCallback!=null) {
                        AppExecutors.main.post(() -> myCallback.onFinish());
                    }
                    release();
                }

                if(myCallback!=null) {
                    AppExecutors.main.post(()-> myCallback.onStateChange(stateDisplay));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "handle_Status", e);
        }
    }

    /**
     * Only firmware replies set remoteFWVersion and stop the retry loop; the callback receives any
     * parsed reply, with isSuccess meaning the extension code is 0.
     */
    private void handle_VersionInfo(int cmdCode, byte[] data) {
        try {
            UpgradeParser_receiveVersion parser_versionInfo = new UpgradeParser_receiveVersion();
            if (parser_versionInfo.parserData(data)) {
                int subCmd = parser_versionInfo.getSubCmd();
                int statusCode = parser_versionInfo.getExtCode();
                String devVersion = parser_versionInfo.getDevVersion();
                Log.d(TAG, "handle_VersionInfo: " + subCmd + ", extCode: "+statusCode+", version: " + devVersion);

                if(cmdCode==CmdCode_Upgrade.Cmd_Upgrade_Firmware) {
                    getVersionSuccess = true;
                    remoteFWVersion = devVersion;
                }

                if(myCallback!=null) {
                    boolean isSuccess = (statusCode==0);
                    AppExecutors.main.post(()-> myCallback.onVersionInfo(cmdCode, devVersion, isSuccess));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "handle_VersionInfo", e);
        }
    }

    private void handle_UUID(byte[] data) {
        try {
            UpgradeParser_receiveUUID parser_uuid = new UpgradeParser_receiveUUID();
            if (parser_uuid.parserData(data)) {
                Log.d(TAG, ">>>>>>>>onDataRead result:" + parser_uuid.getSubCmd() +"_" + parser_uuid.getDevUUID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The device's reply to file info triggers sendFileInfo(int) directly, ignoring
     * hasSendFileInfo; it is given the raw chunk allData, not the extracted frame.
     */
    private void handle_FileInfo(byte[] data) {
        try {
            // 设备收到文件信息的回复
            UpgradeParser_receiveFileInfo parser_fileInfo= new UpgradeParser_receiveFileInfo();
            if (parser_fileInfo.parserData(data)) {
                Log.d(TAG, "handle_FileInfo:" + parser_fileInfo.getSubCmd() +"_" + parser_fileInfo.getDevType());
                sendFileInfo(CmdCode_Upgrade.Cmd_Upgrade_Firmware);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle_finish() {
        RequestHelper_Ext.getInstance().removeListener(callback);
        if(myCallback!=null) {
            myCallback.onFinish();
        }
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1; returns null on failure and leaves
     * closing the stream to the caller.
     */
    private static byte[] InputStreamToByteArray(InputStream in) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            byte data[] = bos.toByteArray();
            bos.close();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Registered by init and removed by release or handle_finish; only frames whose command is
     * firmware upgrade are dispatched.
     */
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataRead(String bleName, String macAddress, byte[] allData, boolean isReadSuccess) {
            receiveHelper.Received(allData);
            // Drains every complete frame buffered so far; bytes of an unfinished frame stay in
            // receiveHelper for the next read.
            while(receiveHelper.checkOneFrameOK()){
                int cmd = receiveHelper.getCmd();
                byte[] data = receiveHelper.getOneFrame();

                if(cmd == CmdCode_Upgrade.Cmd_Upgrade_Firmware) {
                    Log.w(TAG, ">>>>>>>>Handle_upgradeFirmware onDataRead-1 cmd:" + cmd +",Data:"+ ByteUtil.bytesToHexString(data));
                }

                if(cmd == CmdCode_Upgrade.Cmd_Upgrade_Firmware) {
                    // The sub-command sits at byte index 4 of the frame and is read unsigned.
                    int subCmd = data[4]&0xFF;
                    if(subCmd == CmdCode_Upgrade.Received.Cmd_UpgradeStatus) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_UpgradeStatus");
                        handle_Status(data);
                    } else if(subCmd == CmdCode_Upgrade.Received.Cmd_VersionInfo) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_VersionInfo");
                        handle_VersionInfo(cmd, data);
                    }else if(subCmd == CmdCode_Upgrade.Received.Cmd_UUID) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_UUID");
                        handle_UUID(data);
                    } else if(cmd == CmdCode_Upgrade.Received.Cmd_SendFileInfo) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_SendFileInfo");
                        handle_FileInfo(allData);
                    } else if(subCmd == CmdCode_Upgrade.Received.Cmd_ReqOneFrame) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_ReqOneFrame");
                        handle_ReqFrame(cmd, data);
                    } else if(subCmd == CmdCode_Upgrade.Received.Cmd_ReqOneFrame_Address) {
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_ReqOneFrame_Address");
                    }
                }
            }
        }

        @Override
        public void onDataWrite(byte[] data) {

        }

    };

    public static boolean isIsBootLoaderMode() {
        // True only while the flag is set and less than 30,000 ms have passed since
        // gotoBootLoader, e.g. 31 s later it is false even if the flag was never cleared.
        return isBootLoaderMode && ((System.currentTimeMillis()-lastTime_goBootloader)<(30*1000));
    }

    /**
     * Public entry point: on an io thread, sends file info only if it has not been sent yet, and
     * that send then waits a further 10 s on its own io task.
     */
    public void sendFileInfo() {
        AppExecutors.io.execute(new Runnable() {
            @Override
            public void run() {

                try{

                    if(!hasSendFileInfo){
                        sendFileInfo(CmdCode_Upgrade.Cmd_Upgrade_Firmware);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }
}
