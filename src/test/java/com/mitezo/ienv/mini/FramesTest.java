/*
 * Checks the byte-level rules under the live view without a meter. MsgSet frames outgoing
 * commands, and MsgLiveData splits an incoming 19-byte frame into function, display text, unit,
 * mode and status bits. MsgHandler turns parsed frames into RecordBean readings for each model,
 * and Unit converts and names units. The helpers live, parse and bytes build frames by hand so
 * every expected byte is visible in the test, and the tests share no state.
 */
package com.mitezo.ienv.mini;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mitezo.common.bean.DeviceType;
import com.mitezo.ienv.mini.bean.BaseMsg.Unit;
import com.mitezo.ienv.mini.bean.ModeType_Value;
import com.mitezo.ienv.mini.bean.MsgLiveData;
import com.mitezo.ienv.mini.bean.MsgSet;
import com.mitezo.ienv.mini.bean.RecordBean;
import com.mitezo.ienv.mini.home.MsgHandler;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the live view rests on: frames both ways, readings per model, unit conversions. */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {

  /** A live frame as a meter sends it: AA BB 10 01 function display[6] unit[4] mode status sum16. */
  static byte[] live(int function, String display, int unit, int status) {
    // Bytes 11 to 13 stay zero, because the six display characters fill 5 to 10 and the unit sits
    // at 14.
    byte[] f = new byte[19];
    f[0] = (byte) 0xAA;
    f[1] = (byte) 0xBB;
    f[2] = 0x10;
    f[3] = 0x01;
    f[4] = (byte) function;
    // display must give at least six ASCII bytes or arraycopy throws; any characters after the
    // sixth are left out.
    System.arraycopy(display.getBytes(StandardCharsets.US_ASCII), 0, f, 5, 6);
    f[14] = (byte) unit;
    f[15] = 0x30;
    f[16] = (byte) status;
    // The checksum adds bytes 0 to 16 as unsigned values; masking with 0xFF keeps 0xAA and 0xBB
    // from adding as negative numbers. The low 16 bits are stored high byte first.
    int sum = 0;
    for (int i = 0; i < 17; i++) {
      sum += f[i] & 0xFF;
    }
    f[17] = (byte) (sum >> 8);
    f[18] = (byte) sum;
    return f;
  }

  static MsgLiveData parse(byte[] frame) {
    MsgLiveData m = new MsgLiveData();
    m.setData(frame);
    return m;
  }

  static byte[] bytes(int... v) {
    byte[] b = new byte[v.length];
    for (int i = 0; i < v.length; i++) {
      b[i] = (byte) v[i];
    }
    return b;
  }

  @Test
  public void setCommandsAreFramedWithTheirSum() {
    MsgSet hold = new MsgSet();
    hold.setPayload(new byte[] {0x42});
    // Worked sum: 0xAA + 0xBB + 0x04 + 0x30 + 0x42 = 475 = 0x01DB, so the frame ends 0x01, 0xDB;
    // with 0x35 in place of 0x42 the sum is 462 = 0x01CE.
    assertArrayEquals(bytes(0xAA, 0xBB, 0x04, 0x30, 0x42, 0x01, 0xDB), hold.getSentByte());
    MsgSet kmh = new MsgSet();
    kmh.setPayload(new byte[] {0x35});
    assertArrayEquals(bytes(0xAA, 0xBB, 0x04, 0x30, 0x35, 0x01, 0xCE), kmh.getSentByte());
  }

  @Test
  public void liveFramesAreParsedIntoTheirFields() {
    MsgLiveData m = parse(live(0x37, "  3.25", 0x35, 0x09));
    assertEquals(0x37, m.getFunction());
    assertEquals("  3.25", new String(m.bytes_Display, StandardCharsets.US_ASCII));
    assertEquals(0x35, m.getUnit());
    assertEquals(0x30, m.getMode());
    // Status bits come back most significant first: 0x09 sets bits 3 and 0, which land at indexes
    // 4 and 7, and 0x06 sets bits 2 and 1, which land at indexes 5 and 6.
    assertArrayEquals(new int[] {0, 0, 0, 0, 1, 0, 0, 1}, m.getStatus()); // MAX (bit 3) and HOLD (bit 0)
    assertArrayEquals(new int[] {0, 0, 0, 0, 0, 1, 1, 0}, parse(live(0x37, "  3.25", 0x35, 0x06)).getStatus());
    // a frame cut short is not parsed
    byte[] cut = new byte[12];
    System.arraycopy(live(0x37, "  3.25", 0x35, 0x09), 0, cut, 0, 12);
    // Given only 12 bytes, setData fills nothing, so the function keeps its default of 0.
    assertEquals(0, parse(cut).getFunction());
    // mode from the MAX, MIN, AVG bits: AVG wins over MIN over MAX
    assertEquals(ModeType_Value.M_Max, ModeType_Value.getValueMode_Real(1, 0, 0));
    assertEquals(ModeType_Value.M_Min, ModeType_Value.getValueMode_Real(1, 1, 0));
    assertEquals(ModeType_Value.M_Avg, ModeType_Value.getValueMode_Real(1, 1, 1));
    assertEquals(ModeType_Value.M_Live, ModeType_Value.getValueMode_Real(0, 0, 0));
  }

  @Test
  public void eachModelTurnsItsFramesIntoReadings() {
    // two channels: the temperature is kept until the main channel comes
    MsgHandler wind = new MsgHandler(RuntimeEnvironment.getApplication(), DeviceType.DEV_TYPE_UT363);
    assertNull(wind.handleMsg(parse(live(0x30, " 21.50", 0x31, 0))));
    RecordBean w = wind.handleMsg(parse(live(0x37, "  4.20", 0x35, 0x01)));
    assertEquals(4.2, w.value_1, 1e-9);
    assertEquals(21.5, w.value_2, 1e-9);
    assertEquals(0x35, w.unit_1);
    assertEquals(0x31, w.unit_2);
    // The raw units differ from the frame's units (0x34 for 0x35, 0x30 for 0x31), and both are
    // kept on the bean.
    assertEquals(0x34, w.unit_1_raw);
    assertEquals(0x30, w.unit_2_raw);
    // Status 0x01 is bit 0, the HOLD bit, which lands at index 7.
    assertEquals(1, w.status[7]);

    // UT333 pairs its frames the same way: the 0x30 temperature comes first, then the 0x34
    // humidity frame completes the reading.
    MsgHandler hum = new MsgHandler(RuntimeEnvironment.getApplication(), DeviceType.DEV_TYPE_UT333);
    assertNull(hum.handleMsg(parse(live(0x30, " 24.00", 0x30, 0))));
    RecordBean h = hum.handleMsg(parse(live(0x34, " 55.10", 0x32, 0)));
    assertEquals(55.1, h.value_1, 1e-9);
    assertEquals(24.0, h.value_2, 1e-9);
    assertEquals(0x32, h.unit_1_raw);

    // Single-channel models answer on their first frame, and a null context is enough for them
    // here.
    RecordBean s = new MsgHandler(null, DeviceType.DEV_TYPE_UT353).handleMsg(parse(live(0x3B, " 62.30", 0x3E, 0)));
    assertEquals(62.3, s.value_1, 1e-9);
    assertEquals(0x3D, s.unit_1_raw);
    assertEquals(0x3E, s.unit_1);
    RecordBean l = new MsgHandler(null, DeviceType.DEV_TYPE_UT383).handleMsg(parse(live(0x3A, "420.00", 0x3C, 0)));
    assertEquals(420, l.value_1, 1e-9);
    assertEquals(0x3B, l.unit_1_raw);

    // another model's function, or a display that is no number, gives no reading
    assertNull(new MsgHandler(null, DeviceType.DEV_TYPE_UT383).handleMsg(parse(live(0x3B, " 62.30", 0x3D, 0))));
    // " -OL- " does not parse as a number, so no reading comes back even though the function
    // matches the model.
    assertNull(new MsgHandler(null, DeviceType.DEV_TYPE_UT353).handleMsg(parse(live(0x3B, " -OL- ", 0x3D, 0))));
  }

  @Test
  public void unitsConvertBothWays() {
    // Worked numbers: 25 °C × 9/5 + 32 = 77 °F, 36 km/h ÷ 3.6 = 10 m/s, and 100 lux is about 9.29
    // FC.
    assertEquals(77, Unit.unitChange(25, Unit.key_C, Unit.key_F), 1e-9);
    assertEquals(25, Unit.unitChange(77, Unit.key_F, Unit.key_C), 1e-9);
    assertEquals(10, Unit.unitChange(36, Unit.key_wind_kmh, Unit.key_wind_ms), 1e-9);
    assertEquals(19.438, Unit.unitChange(10, Unit.key_wind_ms, Unit.key_wind_knt), 1e-3);
    assertEquals(196.85, Unit.unitChange(1, Unit.key_wind_ms, Unit.key_wind_ftm), 1e-2);
    // Round trips through mph and through ft/min must land back on the start value within 1e-9.
    assertEquals(1, Unit.unitChange(Unit.unitChange(1, Unit.key_wind_ms, Unit.key_wind_mph), Unit.key_wind_mph, Unit.key_wind_ms), 1e-9);
    assertEquals(10, Unit.unitChange(Unit.unitChange(10, Unit.key_wind_knt, Unit.key_wind_ftm), Unit.key_wind_ftm, Unit.key_wind_knt), 1e-9);
    assertEquals(9.29, Unit.unitChange(100, Unit.key_light_LUX, Unit.key_light_FC), 1e-2);
    assertEquals(100, Unit.unitChange(9.290, Unit.key_light_FC, Unit.key_light_LUX), 1e-2);
    // no conversion between dBA and dBC or %RH and %
    assertEquals(62.3, Unit.unitChange(62.3, Unit.key_sound_dBA, Unit.key_sound_dBC), 1e-9);
    assertEquals(55, Unit.unitChange(55, Unit.key_humidity_RH, Unit.key_humidity_), 1e-9);
    assertEquals("km/h", Unit.getValueByKey(0x35));
    assertEquals("FC", Unit.getValueByKey(0x3C));
    // A key with no display name, such as the sound speed setting, gives an empty string.
    assertEquals("", Unit.getValueByKey(Unit.key_sound_Fast));
  }
}
