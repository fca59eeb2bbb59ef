/*
 * Sends commands to the meter over Bluetooth: each method builds one parser object, asks it for
 * its frame bytes, and hands them to the shared BluetoothClient instance. Some methods send on the
 * caller's thread and others start a new thread per call, so callers cannot rely on the threaded
 * ones having sent anything when they return. InitReq strings several senders together on one
 * background thread with fixed pauses between them. Most methods catch and print their own
 * exceptions, so a failed send does not reach the caller.
 */
package com.mitezo.ienv.ut381a.util;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.ByteUtil;
import com.mitezo.ienv.ut381a.bean.msg.ManuMode;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.parser.DeleteDataParser_Send;
import com.mitezo.ienv.ut381a.parser.DeviceStatusParser_Get;
import com.mitezo.ienv.ut381a.parser.DisconnectParser_Send;
import com.mitezo.ienv.ut381a.parser.HoldParser_Set;
import com.mitezo.ienv.ut381a.parser.ManuRecParser_Set;
import com.mitezo.ienv.ut381a.parser.RecParser_Set;
import com.mitezo.ienv.ut381a.parser.RecSaveParser_Set;
import com.mitezo.ienv.ut381a.parser.ResetParser_Send;
import com.mitezo.ienv.ut381a.parser.SettingParser_Set;
import com.mitezo.ienv.ut381a.parser.StartLiveParser_Set;
import com.mitezo.ienv.ut381a.parser.TimeSetParser_Send;
import com.mitezo.ienv.ut381a.parser.UsedCountParser_Get;
import com.mitezo.ienv.ut381a.parser.UsedDataParser_Get;
import com.mitezo.ienv.ut381a.parser.VersionParser_Get;
import com.mitezo.ienv.ut381a.parser.ZeroCalibration_Send;

/**
 * 作用：蓝牙请求的工具类
 */
public class RequestUtil {

