/*
 * Sends the selected current refrigerant number to the device as a one-way command. doRequest
 * moves the send onto a new thread; sendCurRef can also be called directly on a thread the caller
 * picks.
 */
package com.mitezo.ut336p.setting.handle;

import android.content.Context;

import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.parser.RefrigerantParser_setCurType;

public class Handle_setCurRef {
    int clientId;
    Context context;
    public Handle_setCurRef(Context mContext,int clientId){
        this.context=mContext;
        this.clientId=clientId;
    }
    public void  doRequest(final int curNum){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sendCurRef(curNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    public void sendCurRef(int curNum) {
        try {
            RefrigerantParser_setCurType parser_setCurType=new RefrigerantParser_setCurType();
            parser_setCurType.setData(curNum);
            BaseRequest request=new BaseRequest();
            request.sendBytes=parser_setCurType.getSentByte();
            // No callback is attached, so no reply is awaited; exceptions while encoding or
            // queueing are printed and swallowed.
            request.callback=null;
            RequestHelper_Ext.getInstance().doRequest(request,clientId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
