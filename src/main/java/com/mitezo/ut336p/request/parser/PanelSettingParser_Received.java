/*
 * Decodes the device's panel-settings reply. parserData runs the base size, header, package length
 * and checksum checks, then copies eleven fields one after another from the data start into the
 * public arrays. getParamBean turns those arrays into a PanelSetParam. Its values only reflect a
 * reply after parserData has returned true, because every field starts as zero bytes.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.ut336p.bean.PanelSetParam;

public class PanelSettingParser_Received extends BaseReceiveParser {
    String LOG_TAG="PanelSettingParser_Received";
    public byte[] bytes_printOutLive=new byte[1];
    public byte[] bytes_hold=new byte[1];
    public byte[] bytes_Ble=new byte[1];
    public byte[] bytes_AutoPowerOff=new byte[1];
    public byte[] bytes_Log=new byte[1];
    /**
     * This is the only two-byte field, decoded by ByteUtil_Short.byte2ToUnsignedShort_Big in
     * getParamBean.
     */
    public byte[] bytes_IntervalTime=new byte[2];
    public byte[] bytes_Unit=new byte[1];
    public byte[] bytes_LED=new byte[1];
    public byte[] bytes_Power=new byte[1];
    public byte[] bytes_BackLight=new byte[1];
    public byte[] bytes_PressUnit=new byte[1];


    @Override
    public boolean parserData(byte[] datas) {
        try {
            // Each check must pass before any field is read. The first failure returns false and
            // leaves the field arrays as they were.
            if (checkDataSize(datas) == false)
                return false;
            if (parserHead(datas) == false)
                return false;
            if (parserPkgLength(datas) == false)
                return false;
            if (parserCheckSum(datas) == false)
                return false;
            // index_begin marks where the data section starts. The parserPart calls below fill the
            // fields in this exact order, which must match both the reply layout and the sum in
            // getDesireLength.
            index_begin=getDataIndex_Start() ;

            if (parserPart(datas, bytes_printOutLive) == false)
                return false;
            if (parserPart(datas, bytes_hold) == false)
                return false;
            if (parserPart(datas, bytes_Ble) == false)
                return false;
            if (parserPart(datas, bytes_AutoPowerOff) == false)
                return false;
            if (parserPart(datas, bytes_Log) == false)
                return false;
            if (parserPart(datas, bytes_IntervalTime) == false)
                return false;
            if (parserPart(datas, bytes_Unit) == false)
                return false;
            if (parserPart(datas, bytes_LED) == false)
                return false;
            if (parserPart(datas, bytes_Power) == false)
                return false;
            if (parserPart(datas, bytes_BackLight) == false)
                return false;
            if (parserPart(datas, bytes_PressUnit) == false)
                return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength_Pkg()
                + bytes_printOutLive.length
                + bytes_hold.length
                + bytes_Ble.length
                + bytes_AutoPowerOff.length
                + bytes_Log.length
                + bytes_IntervalTime.length
                + bytes_Unit.length
                + bytes_LED.length
                + bytes_Power.length
                + bytes_BackLight.length
                + bytes_PressUnit.length;
    }

    public PanelSetParam getParamBean()
    {
        try
        {
            PanelSetParam rs=new PanelSetParam();
            // getInt masks to 0..255, so a byte of 0xFF yields 255, not -1.
            rs.PrintOutLive_Mark=getInt(bytes_printOutLive[0]);
            rs.Hold_Mark=getInt(bytes_hold[0]);
            rs.Ble_Mark=getInt(bytes_Ble[0]);
            rs.AutoPowerOff_Mark=getInt(bytes_AutoPowerOff[0]);
            rs.Log_Mark=getInt(bytes_Log[0]);
            rs.IntervalTime= ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_IntervalTime);
            rs.Unit_Mark=getInt(bytes_Unit[0]);
            rs.LED_Mark=getInt(bytes_LED[0]);
            // The byte read into bytes_Power is exposed as BATT_Status.
            rs.BATT_Status=getInt(bytes_Power[0]);
            if(bytes_BackLight.length>0)
                rs.BackLight=getInt(bytes_BackLight[0]);
            rs.Unit_Mark=getInt(bytes_Unit[0]);
            rs.PressUnit = getInt(bytes_PressUnit[0]);

            return rs;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Null is returned only when building the bean throws.
        return null;
    }
    private int getInt(byte b){
           int x = b&0xFF;
        return x;
    }

}
