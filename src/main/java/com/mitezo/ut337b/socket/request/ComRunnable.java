/*
 * Runs one socket exchange for the request utilities: it sends the stored bytes through
 * sendMsg_Com, then receives either frame by frame or by the header's length field.
 */
package com.mitezo.ut337b.socket.request;

import com.mitezo.common.socket.ServiceListener;

public class ComRunnable extends BaseRunnable_this {
    /**
     * Defaults to false, so recMsg uses recMsg_Com unless setMultipleFrameMode(true) is called
     * before the run.
     */
    boolean isMultipleFrameMode ;//多帧模式

    public ComRunnable( byte[] sendData, ServiceListener serviceListener){

        this.sendData = sendData;
        this.mServiceListener = serviceListener;
        this.byteSize_reqHead = 2;
        this.byteSize_dataLength = 2;
        this.byteSize_endTag  = 0 ;
        // 200 is only the default wait time; every request utility shown replaces it before
        // queuing.
        setWaitTime(200);
    }

    @Override
    public void run() {
        super.run();
    }

    @Override
    protected boolean sendMsg() {
       return super.sendMsg_Com();
    }

    @Override
    protected boolean recMsg() {
        if(isMultipleFrameMode){
            return recMsg_ByFrames_B(null);
        }else {
            return super.recMsg_Com();
        }
    }

    /**
     * 是否是多帧模式，通过各自的协议
     * @param multipleFrameMode
     */
    public void setMultipleFrameMode(boolean multipleFrameMode) {
        isMultipleFrameMode = multipleFrameMode;
    }
}
