/*
 * Checks the UT337B frame code on bytes built in the test, with no meter or socket. frame builds a
 * reply as the meter would, and modbus computes its CRC. The tests compare these with a request
 * from NormalSettParser_Set and feed a byte stream to ReceiveHelper in uneven reads. They also
 * decode record lists, record details, presets and device info with their parsers. The last test
 * maps app language ids to the meter's codes.
 */
package com.mitezo.ut337b.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.bean.ValueType;
import com.mitezo.ut337b.language.LangTypeHelper_Device;
import com.mitezo.ut337b.socket.parser.DeviceInfoParser_Received;
import com.mitezo.ut337b.socket.parser.NormalSettParser_Set;
import com.mitezo.ut337b.socket.parser.PreSettBeanParser;
import com.mitezo.ut337b.socket.parser.PreSettParser_Set;
import com.mitezo.ut337b.socket.parser.ReceiveHelper;
import com.mitezo.ut337b.socket.parser.RecDetailParser_Received;
import com.mitezo.ut337b.socket.parser.RecListParser_Received;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The UT337B frames: building requests, cutting replies into frames, and reading their payloads. */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {

  /** A reply frame as the meter sends it (16-bit fields low byte first, CRC-16/MODBUS low first). */
  static byte[] frame(int cmd, int total, int current, byte[] payload) {
    // 12 header bytes, the payload and 2 CRC bytes; the length field counts the header and payload
    // but not the CRC.
    ByteBuffer b = ByteBuffer.allocate(14 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
    b.put((byte) 0x5A).put((byte) 0x55).putShort((short) (12 + payload.length)).put((byte) cmd).put((byte) 0)
        .putShort((short) 1).putShort((short) total).putShort((short) current).put(payload);
    // The CRC covers every byte before it, and the little-endian buffer writes it low byte first.
    b.putShort((short) modbus(b.array(), 12 + payload.length));
    return b.array();
  }

  static int modbus(byte[] data, int n) {
    // Each byte is xored into the low byte and then shifted right eight times, with 0xA001 xored
    // in whenever the bit shifted out is 1.
    int crc = 0xFFFF;
    for (int i = 0; i < n; i++) {
      crc ^= data[i] & 0xFF;
      for (int k = 0; k < 8; k++) {
        crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
      }
    }
    return crc;
  }

  @Test
  public void requestFrameHasHeadLengthCommandPayloadAndCrc() {
    NormalSettParser_Set set = new NormalSettParser_Set();
    set.setData(1, 0, 1, 6, 1, 0, 1, 0, 600, 1800);
    byte[] f = set.genSentByte();

    // 26 bytes: 12 of header, 12 setting bytes and 2 of CRC.
    assertEquals(26, f.length);
    assertEquals(0x5A, f[0] & 0xFF);
    assertEquals(0x55, f[1] & 0xFF);
    assertEquals(24, (f[2] & 0xFF) | (f[3] & 0xFF) << 8); // frame length without the CRC
    assertEquals(0x05, f[4]);
    assertEquals(1, f[5]); // SET
    // One byte for each small setting, then 600 and 1800 as low-first pairs: 600 = 0x0258 gives 58
    // 02, and 1800 = 0x0708 gives 08 07.
    assertArrayEquals(new byte[] {1, 0, 1, 6, 1, 0, 1, 0, 0x58, 0x02, 0x08, 0x07}, Arrays.copyOfRange(f, 12, 24));
    // The request's CRC must match the test's own modbus over the 24 bytes before it.
    int crc = modbus(f, 24);
    assertEquals(crc & 0xFF, f[24] & 0xFF);
    assertEquals(crc >> 8, f[25] & 0xFF);
  }

  @Test
  public void replyIsCutIntoFramesWhateverTheReadsAndTheNamesAreListed() {
    byte[] one = frame(0x31, 2, 1, "1_20240105_093000; \r\n2_20240106_101500; \r\n".getBytes(StandardCharsets.UTF_8));
    byte[] two = frame(0x31, 2, 2, "3_20240107_111500; \r\n".getBytes(StandardCharsets.UTF_8));
    ByteArrayOutputStream all = new ByteArrayOutputStream();
    all.write(0x00); // a stray byte before the first head is dropped
    all.write(one, 0, one.length);
    all.write(two, 0, two.length);
    byte[] stream = all.toByteArray();

    ReceiveHelper helper = new ReceiveHelper();
    List<byte[]> frames = new ArrayList<>();
    List<Boolean> last = new ArrayList<>();
    // With 17-byte reads, frames are split across reads and one read can end one frame and start
    // the next; after each read the inner loop drains every complete frame.
    for (int at = 0; at < stream.length; at += 17) { // reads of 17 bytes
      helper.Received(Arrays.copyOfRange(stream, at, Math.min(at + 17, stream.length)));
      while (helper.checkOneFrameOK()) {
        // isLastFrame is asked before getOneFrame takes the frame: frame 1 of 2 gives false, frame
        // 2 of 2 gives true.
        last.add(helper.isLastFrame());
        frames.add(helper.getOneFrame());
      }
    }
    assertEquals(2, frames.size());
    assertArrayEquals(one, frames.get(0));
    assertArrayEquals(two, frames.get(1));
    assertEquals(Arrays.asList(false, true), last);

    List<String> names = new ArrayList<>();
    for (byte[] f : frames) {
      RecListParser_Received list = new RecListParser_Received();
      assertTrue(list.parserData(f));
      for (FolderObj obj : list.getResult()) {
        names.add(obj.name);
      }
    }
    // Names come out in frame order, without the trailing separator and line break.
    assertEquals(Arrays.asList("1_20240105_093000", "2_20240106_101500", "3_20240107_111500"), names);
  }

  @Test
  public void recordDetailGivesInfoAndSplitsAveragesFromDetails() {
    // The 32-byte info block holds the photo count, start and end times, mode, level, a zero byte,
    // five 16-bit fields low byte first, and six closing bytes that include the channel mask 0x15.
    ByteBuffer info = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
    info.put((byte) 2).put(new byte[] {24, 1, 5, 9, 30, 0}).put(new byte[] {24, 1, 5, 9, 36, 0})
        .put((byte) SamplingMode.T_ISO14644).put((byte) 2).put((byte) 0)
        .putShort((short) 3).putShort((short) 105).putShort((short) 2).putShort((short) 60).putShort((short) 60)
        .put((byte) 1).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0x15).put((byte) 1);
    ByteArrayOutputStream payload = new ByteArrayOutputStream();
    payload.write(info.array(), 0, 32);
    payload.write(row(new byte[] {24, 1, 5, 9, 31, 0}, 1, 1, 0, 8123, 2345), 0, 42);
    payload.write(row(new byte[] {24, 1, 5, 9, 36, 0}, 1, 0, ValueType.Type_Avg, 8000, 2300), 0, 42);

    RecDetailParser_Received parser = new RecDetailParser_Received();
    assertTrue(parser.parserData(frame(0x32, 1, 1, payload.toByteArray())));
    RecordInfo recInfo = parser.getDataInfo();
    assertEquals(2, recInfo.photoCount);
    assertEquals(SamplingMode.T_ISO14644, recInfo.samplingMode);
    assertEquals(2, recInfo.levelType);
    assertEquals(3, recInfo.totalPoints);
    assertEquals(10.5f, recInfo.samplingArea, 0.001f); // 105 tenths of m²
    assertEquals(60, recInfo.samplingTime);
    // 0x15 is binary 00010101, with bits 0, 2 and 4 set; read low bit first, that gives channels
    // 1, 0, 1, 0, 1, 0, 0, 0.
    assertArrayEquals(new int[] {1, 0, 1, 0, 1, 0, 0, 0}, recInfo.displayChannel);
    // Start time bytes 24, 1, 5, 9, 30, 0 must read as the year 2024 at hour 9.
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(recInfo.startTime);
    assertEquals(2024, c.get(Calendar.YEAR));
    assertEquals(9, c.get(Calendar.HOUR_OF_DAY));

    // The row typed ValueType.Type_Avg lands in datas_Avg, and the other row in datas_Detail.
    assertTrue(parser.genDataList(recInfo.totalCount));
    assertEquals(1, parser.datas_Detail.size());
    assertEquals(1, parser.datas_Avg.size());
    RecordBean bean = parser.datas_Detail.get(0);
    assertEquals(1, bean.currentPoint);
    assertEquals(8123, bean.threshold_03μm); // 32-bit counts high byte first
    assertEquals(2345, bean.threshold_05μm);
    // Temperature 2345 reads in hundredths as 23.45; humidity 452 and dew point 112 read in tenths
    // as 45.2 and 11.2.
    assertEquals(23.45f, bean.hotValue, 0.001f);
    assertEquals(45.2f, bean.humValue, 0.001f);
    assertEquals(11.2f, bean.dewPointHot, 0.001f);
    assertEquals(8000, parser.datas_Avg.get(0).threshold_03μm);
  }

  /**
   * A 42-byte detail row: time, then point and count low byte first, a type byte, six 32-bit
   * counts high byte first, three 16-bit climate values low byte first, and a closing zero.
   */
  private static byte[] row(byte[] time, int point, int count, int type, int c03, int c05) {
    ByteBuffer b = ByteBuffer.allocate(42).order(ByteOrder.LITTLE_ENDIAN);
    b.put(time).putShort((short) point).putShort((short) count).put((byte) type);
    b.order(ByteOrder.BIG_ENDIAN).putInt(c03).putInt(c05).putInt(700).putInt(200).putInt(20).putInt(5);
    b.order(ByteOrder.LITTLE_ENDIAN).putShort((short) 2345).putShort((short) 452).putShort((short) 112).put((byte) 0);
    return b.array();
  }

  @Test
  public void presetsGoOutAsSevenRecordsAndReadBackTheSame() {
    List<PreSettBean> list = new ArrayList<>();
    // The seven presets differ only in point count, 10 to 16, so the slice checked below is known
    // to be the last one.
    for (int i = 0; i < 7; i++) {
      PreSettBean bean = new PreSettBean();
      bean.samplingMode = SamplingMode.T_auto;
      bean.countMode = 1;
      bean.displayChannel = new int[] {1, 1, 0, 1, 0, 1};
      bean.alarmChannel = new int[] {0, 1, 0, 0, 0, 0};
      bean.maxChannel = 5;
      bean.isoLevel = 3;
      bean.samplingArea = 12.5f;
      bean.pointCount = 10 + i;
      bean.samplingCount = 3;
      bean.samplingTime = 300;
      bean.samplingDelay = 5;
      bean.samplingInterval = 600;
      list.add(bean);
    }
    PreSettParser_Set set = new PreSettParser_Set();
    set.setData(list);
    byte[] f = set.genSentByte();
    // 14 + 7 × 18 = 140 bytes: header and CRC around seven 18-byte preset records.
    assertEquals(14 + 7 * 18, f.length);

    PreSettBeanParser parser = new PreSettBeanParser();
    // Bytes 120 to 137 are the seventh record, whose point count is 10 + 6 = 16.
    assertTrue(parser.parserData(Arrays.copyOfRange(f, 12 + 6 * 18, 12 + 7 * 18)));
    PreSettBean back = parser.getDataBean();
    assertEquals(SamplingMode.T_auto - 1, back.samplingMode); // presets count modes from 0
    assertEquals(1, back.countMode);
    // Six channels go out and come back padded to eight with zeros.
    assertArrayEquals(new int[] {1, 1, 0, 1, 0, 1, 0, 0}, back.displayChannel);
    assertEquals(5, back.maxChannel);
    // 12.5 m² comes back as 125 tenths.
    assertEquals(125, (int) back.samplingArea); // tenths of m²
    assertEquals(16, back.pointCount);
    assertEquals(300, back.samplingTime);
    assertEquals(600, back.samplingInterval);
  }

  @Test
  public void deviceInfoAndLanguageCodes() {
    // The 30-byte payload holds two 6-character versions, total and free storage as 32-bit values
    // high byte first, and a 10-character serial.
    ByteBuffer b = ByteBuffer.allocate(30).order(ByteOrder.BIG_ENDIAN);
    b.put("H1.0.2".getBytes(StandardCharsets.US_ASCII)).put("S2.1.0".getBytes(StandardCharsets.US_ASCII))
        .putInt(8192).putInt(6656).put("SN33700042".getBytes(StandardCharsets.US_ASCII));
    DeviceInfoParser_Received info = new DeviceInfoParser_Received();
    assertTrue(info.parserData(frame(0x20, 1, 1, b.array())));
    assertEquals("H1.0.2", info.genHardVer());
    assertEquals("SN33700042", info.genSN());
    assertEquals(8192, info.genTotalStore());
    assertEquals(6656, info.genFreeStore());
    // A payload of only 10 bytes is rejected.
    assertFalse(new DeviceInfoParser_Received().parserData(frame(0x20, 1, 1, new byte[10])));

    // app language ids (LangSet) to the meter's codes (LangType_Device)
    assertEquals(0, LangTypeHelper_Device.changeLangeType_Device(10)); // 中文
    assertEquals(1, LangTypeHelper_Device.changeLangeType_Device(1));  // English
    assertEquals(8, LangTypeHelper_Device.changeLangeType_Device(8));  // Čeština
    assertEquals(1, LangTypeHelper_Device.changeLangeType_Device(0));  // auto: English
  }
}
