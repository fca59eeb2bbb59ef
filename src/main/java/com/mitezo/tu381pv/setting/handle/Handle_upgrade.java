/*
 * Runs a firmware upgrade of a connected device over the RequestHelper_Ext channel for clientId,
 * driven by the device's replies. The image and its version come from an asset whose name contains
 * "System", the remote version comes from a version reply, and requestUpdate starts only when the
 * local number is higher. After a bootloader command, a status 7 or file-info reply triggers one
 * file-info message, each frame request is answered with a slice of the image, and status 6 ends
 * the run and sends the app-mode command. Replies reach the handlers only after init registers
 * callback; sends run on AppExecutors.io after fixed sleeps, and user events are posted to
 * AppExecutors.main. Version strings, image bytes and the once-flag are shared between these
 * threads, and isUpgrading and beginTime_Upgrade are static, so every instance shares them.
 */
package com.mitezo.tu381pv.setting.handle;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.Crc32Util;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.cmd.CmdCode_Upgrade;
import com.mitezo.tu381pv.request.parser.UpgradeParser_getStatus;
import com.mitezo.tu381pv.request.parser.UpgradeParser_getUUID;
import com.mitezo.tu381pv.request.parser.UpgradeParser_getVersion;
import com.mitezo.tu381pv.request.parser.UpgradeParser_gotoModeApp;
import com.mitezo.tu381pv.request.parser.UpgradeParser_gotoModeBootLoader;
import com.mitezo.tu381pv.request.parser.UpgradeParser_receiveFileInfo;
import com.mitezo.tu381pv.request.parser.UpgradeParser_receiveReqFrame;
import com.mitezo.tu381pv.request.parser.UpgradeParser_receiveStatus;
import com.mitezo.tu381pv.request.parser.UpgradeParser_receiveUUID;
import com.mitezo.tu381pv.request.parser.UpgradeParser_receiveVersion;
import com.mitezo.tu381pv.request.parser.UpgradeParser_sendFileInfo;
import com.mitezo.tu381pv.request.parser.UpgradeParser_sendFrameData;
import com.mitezo.tu381pv.request.parser.UpgradeReceiveHelper;
import com.mitezo.tu381pv.util.AppExecutors;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 升级
 */

public class Handle_upgrade {
    private static final String TAG = "Handle_upgrade";

    /**
     * Once-per-run guard for sendFileInfo: requestUpdate clears it, and the first status 7 or
     * file-info reply sets it.
     */
    private boolean upgradeCalled = false;

    private int currentUpdateCmd;

    /**
     * Client channel used for listener registration and for every request sent here.
     */
    int clientId = 0;
    int MaxFrameSize = 512;

    /**
     * Remote version text from the last version reply; it is null until one arrives, and while
     * null isNeedFWUpgrade returns false.
     */
    private String remoteFWVersion;
    /**
     * Second underscore-separated part of the firmware asset name; it must be a decimal number for
     * the comparison to work and for the file-info version to be non-zero.
     */
    private String localFWVersion;
    Context context;

    /**
     * Whole firmware image read by getVersionLocal; its length and CRC32 go in the file info, and
     * frames are cut from it by offset.
     */
    byte[] fwFileData;
    /**
     * Asset folder listed for firmware and prefixed to each file name when opening it.
     */
    String filePath_assert = "firmware_381pv/";

    /**
     * Start time in ms of the last accepted requestUpdate, used for its 10 s re-entry window.
     */
    public static long beginTime_Upgrade = 0;

    /**
     * Gets every incoming byte chunk; onDataRead then pulls complete frames from it while
     * checkOneFrameOK is true.
     */
    UpgradeReceiveHelper receiveHelper = new UpgradeReceiveHelper();
    /**
     * Set by requestUpdate and cleared only by status 6; it is static, so there is one flag for
     * every instance.
     */
    public static boolean isUpgrading = false;
    /**
     * Optional listener; each notification is skipped while it is null.
     */
    MyCallback myCallback;

