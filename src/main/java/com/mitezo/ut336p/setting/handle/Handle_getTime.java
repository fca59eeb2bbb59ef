/*
 * Reads the device clock over Bluetooth and shows it in the settings view's date-time item, with a
 * fixed timeout. doRequest builds the request and callback, shows progress, and hands sending and
 * the timeout to a background thread. The callback and that thread coordinate through
 * isGetTimeSuccess, so whichever finishes the exchange removes the listener and hides progress.
 */
package com.mitezo.ut336p.setting.handle;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.cmd.CmdCode_Received;
import com.mitezo.ut336p.request.parser.ReceiveHelper;
import com.mitezo.ut336p.request.parser.TimeSetParser_Get;
import com.mitezo.ut336p.request.parser.TimeSetParser_Received;
import com.mitezo.ut336p.setting.SettingMainView;

public class Handle_getTime {
    ReceiveHelper receiveHelper=new ReceiveHelper();
    int clientId;
    SettingMainView mSettingMainView;
    /**
     * Written by the Bluetooth callback and read by the timeout thread, hence volatile; true means
     * a date-time frame has arrived.
     */
    volatile boolean isGetTimeSuccess=false;
    public Handle_getTime(SettingMainView mSettingMainView, int clientId) {
        this.mSettingMainView = mSettingMainView;
        this.clientId = clientId;
    }

    /**
     * Progress is shown at once on the calling thread. The request itself goes out 3000 ms later
     * on a new thread; with no time reply 3000 ms after that, the wait ends and progress is hidden.
     */
    public void doRequest(){
        // Reset first so that a success from an earlier call on the same handler cannot suppress
        // this call's timeout.
        isGetTimeSuccess=false;

        TimeSetParser_Get parser_send=new TimeSetParser_Get();
        final BaseRequest request=new BaseRequest();
        request.sendBytes=parser_send.getSentByte();
        request.callback=new BluetoothClient_Connect.MyBluetoothCallback_Data() {
            @Override
            public void onDataRead(String address, String devName, byte[] data, boolean alreadyWaitFor) {
                receiveHelper.Received(data);
                if(receiveHelper.checkOneFrameOK()){
                    int cmdCode=receiveHelper.getCmd();
                    byte[] oneFrame=receiveHelper.getOneFrame();
                    Log.d("xx", ">>>>>>>>onDataRead cmd:"+cmdCode+",Data:"+ ByteUtil.bytesToHexString(oneFrame));
                    // Only a date-time frame ends the wait; other complete frames are dropped and
                    // the listener stays.
                    if(cmdCode== CmdCode_Received.Cmd_DateTime){
                        isGetTimeSuccess=true;
                        Log.d("xx", ">>>>>>>>onDataRead Cmd_DeviceID");
                        Log.d("onDataRead",">>>>>>>>>>onDataRead:"+ByteUtil_String.bytesToHexString(data));
                        TimeSetParser_Received parser=new TimeSetParser_Received();
                        // If parsing fails, the shown value is left unchanged, but the wait still
                        // ends as a success.
                        if(parser.parserData(oneFrame)){
                            String timeStr_display=parser.getTimeStr();
                            mSettingMainView.item_dateTime.setTxt_value(timeStr_display);
                        }

                        RequestHelper_Ext.getInstance().removeListener(request.callback,clientId);

                        mSettingMainView.showProgressDialog(false);

                    }
                }
            }

            @Override
            public void onDataWrite(byte[] bytes) {

            }
        };
        //延时请求
        mSettingMainView.showProgressDialog(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    RequestHelper_Ext.getInstance().doRequest(request,clientId);
                    Thread.sleep(3000);
                    // Example: with no reply within 3000 ms of sending, the flag is still false,
                    // so the listener is removed here and a reply arriving later is not delivered
                    // to this callback.
                    if(!isGetTimeSuccess){
                        RequestHelper_Ext.getInstance().removeListener(request.callback,clientId);
                        mSettingMainView.showProgressDialog(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


}
