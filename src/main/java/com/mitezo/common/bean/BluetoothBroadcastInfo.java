package com.mitezo.common.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * What BroadcastUtil reads from a BLE advertisement: flags, service UUIDs, the local name and the
 * manufacturer data (null when the advertisement has none).
 */
public class BluetoothBroadcastInfo {
    public byte flags;
    public List<UUID> uuids = new ArrayList<>();
    public String localName;
    public byte[] manufacturer;
}
