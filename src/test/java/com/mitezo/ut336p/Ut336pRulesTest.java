/*
 * Tests the parsing and calculation rules without any UI. The frame helper builds probe frames in
 * the wire format; ReceiveHelper reassembles them from split chunks, the received-data parsers
 * decode them, and the settings sender is checked to encode the same layout and checksum. Further
 * tests turn gauge pressure into saturation temperature from the unpacked refrigerant tables,
 * convert pressure and temperature units, run the alarm check for a high-pressure reading, and
 * load a line-per-record file. Each test builds its own inputs; only the refrigerant test depends
 * on unpacking the table files first.
 */
package com.mitezo.ut336p;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.PanelSetParam;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.PressureUnitType;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.ut336p.config.Config_DeviceType;
import com.mitezo.ut336p.home.AlarmHelper;
import com.mitezo.ut336p.report.ReportUtil;
import com.mitezo.ut336p.request.parser.EEDataParser_Received;
import com.mitezo.ut336p.request.parser.LiveDataParser_Received;
import com.mitezo.ut336p.request.parser.PanelSettingParser_Received;
import com.mitezo.ut336p.request.parser.PanelSettingParser_SendSet;
import com.mitezo.ut336p.request.parser.ReceiveHelper;
import com.mitezo.ut336p.request.parser.RefrigerantParser_receiveRemoteList;
import com.mitezo.ut336p.util.FileUtil_Refrigerant;
import com.mitezo.ut336p.util.TmpCalculator;
import com.mitezo.ut336p.util.UnitUtil_Hot;
import com.mitezo.ut336p.util.UnitUtil_Press;
import java.io.File;
import java.io.FileWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the UT336P jobs rest on: frames, refrigerant tables, units, record files. */
@RunWith(RobolectricTestRunner.class)
public class Ut336pRulesTest {

    /** AA 55 | length BE | cmd | payload | 16-bit sum BE, as the probe sends. */
    static byte[] frame(int cmd, byte[] payload) {
        // The length counts the payload plus three bytes: the command byte and the two sum bytes;
        // the frame adds the two start and two length bytes, so a 10-byte payload gives length 13
        // and a 17-byte frame.
        int len = payload.length + 3;
        byte[] f = new byte[len + 4];
        f[0] = (byte) 0xAA;
        f[1] = 0x55;
        f[2] = (byte) (len >> 8);
        f[3] = (byte) len;
        f[4] = (byte) cmd;
        System.arraycopy(payload, 0, f, 5, payload.length);
        int sum = 0;
        // Sums every byte before the checksum, including AA 55 and the length, masked to unsigned
        // values.
        for (int i = 0; i < f.length - 2; i++) sum += f[i] & 0xFF;
        // High byte first; only the low 16 bits of the sum are written.
        f[f.length - 2] = (byte) (sum >> 8);
        f[f.length - 1] = (byte) sum;
        return f;
    }

    @Test
    public void framesAreParsedAndBuilt() {
        // live: pressure and temperature as little-endian floats, then the effect mark and HP/LP
        byte[] live = frame(0x01, ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN)
                .putFloat(3.25f).putFloat(-12.5f).put((byte) 0).put((byte) 1).array());
        // a reply split over notifications, with the next frame's start behind it
        ReceiveHelper helper = new ReceiveHelper();
        // The first 9 bytes hold the start, length, command and four payload bytes, which is not
        // yet a whole frame.
        helper.Received(Arrays.copyOfRange(live, 0, 9));
        assertFalse(helper.checkOneFrameOK());
        // A 12-byte payload makes a 19-byte panel frame.
        byte[] panel = frame(0x06, new byte[]{1, 0, 1, 1, 0, 0, 5, 1, 1, 3, 0, 6});
        // Holds the live frame's remaining 8 bytes plus the panel frame's first 4 (start and
        // length), 12 bytes in all.
        byte[] rest = new byte[live.length - 9 + 4];
        System.arraycopy(live, 9, rest, 0, live.length - 9);
        System.arraycopy(panel, 0, rest, live.length - 9, 4);
        helper.Received(rest);
        assertTrue(helper.checkOneFrameOK());
        assertEquals(1, helper.getCmd());
        byte[] one = helper.getOneFrame();
        // The extracted frame equals the live frame exactly; the trailing 4 panel bytes stay
        // buffered in the helper.
        assertArrayEquals(live, one);
        LiveDataParser_Received p = new LiveDataParser_Received();
        assertTrue(p.parserData(one));
        assertEquals(3.25f, p.getPressValue(), 0);
        assertEquals(-12.5f, p.getHotValue(), 0);
        assertEquals(1, p.getPressMode());
        // Only the panel bytes from offset 4 are fed, so completing the frame depends on the start
        // and length kept from the previous chunk.
        helper.Received(Arrays.copyOfRange(panel, 4, panel.length));
        assertTrue(helper.checkOneFrameOK());
        assertEquals(6, helper.getCmd());
        PanelSettingParser_Received pr = new PanelSettingParser_Received();
        assertTrue(pr.parserData(helper.getOneFrame()));
        PanelSetParam got = pr.getParamBean();
        // Each value occurs once in the payload: 5 at index 6, 3 at index 9 and 6 at index 11.
        assertEquals(5, got.IntervalTime);
        assertEquals(3, got.BATT_Status);
        assertEquals(6, got.PressUnit);

