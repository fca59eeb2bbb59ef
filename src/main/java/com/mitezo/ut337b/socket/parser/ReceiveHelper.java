/*
 * Reassembles frames from a byte stream whose frames may arrive split or joined together. Received
 * appends incoming bytes to one buffer. Once at least BaseLen bytes are there, checkOneFrameOK
 * parses the header fields from the buffer start, checks the two header bytes and the length
 * field, and records the full frame size. It then reports true when the buffer holds that many
 * bytes. getOneFrame hands out exactly one frame and keeps any surplus as the start of the next.
 */
package com.mitezo.ut337b.socket.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.common.util.ByteUtil_String;

import java.io.ByteArrayOutputStream;

public class ReceiveHelper extends BaseReceivedParser {

    /**
     * Bytes needed before the header fields can be parsed: the base package length without the
     * checksum.
     */
    int BaseLen;

    public ReceiveHelper() {
        BaseLen = BaseParser.getBaseLength_Pkg() - bytes_checkSum.length;
    }

    int Head_1 = 0x5A;
    int Head_2 = 0x55;

    ByteArrayOutputStream buffer_array = new ByteArrayOutputStream();

    /**
     * Full size of the frame being assembled, set by checkBase; zero while no header has been
     * accepted.
     */
    int length_Total = 0;
    int length_Received = 0;

