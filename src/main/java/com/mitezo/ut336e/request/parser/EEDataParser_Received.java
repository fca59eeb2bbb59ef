/*
 * Decodes the device's reply that carries stored measurement records in 56-byte blocks, and turns
 * each block into a RecordBean. parserData must run first: it checks size, head, length and
 * checksum, then reads the start position, the block count and the raw record bytes into the
 * public fields. getData then walks bytes_contend one block at a time. For each block it checks
 * the block checksum, splits out the time, the modes, the float readings and the validity bits,
 * and computes saturation and superheat values from the refrigerant table.
 */
package com.mitezo.ut336e.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Float;
import com.mitezo.common.util.ByteUtil_Long;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.ut336e.bean.HotValueEffectMark;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;
import com.mitezo.ut336e.util.TmpCalculator;
import com.mitezo.ut336e.util.UnitUtil_Press;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取pcc设备EE页面内容 接收设备
 */
public class EEDataParser_Received extends BaseReceiveParser {
    private static final String TAG = "EEDataParser_Received";

    /**
     * Set from the count byte in parserData; getData loops this many times.
     */
    int BlockCount = 1; // 返回记录的个数
    /**
     * Must equal the span of the offsets used in getData: the last field starts at 52 and is 4
     * bytes long, ending at 56.
     */
    int BlockSize = 56; // 每条记录的大小

    public byte[] bytes_beginPos = new byte[2]; // 数据块的开始读取位置
    public byte[] bytes_dataNum = new byte[1]; // 数据块的个数
    /**
     * Starts one block long and is replaced in parserData with an array sized to the received
     * block count.
     */
    public byte[] bytes_contend = new byte[BlockSize];

    public EEDataParser_Received() {

    }

