/*
 * Sends a new device name to a connected device without reading a reply: setDevName stores the
 * name, and doRequest encodes it at once on the caller's thread and hands the bytes to
 * RequestHelper_Ext from a worker thread after a 3000 ms pause.
 */
package com.mitezo.tu381pv.setting.handle;

import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.parser.NameSetParser_Send;

public class Handle_setName {
    String devName;
    int clientId;
    public Handle_setName(int clientId)
    {
        this.clientId=clientId;
    }
    public void setDevName(String devName)
    {
        this.devName=devName;
    }
    public void doRequest()
    {
        NameSetParser_Send nameSetParser_send=new NameSetParser_Send();
        nameSetParser_send.setData(devName);

        final BaseRequest baseRequest_set=new BaseRequest();
        baseRequest_set.sendBytes = nameSetParser_send.getSentByte();
        // No callback is attached, so nothing here reads a reply.
        baseRequest_set.callback=null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    RequestHelper_Ext.getInstance().doRequest(baseRequest_set,clientId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
