/*
 * Pairs the bytes to send with the listener that gets the reply.
 */
package com.mitezo.ut336p.request;

import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;

public class BaseRequest {
    //发送的数据
    public byte[] sendBytes;

    //接收到的数据监听
    public BluetoothClient_Connect.MyBluetoothCallback_Data callback;
}
