/*
 * Reads and writes the device's alarm settings over Bluetooth through the shared
 * RequestHelper_Ext. get sends a read command from a background thread up to three times, 500 ms
 * apart. It stops early once its read callback has assembled an alarm-settings frame, parsed it
 * and set isGetSuccess, and the parsed AlarmSettParam then goes to the listener. set builds a
 * write frame from a MeasureParam and sends it once on a new thread, without waiting for a reply.
 * The ReceiveHelper buffer belongs to the instance, so get calls on the same instance share one
 * buffer.
 */
package com.mitezo.ut336e.setting.handle;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336e.bean.AlarmSettParam;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;
import com.mitezo.ut336e.request.parser.AlarmSettParser_Received;
import com.mitezo.ut336e.request.parser.AlarmSettParser_SendGet;
import com.mitezo.ut336e.request.parser.AlarmSettParser_SendSet;
import com.mitezo.ut336e.request.parser.ReceiveHelper;

public class Handle_Alarm {
    private static final String TAG = "Handle_Alarm";

    /**
     * Upper bound on sends per get; the loop checks it before each send.
     */
    private final int retryCount = 3;//重试次数
    int clientId;
    private final ReceiveHelper receiveHelper = new ReceiveHelper();
    /**
     * Written from the read callback and read by get's sender thread, hence volatile; the sender
     * loop stops once it is true.
     */
    private volatile boolean isGetSuccess;
    private boolean isSetSuccess;

    /**
     * onStart is called on the caller's thread before any send; onResult is called from the read
     * callback, and only when the frame parses.
     */
    public interface OnAlarmListener<T> {
        void onStart();

        void onResult(T res);
    }

    public Handle_Alarm(int clientId) {
        this.clientId = clientId;

    }

    //region 获取   设备 SendGet
    public void get(OnAlarmListener<AlarmSettParam> onListener) {
        AlarmSettParser_SendGet sendGet = new AlarmSettParser_SendGet();
        BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
            @Override
            public void onDataWrite(byte[] sentBytes) {
            }

            @Override
            public void onDataRead(String ut, String mac, byte[] body, boolean isOtaRead) {
                // Appends the chunk to the frame buffer; a frame may arrive split over several
                // reads, so nothing is handled until a whole frame is present.
                receiveHelper.Received(body);
                if (receiveHelper.checkOneFrameOK()) {
                    int cmd = receiveHelper.getCmd();
                    byte[] oneFrameData = receiveHelper.getOneFrame();
                    // Frames with other commands are taken from the buffer and ignored, and the
                    // callback stays registered.
                    if (cmd == CmdCode_Send_336E.SubCmd_GetData.Cmd_AlarmSett) {
                        Log.d(TAG, ">>>>>>>>>>Handle_Alarm onDataRead:" + ByteUtil_String.bytesToHexString(body));
                        AlarmSettParser_Received receiveParser = new AlarmSettParser_Received();
                        boolean ok = receiveParser.parserData(oneFrameData);
                        if (ok) {
                            isGetSuccess = true;
                            AlarmSettParam receiveData = receiveParser.getParamBean();
                            if (onListener != null) {
                                onListener.onResult(receiveData);
                            }
                        }
                        // Unregisters after the first alarm-settings frame, whether or not it
                        // parsed.
                        RequestHelper_Ext.getInstance().removeListener(this);
                    }
                }
            }
        };

        BaseRequest request = new BaseRequest();
        request.sendBytes = sendGet.getSentByte();
        request.callback = callback;

        if (onListener != null) {
            onListener.onStart();
        }
        // Cleared before the thread starts so a success from an earlier call does not end this
        // loop at once.
        isGetSuccess = false;
        new Thread(() -> {
            int retryCount_ = 0;
            try {
                while (!isGetSuccess) {
                    // Post-increment: counts 0, 1 and 2 send, and 3 breaks, so there are at most
                    // three sends over about 1.5 s.
                    if (retryCount_++ >= retryCount) {
                        break;
                    }
                    int step = 500;
                    RequestHelper_Ext.getInstance().doRequest(request);
                    Thread.sleep(step);
                }
            } catch (Exception e) {
                Log.e(TAG, "get", e);
            }
        }).start();
    }

    //endregion


    //region 设置   设备 SendSet
    public void set(MeasureParam mParam) {
        AlarmSettParser_SendSet sendParser = new AlarmSettParser_SendSet();
        sendParser.setData(AlarmSettParam.create(mParam));

        // No callback is attached, so no reply is read and the send is not retried.
        BaseRequest request = new BaseRequest();
        request.sendBytes = sendParser.getSentByte();

        isSetSuccess = false;
        new Thread(() -> {
            try {
                RequestHelper_Ext.getInstance().doRequest(request);
            } catch (Exception e) {
                Log.e(TAG, "set", e);
            }
        }).start();
    }
    //endregion
}
