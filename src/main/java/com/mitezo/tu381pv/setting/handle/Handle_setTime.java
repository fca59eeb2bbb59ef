/*
 * Sends a date and time to a connected device without reading a reply: setTime stores the values,
 * and doRequest encodes them at once and sends the bytes from a worker thread after 3000 ms.
 */
package com.mitezo.tu381pv.setting.handle;

import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.parser.TimeSetParser_Send;

public class Handle_setTime {
    int clientId;
    public Handle_setTime(int clientId)
    {
        this.clientId=clientId;
    }
    boolean autoMode;
    int year;
    int moth;
    int day;
    int hh;
    int mm;
    int ss;
    public void setTime(boolean autoMode , int year, int moth, int day, int hh, int mm, int ss)
    {
        this.autoMode=autoMode;
        this.year=year;
        this.moth=moth;
        this.day=day;
        this.hh=hh;
        this.mm=mm;
        this.ss=ss;
    }
    public void doRequest(){
        TimeSetParser_Send timeSetParser_send = new TimeSetParser_Send();
        // Encoded from the six stored fields as they are when doRequest runs; if setTime was never
        // called, all six are 0.
        timeSetParser_send.setData(year, moth,day, hh, mm, ss);

        final BaseRequest baseRequest_set = new BaseRequest();
        baseRequest_set.sendBytes = timeSetParser_send.getSentByte();
        baseRequest_set.callback = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    RequestHelper_Ext.getInstance().doRequest(baseRequest_set, clientId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


}
