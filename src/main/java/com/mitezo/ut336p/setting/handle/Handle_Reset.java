/*
 * Sends one reset command to a device, on a background thread when it is started through
 * doRequest. No reply is awaited, because the request carries no callback.
 */
package com.mitezo.ut336p.setting.handle;

import android.content.Context;

import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.parser.ReSetParser_Set;

public class Handle_Reset {

    int clientId = 0;
    Context context;

    public Handle_Reset(Context context, int mDeviceClientId) {
        super();
        this.context = context;
        this.clientId = mDeviceClientId;
    }


    /**
     * Returns at once; the command is sent from a new thread.
     */
    public void doRequest () {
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
     * When called directly, the command is sent on the caller's thread; errors are only printed.
     */
    public void reSet () {
        try {

            ReSetParser_Set mParser = new ReSetParser_Set();


            BaseRequest mBaseRequest = new BaseRequest();
            mBaseRequest.sendBytes = mParser.getSentByte();
            mBaseRequest.callback = null;
            RequestHelper_Ext.getInstance().doRequest(mBaseRequest, clientId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
