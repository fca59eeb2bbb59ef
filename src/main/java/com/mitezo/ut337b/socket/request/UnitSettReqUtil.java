/*
 * Static helpers that read or write the device's four unit settings (particle, volume, area and
 * hot) and keep them in ModuleConfig's config bean. Both helpers send the units currently held in
 * the config bean, wrapped in a ComRunnable with wait time 500 and multi-frame mode. They queue it
 * only while SocketServiceHelper reports connected. When a reply succeeds and parses, the first
 * byte of each unit field is converted with genIntParam and written back into the config bean, so
 * the bean follows what the device reports. The caller's listener receives every callback, null
 * listeners being skipped.
 */
package com.mitezo.ut337b.socket.request;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.socket.com.Request;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import com.mitezo.ut337b.socket.parser.UnitSettParser_Get;
import com.mitezo.ut337b.socket.parser.UnitSettParser_Received;
import com.mitezo.ut337b.socket.parser.UnitSettParser_Set;

public class UnitSettReqUtil {

    /**
     * Even the read command carries the current config units, so the config bean must be loaded
     * before this is called.
     */
    public static void req_getData(Context context, final ServiceListener listener) {
        try {
            UnitSettParser_Get parser = new UnitSettParser_Get();
            // getConfigBean is called once per field. The values are read in the order particle,
            // volume, area, hot, which is the order setData takes them.
            parser.setData(ModuleConfig.getConfigBean(context).particleUnit,
                    ModuleConfig.getConfigBean(context).volumeUnit,
                    ModuleConfig.getConfigBean(context).areaUnit,
                    ModuleConfig.getConfigBean(context).hotUnit);
            byte[] bytes_sent = parser.genSentByte();

            ComRunnable runnable = new ComRunnable(bytes_sent, new ServiceListener() {
                @Override
                public void onCheckPing() {
                    if (listener != null) {
                        listener.onCheckPing();
                    }
                }

                @Override
                public void onReqError() {
                    if (listener != null) {
                        listener.onReqError();
                    }
                }

                @Override
                public void onFinish(String resultCode, boolean result, byte[] bytes) {
                    try {
                        // The log label says req_setDatetime although this handles the unit reply.
                        Log.d("", ">>>>>>>req_setDatetime:" + result + "-" + ByteUtil_String.bytesToHexString(bytes));
                        if (listener != null)
                            listener.onFinish(resultCode, result, bytes);
                        if (!result) return;
                        //取得并保存当前机械当前参数
                        UnitSettParser_Received parserReceived = new UnitSettParser_Received();
                        // If parsing fails, the config bean keeps its old values and the caller is
                        // not told separately.
                        boolean suc = parserReceived.parserData(bytes);
                        if (suc) {
                            // Only index 0 of each received field is used, so each unit is taken
                            // from a single byte.
                            int particleUnit = UnitSettParser_Received.genIntParam(parserReceived.bytes_particleUnit[0]);
                            int volumeUnit = UnitSettParser_Received.genIntParam(parserReceived.bytes_volumeUnit[0]);
                            int areaUnit = UnitSettParser_Received.genIntParam(parserReceived.bytes_areaUnit[0]);
                            int hotUnit = UnitSettParser_Received.genIntParam(parserReceived.bytes_hotUnit[0]);
                            // These writes go to whatever object getConfigBean returns for this
                            // context. Whether they are persisted depends on ModuleConfig.
                            ModuleConfig.getConfigBean(context).particleUnit = particleUnit;
                            ModuleConfig.getConfigBean(context).volumeUnit = volumeUnit;
                            ModuleConfig.getConfigBean(context).areaUnit = areaUnit;
                            ModuleConfig.getConfigBean(context).hotUnit = hotUnit;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Request request = new Request();
            request.mBaseRunnable = runnable;
            runnable.setWaitTime(500);
            runnable.setMultipleFrameMode(true);
            // While disconnected, no request is queued and the config bean is left unchanged.
            if (SocketServiceHelper.getInstance().isConnected())
                SocketServiceHelper.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the units currently in the config bean as a set command. The caller should assign the
     * new units to the bean before calling.
     */
    public static void req_saveData(Context context, final ServiceListener listener) {
        try {
            UnitSettParser_Set parser = new UnitSettParser_Set();
            parser.setData(ModuleConfig.getConfigBean(context).particleUnit,
                    ModuleConfig.getConfigBean(context).volumeUnit,
                    ModuleConfig.getConfigBean(context).areaUnit,
                    ModuleConfig.getConfigBean(context).hotUnit);
            byte[] bytes_sent = parser.genSentByte();

            ComRunnable runnable = new ComRunnable(bytes_sent, new ServiceListener() {
                @Override
                public void onCheckPing() {
                    if (listener != null) {
                        listener.onCheckPing();
                    }
                }

                @Override
                public void onReqError() {
                    if (listener != null) {
                        listener.onReqError();
                    }
                }

                @Override
                public void onFinish(String resultCode, boolean result, byte[] bytes) {
                    try {
                        Log.d("", ">>>>>>>req_setDatetime:" + result + "-" + ByteUtil_String.bytesToHexString(bytes));
                        if (listener != null)
                            listener.onFinish(resultCode, result, bytes);
                        // For a save, a failed reply leaves the bean holding the values that were
                        // just sent, even though the device may not have applied them.
                        if (!result) return;
                        //取得并保存当前机械当前参数
                        UnitSettParser_Received parserReceived = new UnitSettParser_Received();
                        // The set reply is parsed the same way as the read reply, so the bean ends
                        // up with the units the device echoes back.
                        boolean suc = parserReceived.parserData(bytes);
                        if (suc) {
                            int particleUnit = UnitSettParser_Received.genIntParam(parserReceived.bytes_particleUnit[0]);
                            int volumeUnit = UnitSettParser_Received.genIntParam(parserReceived.bytes_volumeUnit[0]);
                            int areaUnit = UnitSettParser_Received.genIntParam(parserReceived.bytes_areaUnit[0]);
                            int hotUnit = UnitSettParser_Received.genIntParam(parserReceived.bytes_hotUnit[0]);
                            // After a successful save, the bean is overwritten with the device's
                            // reported values, which replaces the values the caller set before
                            // sending.
                            ModuleConfig.getConfigBean(context).particleUnit = particleUnit;
                            ModuleConfig.getConfigBean(context).volumeUnit = volumeUnit;
                            ModuleConfig.getConfigBean(context).areaUnit = areaUnit;
                            ModuleConfig.getConfigBean(context).hotUnit = hotUnit;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Request request = new Request();
            request.mBaseRunnable = runnable;
            runnable.setWaitTime(500);
            runnable.setMultipleFrameMode(true);
            // As with the read, nothing is sent when the socket is not connected.
            if (SocketServiceHelper.getInstance().isConnected())
                SocketServiceHelper.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
