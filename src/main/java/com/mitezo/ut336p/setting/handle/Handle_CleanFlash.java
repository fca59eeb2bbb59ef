/*
 * Sends one clean-flash command to the device on the given Bluetooth client. doRequest runs it on
 * a new background thread, while cleanFlash sends it on the calling thread. The request has no
 * callback and no listener is registered, so nothing here reads a reply.
 */
package com.mitezo.ut336p.setting.handle;

import android.content.Context;

import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.parser.CleanFlashParser_Set;

public class Handle_CleanFlash {

    /**
     * Chooses which connected client RequestHelper_Ext sends the command to.
     */
    int clientId = 0;
    Context context;

    public Handle_CleanFlash(Context context, int clientId) {
        this.context = context;
        this.clientId = clientId;
    }

    public void doRequest() {

        // The thread lets the caller return right away, whatever time the request helper takes.
        // Exceptions are only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    cleanFlash();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void cleanFlash() {
        try {
            CleanFlashParser_Set p = new CleanFlashParser_Set();

            BaseRequest request = new BaseRequest();
            request.sendBytes = p.getSentByte();
            request.callback = null;

            RequestHelper_Ext.getInstance().doRequest(request, this.clientId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
