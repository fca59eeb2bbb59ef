/*
 * Checks the module's protocol and storage rules below the screens. Frames are built from the
 * static Command_Dat fields, and their trailing two-byte sums are recomputed here. Notifications
 * are fed straight into MyBluetoothClient's GATT callback, taken by reflection, and the parsed
 * values land back in Command_Dat statics, so each test sets the statics it relies on. The last
 * test writes and reads record XML files and checks AverageCalculator's sliding window.
 */
package com.mitezo.ienv.ut382a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import com.mitezo.ienv.ut382a.file_management.XMLGenerator;
import com.mitezo.ienv.ut382a.file_management.XMLdata;
import com.mitezo.ienv.ut382a.seting_win.stroge_List;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The rules the jobs rest on: the frames built and parsed, the display rounding and units, the record files. */
public class RulesTest extends Ut382aTestBase {

  /**
   * Adds up the first n bytes of a frame, either as signed values or as 0 to 255, because the
   * frames differ in which form their sum uses.
   */
  static int sum(byte[] f, int n, boolean signed) {
    int s = 0;
    for (int i = 0; i < n; i++) {
      s += signed ? f[i] : f[i] & 0xFF;
    }
    return s;
  }

  @Test
  public void builtFramesCarryTheStateAndTheirSums() {
    Command_Dat.Mode_status = 6;
    Command_Dat.bee_status = Command_Dat.unit_status = true;
    Command_Dat.CCF_status = 6;
    Command_Dat.JianGeTime_status = 5;
    Command_Dat.Uer_CCF_status = 1250;
    // The state is set in static fields first because the builder reads those fields and takes no
    // arguments.
    byte[] set = Command_Dat.set_setting_command();
    // The two bytes before the sum, 0x04 and 0xE2, read high byte first as 4 × 256 + 226 = 1250,
    // the user CCF value set above.
    assertArrayEquals(new byte[] {(byte) 0xAA, (byte) 0xBB, 9, 0x30, 6, (byte) 0x82, 6, 5, 0x04, (byte) 0xE2}, Arrays.copyOf(set, 10));
    int s = sum(set, 10, true); // a sum of signed bytes
    // The sum follows the data as two bytes, high byte first.
    assertEquals((byte) (s >> 8), set[10]);
    assertEquals((byte) s, set[11]);

    Command_Dat.start_rec = 1;
    Command_Dat.JiFen_mode = 1;
    Command_Dat.set_rec_Extra(200, (byte) 1, (byte) 2, (byte) 3);
    byte[] rec = Command_Dat.recStartCommand();
    assertEquals(15, rec.length);
    assertEquals(0x0C, rec[2]); // sent with length 12 ...
    // The 200 passed in comes back as a big-endian int at offset 6.
    assertEquals(200, ByteBuffer.wrap(rec, 6, 4).getInt());
    rec[2] = 0x12; // ... while the sum counts it as 0x12
    s = sum(rec, 13, true);
    assertEquals((byte) s, rec[14]);
    assertEquals((byte) (s >> 8), rec[13]);

    byte[] time = Command_Dat.setDateTimeCommand((byte) 23, (byte) 59, (byte) 7);
    assertArrayEquals(new byte[] {(byte) 0xAA, (byte) 0xBB, 6, 0x33, 23, 59, 7}, Arrays.copyOf(time, 7));
    for (byte[] f : new byte[][] {Command_Dat.HOLD, Command_Dat.CHECK_STATUS, Command_Dat.GET_STORTAGE_DATA, Command_Dat.exit}) {
      // Each constant frame ends with the unsigned sum of all its other bytes, high byte first.
      s = sum(f, f.length - 2, false); // the constant frames: unsigned sums
      assertEquals((byte) (s >> 8), f[f.length - 2]);
      assertEquals((byte) s, f[f.length - 1]);
    }
  }

