/*
 * Checks the byte framing and the parsers of the meter link against frames that the test builds
 * itself with frame(). Request classes are compared byte for byte with frame() output. Receive
 * parsers are fed frame() output and read back through their getters. ReceiveHelper gets a stream
 * cut into 5-byte pieces, which shows that it rejoins frames and drops junk. One test swaps the
 * shared RequestHelper_Ext client for a fake, and record() builds stored records with their own
 * checksum for the EE page parser.
 */
package com.mitezo.ut336e;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336e.bean.AlarmSettParam;
import com.mitezo.ut336e.bean.PanelSetParam;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.parser.EEDataParser_Received;
import com.mitezo.ut336e.request.parser.LiveDataParser_Received;
import com.mitezo.ut336e.request.parser.PanelSettingParser_Received;
import com.mitezo.ut336e.request.parser.ReceiveHelper;
import com.mitezo.ut336e.request.parser.UpgradeParser_sendFileInfo;
import com.mitezo.ut336e.request.parser.WModeParser_Set;
import com.mitezo.ut336e.setting.handle.Handle_Alarm;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The frames of the meter link: AA BB | length | command | payload | 16-bit sum, high byte first. */
@RunWith(RobolectricTestRunner.class)
public class FrameRulesTest {

  /**
   * Builds a frame the way the meter link expects, so the tests need no fixed byte arrays. For cmd
   * 0x32 and payload {8, 2} it gives AA BB 05 32 08 02; the byte sum 0xAA+0xBB+0x05+0x32+0x08+0x02
   * is 422, or 0x01A6, so the frame ends 01 A6.
   */
  static byte[] frame(int cmd, byte[] payload) {
    byte[] f = new byte[payload.length + 6];
    f[0] = (byte) 0xAA;
    f[1] = (byte) 0xBB;
    // The length byte counts the payload plus 3, keeping only its low 8 bits.
    f[2] = (byte) (payload.length + 3);
    f[3] = (byte) cmd;
    System.arraycopy(payload, 0, f, 4, payload.length);
    int sum = 0;
    // The sum covers every byte before the checksum, the two header bytes included, each taken
    // unsigned.
    for (int i = 0; i < f.length - 2; i++) {
      sum += f[i] & 0xFF;
    }
    // The high byte goes first; any bits above 16 are dropped by the casts.
    f[f.length - 2] = (byte) (sum >> 8);
    f[f.length - 1] = (byte) sum;
    return f;
  }

