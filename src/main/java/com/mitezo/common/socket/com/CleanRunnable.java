/*
 * Drains the socket without sending anything. sendMsg succeeds at once, and recMsg reads and
 * discards chunks until end of stream or an exception.
 */
package com.mitezo.common.socket.com;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_String;

public class CleanRunnable extends BaseRunnable {

    @Override
    protected boolean recMsg() {
        try {
            int totalLength = 4096;
            byte[] buffer = new byte[totalLength];
            int count = 0;
            // The loop stops only at end of stream. With the 3000 ms read timeout ClientSocket
            // sets after connecting, an idle socket throws instead, so recMsg returns false.
            while ((count = mInputStream.read(buffer)) != -1) {
                Thread.sleep(10);
                Log.d("xx", ">>>>>>>>>CleanRunnable:" + count + "_" + ByteUtil_String.bytesToHexString(buffer));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected boolean sendMsg() {
        return true;
    }
}