    public boolean Received(byte[] packageData) {
        try {
            buffer_array.write(packageData, 0, packageData.length);
            length_Received = buffer_array.size();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Makes the header be parsed once per frame; reSet and CleanDirtyData clear it.
     */
    boolean hasCheckBase = false;

    /**
     * Returns true once one complete frame has been buffered.
     */
    public boolean checkOneFrameOK() {
        try {
            // A failed check discards bad bytes and returns false, even if a valid header now sits
            // at the buffer start; the next call checks it.
            if (!hasCheckBase && buffer_array.size() >= BaseLen) {
                //CheckBase
                if (!checkBase()) {//fail
                    CleanDirtyData();
                    return false;
                }
                hasCheckBase = true;
            }
            if (hasCheckBase && checkTotalSize()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares the counters parsed by checkBase. getOneFrame zeroes them through reSet, after
     * which both read 0 and this returns true, so it reflects a frame only when called before
     * getOneFrame.
     */
    public boolean isLastFrame() {
        try {
            int total = ByteUtil_Short.byte2ToUnsignedShort(bytes_totalFrame);
            int curent = ByteUtil_Short.byte2ToUnsignedShort(bytes_currentFrame);
            Log.d("TAG", ">>>>>>>>>recMsg_ByFrames isLastFrame>>>>>>>>" + total + "&&" + curent);
            if (total == curent) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public byte[] getOneFrame() {
        try {
            byte[] res = buffer_array.toByteArray();

            // Example: with 40 bytes buffered and length_Total 32, the first 32 are returned and
            // the last 8 are written back into the emptied buffer.
            int totalLen = res.length;
            if (totalLen > length_Total) {
                // keep the bytes beyond this frame for the next one
                int endLen = totalLen - length_Total;
                byte[] dataEnd = new byte[endLen];
                byte[] dataResult = new byte[length_Total];

                System.arraycopy(res, 0, dataResult, 0, length_Total);
                System.arraycopy(res, totalLen - endLen, dataEnd, 0, endLen);

                Log.w("setDatas", ">>>>>>>>>getResult " + length_Total + "<" + totalLen + "_EndByte:" + ByteUtil.bytesToHexString(dataEnd));

                this.reSet();
                buffer_array.write(dataEnd);

                return dataResult;
            } else {
                // When the buffer holds no more than length_Total bytes, the whole buffer is
                // returned and all state is reset.
                this.reSet();
            }

            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean checkTotalSize() {
        // Requiring a nonzero length_Total keeps an unchecked buffer from counting as a complete
        // frame.
        if (length_Total <= buffer_array.size() && length_Total != 0) {
            return true;
        }
        return false;
    }

    /**
     * Fills the inherited header arrays from the buffered bytes, then accepts only if the header
     * pair matches and the length field is at least BaseLen; checkHeader and checkPkgLength
     * decide, not the field parsers' results.
     */
    private boolean checkBase() {
        try {
            byte[] head = buffer_array.toByteArray();
            parserHead(head);
            parserPkgLength(head);
            parserCmd(head);
            parserFunctionType(head);
            parserReqId(head);
            parserTotalFrame(head);
            parserCurrentFrame(head);
            if (!checkHeader()) {
                Log.e("xx", ">>>>>>>>>>!checkHeader:" + ByteUtil.bytesToHexString(head));
                return false;
            }
            int len = getPkgLength();
            if (!checkPkgLength(len)) {
                Log.e("xx", ">>>>>>>>>>!checkPkgLength:" + ByteUtil.bytesToHexString(head) + "_" + len);
                return false;
            }
            // The length field is taken as excluding the checksum, so the frame size adds the
            // checksum width.
            length_Total = len + bytes_checkSum.length;

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean checkHeader() {
        try {
            if (Head_1 != (bytes_pkgHeader[0] & 0xFF)) {
                return false;
            }
            if (Head_2 != (bytes_pkgHeader[1] & 0xFF)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private boolean checkPkgLength(int receivedLength) {
        try {
            if (receivedLength >= BaseLen) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void reSet() {
        buffer_array.reset();

        length_Total = 0;

        cleanBytes(bytes_pkgHeader);
        cleanBytes(bytes_pkgLength);
        cleanBytes(bytes_cmd);
        cleanBytes(bytes_functionType);
        cleanBytes(bytes_reqId);
        cleanBytes(bytes_totalFrame);
        cleanBytes(bytes_currentFrame);

        hasCheckBase = false;
    }

    /**
     * Unlike reSet, this keeps data: the buffer is rebuilt from the first header pair found at
     * index 1 or later. If the pair is at index 0, as when only the length field failed, or no
     * pair exists, the whole buffer is dropped.
     */
    private void CleanDirtyData() {
        byte[] datas = buffer_array.toByteArray();
        int lenOld = datas.length;
        int currentIndex = findFirstHeadPos(datas);
        buffer_array.reset();
        if (currentIndex > 0) {
            int writeLen = lenOld - currentIndex;
            if (writeLen > 0) {
                buffer_array.write(datas, currentIndex, writeLen);
                Log.w("xx", ">>>>>>>>>>>ReCheckHead writeLen end:" + writeLen + "&" + currentIndex + "&" + lenOld + "\n"
                        + ByteUtil_String.bytesToHexString(buffer_array.toByteArray()));
            }
        }

        length_Total = 0;

        cleanBytes(bytes_pkgHeader);
        cleanBytes(bytes_pkgLength);
        cleanBytes(bytes_cmd);
        cleanBytes(bytes_functionType);
        cleanBytes(bytes_reqId);
        cleanBytes(bytes_totalFrame);
        cleanBytes(bytes_currentFrame);

        hasCheckBase = false;
    }

    private void cleanBytes(byte[] baseHead) {
        try {
            for (int i = 0; i < baseHead.length; i++) {
                baseHead[i] = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // returns the index of the first header, or the data length if none is found
    private int findFirstHeadPos(byte[] datas) {
        // Example: for 01 5A 55 it returns 1; a 5A in the last position has no following byte and
        // is passed over.
        int index = 0;
        try {
            for (byte b : datas) {
                if ((b & 0xFF) == Head_1) {//first
                    if ((index + 1) < datas.length) {//second
                        if ((datas[index + 1] & 0xFF) == Head_2) {
                            Log.w("xx", ">>>>>>>>>>>ReCheckHead:" + index);
                            return index;
                        }
                    }
                }
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Copies rs.length minus the base package length bytes from the data start index, which is the
     * payload when rs is one whole frame; input shorter than the base length ends in an empty
     * array.
     */
    public static byte[] getPayload(byte[] rs) {
        try {
            int size = BaseParser.getBaseLength_Pkg();
            byte[] temp = new byte[rs.length - size];
            System.arraycopy(rs, BaseParser.getDataIndex_Start(), temp, 0, temp.length);
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * Copies the first getBaseLength_Pkg minus Size_checkSum bytes; shorter input ends in an empty
     * array.
     */
    public static byte[] getBaseHead(byte[] rs) {
        try {
            int length = rs.length;
            int size = BaseParser.getBaseLength_Pkg() - BaseParser.Size_checkSum;
            byte[] temp = new byte[size];
            System.arraycopy(rs, 0, temp, 0, size);
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    @Override
    protected int getDesireLength() {
        return 0;
    }

    /**
     * Always reports failure; frames are assembled through Received, checkOneFrameOK and
     * getOneFrame instead.
     */
    @Override
    public boolean parserData(byte[] datas) {
        return false;
    }
}