    /**
     * The context is used only to read the firmware assets.
     */
    public Handle_upgrade(Context context){
        this.context = context;

    }
    /**
     * Must run before any command is sent, otherwise replies never reach callback and the upgrade
     * stalls; pair it with release.
     */
    public void init() {
        RequestHelper_Ext.getInstance().addListener(callback, clientId);
    }

    public void release() {
        Log.d(TAG, "release");
        RequestHelper_Ext.getInstance().removeListener(callback, clientId);
    }

    /**
     * Starts the sequence by sending the bootloader command. The version check comes first, so
     * state 18 is reported both when the device is current and when either version is still
     * unknown, and that report is made directly on the caller's thread, not posted.
     */
    public void requestUpdate() {
        if(!isNeedFWUpgrade()){
            if(myCallback != null){
                myCallback.onStateChange(18);
            }
            return;
        }

        // 升级进行中且未超过10秒，不重复发起
        if(isUpgrading){
            if (System.currentTimeMillis() - beginTime_Upgrade < 10 * 1000) {
                return;
            }
        }
        // Example: called at 0 s, then again at 4 s, the second call returns; at 12 s it starts
        // over. Clearing upgradeCalled lets the next status 7 or file-info reply send the file
        // info again.
        isUpgrading = true;
        upgradeCalled = false;
        beginTime_Upgrade = System.currentTimeMillis();
        // This 3 s wait plus the 3 s inside gotoBootLoader means the bootloader command goes out
        // about 6 s after the call.
        AppExecutors.io.execute(()->{
            try {
                Thread.sleep(3000);
                gotoBootLoader();
            }catch (Exception e){
                Log.e(TAG, "getUpdateStatus", e);
            }
        });
    }

    private void getUpdateStatus(int cmd){
        AppExecutors.io.execute(()->{
            try {
                UpgradeParser_getStatus getStatusParser = new UpgradeParser_getStatus(cmd);
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.sendBytes = getStatusParser.getSentByte();
                baseRequest.callback = null;

                Thread.sleep(3000);
                RequestHelper_Ext.getInstance().doRequest(baseRequest, clientId);
            }catch (Exception e){
                Log.e(TAG, "getUpdateStatus", e);
            }
        });
    }


    /**
     * 查询本地和远端固件版本，最多尝试3次
     */
    public void updateAllVersion(){
        // Each round reloads the local asset, asks the device for its version and waits 500 ms;
        // the loop stops once handle_VersionInfo has set getVersionSuccess. Example: a reply
        // within the first 500 ms gives one round, and no reply gives three queries.
        AppExecutors.io.execute(()->{
            getVersionSuccess = false;
            int count = 0;
            while (!getVersionSuccess && count++ < 3){
                getVersionLocal();
                getVersionRemote(CmdCode_Upgrade.Cmd_Upgrade);
                SystemClock.sleep(500);
            }
        });
    }

    /**
     * 查询远端版本
     */
    public void getVersionRemote(int cmd){
        // Sent without a response callback; the answer comes back through callback and
        // handle_VersionInfo.
        new Thread(()->{
            try {
                UpgradeParser_getVersion getVersionParser = new UpgradeParser_getVersion(cmd);
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.sendBytes = getVersionParser.getSentByte();
                baseRequest.callback = null;

                RequestHelper_Ext.getInstance().doRequest(baseRequest, clientId);
            }catch (Exception e){
                Log.e(TAG, "getVersionRemote", e);
            }
        }).start();
    }

    /**
     * Loads the image and version synchronously on the caller's thread; nothing changes if the
     * listing is null or no name contains "System".
     */
    public void getVersionLocal(){
        try {
            AssetManager am = context.getAssets();
            String[] firmwareFiles = am.list(filePath_assert);
            if(firmwareFiles == null){
                Log.e(TAG, "assets没有升级固件!");
                return;
            }
            for (String fileName:
                    firmwareFiles) {
                // FP系统升级
                if (fileName.contains("System")) {

                    // Example: "FW_120_System.bin" splits on "." to "FW_120_System", then on "_"
                    // to give version "120". With several matching names, the last one listed
                    // supplies the image.
                    String[] arr = fileName.split("\\.");
                    if(arr.length >= 1){
                        arr = arr[0].split("_");
                        if(arr.length >= 2){
                            localFWVersion = arr[1];
                        }
                    }

                    InputStream in = am.open(filePath_assert + fileName);
                    // InputStreamToByteArray returns null if reading fails, which leaves
                    // fwFileData null.
                    fwFileData = InputStreamToByteArray(in);
                    in.close();
                }
            }

            Log.d(TAG, "getVersionLocal localFWVersion: " + localFWVersion);
        } catch (Exception e) {
            Log.e(TAG, "getVersionLocal", e);
        }
    }

