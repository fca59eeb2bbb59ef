/*
 * Wraps a single BluetoothClient_Connect for one client id, tracking connection state and the
 * device being served. init creates the underlying client and registers connListener and
 * dataListener on it; connectDevice, doRequest and disConnectDevice then pass through to it.
 * Connection events update connected and are re-raised to the outer MyBluetoothCallback together
 * with the current deviceExt. Every incoming read goes first to each registered listener and then
 * to the single data callback. init must run before connectDevice or doRequest, otherwise their
 * calls fail inside the try blocks and are only printed.
 */
package com.mitezo.ut336p.bluetooth;

import android.content.Context;

import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothClient_ConnectExt {
    Context context;
    int clientId;

    BluetoothClient_Connect mBluetoothClient;
    BluetoothDeviceExt deviceExt;
    boolean connected;
    long lastTime_success;
    int waitCount;
    /**
     * Copy-on-write list, so a listener may add or remove listeners from inside onDataRead without
     * disturbing the loop that is calling it.
     */
    List<BluetoothClient_Connect.MyBluetoothCallback_Data> listeners = new CopyOnWriteArrayList<>();
    /**
     * Keeps connected in step with the underlying client's reports; the outer callback receives
     * whatever deviceExt holds when the event arrives.
     */
    BluetoothClient_Connect.MyBluetoothCallback connListener = new BluetoothClient_Connect.MyBluetoothCallback() {
        @Override
        public void onConnected() {
            connected = true;
            if (mMyBluetoothCallback != null) {
                mMyBluetoothCallback.onConnected(deviceExt);
            }
        }

        @Override
        public void onDisConnected() {
            connected = false;
            if (mMyBluetoothCallback != null) {
                mMyBluetoothCallback.onDisConnected(deviceExt);
            }
        }
    };
    BluetoothClient_Connect.MyBluetoothCallback_Data dataListener = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataRead(String macAddress, String deviceName, byte[] readData, boolean isSuccess) {
            // A listener that throws ends delivery of this read: later listeners and
            // mMyBluetoothCallback_Data are skipped and the exception is only printed.
            try {
                if (listeners.size()>0){
                    for (BluetoothClient_Connect.MyBluetoothCallback_Data mMyBluetoothCallback_Data : listeners) {
                        mMyBluetoothCallback_Data.onDataRead(macAddress, deviceName, readData, isSuccess);
                    }
                }
                if (mMyBluetoothCallback_Data != null) {
                    mMyBluetoothCallback_Data.onDataRead(macAddress, deviceName, readData, isSuccess);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDataWrite(byte[] sendData) {
        }
    };

    /**
     * Calling init again replaces context and clientId but keeps the existing client and its
     * callbacks; a new client is made only after onDestroy has cleared mBluetoothClient.
     */
    public void init(Context mContext, int clientId) {
        this.context = mContext;
        this.clientId = clientId;

        if (mBluetoothClient == null) {
            mBluetoothClient = new BluetoothClient_Connect(mContext);
            mBluetoothClient.setMyBluetoothCallback(connListener, dataListener);
        }

    }

    /**
     * Disconnects first, while connected and mBluetoothClient are still set, since
     * disConnectDevice needs both; the fields are cleared afterwards, so init must be called again
     * before reuse.
     */
    public void onDestroy() {
        disConnectDevice();
        connected = false;
        deviceExt = null;
        context = null;
        mBluetoothClient = null;
    }

    public BluetoothDeviceExt getDeviceExt() {
        return deviceExt;
    }

    /**
     * The given device becomes the current deviceExt before connecting, so connection callbacks
     * report it; a null device or an uninitialised client throws inside the try and is only
     * printed.
     */
    public void connectDevice(BluetoothDeviceExt deviceExt) {
        try {
            this.deviceExt = deviceExt;
            // The device is tagged with this client's id, which the zero-set selector reads.
            this.deviceExt.clientId = clientId;
            mBluetoothClient.connectDevice(this.deviceExt.device);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only asks the client to disconnect when the last connection callback reported a connection;
     * otherwise it does nothing.
     */
    public void disConnectDevice() {
        try {
            if (connected) {
                mBluetoothClient.disConnectDevice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnect() {
        try {
            return connected;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The request's callback is registered before sending so an immediate reply reaches it; it
     * stays registered and receives every later read too, until removeListener or cleanListener.
     * True means sentData returned without throwing, not that a reply arrived.
     */
    public boolean doRequest(BaseRequest request) {
        try {
            if (request.callback != null) {
                addListener(request.callback);
            }
            mBluetoothClient.sentData(request.sendBytes);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getClientId() {
        return clientId;
    }

    public void addListener(BluetoothClient_Connect.MyBluetoothCallback_Data listener) {
        listeners.add(listener);
    }

    public void removeListener(BluetoothClient_Connect.MyBluetoothCallback_Data listener) {
        listeners.remove(listener);
    }

    public void cleanListener() {
        listeners.clear();
    }

    /**
     * The data callback here runs after every listeners entry; either callback may be null, in
     * which case its events are dropped.
     */
    MyBluetoothCallback mMyBluetoothCallback;
    BluetoothClient_Connect.MyBluetoothCallback_Data mMyBluetoothCallback_Data;

    public void setMyBluetoothCallback(MyBluetoothCallback mMyBluetoothCallback, BluetoothClient_Connect.MyBluetoothCallback_Data mMyBluetoothCallback_Data) {
        this.mMyBluetoothCallback = mMyBluetoothCallback;
        this.mMyBluetoothCallback_Data = mMyBluetoothCallback_Data;
    }

    public interface MyBluetoothCallback {
        void onConnected(BluetoothDeviceExt deviceExt);

        void onDisConnected(BluetoothDeviceExt deviceExt);
    }
}
