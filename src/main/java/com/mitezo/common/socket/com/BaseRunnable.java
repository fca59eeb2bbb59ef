/*
 * Runs one custom request exchange over streams that ClientSocket hands in. ClientSocket calls
 * setStream, then run, on its own loop thread. run sends through the subclass's sendMsg, sleeps
 * waitTime ms, and reads through recMsg. It then marks the object dead and reports cmd, success
 * and the bytes in mByteArray_Received to mServiceListener. Subclasses can use sendMsg_Com to
 * write getSendData() to the output stream.
 */
package com.mitezo.common.socket.com;

import android.text.TextUtils;
import android.util.Log;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.util.ByteUtil_String;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public abstract class BaseRunnable implements Runnable {
    public byte[] sendData;
    protected OutputStream mOutputStream;
    protected InputStream mInputStream;
    protected int total_received = 0;
    protected ByteArrayOutputStream mByteArray_Received = new ByteArrayOutputStream();
    protected ServiceListener mServiceListener;
    protected String cmd = "";
    protected boolean isLiving = true;
    protected boolean success;
    /**
     * Milliseconds slept between a successful send and the read.
     */
    protected long waitTime = 30;
    String TAG = "BaseRunnable";

    public void setStream(OutputStream mOutputStream, InputStream mInputStream) {
        this.mOutputStream = mOutputStream;
        this.mInputStream = mInputStream;
    }

    public void setWaitTime(long wait) {
        this.waitTime = wait;
    }

    /**
     * If sendMsg returns false or anything throws, success keeps its prior value (false on a fresh
     * object). The listener is still called, because the call sits after the finally block.
     */
    public void run() {
        try {
            if (sendMsg()) {
                Thread.sleep(waitTime);
                success = recMsg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            onDestroy();
        }
        if (mServiceListener != null) {
            mServiceListener.onFinish(cmd, success, mByteArray_Received.toByteArray());
        }
    }

    /**
     * Raw sendData wins over cmd. For example, sendData of length 0 with cmd "AT" yields the UTF-8
     * bytes of "AT". When both are empty, it returns an empty array.
     */
    public byte[] getSendData() {
        try {
            if (sendData != null && sendData.length > 0) {
                return sendData;
            } else if (!TextUtils.isEmpty(cmd)) {
                return cmd.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    public void onDestroy() {
        isLiving = false;
    }

    abstract protected boolean sendMsg();

    abstract protected boolean recMsg();

    /**
     * On a write failure it notifies onReqError and returns false. When getSendData is empty, zero
     * bytes are written and the result is still true.
     */
    protected boolean sendMsg_Com() {
        try {
            byte[] data = getSendData();
            mOutputStream.write(data);
            mOutputStream.flush();
            Log.d(TAG, ">>>>>>>>>sendMsg_Com >>>>>>>:" + cmd + "_" + ByteUtil_String.bytesToHexString(data));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (mServiceListener != null)
                mServiceListener.onReqError();
            return false;
        }
    }
}
