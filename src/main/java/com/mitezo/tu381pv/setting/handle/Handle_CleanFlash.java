/*
 * Sends a single clear-flash command to the device behind one Bluetooth client, chosen by
 * clientId. doRequest runs cleanFlash on a new thread, and no reply listener is set, so the
 * outcome is never checked here.
 */
package com.mitezo.tu381pv.setting.handle;

import android.content.Context;

import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.parser.CleanFlashParser_Set;

/**
 * 清空闪存
 */
public class Handle_CleanFlash {

    Context context;
    int clientId;

    public Handle_CleanFlash(Context context , int clientId){
        this.context = context;
        this.clientId = clientId;
    }

    /**
     * Runs the send off the calling thread, so the call returns at once; any exception is only
     * printed.
     */
    public void doRequest(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    cleanFlash();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void cleanFlash(){
        try {
            CleanFlashParser_Set mParser = new CleanFlashParser_Set();
            BaseRequest reqObj  = new BaseRequest();
            reqObj.sendBytes = mParser.getSentByte();
            // With a null callback, no reply to this command is handled by this class.
            reqObj.callback = null;
            RequestHelper_Ext.getInstance().doRequest(reqObj,clientId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
