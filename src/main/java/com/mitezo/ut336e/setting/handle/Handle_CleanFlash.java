/*
 * Sends a single clean-flash command to the device through RequestHelper_Ext, with no reply
 * callback. doRequest runs cleanFlash on a new thread, while calling cleanFlash directly runs it
 * on the caller's thread; both log any exception instead of throwing.
 */
package com.mitezo.ut336e.setting.handle;

import android.content.Context;

import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.parser.CleanFlashParser_Set;

public class Handle_CleanFlash {

    Context context;

    public Handle_CleanFlash(Context context) {
        this.context = context;
    }

    public void doRequest() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    cleanFlash();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void cleanFlash() {
        try {
            CleanFlashParser_Set parser = new CleanFlashParser_Set();
            BaseRequest request = new BaseRequest();
            request.sendBytes = parser.getSentByte();
            // Null callback: the result of the erase is not read back.
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
