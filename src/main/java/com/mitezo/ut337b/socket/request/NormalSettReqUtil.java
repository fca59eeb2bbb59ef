/*
 * Reads and writes the device's general settings: the showHot, showHum and showDrew flags,
 * lightProcess, the buzzer and LED flags and the two timers. Both methods turn ModuleConfig bean
 * fields into a frame, with booleans as EnableStatus.T_ON or T_OFF and the timers converted from
 * milliseconds to whole seconds. They send it through SocketServiceHelper with a 500 ms wait in
 * multi-frame mode, only when connected. req_getData also parses the reply and writes each value
 * back into the bean, reversing those conversions, before the caller's onFinish runs; req_saveData
 * only forwards the reply.
 */
package com.mitezo.ut337b.socket.request;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.socket.com.Request;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.bean.EnableStatus;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import com.mitezo.ut337b.socket.parser.NormalSettParser_Get;
import com.mitezo.ut337b.socket.parser.NormalSettParser_Received;
import com.mitezo.ut337b.socket.parser.NormalSettParser_Set;

public class NormalSettReqUtil
{
    /**
     * Writes the bean's current settings to the device; lightProcess is doubled on the way out, so
     * 3 becomes 6, matching the halving in req_getData.
     */
    public static void req_saveData(final Context context, final ServiceListener listener)
    {
        NormalSettParser_Set settParser_set = null;
        try
        {
            settParser_set = new NormalSettParser_Set();
            // Argument order must match NormalSettParser_Set.setData; timers go out as whole
            // seconds, so 90500 ms is sent as 90 and the extra 500 ms is lost.
            settParser_set.setData(
                    ModuleConfig.getConfigBean(context).showHot ? EnableStatus.T_ON : EnableStatus.T_OFF,
                    ModuleConfig.getConfigBean(context).showHum ? EnableStatus.T_ON : EnableStatus.T_OFF,
                    ModuleConfig.getConfigBean(context).showDrew ? EnableStatus.T_ON : EnableStatus.T_OFF,
                    ModuleConfig.getConfigBean(context).lightProcess * 2,
                    ModuleConfig.getConfigBean(context).buzzerRecTipsAble ? EnableStatus.T_ON : EnableStatus.T_OFF,
                    ModuleConfig.getConfigBean(context).buzzerAlarmAble ? EnableStatus.T_ON : EnableStatus.T_OFF,
                    ModuleConfig.getConfigBean(context).ledRecTipsAble ? EnableStatus.T_ON : EnableStatus.T_OFF,
                    ModuleConfig.getConfigBean(context).ledAlarmAble ? EnableStatus.T_ON : EnableStatus.T_OFF,
                    (int) (ModuleConfig.getConfigBean(context).autoOffScreenTime / 1000),
                    (int) (ModuleConfig.getConfigBean(context).autoShutdownTime / 1000)
            );
            byte[] bytes = settParser_set.genSentByte();
            // The wrapper forwards onFinish only when a listener is given, but onCheckPing and
            // onReqError call it directly, so a listener is needed whenever pings or errors can
            // occur.
            ComRunnable comRunnable = new ComRunnable(bytes, new ServiceListener()
            {
                @Override
                public void onFinish(String id, boolean successParser, byte[] datas)
                {
                    Log.d("", ">>>>>>>onFinish:" + successParser + "-" + ByteUtil_String.bytesToHexString(datas));
                    if (listener != null)
                    {
                        listener.onFinish(id, successParser, datas);
                    }
                }

                @Override
                public void onCheckPing()
                {
                    listener.onCheckPing();
                }

                @Override
                public void onReqError()
                {
                    listener.onReqError();
                }
            });

            Request request = new Request();
            request.mBaseRunnable = comRunnable;
            comRunnable.setWaitTime(500);
            comRunnable.setMultipleFrameMode(true);
            // Without a connection nothing is sent and no callback fires.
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
     * The read frame carries the same fields as the save frame, but lightProcess is not doubled
     * here.
     */
    public static void req_getData(final Context context, final ServiceListener listener)
    {
        NormalSettParser_Get parser = null;
        try
        {
            parser = new NormalSettParser_Get();
            parser.setData(
                    ModuleConfig.getConfigBean(context).showHot ? EnableStatus.T_ON : EnableStatus.T_OFF,
                    ModuleConfig.getConfigBean(context).showHum ? EnableStatus.T_ON : EnableStatus.T_OFF,
                    ModuleConfig.getConfigBean(context).showDrew ? EnableStatus.T_ON : EnableStatus.T_OFF,
                    ModuleConfig.getConfigBean(context).lightProcess,
                    ModuleConfig.getConfigBean(context).buzzerRecTipsAble ? EnableStatus.T_ON : EnableStatus.T_OFF,
                    ModuleConfig.getConfigBean(context).buzzerAlarmAble ? EnableStatus.T_ON : EnableStatus.T_OFF,
                    ModuleConfig.getConfigBean(context).ledRecTipsAble ? EnableStatus.T_ON : EnableStatus.T_OFF,
                    ModuleConfig.getConfigBean(context).ledAlarmAble ? EnableStatus.T_ON : EnableStatus.T_OFF,
                    (int) (ModuleConfig.getConfigBean(context).autoOffScreenTime / 1000),
                    (int) (ModuleConfig.getConfigBean(context).autoShutdownTime / 1000)
            );
            byte[] bytes = parser.genSentByte();
            ComRunnable comRunnable = new ComRunnable(bytes, new ServiceListener()
            {
                @Override
                public void onFinish(String id, boolean successParser, byte[] datas)
                {
                    try
                    {
                        Log.d("", ">>>>>>>onFinish:" + successParser + "-" + ByteUtil_String.bytesToHexString(datas));
                        // A failed frame is reported to the caller and the bean is left unchanged.
                        if (!successParser)
                        {
                            if (listener != null)
                            {
                                listener.onFinish(id, successParser, datas);
                            }
                            return;
                        }
                        NormalSettParser_Received received = new NormalSettParser_Received();
                        // If the reply frames correctly but does not parse, the bean is left
                        // unchanged, yet the caller still gets onFinish with successParser true.
                        boolean success = received.parserData(datas);
                        if (success)
                        {
                            int showHot = NormalSettParser_Received.genIntParam(received.bytes_showHot[0]);
                            int showHum = NormalSettParser_Received.genIntParam(received.bytes_showHum[0]);
                            int showDrew = NormalSettParser_Received.genIntParam(received.bytes_showDrew[0]);
                            // Brightness comes back doubled, so it is halved with integer
                            // division: 6 gives 3, and an odd 7 also gives 3.
                            int lightPro = NormalSettParser_Received.genIntParam(received.bytes_lightProcess[0]) / 2;
                            int buzzerRecTipsAble = NormalSettParser_Received.genIntParam(received.bytes_buzzerRecTipsAble[0]);
                            int buzzerAlarmAble = NormalSettParser_Received.genIntParam(received.bytes_buzzerAlarmAble[0]);
                            int ledRecTipsAble = NormalSettParser_Received.genIntParam(received.bytes_LedRecTipsAble[0]);
                            int ledAlarmAble = NormalSettParser_Received.genIntParam(received.bytes_LedAlarmAble[0]);
                            // The cast to long happens before the multiply, so large second counts
                            // do not overflow int: 3000000 s gives 3000000000 ms.
                            long time = (long) received.genAutoScreenTime() * 1000;
                            long time2 = (long) received.genAutoShutdownTime() * 1000;
                            // Each flag becomes true only when its byte equals T_ON.
                            ModuleConfig.getConfigBean(context).showHot = genEnableStatus(showHot);
                            ModuleConfig.getConfigBean(context).showHum = genEnableStatus(showHum);
                            ModuleConfig.getConfigBean(context).showDrew = genEnableStatus(showDrew);
                            ModuleConfig.getConfigBean(context).lightProcess = lightPro;
                            ModuleConfig.getConfigBean(context).buzzerRecTipsAble = genEnableStatus(buzzerRecTipsAble);
                            ModuleConfig.getConfigBean(context).buzzerAlarmAble = genEnableStatus(buzzerAlarmAble);
                            ModuleConfig.getConfigBean(context).ledRecTipsAble = genEnableStatus(ledRecTipsAble);
                            ModuleConfig.getConfigBean(context).ledAlarmAble = genEnableStatus(ledAlarmAble);
                            ModuleConfig.getConfigBean(context).autoOffScreenTime = time;
                            ModuleConfig.getConfigBean(context).autoShutdownTime = time2;
                        }
                        if (listener != null)
                        {
                            // The caller runs after the config is updated, so it sees the new
                            // settings there.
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
                    listener.onCheckPing();
                }

                @Override
                public void onReqError()
                {
                    listener.onReqError();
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

    /**
     * Any value other than T_ON, including unexpected bytes, maps to false.
     */
    private static boolean genEnableStatus(int status)
    {
        return status == EnableStatus.T_ON;
    }
}
