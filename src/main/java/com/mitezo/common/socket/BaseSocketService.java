/*
 * Contract for an app-level socket service: start it against a network, device IP and port with a
 * SocketListener, then pause, resume or stop it, queue requests and query pending requests.
 */
package com.mitezo.common.socket;

import android.net.Network;

import com.mitezo.common.socket.com.Request;

/**应用级Socket连接服务接口 */
public interface BaseSocketService {
    //socket service 业务相关
    void startService(Network network_run, String dev_ip, int dev_port, SocketListener mSocketListener);
    void setServiceType(int type);
    int getServiceType();
    void pauseService();
    void resumeService();
    void stopService();

    //外部发新请求
    void doRequest(Request receve);

    //request
    void cleanRequest();
    boolean checkExitRequest();
}
