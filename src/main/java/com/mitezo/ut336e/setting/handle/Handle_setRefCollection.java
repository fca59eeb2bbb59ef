/*
 * Sends a list of refrigerant numbers to the device as a one-shot request with no reply handling.
 * doRequest() runs send() on a new thread, and send() encodes the list with the parser and hands
 * it to the shared request helper.
 */
package com.mitezo.ut336e.setting.handle;

import android.content.Context;

import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.parser.RefrigerantParser_setRefCollection;

import java.util.List;

public class Handle_setRefCollection {

    Context context;

    public Handle_setRefCollection(Context context) {
        this.context = context;
    }

    /**
     * The list is read later on the new thread, so changes the caller makes to it before then are
     * what gets sent.
     */
    public void doRequest(List<Integer> refNumlist) {
        // 冷媒选择收藏
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    send(refNumlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Parser and send errors are printed and swallowed, so the caller gets no sign of failure.
     */
    public void send(List<Integer> refNumlist) {
        try {
            RefrigerantParser_setRefCollection parser = new RefrigerantParser_setRefCollection();
            parser.setData(refNumlist);
            BaseRequest request = new BaseRequest();
            request.sendBytes = parser.getSentByte();
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
