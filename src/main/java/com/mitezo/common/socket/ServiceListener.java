/*
 * Callbacks a socket service uses to report request results, repeated errors and heartbeat checks.
 */
package com.mitezo.common.socket;

public interface ServiceListener {

    /** 回调函数：结果接口：供外面返回结果。 */
    void onFinish(String msgId, boolean res, byte[] data);//返回结果

    /** 连续出错，向用户提示重连 */
    void onReqError();

    /** 向上层询问检测心跳包的，待返回ping结果函数回调 */
    void onCheckPing();
}
