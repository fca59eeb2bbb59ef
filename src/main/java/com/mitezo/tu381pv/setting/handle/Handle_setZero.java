/*
 * Sends a zero-setting command to a connected device without reading a reply. doRequest runs
 * setZero on a new thread with no delay, while setZero can also be called directly to send on the
 * caller's thread.
 */
package com.mitezo.tu381pv.setting.handle;

import android.content.Context;

import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.parser.ZeroSetParser_Set;

public class Handle_setZero {
    Context mContext;
    int clientId;
    public Handle_setZero(Context mContext, int clientId)
    {
        this.mContext=mContext;
        this.clientId=clientId;
    }
    public void doRequest()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setZero();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    public void setZero()
    {
        // Exceptions from building or sending are printed and swallowed here, so neither a direct
        // caller nor the doRequest thread sees one from these steps.
        try {
            ZeroSetParser_Set zeroSetParser_set = new ZeroSetParser_Set();
            BaseRequest baseRequest_set = new BaseRequest();
            baseRequest_set.sendBytes = zeroSetParser_set.getSentByte();
            baseRequest_set.callback = null;
            RequestHelper_Ext.getInstance().doRequest(baseRequest_set, clientId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
