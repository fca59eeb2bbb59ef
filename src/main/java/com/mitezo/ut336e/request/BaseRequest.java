/*
 * Holds the bytes one request sends and the callback that gets its reply.
 */
package com.mitezo.ut336e.request;

import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;

public class BaseRequest {
    public byte[] sendBytes;
    public BluetoothClient_Connect.MyBluetoothCallback_Data callback;
}
