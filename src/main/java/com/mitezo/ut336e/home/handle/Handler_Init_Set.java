/*
 * Writes the locally stored panel settings and the current refrigerant position to the meter on a
 * background thread. Live data is paused during the writes, with fixed sleeps between steps. The
 * values come from the ModuleConfig config bean, which Handler_Init_Get fills when it reads from
 * the device. After onFinish, a full refrigerant data upload can run if setNeedUpdateRefData(true)
 * was called first. In that case the listener sees a second onStart and onFinish pair.
 */
package com.mitezo.ut336e.home.handle;

import android.content.Context;

import com.mitezo.ut336e.bean.PanelSetParam;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.setting.handle.Handle_RefrigerantUpdate;
import com.mitezo.ut336e.setting.handle.Handle_setCurRef;
import com.mitezo.ut336e.setting.handle.Handle_setPanelSett;

import java.util.List;

public class Handler_Init_Set {
    Context context;
    MyCallback myCallback;
    /**
     * Read only in the finally block of doRequest, so it must be set before that point.
     */
    boolean needUpdateRefData = false;

    public Handler_Init_Set(Context context) {
        this.context = context;
    }

    /**
     * Fixed sleeps total 3000 ms: 500, 500, 1000, 500 and 500. The finally block always calls
     * onFinish, even after an exception, and then starts the optional update.
     */
    public void doRequest() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean liveStopped = false;
                try {
                    if (myCallback != null) {
                        myCallback.onStart();
                    }

                    Thread.sleep(500);
                    // Live data is stopped before the writes. An exception after this point skips
                    // the normal startLiveMode, so the catch block restarts live data.
                    stopLiveMode();
                    liveStopped = true;

                    Thread.sleep(500);
                    setPanelParam();
                    Thread.sleep(1000);
                    setRefType();
                    Thread.sleep(500);
                    startLiveMode();
                    liveStopped = false;
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (liveStopped) {
                        try {
                            startLiveMode();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } finally {
                    if (myCallback != null) {
                        myCallback.onFinish();
                    }
                    // The update begins after the first onFinish, so the listener sees onStart,
                    // onFinish, onStart, onFinish.
                    if (needUpdateRefData == true) {
                        doUpdateRefData();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Each call builds a new Handler_Com, so start and stop do not share an instance.
     */
    private void startLiveMode() {
        Handler_Com handler_com = new Handler_Com();
        handler_com.startLiveData();
    }

    private void stopLiveMode() {
        Handler_Com handler_com = new Handler_Com();
        handler_com.stopLiveData();
    }

    /**
     * Sends mPanelSetParam from the config bean. handle_PanelSettings in Handler_Init_Get replaces
     * this object with the device's values.
     */
    private void setPanelParam() {
        PanelSetParam bean = ModuleConfig.getConfigBean(context).mPanelSetParam;

        Handle_setPanelSett setPanelSett = new Handle_setPanelSett(bean);
        setPanelSett.sendPanelSetParam();
    }

    /**
     * Sends the list position refPos, not refTypeId. handle_CurRefType sets refPos to 0.
     */
    private void setRefType() {
        int refPos = ModuleConfig.getConfigBean(context).mMeasureParam.refPos;
        Handle_setCurRef handle_setCurRef = new Handle_setCurRef(context);
        handle_setCurRef.sendCurRef(refPos);
    }

    private void setPressType() {

    }


    /**
     * Forwards the update's callbacks to this object's listener. The state passed to onFinish is
     * dropped.
     */
    private void doUpdateRefData() {
        Handle_RefrigerantUpdate.MyCallback updateCallback = new Handle_RefrigerantUpdate.MyCallback() {
            @Override
            public void onStart() {
                if (Handler_Init_Set.this.myCallback != null) {
                    Handler_Init_Set.this.myCallback.onStart();
                }
            }

            @Override
            public void onFinish(int state) {
                if (Handler_Init_Set.this.myCallback != null) {
                    Handler_Init_Set.this.myCallback.onFinish();
                }
            }
        };

        // The whole refData list from the measure parameters is passed to the update handler.
        List<RefrigerantBean> refrigerantBeanList = ModuleConfig.getConfigBean(context).mMeasureParam.refData;
        Handle_RefrigerantUpdate handle = new Handle_RefrigerantUpdate(context, refrigerantBeanList);
        handle.setMyCallback(updateCallback);
        handle.setOneMode(false, -1);
        handle.doRequest();
    }


    public void setNeedUpdateRefData(boolean needUpdateRefData) {
        this.needUpdateRefData = needUpdateRefData;
    }

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }


    public interface MyCallback {
        public void onStart();

        public void onFinish();
    }
}
