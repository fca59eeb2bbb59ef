/*
 * Routes requests, data listeners and disconnects to one of two BluetoothClient_ConnectExt
 * instances created elsewhere, chosen by an int client type: Client_LeftP (0) or Client_RightP
 * (1). The clients must first be supplied through the two setters; until then each per-client
 * method finds null and returns false or does nothing. Most per-client methods catch exceptions,
 * print the stack trace and report false, while the _All methods act on whichever clients are
 * present. init only stores the Context, which no method here reads.
 */
package com.mitezo.tu381pv.request;

import android.content.Context;

import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;

import java.util.ArrayList;
import java.util.List;

public class RequestHelper_Ext {

    /**
     * These are the values accepted wherever a clientType is taken; any other value matches
     * neither branch.
     */
    public static int Client_LeftP = 0;
    public static int Client_RightP =1;

    Context context;
    /**
     * Filled only through the setters below; either slot may be null, and replacing a client does
     * not disconnect the previous one.
     */
    BluetoothClient_ConnectExt mBluetoothClient_LeftP;
    BluetoothClient_ConnectExt mBluetoothClient_RightP;

    private RequestHelper_Ext(){
    }

    private static RequestHelper_Ext instance;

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

    public void init(Context context){
        this.context = context;
    }

    public void setBluetoothClient_LeftP(BluetoothClient_ConnectExt client){
        mBluetoothClient_LeftP = client;
    }

    public void setBluetoothClient_RightP(BluetoothClient_ConnectExt client){
        mBluetoothClient_RightP = client;
    }

    /**
     * Sends only after checkConnected confirms the chosen client is connected, so an unset or
     * disconnected client gives false without sending. Returns true once the client's doRequest
     * returns without throwing. Any result of that call is not read here, so true means the
     * request was handed over, not answered.
     */
    public boolean doRequest(BaseRequest req , int clientType){
        try {
            boolean connected = false;
            connected = checkConnected(clientType);
            if(!connected){
                return false;
            }
            if(clientType == Client_LeftP){
                mBluetoothClient_LeftP.doRequest(req);
                return true;
            }else if(clientType == Client_RightP){
                mBluetoothClient_RightP.doRequest(req);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when clientType names a set client whose isConnect reports true; an unknown type
     * falls through both branches and gives false.
     */
    public boolean checkConnected(int clientType){
        try {
            boolean connected = false;
            if(clientType == Client_LeftP){
                if(mBluetoothClient_LeftP != null && mBluetoothClient_LeftP.isConnect()){
                    connected = true;
                }
            }else if(clientType == Client_RightP){
                if(mBluetoothClient_RightP != null && mBluetoothClient_RightP.isConnect()){
                    connected = true;
                }
            }
            return connected;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Needs only a non-null client, not a connection, so listeners can be attached before
     * connecting; false for a missing client or unknown type.
     */
    public boolean addListener(BluetoothClient_Connect.MyBluetoothCallback_Data callback_Data, int clientType) {
        try {
            if (clientType == Client_LeftP) {
                if (mBluetoothClient_LeftP != null ) {
                    mBluetoothClient_LeftP.addListener(callback_Data);
                    return true;
                }
            }
            if (clientType == Client_RightP) {
                if (mBluetoothClient_RightP != null ) {
                    mBluetoothClient_RightP.addListener(callback_Data);
                    return true;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true once the client's removeListener returns, so true does not show that the
     * listener had been registered.
     */
    public boolean removeListener(BluetoothClient_Connect.MyBluetoothCallback_Data callback_Data, int clientType) {
        try {
            if (clientType == Client_LeftP) {
                if (mBluetoothClient_LeftP != null ) {
                    mBluetoothClient_LeftP.removeListener(callback_Data);
                    return true;
                }
            }
            if (clientType == Client_RightP) {
                if (mBluetoothClient_RightP != null ) {
                    mBluetoothClient_RightP.removeListener(callback_Data);
                    return true;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Calls the client's cleanListener without disconnecting it; returns false only for a missing
     * client, an unknown type or an exception.
     */
    public boolean cleanListener(int clientType) {
        try {
            if (clientType == Client_LeftP) {
                if (mBluetoothClient_LeftP != null ) {
                    mBluetoothClient_LeftP.cleanListener();
                    return true;
                }
            }
            if (clientType == Client_RightP) {
                if (mBluetoothClient_RightP != null ) {
                    mBluetoothClient_RightP.cleanListener();
                    return true;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns nothing, so a missing client or unknown type is passed over without notice; the
     * client stays in its slot and getBluetoothClient still returns it.
     */
    public void disConnectDevice(int clientType){
        try {
            if(clientType == Client_LeftP){
                if(mBluetoothClient_LeftP != null ){
                    mBluetoothClient_LeftP.disConnectDevice();
                }
            }
            if(clientType == Client_RightP){
                if(mBluetoothClient_RightP != null ){
                    mBluetoothClient_RightP.disConnectDevice();
                }
            }
        }catch (Exception e){
        e.printStackTrace();
        }
    }

    public BluetoothClient_ConnectExt getBluetoothClient_LeftP(){
        return mBluetoothClient_LeftP;
    }

    public BluetoothClient_ConnectExt getBluetoothClient_RightP(){
        return mBluetoothClient_RightP;
    }

    /**
     * Returns the stored client without checking its connection; null for an empty slot or any
     * other type value.
     */
    public BluetoothClient_ConnectExt getBluetoothClient(int clientType){
        BluetoothClient_ConnectExt client = null;
        if(clientType == Client_LeftP){
            client = getBluetoothClient_LeftP();
        }else if(clientType == Client_RightP){
            client = getBluetoothClient_RightP();
        }
        return client;
    }

    /**
     * Unlike the per-client methods these do not catch exceptions, so if the left client's call
     * throws, the right client is not reached.
     */
    public void disConnectDevice_All(){
        if(mBluetoothClient_LeftP != null){
            mBluetoothClient_LeftP.disConnectDevice();
        }

        if(mBluetoothClient_RightP != null){
            mBluetoothClient_RightP.disConnectDevice();
        }
    }

    public void cleanListener_All(){
        if(mBluetoothClient_LeftP != null){
            mBluetoothClient_LeftP.cleanListener();
        }

        if(mBluetoothClient_RightP != null){
            mBluetoothClient_RightP.cleanListener();
        }
    }

    /**
     * Builds a new list in left-then-right order with zero to two entries, holding only clients
     * connected at the time of the call.
     */
    public List<BluetoothDeviceExt> getDeviceList_Connected(){
        List<BluetoothDeviceExt> list = new ArrayList<>();
        if(mBluetoothClient_LeftP != null && mBluetoothClient_LeftP.isConnect()){
            list.add(mBluetoothClient_LeftP.getDeviceExt());
        }
        if(mBluetoothClient_RightP != null && mBluetoothClient_RightP.isConnect()){
            list.add(mBluetoothClient_RightP.getDeviceExt());
        }
        return list;
    }

    // Returns the first connected client, LeftP checked first; -1 if none
    public int findLiveClient() {
        if(mBluetoothClient_LeftP != null && mBluetoothClient_LeftP.isConnect()){
            return Client_LeftP;
        }
        if(mBluetoothClient_RightP != null && mBluetoothClient_RightP.isConnect()){
            return Client_RightP;
        }
        // -1 matches neither client constant, so passing it to doRequest or checkConnected returns
        // false and getBluetoothClient returns null.
        return -1;
    }
}
