/*
 * Wraps one BluetoothClient_Connect and passes its events on to this module's callers. init
 * creates the client once and registers the two inner listeners. Connection events set the
 * connected flag and go to the outer callback together with the device last passed to
 * connectDevice. Each received frame goes first to every registered listener and then to the outer
 * data callback. doRequest adds the request's callback to those listeners before sending. init
 * must run before connectDevice or doRequest; otherwise the client is null, the failure is caught,
 * and doRequest returns false.
 */
package com.mitezo.ut336e.bluetooth;

import android.content.Context;

import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336e.bean.SubDeviceBean;
import com.mitezo.ut336e.request.BaseRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 连接一个蓝牙设备，发送蓝牙数据，并接收数据进行处理；
 * device1..device3 保存设备列表帧(0x0E)报告的已连接探头
 */
public class BluetoothClient_ConnectExt {
    Context context;

    BluetoothClient_Connect mBluetoothClient;
    /**
     * Set by connectDevice before the connection attempt, so the connection callbacks can report
     * which device they refer to.
     */
    BluetoothDeviceExt deviceExt; //当前连接的设备
    /**
     * Changed only by the connection callbacks; disConnectDevice checks it before calling the
     * client.
     */
    boolean connected;

    public SubDeviceBean device1;
    public SubDeviceBean device2;
    public SubDeviceBean device3;

    /**
     * A copy-on-write list lets a listener remove itself from inside onDataRead without a
     * ConcurrentModificationException; each pass iterates over a snapshot.
     */
    List<BluetoothClient_Connect.MyBluetoothCallback_Data> listeners = new CopyOnWriteArrayList<>();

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
            // An exception from one listener skips the remaining listeners and the outer callback
            // for that frame, then is caught and printed.
            try {
                for (BluetoothClient_Connect.MyBluetoothCallback_Data l : listeners) {
                    l.onDataRead(macAddress, deviceName, readData, isSuccess);
                }
                //-------bluetooth传过来的指令回发
                if (mMyBluetoothCallback_Data != null) {
                    // The outer data callback sees each frame only after every registered listener
                    // has seen it.
                    mMyBluetoothCallback_Data.onDataRead(macAddress, deviceName, readData, isSuccess);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDataWrite(byte[] sendData) {
            if (mMyBluetoothCallback_Data != null) {
                mMyBluetoothCallback_Data.onDataWrite(sendData);
            }
        }
    };

    public void init(Context mContext) {
        this.context = mContext;
        // A repeated init keeps the first client and its listeners, although the context field is
        // replaced.
        if (mBluetoothClient == null) {
            mBluetoothClient = new BluetoothClient_Connect(mContext);
            mBluetoothClient.setMyBluetoothCallback(connListener, dataListener);
        }
    }

    public BluetoothDeviceExt getDeviceExt() {
        return deviceExt;
    }

    public void connectDevice(BluetoothDeviceExt deviceExt) {
        try {
            // Stored before the attempt, so it still names this device if the connect call throws;
            // a null argument throws NullPointerException, which is caught here.
            this.deviceExt = deviceExt;
            mBluetoothClient.connectDevice(deviceExt.device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disConnectDevice() {
        try {
            // Skipped when the flag is false, so a disconnect asked for before onConnected arrives
            // does nothing.
            if (connected) {
                mBluetoothClient.disConnectDevice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnect() {
        return connected;
    }

    /**
     * 先注册回复监听再发送，立即到达的回复也能收到
     */
    public boolean doRequest(BaseRequest request) {
        try {
            if (request.callback != null) {
                addListener(request.callback);
            }
            // true only means sentData returned without throwing, not that a reply arrived; the
            // callback stays registered until the caller removes it.
            mBluetoothClient.sentData(request.sendBytes);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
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
     * Both outer callbacks may be null, and each use checks for that first.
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
