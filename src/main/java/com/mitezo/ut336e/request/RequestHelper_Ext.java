/*
 * Thin front for one externally supplied BluetoothClient_ConnectExt: callers pass requests and
 * data listeners here, and each call forwards to that client. Until setBluetoothClient is called,
 * every operation returns false, returns an empty list or does nothing.
 */
package com.mitezo.ut336e.request;

import android.content.Context;

import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336e.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;

import java.util.ArrayList;
import java.util.List;

public class RequestHelper_Ext {
    private static RequestHelper_Ext instance;

    private RequestHelper_Ext() {

    }

    ;

    public static RequestHelper_Ext getInstance() {
        if (instance == null) {
            synchronized (RequestHelper_Ext.class) {
                if (instance == null) {
                    instance = new RequestHelper_Ext();
                }
            }
        }
        return instance;
    }

    Context context;
    BluetoothClient_ConnectExt mBluetoothClient;

    /**
     * Only stores the context; no client is created here, so setBluetoothClient must supply one.
     */
    public void init(Context context) {
        this.context = context;
    }

    public void setBluetoothClient(BluetoothClient_ConnectExt mBluetoothClient) {
        this.mBluetoothClient = mBluetoothClient;
    }

    /**
     * True means the request was handed to a connected client, not that a reply came; a missing or
     * disconnected client, or a thrown exception, gives false.
     */
    public boolean doRequest(BaseRequest request) {
        try {
            if (!checkConnected()) {
                return false;
            }
            if (mBluetoothClient != null) {
                mBluetoothClient.doRequest(request);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean checkConnected() {
        if (mBluetoothClient != null) {
            return mBluetoothClient.isConnect();
        }

        return false;
    }


    /**
     * Returns false with no client, and the listener is then not kept anywhere, so listeners added
     * before setBluetoothClient are lost.
     */
    public boolean addListener(BluetoothClient_Connect.MyBluetoothCallback_Data datas) {
        try {
            if (mBluetoothClient != null) {
                mBluetoothClient.addListener(datas);
                return true;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean removeListener(BluetoothClient_Connect.MyBluetoothCallback_Data datas) {
        try {
            if (mBluetoothClient != null) {
                mBluetoothClient.removeListener(datas);
                return true;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean cleanListener() {
        try {
            if (mBluetoothClient != null) {
                mBluetoothClient.cleanListener();
                return true;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*----------------------------多连接管理--------------------------*/

    public void disConnectDevice(int index) {
        // The index is not used; the single client is disconnected.
        try {
            if (mBluetoothClient != null) {
                mBluetoothClient.disConnectDevice();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until setBluetoothClient has been called.
     */
    public BluetoothClient_ConnectExt getBluetoothClient() {


        return mBluetoothClient;
    }

    /**
     * Unlike disConnectDevice, exceptions from the client are not caught here, and the same holds
     * for cleanListener_All.
     */
    public void disConnectDevice_All() {
        if (mBluetoothClient != null) {
            mBluetoothClient.disConnectDevice();
        }
    }

    public void cleanListener_All() {
        if (mBluetoothClient != null) {
            mBluetoothClient.cleanListener();
        }

    }


    /**
     * The list holds at most one entry, the client's device, and only while the client reports a
     * connection.
     */
    public List<BluetoothDeviceExt> getDeviceList_Connected() {
        List<BluetoothDeviceExt> list = new ArrayList<>();

        if (mBluetoothClient != null) {
            if (mBluetoothClient.isConnect()) {
                list.add(mBluetoothClient.getDeviceExt());
            }
        }
        return list;
    }

}
