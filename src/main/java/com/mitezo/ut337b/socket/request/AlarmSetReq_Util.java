/*
 * Builds alarm-settings read and write commands, sends each over the shared socket service and
 * passes the device reply back to the caller. Each method encodes its values with a parser and
 * wraps the bytes in a ComRunnable in multi-frame mode. That runnable's listener forwards
 * onFinish, onCheckPing and onReqError to the caller's listener when it is non-null. The request
 * is queued through SocketServiceHelper only while it reports a connection. A thrown exception
 * also ends in onReqError, so the caller learns of every failure before queuing through that one
 * callback.
 */
package com.mitezo.ut337b.socket.request;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.socket.com.Request;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import com.mitezo.ut337b.socket.parser.AlarmSetParser_Get;
import com.mitezo.ut337b.socket.parser.AlarmSetParser_Set;

public class AlarmSetReq_Util {
    public static void req_getData(Context cxt, int switchMain, int soundFreq, int tempFreq, ServiceListener listener){
        try{
            AlarmSetParser_Get parser = new AlarmSetParser_Get();

            // The read command carries the three given values, followed by zeros in the six
            // remaining slots of AlarmSetParser_Get.setData.
            parser.setData(switchMain, soundFreq, tempFreq,0,0,0,0,0,0);

            byte[]sentData = parser.genSentByte();

            Log.d("",">>>>>>>AlarmSetParser_Get Param:"+switchMain+"-"+soundFreq+"-"+tempFreq);

            ComRunnable runnable = new ComRunnable(sentData, new ServiceListener() {
                @Override
                public void onFinish(String req, boolean result, byte[] data) {
                    // The try keeps any exception from the hex dump or from the caller's onFinish
                    // inside this callback, where it is only printed.
                    try{
                        Log.d("",">>>>>>>AlarmSetParser_Get Rec:" + result +"-"+ ByteUtil_String.bytesToHexString(data));


                        if(listener!=null){
                            listener.onFinish(req,result,data);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCheckPing() {
                    if(listener!=null){
                        listener.onCheckPing();
                    }
                }

                @Override
                public void onReqError() {
                    if(listener!=null){
                        listener.onReqError();
                    }
                }
            });
            Request what = new Request();
            what.mBaseRunnable = runnable;
            // Replaces the 200 set by the ComRunnable constructor; multi-frame mode makes
            // ComRunnable.recMsg receive through recMsg_ByFrames_B.
            runnable.setWaitTime(500);
            runnable.setMultipleFrameMode(true);//多帧

            // When the socket is not connected, the request is never queued and the listener
            // receives onReqError.
            if(SocketServiceHelper.getInstance().isConnected()) {
                SocketServiceHelper.getInstance().doRequest(what);
            } else if(listener!=null){
                listener.onReqError();
            }
        }catch (Exception e){
            // An exception while building or queuing the request is reported as onReqError, the
            // same outcome as a missing connection.
            e.printStackTrace();
            if(listener!=null){
                listener.onReqError();
            }
        }
    }

    public static void req_saveData(Context cxt,int switchMain, int soundFreq, int tempFreq, int[]alarmFre, ServiceListener listener){
        try{
            AlarmSetParser_Set setParser = new AlarmSetParser_Set();

            // alarmFre goes to the parser as given; its length and contents are not checked here.
            setParser.setData(switchMain, soundFreq, tempFreq,alarmFre);

            byte[]sentData = setParser.genSentByte();

            ComRunnable runnable = new ComRunnable(sentData, new ServiceListener() {
                @Override
                public void onFinish(String req, boolean result, byte[] data) {
                    try{
                        Log.d("",">>>>>>>AlarmSetParser_Set REC:" + result +"-"+ ByteUtil_String.bytesToHexString(data));


                        if(listener!=null){
                            listener.onFinish(req,result,data);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCheckPing() {
                    if(listener!=null){
                        listener.onCheckPing();
                    }
                }

                @Override
                public void onReqError() {
                    if(listener!=null){
                        listener.onReqError();
                    }
                }
            });
            Request what = new Request();
            what.mBaseRunnable = runnable;
            // The save request waits 100, against 500 for the read above.
            runnable.setWaitTime(100);
            runnable.setMultipleFrameMode(true);//多帧


            if(SocketServiceHelper.getInstance().isConnected()) {
                SocketServiceHelper.getInstance().doRequest(what);
            } else if(listener!=null){
                listener.onReqError();
            }
        }catch (Exception e){
            e.printStackTrace();
            if(listener!=null){
                listener.onReqError();
            }
        }
    }
}
