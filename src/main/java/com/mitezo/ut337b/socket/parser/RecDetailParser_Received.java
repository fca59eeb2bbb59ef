/*
 * Decodes a received record-detail frame: after the inherited size, header, length and checksum
 * checks, it copies a 32-byte block of fixed-width fields from the data start and treats every
 * remaining byte as record data. getDataInfo turns the stored field bytes into a RecordInfo, and
 * genDataList cuts the record bytes into RecordBeanParser-sized pieces and appends the parsed
 * beans to the public lists. Both read the arrays that parserData fills. Before a parse, the info
 * fields are still zero and bytes_records is null, so genDataList returns false.
 */
package com.mitezo.ut337b.socket.parser;

import android.util.Log;

import com.mitezo.common.util.BitUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.ValueType;
import com.mitezo.ut337b.util.TimeUtil_Module;

import java.util.ArrayList;
import java.util.List;

public class RecDetailParser_Received extends BaseReceivedParser {
    public static int MaxFrameSize = 2080;
    /**
     * Each field array is sized to its width in the frame; parserData fills it in place and
     * getInfoDataSize sums these lengths, so resizing one shifts every later offset and the
     * expected length.
     */
    byte[] bytes_photoCount = new byte[1];

    byte[] bytes_startTime = new byte[6];
    byte[] bytes_endTime = new byte[6];
    byte[] bytes_samplingMode = new byte[1];
    byte[] bytes_isoLevel = new byte[1];
    byte[] bytes_countMode = new byte[1];
    byte[] bytes_totalPoints = new byte[2];
    byte[] bytes_samplingArea = new byte[2];
    byte[] bytes_totalCount = new byte[2];
    byte[] bytes_samplingTime = new byte[2];
    byte[] bytes_samplingTime_standard = new byte[2];
    byte[] bytes_particleUnit = new byte[1];
    byte[] bytes_HotUnit = new byte[1];
    byte[] bytes_areaUnit = new byte[1];
    byte[] bytes_volumeUnit = new byte[1];
    byte[] bytes_displayChannel = new byte[1];
    byte[] bytes_checkStatus = new byte[1];

    /**
     * Allocated in parserData to exactly the bytes left after the info block; stays null until a
     * parse gets that far.
     */
    byte[] bytes_records;

    public RecDetailParser_Received() {
    }

    /**
     * Asks for the base package length plus the 32 info bytes (1+6+6+1+1+1+2+2+2+2+2+1+1+1+1+1+1),
     * so a frame with no record bytes is still long enough.
     */
    @Override
    protected int getDesireLength() {
        return getBaseLength_Pkg() + getInfoDataSize();
    }

