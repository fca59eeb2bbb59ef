/*
 * Sends a date and time to the device 3000 ms after doRequest, on a new thread and without a reply
 * callback; setTime must supply the values first.
 */
package com.mitezo.ut336p.setting.handle;

import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.parser.TimeSetParser_Send;

public class Handle_setTime {
    int clientId;
    int year;
    int moth;
    int day;
    int hh;
    int mm;
    int ss;
    boolean autoMode;
    public Handle_setTime( int clientId) {
        this.clientId = clientId;
    }
    /**
     * Only stores the values; nothing is sent until doRequest, and fields that were never set stay
     * 0.
     */
    public void setTime(boolean autoMode, int year, int moth, int day, int hh, int mm, int ss){
        this.autoMode=autoMode;
        this.year=year;
        this.moth=moth;
        this.day=day;
        this.hh=hh;
        this.mm=mm;
        this.ss=ss;
    }

    public void doRequest(){
        TimeSetParser_Send timeSetParser_send=new TimeSetParser_Send();
        // The six fields are encoded now, so a setTime call during the 3000 ms delay does not
        // change this request.
        timeSetParser_send.setData(year,moth,day,hh,mm,ss);
        final BaseRequest request=new BaseRequest();
        request.sendBytes=timeSetParser_send.getSentByte();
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
