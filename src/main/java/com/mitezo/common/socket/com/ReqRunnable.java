/*
 * Default exchange for a Request without a BaseRunnable. It writes reqCmd as UTF-8, waits waitTime
 * ms, then reads chunks until one ends with a line break. Afterwards it always invokes the request
 * callback with success, the param and every byte received. ClientSocket reads the public success
 * field after run returns.
 */
package com.mitezo.common.socket.com;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class ReqRunnable implements Runnable {
    private String cmd = "";
    private OutputStream mOutputStream;
    private InputStream mInputStream;
    private boolean isLiving = true;
    private int count_received = 0;
    /**
     * Kept only when the param's waitTime is 0 or less. RequestParam itself defaults to 300.
     */
    private long waitTime = 30;
    public boolean success;
    private ByteArrayOutputStream output_received = new ByteArrayOutputStream();
    private int frameLength;
    private Request requestV2;

    public ReqRunnable(OutputStream outputStream, InputStream inputStream,
                       Request request) {
        this.mOutputStream = outputStream;
        mInputStream = inputStream;
        this.requestV2 = request;
        cmd = requestV2.mReqParam.reqCmd;
        if (requestV2.mReqParam.waitTime > 0) {
            waitTime = requestV2.mReqParam.waitTime;
        }
    }

    private String TAG = "ReqRunnable";

    /**
     * The callback runs after the finally block. Its exceptions are caught, so a throwing callback
     * cannot break the ClientSocket loop.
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
        try {
            if (requestV2.mReqCallback != null) {
                requestV2.mReqCallback.onResult(success, requestV2.mReqParam, output_received.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the character codes with commas, for example "ab" gives "97,98". An empty string gives
     * "". It is used here only for logging.
     */
    public static String stringToAscii(String value) {
        StringBuffer sbu = new StringBuffer();
        char[] chars = value.toCharArray(); //将字符串转为字符数组
        for (int i = 0; i < chars.length; i++) {
            if (i != chars.length - 1) {
                sbu.append((int) chars[i]).append(",");
            } else {
                sbu.append((int) chars[i]);
            }
        }
        return sbu.toString();
    }

    private boolean sendMsg() {
        try {
            Log.d("connectSocket", ">>>>connectSocket asci>>>" + stringToAscii(cmd));
            byte[] data = cmd.getBytes("UTF-8");
            mOutputStream.write(data);
            mOutputStream.flush();
            Log.d("connectSocket", ">>>>connectSocket write OK!>>>" + cmd);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * One read plus up to times retries, stopping at the first success. For example, times 2
     * allows at most 3 recMsg calls. All reads append to the same output_received.
     */
    private void recMsgTimes(int times) {
        success = recMsg();
        if (!success) {
            if (times > 0) {
                for (int i = 0; i < times; i++) {
                    if (!success) {
                        success = recMsg();
                        if (success) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first chunk that passes checkEndBuffer_Comment. It returns false at end
     * of stream or on an exception such as the 3 s socket read timeout. Bytes read before a
     * failure stay in output_received and still reach the callback.
     */
    private boolean recMsg() {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int totalLength = 16384;
            byte[] buffer = new byte[totalLength];
            int count = 0;
            while ((count = mInputStream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, count);
                output_received.write(buffer, 0, count);
                count_received += count;
                String hexStr = ByteUtil.bytesToHexString(byteArrayOutputStream.toByteArray());
                String str = ByteUtil.byteArrayToString(byteArrayOutputStream.toByteArray());
                Log.d(TAG, ">>>>>>>>>ReceiveService ReqRunnable_V2>>>>>>>>" + count + "&&" + count_received + "&" + hexStr + "---" + str);
                byteArrayOutputStream.reset();
                //网络协议
                if (checkEndBuffer_Comment(buffer, count, totalLength)) {
                    Log.d(TAG, ">>>>>>>>>ReqRunnable_V2 ReceiveService totalLength-OK! break at>>>>>>>>" + count + "&&" + count_received + "&" + ByteUtil.bytesToHexString(output_received.toByteArray()));
                    return true;
                }
            }
            String result = ByteUtil.byteArrayToString(output_received.toByteArray());
            Log.d(TAG, ">>>>>>>>>ReceiveService ReqRunnable_V2 >>>>>>>>" + count + "&&" + count_received + "&" + result);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when the chunk text ends with "\r\n", or ends with "\n" and count is below totalLength.
     * A full 16384-byte chunk ending in a bare "\n" therefore keeps reading, while a 10-byte chunk
     * ending in "\n" finishes. Only the current chunk is checked, not the whole reply.
     */
    private boolean checkEndBuffer_Comment(byte[] buffer, int count, int totalLength) {
        try {
            String str = ByteUtil.byteArrayToString(Arrays.copyOf(buffer, count));
            Log.d(TAG, ">>>>>>>>> ReqRunnable_V2 checkEndBuffer >>>>>>>>" + count + "?=" + totalLength + "-" + str);
            if (!(count < totalLength && str.endsWith("\n")) && !str.endsWith("\r\n")) {//接受消息结束
                return false;
            } else {
                Log.d(TAG, ">>>>>>>>> ReqRunnable_V2 checkEndBuffer true>>>>>>>>");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void onDestroy() {
        Log.d("connectSocket", ">>>>ReqRunnable_V2 onDestroy!>>>");
        isLiving = false;
    }
}
