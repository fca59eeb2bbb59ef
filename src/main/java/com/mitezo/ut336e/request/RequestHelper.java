/*
 * Keeps a single Bluetooth client that sends one request at a time. init builds the client once
 * and wires connListener and dataListener into it. doRequest parks the request in mBaseRequest,
 * and dataListener hands the next incoming data to that request's callback, so replies are matched
 * to senders only by arrival order. Data arriving with nothing pending, and connection changes, go
 * to the listeners set through setMyBluetoothCallback.
 */
package com.mitezo.ut336e.request;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;

public class RequestHelper {
    private static RequestHelper instance;

    private RequestHelper() {

    }

    ;

    public static RequestHelper getInstance() {
        if (instance == null) {
            synchronized (RequestHelper.class) {
                if (instance == null) {
                    instance = new RequestHelper();
                }
            }
        }
        return instance;
    }

    Context context;
    BluetoothDevice device;
    BluetoothClient_Connect mBluetoothClient;
    BluetoothClient_Connect.MyBluetoothCallback_Data mMyBluetoothCallback_Data;
    BluetoothClient_Connect.MyBluetoothCallback mMyBluetoothCallback;

    /**
     * Context and device are replaced on each call, but the client is built only when absent, so a
     * later init keeps the old client and the context it was built with. onDestroy nulls the
     * client so the next init rebuilds it.
     */
    public void init(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
        if (mBluetoothClient == null) {
            mBluetoothClient = new BluetoothClient_Connect(context);
            mBluetoothClient.setMyBluetoothCallback(connListener, dataListener);
        }
    }

    public void onDestroy() {
        device = null;
        context = null;
        mBluetoothClient = null;
    }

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





    long lastTime_success;

    public void connectDevice() {
        try {
            mBluetoothClient.connectDevice(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disConnectDevice() {
        try {
            mBluetoothClient.disConnectDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request waiting for its reply, or null when the line is free; doRequest sets it and
     * dataListener clears it from another callback, hence volatile.
     */
    volatile BaseRequest mBaseRequest;
    int waitCount;

    BluetoothClient_Connect.MyBluetoothCallback_Data dataListener = new BluetoothClient_Connect.MyBluetoothCallback_Data() {

        @Override
        public void onDataRead(String devName, String address, byte[] value, boolean isComplete) {

            try {

                // Read once into a local so the callback and the clear below act on the same
                // request even if doRequest replaces the field meanwhile.
                BaseRequest request = mBaseRequest;
                if (request != null) {//只响应本次发送请求的消息,别的无视

                    request.callback.onDataRead(devName, address, value, isComplete);

                    // Clears only if no newer request took its place. The clear happens after the
                    // first data chunk whatever isComplete says, so later chunks of the same reply
                    // reach the general data listener.
                    synchronized (RequestHelper.this) {
                        if (mBaseRequest == request) mBaseRequest = null;
                    }
                } else {
                    if (mMyBluetoothCallback_Data != null) {
                        mMyBluetoothCallback_Data.onDataRead(devName, address, value, isComplete);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDataWrite(byte[] value) {

        }

    };

    public boolean doRequest(BaseRequest mBaseRequest) {
        try {
            long nowTime = System.currentTimeMillis();
            long time = nowTime - lastTime_success;

            // Example: with a request pending, calls one to five raise waitCount to 5 and only
            // return false. The sixth makes it 6, drops the pending request and still returns
            // false, so the seventh call can send.
            if (this.mBaseRequest != null) {
                waitCount++;
                if (waitCount > 5) {
                    this.mBaseRequest = null;//清除
                }
                return false;
            }
            //防止请求间隔太短
            if (time < 200) {
                return false;
            }
            // Reached only when free and at least 200 ms after the last successful send;
            // lastTime_success starts at 0, so the first call is not held back by the gap.
            waitCount = 0;
            synchronized (this) {
                this.mBaseRequest = mBaseRequest;
            }
            // If sending throws, the request stays pending and the time is not advanced, so later
            // calls count toward the waitCount release.
            mBluetoothClient.sentData(mBaseRequest.sendBytes);
            lastTime_success = nowTime;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setMyBluetoothCallback(BluetoothClient_Connect.MyBluetoothCallback mMyBluetoothCallback
            , BluetoothClient_Connect.MyBluetoothCallback_Data mMyBluetoothCallback_Data) {
        this.mMyBluetoothCallback = mMyBluetoothCallback;
        this.mMyBluetoothCallback_Data = mMyBluetoothCallback_Data;
    }
}
