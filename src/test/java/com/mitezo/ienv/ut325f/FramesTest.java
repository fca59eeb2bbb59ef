/*
 * Checks the UT325F parsers against hand-built byte frames. A frame is AA 55, a 16-bit big-endian
 * count of the bytes after it, a type byte, the payload, and a 16-bit big-endian sum of all bytes
 * before the sum. The helpers build frames and 32-byte stored records as the meter would. Outgoing
 * frames are compared byte for byte, the receive buffer is fed in pieces, and each parsed field is
 * checked. Stored records carry their own little-endian sum seeded with 0xAA55, which lets the
 * page parser drop bad records and keep the rest.
 */
package com.mitezo.ienv.ut325f;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mitezo.ienv.ut325f.bean.ChannelSetParam;
import com.mitezo.ienv.ut325f.bean.DeviceInfo;
import com.mitezo.ienv.ut325f.bean.PanelSetParam;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.parser.ChannelSettingParser_Received;
import com.mitezo.ienv.ut325f.parser.ChannelSettingParser_SendSet;
import com.mitezo.ienv.ut325f.parser.DeleteDataParser_Send;
import com.mitezo.ienv.ut325f.parser.DeviceInfoParser_Received;
import com.mitezo.ienv.ut325f.parser.EEDataParser_Received;
import com.mitezo.ienv.ut325f.parser.EEDataParser_SendGet;
import com.mitezo.ienv.ut325f.parser.LiveDataParser_Received;
import com.mitezo.ienv.ut325f.parser.PanelSettingParser_Received;
import com.mitezo.ienv.ut325f.parser.PanelSettingParser_SendSet;
import com.mitezo.ienv.ut325f.parser.ReceiveHelper;
import com.mitezo.ienv.ut325f.parser.ResetParser_SendSet;
import com.mitezo.ienv.ut325f.parser.TimeSetParser_Send;
import com.mitezo.ienv.ut325f.parser.UsedCountParser_Receive;
import com.mitezo.ienv.ut325f.parser.UsedCountParser_SendGet;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frames: AA 55 | length of what follows | type | payload | 16-bit sum, built and read; stored pages of 32 records with their own sums. */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    /**
     * Takes ints so values like 0xAA need no casts; each is cut to its low 8 bits.
     */
    static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int k = 0; k < v.length; k++) {
            b[k] = (byte) v[k];
        }
        return b;
    }

    /** A frame as the meter sends it. */
    static byte[] frame(int type, byte[] payload) {
        // There are 7 fixed bytes: two header, two length, one type, two sum. The length field is
        // n - 4, covering type, payload and sum; an empty payload gives n 7 and length 3.
        int n = 7 + payload.length;
        ByteBuffer f = ByteBuffer.allocate(n).put((byte) 0xAA).put((byte) 0x55).putShort((short) (n - 4)).put((byte) type).put(payload);
        int s = 0;
        // Adds every byte but the last two as unsigned values. putShort then writes the low 16
        // bits big-endian.
        for (int k = 0; k < n - 2; k++) {
            s += f.array()[k] & 0xFF;
        }
        return f.putShort((short) s).array();
    }

    @Test
    public void outgoingFrames() {
        UsedCountParser_SendGet used = new UsedCountParser_SendGet();
        used.setData();
        // Trace: AA + 55 + 00 + 03 + 33 = 0x135, the two last bytes.
        assertArrayEquals(bytes(0xAA, 0x55, 0x00, 0x03, 0x33, 0x01, 0x35), used.getSentByte());
        DeleteDataParser_Send delete = new DeleteDataParser_Send();
        delete.setData();
        assertArrayEquals(bytes(0xAA, 0x55, 0x00, 0x03, 0x34, 0x01, 0x36), delete.getSentByte());
        ResetParser_SendSet reset = new ResetParser_SendSet();
        reset.setData();
        assertArrayEquals(bytes(0xAA, 0x55, 0x00, 0x03, 0x3B, 0x01, 0x3D), reset.getSentByte());
        EEDataParser_SendGet pages = new EEDataParser_SendGet();
        pages.setData(2, 300);
        // The payload is two 16-bit big-endian numbers, 2 as 00 02 and 300 as 01 2C, so the sum
        // ends at 0x167.
        assertArrayEquals(bytes(0xAA, 0x55, 0x00, 0x07, 0x32, 0x00, 0x02, 0x01, 0x2C, 0x01, 0x67), pages.getSentByte());

        PanelSetParam p = new PanelSetParam();
        p.printOutLive_Mark = 1;
        p.hold_Mark = 1;
        p.Ble_Mark = 1;
        p.AutoPowerOff_Mark = 0;
        p.Log_Mark = 1;
        p.IntervalTime_Mark = 300;
        p.MaxMin_Mark = 3;
        p.Unit_Mark = 2;
        p.Diff_Mark = 4;
        p.HZ_Mark = 1;
        p.BATT_Status = 5; // not sent
        PanelSettingParser_SendSet panel = new PanelSettingParser_SendSet();
        panel.setData(p);
        // IntervalTime goes as four big-endian bytes, 00 00 01 2C for 300. The length 0x10 is the
        // type, 13 payload bytes and the sum.
        assertArrayEquals(bytes(0xAA, 0x55, 0x00, 0x10, 0x36, 1, 1, 1, 0, 1, 0, 0, 0x01, 0x2C, 3, 2, 4, 1, 0x01, 0x80), panel.getSentByte());

        ChannelSetParam c = new ChannelSetParam();
        c.Ch1_type = 0;
        c.Ch2_type = 1;
        c.Ch3_type = 7;
        c.Ch4_type = 3;
        c.Ch1_offset = -5;
        c.Ch2_offset = 50;
        ChannelSettingParser_SendSet channels = new ChannelSettingParser_SendSet();
        channels.setData(c);
        // Each type is sent with 0x80 set (7 becomes 0x87). Offsets go as signed bytes: -5 is 0xFB
        // and 50 is 0x32; unset offsets are 0.
        assertArrayEquals(bytes(0xAA, 0x55, 0x00, 0x0B, 0x38, 0x80, 0x81, 0x87, 0x83, 0xFB, 0x32, 0, 0, 0x04, 0x7A), channels.getSentByte());

        // the clock: YY MM DD hh mm ss of the phone, in binary
        TimeSetParser_Send time = new TimeSetParser_Send();
        Calendar now = Calendar.getInstance();
        time.setData();
        byte[] t = time.getSentByte();
        assertEquals(13, t.length);
        assertArrayEquals(bytes(0xAA, 0x55, 0x00, 0x09, 0x31), Arrays.copyOf(t, 5));
        // Only the header and the year, month and day bytes are compared. The month is sent 1 to
        // 12, while Calendar counts from 0.
        assertEquals(now.get(Calendar.YEAR) % 100, t[5]);
        assertEquals(now.get(Calendar.MONTH) + 1, t[6]);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), t[7]);
    }

    @Test
    public void notificationsArePutTogetherIntoFrames() {
        // a is 7 + 4 = 11 bytes and b is 7, so the stream is 18 bytes.
        byte[] a = frame(5, bytes(0, 0, 1, 2));
        byte[] b = frame(4, new byte[0]);
        ByteArrayOutputStream both = new ByteArrayOutputStream();
        both.write(a, 0, a.length);
        both.write(b, 0, b.length);
        byte[] stream = both.toByteArray();
        ReceiveHelper helper = new ReceiveHelper();
        List<byte[]> got = new ArrayList<>();
        // 3 + 6 + 9 bytes: the second frame starts inside the last piece
        for (int[] cut : new int[][] {{0, 3}, {3, 9}, {9, stream.length}}) {
            helper.Received(Arrays.copyOfRange(stream, cut[0], cut[1]));
            // checkFrame is called until false because one piece can complete more than one frame.
            while (helper.checkFrame()) {
                got.add(helper.getResult());
            }
        }
        assertEquals(2, got.size());
        assertArrayEquals(a, got.get(0));
        assertArrayEquals(b, got.get(1));

        // what does not start with AA 55 is dropped, and the next frame is read
        helper.Received(bytes(0x12, 0x34, 0x56, 0x78));
        assertFalse(helper.checkFrame());
        helper.Received(b);
        assertTrue(helper.checkFrame());
        assertArrayEquals(b, helper.getResult());

        // 15 + 3 bytes: the first piece ends inside the second frame, which waits for its rest
        got.clear();
        // The first 15 bytes hold all 11 of a and 4 of b. checkFrame must give a, then wait until
        // b's last 3 bytes arrive.
        for (int[] cut : new int[][] {{0, 15}, {15, stream.length}}) {
            helper.Received(Arrays.copyOfRange(stream, cut[0], cut[1]));
            while (helper.checkFrame()) {
                got.add(helper.getResult());
            }
        }
        assertEquals(2, got.size());
        assertArrayEquals(a, got.get(0));
        assertArrayEquals(b, got.get(1));
    }

    @Test
    public void incomingFrames() {
        // live: T1..T4 floats low byte first, type bytes (effect << 4 | thermocouple), ambient, count, mode
        ByteBuffer live = ByteBuffer.allocate(29).order(ByteOrder.LITTLE_ENDIAN);
        live.putFloat(23.5f).putFloat(-12.25f).putFloat(0).putFloat(400.5f);
        // Example: 0x27 gives T3 effect 2 and thermocouple 7; 0x32 gives T4 effect 3 and
        // thermocouple 2.
        live.put((byte) 0x00).put((byte) 0x01).put((byte) 0x27).put((byte) 0x32);
        live.putFloat(24.75f).order(ByteOrder.BIG_ENDIAN).putInt(61).put((byte) 1);
        LiveDataParser_Received liveParser = new LiveDataParser_Received();
        assertTrue(liveParser.parserData(frame(1, live.array())));
        RecordBean r = liveParser.getRecordBean();
        assertEquals(23.5f, r.T1.value, 0);
        assertEquals(-12.25f, r.T2.value, 0);
        assertEquals(1, r.T2.tcType); // J
        assertEquals(2, r.T3.effectType); // OL
        assertEquals(7, r.T3.tcType); // B
        assertEquals(3, r.T4.effectType); // --
        assertEquals(24.75f, r.envTemp, 0);
        assertEquals(61, r.modeTimeCount);
        assertEquals(1, r.mode);
        // Cutting the 36-byte frame to 35 loses part of its sum, and the parser must reject it.
        assertFalse(liveParser.parserData(Arrays.copyOf(frame(1, live.array()), 35)));

        PanelSettingParser_Received panel = new PanelSettingParser_Received();
        // Interval bytes 00 00 0E 10 are 3600 big-endian; the fields after it take one byte each.
        assertTrue(panel.parserData(frame(6, bytes(1, 0, 1, 1, 0, 0, 0, 0x0E, 0x10, 2, 1, 3, 1, 4, 1, 1))));
        PanelSetParam p = panel.getParamBean();
        assertEquals(3600, p.IntervalTime_Mark);
        assertEquals(2, p.MaxMin_Mark);
        assertEquals(1, p.Unit_Mark);
        assertEquals(3, p.Diff_Mark);
        assertEquals(1, p.HZ_Mark);
        assertEquals(4, p.BATT_Status);
        assertEquals(1, p.UsbConnected);

        ChannelSettingParser_Received channels = new ChannelSettingParser_Received();
        // Types are read without their 0x80 bit (0x83 gives 3), and 0x07 without it reads as 7.
        // Offsets are signed, so 0xFF is -1.
        assertTrue(channels.parserData(frame(7, bytes(0x80, 0x83, 0x06, 0x07, 0xFB, 0x32, 0, 0xFF))));
        ChannelSetParam c = channels.getParamBean();
        assertEquals(3, c.Ch2_type);
        assertEquals(7, c.Ch4_type);
        assertEquals(-5, c.Ch1_offset);
        assertEquals(50, c.Ch2_offset);
        assertEquals(-1, c.Ch4_offset);

        UsedCountParser_Receive used = new UsedCountParser_Receive();
        // 00 01 38 80 big-endian is 65 536 + 14 464 = 80 000.
        assertTrue(used.parserData(frame(5, bytes(0, 1, 0x38, 0x80))));
        assertEquals(80000, used.getUseCount());

        // A 22-byte payload: the name zero-padded at its start, and bytes 20 and 21 as the
        // firmware version's two parts, 2 and 10 shown as "2.10".
        byte[] info = new byte[22];
        System.arraycopy("UT325F".getBytes(), 0, info, 0, 6);
        info[20] = 2;
        info[21] = 10;
        DeviceInfoParser_Received infoParser = new DeviceInfoParser_Received();
        assertTrue(infoParser.parserData(frame(0, info)));
        DeviceInfo d = infoParser.getData();
        assertEquals("UT325F", d.DeviceName);
        assertEquals("2.10", d.FWVersion);
    }

    /** One stored record: sum (low byte first) = 0xAA55 + bytes 2..31. */
    static byte[] record(int[] effects, int yy, int mm, int dd, int h, int m, int s, float... t) {
        // After the 2-byte sum come 4 thermocouple types, 4 effect bytes, YY MM DD hh mm ss and
        // four little-endian floats: 2 + 4 + 4 + 6 + 16 = 32.
        ByteBuffer r = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        r.position(2);
        r.put(new byte[] {0, 1, 2, 0});
        for (int e : effects) {
            r.put((byte) e);
        }
        r.put(bytes(yy, mm, dd, h, m, s));
        for (float v : t) {
            r.putFloat(v);
        }
        // The sum is seeded with 0xAA55, and putShort at 0 writes its low 16 bits low byte first.
        int sum = 0xAA55;
        for (int k = 2; k < 32; k++) {
            sum += r.array()[k] & 0xFF;
        }
        r.putShort(0, (short) sum);
        return r.array();
    }

    @Test
    public void storedPagesGiveTheirGoodRecords() {
        // Two leading bytes, then 1024 bytes as 32 slots of 32. The 0xFF fill marks slots as
        // unwritten.
        byte[] page = new byte[2 + 1024];
        Arrays.fill(page, (byte) 0xFF); // unwritten slots
        page[0] = 0;
        page[1] = 1;
        System.arraycopy(record(new int[] {0, 0, 0, 0}, 24, 12, 31, 23, 59, 58, 21.5f, 60f, 105.25f, 18f), 0, page, 2, 32);
        byte[] broken = record(new int[] {0, 0, 0, 0}, 25, 1, 1, 0, 0, 8, 1, 2, 3, 4);
        // Byte 20 is the first byte of T2's float. Flipping one bit breaks the record's sum, so
        // the parser drops it.
        broken[20] ^= 0x40;
        System.arraycopy(broken, 0, page, 2 + 32, 32);
        System.arraycopy(record(new int[] {0, 2, 0, 3}, 25, 1, 1, 0, 0, 18, 22f, 999f, 106f, 0f), 0, page, 2 + 64, 32);
        EEDataParser_Received parser = new EEDataParser_Received();
        assertTrue(parser.parserData(frame(2, page)));
        List<RecordBean> records = parser.getData();
        // Of the three written slots the broken one is dropped, and the 29 unwritten slots give no
        // records.
        assertEquals(2, records.size());
        RecordBean first = records.get(0);
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(first.time);
        assertEquals(2024, when.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, when.get(Calendar.MONTH));
        assertEquals(58, when.get(Calendar.SECOND));
        assertEquals(105.25f, first.T3.value, 0);
        assertEquals(2, first.T3.tcType);
        // 2024-12-31 23:59:58 to 2025-01-01 00:00:18 is 20 s, across the year's end.
        assertEquals(20_000, records.get(1).time - first.time);
        assertEquals(2, records.get(1).T2.effectType);
        assertEquals(0f, records.get(1).T2.value, 0); // OL: no value read
        // A page frame cut short is rejected as a whole.
        assertFalse(parser.parserData(Arrays.copyOf(frame(2, page), 1000)));
    }
}