    @Override
    public boolean parserData(byte[] recDataByte) {
        Log.d(TAG, "parserData start");
        try {
            if (!checkDataSize(recDataByte)) {
                return false;
            }
            if (!parserHead(recDataByte)) {
                return false;
            }
            if (!parserPkgLength(recDataByte)) {
                return false;
            }
            if (!parserCheckSum(recDataByte)) {
                return false;
            }

            index_begin = getDataIndex_Start();

            if (!parserPart(recDataByte, bytes_beginPos)) {
                return false;
            }
            if (!parserPart(recDataByte, bytes_dataNum)) {
                return false;
            }
            // The count byte is read unsigned, so it ranges 0 to 255; for example, 3 gives 3 × 56
            // = 168 bytes to read. A count of 0 gives an empty array and getData returns an empty
            // list.
            this.bytes_contend = new byte[(BlockCount = getInt(this.bytes_dataNum[0])) * BlockSize];
            if (!parserPart(recDataByte, this.bytes_contend)) {
                return false;
            }
            // The begin position is only logged and is not used elsewhere in this class.
            Log.d(TAG, "parserData position: " + ByteUtil_Short.byte2ToShort_Big(bytes_beginPos) + ", dataNum: " + BlockCount);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength_Pkg()
                + bytes_beginPos.length
                + bytes_contend.length;
    }

    public List<RecordBean> getData() {

        byte[] bytes_BlockData = new byte[BlockSize];

        byte[] bytes_BlockNumber = new byte[4]; // 数据块开始页码 + 数据块长度, 未使用
        byte[] bytes_BlockCheckSum = new byte[2]; // 求和校验码
        byte[] bytes_BlockReserve = new byte[2]; // 保留位
        byte[] bytes_Mode = new byte[1]; // 测压模式
        byte[] bytes_Ref = new byte[1]; // 制冷剂类型
        byte[] bytes_AlramLP = new byte[1]; // LP首次报警阈值
        byte[] bytes_Reserve = new byte[1]; // 剩余百分比
        byte[] bytes_Press_Lp = new byte[4]; // 低压测量结果 FLOAT
        byte[] bytes_Press_Hp = new byte[4]; // 高压测量结果 FLOAT
        byte[] bytes_T1 = new byte[4]; // T1测量结果 FLOAT
        byte[] bytes_T2 = new byte[4]; // T2测量结果 FLOAT
        byte[] bytes_inH2O = new byte[4]; // 真空度测量结果 FLOAT
        byte[] bytes_Tamb = new byte[4]; // Tamb测量结果 FLOAT
        byte[] bytes_Th2o = new byte[4]; // TH2O测量结果 FLOAT
        byte[] bytes_ValidFlag1 = new byte[1]; // 有效性判断标志
        byte[] bytes_ValidFlag2 = new byte[1]; // 有效性判断标志
        byte[] bytes_YMDHMS = new byte[1]; // 秒
        byte[] bytes_Minute = new byte[1]; // 分钟
        byte[] bytes_Hour = new byte[1]; // 小时
        byte[] bytes_Day = new byte[1]; // 天
        byte[] bytes_Month = new byte[1]; // 月
        byte[] bytes_Year = new byte[1]; // 年
        byte[] bytes_Ev_Lp_StartTest_Value = new byte[4]; // 启动时的压力值 FLOAT
        byte[] bytes_Ev_Lp_StartTest_TimeS = new byte[4]; // LP首次报警时间

        List<RecordBean> list = new ArrayList<>();

        int j, t;

        int dataSize = bytes_contend.length; // 整段数据的大小

        try {
            // A thrown exception anywhere in the loop ends it, and the beans built so far are
            // still returned.
            for (int i = 0; i < this.BlockCount; i++) {

                // j is the byte offset of block i, e.g. block 2 starts at 112.
                j = i * BlockSize;

                System.arraycopy(bytes_contend, j, bytes_BlockData, 0, BlockSize);

                System.arraycopy(bytes_contend, j, bytes_BlockNumber, 0, 4);
                System.arraycopy(bytes_contend, j + 4, bytes_BlockCheckSum, 0, 2);
                System.arraycopy(bytes_contend, j + 6, bytes_BlockReserve, 0, 2);
                System.arraycopy(bytes_contend, j + 8, bytes_Mode, 0, 1);
                System.arraycopy(bytes_contend, j + 9, bytes_Ref, 0, 1);
                System.arraycopy(bytes_contend, j + 10, bytes_AlramLP, 0, 1);
                System.arraycopy(bytes_contend, j + 11, bytes_Reserve, 0, 1);
                System.arraycopy(bytes_contend, j + 12, bytes_Press_Lp, 0, 4);
                System.arraycopy(bytes_contend, j + 16, bytes_Press_Hp, 0, 4);
                System.arraycopy(bytes_contend, j + 20, bytes_T1, 0, 4);
                System.arraycopy(bytes_contend, j + 24, bytes_T2, 0, 4);
                System.arraycopy(bytes_contend, j + 28, bytes_inH2O, 0, 4);
                System.arraycopy(bytes_contend, j + 32, bytes_Tamb, 0, 4);
                System.arraycopy(bytes_contend, j + 36, bytes_Th2o, 0, 4);
                System.arraycopy(bytes_contend, j + 40, bytes_ValidFlag1, 0, 1);
                System.arraycopy(bytes_contend, j + 41, bytes_ValidFlag2, 0, 1);
                System.arraycopy(bytes_contend, j + 42, bytes_YMDHMS, 0, 1);
                System.arraycopy(bytes_contend, j + 43, bytes_Minute, 0, 1);
                System.arraycopy(bytes_contend, j + 44, bytes_Hour, 0, 1);
                System.arraycopy(bytes_contend, j + 45, bytes_Day, 0, 1);
                System.arraycopy(bytes_contend, j + 46, bytes_Month, 0, 1);
                System.arraycopy(bytes_contend, j + 47, bytes_Year, 0, 1);
                System.arraycopy(bytes_contend, j + 48, bytes_Ev_Lp_StartTest_Value, 0, 4);
                System.arraycopy(bytes_contend, j + 52, bytes_Ev_Lp_StartTest_TimeS, 0, 4);

                RecordBean bean = new RecordBean();
                // The bean is added before any check, so blocks that fail the checksum or the
                // refrigerant lookup still appear in the list.
                list.add(bean);

                int resCheckSum = ByteUtil.byte2ToUnsignedShort(bytes_BlockCheckSum);
                // The sum is seeded with 0xAA55 (43605), and bytes 6 to 55 are added; the checksum
                // field and the bytes before it are skipped by t. The largest possible total is
                // 43605 + 50 × 255 = 56355, which fits the unsigned 16-bit value read from the
                // block.
                int calCheckSum = 0x0000AA55;

                // 校验和从第7个字节开始累加
                t = 0;
                for (byte b : bytes_BlockData) {
                    if (t++ > 5) {
                        calCheckSum += b & 0xFF;
                    }
                }

                if (resCheckSum != calCheckSum) {
                    Log.e(TAG, ">>>>>>>>>>>countCheckSum Error:" + resCheckSum + "?" + calCheckSum);
                    bean.isEffectData = false; // 此记录不可用
                    continue;
                }

                int year = bytes_Year[0] & 0xFF;
                int month = bytes_Month[0] & 0xFF;
                int day = bytes_Day[0] & 0xFF;
                int hour = bytes_Hour[0] & 0xFF;
                int minute = bytes_Minute[0] & 0xFF;
                // Seconds come from offset 42; the six time bytes are laid out seconds first and
                // year last.
                int second = bytes_YMDHMS[0] & 0xFF;

                // The year byte holds only two digits, so the century is fixed by the "20" prefix.
                String createTimeString = "20" + TimeUtil.gen2CharMode(year)
                        + "-" + TimeUtil.gen2CharMode(month) + "-" + TimeUtil.gen2CharMode(day)
                        + " " + TimeUtil.gen2CharMode(hour) + ":" + TimeUtil.gen2CharMode(minute) + ":" + TimeUtil.gen2CharMode(second);
                long createTime = TimeUtil.string2Long(createTimeString, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);

                int mode = getInt(bytes_Mode[0]);
                int refType = getInt(bytes_Ref[0]);
                int AlramLP = getInt(bytes_AlramLP[0]);

                float pressureLpValue = ByteUtil_Float.bytesToFloat(bytes_Press_Lp, true);
                float pressureHpValue = ByteUtil_Float.bytesToFloat(bytes_Press_Hp, true);
                float t1Value = ByteUtil_Float.bytesToFloat(bytes_T1, true);
                float t2Value = ByteUtil_Float.bytesToFloat(bytes_T2, true);
                float vacuoValue = ByteUtil_Float.bytesToFloat(bytes_inH2O, true);
                float tambValue = ByteUtil_Float.bytesToFloat(bytes_Tamb, true);
                float th2oValue = ByteUtil_Float.bytesToFloat(bytes_Th2o, true);

                int flag1 = getInt(bytes_ValidFlag1[0]);
                int flag2 = getInt(bytes_ValidFlag2[0]);

                float startTestValue = ByteUtil_Float.bytesToFloat(bytes_Ev_Lp_StartTest_Value, true);
                long startTestS = ByteUtil_Long.byteArray2Long(bytes_Ev_Lp_StartTest_TimeS, true);

                // The raw float is scaled down by 100, e.g. 250.0 becomes 2.5; this scaled value
                // is what gets stored on the bean.
                float pressLpMpaValue = pressureLpValue / 100f;

                float pressHpMpaValue = pressureHpValue / 100f;

                // flag1 packs four 2-bit marks, from the top bits down: LP, HP, T1, T2. For
                // example, 0xE4 (11100100) gives LP 3, HP 2, T1 1 and T2 0. Only the top two bits
                // of flag2 are used, for vacuum.
                int pressureLp_Mark = (flag1 >> 6) & 0x3;
                int pressureHp_Mark = (flag1 >> 4) & 0x3;
                int t1Mark = (flag1 >> 2) & 0x3;
                int t2Mark = flag1 & 0x3;
                int vacuoMark = (flag2 >> 6) & 0x3;

                // These values are kept if the refrigerant lookup throws, so superheat is then
                // computed against 1.0111.
                float evaHot_left = 1.0111f;
                float evaHot_right = 1.0111f;

                try {
                    RefrigerantBean refrigerantBean = FileUtil_Refrigerant.getRefrigerantBean(refType);
                    if (refrigerantBean == null) {
                        // An unknown refrigerant skips the rest of this block, leaving the
                        // already-added bean with default fields.
                        continue;
                    }
                    float pressLp = (float) UnitUtil_Press.Change_bar2kPa(pressLpMpaValue);
                    float pressHp = (float) UnitUtil_Press.Change_bar2kPa(pressHpMpaValue);
                    // The third argument 0 is passed unchanged to press_to_tmp_all for both sides.
                    evaHot_left = TmpCalculator.press_to_tmp_all(pressLp, refrigerantBean, 0);

                    evaHot_right = TmpCalculator.press_to_tmp_all(pressHp, refrigerantBean, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // Superheat is the measured temperature minus the saturation temperature: T1 pairs
                // with low pressure and T2 with high pressure.
                float overHot_left = t1Value - evaHot_left;
                float overHot_right = t2Value - evaHot_right;

                bean.createTime = TimeUtil.string2Long(createTimeString, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
                bean.T1 = t1Value;
                bean.T2 = t2Value;
                bean.refType = refType;
                bean.mode = mode;
                bean.Ev_Lt_start = AlramLP;
                bean.pressureLp = pressLpMpaValue;// 压力值存储的是原始值 , 在被查询计算显示单位时, 再进行单位和精度的
                bean.pressureHp = pressHpMpaValue;// 处理
                bean.vacuoPa = vacuoValue;
                bean.effectPressureLp = pressureLp_Mark;
                bean.effectPressureHp = pressureHp_Mark;
                bean.effectT1 = t1Mark;
                bean.effectT2 = t2Mark;
                bean.effectVacuo = vacuoMark;
                bean.startPress = bean.Ev_Lt_startValue = startTestValue;
                bean.Ev_Lt_TimeS = startTestS;
                bean.evPercent = getInt(bytes_Reserve[0]); // 剩余百分比
                bean.tamb = tambValue;
                bean.th2o = th2oValue;

                // The saturation and superheat values are stored only when the matching pressure
                // mark equals T_OK; otherwise the bean keeps its defaults.
                if (bean.effectPressureLp == HotValueEffectMark.T_OK) {
                    bean.evaHot_left = evaHot_left;
                    bean.overHot_left = overHot_left;
                }
                if (bean.effectPressureHp == HotValueEffectMark.T_OK) {
                    bean.evaHot_right = evaHot_right;
                    bean.overHot_right = overHot_right;
                }

                Log.d(TAG, ">>>>>>>>>>ReceivedBean size:" + list.size() + ", recordBean: " + bean);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;

    }

    /**
     * Reads a byte as unsigned, giving 0 to 255 instead of -128 to 127.
     */
    private int getInt(byte b) {
        return b & 0xFF;
    }

}
