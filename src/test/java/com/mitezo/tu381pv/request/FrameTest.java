/*
 * Checks the meter's byte frames against hand-built ones. frame builds an application frame and
 * upgrade builds an upgrade frame. The tests feed these to the receive helpers in pieces, or
 * straight to the parsers. Outgoing frames from the _Set, _Send and sendFileInfo parsers are
 * checked byte by byte. Each test's expected bytes show which numbers go high byte first and which
 * go low byte first.
 */
package com.mitezo.tu381pv.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mitezo.tu381pv.bean.PanelSetParam;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.request.parser.AlarmSetParser_Received;
import com.mitezo.tu381pv.request.parser.AlarmSetParser_Set;
import com.mitezo.tu381pv.request.parser.EEDataParser_Received;
import com.mitezo.tu381pv.request.parser.LiveDataParser_Received;
import com.mitezo.tu381pv.request.parser.PanelSettingParser_Received;
import com.mitezo.tu381pv.request.parser.PanelSettingParser_SendSet;
import com.mitezo.tu381pv.request.parser.ReceiveHelper;
import com.mitezo.tu381pv.request.parser.TimeSetParser_Send;
import com.mitezo.tu381pv.request.parser.UpgradeParser_receiveReqFrame;
import com.mitezo.tu381pv.request.parser.UpgradeParser_receiveStatus;
import com.mitezo.tu381pv.request.parser.UpgradeParser_sendFileInfo;
import com.mitezo.tu381pv.request.parser.UpgradeReceiveHelper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The UT381PV frames: AA BB | length BE | command | payload | sum BE, and the upgrade form of 0x37. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    /**
     * Length counts the command, the payload and the two sum bytes, so 10 payload bytes give 13
     * (00 0D) in a 17-byte frame. The sum covers every byte before it, header included, and keeps
     * only its low 16 bits.
     */
    static byte[] frame(int cmd, int... payload) {
        byte[] f = new byte[payload.length + 7];
        f[0] = (byte) 0xAA;
        f[1] = (byte) 0xBB;
        f[2] = (byte) ((payload.length + 3) >> 8);
        f[3] = (byte) (payload.length + 3);
        f[4] = (byte) cmd;
        for (int i = 0; i < payload.length; i++) {
            f[5 + i] = (byte) payload[i];
        }
        int sum = 0;
        for (int i = 0; i < f.length - 2; i++) {
            sum += f[i] & 0xFF;
        }
        f[f.length - 2] = (byte) (sum >> 8);
        f[f.length - 1] = (byte) sum;
        return f;
    }

    /**
     * Byte 2 is a one-byte length, frame size minus 3, so 9 payload bytes give 13 in a 16-byte
     * frame. Byte 3 is always 0x37 and byte 4 is the subcommand, and the last two bytes stay zero.
     */
    static byte[] upgrade(int sub, int... payload) {
        byte[] f = new byte[payload.length + 7];
        f[0] = (byte) 0xAA;
        f[1] = (byte) 0xBB;
        f[2] = (byte) (f.length - 3);
        f[3] = 0x37;
        f[4] = (byte) sub;
        for (int i = 0; i < payload.length; i++) {
            f[5 + i] = (byte) payload[i];
        }
        return f;
    }

    @Test
    public void outgoingFramesCarryLengthSumAndFieldsInTheirOrder() {
        AlarmSetParser_Set alarm = new AlarmSetParser_Set();
        alarm.setData(1, 0, 1, 0, 1, 1200, 100, 600, -50, 800, -100, 850, -150, 350, 10);
        byte[] a = alarm.getSentByte();
        // 25 payload bytes, five one-byte flags and ten two-byte values, give length 28 and 32
        // bytes in all.
        assertEquals(32, a.length);
        // 1200 goes high byte first as 04 B0, and 100 as 00 64.
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xBB, 0, 28, 0x3C, 1, 0, 1, 0, 1, 0x04, (byte) 0xB0, 0, 100}, Arrays.copyOf(a, 14));
        assertEquals((byte) 0xFF, a[16]); // angle low -50 as int16 BE: FF CE
        assertEquals((byte) 0xCE, a[17]);
        int sum = 0;
        for (int i = 0; i < a.length - 2; i++) {
            sum += a[i] & 0xFF;
        }
        // The sum of bytes 0 to 29, masked to 16 bits, sits high byte first in the last two bytes.
        assertEquals(sum & 0xFFFF, (a[30] & 0xFF) << 8 | (a[31] & 0xFF));

        PanelSetParam p = new PanelSetParam();
        p.RecMode = 1;
        p.Log_Mark = 1;
        p.HotUnit = 2;
        p.IrrUnit = 1;
        p.IntervalTime = 300;
        PanelSettingParser_SendSet panel = new PanelSettingParser_SendSet();
        panel.setData(p);
        byte[] s = panel.getSentByte();
        assertEquals(0x36, s[4]);
        // 11 payload bytes.
        assertEquals(18, s.length);
        assertEquals(1, s[7]); // RecMode
        assertEquals(2, s[12]); // HotUnit
        assertEquals(1, s[13]); // IrrUnit
        assertEquals(300, (s[14] & 0xFF) | (s[15] & 0xFF) << 8); // interval, low byte first

        TimeSetParser_Send time = new TimeSetParser_Send();
        time.setData(2024, 12, 31, 23, 5, 9);
        byte[] t = time.getSentByte();
        // Year, month, day, hour, minute and second go out as BCD: 2024 as 0x24, 23 as 0x23.
        assertArrayEquals(new byte[]{0x24, 0x12, 0x31, 0x23, 0x05, 0x09}, Arrays.copyOfRange(t, 5, 11));
    }

    @Test
    public void incomingFramesAreReassembledAndParsed() {
        ReceiveHelper helper = new ReceiveHelper();
        // Values are high byte first: 03 20 is irradiance 800; FF 9C is -100, read as -10.0; 01 A4
        // is 420 (42.0); 01 40 is 320 (32.0); 00 B4 is 180.
        byte[] live = frame(0x01, 0x03, 0x20, 0xFF, 0x9C, 0x01, 0xA4, 0x01, 0x40, 0x00, 0xB4);
        helper.Received(new byte[]{0x12, 0x34, 0x56, 0x78, 0x00}); // noise without a header is dropped
        assertFalse(helper.checkOneFrameOK());
        // Nine bytes stop inside the payload, so no frame is complete until the rest arrives.
        helper.Received(Arrays.copyOf(live, 9));
        assertFalse(helper.checkOneFrameOK());
        helper.Received(Arrays.copyOfRange(live, 9, live.length));
        assertTrue(helper.checkOneFrameOK());
        assertEquals(0x01, helper.getCmd());
        LiveDataParser_Received parser = new LiveDataParser_Received();
        assertTrue(parser.parserData(helper.getOneFrame()));
        assertEquals(800, parser.getIrrValue());
        assertEquals(-10.0f, parser.getT1(), 0.001);
        assertEquals(42.0f, parser.getT2(), 0.001);
        assertEquals(32.0f, parser.getPitch(), 0.001);
        assertEquals(180.0f, parser.getCompass(), 0.001);

        PanelSettingParser_Received panel = new PanelSettingParser_Received();
        // Here the interval comes in high byte first: 01 2C is 300.
        assertTrue(panel.parserData(frame(0x06, 1, 0, 1, 1, 1, 0, 1, 2, 1, 3, 0x01, 0x2C)));
        PanelSetParam p = panel.getParamBean();
        assertEquals(2, p.HotUnit);
        assertEquals(1, p.IrrUnit);
        assertEquals(3, p.BATT_Status);
        assertEquals(300, p.IntervalTime);

        AlarmSetParser_Received alarm = new AlarmSetParser_Received();
        // Two-byte values high byte first: 02 58 is 600, read as 60.0; FF CE is -50, read as -5.0;
        // 1F 40 is 8000 and FC 18 is -1000, read as 800.0 and -100.0; 01 68 is 360, left unscaled.
        assertTrue(alarm.parserData(frame(0x0A, 1, 1, 0, 0, 1, 0x04, 0xB0, 0, 100, 0x02, 0x58, 0xFF, 0xCE,
                0x1F, 0x40, 0xFC, 0x18, 0x03, 0x20, 0, 0, 0x01, 0x68, 0, 0)));
        assertEquals(1200, alarm.getAlarmParam_Irr().alarm_max, 0);
        assertEquals(60.0f, alarm.getAlarmParam_Angle().alarm_max, 0.001);
        assertEquals(-5.0f, alarm.getAlarmParam_Angle().alarm_min, 0.001);
        assertEquals(800.0f, alarm.getAlarmParam_T1().alarm_max, 0.001);
        assertEquals(-100.0f, alarm.getAlarmParam_T1().alarm_min, 0.001);
        assertEquals(360, alarm.getAlarmParam_Compass().alarm_max, 0);
        assertEquals(1, alarm.getAlarmParam_Compass().alarmOn);
    }

    @Test
    public void storedRecordsCarryABcdTimeAndTheirValues() {
        // total 1, this 1, two records: 2024-03-05 14:30:59 and 2024-03-05 14:31:00
        EEDataParser_Received parser = new EEDataParser_Received();
        // Four header bytes, then 18-byte records. Each holds six BCD time bytes and irradiance
        // high byte first (03 84 is 900). The four values after it go low byte first: 40 01 is 320
        // (32.0), B4 00 is 180, FA 00 is 250 (25.0) and 9C FF is -100 (-10.0). Two zero bytes end
        // each record.
        assertTrue(parser.parserData(frame(0x02, 0, 1, 0, 1,
                0x24, 0x03, 0x05, 0x14, 0x30, 0x59, 0x03, 0x84, 0x40, 0x01, 0xB4, 0x00, 0xFA, 0x00, 0x9C, 0xFF, 0, 0,
                0x24, 0x03, 0x05, 0x14, 0x31, 0x00, 0x00, 0x64, 0x41, 0x01, 0xB5, 0x00, 0xFB, 0x00, 0x9D, 0xFF, 0, 0)));
        List<RecordBean> list = parser.getData();
        assertEquals(2, list.size());
        RecordBean r = list.get(0);
        // The time is read back in the default time zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(r.createTime);
        assertEquals(2024, c.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
        assertEquals(14, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, c.get(Calendar.SECOND));
        assertEquals(900, r.irrValue, 0);
        assertEquals(32.0f, r.angle, 0.001);
        assertEquals(180.0f, r.compass, 0.001);
        assertEquals(25.0f, r.T1, 0.001);
        assertEquals(-10.0f, r.T2, 0.001);
        assertEquals(100, list.get(1).irrValue, 0);
        // 14:30:59 to 14:31:00 must be exactly 1000 ms, so the BCD seconds roll over into the
        // minutes.
        assertEquals(1000L, list.get(1).createTime - r.createTime);
    }

    @Test
    public void upgradeFramesHaveAOneByteLengthAndLowByteFirstNumbers() {
        UpgradeReceiveHelper helper = new UpgradeReceiveHelper();
        byte[] status = upgrade(0x11, 0x07, 'U', 'T', '3', '8', '1', 'P', 'V', 0);
        // Ten of the 16 bytes; the one-byte length shows that more is due.
        helper.Received(Arrays.copyOf(status, 10));
        assertFalse(helper.checkOneFrameOK());
        helper.Received(Arrays.copyOfRange(status, 10, status.length));
        assertTrue(helper.checkOneFrameOK());
        assertEquals(0x37, helper.getCmd());
        UpgradeParser_receiveStatus parser = new UpgradeParser_receiveStatus();
        assertTrue(parser.parserData(helper.getOneFrame()));
        assertEquals(7, parser.getStatus());
        // The name is the ASCII bytes before the trailing zero.
        assertEquals("UT381PV", parser.getDevName());

        UpgradeParser_receiveReqFrame req = new UpgradeParser_receiveReqFrame();
        assertTrue(req.parserData(upgrade(0x31, 0x02, 0x01, 0x80, 0x00)));
        // Low byte first: 02 01 is 0x0102, that is 258, and 80 00 is 128.
        assertEquals(258, req.getFrameNum());
        assertEquals(128, req.getFrameSize());

        UpgradeParser_sendFileInfo info = new UpgradeParser_sendFileInfo(0x37);
        info.setData(1024, 0x11223344, 1, 101);
        byte[] f = info.getSentByte();
        assertEquals(f.length - 3, f[2] & 0xFF);
        // From byte 3: command 0x37, subcommand 0x20, then 1024 as four bytes low byte first (00
        // 04 00 00), 0x11223344 as 44 33 22 11, then 1 and 101, then three zero bytes.
        assertArrayEquals(new byte[]{0x37, 0x20, 0x00, 0x04, 0, 0, 0x44, 0x33, 0x22, 0x11, 1, 101, 0, 0, 0},
                Arrays.copyOfRange(f, 3, 18));
    }
}
