/*
 * Parses an advertisement record with no header or length bytes: a 9-byte UUID, one battery-status
 * byte, one flag byte and an optional 3-byte UUID extension, all after dirtySize skipped leading
 * bytes. parserData checks the size and copies the fields through the shared cursor.
 * getBroadcastData then builds a BroadcastInfo from them, with the serial code as hex text or,
 * when the extension was read, as UTF-8 text with 0xFF bytes removed.
 */
package com.mitezo.ut336p.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336p.bean.BroadcastInfo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class BroadcastDataParser extends BaseReceiveParser {
    /**
     * Hex text of the two header bytes PkgHead_0 and PkgHead_1.
     */
    public static String HeadStr = "aa55";

    // 解析前跳过的前导字节数
    int dirtySize = 0;


    /**
     * These arrays are zero-length, so parserPart consumes nothing for them and checkHeader
     * accepts without comparing.
     */
    protected byte[] bytes_header = new byte[0];
    protected byte[] bytes_length = new byte[0];

    byte[] bytes_UUID = new byte[9];
    byte[] bytes_BATT_Status = new byte[1];
    byte[] bytes_HPLP_flg = new byte[1];
    byte[] bytes_UUID_B = new byte[3];

    /**
     * Set once the extension has been read; getSnCode uses it to choose which text form to return.
     */
    boolean hasMoreData = false;

    @Override
    public boolean parserData(byte[] data) {
        try {

            // With dirtySize 0 the desired length is 0+0+9+1+1+3 = 14, so s is 11 and l is 14;
            // input of 11 to 13 bytes parses without the extension, and 14 or more bytes reads it.
            int s = dirtySize + getDesireLength() - bytes_UUID_B.length;
            int l = dirtySize + getDesireLength();
            if (data.length < s) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 1:");
                return false;
            }


            // Skips the leading bytes; the cursor must be reset here because it keeps its position
            // from the previous call.
            index_begin = dirtySize;
            if (!parserPart(data, bytes_header)) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 2:");
                return false;
            }
            if (!parserPart(data, bytes_length)) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 3:");
                return false;

            }
            if (!parserPart(data, bytes_UUID)) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 4:");
                return false;

            }
            if (!parserPart(data, bytes_BATT_Status)) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 5:");
                return false;

            }
            if (!parserPart(data, bytes_HPLP_flg)) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 6:");
                return false;

            }

            if (data.length >= l) {
                hasMoreData = true;
                if (!parserPart(data, bytes_UUID_B)) {
                    Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false B:");
                    return false;
                }
            }


            if (!checkHeader()) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 12:");
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        return bytes_header.length
                + bytes_length.length
                + bytes_UUID.length
                + bytes_BATT_Status.length
                + bytes_HPLP_flg.length
                + bytes_UUID_B.length;
    }


    private boolean checkHeader() {
        if (bytes_header.length == 0) {
            return true;
        }
        // Masked to unsigned so the comparison with 0xaa and 0x55 works on negative Java bytes.
        int i0 = bytes_header[0] & 0xff;
        int i1 = bytes_header[1] & 0xff;
        if (i0 == ((PkgHead_0 & 0xff)) && i1 == ((PkgHead_1 & 0xff))) {
            return true;
        }

        Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false checkHeader:" + ByteUtil_String.bytesToHexString(bytes_header) + (bytes_header[0] & 0xff));
        return false;
    }

    public BroadcastInfo getBroadcastData() {
        BroadcastInfo info = new BroadcastInfo();
        info.HPLP_flg = bytes_HPLP_flg[0] & 0xff;
        info.BATT_Status = bytes_BATT_Status[0] & 0xff;
        info.snCode = getSnCode();
        return info;
    }

    private String getSnCode() {
        String s = "";
        try {
            // Hex text is the default result, and it is also what is returned if the UTF-8 branch
            // throws.
            s = ByteUtil_String.bytesToHexString(bytes_UUID);
            if (hasMoreData) {
                byte[] bb = ByteUtil.byteMergerAll(bytes_UUID, bytes_UUID_B);
                // All 12 bytes are joined and every 0xFF byte is dropped wherever it sits, so 0x41
                // 0x42 0xFF 0xFF becomes 0x41 0x42 before decoding.
                bb = trimByteArray(bb);
                s = new String(bb, StandardCharsets.UTF_8);
            }
            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    private static byte[] trimByteArray(byte[] bytes) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            for (byte b : bytes) {
                if ((b & 0xFF) != 0xFF) { // 去掉 0xFF 填充字节
                    outputStream.write(b);
                }
            }
            return outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }


}
