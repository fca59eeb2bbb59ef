/*
 * Sends commands to the connected meter over the shared BluetoothClient, with each command sent on
 * its own new thread. Each send builds a parser object, asks it to prepare its frame with setData,
 * and writes getSentByte only when setData returns true; exceptions are printed and swallowed, so
 * callers learn nothing about success. Settings writes take their data from ModuleConfig at send
 * time, so the stored parameters must be saved before a send is requested. InitReq chains the
 * start-up requests with fixed delays, and startLive and stopLive toggle the live output flag in
 * the stored panel parameters before resending them.
 */
package com.mitezo.ienv.ut325f.util;

import android.content.Context;

import com.mitezo.common.util.BluetoothClient;
import com.mitezo.ienv.ut325f.bean.PanelSetParam;
import com.mitezo.ienv.ut325f.bean.msg.PanelSetType;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.parser.ChannelSettingParser_SendGet;
import com.mitezo.ienv.ut325f.parser.ChannelSettingParser_SendSet;
import com.mitezo.ienv.ut325f.parser.DeleteDataParser_Send;
import com.mitezo.ienv.ut325f.parser.DeviceInfoParser_SendGet;
import com.mitezo.ienv.ut325f.parser.PanelSettingParser_SendGet;
import com.mitezo.ienv.ut325f.parser.PanelSettingParser_SendSet;
import com.mitezo.ienv.ut325f.parser.ResetParser_SendSet;
import com.mitezo.ienv.ut325f.parser.TimeSetParser_Send;
import com.mitezo.ienv.ut325f.parser.UsedCountParser_SendGet;

public class RequestUtil {





    /**
     * Runs on a background thread so the caller is not blocked by the sleeps. The sleeps only
     * space out the starts of the requests: each request starts its own thread and returns at
     * once, so none of these steps waits for a send to finish or for the meter to reply.
     */
    public static void InitReq(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The delays add up so that the last request starts about 2.8 s after InitReq
                    // is called.
                    Thread.sleep(1500);
                    TimeSet(context);

                    Thread.sleep(100);
                    PanelSettingParser_SendGet(context);

                    Thread.sleep(500);
                    ChannelSetting_SendGet(context);

                    Thread.sleep(500);
                    DeviceInfo_Get(context);

                    Thread.sleep(100);
                    // Both this and startLive below store the live output flag and each sends a
                    // full panel settings frame, so two settings frames go out.
                    initPanelSetParam(context);

                    Thread.sleep(100);
                    startLive(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //TimeSet
    public static void TimeSet(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TimeSetParser_Send mTimeSetParser_Send_Ext = new TimeSetParser_Send();
                    // setData reports whether a frame was prepared; nothing is sent when it
                    // returns false.
                    boolean issetData = mTimeSetParser_Send_Ext.setData();
                    if (issetData) {

                        BluetoothClient.getInstance().sentData(mTimeSetParser_Send_Ext.getSentByte());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Sends the whole stored panel parameter set. The parameters are read inside the new thread,
     * so a value saved just before the call is included, while one saved after the call may or may
     * not be.
     */
    public static void PanelSettingParser_SendSet(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PanelSettingParser_SendSet mAppGlobalDataU = new PanelSettingParser_SendSet();
                    PanelSetParam temp = ModuleConfig.get_PanelSetParam(context);

                    boolean issetData = mAppGlobalDataU.setData(temp);
                    if (issetData) {
                        BluetoothClient.getInstance().sentData(mAppGlobalDataU.getSentByte());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Query only; this method neither waits for nor reads any reply.
     */
    public static void PanelSettingParser_SendGet(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PanelSettingParser_SendGet mAppGlobalDataU = new PanelSettingParser_SendGet();
                    boolean issetData = mAppGlobalDataU.setData();
                    if (issetData) {
                        BluetoothClient.getInstance().sentData(mAppGlobalDataU.getSentByte());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    public static void ChannelSetting_SendSet(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ChannelSettingParser_SendSet mAppGlobalDataU = new ChannelSettingParser_SendSet();

                    // As with the panel write, the channel parameters are read from ModuleConfig
                    // only when the thread runs.
                    boolean issetData = mAppGlobalDataU.setData(ModuleConfig.get_ChannelSetParam(context));
                    if (issetData) {
                        BluetoothClient.getInstance().sentData(mAppGlobalDataU.getSentByte());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    public static void ChannelSetting_SendGet(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ChannelSettingParser_SendGet mAppGlobalDataU = new ChannelSettingParser_SendGet();
                    boolean issetData = mAppGlobalDataU.setData();
                    if (issetData) {
                        BluetoothClient.getInstance().sentData(mAppGlobalDataU.getSentByte());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    public static void UsedCount_SendGet(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UsedCountParser_SendGet mAppGlobalDataU = new UsedCountParser_SendGet();
                    boolean issetData = mAppGlobalDataU.setData();
                    if (issetData) {
                        BluetoothClient.getInstance().sentData(mAppGlobalDataU.getSentByte());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }


    public static void Delete_Send(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DeleteDataParser_Send mAppGlobalDataU = new DeleteDataParser_Send();
                    boolean issetData = mAppGlobalDataU.setData();
                    if (issetData) {
                        BluetoothClient.getInstance().sentData(mAppGlobalDataU.getSentByte());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    public static void DeviceInfo_Get(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DeviceInfoParser_SendGet mAppGlobalDataU = new DeviceInfoParser_SendGet();
                    boolean issetData = mAppGlobalDataU.setData();
                    if (issetData) {
                        BluetoothClient.getInstance().sentData(mAppGlobalDataU.getSentByte());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    public static void ResetParser_SendSet(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ResetParser_SendSet mAppGlobalDataU = new ResetParser_SendSet();
                    boolean issetData = mAppGlobalDataU.setData();
                    if (issetData) {
                        BluetoothClient.getInstance().sentData(mAppGlobalDataU.getSentByte());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Turns live output and Bluetooth on in the stored parameters, saves them, then sends them;
     * the storage step runs on the calling thread and only the send is on a new one.
     */
    private static void initPanelSetParam(Context context) {
        try {
            PanelSetParam mPanelSetParam = ModuleConfig.get_PanelSetParam(context);
            mPanelSetParam.printOutLive_Mark = PanelSetType.PrintOutType.T_send_Live;
            mPanelSetParam.Ble_Mark = PanelSetType.Ble.T_on;
            ModuleConfig.set_PanelSetParam(context, mPanelSetParam);
            PanelSettingParser_SendSet(context);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Clears only the live output flag and resends the full settings; the other stored fields are
     * sent as they are.
     */
    public static void stopLive(Context context) {
        try {
            PanelSetParam mPanelSetParam = ModuleConfig.get_PanelSetParam(context);
            mPanelSetParam.printOutLive_Mark = PanelSetType.PrintOutType.T_send_no;
            ModuleConfig.set_PanelSetParam(context, mPanelSetParam);
            PanelSettingParser_SendSet(context);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sets live output on and resends; unlike initPanelSetParam it leaves Ble_Mark untouched.
     */
    public static void startLive(Context context) {
        try {
            PanelSetParam mPanelSetParam = ModuleConfig.get_PanelSetParam(context);
            mPanelSetParam.printOutLive_Mark = PanelSetType.PrintOutType.T_send_Live;
            ModuleConfig.set_PanelSetParam(context, mPanelSetParam);
            PanelSettingParser_SendSet(context);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
