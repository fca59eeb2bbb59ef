/*
 * Runs the refrigerant update exchange with one device through the shared request helper.
 * doRequest starts a worker thread that registers the data callback for clientId and sends the
 * start-update command. After that the device drives the flow: it requests frames, each answered
 * by sending a refrigerant file in 52-byte blocks, until a result frame arrives or, in one mode, a
 * single fixed frame is sent and the run ends locally. handle_Result then runs once per run: it
 * makes the first list entry the current type, restarts live data, calls onFinish and removes the
 * callback. The caller's worker, the Bluetooth read callback and one thread per frame request all
 * touch these fields.
 */
package com.mitezo.ut336p.setting.handle;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.home.handle.Handler_Com;
import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.cmd.CmdCode_Refrigerant;
import com.mitezo.ut336p.request.parser.ReceiveHelper;
import com.mitezo.ut336p.request.parser.RefrigerantParser_getRemoteList;
import com.mitezo.ut336p.request.parser.RefrigerantParser_gotoUpdate;
import com.mitezo.ut336p.request.parser.RefrigerantParser_receiveRemoteList;
import com.mitezo.ut336p.request.parser.RefrigerantParser_receiveReqFrame;
import com.mitezo.ut336p.request.parser.RefrigerantParser_receiveUpdateResult;
import com.mitezo.ut336p.request.parser.RefrigerantParser_sendFrameData;
import com.mitezo.ut336p.request.parser.RefrigerantParser_setCurType;
import com.mitezo.ut336p.util.FileUtil_Refrigerant;

import java.util.List;

/**
 * 开始升级流程
 */
public class Handle_RefrigerantUpdate {

    /**
     * Every request and the listener registration go to this one device; it is set only by the
     * constructor.
     */
    int clientId = 0;
    Context context;
    /**
     * Ordered refrigerant list: frame number n from the device maps to entry n-1, and entry 0
     * becomes the current type when the update finishes.
     */
    List<RefrigerantBean> datas;
    /**
     * Type number of the last file whose blocks were all queued by sendFrameData.
     */
    int refType_last = -1;
    /**
     * Gets every chunk the data callback receives; the callback acts only when it reports a
     * complete frame.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();
    MyCallback myCallback;


    /**
     * When set, every frame request is answered with the entry at refPos_OneFix instead of the
     * number the device asked for, followed by the end mark and a local finish.
     */
    boolean isOneMode=false;
    /**
     * Used as a 1-based frame number, because sendFrameData reads datas.get(refPos_OneFix - 1);
     * values below 1 make that lookup throw, but the end mark and the finish still follow.
     */
    int refPos_OneFix=-1;
    public Handle_RefrigerantUpdate(Context context, int clientId,List<RefrigerantBean> datas) {
        super();
        this.context = context;
        this.clientId = clientId;
        this.datas = datas;
    }

    /**
     * Both values are read only when a frame request arrives, so set them before doRequest.
     */
    public void setOneMode(boolean isOneMode,int refPos_OneFix) {
        this.isOneMode = isOneMode;
        this.refPos_OneFix = refPos_OneFix;
    }

