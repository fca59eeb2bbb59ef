/*
 * Moves device information between the cached config bean and the device: hardware and software
 * versions, total and free storage, and serial code. Both methods encode the currently cached
 * values with a parser and send them through a multi-frame ComRunnable. That runnable forwards all
 * three callbacks to a non-null listener. After a successful read, the reply is decoded and its
 * five values replace the cached ones. Requests are queued only while SocketServiceHelper is
 * connected, and exceptions are printed rather than reported to the listener.
 */
package com.mitezo.ut337b.socket.request;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.socket.com.Request;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import com.mitezo.ut337b.socket.parser.DeviceInfoParser_Get;
import com.mitezo.ut337b.socket.parser.DeviceInfoParser_Received;
import com.mitezo.ut337b.socket.parser.DeviceInfoParser_Set;

public class DevInfoReqUtil {

    /**
     * 读取设备信息
     *
     * @param config
     */
    public static void req_getData(Context config, ServiceListener listener) {
        try {
            DeviceInfoParser_Get deviceInfoParser_get = new DeviceInfoParser_Get();

            // The get command is built from the five fields currently cached in the config bean.
            deviceInfoParser_get.setData(ModuleConfig.getConfigBean(config).hardVer,ModuleConfig.getConfigBean(config).softVer,
                    ModuleConfig.getConfigBean(config).totalStore,ModuleConfig.getConfigBean(config).freeStore,
                    ModuleConfig.getConfigBean(config).snCode);

            byte[] sentData = deviceInfoParser_get.genSentByte();

            ComRunnable runnable = new ComRunnable(sentData, new ServiceListener() {
                @Override
                public void onFinish(String req, boolean result, byte[] data) {
                    try{
                        Log.d("", ">>>>>>>req_getData:" + result + "-" + ByteUtil_String.bytesToHexString(data));

                        // The caller's onFinish runs before the cache update below, so reading the
                        // config bean there still gives the old values.
                        if(listener!=null){
                            listener.onFinish(req,result,data);
                        }

                        // A reply with result false is not parsed, and the cache stays as it was.
                        if(!result) return;

                        DeviceInfoParser_Received infoParser_received = new DeviceInfoParser_Received();

                        boolean successParser = infoParser_received.parserData(data);

                        // A failed parse is only logged and leaves the cached device info
                        // unchanged.
                        if (!successParser) {
                            Log.e("",">>>>>>>req_getData successParser:"+successParser);
                            return;
                        }

                        // The assignments run in this order; if a later gen call throws, the catch
                        // below leaves the earlier fields already replaced.
                        ModuleConfig.getConfigBean(config).hardVer = infoParser_received.genHardVer();
                        ModuleConfig.getConfigBean(config).softVer = infoParser_received.genSoftVer();
                        ModuleConfig.getConfigBean(config).totalStore = infoParser_received.genTotalStore();
                        ModuleConfig.getConfigBean(config).freeStore = infoParser_received.genFreeStore();
                        ModuleConfig.getConfigBean(config).snCode = infoParser_received.genSN();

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
            runnable.setWaitTime(500);
            runnable.setMultipleFrameMode(true);

            // When disconnected, nothing is sent and listener receives no callback.
            if (SocketServiceHelper.getInstance().isConnected()) {
                SocketServiceHelper.getInstance().doRequest(what);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存当前设备信息
     *
     * @param config
     */
    public static void req_saveData(Context config, ServiceListener listener) {
        try {
            DeviceInfoParser_Set deviceInfoParser_set = new DeviceInfoParser_Set();

            // The values to save are read from the config bean, so they must be stored there
            // before this call.
            deviceInfoParser_set.setData(ModuleConfig.getConfigBean(config).hardVer,ModuleConfig.getConfigBean(config).softVer,
                    ModuleConfig.getConfigBean(config).totalStore,ModuleConfig.getConfigBean(config).freeStore,
                    ModuleConfig.getConfigBean(config).snCode);

            byte[] sentData = deviceInfoParser_set.genSentByte();

            ComRunnable runnable = new ComRunnable(sentData, new ServiceListener() {
                @Override
                public void onFinish(String req, boolean result, byte[] data) {
                    try{
                        Log.d("", ">>>>>>>req_getData:" + result + "-" + ByteUtil_String.bytesToHexString(data));

                        if(listener!=null){
                            listener.onFinish(req,result,data);
                        }

                        if(!result) return;

                        // This decode runs after the caller's onFinish and does not write to the
                        // config bean.
                        new DeviceInfoParser_Received().parserData(data);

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
            // Uses the same 500 wait and multi-frame receive as the read.
            runnable.setWaitTime(500);
            runnable.setMultipleFrameMode(true);

            if (SocketServiceHelper.getInstance().isConnected()) {
                SocketServiceHelper.getInstance().doRequest(what);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