    @Override
    public boolean parserData(byte[] datas) {
        try {
            if (!checkDataSize(datas)) {
                return false;
            }
            if (!parserHead(datas)) {
                return false;
            }
            if (!parserPkgLength(datas)) {
                return false;
            }
            if (!parserCheckSum(datas)) {
                return false;
            }

            // Fields are read one after another from index_begin, so the order of the parserPart
            // calls below must match the field order in the frame; any failed read ends the parse
            // with false.
            index_begin = getDataIndex_Start();
            if (!parserPart(datas, bytes_photoCount)) { return false; }

            if (!parserPart(datas, bytes_startTime)) { return false; }
            if (!parserPart(datas, bytes_endTime)) { return false; }
            if (!parserPart(datas, bytes_samplingMode)) { return false; }
            if (!parserPart(datas, bytes_isoLevel)) { return false; }
            if (!parserPart(datas, bytes_countMode)) { return false; }
            if (!parserPart(datas, bytes_totalPoints)) { return false; }
            if (!parserPart(datas, bytes_samplingArea)) { return false; }
            if (!parserPart(datas, bytes_totalCount)) { return false; }
            if (!parserPart(datas, bytes_samplingTime)) { return false; }
            if (!parserPart(datas, bytes_samplingTime_standard)) { return false; }
            if (!parserPart(datas, bytes_particleUnit)) { return false; }
            if (!parserPart(datas, bytes_HotUnit)) { return false; }
            if (!parserPart(datas, bytes_areaUnit)) { return false; }
            if (!parserPart(datas, bytes_volumeUnit)) { return false; }
            if (!parserPart(datas, bytes_displayChannel)) { return false; }
            if (!parserPart(datas, bytes_checkStatus)) { return false; }

            // everything after the info block is record data
            int sizeRecords = datas.length - getBaseLength_Pkg() - getInfoDataSize();
            // Example: a frame 50 bytes longer than the base package length leaves 50 - 32 = 18
            // record bytes; a frame shorter than base plus 32 gives a negative size, whose
            // allocation throws and is caught below as a failed parse.
            bytes_records = new byte[sizeRecords];
            if (!parserPart(datas, bytes_records)) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Sum of the info field widths, 32 bytes, used both for the desired length and to find where
     * the record bytes start.
     */
    private int getInfoDataSize() {
        return bytes_photoCount.length +
                bytes_startTime.length +
                bytes_endTime.length +
                bytes_samplingMode.length +
                bytes_isoLevel.length +
                bytes_countMode.length +
                bytes_totalPoints.length +
                bytes_samplingArea.length +
                bytes_totalCount.length +
                bytes_samplingTime.length +
                bytes_samplingTime_standard.length +
                bytes_particleUnit.length +
                bytes_HotUnit.length +
                bytes_areaUnit.length +
                bytes_volumeUnit.length +
                bytes_displayChannel.length +
                bytes_checkStatus.length;
    }

    /**
     * One-byte fields are masked with 0xFF to give 0 to 255, two-byte fields go through
     * byte2ToUnsignedShort, the two six-byte times through TimeUtil_Module.genTime, and
     * displayChannel is expanded by BitUtil.byteToBitArray instead of masked. Returns null if any
     * conversion throws.
     */
    public RecordInfo getDataInfo() {
        try {
            RecordInfo bean = new RecordInfo();
            bean.photoCount = bytes_photoCount[0] & 0xFF;
            bean.samplingMode = bytes_samplingMode[0] & 0xFF;
            bean.countMode = bytes_countMode[0] & 0xFF;
            bean.particleUnit = bytes_particleUnit[0] & 0xFF;
            bean.hotUnit = bytes_HotUnit[0] & 0xFF;
            bean.areaUnit = bytes_areaUnit[0] & 0xFF;
            bean.volumeUnit = bytes_volumeUnit[0] & 0xFF;

            bean.levelType = bytes_isoLevel[0] & 0xFF;
            bean.displayChannel = BitUtil.byteToBitArray(bytes_displayChannel[0]);
            bean.checkStatus = bytes_checkStatus[0] & 0xFF;

            bean.totalPoints = ByteUtil_Short.byte2ToUnsignedShort(bytes_totalPoints);
            bean.totalCount = ByteUtil_Short.byte2ToUnsignedShort(bytes_totalCount);

            bean.samplingTime = ByteUtil_Short.byte2ToUnsignedShort(bytes_samplingTime);
            bean.samplingTime_standard = ByteUtil_Short.byte2ToUnsignedShort(bytes_samplingTime_standard);

            bean.startTime = TimeUtil_Module.genTime(bytes_startTime);
            bean.endTime = TimeUtil_Module.genTime(bytes_endTime);

            int areaShort = ByteUtil_Short.byte2ToUnsignedShort(bytes_samplingArea);
            // The raw value is scaled by ten: a raw 1234 gives 123.4.
            bean.samplingArea = areaShort / 10f;
            Log.d("", ">>>>>>>>>getDataInfo:" + bean.samplingTime + "_" + bean.samplingTime_standard + "_" + bean.samplingMode + "_" + bean.levelType);
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends each value after the prefix with no separator, so {1, 0, 1} gives "Chanel:101".
     */
    private String getDisplayChanelStr(int[] values) {
        String res = "Chanel:";
        try {
            for (int value : values) {
                res += value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Result lists filled by genDataList; genDataList does not clear them, so repeated calls
     * append to earlier results.
     */
    public List<RecordBean> datas_Stand = new ArrayList<>();
    public List<RecordBean> datas_Avg = new ArrayList<>();
    public List<RecordBean> datas_Detail = new ArrayList<>();

    /**
     * Splits the record bytes into fixed-size records and sorts them by value type.
     */
    public boolean genDataList(int totalRecords) {
        // Only whole records are parsed, since the count is length / size with integer division:
        // 100 record bytes with a 30-byte record size give 3 records and the last 10 bytes are
        // dropped.
        try {
            int length = bytes_records.length;
            int size = RecordBeanParser.getDesireSize();
            byte[] sub = new byte[size];
            int index_begin = 0;
            for (int i = 0; i < length / size; i++) {
                // The same sub buffer is overwritten for each record, and this local index_begin
                // is an offset into bytes_records, not the inherited frame index.
                System.arraycopy(bytes_records, index_begin, sub, 0, sub.length);
                index_begin += size;
                RecordBeanParser bean = new RecordBeanParser();
                // A record that fails to parse is skipped and does not change the return value;
                // Type_Avg records go to datas_Avg and every other value type to datas_Detail.
                if (bean.parserData(sub)) {
                    RecordBean data = bean.getDataBean();
                    if (data.valueType == ValueType.Type_Avg) {
                        datas_Avg.add(data);
                    } else {
                        datas_Detail.add(data);
                    }

                }

            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
