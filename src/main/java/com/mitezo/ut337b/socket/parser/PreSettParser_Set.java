/*
 * Builds the SET request that writes the preset table as seven 18-byte records. The constructor
 * zero-fills seven slots, setData encodes the first seven beans of the list with genBeanByte, and
 * initBytes_Payload joins the slots. That gives 126 payload bytes when every record encodes.
 * genBeanByte writes fields in the order and widths PreSettBeanParser reads, and reverses the
 * divide-by-ten that PreSettParser_Received applies to the area.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.bean.SamplingMode_Preset;
import com.mitezo.ut337b.socket.cmd.CmdCode;

import java.util.List;

public class PreSettParser_Set extends BaseSendParser {


    int PartSize ;



    private byte[] bytes_preSett_1;
    private byte[] bytes_preSett_2;
    private byte[] bytes_preSett_3;
    private byte[] bytes_preSett_4;
    private byte[] bytes_preSett_5;
    private byte[] bytes_preSett_6;
    private byte[] bytes_preSett_7;




    public PreSettParser_Set() {
        this.PartSize = PreSettBeanParser.getDesireSize() ;

        // Zero-filled default slots, so a slot that setData does not fill still takes 18 bytes.
        bytes_preSett_1 = new byte[PartSize];
        bytes_preSett_2 = new byte[PartSize];
        bytes_preSett_3 = new byte[PartSize];
        bytes_preSett_4 = new byte[PartSize];
        bytes_preSett_5 = new byte[PartSize];
        bytes_preSett_6 = new byte[PartSize];
        bytes_preSett_7 = new byte[PartSize];
    }



    public void setData(List<PreSettBean> list) {
        try {
            // Each slot is replaced in turn. If the list has fewer than seven beans, list.get
            // throws and the exception is printed, and that slot and the later ones keep their
            // previous contents.
            bytes_preSett_1 = genBeanByte(list.get(0));
            bytes_preSett_2 = genBeanByte(list.get(1));
            bytes_preSett_3 = genBeanByte(list.get(2));
            bytes_preSett_4 = genBeanByte(list.get(3));
            bytes_preSett_5 = genBeanByte(list.get(4));
            bytes_preSett_6 = genBeanByte(list.get(5));
            bytes_preSett_7 = genBeanByte(list.get(6));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    void initBytes_cmd() {
        bytes_cmd[0] = (byte) CmdCode.Setting_PreSet;
    }


    @Override
    void initBytes_functionType() {
        bytes_functionType[0] = (byte) CmdCode.FunctionType_SET;
    }


    @Override
    void initBytes_reqId() {
        bytes_reqId[0] = 1;
        bytes_reqId[1] = 0;
    }


    @Override
    void initBytes_totalFrame() {
        bytes_totalFrame[0] = 1;
        bytes_totalFrame[1] = 0;
    }


    @Override
    void initBytes_currentFrame() {
        bytes_currentFrame[0] = 1;
        bytes_currentFrame[1] = 1;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_preSett_1,
                bytes_preSett_2,
                bytes_preSett_3,
                bytes_preSett_4,
                bytes_preSett_5,
                bytes_preSett_6,
                bytes_preSett_7);
    }


    public byte[] genBeanByte(PreSettBean bean) {
        try {
            // The mode is converted with toPresetMode here, while the reading side uses
            // toRealMode.
            byte samplingMode = (byte)SamplingMode_Preset.toPresetMode(bean.samplingMode);
            byte[] samplingModeBytes    = new byte[]{samplingMode};
            byte[] countModeBytes       = new byte[]{(byte)bean.countMode};
            // Each channel bit array is packed back into one byte through genBinInt.
            byte[] showChannelBytes     = new byte[]{(byte)genBinInt(bean.displayChannel)};
            byte[] alarmChannelBytes    = new byte[]{(byte)genBinInt(bean.alarmChannel)};
            byte[] maxChannelBytes      = new byte[]{(byte)bean.maxChannel};
            byte[] isoLevelBytes        = new byte[]{(byte)bean.isoLevel};
            // Area goes on the wire times ten with the fraction truncated: 1.55 gives about 15.5,
            // which is sent as 15.
            int    samplingAreaFloat    = (int)(bean.samplingArea*10);

            // Two-byte fields are written high byte first, as PreSettBeanParser reads them.
            byte[] samplingAreasBytes   = ByteUtil_Short.ShortToUnsignedBytes_Big(samplingAreaFloat);
            byte[] pointCountBytes      = ByteUtil_Short.ShortToUnsignedBytes_Big(bean.pointCount);
            byte[] samplingCountBytes   = ByteUtil_Short.ShortToUnsignedBytes_Big(bean.samplingCount);
            byte[] samplingTimeBytes    = ByteUtil_Short.ShortToUnsignedBytes_Big(bean.samplingTime);
            byte[] samplingDelayBytes   = ByteUtil_Short.ShortToUnsignedBytes_Big(bean.samplingDelay);
            byte[] samplingIntervalBytes   = ByteUtil_Short.ShortToUnsignedBytes_Big(bean.samplingInterval);

            byte[] beanBytes            = ByteUtil.byteMergerAll(
                    samplingModeBytes,
                    countModeBytes,
                    showChannelBytes,
                    alarmChannelBytes,
                    maxChannelBytes,
                    isoLevelBytes,
                    samplingAreasBytes,
                    pointCountBytes,
                    samplingCountBytes,
                    samplingTimeBytes,
                    samplingDelayBytes,
                    samplingIntervalBytes);
            return beanBytes ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception the record is empty, so that slot adds no bytes and the payload shrinks
        // by 18.
        return new byte[0] ;
    }


    /**
     * 位数组（下标0为最低位）转为整数
     * */
    private int genBinInt(int[] data) {
        int length = data.length ;
        String binStr = "" ;
        for (int m=0; m<length; m++) {
            // Prepending each element puts index 0 at the right-hand end: {1, 0, 1, 1} builds
            // "1101", which is 13.
            binStr = data[m]+binStr ;
        }
        // An empty array gives an empty string, and an element such as 2 gives a non-binary digit.
        // In both cases parseInt throws NumberFormatException, which genBeanByte catches.
        return  Integer.parseInt(binStr, 2);
    }


}
