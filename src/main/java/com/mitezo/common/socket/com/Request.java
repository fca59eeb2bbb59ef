/*
 * Queue entry for ClientSocket: the command parameters, a result callback, and an optional
 * BaseRunnable that replaces the default ReqRunnable exchange.
 */
package com.mitezo.common.socket.com;

public class Request {
    public RequestParam mReqParam;//请求信息，自定义-识别消息类型
    public ReqCallback mReqCallback;//发送-回调
    public BaseRunnable mBaseRunnable;//预留自定义发消息，收消息。
}
