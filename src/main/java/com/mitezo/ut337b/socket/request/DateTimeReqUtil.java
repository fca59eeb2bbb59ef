/*
 * Reads and sets the device's current date and time through ComRunnable requests in multi-frame
 * mode. req_getDate sends a get command with zeroed fields and passes the raw reply to the
 * listener without decoding it. req_saveDate sends the given fields with callbacks that only log.
 * Nothing is queued unless SocketServiceHelper reports a connection, and exceptions are only
 * printed.
 */
package com.mitezo.ut337b.socket.request;

import android.util.Log;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.socket.com.Request;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import com.mitezo.ut337b.socket.parser.DeviceTimeParser_Get;
import com.mitezo.ut337b.socket.parser.DeviceTimeParser_Set;

public class DateTimeReqUtil {

    /**
     * 固件时间
     */
    public static void req_getDate( ServiceListener listener) {

        try {
            DeviceTimeParser_Get deviceTimeParser_get = new DeviceTimeParser_Get();

            deviceTimeParser_get.setTime(0, 0, 0, 0, 0, 0, 0);

            byte[] sentData = deviceTimeParser_get.genSentByte();

            ComRunnable runnable = new ComRunnable(sentData, new ServiceListener() {
                @Override
                public void onFinish(String req, boolean result, byte[] data) {
                    Log.d("", ">>>>>>>req_setDatetime:" + result + "-" + ByteUtil_String.bytesToHexString(data));

                    // Only onFinish reaches the caller; the ping and error callbacks below are
                    // empty, so the listener hears nothing from those paths.
                    if(listener!=null){
                        listener.onFinish(req,result,data);
                    }
                }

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

            // When disconnected, listener receives no callback at all.
            if (SocketServiceHelper.getInstance().isConnected()) {
                SocketServiceHelper.getInstance().doRequest(what);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存当前日期时间
     */
    public static void req_saveDate(int year, int month, int day, int hour, int minute, int second, int week) {


        try {
            DeviceTimeParser_Set deviceTimeParser_set = new DeviceTimeParser_Set();

            // Values go to DeviceTimeParser_Set as given, with no range check here.
            deviceTimeParser_set.setTime(year, month, day, hour, minute, second, week);

            byte[] sentData = deviceTimeParser_set.genSentByte();

            ComRunnable runnable = new ComRunnable(sentData, new ServiceListener() {
                @Override
                public void onFinish(String req, boolean result, byte[] data) {

                    // The save reply is only logged; there is no listener to report the outcome to
                    // the caller.
                    Log.d("", ">>>>>>>req_setDatetime:" + result + "-" + ByteUtil_String.bytesToHexString(data));

                }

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
