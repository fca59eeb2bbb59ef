/*
 * Writes the locally held settings back to the device on a background thread. It sends the panel
 * settings from ModuleConfig, then the current refrigerant position, then restarts live data, with
 * fixed pauses in between. onFinish is reported from a finally block, so it fires even after an
 * exception. If needUpdateRefData was set, a refrigerant list upload starts afterwards.
 */
package com.mitezo.ut336p.home.handle;

import android.content.Context;

import com.mitezo.ut336p.bean.PanelSetParam;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.setting.handle.Handle_RefrigerantUpdate;
import com.mitezo.ut336p.setting.handle.Handle_setCurRef;
import com.mitezo.ut336p.setting.handle.Handle_setPanelSett;

import java.util.List;

public class Handler_Init_Set {

    int clientId;
    Context context;
    boolean needUpdateRefData = false;
    MyCallback myCallback;

    public Handler_Init_Set(Context context, int clientId) {
        this.clientId =clientId;
        this.context = context;
    }

    /**
     * The steps run in order: 1 s pause, panel settings, 1 s, refrigerant, 0.5 s, live data, 0.5
     * s. Because onFinish fires before doUpdateRefData, the upload's own forwarded onStart and
     * onFinish come after it.
     */
    public void doRequest()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(myCallback!=null)
                    {
                        myCallback.onStart();
                    }
                    Thread.sleep(500);
                    Thread.sleep(500);
                    setPanelParam();
                    Thread.sleep(1000);
                    setRefType();
                    Thread.sleep(500);
                    startLiveMode();
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if(myCallback!=null){
                        myCallback.onFinish();
                    }
                    if(needUpdateRefData)
                    {
                        doUpdateRefData();
                    }
                }
            }
        }).start();
    }

    private void setPanelParam()
    {
        PanelSetParam panelSetParam = ModuleConfig.getConfigBean(context).mPanelSetParam;
        new Handle_setPanelSett(panelSetParam, clientId).sendPanelSetParam();
    }


    /**
     * refPos is the index Handler_Init_Get stored from the reply's currentPos. If that reply was
     * never parsed, the value already in ModuleConfig is sent.
     */
    private void setRefType()
    {
        int refPos = ModuleConfig.getConfigBean(context).mMeasureParam.refPos;
        new Handle_setCurRef(context, clientId).sendCurRef(refPos);
    }



    private void setPressType()
    {

    }



    private void startLiveMode()
    {
        new Handler_Com(clientId).startLiveData();
    }

    private void stopLiveMode()
    {
        new Handler_Com(clientId).stopLiveData();
    }



    /**
     * Passes the refData list held in ModuleConfig. The int given to onFinish is ignored and only
     * forwarded as a plain onFinish.
     */
    private void doUpdateRefData()
    {
        Handle_RefrigerantUpdate.MyCallback myCallback2 = new Handle_RefrigerantUpdate.MyCallback() {
            @Override
            public void onStart() {
                if(myCallback !=null){
                    myCallback.onStart();
                }
            }

            @Override
            public void onFinish(int type) {
                if(myCallback !=null){
                    myCallback.onFinish();
                }
            }
        };
        List<RefrigerantBean> refrigerantBeanList = ModuleConfig.getConfigBean(context).mMeasureParam.refData;
        Handle_RefrigerantUpdate handler_refUpdate = new Handle_RefrigerantUpdate(context,clientId, refrigerantBeanList);
        handler_refUpdate.setMyCallback(myCallback2);
        handler_refUpdate.setOneMode(false, -1 );
        handler_refUpdate.doRequest();
    }

    /**
     * Must be set before doRequest, because it is read in the worker thread's finally block.
     */
    public void setNeedUpdateRefData(boolean needUpdateRefData) {
        this.needUpdateRefData = needUpdateRefData;
    }

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    public interface MyCallback
    {
        void onStart();
        void onFinish();
    }
}
