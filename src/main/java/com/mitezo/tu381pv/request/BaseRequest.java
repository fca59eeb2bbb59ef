/*
 * Pairs the bytes to send with the callback that receives their reply.
 */
package com.mitezo.tu381pv.request;

import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;

public class BaseRequest {
    public byte[] sendBytes;

    public BluetoothClient_Connect.MyBluetoothCallback_Data callback;
}