    /**
     * 作用：初始化请求
     */
    public static void InitReq(final Context context) {
        // Runs on its own thread because the sleeps (1.5 s before the first send, then 0.5 s, 1 s,
        // 0.5 s and 0.2 s, about 3.7 s in all) would otherwise block the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);

                    // TimeSet has no try/catch of its own, so if it throws, the catch below skips
                    // every later step; the other steps catch their own errors and let the
                    // sequence continue.
                    TimeSet(context);
                    Thread.sleep(500);

                    SendParser_GetDeviceStatus(context);
                    Thread.sleep(1000);

                    // The senders called here run synchronously, so each pause after them spaces
                    // out frames that have already been handed to BluetoothClient, in this fixed
                    // order.
                    SetParser_StartLive(context);
                    Thread.sleep(500);

                    Version_SendGet(context);
                    Thread.sleep(200);

                    //Set manu mode
                    boolean isManuMode = ModuleConfig.get_RecordParam(context).isManualMode;
                    // The stored manual-record flag selects ManuMode.ON or OFF; ManuRecParser_Set
                    // then sends it from a further thread of its own.
                    int status = isManuMode ? ManuMode.ON : ManuMode.OFF;
                    ManuRecParser_Set(context, status);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //time set
    public static void TimeSet(final Context context) {
        // Sends synchronously with no exception handling, so a failure while building or sending
        // reaches the caller.
        TimeSetParser_Send mParser = new TimeSetParser_Send();
        byte[] sentStr = mParser.getSentByte();
        BluetoothClient.getInstance().sentData(sentStr);
    }

    //live request
    public static void SetParser_StartLive(final Context context) {
        try {
            // Used by both InitReq and UsedData_SendStop; errors are printed and dropped.
            StartLiveParser_Set mParser = new StartLiveParser_Set();
            byte[] sentStr = mParser.getSentByte();
            BluetoothClient.getInstance().sentData(sentStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //device status
    public static void SendParser_GetDeviceStatus(final Context context) {
        try {
            DeviceStatusParser_Get mParser = new DeviceStatusParser_Get();
            byte[] sentStr = mParser.getSentByte();
            BluetoothClient.getInstance().sentData(sentStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void SetHoldStatus(final int status) {
        // The status is captured as a final value and sent from a new thread, so this method
        // returns before the frame goes out.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HoldParser_Set mParser = new HoldParser_Set();
                    mParser.setHoldStatus(status);
                    byte[] sentStr = mParser.getSentByte();
                    BluetoothClient.getInstance().sentData(sentStr);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        }).start();
    }

    //自动关机，CCF开关
    public static void SettingParam(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The values are read from ModuleConfig at send time, so the frame reflects
                    // the settings that were saved most recently.
                    int powerMode = ModuleConfig.get_Mode(context);
                    int tempMode = ModuleConfig.get_unitType(context);
                    int shutdownMode = ModuleConfig.get_shutdownType(context);
                    int CCF_open = ModuleConfig.get_CCFType(context);
                    int CCF_Value = ModuleConfig.get_CCFValue(context);
                    // period and volume are fixed at 3 and 1 rather than taken from the saved
                    // settings.
                    int period = 3;
                    int volume = 1;

                    SettingParser_Set mParser_Set = new SettingParser_Set();
                    // The argument order must follow setData's parameter order, which differs from
                    // the order the values are read above: volume comes fourth and period comes
                    // last.
                    mParser_Set.setData(powerMode, tempMode, shutdownMode,
                            volume, CCF_open, CCF_Value, period);

                    byte[] sentStr = mParser_Set.getSentByte();
                    // The hex dump of the outgoing frame is logged under the tag "xx" before
                    // sending, as in the other logging senders.
                    Log.d("xx", ">>>>>>SettingParam:" + ByteUtil.bytesToHexString(sentStr));
                    BluetoothClient.getInstance().sentData(sentStr);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        }).start();
    }

    //Used Record Count Request
    public static void UsedCount_SendGet(final Context context) {
        // Each call starts a separate thread, so two quick calls may send their frames in either
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UsedCountParser_Get mParser_Get = new UsedCountParser_Get();
                    byte[] sentStr = mParser_Get.getSentByte();
                    Log.d("xx", ">>>>>>UsedCount_SendGet:" + ByteUtil.bytesToHexString(sentStr));
                    BluetoothClient.getInstance().sentData(sentStr);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        }).start();
    }


    //Used Record  Request
    public static void UsedData_SendGet(final Context context) {
        // As with UsedCount_SendGet, the request goes out from a new thread and nothing here waits
        // for a reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UsedDataParser_Get mParser_Get = new UsedDataParser_Get();
                    byte[] sentStr = mParser_Get.getSentByte();
                    Log.d("xx", ">>>>>>UsedData_SendGet:" + ByteUtil.bytesToHexString(sentStr));
                    BluetoothClient.getInstance().sentData(sentStr);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        }).start();
    }

    public static void UsedData_SendStop(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sends the same frame as SetParser_StartLive from a new thread;
                    // SetParser_StartLive catches its own errors, so this catch only sees failures
                    // outside it.
                    SetParser_StartLive(context);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        }).start();
    }


    //Delete records
    public static void Delete_Send(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The delete frame is sent as soon as the thread runs; nothing here asks for
                    // confirmation first.
                    DeleteDataParser_Send mParser_Send = new DeleteDataParser_Send();
                    byte[] sentStr = mParser_Send.getSentByte();
                    Log.d("xx", ">>>>>>Delete_Send:" + ByteUtil.bytesToHexString(sentStr));
                    BluetoothClient.getInstance().sentData(sentStr);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        }).start();
    }

    public static void Version_SendGet(final Context context) {
        try {
            // Runs on the caller's thread, so when InitReq calls it, the 200 ms pause that follows
            // comes after the actual send.
            VersionParser_Get mParser_Get = new VersionParser_Get();
            byte[] sentStr = mParser_Get.getSentByte();
            Log.d("xx", ">>>>>>Version_SendGet:" + ByteUtil.bytesToHexString(sentStr));
            BluetoothClient.getInstance().sentData(sentStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    //Disconnect
    public static void Disconnect(final Context context) {
        try {
            // Synchronous, so the frame has been handed to BluetoothClient by the time this method
            // returns.
            DisconnectParser_Send mParser_Send = new DisconnectParser_Send();
            byte[] sentStr = mParser_Send.getSentByte();
            Log.d("xx", ">>>>>>Disconnect:" + ByteUtil.bytesToHexString(sentStr));
            BluetoothClient.getInstance().sentData(sentStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    public static void ZeroCalibration_Send(final Context context, int point) {
        try {
            ZeroCalibration_Send mParser_Send = new ZeroCalibration_Send();
            // The point value is passed unchanged to the parser, which builds it into the frame.
            mParser_Send.setData(point);
            byte[] sentStr = mParser_Send.getSentByte();
            Log.d("xx", ">>>>>>ZeroCalibration_Send:" + ByteUtil.bytesToHexString(sentStr));
            BluetoothClient.getInstance().sentData(sentStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }


    //Device Info Request (no request is sent)
    public static void DeviceInfo_Get(final Context context) {
        // The started thread has an empty body, so this method does nothing beyond creating a
        // thread that ends at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    //Reset
    public static void ResetParser_SendSet(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sent from a new thread, so the caller returns before the reset frame goes
                    // out.
                    ResetParser_Send mParser_Send = new ResetParser_Send();
                    byte[] sentStr = mParser_Send.getSentByte();
                    Log.d("xx", ">>>>>>ResetParser_Send:" + ByteUtil.bytesToHexString(sentStr));
                    BluetoothClient.getInstance().sentData(sentStr);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        }).start();
    }

    /*RecParser_Set*/
    public static void RecParser_Set(final Context context, final int status) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RecParser_Set mParser_Set = new RecParser_Set();
                    // The status is passed straight to RecParser_Set; it is not range-checked
                    // here.
                    mParser_Set.setStatus(status);
                    byte[] sentStr = mParser_Set.getSentByte();
                    Log.d("xx", ">>>>>>RecStartParser_Set:" + ByteUtil.bytesToHexString(sentStr));
                    BluetoothClient.getInstance().sentData(sentStr);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        }).start();
    }

    /*RecSaveParser_Set*/
    public static void RecSaveParser_Set(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RecSaveParser_Set mParser_Set = new RecSaveParser_Set();
                    // The status is always 0 here; callers cannot choose it.
                    mParser_Set.setStatus(0);
                    byte[] sentStr = mParser_Set.getSentByte();
                    Log.d("xx", ">>>>>>RecSaveParser_Set:" + ByteUtil.bytesToHexString(sentStr));
                    BluetoothClient.getInstance().sentData(sentStr);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        }).start();
    }


    /*ManuRecParser_Set*/
    public static void ManuRecParser_Set(final Context context, final int status) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ManuRecParser_Set mParser_Set = new ManuRecParser_Set();
                    // InitReq calls this with ManuMode.ON or ManuMode.OFF, built from the saved
                    // manual-mode flag.
                    mParser_Set.setStatus(status);
                    byte[] sentStr = mParser_Set.getSentByte();
                    Log.d("xx", ">>>>>>RecSaveParser_Set:" + ByteUtil.bytesToHexString(sentStr));
                    BluetoothClient.getInstance().sentData(sentStr);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        }).start();
    }
}
