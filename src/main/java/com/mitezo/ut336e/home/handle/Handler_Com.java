/*
 * Sends device commands shared by the home handlers: the live-data start and stop helpers wait 100
 * ms on a new thread and then call their hooks, which have empty bodies in this class, and
 * setPressType sends a pressure-mode command.
 */
package com.mitezo.ut336e.home.handle;

import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.parser.PressModeParser_Set;

/**
 * Description:  处理数据
 */
public class Handler_Com {

    public void doRequest_stopLive() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The delay runs on its own thread so the caller is not blocked.
                    Thread.sleep(100);
                    stopLiveData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void doRequest_startLive() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    startLiveData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void startLiveData() {
    }


    public void stopLiveData() {
    }

    public void setPressType(int index) {
        PressModeParser_Set parser = new PressModeParser_Set();
        // The index is passed to the parser unchanged; no range check is made here.
        parser.setBytes_pressType(index);
        BaseRequest request = new BaseRequest();
        request.sendBytes = parser.getSentByte();
        request.callback = null;
        // The request has no callback, so the device's reply is not handled.
        RequestHelper_Ext.getInstance().doRequest(request);
    }


}
