/*
 * Builds device commands for one client id and hands them to RequestHelper_Ext with no callback,
 * so nothing here waits for or reads a reply. Live-data on and off send the same panel setting
 * with PrintoutStatus ON or OFF. They are sent either directly or on a new thread after a 100 ms
 * pause. setPressType sends a pressure-mode command on the caller's thread.
 */
package com.mitezo.ut336p.home.handle;

import com.mitezo.ut336p.bean.PanelSetParam;
import com.mitezo.ut336p.bean.PanelSetParamConstant;
import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.parser.PanelSettingParser_SendSet;
import com.mitezo.ut336p.request.parser.PressModeParser_Set;

public class Handler_Com {

    /**
     * Fixed at construction; every request from this instance is addressed to it.
     */
    int clientId;


    public Handler_Com(int clientId) {
        this.clientId=clientId;
    }

    public void doRequest_stopLive(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, the exception is caught below and the stop
                    // command is not sent.
                    Thread.sleep(100);
                    stopLiveData();
                } catch (Exception e) {
                   e.printStackTrace();
                }
            }
        }).start();
    }

    public void doRequest_startLive(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The same pause-then-send pattern as the stop path; an interrupted sleep
                    // skips the start command.
                    Thread.sleep(100);
                    startLiveData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    public void stopLiveData() {
        PanelSetParam mSetParam=new PanelSetParam();
        mSetParam.setPrintOutLive_Mark(PanelSetParamConstant.PrintoutStatus.OFF,PanelSetParam.Effect_true);
        PanelSettingParser_SendSet mPanelSettingParser = new PanelSettingParser_SendSet();
        mPanelSettingParser.setData(mSetParam);

        BaseRequest mBaseRequest = new BaseRequest();
        mBaseRequest.sendBytes = mPanelSettingParser.getSentByte();
        // A null callback makes the send fire-and-forget as far as this class is concerned.
        mBaseRequest.callback=null;

        RequestHelper_Ext.getInstance().doRequest(mBaseRequest,clientId);
    }

    //开启实时数据
    public void startLiveData() {
        PanelSetParam mSetParam=new PanelSetParam();
        mSetParam.setPrintOutLive_Mark(PanelSetParamConstant.PrintoutStatus.ON,PanelSetParam.Effect_true);
        PanelSettingParser_SendSet mPanelSettingParser = new PanelSettingParser_SendSet();
        mPanelSettingParser.setData(mSetParam);

        BaseRequest mBaseRequest = new BaseRequest();
        mBaseRequest.sendBytes = mPanelSettingParser.getSentByte();
        mBaseRequest.callback=null;

        RequestHelper_Ext.getInstance().doRequest(mBaseRequest,clientId);
    }

    /**
     * Unlike the doRequest_ methods, this runs synchronously on whatever thread calls it, with no
     * delay.
     */
    public void setPressType(int pressType) {
        PressModeParser_Set mPressModeParser_set=new PressModeParser_Set();
        mPressModeParser_set.setBytes_pressType(pressType);

        BaseRequest mBaseRequest = new BaseRequest();
        mBaseRequest.sendBytes =  mPressModeParser_set.getSentByte();;
        mBaseRequest.callback=null;

        RequestHelper_Ext.getInstance().doRequest(mBaseRequest,clientId);

    }
}
