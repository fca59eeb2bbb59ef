/*
 * Wraps one BluetoothClient_Connect so that a single device can be connected, sent requests and
 * heard from. init creates the underlying client once and registers connListener and dataListener
 * on it. connectDevice stores the target device and stamps it with clientId, so later connect and
 * disconnect events can report that device. doRequest adds the request's callback to listeners
 * before sending. Every reply then fans out to all listeners and afterwards to the one data
 * callback set through setMyBluetoothCallback. init has to come before connectDevice and
 * doRequest, because both use mBluetoothClient inside a try and otherwise only print a stack
 * trace.
 */
package com.mitezo.tu381pv.bluetooth;

import android.content.Context;

import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 连接一个蓝牙设备，
 * 发送蓝牙数据，并接收数据进行处理
 */
public class BluetoothClient_ConnectExt {
    BluetoothClient_Connect mBluetoothClient;
    Context context;
    boolean connected;
    /**
     * Copied onto each device passed to connectDevice, so the device carries the client type it
     * was connected under.
     */
    int clientId;//类型值，　参考RequestHelper_Ext

    int waitCount;

    BluetoothDeviceExt deviceExt; //当前连接的设备

    public BluetoothDeviceExt getDeviceExt(){
        return deviceExt;
    }

    /**
     * Only the first call, or the first call after onDestroy, builds the client and wires its
     * callbacks. Later calls update only context and clientId.
     */
    public void init(Context context,int cId){
        this.context=context;
        this.clientId=cId;
        if(mBluetoothClient==null){
            mBluetoothClient=new BluetoothClient_Connect(context);
            mBluetoothClient.setMyBluetoothCallback(connListener,dataListener);
        }
    }

    /**
     * Drops the device, context and client references; listeners, callbacks and the connected flag
     * keep their values.
     */
    public void onDestroy(){
        deviceExt=null;
        context=null;
        mBluetoothClient=null;
    }

    public void connectDevice(BluetoothDeviceExt pe){
        try {
            deviceExt=pe;
            deviceExt.clientId= clientId;
            // deviceExt is assigned first so the onConnected and onDisConnected forwards report
            // this device.
            mBluetoothClient.connectDevice(deviceExt.device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disConnectDevice(){
        try {
            // Does nothing until onConnected has set connected, and again after onDisConnected has
            // cleared it.
            if(connected)
                mBluetoothClient.disConnectDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public boolean isConnect(){
        boolean ret = false;
        try {
            ret=connected;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The callback is added before sending so that even a quick reply reaches it. It is never
     * removed here, so it also receives every later reply until removeListener or cleanListener
     * runs. Returns true once sentData returns without throwing and false on any exception, such
     * as a null request.
     */
    public boolean doRequest(BaseRequest request){
        try {
            if(request.callback!=null) {
                addListener(request.callback);
            }
            mBluetoothClient.sentData(request.sendBytes);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    BluetoothClient_Connect.MyBluetoothCallback connListener=new BluetoothClient_Connect.MyBluetoothCallback() {
        @Override
        public void onConnected() {
            connected=true;
            if(mMyBluetoothCallback!=null){
                mMyBluetoothCallback.onConnected(deviceExt);
            }
        }
        @Override
        public void onDisConnected() {
            connected=false;
            if(mMyBluetoothCallback!=null){
                mMyBluetoothCallback.onDisConnected(deviceExt);
            }
        }
    };

    BluetoothClient_Connect.MyBluetoothCallback_Data dataListener= new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataWrite(byte[] bytes) {

        }

        @Override
        public void onDataRead(String deviceId, String command, byte[] data, boolean isOk) {
            try {
                if(listeners.size()>0) {
                    for(BluetoothClient_Connect.MyBluetoothCallback_Data l:listeners) {
                        l.onDataRead(deviceId,command,data,isOk);
                    }
                }
                //-------bluetooth传过来的指令回发
                if(mMyBluetoothCallback_Data != null){
                    mMyBluetoothCallback_Data.onDataRead(deviceId,command,data,isOk);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * A copy-on-write list, so a listener can add or remove itself while onDataRead is looping
     * without a ConcurrentModificationException. The running loop keeps the snapshot it started
     * with.
     */
    List<BluetoothClient_Connect.MyBluetoothCallback_Data> listeners=new CopyOnWriteArrayList<>();


    /**
     * Replaces both outer callbacks at once; passing null for either silences that path.
     */
    public void setMyBluetoothCallback(MyBluetoothCallback listener,BluetoothClient_Connect.MyBluetoothCallback_Data listener1){
        mMyBluetoothCallback=listener;
        mMyBluetoothCallback_Data=listener1;
    }
    MyBluetoothCallback mMyBluetoothCallback;
    public void addListener(BluetoothClient_Connect.MyBluetoothCallback_Data l){
        listeners.add(l);
    }
    public void removeListener(BluetoothClient_Connect.MyBluetoothCallback_Data l){
        listeners.remove(l);
    }
    public void cleanListener(){
        listeners.clear();
    }
    BluetoothClient_Connect.MyBluetoothCallback_Data mMyBluetoothCallback_Data;

    public interface MyBluetoothCallback {
        void onConnected(BluetoothDeviceExt de);
        void onDisConnected(BluetoothDeviceExt de);
    }


    public void setClientId(int id){
        clientId=id;
    }
    public int getClientId(){
        return clientId;
    }

    long lastTime_success;

}
