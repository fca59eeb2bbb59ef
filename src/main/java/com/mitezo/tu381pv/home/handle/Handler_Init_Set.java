/*
 * Pushes the locally stored panel settings to one device on a background thread, with stop and
 * start live-data calls through Handler_Com before and after, and reports onStart and onFinish
 * around the run.
 */
package com.mitezo.tu381pv.home.handle;

import android.content.Context;

import com.mitezo.tu381pv.bean.PanelSetParam;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.setting.handle.Handle_setPanelSett;

public class Handler_Init_Set {
    Context context;

    MyCallback myCallback;

    int clientId;

    boolean needUpdateRefData = false;


    public Handler_Init_Set(Context context, int clientId) {
        this.clientId = clientId;
        this.context = context;
    }

    public void doRequest() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both callbacks run on this worker thread.
                    if (myCallback != null) {
                        myCallback.onStart();
                    }

                    Thread.sleep(500);
                    //1.停止实时数据
                    stopLiveMode();
                    Thread.sleep(500);
                    // Sends the panel-settings object currently held in the ModuleConfig bean for
                    // this context.
                    setPanelParam();
                    // The waits total about 3 s and only space the steps apart; nothing in this
                    // method checks for a device reply.
                    Thread.sleep(1000);

                    Thread.sleep(500);
                    //2.启动实时数据
                    startLiveMode();
                    Thread.sleep(500);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally, so onFinish follows onStart even after an exception or an
                    // interrupt.
                    if (myCallback != null) {
                        myCallback.onFinish();
                    }
                }
            }
        });
        thread.start();
    }

    private void stopLiveMode() {

        new Handler_Com(clientId).stopLiveData();
    }

    private void startLiveMode() {
        new Handler_Com(clientId).startLiveData();
    }

    private void setPanelParam() {
        PanelSetParam mPanelSetParam = ModuleConfig.getConfigBean(context).mPanelSetParam;
        Handle_setPanelSett handler = new Handle_setPanelSett(mPanelSetParam, clientId);
        handler.sendPanelSetParam();

    }

    public interface MyCallback {
        void onStart();

        void onFinish();
    }


    public void setMyCallback(MyCallback b) {
        this.myCallback = b;
    }
}
