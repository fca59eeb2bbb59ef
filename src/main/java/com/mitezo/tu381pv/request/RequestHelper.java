/*
 * Singleton that owns one BluetoothClient_Connect and allows one request in flight at a time.
 * doRequest stores the request in mBaseRequest and sends its bytes. The next onDataRead from the
 * client goes to that request's callback and clears the slot. Reads that arrive with no pending
 * request go to the data callback set through setMyBluetoothCallback, and connection events go to
 * the listener set there. The client is created in init, so connectDevice and doRequest need init
 * to have run first.
 */
package com.mitezo.tu381pv.request;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;

public class RequestHelper {

    /**
     * Time of the last send in milliseconds; it starts at 0, so the first doRequest always passes
     * the 200 ms gap check.
     */
    long lastTime_success;
    int waitCount;

    /**
     * Request awaiting its reply; volatile so that onDataRead sees a request set by doRequest on
     * another thread. Null means the next reply goes to mMyBluetoothCallback_Data.
     */
    volatile BaseRequest mBaseRequest;
    Context context;
    BluetoothClient_Connect mBluetoothClient;
    BluetoothDevice device;
    BluetoothClient_Connect.MyBluetoothCallback mMyBluetoothCallback;
    BluetoothClient_Connect.MyBluetoothCallback_Data mMyBluetoothCallback_Data;

    BluetoothClient_Connect.MyBluetoothCallback connListener = new BluetoothClient_Connect.MyBluetoothCallback() {

        @Override
        public void onConnected() {
            if(mMyBluetoothCallback != null){
                mMyBluetoothCallback.onConnected();
            }
        }

        @Override
        public void onDisConnected() {
            if(mMyBluetoothCallback != null){
                mMyBluetoothCallback.onDisConnected();
            }
        }

    };

    BluetoothClient_Connect.MyBluetoothCallback_Data dataListener = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataWrite(byte[] data) {

        }
        @Override
        public void onDataRead(String addr, String path, byte[] value, boolean success) {
            try{
                // Reads the field once, so the callback and the later comparison use the same
                // request even if the slot changes in between.
                BaseRequest req = mBaseRequest;
                if(req != null){
                    req.callback.onDataRead(addr, path, value, success);
                    // Clears the slot only if no newer request took it while the callback ran, so
                    // that newer request still gets its own reply.
                    synchronized (RequestHelper.this){
                        if(mBaseRequest == req) mBaseRequest = null;
                    }
                }else if(mMyBluetoothCallback_Data != null){
                    mMyBluetoothCallback_Data.onDataRead(addr, path, value, success);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    private RequestHelper(){

    }

    private static RequestHelper instance;

    public static RequestHelper getInstance() {
        if (instance == null) {
            synchronized (RequestHelper.class) {
                if (instance == null) {
                    instance = new RequestHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The client is created and wired to the two listeners only on the first call. Later calls
     * update context and device but keep the existing client, which connectDevice then uses with
     * the new device.
     */
    public void init(Context context , BluetoothDevice device){
        this.context = context;
        this.device = device;
        if(mBluetoothClient == null){
            mBluetoothClient = new BluetoothClient_Connect(context);
            mBluetoothClient.setMyBluetoothCallback(connListener, dataListener);
        }
    }

    /**
     * Dropping the client lets the next init build a new one; until then connectDevice and
     * doRequest throw inside their try blocks and send nothing.
     */
    public void onDestroy(){
        device =null;
        context = null;
        mBluetoothClient = null;
    }

    public void connectDevice(){
        try {
            mBluetoothClient.connectDevice(device);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void disConnectDevice(){
        try {
            mBluetoothClient.disConnectDevice();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean doRequest(BaseRequest req){
        try{
            long cTime = System.currentTimeMillis();
            long dTime = cTime - lastTime_success;
            // Each call rejected while a request is pending is counted. On the sixth such call in
            // a row (waitCount 6 > 5) the pending request is dropped, but this call still returns
            // false, so only a later call can send.
            if(mBaseRequest != null){
                waitCount ++;
                if(waitCount > 5){
                    mBaseRequest = null;
                }
                return false;
            }else{
                // Keeps sends at least 200 ms apart: if the last send was at 1000 ms, a call at
                // 1150 gives dTime 150 and is refused, while a call at 1200 sends.
                if(dTime < 200){
                    return false;
                }else{
                    waitCount = 0;
                    synchronized (this){
                        mBaseRequest = req;
                    }
                    // The slot is filled before sending, so a fast reply already finds its request
                    // in onDataRead.
                    mBluetoothClient.sentData(req.sendBytes);
                    lastTime_success = cTime;
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public void setMyBluetoothCallback(BluetoothClient_Connect.MyBluetoothCallback mMyBluetoothCallback, BluetoothClient_Connect.MyBluetoothCallback_Data mMyBluetoothCallback_Data) {
        this.mMyBluetoothCallback = mMyBluetoothCallback;
        this.mMyBluetoothCallback_Data = mMyBluetoothCallback_Data;
    }
}
