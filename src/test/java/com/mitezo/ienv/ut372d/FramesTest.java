/*
 * Checks the byte frames directly, without a connection. A fixed 35-byte live frame is parsed,
 * along with a shortened and a padded copy. The set-unit, set-status and disconnect frames are
 * built and compared byte for byte. Mode and unit index pairs are looked up to get their unit
 * text.
 */
package com.mitezo.ienv.ut372d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mitezo.ienv.ut372d.bean.RecordBean;
import com.mitezo.ienv.ut372d.bean.msg.ModeUnitType;
import com.mitezo.ienv.ut372d.bean.msg.MsgLiveData;
import com.mitezo.ienv.ut372d.bean.msg.MsgSet;
import com.mitezo.ienv.ut372d.bean.msg.MsgSet_DisConnect;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frames: the live frame read, the set and disconnect frames built, the unit of each mode. */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    /**
     * Casting each int to byte keeps its low 8 bits, which lets values such as 0xAA and 0xBB be
     * written as plain ints.
     */
    static byte[] b(int... v) {
        byte[] out = new byte[v.length];
        for (int k = 0; k < v.length; k++) {
            out[k] = (byte) v[k];
        }
        return out;
    }

    /** AA BB 20 01 | mode 2, unit 3, function 0 | NOW, MAX, MIN, AVG | recording | low battery | sum. */
    static byte[] live() {
        return b(0xAA, 0xBB, 0x20, 0x01, 2, 3, 0,
                0, 2, 0x00, 0x00, 0x47, 0x3F,    // 182.39, two decimals
                0, 1, 0x00, 0x00, 0x47, 0x3F,    // 182.39 shown with one: 182.4
                0, 2, 0x00, 0x00, 0x00, 0x05,    // 0.05
                0, 0, 0x00, 0x01, 0x86, 0xA0,    // 1000.00, none
                1, 1, 0x03, 0xCA);
    }

    @Test
    public void liveFrameIsRead() {
        MsgLiveData msg = new MsgLiveData();
        assertTrue(msg.parserData(live()));
        RecordBean bean = msg.getRecordBean();
        assertEquals(2, bean.mode);
        assertEquals(3, bean.unitType);
        assertEquals(182.39f, bean.value_Now, 0.001);
        // MAX carries the same digits as NOW but with one decimal place, so it reads as 182.4
        // rather than 182.39.
        assertEquals(182.4f, bean.value_MAX, 0.001);
        assertEquals(0.05f, bean.value_MIN, 0.0001);
        assertEquals(1000f, bean.value_AVG, 0.001);
        assertEquals(MsgSet.MeaStatus_recording, bean.measStatus);
        assertEquals(MsgSet.Battery_low, bean.battery);
        assertEquals("m", ModeUnitType.getModeUnit(bean.mode, bean.unitType));

        // Copying to 34 drops the last byte, and the parser rejects the frame; copying to 40 pads
        // it with five zeros and it is still accepted, so longer notifications are read.
        assertFalse(new MsgLiveData().parserData(Arrays.copyOf(live(), 34)));
        assertTrue(new MsgLiveData().parserData(Arrays.copyOf(live(), 40)));
    }

    @Test
    public void setAndDisconnectFramesAreBuilt() {
        MsgSet unit = new MsgSet();
        unit.setParam(MsgSet.MsgType_setUnit, ModeUnitType.MODE_6IN, ModeUnitType.Unit_LineMode.Key_ft, 0);
        // Every byte is compared, including the last; the fourth byte differs by frame type (0x31
        // unit, 0x32 status, 0x37 disconnect), which the other tests watch for.
        assertArrayEquals(b(0xAA, 0xBB, 0x06, 0x31, 0x03, 0x05, 0x00, 0x01, 0xA4), unit.getSentByte());
        MsgSet hold = new MsgSet();
        hold.setParam(MsgSet.MsgType_setStatus, 0, 1, MsgSet.MeaStatus_hold);
        assertArrayEquals(b(0xAA, 0xBB, 0x06, 0x32, 0x00, 0x01, 0x00, 0x01, 0x9E), hold.getSentByte());
        MsgSet_DisConnect bye = new MsgSet_DisConnect();
        bye.setParam(MsgSet_DisConnect.MsgType_DisConnect);
        assertArrayEquals(b(0xAA, 0xBB, 0x03, 0x37, 0x01, 0x9F), bye.getSentByte());
    }

    @Test
    public void eachModeHasItsUnits() {
        assertEquals("RPM", ModeUnitType.getModeUnit(ModeUnitType.MODE_Contact_Not, 0));
        assertEquals("HZ", ModeUnitType.getModeUnit(ModeUnitType.MODE_Contact, 1));
        assertEquals("REV", ModeUnitType.getModeUnit(ModeUnitType.MODE_Contact_Not, 2));
        assertEquals("m/min", ModeUnitType.getModeUnit(ModeUnitType.MODE_0_1M, 0));
        assertEquals("in/min", ModeUnitType.getModeUnit(ModeUnitType.MODE_6IN, 1));
        assertEquals("ft", ModeUnitType.getModeUnit(ModeUnitType.MODE_6IN, 5));
        // A unit index beyond a mode's list, or an unknown mode, gives an empty string.
        assertEquals("", ModeUnitType.getModeUnit(ModeUnitType.MODE_Contact, 3));
        assertEquals("", ModeUnitType.getModeUnit(9, 0));
    }
}
