/*
 * Turns a BLE advertising record into a ParsedAd. It walks the record's length-type-data
 * structures in order and keeps the flags, every service and solicitation UUID, the local name and
 * the manufacturer data. Unknown types are skipped by their length. Any exception ends the walk,
 * and the object filled so far is returned.
 */
package com.mitezo.tu381pv.bluetooth;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BroadcastUtil {

    public static ParsedAd parseScanRecodeData(byte[] scanRecord) {
        ParsedAd p = new ParsedAd();

        try {
            // Multi-byte fields in advertising data are little-endian, so getShort, getInt and
            // getLong read them directly.
            ByteBuffer buffer = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
            // The length byte is signed, so a value above 127 is negative. A zero length marks the
            // padding at the end of the record and stops the walk.
            while (buffer.remaining() > 2) {

                int length = buffer.get();
                if (length == 0)
                    break;

                byte type = buffer.get();
                // 去掉类型字节后的数据长度，按字节截断
                length = (byte) (length - 1);
                switch (type) {
                    case 0x01: // Flags
                        p.flags = buffer.get();
                        length--;
                        break;
                    case 0x02: // Partial list of 16-bit UUIDs
                    case 0x03: // Complete list of 16-bit UUIDs
                        // Each 16-bit value is expanded into the Bluetooth base UUID. The bytes 0F
                        // 18 read as 0x180F and become 0000180f-0000-1000-8000-00805f9b34fb. The
                        // %x format treats a negative short as unsigned 16-bit, so the top digits
                        // stay zero.
                        while (length >= 2) {
                            short v=buffer.getShort();
                            String ui=String.format("%08x-0000-1000-8000-00805f9b34fb", v);
                            UUID uuid = UUID.fromString(ui);
                            p.uuids.add(uuid);
                            length -= 2;
                        }
                        break;
                    case 0x04: // Partial list of 32 bit service UUIDs
                    case 0x05: // Complete list of 32 bit service UUIDs
                        while (length >= 4) {
                            int v=buffer.getInt();
                            String ui=String.format("%08x-0000-1000-8000-00805f9b34fb", v);
                            UUID uuid = UUID.fromString(ui);
                            p.uuids.add(uuid);
                            length -= 4;
                        }
                        break;
                    case 0x06: // Partial list of 128-bit UUIDs
                    case 0x07: // Complete list of 128-bit UUIDs
                        // The first 8 bytes on air are the low half of the UUID, so they go into
                        // lsb, and the UUID is built as (msb, lsb).
                        while (length >= 16) {
                            long lsb = buffer.getLong();
                            long msb = buffer.getLong();
                            UUID uuid = new UUID(msb, lsb);

                            p.uuids.add(uuid);
                            length -= 16;
                        }
                        break;
                    case 0x08: // Short local device name
                    case 0x09: // Complete local device name
                        // The name uses all of the remaining data bytes, decoded with the platform
                        // charset and trimmed. Setting length to 0 prevents any extra skip.
                        byte sv[] = new byte[length];
                        buffer.get(sv, 0, length);
                        p.localName = new String(sv).trim();
                        length = 0;
                        break;
                    case 0x14: // List of 16-bit Service Solicitation UUIDs
                        while (length >= 2) {
                            short v=buffer.getShort();
                            String ui=String.format("%08x-0000-1000-8000-00805f9b34fb", v);
                            UUID uuid = UUID.fromString(ui);
                            p.uuids.add(uuid);
                            length -= 2;
                        }
                        break;
                    case 0x15: // List of 128-bit Service Solicitation UUIDs
                        while (length >= 16) {
                            long lsb = buffer.getLong();
                            long msb = buffer.getLong();
                            UUID uuid = new UUID(msb, lsb);

                            p.uuids.add(uuid);
                            length -= 16;
                        }
                        break;
                    // The whole payload is kept, including its leading company identifier bytes. A
                    // later 0xFF structure replaces an earlier one.
                    case (byte) 0xFF: // Manufacturer Specific Data
                        byte mdata[] = new byte[length];
                        buffer.get(mdata, 0, length);
                        p.manufacturer = mdata;
                        length = 0;
                        break;
                    default: // skip
                        break;
                }
                // Also moves past leftover bytes, for example a Flags field longer than one byte
                // or a UUID list whose size is not a multiple of the UUID width.
                if (length > 0) {
                    ((Buffer) buffer).position(buffer.position() + length);
                }
            }
            Log.d("xx",">>>>>>>>>>>>>>parseScanRecodeData:"+p.localName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return p;
    }

    /**
     * uuids is never null. flags stays 0, and manufacturer and localName stay null, when the
     * record does not contain them.
     */
    public static class ParsedAd {
        public List<UUID> uuids;
        public byte flags;
        public byte[] manufacturer;
        public String localName;

        public ParsedAd() {
            uuids = new ArrayList<>();
        }
    }
}
