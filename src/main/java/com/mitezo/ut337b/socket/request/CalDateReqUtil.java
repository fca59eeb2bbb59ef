/*
 * Reads and writes the device's calibration date and time over the socket. req_getData sends a get
 * command with zeroed fields and passes the reply to the caller. It then decodes that reply with
 * CalTimeParser_Received and stores the timestamp as calDataTime in the module config.
 * req_saveDate encodes the given fields and sends them with callbacks that only log. Both queue
 * only while SocketServiceHelper is connected; otherwise nothing is sent, no callback runs, and
 * exceptions are only printed.
 */
package com.mitezo.ut337b.socket.request;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.socket.com.Request;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import com.mitezo.ut337b.socket.parser.CalTimeParser_Get;
import com.mitezo.ut337b.socket.parser.CalTimeParser_Received;
import com.mitezo.ut337b.socket.parser.CalTimeParser_Set;

/**
 * 设备的校准日期时间
 */
public class CalDateReqUtil {

    /**
     * 获取校准时间
     */
    public static void req_getData(Context config, ServiceListener listener) {

        try {
            CalTimeParser_Get calTimeParser_Get = new CalTimeParser_Get();

            // The get command still carries time fields, all zero here.
            calTimeParser_Get.setTime(0, 0, 0, 0, 0, 0, 0);

            byte[] sentData = calTimeParser_Get.genSentByte();

            ComRunnable runnable = new ComRunnable(sentData, new ServiceListener() {
                @Override
                public void onFinish(String req, boolean result, byte[] data) {
                    try {
                        Log.d("", ">>>>>>>req_setDatetime:" + result + "-" + ByteUtil_String.bytesToHexString(data));

                        // The caller's onFinish runs before the config update below, so it still
                        // sees the previous calDataTime.
                        if(listener!=null){
                            listener.onFinish(req,result,data);
                        }

                        // A failed exchange stops here and leaves the stored calibration time
                        // untouched; a reply the parser rejects does the same.
                        if (!result) return;

                        CalTimeParser_Received timeParser_received = new CalTimeParser_Received();

                        if (timeParser_received.parserData(data)) {
                            long timeStamp = timeParser_received.genTime();

                            Log.d("", ">>>>>>>>>>CalTimeParser_Received:" + TimeUtil.long2String(timeStamp, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss));

                            ModuleConfig.getConfigBean(config).calDataTime = timeStamp;
                        }

                    } catch (Exception e) {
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

            // When not connected, there is no request and no callback to listener, unlike
            // AlarmSetReq_Util, which reports onReqError.
            if (SocketServiceHelper.getInstance().isConnected()) {
                SocketServiceHelper.getInstance().doRequest(what);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存校准日期时间到设备
     */
    public static void req_saveDate(int year, int month, int day, int hour, int minute, int second, int week) {


        try {
            CalTimeParser_Set calTimeParser_set = new CalTimeParser_Set();

            // Fields such as month or week are not range-checked here; they go to the parser as
            // given.
            calTimeParser_set.setTime(year, month, day, hour, minute, second, week);

            byte[] sentData = calTimeParser_set.genSentByte();

            ComRunnable runnable = new ComRunnable(sentData, new ServiceListener() {
                @Override
                public void onFinish(String req, boolean result, byte[] data) {

                    Log.d("", ">>>>>>>req_setDatetime:" + result + "-" + ByteUtil_String.bytesToHexString(data));

                }

                // Ping and error callbacks do nothing, so the caller gets no signal that a save
                // failed.
                @Override
                public void onCheckPing() {

                }

                @Override
                public void onReqError() {

                }
            });

            Request what = new Request();
            what.mBaseRunnable = runnable;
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