    /**
     * 本地版本和远程版本比较，判断是否需要升级
     * @return 本地版本高于远程版本时为 true
     */
    public boolean isNeedFWUpgrade(){
        boolean need = false;

        try {
            int localFW = Integer.parseInt(localFWVersion);
            int remoteFW = Integer.parseInt(remoteFWVersion);

            if(localFW > remoteFW){
                need = true;
            }
        }catch (NumberFormatException e){
            Log.e(TAG, "isNeedFWUpgrade", e);
        }

        return need;
    }

    /**
     * Set by handle_VersionInfo and cleared by updateAllVersion; it ends that method's retry loop.
     */
    private boolean getVersionSuccess = false;

    // region 查UUID没用
    private void getUUID(int cmd){
        try {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        UpgradeParser_getUUID getUUID = new UpgradeParser_getUUID(cmd);

                        BaseRequest request = new BaseRequest();
                        request.sendBytes = getUUID.getSentByte();
                        request.callback = null;

                        Thread.sleep(3000);

                        RequestHelper_Ext.getInstance().doRequest(request, clientId);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }).start();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    // endregion

    private void sendFileInfo(int cmd){
        currentUpdateCmd = cmd;
        if(myCallback != null){
            AppExecutors.main.post(()->{
                myCallback.onStart(cmd);
            });
        }
        AppExecutors.io.execute(()->{
            try {
                Thread.sleep(2000);

                int fileSize = 0;
                int crc32 = 0;
                int version = 0;

                if(cmd == CmdCode_Upgrade.Cmd_Upgrade){
                    fileSize = fwFileData.length;
                    crc32 = Crc32Util.getCRC32(fwFileData);
                    version = string2Int(localFWVersion);
                }

                Log.d(TAG, "sendFileInfo cmd: " + cmd + ", fileSize: " + fileSize + ", version: " + version);

                UpgradeParser_sendFileInfo sendFileInfo = new UpgradeParser_sendFileInfo(cmd);
                sendFileInfo.setData(fileSize, crc32, 1, version);

                BaseRequest baseRequest = new BaseRequest();
                baseRequest.sendBytes = sendFileInfo.getSentByte();
                baseRequest.callback = null;

                RequestHelper_Ext.getInstance().doRequest(baseRequest, clientId);
            }catch (Exception e){
                Log.e(TAG, "sendFileInfo", e);
            }
        });
    }

    /**
     * Returns 0 when the text is null or not a decimal int.
     */
    private int string2Int(String str){
        int result = 0;
        try {
            result = Integer.parseInt(str);
        }catch (NumberFormatException e){
            Log.e(TAG, "string2Int", e);
        }
        return result;
    }

    // goto BootLoader - 进入升级模式
    private void gotoBootLoader(){
        AppExecutors.io.execute(()->{
            try {
                UpgradeParser_gotoModeBootLoader bootLoader = new UpgradeParser_gotoModeBootLoader();

                BaseRequest baseRequest = new BaseRequest();
                baseRequest.sendBytes = bootLoader.getSentByte();
                baseRequest.callback = null;
                Thread.sleep(3000);
                RequestHelper_Ext.getInstance().doRequest(baseRequest, clientId);
            }catch (Exception e){
                Log.e(TAG, "gotoBootLoader", e);
            }
        });
    }

