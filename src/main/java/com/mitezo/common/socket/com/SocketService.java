/*
 * Adapts BaseSocketService to a single ClientSocket thread. startService creates and starts it
 * only when none exists. stopService destroys it and drops the reference, so a later start builds
 * a new connection. Request calls are forwarded to the current ClientSocket, and pause and resume
 * do nothing.
 */
package com.mitezo.common.socket.com;

import android.content.Context;
import android.net.Network;

import com.mitezo.common.socket.BaseSocketService;
import com.mitezo.common.socket.SocketListener;

public class SocketService implements BaseSocketService {
    private Context context;
    private ClientSocket mClientSocket_;
    private int type;

    public SocketService(Context context){
        this.context=context;
    }

    @Override
    public void setServiceType(int type) {
        this.type=type;
    }

    @Override
    public int getServiceType() {
        return type;
    }

    @Override
    public void startService(Network mNetwork, String ip, int port, SocketListener socketListener) {
        try{
            // While a client exists, a second start with a different ip or port is ignored.
            if(mClientSocket_==null){
                mClientSocket_=new ClientSocket(context,mNetwork,ip,port,socketListener);
                mClientSocket_.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void stopService() {
        try{
            if(mClientSocket_!=null){
                mClientSocket_.destroySocket();
                mClientSocket_=null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void pauseService() {

    }

    @Override
    public void resumeService() {

    }

    @Override
    public void doRequest(Request request) {
        try{
            // Before startService or after stopService the field is null. The NullPointerException
            // is caught and printed, and the request is dropped without a callback.
            mClientSocket_.doRequest(request);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void cleanRequest() {
        try{
            mClientSocket_.cleanRequest();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean checkExitRequest() {
        try {
            // Reports false when no client exists.
            return mClientSocket_.checkExitRequest();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