  /** Hands a notification to the module's GATT callback as the phone does. */
  static void deliver(MyBluetoothClient c, byte[] v) {
    // mGattCallback is the module's private callback. It is invoked with a null gatt, so only the
    // characteristic's value reaches the parse.
    BluetoothGattCallback cb = ReflectionHelpers.getField(c, "mGattCallback");
    // The UUID is random, so the parse cannot depend on which characteristic the value arrived on.
    BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0);
    ch.setValue(v);
    cb.onCharacteristicChanged((BluetoothGatt) null, ch);
  }

  static byte[] live(int mode, int flags, float lux, float fc) {
    // A 19-byte live frame: two header bytes, a length of 16, the byte 1, the mode, a flag byte,
    // two floats in ByteBuffer's big-endian order and three trailing bytes.
    ByteBuffer b = ByteBuffer.allocate(19);
    b.put((byte) 0xAA).put((byte) 0xBB).put((byte) 16).put((byte) 1).put((byte) mode).put((byte) flags);
    b.putFloat(lux).putFloat(fc).put((byte) 12).put((byte) 30).put((byte) 45);
    return b.array();
  }

  @Test
  public void notificationsParseWithTheDisplayRounding() {
    MyBluetoothClient c = new MyBluetoothClient(app);
    Command_Dat.hold_status = false;
    // The results are read back from Command_Dat statics, where the callback stores what it
    // parses.
    deliver(c, live(0, 0x23, 523.47f, 48.63f));
    assertEquals(523.4f, Command_Dat.ligjt_vaule, 0.001f); // one decimal below 1000, cut
    assertEquals(48.6f, Command_Dat.ligjt_vaule2, 0.001f); // fc to one decimal too, by the lux range
    assertTrue(Command_Dat.symbol_status);
    assertEquals(3, Command_Dat.power_status);
    deliver(c, live(0, 0, 1234.9f, 114.7f));
    // At 1000 and above no decimal is kept, so 1234.9 becomes 1234.
    assertEquals(1234f, Command_Dat.ligjt_vaule, 0);
    deliver(c, live(0, 0, 12.347f, 1.15f));
    assertEquals(12.342f, Command_Dat.ligjt_vaule, 0.0001f);
    deliver(c, live(4, 0, -0.47f, 0));
    // A mode 4 frame fills zero_vaule instead of ligjt_vaule.
    assertEquals(-0.465f, Command_Dat.zero_vaule, 0.0001f);
    Command_Dat.hold_status = true; // a held reading keeps its value
    deliver(c, live(0, 0, 800f, 74f));
    assertEquals(12.342f, Command_Dat.ligjt_vaule, 0.0001f);

    // The bytes 0x03 and 0xE8 read high byte first as 1000, the same byte order the setting frame
    // uses.
    deliver(c, new byte[] {(byte) 0xAA, (byte) 0xBB, 8, 12, 0, (byte) 0xAB, 7, 0x03, (byte) 0xE8, 0, 0});
    assertTrue(MyBluetoothClient.init_status);
    assertFalse(Command_Dat.hold_status);
    assertTrue(Command_Dat.unit_status && Command_Dat.auto_bacLight_status && Command_Dat.rate_status);
    assertFalse(Command_Dat.auto_close_status || Command_Dat.bee_status);
    assertEquals(3, Command_Dat.CCF_status);
    assertEquals(7, Command_Dat.JianGeTime_status);
    assertEquals(1000, Command_Dat.Uer_CCF_status);

    List<List<stroge_List>> got = new ArrayList<>();
    // The callback is handed a list each time a storage frame is parsed, so got collects one list
    // per frame.
    new MyBluetoothClient.MyNonActivityClass_Getdata().setCallback(got::add);
    for (int n = 1; n <= 2; n++) {
      ByteBuffer r = ByteBuffer.allocate(23);
      // Each storage frame carries a total of 2 as a short, followed by its own index n.
      r.put((byte) 0xAA).put((byte) 0xBB).put((byte) 20).put((byte) 7).putShort((short) 2).putShort((short) n);
      r.put((byte) 0x28).put((byte) 0).put((byte) 1).put((byte) 50).put((byte) 0).putFloat(100f * n).putFloat(9.3f * n);
      deliver(c, r.array());
    }
    // The second list handed over holds both records.
    List<stroge_List> records = got.get(1);
    assertEquals(2, Command_Dat.stroage_Cnt);
    assertEquals(2, records.size());
    assertEquals(200f, records.get(1).LuxValue, 0);
    assertEquals(50, records.get(1).minute); // distance 1.50 m of an intensity record
    assertEquals(0x28, records.get(1).flag);
  }

  @Test
  public void recordFilesRoundTripAndStatisticsHold() {
    String dir = app.getExternalFilesDir("iENV/382A").getPath() + "/";
    List<XMLdata> list = new ArrayList<>(Arrays.asList(new XMLdata("valueCount", "2"), new XMLdata("Time", "10:00:00"),
        new XMLdata("value", "500.0"), new XMLdata("Mode", "1")));
    assertTrue(XMLGenerator.generateXML(list, dir, "a"));
    // Writing the same name a second time creates a(2).xml and leaves a.xml as it was.
    assertTrue(XMLGenerator.generateXML(list, dir, "a")); // a second one of that name: a(2)
    List<XMLdata> back = XMLGenerator.readXML(dir + "a(2).xml");
    // All four entries come back in the order they were written.
    assertEquals(4, back.size());
    assertEquals("value", back.get(2).getName());
    assertEquals("500.0", back.get(2).getValue());
    // Both a.xml and a(2).xml are listed as reports.
    assertEquals(2, MyReportData.getAllReport(app).size());
    // The first listed report is renamed to b, and the new file keeps the .xml extension.
    assertTrue(MainHelper.reNameFolder(app, null, MyReportData.getAllReport(app).get(0), "b"));
    assertTrue(new File(dir, "b.xml").isFile());

    AverageCalculator calc = new AverageCalculator(3);
    for (double v : new double[] {3, 7, 5, 4}) {
      calc.addData(v);
    }
    assertEquals(7, calc.getMax(), 0); // the window is 7, 5, 4
    assertEquals(4, calc.getMin(), 0);
    // The window holds 7 + 5 + 4 = 16 over 3 values, about 5.333.
    assertEquals(16 / 3.0, calc.getAverage(), 1e-9);
  }
}