    // goto Mode APP - 进入App模式
    private void gotoAppMode(){
        AppExecutors.io.execute(()->{
            try {
                UpgradeParser_gotoModeApp app = new UpgradeParser_gotoModeApp();

                BaseRequest baseRequest = new BaseRequest();
                baseRequest.sendBytes = app.getSentByte();
                baseRequest.callback = null;
                Thread.sleep(3000);
                RequestHelper_Ext.getInstance().doRequest(baseRequest, clientId);
            }catch (Exception e){
                Log.e(TAG, "gotoBootLoader", e);
            }
        });
    }

    // send frameData 数据
    private void sendFrameData(final int cmd, final int frameNum, final int frameSize){
        AppExecutors.io.execute(()->{
            try {
                byte[] uploadData = new byte[0];

                if(cmd == CmdCode_Upgrade.Cmd_Upgrade){
                    uploadData = fwFileData;
                }

                if(uploadData.length == 0){
                    Log.e(TAG, "sendFrameData fail, uploadData is empty");
                    return;
                }

                // 发送第 n 帧数据 - Frame Num: frameNum, Frame Size: frameSize, Frame Data:  xxxxx

                int totalSize = uploadData.length;
                int totalFrameNum = totalSize / frameSize + (totalSize % frameSize > 0?1:0); // 总共N帧数据
                int offset_start = frameSize * frameNum;  //根据 frameNum, frameSize 确定发送第N帧数据的起始，终点
                int offset_end = (offset_start + frameSize >= totalSize) ? totalSize:offset_start + frameSize;
                int realSize = offset_end - offset_start; //根据帧内容，帧大小，确定要发送的数据大小realSize,
                boolean isEndFrame = (offset_end == totalSize);

                Log.d(TAG, "sendFrameData totalSize: " + totalSize + ", totalFrameNum: " + totalFrameNum + ", offset_start: " + offset_start + ", offset_end: " + offset_end
                        + ", realSize: " + realSize + ", isEndFrame: " + isEndFrame);

                byte[] frameData = new byte[realSize];
                System.arraycopy(uploadData, offset_start, frameData, 0, realSize);

                UpgradeParser_sendFrameData sendFrameData = new UpgradeParser_sendFrameData(cmd);
                sendFrameData.setData(frameNum, frameData);

                // The test is on the requested frame size, not on the encoded message length;
                // larger frames are written in 60-byte pieces.
                if(frameSize > 163){    // 分包发送
                    sendDataByBlock(sendFrameData.getSentByte());
                }else{
                    BaseRequest baseRequest = new BaseRequest();
                    baseRequest.sendBytes = sendFrameData.getSentByte();
                    baseRequest.callback = null;
                    RequestHelper_Ext.getInstance().doRequest(baseRequest, clientId);
                }

                if(myCallback != null){
                    // Progress is frameNum over the last frame index, so frame 0 gives 0 and frame
                    // 3 of 4 gives 1.0.
                    final float progress = frameNum / (totalFrameNum - 1f);
                    Log.d(TAG, "onProgressChange: " + progress);
                    AppExecutors.main.post(()->{
                        myCallback.onProgressChange(progress);
                    });
                }

            }catch (Exception e){
                Log.e(TAG, "sendFrameData", e);
            }
        });
    }

