/*
 * Wraps one BluetoothClient_Connect behind a lazily created singleton and lets only one request
 * wait for a reply at a time. init must run first, since it creates the client and registers the
 * two internal listeners that connectDevice, disConnectDevice and doRequest rely on. doRequest
 * stores the request in mBaseRequest, and dataListener hands the next incoming data to that
 * request's callback and then clears it. Data that arrives with nothing pending, and connection
 * changes, go to the listeners given to setMyBluetoothCallback.
 */
package com.mitezo.ut336p.request;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;

public class RequestHelper {


    private static RequestHelper instance;

    public static RequestHelper getInstance() {

        if (instance == null) {

            //防止多线程同时访问对象
            synchronized (RequestHelper.class) {

                if (instance == null) {

                    instance = new RequestHelper();
                }
            }
        }

        return instance;
    }

    private RequestHelper() {
    }

    Context context;
    BluetoothClient_Connect mBluetoothClient;

    /**
     * Only the first call, or the first after onDestroy, builds the client and wires up
     * connListener and dataListener; later calls just replace the context and the device that
     * connectDevice uses.
     */
    public void init(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;

        if (mBluetoothClient == null) {
            mBluetoothClient = new BluetoothClient_Connect(context);

            mBluetoothClient.setMyBluetoothCallback(connListener, dataListener);
        }
    }

    /**
     * Nulling mBluetoothClient makes the next init build a fresh client; until then, connectDevice
     * and disConnectDevice only print an exception and doRequest returns false.
     */
    public void onDestroy() {
        disConnectDevice();
        device = null;
        context = null;
        mBluetoothClient = null;
    }

    BluetoothDevice device;

    public void connectDevice() {
        try {
            mBluetoothClient.connectDevice(device);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void disConnectDevice() {
        try {
            mBluetoothClient.disConnectDevice();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //目前要发送的请求
    volatile BaseRequest mBaseRequest;
    //上一次发送成功的时间
    long lastTime_success;
    /**
     * Counts the calls refused while a request is pending; it is reset only when a send goes
     * ahead.
     */
    int waitCount;

    public boolean doRequest(BaseRequest request) {
        try {
            //防止被发狂
            long times = System.currentTimeMillis() - lastTime_success;

            //上一个请求还在等待返回
            if (mBaseRequest != null) {
                // Example: with a reply outstanding, the sixth refused call raises waitCount to 6,
                // drops the pending request and still returns false; the next call can send if 200
                // ms have passed.
                waitCount++;

                if (waitCount > 5) {
                    //超过次时，判为异常，将目标置空
                    mBaseRequest = null;
                }

                return false;
            }

            //距上次时间需大于200ms
            if (times < 200) {
                // lastTime_success starts at 0, so the first call passes; a call made 150 ms after
                // a send gets times = 150 and is refused.
                return false;
            }

            waitCount = 0;

            synchronized (this) {
                mBaseRequest = request;
            }

            // If sentData throws, the request stays pending and lastTime_success is not updated,
            // so later calls count toward the drop after more than five refusals.
            mBluetoothClient.sentData(mBaseRequest.sendBytes);
            lastTime_success = System.currentTimeMillis();

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    BluetoothClient_Connect.MyBluetoothCallback mMyBluetoothCallback;
    BluetoothClient_Connect.MyBluetoothCallback_Data mMyBluetoothCallback_Data;

    //监听蓝牙的连接上与断开
    BluetoothClient_Connect.MyBluetoothCallback connListener = new BluetoothClient_Connect.MyBluetoothCallback() {
        @Override
        public void onConnected() {

            if (mMyBluetoothCallback != null) {
                mMyBluetoothCallback.onConnected();
            }
        }

        @Override
        public void onDisConnected() {

            if (mMyBluetoothCallback != null) {
                mMyBluetoothCallback.onDisConnected();
            }
        }
    };

    //监听数据
    BluetoothClient_Connect.MyBluetoothCallback_Data dataListener = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataRead(String deviceName, String deviceAddress, byte[] data, boolean isOK) {
            try {
                //根据当前是否有正在等待的命令来区分接收类型
                BaseRequest request = mBaseRequest;
                if (request != null) {
                    request.callback.onDataRead(deviceName, deviceAddress, data, isOK);

                    //用完置空
                    synchronized (RequestHelper.this) {
                        // Clears the field only if no newer request replaced it in the meantime;
                        // this reply reaches the request's own callback, never the general data
                        // listener.
                        if (mBaseRequest == request) mBaseRequest = null;
                    }

                    return;
                }


                // Data that arrives with nothing pending counts as unsolicited and is forwarded
                // here, if a listener was set.
                if (mMyBluetoothCallback_Data != null) {
                    mMyBluetoothCallback_Data.onDataRead(deviceName, deviceAddress, data, isOK);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onDataWrite(byte[] data) {
        }
    };

    /**
     * Either argument may be null; both forwarders above skip a null listener.
     */
    public void setMyBluetoothCallback(BluetoothClient_Connect.MyBluetoothCallback listener, BluetoothClient_Connect.MyBluetoothCallback_Data listener_data) {
        mMyBluetoothCallback = listener;
        mMyBluetoothCallback_Data = listener_data;
    }
}
