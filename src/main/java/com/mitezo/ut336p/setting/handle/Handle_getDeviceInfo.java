/*
 * Reads the meter's identity over Bluetooth and shows it on a settings item. doRequest shows
 * progress, waits 500 ms on a new thread, then calls getDevName. getDevName queues a device-name
 * request. Its callback feeds incoming chunks into receiveHelper until a complete device-ID frame
 * appears. That frame goes to hand_DevName, which stores the version and display name on the
 * client's device record and posts the text updates to the item's view. The listener is then
 * removed and progress is hidden.
 */
package com.mitezo.ut336p.setting.handle;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336p.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.cmd.CmdCode_Received;
import com.mitezo.ut336p.request.parser.DevNameParser_Received;
import com.mitezo.ut336p.request.parser.DevNameParser_Send;
import com.mitezo.ut336p.request.parser.ReceiveHelper;
import com.mitezo.ut336p.setting.SetDeviceItem;

public class Handle_getDeviceInfo {
    /**
     * Buffers partial Bluetooth chunks across onDataRead calls, so every reply this handler
     * receives goes through the same instance.
     */
    ReceiveHelper receiveHelper=new ReceiveHelper();
    int clientId;
    SetDeviceItem mSetDeviceItem;
    Context context;
    /**
     * The item is both the UI target and the source of the Context used for language lookup and
     * pressure-type names.
     */
    public Handle_getDeviceInfo(SetDeviceItem mSetSyncItem, int clientId) {
        this.mSetDeviceItem = mSetSyncItem;
        this.clientId = clientId;
        context=mSetSyncItem.getmContext();
    }

    public void doRequest(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mSetDeviceItem.showProgressDialog(true);
                    Thread.sleep(500);
                    getDevName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
    private void getDevName(){
        DevNameParser_Send parser_send=new DevNameParser_Send();
        final BaseRequest request=new BaseRequest();
        request.sendBytes=parser_send.getSentByte();
        // Frames whose command is not the device ID are ignored and leave the listener registered;
        // progress stays shown until a device-ID frame arrives.
        request.callback=new BluetoothClient_Connect.MyBluetoothCallback_Data() {
            @Override
            public void onDataRead(String address, String devName, byte[] data, boolean alreadyWaitFor) {
                receiveHelper.Received(data);
                if(receiveHelper.checkOneFrameOK()){
                    int cmdCode=receiveHelper.getCmd();
                    byte[] data2=receiveHelper.getOneFrame();
                    Log.d("xx", ">>>>>>>>onDataRead cmd:"+cmdCode+",Data:"+ ByteUtil.bytesToHexString(data2));
                    if(cmdCode== CmdCode_Received.Cmd_DeviceID){
                        Log.d("xx", ">>>>>>>>onDataRead Cmd_DeviceID");
                        hand_DevName(data2);
                        // Unregisters only after the frame is handled, so later traffic on this
                        // client no longer reaches this callback.
                        RequestHelper_Ext.getInstance().removeListener(request.callback,clientId);

                        mSetDeviceItem.showProgressDialog(false);
                    }
                }
            }

            @Override
            public void onDataWrite(byte[] bytes) {

            }
        };
        RequestHelper_Ext.getInstance().doRequest(request,clientId);
    }
    private void hand_DevName(byte[] readbuffer){
        try{
            Log.d("onDataRead",">>>>>>>>>>onDataRead:"+ByteUtil_String.bytesToHexString(readbuffer));
            DevNameParser_Received parser=new DevNameParser_Received();
            if(parser.parserData(readbuffer)){
               String devName;
               String devVersion;
               // The name parsed from the frame is only logged; the name shown comes from the
               // language table below.
               devName=parser.getName();devVersion=parser.getVersion();
                Log.d("onDataRead",">>>>>>>>>>onDataRead DevName:"+devName+"-"+devVersion);
                int langType= ModuleConfig.getConfigBean(mSetDeviceItem.getmContext()).langType;
                // The displayed name is a fixed label in the configured language, looked up
                // through the langType from the module config.
                String devName_display= LangUtil_ut336p.getInstance().getWordStrByType(mSetDeviceItem.getmContext(),langType,LangKey.Sett_deviceName_336P);
                final BluetoothClient_ConnectExt bluetoothClient= RequestHelper_Ext.getInstance().getBluetoothClient(clientId);
                // If no client is registered for clientId, nothing is stored or shown, but the
                // caller still removes the listener and hides progress after this returns.
                if(bluetoothClient!=null){
                    bluetoothClient.getDeviceExt().versionName=devVersion;
                    bluetoothClient.getDeviceExt().devName_display=devName_display;
                    // The setters run through post on the item's root view. snCode and pressType
                    // are read from the device record, so they show whatever values were stored
                    // there before this reply.
                    mSetDeviceItem.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            mSetDeviceItem.setTxt_nameValue(bluetoothClient.getDeviceExt().devName_display);
                            mSetDeviceItem.setTxt_versionValue(bluetoothClient.getDeviceExt().versionName);
                            // The model text is a fixed literal, not taken from the reply.
                            mSetDeviceItem.setTxt_typeValue("UT336P");
                            mSetDeviceItem.setTxt_snCode(bluetoothClient.getDeviceExt().snCode);
                            int pressType=bluetoothClient.getDeviceExt().pressType;
                            mSetDeviceItem.setTxt_pressTypeValue(PressureType.getName(context,pressType));
                            mSetDeviceItem.setRefVersion();
                        }
                    });

                }


            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
