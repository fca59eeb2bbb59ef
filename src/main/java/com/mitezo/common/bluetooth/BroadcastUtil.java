/*
 * Parses a raw BLE advertising record into a BluetoothBroadcastInfo by walking its
 * length-type-data structures in order. Service UUID lists of 16, 32 and 128 bits are collected
 * into info.uuids. The flags byte, the local name and the manufacturer data go to their own
 * fields, and other types are skipped. Any exception stops parsing, and the partly filled object
 * is still returned.
 */
package com.mitezo.common.bluetooth;

import android.util.Log;

import com.mitezo.common.bean.BluetoothBroadcastInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**解析蓝牙广播数据*/
public class BroadcastUtil {
    public static BluetoothBroadcastInfo parseScanRecodeData(byte[] scanRecord) {
        //构造一个BluetoothBroadcastInfo对象
        BluetoothBroadcastInfo info = new BluetoothBroadcastInfo();
        try{
            // Multi-byte fields in advertising data are little-endian, so getShort, getInt and
            // getLong read them in wire order.
            ByteBuffer buf = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);

            // Each structure starts with one length byte that counts the type byte plus the data;
            // a zero length marks trailing padding and ends the loop.
            while (buf.remaining() > 2) {
                byte length = buf.get();
                if (length == 0) break;

                byte type = buf.get();
                // From here on, length counts only the data bytes left, and every case subtracts
                // what it reads. Example: bytes 02 01 06 give length 2, type 0x01, then length 1,
                // flags 0x06, then length 0.
                length -= 1;
                switch (type) {
                    case 0x01: // flag
                        info.flags = buf.get();
                        length--;
                        break;
                    case 0x02: // partial list of 16-bit UUIDs
                    case 0x03: // complete list of 16-bit UUIDs
                        while (length >= 2) {
                            // Short UUIDs are placed into the Bluetooth base UUID: bytes 0D 18
                            // read as 0x180D and become 0000180d-0000-1000-8000-00805f9b34fb.
                            info.uuids.add(UUID.fromString(String.format(
                                    "%08x-0000-1000-8000-00805f9b34fb", buf.getShort())));
                            length -= 2;
                        }
                        break;

                    case 0x04: // partial list of 32 bit service UUIDs
                    case 0x05: // complete list of 32 bit service UUIDs
                        while (length >= 4) {
                            info.uuids.add(UUID.fromString(String.format(
                                    "%08x-0000-1000-8000-00805f9b34fb", buf.getInt())));
                            length -= 4;
                        }
                        break;

                    case 0x06: // partial list of 128-bit UUIDs
                    case 0x07: // complete list of 128-bit UUIDs
                        while (length >= 16) {
                            // The low eight bytes come first on the wire, so the first long read
                            // is the least significant half.
                            long lsb = buf.getLong();
                            long msb = buf.getLong();
                            info.uuids.add(new UUID(msb, lsb));
                            length -= 16;
                        }
                        break;

                    case 0x08: // short local device name
                    case 0x09: // complete local device name
                        byte sb[] = new byte[length];
                        buf.get(sb,0,length);
                        length = 0;
                        info.localName = new String(sb).trim();
                        //解析到蓝牙名
                        break;
                    case 0x14:// 20: // list of 16-bit service solicitation UUIDs
                        while (length >= 2) {
                            info.uuids.add(UUID.fromString(String.format(
                                    "%08x-0000-1000-8000-00805f9b34fb", buf.getShort())));
                            length -= 2;
                        }
                        break;
                    case 0x15:// 21: // list of 128-bit service solicitation UUIDs
                        while (length >= 16) {
                            long lsb = buf.getLong();
                            long msb = buf.getLong();
                            info.uuids.add(new UUID(msb, lsb));
                            length -= 16;
                        }
                        break;
                    case (byte) 0xFF:// 255: // manufacturer specific data
                        byte manufacturerData[] = new byte[length];
                        buf.get(manufacturerData, 0, length);
                        length = 0;
                        info.manufacturer = manufacturerData;
                        break;
                    default:
                        break;
                }
                // Bytes left unread are skipped here, so the next read starts at the next length
                // byte. Examples are an odd trailing byte in a 16-bit list, or the data of an
                // unhandled type.
                if (length > 0) {
                    buf.position(buf.position() + length);
                }
            }
            //解析到所有信息
            Log.d("xx",">>>>>>>>>>>>>>parseScanRecodeData Comment:"+info.localName);
        }catch (Exception e){
            e.printStackTrace();
        }

        return info;
    }

}
