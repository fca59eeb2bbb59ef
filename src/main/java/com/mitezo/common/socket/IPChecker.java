/*
 * Background thread that polls connectivity and reports the result through IPListener about once a
 * second. Without a bound Network, it first checks general network state. Then, while not marked
 * connected, it checks whether the target address answers, calling onDisconnect and retrying after
 * either failure. setNetwork, setAddress and setConnected change what later passes check, and
 * onDestroy ends the loop.
 */
package com.mitezo.common.socket;

import android.content.Context;
import android.net.Network;
import android.util.Log;

import com.mitezo.common.util.WifiAdmin;

//ip检测类
public class IPChecker extends Thread{
    Network mNetwork = null;
    String address = null;
    int port = 0;
    boolean isConnected;
    /**
     * Volatile so that onDestroy called from another thread is seen; the loop exits after its
     * current sleep finishes.
     */
    volatile boolean isLiving = true;
    int countError = 0;

    IPListener mIPListener;
    Context context;//上下文

    public IPChecker(Context context){
        super();
        this.context = context;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setNetwork(Network network) {
        this.mNetwork = network;
    }

    public void setAddress(String address,int port,IPListener listener) {
        Log.d("setAddress",">>>>>>>>>setAddress:"+address);
        this.address = address;
        this.port = port;
        this.mIPListener = listener;
    }


    @Override
    public void run() {

        while (isLiving){

            try {
                // With a Network set, both checks are skipped and onConnected fires every second.
                if(mNetwork == null){//指定了网络时，不做网络与ip检测
                    if (!WifiAdmin.checketNetOK(context)) {
                        if(null != mIPListener){
                            mIPListener.onDisconnect();
                        }

                        Thread.sleep(3*1000);
                        continue;
                    }

                    // Once marked connected, only general network state is checked, and the
                    // address probe is skipped.
                    if(!isConnected) {//没连接的情况下，查下ip是否互通
                        if (!WifiAdmin.checkIpOk(address)) {
                            if (null != mIPListener) {
                                mIPListener.onDisconnect();
                            }

                            Thread.sleep(1 * 1000);
                            continue;
                        }
                    }
                }

                if(null != mIPListener){
                    mIPListener.onConnected();
                }

                Thread.sleep(1*1000);

            }catch (Exception e){
                // An interrupted sleep or a listener exception lands here, and the loop carries on
                // while isLiving stays true.
                e.printStackTrace();
            }


        }
    }

    public void onDestroy(){
        isLiving = false;
    }

    /** 监听ip通断 */
    public interface IPListener{
        void onConnected();
        void onDisconnect();
    }
}
