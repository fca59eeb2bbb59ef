/*
 * Sends a date and time to the device. setTime() stores the fields, and doRequest() encodes the
 * year, month, day, hour, minute and second at once. The encoded bytes are sent from a new thread
 * after 3 s, with no reply handling.
 */
package com.mitezo.ut336e.setting.handle;

import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.parser.TimeSetParser_Send;

public class Handle_setTime {

    boolean autoMode;
    int year;
    int moth;
    int day;
    int hh;
    int mm;
    int ss;

    /**
     * Values are stored as given, with no range checks here. If this is never called, every field
     * is 0.
     */
    public void setTime(boolean autoMode,int year,int moth, int day,int hh,int mm,int ss) {
        this.autoMode = autoMode;
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;
    }

    public void doRequest() {
        TimeSetParser_Send timeSetParser_Send = new TimeSetParser_Send();
        // Encoding happens now, so a setTime() call made during the 3 s delay does not change this
        // send.
        timeSetParser_Send.setData(this.year, this.moth, this.day , this.hh,this.mm,this.ss);

        BaseRequest request = new BaseRequest();
        request.sendBytes = timeSetParser_Send.getSentByte();
        request.callback = null;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt during this delay is caught below, and the time is then not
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
