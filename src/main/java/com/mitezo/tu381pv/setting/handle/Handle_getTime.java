/*
 * Asks a connected device for its current date and time and shows the answer in the settings
 * view's date-time item. doRequest builds the request and a data callback, shows the progress
 * dialog, then a worker thread waits 3000 ms, sends the request and waits another 3000 ms as a
 * timeout. The callback and the worker share isGetTimeSuccess: a Cmd_DateTime frame sets it,
 * updates the item and unregisters the callback, and the worker cleans up on its own only while
 * the flag is still false.
 */
package com.mitezo.tu381pv.setting.handle;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.cmd.CmdCode_Received;
import com.mitezo.tu381pv.request.parser.ReceiveHelper;
import com.mitezo.tu381pv.request.parser.TimeSetParser_Get;
import com.mitezo.tu381pv.request.parser.TimeSetParser_Received;
import com.mitezo.tu381pv.setting.SettingMainView;

public class Handle_getTime {
    SettingMainView mSettingMainView;
    int clientId;
    public Handle_getTime( SettingMainView mSettingMainView, int clientId)
    {
        this.mSettingMainView=mSettingMainView;
        this.clientId=clientId;
    }
    /**
     * Collects incoming bytes between onDataRead calls until a whole frame is ready; it lives as
     * long as this handler and is not reset by doRequest.
     */
    ReceiveHelper receiveHelper=new ReceiveHelper();
    /**
     * Written by the callback and read by the worker thread, hence volatile; reset on each
     * doRequest so a success from an earlier call is not counted.
     */
    volatile boolean isGetTimeSuccess=false;
    public void doRequest()
    {
        isGetTimeSuccess=false;
        TimeSetParser_Get timeSetParser_get=new TimeSetParser_Get();
        final BaseRequest baseRequest_get=new BaseRequest();
        baseRequest_get.sendBytes=timeSetParser_get.getSentByte();
        baseRequest_get.callback=new BluetoothClient_Connect.MyBluetoothCallback_Data() {
            @Override
            public void onDataRead(String address, String devName, byte[] data, boolean reConnect) {
                receiveHelper.Received(data);
                if (receiveHelper.checkOneFrameOK())
                {
                    int cmd=receiveHelper.getCmd();
                    byte[] oneFrameData=receiveHelper.getOneFrame();
                    Log.d("xx",">>>>>>>>onDataRead cmd:"+cmd+",Data:"+ ByteUtil.bytesToHexString(oneFrameData));
                    if (cmd==CmdCode_Received.Cmd_DateTime)
                    {
                        // Set before parsing, so a Cmd_DateTime frame that fails to parse still
                        // counts as an answer and stops the timeout path, leaving the item
                        // unchanged.
                        isGetTimeSuccess=true;
                        Log.d("xx",">>>>>>>>onDataRead Cmd_DeviceID");
                        Log.d("onDataRead",">>>>>>>>>>onDataRead:"+ByteUtil_String.bytesToHexString(data));
                        TimeSetParser_Received timeSetParser_received=new TimeSetParser_Received();
                        if (timeSetParser_received.parserData(oneFrameData))
                        {
                            String timeStr=timeSetParser_received.getTimeStr();
                            mSettingMainView.item_dateTime.setTxt_value(timeStr);
                        }
                        RequestHelper_Ext.getInstance().removeListener(this,clientId);
                        mSettingMainView.showProgressDialog(false);
                    }
                }
            }

            @Override
            public void onDataWrite(byte[] data) {

            }
        };
        // The dialog is shown on the caller's thread straight away and stays up until a
        // Cmd_DateTime frame arrives, or until 3000 ms after the request when none has come.
        mSettingMainView.showProgressDialog(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    RequestHelper_Ext.getInstance().doRequest(baseRequest_get,clientId);
                    Thread.sleep(3000);
                    if (!isGetTimeSuccess)
                    {
                        // The callback is reached through baseRequest_get, which is why that
                        // request is final and captured by this Runnable.
                        RequestHelper_Ext.getInstance().removeListener(baseRequest_get.callback,clientId);
                        mSettingMainView.showProgressDialog(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
