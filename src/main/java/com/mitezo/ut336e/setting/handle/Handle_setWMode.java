/*
 * Sends a chosen W mode to the device without waiting for a reply. doRequest runs sendCurMode on a
 * new thread. sendCurMode encodes the mode with WModeParser_Set, places those bytes in a
 * BaseRequest with no callback and passes it to the shared RequestHelper_Ext instance. Exceptions
 * are only printed.
 */
package com.mitezo.ut336e.setting.handle;

import android.content.Context;

import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.parser.WModeParser_Set;

public class Handle_setWMode {
    Context context;

    public Handle_setWMode(Context context) {
        this.context = context;
    }

    /**
     * Each call starts its own thread, so two quick calls may reach the device in either order.
     */
    public void doRequest(final int mode){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sendCurMode(mode);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }

    /**
     * 发送当前模式
     */
    public void sendCurMode(int mode){
        try {
            WModeParser_Set wModeParser = new WModeParser_Set();
            wModeParser.setData(mode);
            // Request Data
            BaseRequest request = new BaseRequest();
            request.sendBytes = wModeParser.getSentByte();
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
