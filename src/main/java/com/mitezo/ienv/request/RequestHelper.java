/*
 * Lazily created singleton around one BluetoothClient_Connect. init keeps the context and device
 * and creates the client once, attaching this class's connection and data listeners;
 * connectDevice, disConnectDevice and doRequest then hand off to that client. Connection events
 * set isConnected and, like incoming reads, are passed on to the listeners registered through
 * setMyBluetoothCallback, while write events are ignored. Before init or after onDestroy the
 * client is null, so these calls fail inside their try blocks and only print the error.
 */
package com.mitezo.ienv.request;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.mitezo.ienv.bluetooth.BluetoothClient_Connect;

public class RequestHelper {

    private static RequestHelper instance = null;

    BluetoothClient_Connect mBluetoothClient;
    Context context;
    BluetoothDevice device;

    private RequestHelper() {

    }

    /**
     * Creates the single instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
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

    public void init(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
        // The client is built once; a later init only swaps context and device, so connectDevice
        // then targets the new device through the same client.
        if (null == mBluetoothClient) {
            mBluetoothClient = new BluetoothClient_Connect(context);
            mBluetoothClient.setMyBluetoothCallback(connListener, dataListener);
        }
    }

    public void onDestroy() {
        device = null;
        context = null;
        mBluetoothClient = null;
    }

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

    int waitCount;
    long lastTime_success;

    /**
     * The result only tells whether sentData returned without throwing.
     */
    public boolean doRequest(BaseRequest item) {
        try {
            long now = System.currentTimeMillis();

            mBluetoothClient.sentData(item.sendBytes);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    BluetoothClient_Connect.MyBluetoothCallback mMyBluetoothCallback;
    BluetoothClient_Connect.MyBluetoothCallback_Data mMyBluetoothCallback_Data;

    public void setMyBluetoothCallback(BluetoothClient_Connect.MyBluetoothCallback callback ,BluetoothClient_Connect.MyBluetoothCallback_Data callback_data) {
        this.mMyBluetoothCallback = callback;
        this.mMyBluetoothCallback_Data = callback_data;
    }

    boolean isConnected;
    BluetoothClient_Connect.MyBluetoothCallback connListener = new BluetoothClient_Connect.MyBluetoothCallback() {
        @Override
        public void onConnected() {
            isConnected = true;
            if (mMyBluetoothCallback != null) {
                mMyBluetoothCallback.onConnected();
            }
        }

        @Override
        public void onDisConnected() {
            isConnected = false;
            if (mMyBluetoothCallback != null) {
                mMyBluetoothCallback.onDisConnected();
            }
        }
    };

    BluetoothClient_Connect.MyBluetoothCallback_Data dataListener = new BluetoothClient_Connect.MyBluetoothCallback_Data() {

        @Override
        public void onDataWrite(byte[] value) {

        }

        @Override
        public void onDataRead(String addr, String uuid, byte[] value, boolean isNot) {
            try {

                if (mMyBluetoothCallback_Data != null) {
                    mMyBluetoothCallback_Data.onDataRead(addr, uuid, value, isNot);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


}
