/*
 * Sends a reset command to the meter chosen by clientId. doRequest runs reSet on a new thread;
 * reSet builds the bytes with ReSetParser_Set and sends them with no callback, so any reply is not
 * handled here.
 */
package com.mitezo.tu381pv.setting.handle;

import android.content.Context;

import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.parser.ReSetParser_Set;

public class Handle_Reset {

    Context context;
    int clientId;

    public Handle_Reset(Context context, int clientId) {
        this.context = context;
        this.clientId = clientId;
    }

    public void doRequest() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    reSet();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Called directly, this sends on the caller's own thread; exceptions are only printed.
     */
    public void reSet() {
        try {
            ReSetParser_Set parser = new ReSetParser_Set();

            BaseRequest request = new BaseRequest();
            request.sendBytes = parser.getSentByte();
            request.callback = null;

            RequestHelper_Ext.getInstance().doRequest(request,clientId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
