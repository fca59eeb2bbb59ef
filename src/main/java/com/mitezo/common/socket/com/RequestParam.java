/*
 * Describes one command: reqCmd is sent as UTF-8 by ReqRunnable, and waitTime is the delay in ms
 * before reading.
 */
package com.mitezo.common.socket.com;

public class RequestParam {
    public int reqType;//请求类型，自定义。
    public String reqCmd;//请求命令，自定义。
    public String reqId;//请求ID，自定义。
    public long waitTime = 300;//发送消息后，到接受消息的等待时间，自定义。
}
