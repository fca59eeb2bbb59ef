/*
 * Sends the meter's reset command, built by ReSetParser_Set, as a single request with no reply
 * handling. doRequest wraps reSet in a new thread; calling reSet directly performs the send on the
 * caller's thread.
 */
package com.mitezo.ut336e.setting.handle;

import android.content.Context;

import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.parser.ReSetParser_Set;

public class Handle_Reset {
    Context context;

    public Handle_Reset(Context context) {
        this.context = context;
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

    public void reSet(){
        try {
            ReSetParser_Set parser = new ReSetParser_Set();
            BaseRequest request = new BaseRequest();
            request.sendBytes = parser.getSentByte();
            // No callback is attached, so any reply to the reset is not read here.
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
