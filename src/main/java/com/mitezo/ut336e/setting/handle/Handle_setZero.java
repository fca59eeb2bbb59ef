/*
 * Sends a zero-set command to the device on a background thread. doRequest starts a new thread
 * that calls setZero. setZero takes the command bytes from ZeroSetParser_Set, wraps them in a
 * BaseRequest with no callback and hands it to the shared RequestHelper_Ext instance. Exceptions
 * are caught and printed, so the caller gets no result.
 */
package com.mitezo.ut336e.setting.handle;

import android.content.Context;

import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.parser.ZeroSetParser_Set;

public class Handle_setZero {
    Context context;

    public Handle_setZero(Context context) {
        this.context = context;
    }

    public void doRequest(){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setZero();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }

    /**
     * Called directly, this runs on the caller's own thread.
     */
    public void setZero() {
        try {
            ZeroSetParser_Set zeroSetParser = new ZeroSetParser_Set();
            // Request Data
            BaseRequest request = new BaseRequest();
            request.sendBytes = zeroSetParser.getSentByte();
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
