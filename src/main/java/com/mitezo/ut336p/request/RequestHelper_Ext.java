/*
 * Keeps two Bluetooth clients, chosen by the ids Client_LeftP (1) and Client_RightP (2), behind a
 * lazily created singleton. It routes requests, listener changes, disconnects and status checks to
 * whichever client an id selects. The clients are supplied through the two setters rather than
 * created here, so those setters must run before the other calls. The per-id methods print and
 * swallow exceptions, and an id other than 1 or 2 matches no branch, so both cases end in false,
 * null or no action. The _All, list and search methods act on both clients together.
 */
package com.mitezo.ut336p.request;

import android.content.Context;

import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336p.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;

import java.util.ArrayList;
import java.util.List;

public class RequestHelper_Ext {


    /**
     * Ids are compared with == against the client argument; any other value selects no client.
     */
    public static int Client_LeftP = 1;
    public static int Client_RightP = 2;

    private static RequestHelper_Ext instance;

    public static RequestHelper_Ext getInstance() {

        if (instance == null) {

            //防止多线程同时访问对象
            synchronized (RequestHelper_Ext.class) {

                if (instance == null) {

                    instance = new RequestHelper_Ext();
                }
            }
        }

        return instance;
    }

    private RequestHelper_Ext() {
    }

    Context context;

    public void init(Context context) {
        this.context = context;
    }

    BluetoothClient_ConnectExt mBluetoothClient_LeftP;
    public void setBluetoothClient_LeftP(BluetoothClient_ConnectExt mBluetoothClient) {
        mBluetoothClient_LeftP = mBluetoothClient;
    }

    BluetoothClient_ConnectExt mBluetoothClient_RightP;

    public void setBluetoothClient_RightP(BluetoothClient_ConnectExt mBluetoothClient) {
        mBluetoothClient_RightP = mBluetoothClient;
    }

    /**
     * The connection check runs first, so an unset or disconnected client gives false; true means
     * the request was handed to that client.
     */
    public boolean doRequest(BaseRequest request, int client) {
        try {
            if (!checkConnected(client)) {
                //没连接时不能发
                return false;
            }

            if (client == Client_LeftP) {
                //直接发送
                mBluetoothClient_LeftP.doRequest(request);

                return true;
            } else if (client == Client_RightP) {
                //直接发送
                mBluetoothClient_RightP.doRequest(request);

                return true;
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return false;
    }

    //检测连接状态
    public boolean checkConnected(int client) {
        // A client that was never set throws inside the try, so it reports false just like a
        // disconnected one.
        try {
            if (client == Client_LeftP) {
                if (mBluetoothClient_LeftP.isConnect()) {
                    return true;
                }
            } else if (client == Client_RightP) {
                if (mBluetoothClient_RightP.isConnect()) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Returns true once the listener is passed to the chosen client; returns false for an unknown
     * id or an unset client.
     */
    public boolean addListener(BluetoothClient_Connect.MyBluetoothCallback_Data listener, int client) {
        try {
            if (client == Client_LeftP) {
                mBluetoothClient_LeftP.addListener(listener);
                return true;
            } else if (client == Client_RightP) {
                mBluetoothClient_RightP.addListener(listener);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Mirrors addListener, including the cases that give false.
     */
    public boolean removeListener(BluetoothClient_Connect.MyBluetoothCallback_Data listener, int client) {
        try {
            if (client == Client_LeftP) {
                mBluetoothClient_LeftP.removeListener(listener);
                return true;
            } else if (client == Client_RightP) {
                mBluetoothClient_RightP.removeListener(listener);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    //清理注册事件
    public boolean cleanListener(int client) {
        // Removes every listener from one client; cleanListener_All does the same for both.
        try {
            if (client == Client_LeftP) {
                mBluetoothClient_LeftP.cleanListener();
                return true;
            } else if (client == Client_RightP) {
                mBluetoothClient_RightP.cleanListener();
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    //断开指定设备的连接
    public void disConnectDevice(int client) {
        // An unknown id does nothing, and an exception from an unset client is printed and
        // swallowed.
        try {
            if (client == Client_LeftP) {
                mBluetoothClient_LeftP.disConnectDevice();
            }

            if (client == Client_RightP) {
                mBluetoothClient_RightP.disConnectDevice();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //返回对象

    public BluetoothClient_ConnectExt getBluetoothClient_LeftP() {
        return mBluetoothClient_LeftP;
    }


    public BluetoothClient_ConnectExt getBluetoothClient_RightP() {
        return mBluetoothClient_RightP;
    }

    /**
     * Returns null for any id other than 1 or 2, and also when the chosen client was never set.
     */
    public BluetoothClient_ConnectExt getBluetoothClient(int client) {
        if (client == Client_LeftP) {
            return mBluetoothClient_LeftP;
        } else if (client == Client_RightP) {
            return mBluetoothClient_RightP;
        }

        return null;
    }

    /**
     * Unlike the per-id methods, this has no try, so both clients must be set; if the left call
     * throws, the right client is not disconnected.
     */
    public void disConnectDevice_All() {
        mBluetoothClient_LeftP.disConnectDevice();
        mBluetoothClient_RightP.disConnectDevice();
    }

    /**
     * Needs both clients set, for the same reason as disConnectDevice_All.
     */
    public void cleanListener_All() {
        mBluetoothClient_LeftP.cleanListener();
        mBluetoothClient_RightP.cleanListener();
    }

    //返回已连接设备
    public List<BluetoothDeviceExt> getDeviceList_Connected() {

        // Left is checked before right, so a connected left device always comes first; the list is
        // empty when neither is connected.
        List<BluetoothDeviceExt> list = new ArrayList<>();

        if (mBluetoothClient_LeftP.isConnect()) {
            list.add(mBluetoothClient_LeftP.getDeviceExt());
        }
        if (mBluetoothClient_RightP.isConnect()) {
            list.add(mBluetoothClient_RightP.getDeviceExt());
        }

        return list;
    }

    //找到第一个连接的设备
    public int findLiveClient() {
        // Left wins when both are connected; -1 means neither is, and passing -1 to the per-id
        // methods selects no client.
        if (mBluetoothClient_LeftP.isConnect()) {
            return Client_LeftP;
        } else if (mBluetoothClient_RightP.isConnect()) {
            return Client_RightP;
        }

        return -1;
    }

    //检测是否都已断开，都断开返回true
    public boolean checkDisconnectedAll() {

        // Unlike the other methods, this counts an unset client as disconnected instead of
        // failing.
        if (mBluetoothClient_LeftP != null && mBluetoothClient_LeftP.isConnect()) {
            return false;
        }

        return mBluetoothClient_RightP == null || !mBluetoothClient_RightP.isConnect();
    }
}
