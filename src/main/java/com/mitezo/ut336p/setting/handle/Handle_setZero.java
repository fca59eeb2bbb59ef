/*
 * Sends a zero-set command to the device and, 1000 ms later, shows a localized success toast.
 * doRequest runs setZero on a new thread; setZero queues the command with no reply callback.
 */
package com.mitezo.ut336p.setting.handle;

import android.content.Context;

import com.mitezo.common.util.ToastUtil;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.parser.ZeroSetParser_Set;
import com.mitezo.ut336p.util.AppExecutors;

public class Handle_setZero {
    int clientId;
    Context context;
    public Handle_setZero(Context mContext, int clientId) {
        this.context=mContext;
        this.clientId = clientId;
    }
    public void doRequest(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setZero();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
    public void setZero(){
        try {
            ZeroSetParser_Set parser=new ZeroSetParser_Set();
            BaseRequest request=new BaseRequest();
            request.sendBytes=parser.getSentByte();
            request.callback=null;
            RequestHelper_Ext.getInstance().doRequest(request,clientId);

            // The toast is posted on the main executor after a fixed 1000 ms and does not depend
            // on any reply from the device. It appears whenever the command was queued without an
            // exception.
            AppExecutors.main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int langType= ModuleConfig.getConfigBean(context).langType;
                    String msg= LangUtil_ut336p.getInstance().getWordStrByType(context, langType, LangKey.SetZero_successTips);
                    // Prefixing an empty string turns a null lookup result into the text null
                    // instead of passing null on.
                    ToastUtil.showShortMsg(context,""+msg);
                }
            },1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