        // 0x43 carries two mark bytes: only the flagged settings take effect on the probe
        PanelSetParam set = new PanelSetParam();
        set.LED_Mark = 1;
        set.Effect_LED = PanelSetParam.Effect_true;
        set.PressUnit = 3;
        set.Effect_PressUnit = PanelSetParam.Effect_true;
        set.IntervalTime = 10;
        PanelSettingParser_SendSet sender = new PanelSettingParser_SendSet();
        sender.setData(set);
        byte[] sent = sender.getSentByte();
        // 4 start and length bytes, plus the command and two sum bytes, plus 12 payload bytes; the
        // two mark bytes sit at indexes 5 and 6.
        assertEquals(4 + 3 + 12, sent.length);
        assertEquals(0x43, sent[4]);
        assertEquals(0x01, sent[5]);          // press unit marked
        assertEquals((byte) 0x80, sent[6]);   // LED marked, nothing else
        assertEquals(1, sent[15]);            // LED off
        assertEquals(3, sent[16]);            // psi
        int sum = 0;
        for (int i = 0; i < sent.length - 2; i++) sum += sent[i] & 0xFF;
        // The same 16-bit big-endian sum over all preceding bytes as in frame().
        assertEquals(sum & 0xFFFF, (sent[sent.length - 2] & 0xFF) << 8 | (sent[sent.length - 1] & 0xFF));

