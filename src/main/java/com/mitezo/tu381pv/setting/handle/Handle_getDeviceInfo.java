/*
 * Reads the device name and version from a connected device and shows them, with type and serial
 * code, in a settings item. doRequest starts a worker thread that shows the item's progress
 * dialog, waits 500 ms and sends the name request. The reply arrives through a data callback that
 * gathers bytes in the shared ReceiveHelper until a whole frame is ready. A Cmd_DeviceID frame is
 * parsed into the client's device record, the labels are refreshed through a posted Runnable, and
 * the callback then unregisters itself and hides the dialog.
 */
package com.mitezo.tu381pv.setting.handle;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.cmd.CmdCode_Received;
import com.mitezo.tu381pv.request.parser.DevNameParser_Received;
import com.mitezo.tu381pv.request.parser.DevNameParser_Send;
import com.mitezo.tu381pv.request.parser.ReceiveHelper;
import com.mitezo.tu381pv.setting.SetDeviceItem;

public class Handle_getDeviceInfo {
    SetDeviceItem mSetDeviceItem;
    int clientId;
    public Handle_getDeviceInfo(SetDeviceItem mSetDeviceItem, int clientId)
    {
        this.mSetDeviceItem=mSetDeviceItem;
        this.clientId=clientId;
    }
    public void doRequest()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dialog goes up before the 500 ms pause, so it stays visible through both
                    // the wait and the request.
                    mSetDeviceItem.showProgressDialog(true);
                    Thread.sleep(500);
                    getDevName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Kept across onDataRead calls so a frame split over several reads is assembled before
     * checkOneFrameOK reports it complete; doRequest does not reset it.
     */
    ReceiveHelper receiveHelper=new ReceiveHelper();
    private void getDevName()
    {
        DevNameParser_Send devNameParser_send=new DevNameParser_Send();
        BaseRequest baseRequest_send=new BaseRequest();
        baseRequest_send.sendBytes=devNameParser_send.getSentByte();
        baseRequest_send.callback=new BluetoothClient_Connect.MyBluetoothCallback_Data()
        {
            @Override
            public void onDataRead(String address, String devName, byte[] data, boolean reConnect) {
                receiveHelper.Received(data);
                if (receiveHelper.checkOneFrameOK())
                {
                    int cmd=receiveHelper.getCmd();
                    byte[] oneFrameData=receiveHelper.getOneFrame();
                    Log.d("xx",">>>>>>>>onDataRead cmd:"+cmd+",Data:"+ ByteUtil.bytesToHexString(oneFrameData));

                    // Frames with any other command are only logged and the callback stays
                    // registered; nothing else in this class removes it or hides the dialog.
                    if (cmd== CmdCode_Received.Cmd_DeviceID)
                    {
                        Log.d("xx",">>>>>>>>onDataRead Cmd_DeviceID");
                        // hand_DevName catches its own exceptions, so the listener is removed and
                        // the dialog hidden even when the frame fails to parse.
                        hand_DevName(oneFrameData);
                        RequestHelper_Ext.getInstance().removeListener(this,clientId);
                        mSetDeviceItem.showProgressDialog(false);
                    }
                }
            }
            @Override
            public void onDataWrite(byte[] data) {

            }
        };
        RequestHelper_Ext.getInstance().doRequest(baseRequest_send,clientId);
    }


    private void hand_DevName(byte[] oneFrameData) {
        try{
            DevNameParser_Received devNameParser_received=new DevNameParser_Received();
            // On a parse failure, or when no client is registered for clientId, the record and
            // labels are left unchanged.
            if (devNameParser_received.parserData(oneFrameData))
            {
                final String devName_display=devNameParser_received.getName();
                String version=devNameParser_received.getVersion();
               BluetoothClient_ConnectExt bluetoothClient= RequestHelper_Ext.getInstance().getBluetoothClient(clientId);
                if (bluetoothClient!=null)
                {
                    bluetoothClient.getDeviceExt().versionName=version;
                    bluetoothClient.getDeviceExt().devName_display=devName_display;
                    // The record is written on the receiving thread; the label updates are queued
                    // through the root's post and read back the values just stored.
                    mSetDeviceItem.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            mSetDeviceItem.setTxt_nameValue(bluetoothClient.getDeviceExt().devName_display);
                            mSetDeviceItem.setTxt_versionValue(bluetoothClient.getDeviceExt().versionName);
                            // type and snCode are read as they already are on the device record
                            // because this frame does not set them.
                            mSetDeviceItem.setTxt_typeValue(bluetoothClient.getDeviceExt().devName);
                            mSetDeviceItem.setTxt_snCode(bluetoothClient.getDeviceExt().snCode);
                        }
                    });

                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
