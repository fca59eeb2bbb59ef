/*
 * Checks, without any connection, the rules the screens rest on. Outgoing commands are compared
 * byte for byte with the fixed frames in Command_Dat or with frames rebuilt by frame(). Frames
 * built with frame() are fed to each received-frame parser. Lux and foot-candle values are
 * converted and formatted, and a record is saved through MainPanelCtr's private SaveRecords and
 * loaded back. The unit stored with ModuleConfig.set_unitType changes what the display helpers and
 * the report rows return afterwards.
 */
package com.mitezo.ienv.ut381a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.bean.msg.AutoPowerOff;
import com.mitezo.ienv.ut381a.bean.msg.EffectType;
import com.mitezo.ienv.ut381a.bean.msg.UnitType_light;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.home.MainPanelCtr;
import com.mitezo.ienv.ut381a.parser.DeleteDataParser_Send;
import com.mitezo.ienv.ut381a.parser.DeviceStatusParser_Get;
import com.mitezo.ienv.ut381a.parser.DisconnectParser_Send;
import com.mitezo.ienv.ut381a.parser.HoldParser_Received;
import com.mitezo.ienv.ut381a.parser.HoldParser_Set;
import com.mitezo.ienv.ut381a.parser.LiveDataParser_Received;
import com.mitezo.ienv.ut381a.parser.ManuRecParser_Set;
import com.mitezo.ienv.ut381a.parser.RecParser_Set;
import com.mitezo.ienv.ut381a.parser.RecSaveParser_Set;
import com.mitezo.ienv.ut381a.parser.ResetParser_Send;
import com.mitezo.ienv.ut381a.parser.SettingParser_Received;
import com.mitezo.ienv.ut381a.parser.SettingParser_Set;
import com.mitezo.ienv.ut381a.parser.StartLiveParser_Set;
import com.mitezo.ienv.ut381a.parser.StoredDataParser_Received;
import com.mitezo.ienv.ut381a.parser.TimeSetParser_Send;
import com.mitezo.ienv.ut381a.parser.UsedCountParser_Get;
import com.mitezo.ienv.ut381a.parser.UsedCountParser_Receive;
import com.mitezo.ienv.ut381a.parser.UsedDataParser_Get;
import com.mitezo.ienv.ut381a.parser.VersionParser_Get;
import com.mitezo.ienv.ut381a.parser.VersionParser_Received;
import com.mitezo.ienv.ut381a.parser.ZeroCalibration_Send;
import com.mitezo.ienv.ut381a.report.ReportUtil;
import com.mitezo.ienv.ut381a.util.FileUtil_App;
import com.mitezo.ienv.ut381a.util.UnitChangHelper;
import com.mitezo.ienv.ut381a.util.UnitUtil_Light;
import com.mitezo.ienv.ut382a.Command_Dat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The rules the jobs rest on: frames built and parsed, lx/fc, records saved and loaded. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** AA BB | type + payload + 2 | type | payload | 16-bit sum, high byte first. */
    static byte[] frame(int type, byte... payload) {
        // Six bytes frame the payload: two header bytes, the length, the type and two sum bytes.
        // For frame(0x32, 1) the length byte is 1 + 3 = 4 and the sum of AA BB 04 32 01 is 412 =
        // 0x19C, which gives the tail 01 9C.
        byte[] f = new byte[payload.length + 6];
        f[0] = (byte) 0xAA;
        f[1] = (byte) 0xBB;
        f[2] = (byte) (payload.length + 3);
        f[3] = (byte) type;
        System.arraycopy(payload, 0, f, 4, payload.length);
        int sum = 0;
        for (int i = 0; i < f.length - 2; i++) {
            // Masking with 0xFF sums the bytes as unsigned, so 0xAA adds 170, not -86.
            sum += f[i] & 0xFF;
        }
        // Only the low 16 bits of the sum go out, because the byte casts drop anything higher.
        f[f.length - 2] = (byte) (sum >> 8);
        f[f.length - 1] = (byte) sum;
        return f;
    }

    @Test
    public void commandFramesAreTheMetersOwn() {
        HoldParser_Set hold = new HoldParser_Set();
        hold.setHoldStatus(1);
        // Hold status 1 and 0 must give the HOLD and UND_HOLD frames exactly.
        assertArrayEquals(Command_Dat.HOLD, hold.getSentByte());
        hold.setHoldStatus(0);
        assertArrayEquals(Command_Dat.UND_HOLD, hold.getSentByte());
        assertArrayEquals(Command_Dat.STAR_DAT, new StartLiveParser_Set().getSentByte());
        assertArrayEquals(Command_Dat.CHECK_STATUS, new DeviceStatusParser_Get().getSentByte());
        assertArrayEquals(frame(0x37), new ResetParser_Send().getSentByte()); // Command_Dat.INIT ends 01 9C, not the sum 01 9F
        assertArrayEquals(Command_Dat.DIS_CONNECT, new DisconnectParser_Send().getSentByte());
        assertArrayEquals(Command_Dat.CLEAR_STORTAGE_DATA, new DeleteDataParser_Send().getSentByte());
        assertArrayEquals(Command_Dat.GET_STORTAGE_CNT, new UsedCountParser_Get().getSentByte());
        assertArrayEquals(Command_Dat.GET_STORTAGE_DATA, new UsedDataParser_Get().getSentByte());
        assertArrayEquals(Command_Dat.GET_Version, new VersionParser_Get().getSentByte());
        byte[][] zero = {Command_Dat.ENTER_ZERRO, Command_Dat.START_ZERRO, Command_Dat.EXTIT_ZERRO};
        // setData with 0, 1 and 2 must pick the enter, start and exit frames in that order.
        for (int k = 0; k < 3; k++) {
            ZeroCalibration_Send z = new ZeroCalibration_Send();
            z.setData(k);
            assertArrayEquals(zero[k], z.getSentByte());
        }

        // the UT381A's own: status byte frames with their length byte
        RecParser_Set rec = new RecParser_Set();
        rec.setStatus(1);
        assertArrayEquals(frame(0x32, (byte) 1), rec.getSentByte());
        RecSaveParser_Set save = new RecSaveParser_Set();
        save.setStatus(0);
        assertArrayEquals(frame(0x41, (byte) 0), save.getSentByte());
        ManuRecParser_Set manu = new ManuRecParser_Set();
        manu.setStatus(1);
        // This literal is frame(0x42, 1) written out: 0xAA + 0xBB + 0x04 + 0x42 + 0x01 = 0x1AC, so
        // the sum bytes are 01 AC.
        assertArrayEquals(new byte[] {(byte) 0xAA, (byte) 0xBB, 0x04, 0x42, 0x01, 0x01, (byte) 0xAC}, manu.getSentByte());

        // settings: mode | flags (b0 auto-off, b1 beep, b7 fc) | colour type | interval | user value
        SettingParser_Set set = new SettingParser_Set();
        // With FC, AutoPowerOff.On and a 1, the flags byte is 0x80 | 0x01 | 0x02 = 0x83. The value
        // 1234 goes out high byte first as 04 D2, and the trailing 3 lands in the fourth payload
        // byte in both calls.
        set.setData(1, UnitType_light.FC, AutoPowerOff.On, 1, 6, 1234, 3);
        assertArrayEquals(frame(0x30, (byte) 1, (byte) 0x83, (byte) 6, (byte) 3, (byte) 0x04, (byte) 0xD2), set.getSentByte());
        // With LX, Off and 0 every flag bit is clear, and a user value of zero goes out as 00 00.
        set.setData(0, UnitType_light.LX, AutoPowerOff.Off, 0, 0, 0, 3);
        assertArrayEquals(frame(0x30, (byte) 0, (byte) 0, (byte) 0, (byte) 3, (byte) 0, (byte) 0), set.getSentByte());

        byte[] time = new TimeSetParser_Send().getSentByte();
        // Nine bytes means a three-byte payload whose first byte is the current hour. Rebuilding
        // the frame from the same three bytes checks its length byte and sum.
        assertEquals(9, time.length);
        assertEquals(0x33, time[3]);
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), time[4]);
        assertArrayEquals(frame(0x33, time[4], time[5], time[6]), time);
    }

    @Test
    public void meterFramesAreParsed() {
        // The 13-byte live payload is the mode, a status byte, lux and fc as big-endian floats
        // (ByteBuffer's default order), then three time bytes, the last of which becomes time_sec.
        ByteBuffer live = ByteBuffer.allocate(13);
        live.put((byte) 1).put((byte) 0x84).putFloat(123.5f).putFloat(11.47f).put((byte) 10).put((byte) 20).put((byte) 30);
        LiveDataParser_Received p = new LiveDataParser_Received();
        assertTrue(p.parserData(frame(1, live.array())));
        RecordBean r = p.getRecordBean();
        assertEquals(1, r.mode);
        assertEquals(4, r.battery);
        assertEquals(1, r.olFlag);
        assertEquals(EffectType.Type_OL, r.effectType);
        assertEquals(123.5f, r.value, 0);
        assertEquals(123.5f, r.value_luc, 0);
        assertEquals(11.47f, r.value_fc, 0);
        assertEquals(30, r.time_sec);
        // The bean's time comes from the clock when the frame is parsed, within a second, not from
        // the time bytes in the frame.
        assertTrue(Math.abs(System.currentTimeMillis() - r.time) < 1000);
        // Only the status byte is rewritten to 0x42 and the parser is reused, so the change to
        // battery 2 and an invalid reading comes from that byte alone.
        live.put(1, (byte) 0x42);
        assertTrue(p.parserData(frame(1, live.array())));
        assertEquals(EffectType.Type_INVALID, p.getRecordBean().effectType);
        assertEquals(2, p.getRecordBean().battery);
        byte[] shortLive = frame(1, live.array());
        // Keeping 18 of the 19 bytes drops the last sum byte, and the parser must refuse the
        // frame.
        assertFalse(p.parserData(java.util.Arrays.copyOf(shortLive, 18)));

        SettingParser_Received s = new SettingParser_Received();
        // With the flags layout used for sending, 0xC3 has b7 and b0 set and reads as FC with
        // auto-off on. The value 04 D2 reads as 1234.
        assertTrue(s.parserData(frame(2, (byte) 0xC3, (byte) 5, (byte) 0x04, (byte) 0xD2)));
        assertEquals(UnitType_light.FC, s.getUnit_Light());
        assertEquals(AutoPowerOff.On, s.getAutoShut());
        assertEquals(3, s.getCCFType());
        assertEquals(1234, s.getCCFValue());
        assertTrue(s.parserData(frame(2, (byte) 0x10, (byte) 1, (byte) 0x03, (byte) 0xE8)));
        assertEquals(UnitType_light.LX, s.getUnit_Light());
        assertEquals(AutoPowerOff.Off, s.getAutoShut());
        assertEquals(0, s.getCCFType());

        ByteBuffer stored = ByteBuffer.allocate(17);
        // The 17-byte stored payload is the total count and the record number as big-endian
        // shorts, a zero byte, the colour type, hour, minute and second, then lux and fc floats.
        stored.putShort((short) 99).putShort((short) 10).put((byte) 0).put((byte) 2).put((byte) 8).put((byte) 9).put((byte) 10);
        stored.putFloat(250f).putFloat(23.2f);
        StoredDataParser_Received d = new StoredDataParser_Received();
        assertTrue(d.parserData(frame(7, stored.array())));
        assertEquals(99, d.getTotalCount());
        assertEquals(10, d.getNumber());
        RecordBean rec = d.getRecordBean();
        assertEquals(10, rec.num);
        assertEquals(2, rec.ccfType);
        assertEquals(250f, rec.value, 0);
        assertEquals(23.2f, rec.value_fc, 0);
        // The payload holds only the hour, minute and second, so only those calendar fields are
        // compared.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(rec.time);
        assertEquals(8, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(9, c.get(Calendar.MINUTE));
        assertEquals(10, c.get(Calendar.SECOND));
        // A four-byte payload is too short for a stored record and must be refused.
        assertFalse(d.parserData(frame(7, (byte) 0, (byte) 0, (byte) 0, (byte) 0)));

        HoldParser_Received h = new HoldParser_Received();
        assertTrue(h.parserData(frame(3, (byte) 1)));
        assertEquals(1, h.getHoldStatus());
        UsedCountParser_Receive u = new UsedCountParser_Receive();
        // The count is high byte first: 0x01 0x2C = 256 + 44 = 300.
        assertTrue(u.parserData(frame(8, (byte) 0x01, (byte) 0x2C)));
        assertEquals(300, u.getUseCount());
        VersionParser_Received v = new VersionParser_Received();
        assertTrue(v.parserData(frame(9, (byte) 0xC8)));
        assertEquals("200", v.getVersion()); // the version byte is unsigned, not -56
    }

    @Test
    public void luxAndFootCandles() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Conversions come back rounded to one decimal. 100 lx is about 9.29 fc before rounding,
        // which the 1e-4 tolerance would refuse, and 10 fc comes back as 107.6.
        assertEquals(9.3f, UnitUtil_Light.ChangeValue_Smart(100, UnitType_light.LX, UnitType_light.FC), 1e-4);
        assertEquals(107.6f, UnitUtil_Light.ChangeValue_Smart(10, UnitType_light.FC, UnitType_light.LX), 1e-3);
        // Converting to the same unit returns the value unchanged.
        assertEquals(42f, UnitUtil_Light.ChangeValue_Smart(42, UnitType_light.LX, UnitType_light.LX), 0);
        // The display helper rounds to the given one decimal place, so 520.46 shows as 520.5 while
        // the unit is LX.
        assertEquals("520.5", UnitChangHelper.getDisplayValue_Light(ctx, 520.46f, 1));
        assertEquals("LX", UnitChangHelper.getDisplayUnitName_Light(ctx));
        // The unit is stored in the module config, so from here on every display helper shows FC.
        // 520.46 lx becomes about 48.35 fc, shown as 48.4.
        ModuleConfig.set_unitType(ctx, UnitType_light.FC);
        assertEquals("48.4", UnitChangHelper.getDisplayValue_Light(ctx, 520.46f, 1));
        assertEquals("FC", UnitChangHelper.getDisplayUnitName_Light(ctx));
    }

    @Test
    public void recordsAreSavedAndLoaded() {
        Context ctx = RuntimeEnvironment.getApplication();
        List<RecordBean> beans = new ArrayList<>();
        long t0 = 1_700_000_000_000L;
        for (int k = 0; k < 3; k++) {
            RecordBean b = new RecordBean();
            b.time = t0 + k * 500L;
            b.value = 100 + k;
            beans.add(b);
        }
        // SaveRecords is private, so it is called through ReflectionHelpers with its exact
        // parameter types. The device type 7 must come back on the folder entry.
        ReflectionHelpers.callStaticMethod(MainPanelCtr.class, "SaveRecords",
                ClassParameter.from(Context.class, ctx), ClassParameter.from(int.class, 7), ClassParameter.from(List.class, beans));
        ReportTable table = new ReportTable(ctx, FileUtil_App.getModuleDir(ctx));
        FolderObj obj = table.getAllReport().get(0);
        assertEquals(7, obj.deviceType);
        List<RecordBean> back = ReportUtil.loadData(table.getFilePath_datas(obj.name));
        assertEquals(3, back.size());
        // Readings are 500 ms apart, so the third is at t0 + 1000 with the value 102.
        assertEquals(t0 + 1000, back.get(2).time);
        assertEquals(102f, back.get(2).value, 0);

        // The unit is switched to FC before the rows are built, so the value column is converted:
        // 102 lx is about 9.48 fc, shown as 9.5.
        ModuleConfig.set_unitType(ctx, UnitType_light.FC);
        List<ArrayList<String>> rows = ReportUtil.getRecordData(ctx, back);
        // Row numbers start at 1, so the third row is numbered 3. Its time, t0 + 1000, falls on a
        // whole second, so its time text ends in .000.
        assertEquals("3", rows.get(2).get(0));
        assertTrue(rows.get(2).get(1).endsWith(".000"));
        assertEquals("9.5", rows.get(2).get(2)); // 102 lx
    }
}
