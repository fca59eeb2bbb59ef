/*
 * Sends a device name to the device. setDevName() stores it, and doRequest() encodes it at once on
 * the calling thread, then sends it from a new thread after 3 s without waiting for a reply.
 */
package com.mitezo.ut336e.setting.handle;

import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.parser.NameSetParser_Send;

public class Handle_setName {

    String devName;

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void doRequest() {
        // Encoding happens now, so a later setDevName() does not change a send already pending.
        NameSetParser_Send parser = new NameSetParser_Send();
        parser.setData(devName);

        BaseRequest request = new BaseRequest();
        request.sendBytes = parser.getSentByte();
        request.callback = null;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt during this delay is caught below, and the name is then not
                    // sent.
                    Thread.sleep(3000);
                    RequestHelper_Ext.getInstance().doRequest(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
