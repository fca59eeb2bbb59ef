/*
 * Static helpers that each send one storage-related command to the device: read the storage
 * settings, save the auto-save setting, clean stored data, or reset to factory settings. Every
 * helper builds its bytes with a matching _Set or _Get parser and wraps them in a ComRunnable with
 * wait time 500 and multi-frame mode. It then queues the runnable through SocketServiceHelper only
 * if the socket reports connected. The inner listener forwards onCheckPing, onReqError and
 * onFinish to the caller's listener when it is not null. On a successful reply it also runs the
 * matching _Received parser, whose result is not kept here.
 */
package com.mitezo.ut337b.socket.request;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.socket.com.Request;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import com.mitezo.ut337b.socket.parser.ResetParser_Received;
import com.mitezo.ut337b.socket.parser.ResetParser_Set;
import com.mitezo.ut337b.socket.parser.StoreCleanParser_Received;
import com.mitezo.ut337b.socket.parser.StoreCleanParser_Set;
import com.mitezo.ut337b.socket.parser.StoreSettParser_Get;
import com.mitezo.ut337b.socket.parser.StoreSettParser_Received;
import com.mitezo.ut337b.socket.parser.StoreSettParser_Set;

public class StoreInfoReqUtil {

    /**
     * Sends a read request for the storage settings, built with all three parameters set to 0. The
     * caller gets the raw reply bytes through onFinish.
     */
    public static void req_getData(Context context, final ServiceListener listener) {
        try {
            StoreSettParser_Get parser = new StoreSettParser_Get();
            // All three fields are zero because this is a read command; the values the device
            // returns come back in the reply.
            parser.setData(0, 0, 0);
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
                        Log.d("", ">>>>>>>req_getData:" + result + "-" + ByteUtil_String.bytesToHexString(bytes));
                        // The caller is notified before the reply is parsed, so anything the
                        // parser might derive is not available in that callback.
                        if (listener != null)
                            listener.onFinish(resultCode, result, bytes);
                        // A failed request stops here, after the caller has already received
                        // onFinish with result false.
                        if (!result) return;
                        //解析返回的数据
                        StoreSettParser_Received parserReceived = new StoreSettParser_Received();
                        parserReceived.parserData(bytes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Request request = new Request();
            // The runnable is attached to the Request, which SocketServiceHelper executes.
            request.mBaseRunnable = runnable;
            // The wait time and multi-frame mode are set after the Request is built but before
            // doRequest, so they are in place before the runnable can run.
            runnable.setWaitTime(500);
            runnable.setMultipleFrameMode(true);
            // When not connected, doRequest is not called, so the runnable never runs and none of
            // the caller's callbacks fire from here.
            if (SocketServiceHelper.getInstance().isConnected())
                SocketServiceHelper.getInstance().doRequest(request);
        } catch (Exception e) {
            // Errors while building or queueing the request are only printed, and the caller is
            // not told.
            e.printStackTrace();
        }
    }

    /**
     * Writes the auto-save value to the device's storage settings; the other two fields of the
     * command are sent as 0.
     */
    public static void req_saveData(Context context, int autoSave, final ServiceListener listener) {
        try {
            StoreSettParser_Set parser = new StoreSettParser_Set();
            parser.setData(autoSave, 0, 0);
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
                        // The log label repeats req_getData although this is the save command.
                        Log.d("", ">>>>>>>req_getData:" + result + "-" + ByteUtil_String.bytesToHexString(bytes));
                        if (listener != null)
                            listener.onFinish(resultCode, result, bytes);
                        if (!result) return;
                        //解析返回的数据
                        StoreSettParser_Received parserReceived = new StoreSettParser_Received();
                        // The reply is parsed with the same received parser as the read command,
                        // and the parsed values are discarded.
                        parserReceived.parserData(bytes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Request request = new Request();
            request.mBaseRunnable = runnable;
            runnable.setWaitTime(500);
            runnable.setMultipleFrameMode(true);
            // As in req_getData, nothing is sent and no callback fires while disconnected.
            if (SocketServiceHelper.getInstance().isConnected())
                SocketServiceHelper.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the clean-storage command. The autoSave argument is the only value passed to
     * StoreCleanParser_Set.setData.
     */
    public static void req_cleanData(Context context, int autoSave, final ServiceListener listener) {
        try {
            StoreCleanParser_Set parser = new StoreCleanParser_Set();
            parser.setData(autoSave);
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
                        Log.d("", ">>>>>>>req_getData:" + result + "-" + ByteUtil_String.bytesToHexString(bytes));
                        if (listener != null)
                            listener.onFinish(resultCode, result, bytes);
                        // Only successful replies reach the clean parser below; the caller has
                        // already been notified either way.
                        if (!result) return;
                        //解析返回的数据
                        StoreCleanParser_Received parserReceived = new StoreCleanParser_Received();
                        // The parse result is neither checked nor stored.
                        parserReceived.parserData(bytes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Request request = new Request();
            request.mBaseRunnable = runnable;
            runnable.setWaitTime(500);
            runnable.setMultipleFrameMode(true);
            if (SocketServiceHelper.getInstance().isConnected())
                SocketServiceHelper.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the factory-reset command, carrying the autoSave argument as its single parameter.
     */
    public static void req_ResetFactory(Context context, int autoSave, final ServiceListener listener) {
        try {
            ResetParser_Set parser = new ResetParser_Set();
            parser.setData(autoSave);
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
                        Log.d("", ">>>>>>>req_getData:" + result + "-" + ByteUtil_String.bytesToHexString(bytes));
                        if (listener != null)
                            listener.onFinish(resultCode, result, bytes);
                        // Failed resets return after notifying the caller, with no further
                        // handling here.
                        if (!result) return;
                        //解析返回的数据
                        ResetParser_Received parserReceived = new ResetParser_Received();
                        // ResetParser_Received parses the reply, but its outcome is not used.
                        parserReceived.parserData(bytes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Request request = new Request();
            request.mBaseRunnable = runnable;
            runnable.setWaitTime(500);
            runnable.setMultipleFrameMode(true);
            // The reset is issued only while connected; otherwise the call does nothing beyond
            // building the bytes.
            if (SocketServiceHelper.getInstance().isConnected())
                SocketServiceHelper.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