    /**
     * Returns at once; onStart fires on the new thread before any command is sent.
     */
    public void doRequest() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (myCallback != null) {
                    myCallback.onStart();
                }
                doAction();
            }
        }).start();
    }

    private void doAction() {
        // Re-arms the once-only guard in handle_Result so a new run can finish again.
        isResultHandled = false;
        // Registering before the first command means the device's replies to it reach callback.
        RequestHelper_Ext.getInstance().addListener(callback, clientId);
        try {
            Thread.sleep(500);
            gotoUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getRemoteList() {
        try {

            // The request has no callback of its own, so the device's list reply reaches
            // handle_RemoteList through the registered data callback.
            RefrigerantParser_getRemoteList mParser = new RefrigerantParser_getRemoteList();

            BaseRequest mBaseRequest = new BaseRequest();
            mBaseRequest.sendBytes = mParser.getSentByte();
            mBaseRequest.callback = null;
            RequestHelper_Ext.getInstance().doRequest(mBaseRequest, clientId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoUpdate() {
        try {

            // Starts the exchange; the device's frame requests come back through the registered
            // data callback.
            RefrigerantParser_gotoUpdate mParser = new RefrigerantParser_gotoUpdate();

            BaseRequest mBaseRequest = new BaseRequest();
            mBaseRequest.sendBytes = mParser.getSentByte();
            mBaseRequest.callback = null;
            RequestHelper_Ext.getInstance().doRequest(mBaseRequest, clientId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean sendFrameData(int frameNum) {
        try {

            // frameNum is 1-based, so frame 1 is datas.get(0); a number out of range throws, and
            // the catch below returns false.
            int refType = datas.get(frameNum - 1).ref_type_number;
            RefrigerantBean refBean = FileUtil_Refrigerant.getRefrigerantBean(refType);
            if (refBean == null) {
                Log.e("xx", ">>>>>>>sendFrameData: refBean not found");
                return false;
            }

            Log.d("xx", ">>>>>>>sendFrameData: " + frameNum);

            // The whole file for this type is loaded, then the parser wraps it with frameNum into
            // one outgoing packet.
            byte[] fileBuf = FileUtil_Refrigerant.getReadFile_Assert(context, refBean.filePath);
            RefrigerantParser_sendFrameData mParser = new RefrigerantParser_sendFrameData();
            mParser.setData(frameNum, fileBuf);
            byte[] sendedBf = mParser.getSentByte();

            //分包发送
            int maxBytes = 20 * 3 - 8;
            // maxBytes is 20 * 3 - 8 = 52. A 120-byte packet gives 120 / 52 = 2 full blocks with
            // 16 left over, so blockCount becomes 3 and the blocks are 52, 52 and 16 bytes; a
            // 104-byte packet gives exactly 2 full blocks.
            int bytesSize = sendedBf.length;

            int blockCount = bytesSize / maxBytes;
            int lastByteCount = bytesSize % maxBytes;

            boolean isBlockContinue = false;
            if (lastByteCount > 0) {
                isBlockContinue = true;
                blockCount++;
            }

            for (int i = 0; i < blockCount; i++) {
                byte[] bytes_block = new byte[maxBytes];
                // Only the final block shrinks, and only when there is a remainder; every other
                // block is exactly maxBytes.
                if (isBlockContinue && i == (blockCount - 1)) {
                    bytes_block = new byte[lastByteCount];
                }

                // Block i starts at offset i * 52, so the blocks cover the packet once, in order,
                // with no overlap.
                System.arraycopy(sendedBf, i * maxBytes, bytes_block, 0, bytes_block.length);


                BaseRequest mBaseRequest = new BaseRequest();
                mBaseRequest.sendBytes = bytes_block;
                mBaseRequest.callback = null;
                // Each block is its own request with no callback, and a 20 ms sleep follows each
                // write.
                RequestHelper_Ext.getInstance().doRequest(mBaseRequest, clientId);
                Log.d("xx", ">>>>>>>sendFrameData block: " + i);
                Thread.sleep(20);
            }
            // Updated only after every block was queued; a failure leaves the earlier value.
            refType_last = refType;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a bad index or a failed file read, becomes false, and the
            // caller then sends the end mark.
            return false;
        }

    }

    private void sendCurType(int refPos) {
        try {
            // refPos indexes datas directly (0-based), unlike frame numbers; an empty list throws
            // here, so nothing is stored or sent.
            RefrigerantBean refBean = datas.get(refPos);
            // The shared config takes the new type before the command is sent, so it changes even
            // if the send fails.
            ModuleConfig.getConfigBean(context).mMeasureParam.refTypeId = refBean.ref_type_number;
            ModuleConfig.getConfigBean(context).mMeasureParam.refName = refBean.ref_name;
            ModuleConfig.getConfigBean(context).mMeasureParam.refPos = refPos;

            RefrigerantParser_setCurType mParser = new RefrigerantParser_setCurType();
            // The device is sent the list position, not the type number.
            mParser.setData(refPos);
            BaseRequest mBaseRequest = new BaseRequest();
            mBaseRequest.sendBytes = mParser.getSentByte();
            mBaseRequest.callback = null;
            RequestHelper_Ext.getInstance().doRequest(mBaseRequest, clientId);

            FileUtil_Refrigerant.getRefrigerantBean(ModuleConfig.getConfigBean(context).mMeasureParam.refTypeId);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataWrite(byte[] data) {
        }

        @Override
        public void onDataRead(String deviceId, String deviceName, byte[] data, boolean isReadCmd) {
            Log.d("xx", ">>>>>>>>onDataRead RefrigerantUpdate:" + ByteUtil.bytesToHexString(data));
            receiveHelper.Received(data);
            // Frames are dispatched only when a complete one is available; partial chunks just
            // accumulate.
            if (receiveHelper.checkOneFrameOK()) {
                int cmd = receiveHelper.getCmd();
                byte[] data_One = receiveHelper.getOneFrame();
                Log.d("xx", ">>>>>>>>onDataRead cmd:" + cmd + ",Data:" + ByteUtil.bytesToHexString(data_One));
                // Three commands are handled: type list, frame request and update result; any
                // other command is ignored.
                if (cmd == CmdCode_Refrigerant.Received.Cmd_RefrigerantTypes) {
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_RefrigerantTypes");
                    handle_RemoteList(data_One);
                } else if (cmd == CmdCode_Refrigerant.Received.Cmd_ReqOneFrame) {
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_ReqOneFrame");
                    // In one mode the requested frame number is ignored and the fixed entry is
                    // sent instead.
                    if (isOneMode){
                        sendFixFrame(data_One);
                    }else {
                        handle_ReqFrame(data_One);
                    }

                } else if (cmd == CmdCode_Refrigerant.Received.Cmd_FrameSendResult) {
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_FrameSendResult");
                    // Receives the assembled frame data_One.
                    handle_Result(data_One);
                }
            }

        }
    };

    /**
     * Rebuilds refData from the device's type ids. Ids with no local bean are dropped, and only
     * the number and name are copied.
     */
    private void handle_RemoteList(byte[] data) {
        // refData is cleared only after a successful parse, so a list that fails to parse leaves
        // the earlier entries in place.
        try {
            RefrigerantParser_receiveRemoteList mParser = new RefrigerantParser_receiveRemoteList();
            if (mParser.parserData(data)) {
                List<Integer> result = mParser.getData();
                Log.d("xx", ">>>>>>>>onDataRead result:" + result);
                ModuleConfig.getConfigBean(context).mMeasureParam.refData.clear();
                for (Integer _refTypeId : result) {
                    RefrigerantBean beanRef = FileUtil_Refrigerant.getRefrigerantBean(_refTypeId);
                    if (beanRef != null) {
                        RefrigerantBean beanRefNew = new RefrigerantBean();
                        beanRefNew.ref_type_number = beanRef.ref_type_number;
                        beanRefNew.ref_name = beanRef.ref_name;
                        ModuleConfig.getConfigBean(context).mMeasureParam.refData.add(beanRefNew);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last result code parsed from the device; if no result is parsed, onFinish reports the value
     * already held, 0 at first.
     */
    int resultCode = 0;
    /**
     * Makes handle_Result run once per run, because both the Bluetooth callback and the one-mode
     * thread can reach it.
     */
    boolean isResultHandled = false;

    private void handle_ReqFrame(byte[] data) {
        try {
            RefrigerantParser_receiveReqFrame mParser = new RefrigerantParser_receiveReqFrame();
            if (mParser.parserData(data)) {
                // Each request is served on its own thread, so the read callback returns without
                // waiting on the file read and the block pauses.
                final int frameNum = mParser.getFrameNum();
                Log.d("xx", ">>>>>>>>onDataRead frameNum:" + frameNum);
                //下一步 发送数据帧
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //异常 终止
                        boolean isOK = sendFrameData(frameNum);
                        // On failure the device gets the end mark instead of data, and the run
                        // finishes only when a result frame comes back.
                        if (!isOK) {
                            Log.e("xx", ">>>>>>>sendEndFrameMark: 冷媒更新异常终止!");
                            //发送更新[终止]指令
                            sendEndFrameMark();
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendFixFrame(byte[] data) {
        try {
            RefrigerantParser_receiveReqFrame mParser = new RefrigerantParser_receiveReqFrame();

            // The request is parsed only to check that it is valid; its frame number is not used.
            if (mParser.parserData(data)) {
                final int frameNum = refPos_OneFix;
                Log.d("xx", ">>>>>>>>onDataRead frameNum:" + frameNum);
                //下一步 发送数据帧
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The result of sendFrameData is not checked: the end mark and the
                            // local finish follow either way, 200 ms apart.
                            sendFrameData(frameNum);
                            Thread.sleep(200);

                            Log.d("xx", ">>>>>>>sendEndFrameMark: 冷媒更新终止!");
                            //发送更新[终止]指令
                            sendEndFrameMark();
                            Thread.sleep(200);
                            // Finishes without a device result; whichever of this call and a
                            // result frame comes second returns at once because of the guard.
                            handle_Result(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle_Result(byte[] data) {
        // Check and set happen under one lock, so two callers racing here cannot both run the
        // finish steps.
        synchronized (this) {
            if (isResultHandled) {
                return;
            }
            isResultHandled = true;
        }
        if (data != null) {
            RefrigerantParser_receiveUpdateResult mParser = new RefrigerantParser_receiveUpdateResult();
            if (mParser.parserData(data)) {
                resultCode = mParser.getFrameNum();
                Log.d("xx", ">>>>>>>>onDataRead resultCode:" + resultCode);

            }
        }

        // The finish steps run on a new thread so that the caller, which may be the Bluetooth read
        // callback, returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //更新当前冷媒
                    sendCurType(0);
                    Thread.sleep(500);
                    //切换为实时模式
                    startLiveMode();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // onFinish and the listener removal sit in finally, so they happen even if the
                    // live-mode switch throws; onFinish is called on this worker thread.
                    if (myCallback != null) {
                        myCallback.onFinish(resultCode);
                    }
                    RequestHelper_Ext.getInstance().removeListener(callback, clientId);
                }
            }
        }).start();


    }

    private void sendEndFrameMark() {
        try {
            // Builds the same frame packet as sendFrameData, with frame number 0x0B and an empty
            // file buffer, and splits it the same way.
            int frameNum = 0x0B;
            Log.d("xx", ">>>>>>>sendFrameData Null: " + frameNum);

            byte[] fileBuf = new byte[]{};
            RefrigerantParser_sendFrameData mParser = new RefrigerantParser_sendFrameData();
            mParser.setData(frameNum, fileBuf);
            byte[] sendedBf = mParser.getSentByte();

            //分包发送
            int maxBytes = 20 * 3 - 8;
            int bytesSize = sendedBf.length;

            int blockCount = bytesSize / maxBytes;
            int lastByteCount = bytesSize % maxBytes;

            boolean isBlockContinue = false;
            if (lastByteCount > 0) {
                isBlockContinue = true;
                blockCount++;
            }

            for (int i = 0; i < blockCount; i++) {
                byte[] bytes_block = new byte[maxBytes];
                if (isBlockContinue && i == (blockCount - 1)) {
                    bytes_block = new byte[lastByteCount];
                }

                System.arraycopy(sendedBf, i * maxBytes, bytes_block, 0, bytes_block.length);

                BaseRequest mBaseRequest = new BaseRequest();
                mBaseRequest.sendBytes = bytes_block;
                mBaseRequest.callback = null;
                RequestHelper_Ext.getInstance().doRequest(mBaseRequest, clientId);
                Log.d("xx", ">>>>>>>sendFrameData block: " + i);
                Thread.sleep(20);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startLiveMode() {
        // Each call uses a new Handler_Com bound to the same clientId.
        Handler_Com handler_Com = new Handler_Com(clientId);
        handler_Com.startLiveData();
    }
    private void stopLiveMode() {
        Handler_Com handler_Com = new Handler_Com(clientId);
        handler_Com.stopLiveData();
    }

    /**
     * Set this before doRequest, or onStart is missed; both callbacks run on worker threads.
     */
    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    /**
     * onStart fires once per doRequest, and onFinish fires once per run when handle_Result
     * completes, with the last parsed result code.
     */
    public interface MyCallback {
        void onStart();

        void onFinish(int resultCode);
    }
}
