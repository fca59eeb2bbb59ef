/*
 * Sends the display units saved in ModuleConfig to the connected meter. All four parameter sets
 * are loaded, and the device type picks which unit ids are sent. UT363, UT333 and UT353 each get
 * two frames, UT383 gets one, and any other type gets none. Each unit id is narrowed to a byte and
 * sent as a one-byte MsgSet payload through the shared Bluetooth client.
 */
package com.mitezo.ienv.mini.home;

import android.content.Context;

import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.ienv.mini.bean.MsgSet;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Humidity;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Light;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Sound;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Winder;
import com.mitezo.ienv.mini.config.ModuleConfig;

public class SendOrderHelper {


    public static void sendOrder(Context context,int deviceType){
        MeasureParam_Winder winder= ModuleConfig.get_MeasureParam_Winder(context);
        MeasureParam_Humidity humidity=ModuleConfig.get_MeasureParam_Humidity(context);
        MeasureParam_Sound sound=ModuleConfig.get_MeasureParam_Sound(context);
        MeasureParam_Light light=ModuleConfig.get_MeasureParam_Light(context);

        if(DeviceType.DEV_TYPE_UT363==deviceType){
            /** 发送风速单位 */
            MsgSet msgSet = new MsgSet();
            // The byte cast keeps only the low 8 bits of the unit id.
            byte cmd = (byte) winder.speedUnitId;
            msgSet.setPayload(new byte[]{cmd});
            byte[] d = msgSet.getSentByte();
            BluetoothClient.getInstance().sentData(d);

            /** 发送热度单位 */
            MsgSet msgSet1 = new MsgSet();
            byte cmd1 = (byte) winder.hotUnitId;
            msgSet1.setPayload(new byte[]{cmd1});
            byte[] d2 = msgSet1.getSentByte();
            BluetoothClient.getInstance().sentData(d2);
        }else  if(DeviceType.DEV_TYPE_UT333==deviceType){
            /** 发送湿度单位 */
            MsgSet msgSet = new MsgSet();
            byte cmd = (byte) humidity.humUnitId;
            msgSet.setPayload(new byte[]{cmd});
            byte[] d = msgSet.getSentByte();
            BluetoothClient.getInstance().sentData(d);

            /** 发送温度单位 */
            MsgSet msgSet1 = new MsgSet();
            byte cmd1 = (byte) humidity.hotUnitId;
            msgSet1.setPayload(new byte[]{cmd1});
            byte[] d2 = msgSet1.getSentByte();
            BluetoothClient.getInstance().sentData(d2);
        }else  if(DeviceType.DEV_TYPE_UT353==deviceType){
            /** 发送噪音单位 */
            MsgSet msgSet = new MsgSet();
            byte cmd = (byte) sound.unitId;
            msgSet.setPayload(new byte[]{cmd});
            byte[] d = msgSet.getSentByte();
            BluetoothClient.getInstance().sentData(d);

            /** 发送噪音第二单位 */
            MsgSet msgSet1 = new MsgSet();
            byte cmd1 = (byte) sound.unitId_2;
            msgSet1.setPayload(new byte[]{cmd1});
            byte[] d2 = msgSet1.getSentByte();
            BluetoothClient.getInstance().sentData(d2);
        }else  if(DeviceType.DEV_TYPE_UT383==deviceType){
            /** 发送光照单位 */
            MsgSet msgSet = new MsgSet();
            byte cmd = (byte) light.unitId;
            msgSet.setPayload(new byte[]{cmd});
            byte[] d = msgSet.getSentByte();
            BluetoothClient.getInstance().sentData(d);
        }
    }

}