        // stored records: 15 bytes each, checked by 0xAA55 plus the sum of bytes 2..14
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 14, 30, 15);
        // Two leading bytes, then 16 records of 15 bytes: 242 payload bytes.
        ByteBuffer page = ByteBuffer.allocate(2 + 16 * 15);
        page.putShort((short) 0);
        for (int i = 0; i < 16; i++) {
            ByteBuffer r = ByteBuffer.allocate(15).order(ByteOrder.LITTLE_ENDIAN);
            // Little-endian record: 2 checksum bytes, a short read back as tenths of a degree (215
            // gives 21.5), the pressure float, time fields from seconds up to year matching the
            // Calendar set above, then a byte whose 0x80 bit comes back as pressure type 1 and
            // whose low bits come back as refrigerant 4.
            r.putShort((short) 0).putShort((short) (215 + i)).putFloat(4.5f + i)
                    .put(new byte[]{15, 30, 14, 5, 3, 24, (byte) (0x80 | 4)});
            byte[] rec = r.array();
            // The checksum seeds with 0xAA55 and adds bytes 2 to 14; it is stored low byte first.
            int s = 0xAA55;
            for (int j = 2; j < 15; j++) s += rec[j] & 0xFF;
            // Record 1 keeps a zero checksum, so it is expected to come back marked as not valid.
            if (i != 1) {
                rec[0] = (byte) s;
                rec[1] = (byte) (s >> 8);
            }
            page.put(rec);
        }
        EEDataParser_Received ee = new EEDataParser_Received();
        assertTrue(ee.parserData(frame(0x02, page.array())));
        List<RecordBean> recs = ee.getData();
        assertEquals(16, recs.size());
        RecordBean r0 = recs.get(0);
        assertTrue(r0.isEffectData);
        assertEquals(21.5f, r0.pressHot_left, 1e-4);
        assertEquals(4.5f, r0.press_left, 0);
        assertEquals(1, r0.pressType_left);
        assertEquals(4, r0.refType);
        // The Calendar kept the current milliseconds; they are cleared because the record holds
        // whole seconds only.
        c.set(Calendar.MILLISECOND, 0);
        assertEquals(c.getTimeInMillis(), r0.createTime);
        assertFalse(recs.get(1).isEffectData);

        // refrigerant slots; a reply without the current position byte is taken too
        RefrigerantParser_receiveRemoteList list = new RefrigerantParser_receiveRemoteList();
        // The last payload byte is taken as the current position and the ten before it as the slot
        // list.
        assertTrue(list.parserData(frame(0x0C, new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 11, 9})));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 11), list.getData());
        assertEquals(9, list.getCurrentPos());
    }

    @Test
    public void saturationTemperatureFromTheRefrigerantTables() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Unpacks the table files into binDir; the test expects twelve of them.
        assertTrue(FileUtil_Refrigerant.init(ctx, FileUtil_Refrigerant.binDir));
        assertEquals(12, FileUtil_Refrigerant.getRefFileList().size());
        assertEquals("20241122", FileUtil_Refrigerant.getRefVersion(ctx));
        RefrigerantBean r22 = FileUtil_Refrigerant.getRefrigerantBean(0);
        RefrigerantBean r134a = FileUtil_Refrigerant.getRefrigerantBean(1);
        RefrigerantBean r407c = FileUtil_Refrigerant.getRefrigerantBean(6);
        assertEquals("R22", r22.ref_name);
        assertEquals("R134A", r134a.ref_name);
        assertTrue(new File(r22.filePath_native).isFile());
        int dew = Config_DeviceType.DewMark_HP, bubble = Config_DeviceType.BubbleMark_LP;
        // published saturation points, absolute pressure less 101.3 kPa: R22 0 C at 497.6 kPa,
        // -40.8 C at the atmosphere (table part); R134a 40 C at 1016.6 kPa (polynomial above
        // 1000), 10 C at 414.6 kPa; R22 20 C at 909.9 kPa (polynomial 500..1000)
        assertEquals(0.0f, TmpCalculator.press_to_tmp_all(396.3f, r22, bubble), 0.1f);
        assertEquals(-40.8f, TmpCalculator.press_to_tmp_all(0f, r22, dew), 0.1f);
        assertEquals(40.0f, TmpCalculator.press_to_tmp_all(915.3f, r134a, dew), 0.1f);
        assertEquals(10.0f, TmpCalculator.press_to_tmp_all(313.3f, r134a, dew), 0.1f);
        assertEquals(20.0f, TmpCalculator.press_to_tmp_all(808.6f, r22, dew), 0.1f);
        // a blend with glide: R407C condenses (dew) about 5 K above where it boils (bubble)
        float glide = TmpCalculator.press_to_tmp_all(1500f, r407c, dew) - TmpCalculator.press_to_tmp_all(1500f, r407c, bubble);
        assertTrue("glide " + glide, glide > 4 && glide < 7);
        // deep vacuum below the table gives 0, as the calculator does
        assertEquals(0f, TmpCalculator.press_to_tmp_all(-95f, r22, dew), 0);
    }

    @Test
    public void unitsConvert() {
        // Source unit 0 converts as bar: 1 bar is 14.5038 psi and 75.0062 cmHg, and 2.5 bar is 250
        // kPa or 0.25 MPa.
        assertEquals(14.5038, UnitUtil_Press.ChangeValue_Smart(1f, 0, PressureUnitType.Type_psi), 1e-4);
        assertEquals(250.0, UnitUtil_Press.ChangeValue_Smart(2.5f, 0, PressureUnitType.Type_kPa), 1e-4);
        assertEquals(0.25, UnitUtil_Press.ChangeValue_Smart(2.5f, 0, PressureUnitType.Type_MPa), 1e-6);
        assertEquals(75.0062, UnitUtil_Press.ChangeValue_Smart(1f, 0, PressureUnitType.Type_cmHg), 1e-4);
        assertEquals(2.5, UnitUtil_Press.ChangeValue_Smart(2.5f, 0, PressureUnitType.Type_bar), 1e-6);
        assertEquals("bar", PressureUnitType.getName(0));
        assertEquals("kPa", PressureUnitType.getName(1));
        assertEquals("psi", PressureUnitType.getName(3));
        assertEquals("inHg", PressureUnitType.getName(6));
        // Index 7 lies past the named units and gives an empty name.
        assertEquals("", PressureUnitType.getName(7));
        // Unit 0 to 1 converts C to F (100 gives 212); 2 to 0 takes 273.15 to 0, as K to C does.
        assertEquals(212.0, UnitUtil_Hot.ChangeValue_Smart(100f, 0, 1), 1e-6);
        assertEquals(0.0, UnitUtil_Hot.ChangeValue_Smart(273.15f, 2, 0), 1e-4);
    }

    @Test
    public void aHighPressureSinglePlateIsCheckedAgainstTheHLimits() {
        // The left pressure of 16 is above the L limit of 10 but below the H limit of 30, and 38
        // is below the H temperature limit of 80, so with a high-pressure type neither alarm flag
        // may be set.
        MeasureParam mp = new MeasureParam();
        mp.isWarmMode = true;
        mp.param_press_L.alarm_max = 10f;
        mp.param_press_H.alarm_max = 30f;
        mp.param_hot_H.alarm_max = 80f;
        RecordBean bean = new RecordBean();
        bean.onWork_left = true;
        bean.pressType_left = PressureType.T_Height;
        bean.press_left = 16f;
        bean.pressHot_left = 38f;
        AlarmHelper.checkAlarm(bean, mp);
        assertFalse(bean.alarmed_press_left);
        assertFalse(bean.alarmed_hot_left);
    }

    @Test
    public void recordFileLoads() throws Exception {
        // One JSON object per line; the unparseable middle line must be skipped, fields left out
        // of a line keep their defaults, and a missing file gives null rather than an empty list.
        File f = File.createTempFile("ut336p", ".txt");
        try (FileWriter w = new FileWriter(f)) {
            w.write("{\"createTime\":1000,\"press_left\":3.5,\"pressHot_left\":8.25,\"onWork_left\":true}\n");
            w.write("not a record\n");
            w.write("{\"createTime\":2000,\"press_left\":3.75}\n");
        }
        List<RecordBean> list = ReportUtil.loadData(f.getPath());
        assertNotNull(list);
        assertEquals(2, list.size());
        assertEquals(3.5f, list.get(0).press_left, 0);
        assertEquals(8.25f, list.get(0).pressHot_left, 0);
        assertEquals(2000, list.get(1).createTime);
        assertEquals(null, ReportUtil.loadData(f.getPath() + ".missing"));
    }
}
