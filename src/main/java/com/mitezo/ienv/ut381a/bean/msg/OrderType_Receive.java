/*
 * Command codes that identify messages received from the device: 0x00 to 0x0C, plus 0xff.
 */
package com.mitezo.ienv.ut381a.bean.msg;

public class OrderType_Receive {
    /**
     * The fields are final compile-time constants, so they can be used as switch case labels when
     * dispatching on a received code. For that to work, every value must stay distinct.
     */
    public static final int TYPE_DeviceID=0x00;//设备ID
    public static final int TYPE_LiveData=0x01;//接收到设备发来的实时数据
    public static final int TYPE_Setting=0x02;

    public static final int TYPE_Hold=0x03;
    public static final int TYPE_INRRecord=0x04;//设备发来的自动记录信息
    public static final int TYPE_INRRecordSave=0x05;//设备发来的自动记录信息
    public static final int TYPE_BroadcastingData=0x06;//设备发来的实时数据。

    public static final int TYPE_StoreData=0x07;//storedata
    public static final int TYPE_StoreSpace=0x08;//存储空间
    public static final int TYPE_SoftwareVersion=0x09;//软件版本
    public static final int TYPE_EnterSetZero=0x0A;
    public static final int TYPE_SetZeroResult=0x0B;
    public static final int TYPE_SetState=0x0C;
    public static final int TYPE_Result=0xff;

}
