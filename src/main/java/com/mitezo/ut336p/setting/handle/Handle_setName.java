/*
 * Writes a new device name over Bluetooth, sent 3000 ms after doRequest on a new thread, without
 * waiting for a reply.
 */
package com.mitezo.ut336p.setting.handle;

import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.parser.NameSetParser_Send;

public class Handle_setName {
    int clientId;
    String devName;
    public Handle_setName(int clientId) {
        this.clientId = clientId;
    }
    /**
     * Must be called before doRequest. The name is encoded as soon as doRequest runs, so changing
     * it afterwards does not alter a request already built.
     */
    public void setDevName(String devName){
        this.devName=devName;
    }
    public void doRequest(){
        NameSetParser_Send nameSetParser_send=new NameSetParser_Send();
        nameSetParser_send.setData(devName);
        final BaseRequest request=new BaseRequest();
        request.sendBytes=nameSetParser_send.getSentByte();
        request.callback=null;
        //延时请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    RequestHelper_Ext.getInstance().doRequest(request,clientId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


}
