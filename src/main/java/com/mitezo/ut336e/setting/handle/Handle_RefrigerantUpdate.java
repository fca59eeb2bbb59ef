/*
 * Runs a refrigerant-table update on a connected meter over Bluetooth. doRequest starts a thread
 * that registers the shared data callback, stops live data, waits 500 ms and sends the update
 * request. From then on the flow is driven by frames the meter sends back. Each request-frame
 * reply makes a background thread send one refrigerant file in 52-byte chunks. A result frame, or
 * in single mode the end of the one fixed send, runs handle_Result once; it selects position 0 as
 * the current type, restarts live data, reports onFinish and unregisters the callback. resultCode,
 * refType_last and isResultHandled are shared between the Bluetooth callback and these worker
 * threads.
 */
package com.mitezo.ut336e.setting.handle;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.home.handle.Handler_Com;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.cmd.CmdCode_Refrigerant;
import com.mitezo.ut336e.request.parser.ReceiveHelper;
import com.mitezo.ut336e.request.parser.RefrigerantParser_getRemoteList;
import com.mitezo.ut336e.request.parser.RefrigerantParser_gotoUpdate;
import com.mitezo.ut336e.request.parser.RefrigerantParser_receiveRemoteList;
import com.mitezo.ut336e.request.parser.RefrigerantParser_receiveReqFrame;
import com.mitezo.ut336e.request.parser.RefrigerantParser_receiveUpdateResult;
import com.mitezo.ut336e.request.parser.RefrigerantParser_sendFrameData;
import com.mitezo.ut336e.request.parser.RefrigerantParser_setCurType;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;

import java.util.List;

public class Handle_RefrigerantUpdate {
    Context context;

    MyCallback myCallback;

    /**
     * onStart is called on the worker thread started by doRequest, before any bytes are sent.
     * onFinish is called on the thread started by handle_Result, once per run because of the
     * isResultHandled guard, with the current resultCode.
     */
    public interface MyCallback{
        void onStart();
        void onFinish(int resultCode);
    }

    /**
     * Type number of the last file whose chunks were all queued by sendFrameData; it stays -1
     * until the first complete send.
     */
    int refType_last = -1;
    /**
     * Frame numbers index into this list from 1, so request frame N sends the file of datas[N-1].
     * sendCurType indexes it from 0.
     */
    List<RefrigerantBean> datas;
    ReceiveHelper receiveHelper = new ReceiveHelper();
    public Handle_RefrigerantUpdate(Context context,List<RefrigerantBean> datas) {
        this.context = context;
        this.datas = datas;
    }
    /**
     * In single mode every request frame is answered with the file at refPos_OneFix rather than
     * the requested frame. The end mark follows, then a local finish. setOneMode must be called
     * before doRequest to take effect for that run.
     */
    boolean isOneMode = false;
    /**
     * Passed straight to sendFrameData as a frame number, so it is 1-based: a value of 3 sends
     * datas[2].
     */
    int refPos_OneFix = -1;
    public void setOneMode(boolean isOneMode,int refPos_OneFix){
        this.isOneMode = isOneMode;
        this.refPos_OneFix = refPos_OneFix;
    }

    /**
     * Added to RequestHelper_Ext in doAction and removed in handle_Result's finally block, so it
     * only sees traffic during a run. Frames with command codes other than the three checked here
     * are ignored.
     */
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataRead(String deviceAddress, String deviceName, byte[] data, boolean isComplete) {
            Log.d("xx", ">>>>>>>>onDataRead RefrigerantUpdate:" + ByteUtil.bytesToHexString(data));
            // Every incoming chunk is fed to receiveHelper, and dispatch happens only once
            // checkOneFrameOK reports a complete frame.
            receiveHelper.Received(data);
            if (receiveHelper.checkOneFrameOK()) {
                int cmd = receiveHelper.getCmd();
                byte[] oneFrameData = receiveHelper.getOneFrame();
                Log.d("xx", ">>>>>>>>onDataRead cmd:" + cmd + ",Data:" + ByteUtil.bytesToHexString(oneFrameData));

                if (cmd == CmdCode_Refrigerant.Received.Cmd_RefrigerantTypes) {
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_RefrigerantTypes");
                    handle_RemoteList(oneFrameData);
                } else if (cmd == CmdCode_Refrigerant.Received.Cmd_ReqOneFrame) {
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_ReqOneFrame");
                    // The mode is read when each request frame arrives, so it is the isOneMode
                    // value at that moment that decides the branch.
                    if (isOneMode) {
                        sendFixFrame(oneFrameData);
                    } else {
                        handle_ReqFrame(oneFrameData);
                    }
                } else if (cmd == CmdCode_Refrigerant.Received.Cmd_FrameSendResult) {
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_FrameSendResult");
                    handle_Result(oneFrameData);
                }
            }
        }

