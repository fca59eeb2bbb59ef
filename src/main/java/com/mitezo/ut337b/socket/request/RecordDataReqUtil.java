/*
 * Sends record-related frames through SocketServiceHelper and hands the replies back unparsed.
 * doReqList builds a RecListParser_Get frame and forwards the reply and any request error to the
 * caller; doTestReq sends a DeviceTimeParser_Get frame with fixed arguments and only logs the
 * reply.
 */
package com.mitezo.ut337b.socket.request;

import android.util.Log;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.socket.com.Request;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import com.mitezo.ut337b.socket.parser.DeviceTimeParser_Get;
import com.mitezo.ut337b.socket.parser.RecListParser_Get;

public class RecordDataReqUtil
{
    /**
     * 获取记录列表
     */
    public static void doReqList(ServiceListener listener)
    {
        try
        {
            RecListParser_Get parser = new RecListParser_Get();
            // Both parameters are fixed at zero; the caller cannot choose them.
            parser.setParam(0, 0);
            byte[] bytes = parser.genSentByte();
            ComRunnable comRunnable
                    = new ComRunnable(bytes, new ServiceListener()
            {
                @Override
                public void onFinish(String id, boolean successParser, byte[] datas)
                {
                    Log.d("", ">>>>>>>Result:" + successParser + "-" + ByteUtil_String.bytesToHexString(datas));
                    // The list reply is passed on as raw bytes; parsing is up to the listener.
                    if (listener != null)
                    {
                        listener.onFinish(id, successParser, datas);
                    }
                }

                // Ping callbacks are not passed on; error callbacks are.
                @Override
                public void onCheckPing()
                {

                }

                @Override
                public void onReqError()
                {
                    if (listener != null)
                    {
                        listener.onReqError();
                    }
                }
            });
            Request request = new Request();
            request.mBaseRunnable = comRunnable;
            comRunnable.setMultipleFrameMode(true);
            comRunnable.setWaitTime(500);
            // Without a connection the request is dropped and the listener receives nothing, not
            // even onReqError.
            if (SocketServiceHelper.getInstance().isConnected())
            {
                SocketServiceHelper.getInstance().doRequest(request);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Takes no listener: the reply goes only to the log, and errors and pings are dropped.
     */
    public static void doTestReq()
    {
        try
        {
            DeviceTimeParser_Get parser = new DeviceTimeParser_Get();
            // Fixed argument values; nothing from the caller or the config goes into this frame.
            parser.setTime(24,1,1,1,1,1,0);
            byte[] bytes = parser.genSentByte();
            ComRunnable comRunnable
                    = new ComRunnable(bytes, new ServiceListener()
            {
                @Override
                public void onFinish(String id, boolean successParser, byte[] datas)
                {
                    Log.d("", ">>>>>>>doTestReq:" + successParser + "-" + ByteUtil_String.bytesToHexString(datas));
                }

                @Override
                public void onCheckPing()
                {

                }

                @Override
                public void onReqError()
                {

                }
            });
            Request request = new Request();
            request.mBaseRunnable = comRunnable;
            // A 100 ms wait, shorter than the 500 ms used for the list request.
            comRunnable.setWaitTime(100);
            comRunnable.setMultipleFrameMode(true);
            if (SocketServiceHelper.getInstance().isConnected())
            {
                SocketServiceHelper.getInstance().doRequest(request);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
