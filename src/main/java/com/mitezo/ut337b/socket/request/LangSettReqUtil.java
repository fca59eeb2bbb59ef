/*
 * Builds and sends the device language frames, one to read and one to write the language, and
 * stores the language reported in the reply into the ModuleConfig bean. Both methods wrap the
 * caller's ServiceListener in one that logs the reply, forwards it, then parses it with
 * LangSettParser_Received. Requests go out through the SocketServiceHelper singleton with a 500 ms
 * wait in multi-frame mode. They are sent only when a connection is reported; otherwise nothing is
 * sent and no callback runs.
 */
package com.mitezo.ut337b.socket.request;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.socket.com.Request;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangTypeHelper_Device;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import com.mitezo.ut337b.socket.parser.LangSettParser_Get;
import com.mitezo.ut337b.socket.parser.LangSettParser_Received;
import com.mitezo.ut337b.socket.parser.LangSettParser_Set;
import com.mitezo.ut337b.socket.parser.UnitSettParser_Received;

public class LangSettReqUtil
{
    /**
     * The read frame is built from langType as stored, without the device mapping that
     * req_saveData applies.
     */
    public static void req_getData(final Context context, final ServiceListener listener)
    {
        try
        {
            LangSettParser_Get parser = new LangSettParser_Get();
            parser.setData(ModuleConfig.getConfigBean(context).langType);
            byte[] bytes = parser.genSentByte();
            ComRunnable comRunnable = new ComRunnable(bytes, new ServiceListener()
            {
                @Override
                public void onFinish(String id, boolean successParser, byte[] datas)
                {
                    try
                    {
                        Log.d("", ">>>>>>>req_setDatetime:" + successParser + "-" + ByteUtil_String.bytesToHexString(datas));
                        if (listener != null)
                        {
                            // The caller is told before langType is updated, so reading langType
                            // inside the caller's onFinish still gives the old value.
                            listener.onFinish(id, successParser, datas);
                        }
                        // A failed frame leaves langType unchanged; the caller has already been
                        // told.
                        if (!successParser)
                        {
                            return;
                        }
                        LangSettParser_Received received = new LangSettParser_Received();
                        boolean success = received.parserData(datas);
                        if (success)
                        {
                            // Takes the first byte of the language field through
                            // UnitSettParser_Received.genIntParam and stores that number directly
                            // as langType, with no reverse of the mapping used when saving.
                            int type = UnitSettParser_Received.genIntParam(received.bytes_lang[0]);
                            ModuleConfig.getConfigBean(context).langType = type;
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
            comRunnable.setWaitTime(500);
            comRunnable.setMultipleFrameMode(true);
            // When not connected the request is dropped, and the listener gets neither onFinish
            // nor onReqError.
            if (SocketServiceHelper.getInstance().isConnected())
            {
                SocketServiceHelper.getInstance().doRequest(request);
            }
        }
        catch (Exception e)
        {
            // An exception while building or sending the frame is only printed; the listener is
            // not told.
            e.printStackTrace();
        }
    }

    public static void req_saveData(final Context context, final ServiceListener listener)
    {
        try
        {
            // Converts the stored langType into the device's numbering before it goes into the
            // write frame; the log below prints both values.
            int type = LangTypeHelper_Device.changeLangeType_Device(ModuleConfig.getConfigBean(context).langType);
            LangSettParser_Set parser = new LangSettParser_Set();
            parser.setData(type);
            byte[] bytes = parser.genSentByte();
            Log.d("", ">>>>>>>req_setLangType:" + ModuleConfig.getConfigBean(context).langType + "-" + type);
            ComRunnable comRunnable = new ComRunnable(bytes, new ServiceListener()
            {
                @Override
                public void onFinish(String id, boolean successParser, byte[] datas)
                {
                    try
                    {
                        Log.d("", ">>>>>>>req_setLangType back:" + successParser + "-" + ByteUtil_String.bytesToHexString(datas));
                        if (listener != null)
                        {
                            // Same order as in req_getData: the caller sees the reply before
                            // langType is replaced by the value the device sends back.
                            listener.onFinish(id, successParser, datas);
                        }
                        if (!successParser)
                        {
                            return;
                        }
                        LangSettParser_Received received = new LangSettParser_Received();
                        boolean success = received.parserData(datas);
                        if (success)
                        {
                            int type = UnitSettParser_Received.genIntParam(received.bytes_lang[0]);
                            ModuleConfig.getConfigBean(context).langType = type;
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
            comRunnable.setWaitTime(500);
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