        @Override
        public void onDataWrite(byte[] data) {

        }
    };

    /**
     * The whole sequence runs off the caller's thread. setMyCallback must be called before this
     * for onStart and onFinish to be delivered.
     */
    public void doRequest() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(myCallback!=null){
                    myCallback.onStart();
                }
                doAction();
            }
        }).start();
    }

    //==================================================================================
    //包含1-若干个协议交互步骤
    private void doAction() {
        // Cleared before the listener is added, so a result frame arriving for this run is handled
        // exactly once, even on a reused instance.
        isResultHandled = false;
        RequestHelper_Ext.getInstance().addListener(callback);
        try {
            // 0.关闭实时数据显示
            stopLiveMode();
            // 0.间隔500
            Thread.sleep(500);

            //2.开始刷新模式
            gotoUpdate();
            // 2.等待更新并等待结果返回
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //===============================================================================
    //1.获取远程冷媒列表
    private void getRemoteList() {
        try {
            RefrigerantParser_getRemoteList parser = new RefrigerantParser_getRemoteList();
            BaseRequest request = new BaseRequest();
            request.sendBytes = parser.getSentByte();
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //2.请求更新
    private void gotoUpdate() {
        try {
            RefrigerantParser_gotoUpdate parser = new RefrigerantParser_gotoUpdate();
            BaseRequest request = new BaseRequest();
            request.sendBytes = parser.getSentByte();
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=========================================================================================

    //4. 发送冷媒文件数据，按52字节分包发送
    private boolean sendFrameData(int frameNum) {
        boolean result = false;
        try {
            int refTypeNumber = datas.get(frameNum-1).ref_type_number;
            RefrigerantBean refBean = FileUtil_Refrigerant.getRefrigerantBean(refTypeNumber);
            if (refBean == null) {
                Log.e("xx", ">>>>>>>sendFrameData: refBean not found");
                return false;
            }
            Log.d("xx", ">>>>>>>sendFrameData: "+frameNum);
            // This local array shadows the datas field; from here on datas means the file bytes.
            byte[] datas = FileUtil_Refrigerant.getReadFile_Assert(context,refBean.filePath);
            RefrigerantParser_sendFrameData parser = new RefrigerantParser_sendFrameData();
            parser.setData(frameNum, datas);
            byte[] sendBytes = parser.getSentByte();
            // Worked example: a 130-byte frame gives 130/52 = 2 with remainder 26, so three chunks
            // of 52, 52 and 26 bytes. A 104-byte frame gives exactly two 52-byte chunks and no
            // short one.
            int num = sendBytes.length / 52;
            int remainder = sendBytes.length % 52;
            boolean hasRemainder = false;
            if (remainder > 0) {
                num = num + 1;
                hasRemainder = true;
            }
            for (int i = 0; i < num; i++) {
                byte[] curr = new byte[52];
                if (hasRemainder && i == (num - 1)) {
                    curr = new byte[remainder];
                }
                System.arraycopy(sendBytes, i * 52, curr, 0, curr.length);

                BaseRequest request = new BaseRequest();
                request.sendBytes = curr;
                request.callback = null;
                RequestHelper_Ext.getInstance().doRequest(request);
                Log.d("xx", ">>>>>>>sendFrameData block: "+i);
                Thread.sleep(20);

            }
            // Only reached after every chunk was queued without an exception.
            refType_last = refTypeNumber;
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    //7.设置类型序号 发送完毕执行
    private void sendCurType(int refPos) {
        try {
            RefrigerantBean refBean = datas.get(refPos);
            ModuleConfig.getConfigBean(context).mMeasureParam.refTypeId = refBean.ref_type_number;
            ModuleConfig.getConfigBean(context).mMeasureParam.refName = refBean.ref_name;
            ModuleConfig.getConfigBean(context).mMeasureParam.refPos = refPos;

            RefrigerantParser_setCurType parser = new RefrigerantParser_setCurType();
            parser.setData(refPos);
            BaseRequest request = new BaseRequest();
            request.sendBytes = parser.getSentByte();
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);

            FileUtil_Refrigerant.getRefrigerantBean(ModuleConfig.getConfigBean(context).mMeasureParam.refTypeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //==========================================================================================
    //=================================等待表端回复=================================
    //6.处理远程冷媒列表回复
    private void handle_RemoteList(byte[] data) {
        try {
            RefrigerantParser_receiveRemoteList parser = new RefrigerantParser_receiveRemoteList();
            if (parser.parserData(data)) {
                List<Integer> typeNums = parser.getData();
                Log.d("xx", ">>>>>>>>onDataRead result:" + typeNums);

                ModuleConfig.getConfigBean(context).mMeasureParam.refData.clear();
                for (int i = 0; i < typeNums.size(); i++) {
                    int typeNum = typeNums.get(i);
                    RefrigerantBean refBean = FileUtil_Refrigerant.getRefrigerantBean(typeNum);
                    if (refBean != null) {
                        RefrigerantBean bean = new RefrigerantBean();
                        bean.ref_type_number = refBean.ref_type_number;
                        bean.ref_name = refBean.ref_name;
                        ModuleConfig.getConfigBean(context).mMeasureParam.refData.add(bean);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //8.处理请求获取帧数据 不停的发送数据 直到结束帧
    private void handle_ReqFrame(byte[] data) {
        try {
            RefrigerantParser_receiveReqFrame parser = new RefrigerantParser_receiveReqFrame();
            if (parser.parserData(data)) {
                int frameNum = parser.getFrameNum();
                Log.d("xx", ">>>>>>>>onDataRead frameNum:" + frameNum);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isOK = sendFrameData(frameNum);
                        if(!isOK){
                            Log.e("xx", ">>>>>>>sendEndFrameMark: 冷媒更新异常终止!");
                            sendEndFrameMark();
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //单个冷媒模式：发送指定位置的冷媒数据后结束更新
    private void sendFixFrame(byte[] data) {
        try {
            RefrigerantParser_receiveReqFrame parser = new RefrigerantParser_receiveReqFrame();
            if (parser.parserData(data)) {
                final int frameNum = refPos_OneFix;
                Log.d("xx", ">>>>>>>>onDataRead frameNum:" + frameNum);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            sendFrameData(frameNum);
                            Thread.sleep(200);
                            Log.d("xx", ">>>>>>>sendEndFrameMark: 冷媒更新终止!");
                            sendEndFrameMark();
                            Thread.sleep(200);
                            // Passing null skips result parsing, so onFinish reports whatever
                            // resultCode already holds. That value starts at 0 and is not reset
                            // between runs.
                            handle_Result(null);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }).start();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //11. 处理结果
    int resultCode = 0;
    boolean isResultHandled = false;
    /**
     * Only the first caller in a run proceeds, whether that is the meter's result frame or
     * sendFixFrame's local call; later callers return at once. The follow-up thread sets position
     * 0 as current, waits 500 ms and restarts live data. Its finally block still reports onFinish
     * and removes the listener if those steps throw.
     */
    private void handle_Result(byte[] data) {
        // The check and the set happen under one lock, because the callback thread and the
        // single-mode worker thread can both reach here.
        synchronized (this) {
            if (isResultHandled) {
                return;
            }
            isResultHandled = true;
        }
        if(data!=null) {
            RefrigerantParser_receiveUpdateResult parser = new RefrigerantParser_receiveUpdateResult();
            if (parser.parserData(data)) {
                this.resultCode = parser.getFrameNum();
                Log.d("xx", ">>>>>>>>onDataRead resultCode:" + resultCode);
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 2.发送冷媒初始化
                    sendCurType(0);
                    // 3.间隔500
                    Thread.sleep(500);
                    //4.开始实时显示
                    startLiveMode();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if(myCallback!=null){
                        myCallback.onFinish(resultCode);
                    }
                    RequestHelper_Ext.getInstance().removeListener(callback);
                }
            }
        }).start();


    }



    // 2.发送帧结束标记
    private void sendEndFrameMark() {
        try {
            int frameNum = 11;
            Log.d("xx", ">>>>>>>sendFrameData Null: "+frameNum);
            byte[] datas = new byte[0];
            RefrigerantParser_sendFrameData parser = new RefrigerantParser_sendFrameData();
            parser.setData(frameNum, datas);
            byte[] sendBytes = parser.getSentByte();
            int num = sendBytes.length / 52;
            int remainder = sendBytes.length % 52;
            boolean hasRemainder = false;
            if (remainder > 0) {
                num = num + 1;
                hasRemainder = true;
            }
            for (int i = 0; i < num; i++) {
                byte[] curr = new byte[52];
                if (hasRemainder && i == (num - 1)) {
                    curr = new byte[remainder];
                }
                System.arraycopy(sendBytes, i * 52, curr, 0, curr.length);

                BaseRequest request = new BaseRequest();
                request.sendBytes = curr;
                request.callback = null;
                RequestHelper_Ext.getInstance().doRequest(request);
                Log.d("xx", ">>>>>>>sendFrameData block: "+i);
                Thread.sleep(20);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //启动实时数据
    private void startLiveMode() {
        // A new Handler_Com is created per call, so no handler state is kept between stopping and
        // restarting live data.
        Handler_Com handler_com = new Handler_Com();
        handler_com.startLiveData();
    }

    //终止实时数据
    private void stopLiveMode() {
        Handler_Com handler_com = new Handler_Com();
        handler_com.stopLiveData();
    }


    public void setMyCallback(MyCallback myCallback){
        this.myCallback = myCallback;
    }
}
