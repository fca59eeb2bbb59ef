/*
 * Collects incoming byte chunks in a buffer and cuts complete frames out of it, without
 * interpreting their content. The caller feeds data with Received and asks checkOneFrameOK whether
 * a whole frame is present. Only then does it take the frame with getOneFrame, which keeps any
 * extra bytes for the next frame. checkOneFrameOK inspects head and length once per frame, storing
 * the result in hasCheckBase and the expected size in length_Total. reSet clears both, along with
 * the buffer and the parsed head, length and command bytes. A buffer that starts with a wrong head
 * or length is discarded whole.
 */
package com.mitezo.tu381pv.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

import java.io.ByteArrayOutputStream;

/**
 * 从流中拿到第一个完整的数据包返回
 * (多出的数据留在缓存中)
 * (不处理逻辑)
 */
public class ReceiveHelper extends BaseReceiveParser {
    /**
     * 头
     */
    int Head_1 = 0xAA;
    int Head_2 = 0xBB;
    /**
     * 最短包
     */
    int BaseLen = BaseParser.getBaseLength_Pkg() - 2;
    /**
     * 已接收
     */
    int length_Received = 0;
    /**
     * 目标包长
     */
    int length_Total = 0;

    /**
     * 缓存
     */
    ByteArrayOutputStream buffer_array = new ByteArrayOutputStream();

    /**
     * 存入缓存
     *
     * @param data
     * @return
     */
    public boolean Received(byte[] data) {
        boolean result = false;
        try {
            {
                // Appends the whole chunk; length_Received then holds the buffer size that
                // checkTotalSize compares against.
                buffer_array.write(data, 0, data.length);
                length_Received = buffer_array.size();
            }
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * checkOneFrameOK通过后可以调用
     * 获取缓冲数据后清除缓冲数据
     */
    public byte[] getOneFrame() {
        byte[] result = null;
        try {
            {
                byte[] data = buffer_array.toByteArray();
                // If length_Total is still 0 because no frame has been confirmed, a non-empty
                // buffer takes the first branch with an empty dataOne. An empty array is returned
                // and every byte stays buffered.
                int OneLen = length_Total;
                //(缓存可能比目标包长)
                if (data.length > OneLen) {
                    byte[] dataNew = new byte[data.length - OneLen];
                    byte[] dataOne = new byte[OneLen];
                    System.arraycopy(data, 0, dataOne, 0, dataOne.length);
                    System.arraycopy(data, data.length - dataNew.length, dataNew, 0, dataNew.length);
                    Log.w("setDatas", ">>>>>>>>>getResult " + length_Total + "<" + data.length + "_EndByte:" + ByteUtil.bytesToHexString(dataNew));
                    //清除缓存
                    {
                        {
                            // reSet also clears length_Total, hasCheckBase and the parsed head,
                            // length and command bytes, so the leftover bytes written back next
                            // are checked from scratch as a new frame.
                            reSet();
                        }
                        //把超出的数据返回到缓存中
                        buffer_array.write(dataNew);
                        length_Received = buffer_array.size();
                    }
                    result = dataOne;
                } else {
                    //清除缓存
                    {
                        {
                            reSet();
                        }
                    }
                    // After a passing checkOneFrameOK the buffer size equals length_Total here, so
                    // the whole buffer is the frame.
                    result = data;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 是否能完整的包装成一个数据包
     *
     * @return 包已完整
     */
    public boolean checkOneFrameOK() {
        boolean result = false;
        try {

            {
                if (!hasCheckBase) {//未检测
                    // With fewer than BaseLen bytes, hasCheckBase stays false and false is
                    // returned without touching the buffer, so the helper waits for more data.
                    if (buffer_array.size() >= BaseLen) {//够最小长度再检测
                        // Head and length are inspected only once per frame; once passed, later
                        // calls only wait for the buffer to reach length_Total.
                        if (checkBase()) {//检测通过
                            hasCheckBase = true;
                        } else {
                            //脏数据清理
                            CleanDirtyData();
                            result = false;
                            return result;
                        }
                    }
                }
                //检测通过
                if (hasCheckBase) {
                    if (checkTotalSize()) {//检测长度是否够再返回
                        result = true;
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //是否检测过一次报头包
    boolean hasCheckBase = false;

    /**
     * 缓存中第一个头对应的数据包长度 是否已完整
     *
     * @return
     */
    private boolean checkTotalSize() {
        boolean result = false;
        {
            // length_Total != 0 keeps this false until checkBase has set a frame size, e.g. with a
            // total of 14, 10 received bytes stay false and 14 or more pass.
            if ((length_Total <= length_Received) && length_Total != 0) {
                result = true;
            }
            if (!result) {
                Log.e("xx", ">>>>>>>>>>!checkTotalSize:" + length_Total + "?=" + length_Received);
            }
        }
        return result;
    }

    /**
     * 逐个读取协议--检测(设置长度)
     * -----检测头(单个/复数)对了，取一次包长
     *
     * @return
     */
    private boolean checkBase() {
        boolean result = false;
        try {
            {
                // Head, length and command are read from the buffer start, so a frame must begin
                // at the first buffered byte; nothing is skipped to find a later AA BB.
                byte[] data = buffer_array.toByteArray();
                parserHead(data);
                parserPkgLength(data);
                parserCmd(data);
                if (checkHeader()) {
                    int length = getPkgLength();
                    if (checkPkgLength(length)) {
                        result = true;
                        // The total frame size is the length field value plus 4, e.g. a length
                        // byte of 10 means the frame is complete at 14 buffered bytes.
                        int length_total = length + 4;
                        length_Total = length_total;
                    } else {
                        Log.e("xx", ">>>>>>>>>>!checkLength:" + ByteUtil.bytesToHexString(data) + "_" + length);
                        result = false;
                        return result;
                    }
                } else {
                    Log.e("xx", ">>>>>>>>>>!checkHeader:" + ByteUtil.bytesToHexString(data));
                    result = false;
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 清空流中数据
     */
    private void reSet() {
        {
            buffer_array.reset();
            length_Total = 0;

            // Zeroing the parsed command means getCmd returns 0 once a frame has been taken, so
            // read the command before getOneFrame.
            cleanBytes(bytes_Header);
            cleanBytes(bytes_Length);
            cleanBytes(bytes_Cmd);
            //复位
            hasCheckBase = false;
        }
    }

    /**
     * 清空脏数据
     */
    private void CleanDirtyData() {
        {
            reSet();
        }
    }

    /**
     * 检测AA BB
     *
     * @return
     */
    private boolean checkHeader() {
        boolean result = false;
        try {
            {
                if (Head_1 == (bytes_Header[0] & 0xff)) {
                    if (Head_2 == (bytes_Header[1] & 0xff)) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void cleanBytes(byte[] data) {
        try {
            for (int i = 0; i < data.length; i++) {
                data[i] = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unsigned command byte 0..255 of the frame being checked; it holds that frame's value after
     * checkOneFrameOK has passed the head check and until reSet runs.
     */
    public int getCmd() {
        return (0xff & (bytes_Cmd[0]));
    }

    private boolean checkPkgLength(int length) {
        boolean result = false;
        // Accepts lengths 1 to 999; 0, or 1000 and above, is treated as dirty data and clears the
        // buffer.
        if (length > 0) {
            if (length < 1000) {
                result = true;
            }
        }
        return result;
    }

    /**
     * This helper only frames data; the size and parse hooks required by the base class are stubs
     * returning 0 and false.
     */
    protected int getDesireLength() {
        return 0;
    }

    public boolean parserData(byte[] data) {
        return false;
    }

}
