/*
 * Sends the chosen current refrigerant number to the device as a one-shot request with no reply
 * handling. doRequest() runs sendCurRef() on a new thread, and sendCurRef() can also be called
 * directly on a thread that is allowed to block.
 */
package com.mitezo.ut336e.setting.handle;

import android.content.Context;

import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.parser.RefrigerantParser_setCurType;

public class Handle_setCurRef {

    Context context;

    public Handle_setCurRef(Context context) {
        this.context = context;
    }

    /**
     * Returns at once. sendCurRef catches and prints its own errors, so the outer catch only sees
     * anything thrown outside them.
     */
    public void doRequest(int curNum) {
        // 设置当前冷媒号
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

    /**
     * Parser and send errors are printed, not rethrown, so the caller cannot tell that the send
     * failed.
     */
    public void sendCurRef(int curNum) {
        try {
            RefrigerantParser_setCurType parser = new RefrigerantParser_setCurType();
            parser.setData(curNum);
            BaseRequest request = new BaseRequest();
            request.sendBytes = parser.getSentByte();
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
