/*
 * Holds one shared helper that owns the app's socket connection and relays its state to a single
 * MyListener. The caller stores a Context with init, registers a listener, then calls
 * startService, which checks the network, shows progress and creates a SocketService bound to
 * mSocketListener. Connection callbacks update isConnected and forward to the listener. Requests,
 * pause, resume and stop go to the current service while one exists.
 */
package com.mitezo.ut337b.socket;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.socket.BaseSocketService;
import com.mitezo.common.socket.SocketListener;
import com.mitezo.common.socket.com.Request;
import com.mitezo.common.socket.com.RequestParam;
import com.mitezo.common.socket.com.SocketService;
import com.mitezo.common.util.WifiAdmin;
import com.mitezo.ut337b.config.ModuleConfig;

/**
 * 用于socket通信的助手类
 *
 */

public class SocketServiceHelper {
    /**
     * Null until startService gets past the network check, and null again after stopService, so
     * the delegating methods test it first.
     */
    BaseSocketService mBaseSocketService = null;
    private static SocketServiceHelper instance;

    private SocketServiceHelper() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the
     * listener, context and connection flag are shared by every caller.
     */
    public static SocketServiceHelper getInstance() {
        if (instance == null) {
            instance = new SocketServiceHelper();
        }
        return instance;
    }

    Context mContext;
    /**
     * Must be called before startService, which passes mContext to the network check and to the
     * SocketService constructor.
     */
    public void init(Context context) {
        mContext = context;
    }

    MyListener myListener;
    /**
     * Written only by the mSocketListener callbacks; it stays false until the first onConnected.
     */
    boolean isConnected;
    public boolean isConnected() {
        try {
            return isConnected;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Set once when the helper is built, so the logged dxTime is milliseconds since creation, not
     * since the previous packet.
     */
    long lastTime = System.currentTimeMillis();
    private SocketListener mSocketListener = new SocketListener() {
        @Override
        public void onConnected() {
            isConnected = true;
            callConnected();

            Log.d("ClientSocket_Live", "<<<<<<<<<<<<<<<<<<onConnected() !!>>>>>>>>>>>>>>" + isConnected);
            hideProgressDialog();
        }

        @Override
        public void onDisconnect() {
            isConnected = false;
            callDisconnected();
            Log.d("ClientSocket_Live", "<<<<<<<<<<<<<<<<<<onDisconnect() !!>>>>>>>>>>>>>>");
            showNetworkErrorDialog();
        }

        @Override
        public void onReceivedData(boolean bSuccess, RequestParam param, byte[] data) {
            Log.d("onReceivedData", "<<<<<<<<<<<<<<<<<<onReceivedData  >>>>>>>>>>>>>>" + "success:" + bSuccess + "&times:" + System.currentTimeMillis() + "&dxTime::" + (System.currentTimeMillis() - lastTime));
        }
    };

    /**
     * If no service has been started, the call throws a NullPointerException that is caught and
     * printed, so the request is dropped without notice.
     */
    public void doRequest(Request request) {
        try {
            mBaseSocketService.doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing while a service exists, so repeated calls keep the first connection. On a
     * failed network check the error dialog is shown and no service is made, so a later call tries
     * again.
     */
    public void startService(String ip, int port) {
        if (mBaseSocketService == null) {
            if (!checkNetWorkOK(mContext)) {
                showNetworkErrorDialog();
                return;
            }
            showProgressDialog();

            mBaseSocketService = new SocketService(mContext);
            mBaseSocketService.startService(ModuleConfig.myNetwork, ip, port, mSocketListener);
        }

    }


    public void stopService() {
        try {
            if (mBaseSocketService != null) {
                mBaseSocketService.stopService();
                // Clearing the reference lets the next startService build a new service.
                mBaseSocketService = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void resumeService() {
        if (mBaseSocketService != null)
            mBaseSocketService.resumeService();
    }

    public void pauseService() {
        if (mBaseSocketService != null)
            mBaseSocketService.pauseService();
    }


    /**
     * This and the other forwarding helpers below return quietly when no listener is set, so
     * events that arrive before setMyListener are lost.
     */
    private void callConnected() {
        if (myListener == null)
            return;
        myListener.onConnected();
    }

    private void callDisconnected() {
        if (myListener == null)
            return;
        myListener.onDisconnected();
    }


    private void hideProgressDialog() {
        if (myListener == null)
            return;
        myListener.hideProgressDialog();
    }

    private void showProgressDialog() {
        if (myListener == null)
            return;
        myListener.showProgressDialog();
    }

    private void showNetworkErrorDialog() {
        if (myListener == null)
            return;
        myListener.showNetworkErrorDialog();
    }

    private boolean checkNetWorkOK(Context context) {
        return WifiAdmin.checketNetOK(context);
    }


    /**
     * Replaces any earlier listener; passing null stops all callbacks.
     */
    public void setMyListener(MyListener listener) {
        this.myListener = listener;
    }

    public interface MyListener {
        void onConnected();

        void onDisconnected();

        void hideProgressDialog();

        void showProgressDialog();

        void showNetworkErrorDialog();

    }
}
