/*
 * Builds socket requests that carry the Wi-Fi name and password from the module config bean to the
 * connected device. Each method turns a WifiInfo into JSON with Gson and has a parser object frame
 * it into bytes. It wraps those bytes, with a forwarding listener, in a ComRunnable inside a
 * Request and hands that to SocketServiceHelper. The get request also parses the reply and writes
 * the returned ssid and password back into the same config bean, which the save request only
 * reads.
 */
package com.mitezo.ut337b.socket.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.socket.com.Request;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.bean.WifiInfo;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import com.mitezo.ut337b.socket.parser.WifiSettParser_Get;
import com.mitezo.ut337b.socket.parser.WifiSettParser_Received;
import com.mitezo.ut337b.socket.parser.WifiSettParser_Set;

public class WifiSetReqUtil
{
    /* 获取wifi名称 */
    public static void req_getData(final Context context, final ServiceListener listener)
    {
        // Sends the stored ssid and password framed by the Get parser. When the reply parses, it
        // overwrites config wifiName and wifiPwd with the device's values. Any exception while
        // building or queuing is printed and swallowed, so the caller gets no callback for it.
        try
        {
            WifiSettParser_Get framer = new WifiSettParser_Get();

            String ssid = ModuleConfig.getConfigBean(context).wifiName;
            String psw = ModuleConfig.getConfigBean(context).wifiPwd;

            WifiInfo bean = new WifiInfo();
            bean.ssid = ssid;
            bean.password = psw;
            Gson gson = new Gson();
            framer.setData(gson.toJson(bean));

            byte[] bytes = framer.genSentByte();

            ComRunnable runnable = new ComRunnable(bytes, new ServiceListener()
            {
                @Override public void onFinish(String from, boolean bReceived, byte[] dataReceived)
                {
                    try
                    {
                        Log.d("", ">>>>>>>WifiSetReqUtil:" + bReceived + "-" + ByteUtil_String.bytesToHexString(dataReceived));

                        if (listener != null)
                        {
                            // The caller is told before the config bean is updated below, so a
                            // listener that reads wifiName inside onFinish still sees the value
                            // that was sent, not the reply.
                            listener.onFinish(from, bReceived, dataReceived);
                        }

                        if (bReceived)
                        {
                            WifiSettParser_Received receiver = new WifiSettParser_Received();
                            // The bean changes only when the reply parses; a failed parse, or
                            // bReceived being false, leaves the stored Wi-Fi settings as they
                            // were.
                            boolean bRet = receiver.parserData(dataReceived);

                            if (bRet)
                            {
                                Gson gson = new Gson();
                                // A result Gson cannot map, or one that yields a null bean, throws
                                // here and is caught below, which again leaves the config
                                // untouched.
                                WifiInfo bean = gson.fromJson(receiver.getResult(), WifiInfo.class);

                                ModuleConfig.getConfigBean(context).wifiName = bean.ssid;
                                ModuleConfig.getConfigBean(context).wifiPwd = bean.password;
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

                @Override public void onCheckPing()
                {
                    if (listener != null)
                    {
                        listener.onCheckPing();
                    }
                }

                @Override public void onReqError()
                {
                    if (listener != null)
                    {
                        listener.onReqError();
                    }
                }
            });

            Request request = new Request();
            request.mBaseRunnable = runnable;
            // This is set after the runnable is attached, which works because the request holds
            // the same object. The get request waits 500 where the save request waits 100.
            runnable.setWaitTime(500);
            runnable.setMultipleFrameMode(true);

            // With no connection the request is dropped without any listener call, so a caller
            // waiting on onFinish or onReqError never hears back.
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

    /* 保存wifi名称 */
    public static void req_saveData(final Context context, final ServiceListener listener)
    {
        // Sends the stored ssid and password framed by the Set parser. Unlike req_getData, it
        // never parses the reply or touches the config bean; it only relays the outcome to the
        // caller's listener.
        try
        {
            WifiSettParser_Set framer = new WifiSettParser_Set();

            String ssid = ModuleConfig.getConfigBean(context).wifiName;
            String psw = ModuleConfig.getConfigBean(context).wifiPwd;

            WifiInfo bean = new WifiInfo();
            bean.ssid = ssid;
            bean.password = psw;
            Gson gson = new Gson();
            framer.setData(gson.toJson(bean));

            byte[] bytes = framer.genSentByte();

            ComRunnable runnable = new ComRunnable(bytes, new ServiceListener()
            {
                @Override public void onFinish(String from, boolean bReceived, byte[] dataReceived)
                {
                    try
                    {
                        Log.d("", ">>>>>>>WifiSetReqUtil:" + bReceived + "-" + ByteUtil_String.bytesToHexString(dataReceived));

                        if (listener != null)
                        {
                            listener.onFinish(from, bReceived, dataReceived);
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

                @Override public void onCheckPing()
                {
                    if (listener != null)
                    {
                        listener.onCheckPing();
                    }
                }

                @Override public void onReqError()
                {
                    if (listener != null)
                    {
                        listener.onReqError();
                    }
                }
            });

            Request request = new Request();
            request.mBaseRunnable = runnable;
            runnable.setWaitTime(100);
            runnable.setMultipleFrameMode(true);

            // As in req_getData, nothing is sent and no callback fires when the socket is not
            // connected.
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