  /**
   * Payload values are little-endian, unlike the checksum, so payloads are built in a buffer of
   * this byte order.
   */
  static ByteBuffer le(int n) {
    return ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN);
  }

  @Test
  public void requestsAreFramedWithLengthAndSum() {
    WModeParser_Set set = new WModeParser_Set();
    set.setData(2);
    // Setting mode 2 sends command 0x32 with the two payload bytes 8 and 2.
    assertArrayEquals(frame(0x32, new byte[]{8, 2}), set.getSentByte());

    UpgradeParser_sendFileInfo info = new UpgradeParser_sendFileInfo(0x38);
    info.setData(600, 0x11223344, 1, 20241122);
    byte[] f = info.getSentByte();
    // The upgrade file info payload is a lead byte 0x20, then two ints, a byte and an int, all
    // little-endian: 1+4+4+1+4 = 14 bytes.
    ByteBuffer p = le(14).put((byte) 0x20).putInt(600).putInt(0x11223344).put((byte) 1).putInt(20241122);
    assertArrayEquals(frame(0x38, p.array()), f);
  }

  @Test
  public void liveFrameAndPanelSettingsAreParsed() {
    // The 30 payload bytes are four floats, a flags byte, three floats and a last byte.
    ByteBuffer live = le(30).putFloat(352.5f).putFloat(1601f).putFloat(9.5f).putFloat(37.25f)
        .put((byte) 0b11_00_10_01).putFloat(480f).putFloat(24.1f).putFloat(-4.5f).put((byte) 0x40);
    LiveDataParser_Received lp = new LiveDataParser_Received();
    assertTrue(lp.parserData(frame(0x01, live.array())));
    assertEquals(352.5f, lp.getPressValue_L(), 0);
    assertEquals(1601f, lp.getPressValue_H(), 0);
    assertEquals(37.25f, lp.getT2(), 0);
    // The flags byte holds four 2-bit fields read from the top: 11, 00, 10 and 01 give the LP, HP,
    // T1 and T2 flags 3, 0, 2 and 1.
    assertEquals(3, lp.getPressLpFlag());
    assertEquals(0, lp.getPressHpFlag());
    assertEquals(2, lp.getT1Flag());
    assertEquals(1, lp.getT2Flag());
    assertEquals(480f, lp.getVacuumValue(), 0);
    assertEquals(-4.5f, lp.getTh2oValue(), 0);
    // The last byte, 0x40, has 01 in its top two bits, which is read as vacuum flag 1.
    assertEquals(1, lp.getVacuumFlag());
    // Cut to 30 of its 36 bytes, the frame must be refused.
    assertFalse(new LiveDataParser_Received().parserData(Arrays.copyOf(frame(0x01, live.array()), 30)));

    PanelSettingParser_Received ps = new PanelSettingParser_Received();
    assertTrue(ps.parserData(frame(0x06, new byte[]{1, 3, 1, 6, 0, 1, 30, 70, 5, 30, 1, 1, 0, 0, 2})));
    PanelSetParam bean = ps.getParamBean();
    assertEquals(3, bean.pressUnit);
    assertEquals(6, bean.vacuumUnit);
    assertEquals(30, bean.interval_ss);
    assertEquals(2, bean.brightness);
    assertEquals(2, bean.autoScreenOff);
    assertEquals(2, bean.autoPowerOff);
    assertEquals(2, bean.languageType);
  }

  @Test
  public void receiveHelperCutsFramesFromAStreamAndSkipsJunk() throws Exception {
    byte[] a = frame(0x08, new byte[]{3});
    byte[] b = frame(0x0C, new byte[]{4});
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // Junk ahead of the frames, including a stray 0xAA that starts no AA BB header.
    stream.write(new byte[]{0x12, (byte) 0xAA, 0x00, 0x13, 0x37, 0x41});
    stream.write(a);
    stream.write(b);
    byte[] all = stream.toByteArray();
    ReceiveHelper helper = new ReceiveHelper();
    List<byte[]> got = new java.util.ArrayList<>();
    // Feeds the 20 bytes in 5-byte pieces, so frames are split across calls, and drains every
    // frame that is complete after each piece.
    for (int i = 0; i < all.length; i += 5) {
      helper.Received(Arrays.copyOfRange(all, i, Math.min(all.length, i + 5)));
      while (helper.checkOneFrameOK()) {
        int cmd = helper.getCmd();
        byte[] f = helper.getOneFrame();
        // getCmd is read before getOneFrame takes the frame, and it must equal that frame's
        // command byte.
        assertEquals(cmd, f[3] & 0xFF);
        got.add(f);
      }
    }
    assertEquals(2, got.size());
    assertArrayEquals(a, got.get(0));
    assertArrayEquals(b, got.get(1));
  }

  @Test
  public void anAlarmReplySplitOverTwoNotificationsIsRead() {
    // RequestHelper_Ext is a shared singleton, so its client is saved here and put back once the
    // reply is read.
    Object before = org.robolectric.util.ReflectionHelpers.getField(RequestHelper_Ext.getInstance(), "mBluetoothClient");
    List<BluetoothClient_Connect.MyBluetoothCallback_Data> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
    // The fake client reports a connection and keeps each request's callback instead of sending
    // it, so the test can answer as the meter.
    RequestHelper_Ext.getInstance().setBluetoothClient(new BluetoothClient_ConnectExt() {
      @Override
      public boolean isConnect() {
        return true;
      }

      @Override
      public boolean doRequest(BaseRequest request) {
        sent.add(request.callback);
        return true;
      }
    });
    AlarmSettParam[] got = new AlarmSettParam[1];
    new Handle_Alarm(0).get(new Handle_Alarm.OnAlarmListener<AlarmSettParam>() {
      public void onStart() {}

      public void onResult(AlarmSettParam res) {
        got[0] = res;
      }
    });
    // Handle_Alarm sends its request asynchronously; the wait ends once a callback has been kept.
    assertTrue(MeterHarness.runUntil(() -> !sent.isEmpty(), 2000));
    // A 57-byte payload of zeros with 200f at byte 44, which makes a 63-byte frame.
    byte[] f = frame(0x09, le(57).putFloat(44, 200f).array()); // the leak limit, 200 kPa
    // The first 20 bytes arrive as one notification and the other 43 as a second, so the reply has
    // to be joined before it is parsed.
    sent.get(0).onDataRead(null, null, Arrays.copyOfRange(f, 0, 20), false);
    sent.get(0).onDataRead(null, null, Arrays.copyOfRange(f, 20, f.length), false);
    RequestHelper_Ext.getInstance().setBluetoothClient((BluetoothClient_ConnectExt) before);
    // The 200 kPa in the frame is read as 2 in the alarm setting, a factor of 100.
    assertEquals(2f, got[0].alarm_max_Leak, 1e-4f);
  }

  /** A stored record as the meter keeps it: checksum 0xAA55 + bytes 6..55, LE. */
  static byte[] record(int mode, int ref, float lpKpa, float t1, int sec, boolean spoil) {
    // Bytes 0 to 3 are zero, 4 and 5 hold the checksum, and 6 and 7 are zero.
    ByteBuffer r = le(56).putInt(0).putShort((short) 0).putShort((short) 0);
    // The mode goes at byte 8 and the refrigerant at byte 9.
    r.put((byte) mode).put((byte) ref).put((byte) 0).put((byte) 95);
    r.putFloat(lpKpa).putFloat(1500f).putFloat(t1).putFloat(35f).putFloat(0).putFloat(23f).putFloat(0);
    r.put((byte) 0).put((byte) 0xC0);
    // Six time bytes; the test reads back year 2025, June and hour 14 from the 25, 6 and 14 among
    // them.
    r.put((byte) sec).put((byte) 30).put((byte) 14).put((byte) 9).put((byte) 6).put((byte) 25);
    // A start pressure of 1800 at byte 48 and an int at byte 52 fill the 56 bytes.
    r.putFloat(1800f).putInt(120);
    byte[] b = r.array();
    // The checksum starts at 0xAA55 and adds bytes 6 through 55, each unsigned.
    int sum = 0xAA55;
    for (int i = 6; i < 56; i++) {
      sum += b[i] & 0xFF;
    }
    // The checksum is stored low byte first at bytes 4 and 5; spoil adds one to the high byte, so
    // the record no longer checks.
    b[4] = (byte) sum;
    b[5] = (byte) ((sum >> 8) + (spoil ? 1 : 0));
    return b;
  }

  @Test
  public void storedRecordsAreReadWithTheirChecksum() {
    // The parser works out saturation from the refrigerant tables, so those are loaded first.
    FileUtil_Refrigerant.init(RuntimeEnvironment.getApplication(), FileUtil_Refrigerant.binDir);
    // The page holds a short and a byte, big-endian as ByteBuffer.allocate defaults, then two
    // 56-byte records: one good and one spoiled.
    ByteBuffer page = ByteBuffer.allocate(3 + 112).putShort((short) 1).put((byte) 2);
    page.put(record(2, 1, 600f, 30f, 5, false)).put(record(2, 1, 590f, 31f, 6, true));
    EEDataParser_Received parser = new EEDataParser_Received();
    assertTrue(parser.parserData(frame(0x02, page.array())));
    List<RecordBean> beans = parser.getData();
    assertEquals(2, beans.size());
    RecordBean good = beans.get(0);
    assertTrue(good.isEffectData);
    assertEquals(2, good.mode);
    // The 600 kPa in the record comes out as 6.0, a factor of 100.
    assertEquals(6.0f, good.pressureLp, 1e-4);
    assertEquals(30f, good.T1, 0);
    assertEquals(1800f, good.startPress, 0);
    // R134A at 600 kPa gauge boils at about 26.8 C: superheat 30 - 26.8
    assertEquals(26.8f, good.evaHot_left, 0.3f);
    // Superheat is T1 minus that saturation: 30 - 26.8 = 3.2.
    assertEquals(3.2f, good.overHot_left, 0.3f);
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(good.createTime);
    assertEquals(2025, c.get(Calendar.YEAR));
    assertEquals(Calendar.JUNE, c.get(Calendar.MONTH));
    assertEquals(14, c.get(Calendar.HOUR_OF_DAY));
    // The spoiled record is still returned, but flagged as not valid.
    assertFalse(beans.get(1).isEffectData);
  }
}