    /**
     * Writes data as raw requests of 60 bytes each, 20 ms apart, with a shorter final piece.
     * Example: 330 bytes give 6 writes, the last holding bytes 300 to 329, while 300 bytes give 5
     * full writes. Returns false if any step throws, and the later pieces are then not sent.
     */
    private boolean sendDataByBlock(byte[] data){
        boolean success = false;
        try {
            int blockSize = 60;
            int totalSize = data.length;
            int totalBlock = totalSize / blockSize + (totalSize % blockSize > 0?1:0); // 总共N块数据
            int lastBlockSize = totalSize % blockSize; // 最后一帧，剩余数据块大小
            int datablockNum = totalSize / blockSize; // 数据块个数

            for(int i = 0; i < totalBlock; i++){
                int blockNum = (lastBlockSize > 0)?(datablockNum + 1):(datablockNum);
                byte[] block = new byte[60];

                if(lastBlockSize > 0 && i == blockNum - 1){
                    block = new byte[lastBlockSize];
                }

                System.arraycopy(data, i * 60, block, 0, block.length);

                BaseRequest baseRequest = new BaseRequest();
                baseRequest.sendBytes = block;
                baseRequest.callback = null;

                RequestHelper_Ext.getInstance().doRequest(baseRequest, clientId);
                Log.d(TAG, ">>>>>>>sendFrameData block: " + i+ ", length: " + block.length);
                Thread.sleep(20); //挂起20毫秒
            }
            success = true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Listener registered by init for clientId; onDataWrite does nothing.
     */
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataWrite(byte[] data) {

        }

        @Override
        public void onDataRead(String deviceUuid, String address, byte[] datas, boolean isTest) {

            receiveHelper.Received(datas);

            // One chunk can complete several frames, hence the loop.
            while (receiveHelper.checkOneFrameOK()){
                int cmd = receiveHelper.getCmd();
                byte[] datas_send = receiveHelper.getOneFrame();

                if(cmd == CmdCode_Upgrade.Cmd_Upgrade){
                    Log.d(TAG, ">>>>>>>>onDataRead cmd:" + cmd + ",Data:" + ByteUtil.bytesToHexString(datas_send));
                }
                if(cmd == CmdCode_Upgrade.Cmd_Upgrade){
                    // Byte 4 of a Cmd_Upgrade frame selects the handler; an address-type frame
                    // request is only logged, and other values are ignored.
                    int subCmd = datas_send[4] & 0xFF;

                    if(subCmd == CmdCode_Upgrade.Received.Cmd_UpgradeStatus){
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_UpgradeStatus");

                        handle_Status(datas_send);
                    }
                    else if(subCmd == CmdCode_Upgrade.Received.Cmd_VersionInfo){
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_VersionInfo");

                        handle_VersionInfo(cmd, datas_send);
                    }
                    else if(subCmd == CmdCode_Upgrade.Received.Cmd_UUID){
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_UUID");
                        handle_UUID(datas_send);
                    }
                    else if(subCmd == CmdCode_Upgrade.Received.Cmd_SendFileInfo){
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_SendFileInfo");
                        handle_FileInfo(datas_send);
                    }
                    else if(subCmd == CmdCode_Upgrade.Received.Cmd_ReqOneFrame){
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_ReqOneFrame");
                        handle_ReqFrame(cmd, datas_send);
                    }
                    else if(subCmd == CmdCode_Upgrade.Received.Cmd_ReqOneFrame_Address){
                        Log.d(TAG, ">>>>>>>>onDataRead Cmd_ReqOneFrame_Address");
                    }
                }
            }
        }
    };

    /**
     * The device picks the frame number and size; each request that parses schedules one
     * sendFrameData.
     */
    private void handle_ReqFrame(int cmd, byte[] datas){
        try {
            UpgradeParser_receiveReqFrame reqFrame = new UpgradeParser_receiveReqFrame();
            if(reqFrame.parserData(datas)){
                int frameNum = reqFrame.getFrameNum();
                int frameSize = reqFrame.getFrameSize();

                Log.d(TAG, ">>>>>>>>onDataRead frameNum: " + frameNum + ", frameLength: " + frameSize);

                sendFrameData(cmd, frameNum, frameSize);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every parsed status, 6 and 7 included, is forwarded to onStateChange after the branch below
     * runs.
     */
    private void handle_Status(byte[] datas){
        try {
            UpgradeParser_receiveStatus upgradeStatus = new UpgradeParser_receiveStatus();
            if(upgradeStatus.parserData(datas)){
                int type = upgradeStatus.getCmdType();

                int status = upgradeStatus.getStatus();
                final String devName = upgradeStatus.getDevName();

                Log.d(TAG, "handle_Status: " + type + ", status: " + status + ", devName: " + devName);

                // 6: 升级完成, 7: 等待升级命令
                if(status == 6){
                    if(myCallback != null){
                        AppExecutors.main.post(()->{
                            myCallback.onFinish();
                        });
                    }

                    // Clearing the static flag lets requestUpdate start again at once, without the
                    // 10 s wait.
                    isUpgrading = false;
                    gotoAppMode();
                }
                else if(status == 7){
                    // upgradeCalled is shared with handle_FileInfo. Whichever reply arrives first
                    // triggers the only sendFileInfo since requestUpdate. Later replies just log.
                    if(!upgradeCalled){
                        upgradeCalled = true;
                        Log.w(TAG, ">>>>>>>>>>sendFileInfo once:");
                        sendFileInfo(CmdCode_Upgrade.Cmd_Upgrade);
                    }
                    else {
                        Log.w(TAG, ">>>>>>>>>>sendFileInfo onceMore:");
                    }
                }

                if(myCallback != null){
                    AppExecutors.main.post(()->{
                        myCallback.onStateChange(status);
                    });
                }
            }
        }catch (Exception e){
            Log.e(TAG, "handle_Status", e);
        }
    }

    /**
     * 提取远程固件版本 remoteFWVersion
     */
    private void handle_VersionInfo(int cmd, byte[] datas){
        try {
            UpgradeParser_receiveVersion versionParser = new UpgradeParser_receiveVersion();
            if(versionParser.parserData(datas)){
                int cmd_type = versionParser.getSubCmd();
                int extCode = versionParser.getExtCode();
                final String version = versionParser.getDevVersion();

                Log.d(TAG, "handle_VersionInfo: " + cmd_type + ", extCode: " + extCode + ", version: " + version);

                if(cmd == CmdCode_Upgrade.Cmd_Upgrade){
                    getVersionSuccess = true;
                    this.remoteFWVersion = version;
                }

                if(myCallback != null){
                    AppExecutors.main.post(()->{
                        myCallback.onVersionInfo(cmd, version, extCode == 0x00);
                    });
                }
            }
        }catch (Exception e){
            Log.e(TAG, "handle_VersionInfo", e);
        }
    }

    /**
     * Only logs the parsed UUID.
     */
    private void handle_UUID(byte[] datas){
        try {

            UpgradeParser_receiveUUID uuidParser = new UpgradeParser_receiveUUID();
            if(uuidParser.parserData(datas)){
                int uuid_cmd = uuidParser.getSubCmd();
                String uuid = uuidParser.getDevUUID();

                Log.d(TAG, ">>>>>>>>onDataRead result:" + uuid_cmd + "_" + uuid);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parses the device's file-info reply; if parsing fails nothing is sent, and the once-guard is
     * left unchanged.
     */
    private void handle_FileInfo(byte[] datas){
        try {
            UpgradeParser_receiveFileInfo fileInfoParser = new UpgradeParser_receiveFileInfo();
            if(fileInfoParser.parserData(datas)){
                int upgrade_cmd = fileInfoParser.getSubCmd();

                String fileType = fileInfoParser.getDevType();

                Log.d(TAG, ">>>>>>>>>>handle_FileInfo:" + upgrade_cmd + "_" + fileType);
                if(!upgradeCalled){
                    upgradeCalled = true;
                    Log.w(TAG, ">>>>>>>>>>sendFileInfo once:");
                    sendFileInfo(CmdCode_Upgrade.Cmd_Upgrade);
                }
                else {
                    Log.w(TAG, ">>>>>>>>>>sendFileInfo onceMore:");
                }


            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void handle_finish(){
        RequestHelper_Ext.getInstance().removeListener(callback, clientId);
        if(myCallback != null){
            myCallback.onFinish();
        }
    }

    //region InputStream转换为byte[]数组
    private static byte[] InputStreamToByteArray (InputStream inputStream)
    {
        try
        {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream () ;
            byte [] data = new byte [1024] ;
            int count = -1 ;
            while((count = inputStream.read(data,0,1024)) != - 1)
                byteArrayOutputStream.write(data, 0 , count) ;

            byte[] outByteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            return outByteArray;
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }
    //endregion

    public interface MyCallback{
        void onStart(int cmdType);
        void onVersionInfo(int cmdType, String version, boolean isLatest);
        void onProgressChange(float progress);
        void onFinish();
        void onStateChange(int state);
    }

    /**
     * Posted tasks read this field when they run, not when they are posted.
     */
    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }
}
