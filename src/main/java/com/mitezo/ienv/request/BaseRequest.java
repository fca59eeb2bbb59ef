/*
 * One outgoing packet: the bytes to write and a callback for data that comes back.
 */
package com.mitezo.ienv.request;

import com.mitezo.ienv.bluetooth.BluetoothClient_Connect;

public class BaseRequest {
    public byte[] sendBytes;
    public BluetoothClient_Connect.MyBluetoothCallback_Data callback;
}
