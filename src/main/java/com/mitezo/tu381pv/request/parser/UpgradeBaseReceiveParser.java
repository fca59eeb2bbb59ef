/*
 * Base for parsers of upgrade replies: subclasses state the expected frame size in getDesireLength
 * and drive parsing in parserData, using the helpers here. The helpers copy head, length, command
 * and checksum from fixed positions. parserPart reads the payload piece by piece and moves the
 * shared index_begin forward. Every helper catches exceptions and returns false when the array is
 * null or too short.
 */
package com.mitezo.tu381pv.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Short;

/**
 * 基础数据解析
 */
public abstract class UpgradeBaseReceiveParser extends UpgradeBaseParser {
    /**
     * 当前读取位置
     */
    int index_begin = 0;

    /**
     * 请求包头部分
     */
    protected boolean parserHead(byte[] data) {
        boolean result = false;
        try {
            {
                bytes_Header[0] = data[0];
                bytes_Header[1] = data[1];
            }
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 包长度
     */
    protected boolean parserPkgLength(byte[] data) {
        boolean result = false;
        try {
            {
                //包长;自动选择1或2字节
                if (bytes_Length.length == 2) {
                    // A two-byte length would come from data[2] and data[3]; with Size_pkgLength
                    // of 1 only data[2] is used.
                    bytes_Length[0] = data[2];
                    bytes_Length[1] = data[3];
                } else {
                    bytes_Length[0] = data[2];
                }
            }
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 指令
     */
    protected boolean parserCmd(byte[] data) {
        boolean result = false;
        try {
            {
                //指令
                bytes_Cmd[0] = data[3];

            }
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 校验和
     */
    protected boolean parserCheckSum(byte[] data) {
        boolean result = false;
        try {
            {
                //校验和低位在前，高位在后(逆序读)
                int len = data.length;
                // The last byte goes into bytes_CheckSum[0] and the one before it into [1], e.g. a
                // frame ending 0x12 0x34 yields {0x34, 0x12}. The bytes are only stored here, not
                // compared.
                bytes_CheckSum[0] = data[len - 1];
                bytes_CheckSum[1] = data[len - 2];
            }
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 获取包长
     *
     * @return
     */
    protected int getPkgLength() {
        int result = 0;
        //包长;自动选择1或2字节
        if (bytes_Length.length == 2) {
            result = ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_Length);
        } else {
            // With a one-byte length the value is unsigned, e.g. 0xC8 is 200, not -56.
            result = (0xff & bytes_Length[0]);
        }
        return result;
    }

    /**
     * 从当前位置读取一段数据
     */
    protected boolean parserPart(byte[] data, byte[] bytes_part) {
        boolean result = false;
        try {
            {
                // If the piece would run past the end of data, arraycopy throws, false is returned
                // and index_begin stays where it was.
                System.arraycopy(data, index_begin, bytes_part, 0, bytes_part.length);
                index_begin += bytes_part.length;
            }
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 检测数据大小
     *
     * @param data
     * @return
     */
    protected boolean checkDataSize(byte[] data) {
        boolean result = false;
        try {
            do {
                // The do/while(false) block lets each failed check break out with result still
                // false.
                if (data == null) {
                    Log.e("BaseParser_Received", ">>>>>>>>>>checkDataSize Null!!!! ");
                    break;
                }
                int shouldLength = getDesireLength();
                int dataLength = data.length;
                if (dataLength == shouldLength) {
                    //相等
                } else {
                    // A longer array is accepted with only a warning, e.g. 10 bytes where 8 are
                    // expected passes; a shorter one fails.
                    if (dataLength > shouldLength) {
                        String msg = ">>>>>>>>>>>checkDataSize " + shouldLength + "<" + dataLength;
                        Log.w("BaseParser_Received", msg);
                    } else {
                        String msg = ">>>>>>>>>>>checkDataSize false:" + shouldLength + ">" + dataLength;
                        Log.e("BaseParser_Received", msg);
                        break;
                    }
                }
                result = true;
            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 总长度
     */
    protected abstract int getDesireLength();

    /**
     * 解析数据
     */
    public abstract boolean parserData(byte[] data);
}
