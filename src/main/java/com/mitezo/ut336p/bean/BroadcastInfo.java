/*
 * Plain data holder for one advertisement reading from a meter. Its first seven fields mirror the
 * keys in the sample above, and the rest add the pressure side, battery level, UUID and serial
 * code.
 */
package com.mitezo.ut336p.bean;

/**
 * "kCBAdvDataTimestamp": "03-01-2022-16-23-17-346",
 *     "kCBAdvDataLocalName": "UT33XBT",
 *     "kCBAdvDataRxPrimaryPHY": 1,
 *     "kCBAdvDataRxSecondaryPHY": 1,
 *     "kCBAdvDataIsConnectable": 1,
 *     "kCBAdvDataServiceUUIDs": 48879,
 *     "deviceType": 9
 */
public class BroadcastInfo {
    public String kCBAdvDataTimestamp;
    public String kCBAdvDataLocalName;
    public int kCBAdvDataRxPrimaryPHY;
    public int kCBAdvDataRxSecondaryPHY;
    public int kCBAdvDataIsConnectable;
    public long kCBAdvDataServiceUUIDs;
    public int deviceType;
    public int HPLP_flg; //0:H  1:L
    public String UUID;
    public int BATT_Status;
    public String snCode;
}
