/*
 * Sends the PreSett read and write frames and passes each reply back unparsed. Unlike the other
 * request helpers here, nothing in the ModuleConfig bean is read or written, so the caller parses
 * the returned bytes itself. The frame layout comes from PreSettParser_Get and PreSettParser_Set,
 * and the request goes through SocketServiceHelper in multi-frame mode, only when a connection is
 * reported. Every callback is forwarded only when a listener is given.
 */
package com.mitezo.ut337b.socket.request;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.socket.com.Request;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import com.mitezo.ut337b.socket.parser.PreSettParser_Get;
import com.mitezo.ut337b.socket.parser.PreSettParser_Set;

import java.util.List;

public class PreSettReqUtil
{
    /**
     * The read frame needs no arguments; the reply bytes reach the listener as received, with
     * successParser showing whether the frame was valid.
     */
    public static void req_getData(final Context context, final ServiceListener listener)
    {
        PreSettParser_Get parser = null;
        try
        {
            parser = new PreSettParser_Get();
            parser.setData();
            byte[] bytes = parser.genSentByte();
            ComRunnable comRunnable = new ComRunnable(bytes, new ServiceListener()
            {
                @Override
                public void onFinish(String id, boolean successParser, byte[] datas)
                {
                    try
                    {
                        Log.d("", ">>>>>>>PreSettReqUtil:" + successParser + "-" + ByteUtil_String.bytesToHexString(datas));
                        if (listener != null)
                        {
                            listener.onFinish(id, successParser, datas);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCheckPing()
                {
                    if (listener != null)
                    {
                        listener.onCheckPing();
                    }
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
            // Waits 500 ms for the read reply, longer than the 100 ms used when saving.
            comRunnable.setWaitTime(500);
            comRunnable.setMultipleFrameMode(true);
            // When not connected the request is dropped and no callback is made, so a caller
            // waiting on onFinish hears nothing.
            if (SocketServiceHelper.getInstance().isConnected())
            {
                SocketServiceHelper.getInstance().doRequest(request);
            }
        }
        catch (Exception e)
        {
            // Exceptions while building the frame are only printed; the listener is not told.
            e.printStackTrace();
        }
    }

    /**
     * The list of PreSettBean is encoded into one write frame by PreSettParser_Set; the listener
     * gets the device's reply as raw bytes.
     */
    public static void req_saveData(final Context context, final List<PreSettBean> list, final ServiceListener listener)
    {
        try
        {
            PreSettParser_Set parser = new PreSettParser_Set();
            parser.setData(list);
            byte[] bytes = parser.genSentByte();
            ComRunnable comRunnable = new ComRunnable(bytes, new ServiceListener()
            {
                @Override
                public void onFinish(String id, boolean successParser, byte[] datas)
                {
                    try
                    {
                        Log.d("", ">>>>>>>PreSettParser:" + successParser + "-" + ByteUtil_String.bytesToHexString(datas));
                        if (listener != null)
                        {
                            listener.onFinish(id, successParser, datas);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCheckPing()
                {
                    if (listener != null)
                    {
                        listener.onCheckPing();
                    }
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
            // Uses a 100 ms wait for the write reply.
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
