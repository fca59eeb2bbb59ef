/*
 * Callbacks from the low-level socket layer for received data, connection and disconnection.
 */
package com.mitezo.common.socket;

import com.mitezo.common.socket.com.RequestParam;

/** 底层通信服务：底层直接访问网络数据服务 */
public interface SocketListener {
    /** 数据传输回调 */
    void onReceivedData(boolean res, RequestParam param, byte[] data);

    void onConnected();//连接回调

    void onDisconnect();//连接断线，回调通知上层接口
}
