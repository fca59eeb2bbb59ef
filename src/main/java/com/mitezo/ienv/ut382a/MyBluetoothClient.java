/*
 * Keeps one Bluetooth LE GATT connection in static fields shared by the whole app, sends command
 * bytes to a device characteristic and turns its notification frames into state held in
 * Command_Dat. connectToDevice opens the link, and the connected state starts service discovery.
 * onServicesDiscovered then records the write characteristic and enables notifications, so
 * sendData does nothing until that has run. Each notification is sorted by the frame type in byte
 * 3 and decoded into Command_Dat fields before a listener is told. Listeners sit in static holder
 * classes, one per kind of event, and a holder calls nothing while no listener is set.
 */
package com.mitezo.ienv.ut382a;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import com.mitezo.ienv.ut382a.daojishi.daojishi_Activity;
import com.mitezo.ienv.ut382a.seting_win.stroge_List;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MyBluetoothClient {
    /**
     * The single live connection. connectToDevice replaces it, the disconnected state closes it,
     * and sendData writes through it.
     */
    public static BluetoothGatt mBluetoothGatt;
    /**
     * Service and characteristic ids used for writes. onServicesDiscovered fills them from the
     * characteristic whose id starts with 0000ff01. Reconnect and disconnect set them back to
     * null, which makes sendData a no-op.
     */
    public static UUID serviceUuid;
    public static UUID characteristicUuid;
    /**
     * Set true once a write is queued, and false again in onCharacteristicWrite.
     */
    static boolean isSending = false;

    /**
     * False from each new connection until the first type 12 frame arrives.
     */
    public static boolean init_status = false;
    public static Context thisContext;
    /**
     * Last command sent by getDat.
     */
    static byte[] sendDat;
    /**
     * Stored records collected from type 7 frames, kept per instance.
     */
    List<stroge_List> storageList;


    // Constructor
    public MyBluetoothClient(Context thisContext) {
        // The context is static, so the most recently constructed client supplies the context that
        // connectGatt uses for every instance.
        MyBluetoothClient.thisContext = thisContext;
        storageList = new ArrayList<>();
    }

    /*** Disconnect callback ***/
    public interface MyCallback_disConnect {
        void onCallback_disConnect();
    }

    /**
     * Holds the disconnect listener in a static field. setCallback on any instance replaces the
     * listener for all, and device_disConnect does nothing until one is set.
     */
    public static class MyNonActivityClass_disConnect {
        private static MyCallback_disConnect callback_disConnect;
        // Method to set the callback
        public void setCallback(MyCallback_disConnect callback) {
            callback_disConnect = callback;
        }
        // Method to trigger the callback
         public static void device_disConnect() {
            if (callback_disConnect != null) {
                callback_disConnect.onCallback_disConnect();
            }
        }
    }

    // Connect to a Bluetooth device
    public void connectToDevice(BluetoothDevice bluetoothDevice) {
        // Drops any previous connection before opening another, so there is one GATT client at a
        // time.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
        }
        // A GATT closed right after disconnect() reports no disconnect, so the old ids are cleared
        // here and the new connection discovers its services and turns notifications on again.
        serviceUuid = null;
        characteristicUuid = null;
        // autoConnect is false, so Android tries a direct connection now; results arrive in
        // mGattCallback.
        mBluetoothGatt = bluetoothDevice.connectGatt(thisContext, false, mGattCallback);
    }

    // Disconnect from the connected Bluetooth device
    public void DisconnectToDevice(BluetoothDevice bluetoothDevice) {  mBluetoothGatt.disconnect(); }

    // Send data to a Bluetooth GATT characteristic
    public static void sendData(byte[] data) {
        // Without a connection and both ids, the data is dropped and the caller gets no error.
        if (mBluetoothGatt != null && serviceUuid != null && characteristicUuid != null) {
            BluetoothGattService service = mBluetoothGatt.getService(serviceUuid);
            if (service == null) {
                // The service was not found
                return;
            }
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
            characteristic.setValue(data);
            // Android queues the write, and it completes later in onCharacteristicWrite.
            mBluetoothGatt.writeCharacteristic(characteristic);
            isSending = true;
        }
    }

    /**
     * Sends the fixed STAR_DAT command from Command_Dat and keeps a reference to it in sendDat.
     */
    public static void getDat() {
        sendDat = Command_Dat.STAR_DAT;
        sendData(sendDat);
    }

    /*** 接收回调***/
    private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A new link resets init_status and asks for service discovery. The answer comes in
            // onServicesDiscovered, which sets up writes and notifications.
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                init_status =false;
                mBluetoothGatt.discoverServices();
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // The listener runs before the GATT is closed and the ids are cleared, so it still
                // sees the old ids.
                MyNonActivityClass_disConnect.device_disConnect();
                mBluetoothGatt.close();
                serviceUuid = null;
                characteristicUuid = null;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // If the ids are already set, discovery already ran for this connection, so
            // notifications are not enabled twice.
            if (characteristicUuid != null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                for (BluetoothGattService service : gatt.getServices()) {
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        String uuidString = characteristic.getUuid().toString();
                        // Check the characteristic UUID to detect the correct one
                        if (uuidString.startsWith("0000ff01")) {
                            // When several characteristics match, the last one met before the scan
                            // stops is kept.
                            serviceUuid = service.getUuid();
                            characteristicUuid = characteristic.getUuid();
                        }
                        if (uuidString.startsWith("0000ff02")) {
                            // Notifications need both the local flag and a write of the standard
                            // client characteristic configuration descriptor. Without that write,
                            // the remote side is not told to send them.
                            gatt.setCharacteristicNotification(characteristic, true);
                            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            gatt.writeDescriptor(descriptor);
                            Log.v("BTService", "已开始监听：" + uuidString);
                            // Reaching the first characteristic whose id starts with 0000ff02 ends
                            // the whole scan.
                            return;
                        }
                    }
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            // Byte 3 holds the frame type, so shorter frames are dropped. Each decoder below needs
            // a different type value, so a frame matches at most one of them, and each checks its
            // own minimum length before reading.
            if (value == null || value.length < 4) {
                return;
            }
            // The hex form is used only for the log line below.
            String hexData = bytesToHex(value);
            int sum = 0;
            for (int i = 0; i < value.length - 2; i++) {
                sum += value[i]; // 累加数组元素
            }
            int sim_byte1 = (value[value.length - 2] ); // 获取传输的两个字节
            int sim_byte2 = (value[value.length - 1] ); // 获取传输的两个字节
            // Type 1 frames are not logged.
            if(value[3]!=1) Log.d("BTService","收到通过验证的数据:"+hexData);

            /***是否有SN号***/
            if (value.length > 13 && value[3] == 0) {
                // Type 0 carries the serial number in bytes 4 to 13, and each byte becomes one
                // char. Storage listeners are told after Sn_Number is set.
                byte[] buffer1 = {value[4], value[5], value[6], value[7], value[8], value[9], value[10], value[11], value[12], value[13]};
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < 10; i++) {
                    char ch = (char) buffer1[i];
                    stringBuilder.append(ch);
                }
                Command_Dat.Sn_Number = stringBuilder.toString();
                MyNonActivityClass_storage.device_storage();
            }

            /********解析开始*********/
            // Command word push data
            if (value.length > 16 && value[3] == 1 && (value[2] == 16)) {
                // Type 1 also needs byte 2 equal to 16 and at least 17 bytes, since byte 16 is
                // read. Byte 4 is the mode, and byte 5 packs flags in bits 7 to 5 and a 0..7
                // battery level in bits 2 to 0.
                Command_Dat.Mode_status = value[4]; // Mode
                Command_Dat.over_status = (value[5] & 0x80) != 0; // Overrange or not
                Command_Dat.erro_status = (value[5] & 0x40) != 0; // Error
                Command_Dat.symbol_status = (value[5] & 0x20) != 0;
                Command_Dat.power_status = (byte) (value[5] & 0x07); // Battery
                // In mode 0x07 a held reading keeps the old values, yet updat_Ui still fires.
                if (Command_Dat.Mode_status == 0x07){
                    if (!Command_Dat.hold_status) {
                        //Lux
                        Command_Dat.ligjt_vaule = ByteBuffer.wrap(new byte[]{value[6], value[7], value[8], value[9]}).getFloat();
                        // Below 100, only 0.005 is subtracted. From 100 to below 1000 the value
                        // keeps one decimal, e.g. 123.46 -> 123.41*10 rounds to 1234 -> 123.4.
                        // From 1000 up, subtracting 0.5 before rounding drops the fraction, e.g.
                        // 1234.7 -> 1234.
                        if(Command_Dat.ligjt_vaule < (float) 100 ) {Command_Dat.ligjt_vaule  = Command_Dat.ligjt_vaule- (float)0.005;} else{
                        if(Command_Dat.ligjt_vaule < (float) 1000 ){Command_Dat.ligjt_vaule  = (float)Math.round(( Command_Dat.ligjt_vaule- (float)0.05) * 10) / 10;} else{
                        if(Command_Dat.ligjt_vaule < (float) 10000){Command_Dat.ligjt_vaule  = Math.round(Command_Dat.ligjt_vaule - (float)0.5);} else{
                                                                    Command_Dat.ligjt_vaule  = Math.round(Command_Dat.ligjt_vaule- (float)0.5);}}}
                        //Fc
                        Command_Dat.ligjt_vaule2 = ByteBuffer.wrap(new byte[]{value[10], value[11], value[12], value[13]}).getFloat();
                        // Here the Fc range is chosen by Fc itself. Below 100 it is kept as read;
                        // otherwise it is cut to one decimal or to a whole number like the Lux
                        // value.
                        if (!(Command_Dat.ligjt_vaule2< (float) 100 )){if(Command_Dat.ligjt_vaule2 < (float) 1000){Command_Dat.ligjt_vaule2  = (float)Math.round((Command_Dat.ligjt_vaule2- (float)0.05) * 10) / 10;} else{
                        if(Command_Dat.ligjt_vaule2< (float) 10000){Command_Dat.ligjt_vaule2  = Math.round(Command_Dat.ligjt_vaule2- (float)0.5);} else{
                                                                   Command_Dat.ligjt_vaule2  = Math.round(Command_Dat.ligjt_vaule2- (float)0.5); }}}
                        // Bytes 14..16 are copied to the hour, minute and second fields.
                        Command_Dat.hour_time = value[14];
                        Command_Dat.minute_time = value[15];
                        Command_Dat.second_time = value[16];
                    }
                    MyNonActivityClass.updat_Ui();
                }else if (Command_Dat.Mode_status == 0x04) {
                    // Mode 0x04 rounds by sign. A positive value is cut toward zero like Lux, e.g.
                    // 456.78 -> 456.7.
                    Command_Dat.zero_vaule = ByteBuffer.wrap(new byte[]{value[6], value[7], value[8], value[9]}).getFloat();
                    if(Command_Dat.zero_vaule > (float)0){
                        if(Command_Dat.zero_vaule < (float) 100 ) {Command_Dat.zero_vaule  = Command_Dat.zero_vaule- (float)0.005;} else{
                        if(!(Command_Dat.zero_vaule < (float) 1000 )){Command_Dat.zero_vaule  = Math.round(Command_Dat.zero_vaule - (float)0.5);} else{
                                                                    Command_Dat.zero_vaule  = (float)Math.round((Command_Dat.zero_vaule- (float)0.05) * 10) / 10;}}
                    } else {
                        // Zero and negative values mirror this toward zero. Above -100, 0.005 is
                        // added. Otherwise -123.46 -> -123.41*10 rounds to -1234 -> -123.4, and
                        // from -1000 down, -1234.7 + 0.5 rounds to -1234.
                        if(Command_Dat.zero_vaule > (float) -100 ) {Command_Dat.zero_vaule  = Command_Dat.zero_vaule+ (float)0.005;} else{
                           if(!(Command_Dat.zero_vaule > (float) -1000 )){Command_Dat.zero_vaule  = Math.round(Command_Dat.zero_vaule + (float)0.5);} else{
                                                                    Command_Dat.zero_vaule  = (float)Math.round((Command_Dat.zero_vaule+ (float)0.05) * 10) / 10;}}
                    }
                    MyNonActivityClass.updat_Ui();
                } else {
                    // The UI callback fires after this frame's readings are stored.
                    if (!Command_Dat.hold_status) {
                        //Lux
                        float vaule = ByteBuffer.wrap(new byte[]{value[6], value[7], value[8], value[9]}).getFloat();
                        // Uses the same three Lux ranges as mode 0x07, computed in a local before
                        // being stored.
                        if(vaule < (float) 100 ) {vaule = vaule- (float)0.005;} else{
                             if(vaule < (float) 1000 ){vaule  = (float)Math.round((vaule- (float)0.05) * 10) / 10;} else{
                                                       vaule  = Math.round(vaule- (float)0.5); }}
                        Command_Dat.ligjt_vaule  = vaule;
                        //Fc, rounded by the range of the Lux value
                        vaule = ByteBuffer.wrap(new byte[]{value[10], value[11], value[12], value[13]}).getFloat();
                         // Lux below 100 leaves Fc as read. For example, Lux 250.3 with Fc 23.27
                         // gives Fc 23.2, even though Fc itself is below 100.
                         if (!(Command_Dat.ligjt_vaule< (float) 100 )){if(Command_Dat.ligjt_vaule < (float) 1000){vaule  = (float)Math.round((vaule- (float)0.05) * 10) / 10;} else{
                            if(Command_Dat.ligjt_vaule< (float) 10000){vaule  = Math.round(vaule- (float)0.5);} else{
                                                                   vaule  = Math.round(vaule- (float)0.5); }}}
                         Command_Dat.ligjt_vaule2  = vaule;
                        Command_Dat.hour_time = value[14];
                        Command_Dat.minute_time = value[15];
                        Command_Dat.second_time = value[16];
                    }
                    MyNonActivityClass.updat_Ui();
                }
            }

            // Read Parameter push data
            if (value.length > 7 && value[3] == 2) {
                // Type 2 needs 8 bytes. Byte 4 packs five flags in bits 7 to 3 and a 0..7 CCF
                // value in bits 2 to 0; e.g. 0xA3 sets unit and auto backlight, clears the rest,
                // and gives CCF 3.
                Command_Dat.unit_status = (value[4] & 0x80) != 0; // unit status
                Command_Dat.auto_close_status = (value[4] & 0x40) != 0; // Auto-shutdown
                Command_Dat.auto_bacLight_status = (value[4] & 0x20) != 0; // Auto Backlight
                Command_Dat.bee_status = (value[4] & 0x10) != 0;;// Beep tone
                Command_Dat.rate_status = (value[4] & 0x08) != 0; // DataRate
                Command_Dat.CCF_status = (byte) (value[4] & 0x07);// CCF
                Command_Dat.JianGeTime_status = value[5];// Rec Time
                // Bytes 6..7 form a big-endian 16-bit value, e.g. 0x01 0x2C -> 300. It is kept
                // unsigned, 0..65535.
                Command_Dat.Uer_CCF_status = (value[6] & 0xFF) << 8 | (value[7] & 0xFF);
                MyNonActivityClass.updat_Ui();
            }
             /*** Data start/Click Rec  ***/
            if (value.length > 4 && value[3] == 4) {
                // Type 4 needs 5 bytes. It clears reroad and save_flag, stores the start byte, and
                // reads mode-specific extras only when the frame is long enough.
                Command_Dat.reroad = false;
                Command_Dat.save_flag = false;
                Command_Dat.start_rec = value[4];
                if (value[4] == 1) Command_Dat.hold_status = false;
                if (value[4] == 0) Command_Dat.hold_status = false;

                // The extras depend on the mode from the last type 1 frame. Mode 0x06 reads a
                // big-endian float from bytes 6..9.
                if(Command_Dat.Mode_status == 0x06 && value.length > 9)Command_Dat.chazhi_initValue = ByteBuffer.wrap(new byte[]{value[6], value[7], value[8], value[9]}).getFloat();

                if(Command_Dat.Mode_status == 0x07 && value.length > 12){
                    Command_Dat.JiFen_mode= value[5];
                    // Bytes 6..9 are read as a signed big-endian int, e.g. 00 00 01 2C -> 300.
                    // Bytes 10..12 then give hours, minutes and seconds.
                    Command_Dat.start_rec_Extra_Data = ByteBuffer.wrap(new byte[]{value[6], value[7], value[8], value[9]}).getInt();

                    Command_Dat.start_rec_Extra_Time1  = value[10]; //h
                    Command_Dat.start_rec_Extra_Time2  = value[11]; //m
                    Command_Dat.start_rec_Extra_Time3  = value[12]; //s
                }

                if(Command_Dat.Mode_status == 0x08 && value.length > 9){ Command_Dat.start_rec_Extra_Data = ByteBuffer.wrap(new byte[]{value[6], value[7], value[8], value[9]}).getInt(); }

                // Countdown seconds
                if(Command_Dat.Mode_status == 0x05 && value.length > 12){ Command_Dat.start_rec_Extra_Time3  = value[12];
                    // Both countdown fields start from the same seconds byte.
                    daojishi_Activity.secNumber = Command_Dat.start_rec_Extra_Time3;
                    daojishi_Activity.secCount = Command_Dat.start_rec_Extra_Time3;
                }
                // device_star fires for every type 4 frame, with or without extras.
                MyNonActivityClass2.device_star(); //update_UI
            }

            // Set data instructions push
            if (value.length > 8 && value[3] == 12 && value[2] == 8) {
                // Type 12 needs byte 2 equal to 8 and 9 bytes. It carries the hold byte in byte 4,
                // then the type 2 layout shifted by one byte, and it fires no listener.
                if (value[4] ==0) Command_Dat.hold_status = false;
                if (value[4] ==1) Command_Dat.hold_status = true;
                Command_Dat.unit_status = (value[5] & 0x80) != 0; // unit status
                Command_Dat.auto_close_status = (value[5] & 0x40) != 0; // Auto-shutdown
                Command_Dat.auto_bacLight_status = (value[5] & 0x20) != 0; // Auto Backlight
                Command_Dat.bee_status = (value[5] & 0x10) != 0;// Beep tone
                Command_Dat.rate_status = (value[5] & 0x08) != 0; // DataRate
                Command_Dat.CCF_status = (byte) (value[5] & 0x07);// CCF
                Command_Dat.JianGeTime_status = value[6];// Rec Time
                Command_Dat.Uer_CCF_status = (value[7] & 0xFF) << 8| (value[8] & 0xFF) ;
                // Marks that settings have arrived on this connection.
                if(!init_status) init_status =true;
            }

            // Hold state
            if (value.length > 4 && value[3] == 0x03 ) {
                // Hold bytes other than 0 or 1 leave hold_status as it was.
                if(value[4]==0){
                    Command_Dat.hold_status =false;
                }
                if(value[4]==1){
                    Command_Dat.hold_status =true;
                }
                // Modes below 5 refresh through updat_Ui and modes 5 to 8 through device_star;
                // higher modes notify no one.
                if(Command_Dat.Mode_status <5){
                    MyNonActivityClass.updat_Ui();
                }else {
                    if(Command_Dat.Mode_status <=8) {
                    MyNonActivityClass2.device_star();}
                }
            }

            // Save state
            if (value.length > 4 && value[3] == 5) {
                // Any save frame sets reroad, while type 4 clears it. save_flag follows byte 4
                // only for 0 and 1.
                Command_Dat.reroad = true;
                if(value[4]==0){
                    Command_Dat.save_flag =false;
                }
                if(value[4]==1){
                    Command_Dat.save_flag =true;
                }
                if(Command_Dat.Mode_status <=8) {
                    MyNonActivityClass2.device_star();
                }
            }
//          Get  data count total
            if (value.length > 5 && value[3] == 0x08 ) {
                // Bytes 4..5 are padded to an int, so the count is unsigned 16-bit, e.g. 0x01 0x00
                // -> 256.
                Command_Dat.stroage_Cnt =  ByteBuffer.wrap(new byte[]{0x00, 0x00, value[4],value[5]}).getInt();
                MyNonActivityClass_storage.device_storage();
            }
//             get version
            if (value.length > 4 && value[3] == 0x09 ) {
                // Padding one byte this way reads it unsigned, e.g. 0xFF -> 255 instead of -1.
                Command_Dat.version_Number =  ByteBuffer.wrap(new byte[]{0x00, 0x00, 0x00,value[4]}).getInt();
                MyNonActivityClass_storage.device_storage();
            }
            //       Stored record
            if (value.length > 20 && value[3] == 7 ) {
                // Type 7 needs 21 bytes. It holds the total and the current record number as
                // unsigned 16-bit values, then flag, CCF type, h/m/s, and two big-endian floats
                // for Lux and Fc.
                Command_Dat.stroage_Cnt =  ByteBuffer.wrap(new byte[]{0x00, 0x00, value[4],value[5]}).getInt(); // 总数量
                int num = ByteBuffer.wrap(new byte[]{0x00, 0x00, value[6],value[7]}).getInt(); // 当前
                // Record number 1 starts a new list. A download that begins at another number
                // keeps the old entries.
                if(num==1) { storageList.clear();}
                  stroge_List item1  = new stroge_List();
                  item1.number = num;
                  item1.flag = value[8];
                  item1.ccfTpye = value[9];
                  item1.hour = value[10];
                  item1.minute = value[11];
                  item1.seconds = value[12];
                  item1.LuxValue = ByteBuffer.wrap(new byte[]{value[13], value[14], value[15], value[16]}).getFloat();
                  item1.fcValue  =  ByteBuffer.wrap(new byte[]{value[17], value[18], value[19], value[20]}).getFloat();
                  storageList.add(item1);
                  // The same list instance goes to the listener after each record, growing by one
                  // per frame.
                  MyNonActivityClass_Getdata.device_Getdata(storageList);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Cleared whatever the write status was.
            isSending = false;
        }
    };

    /*** Storage callback ***/
    // Define the callback interface
    public interface MyCallback_storage {
         void onCallback_storage();
    }
    // Define a non-Activity class and callback storage
    public static class MyNonActivityClass_storage {
        /**
         * Same static holder pattern as the disconnect one: the latest setCallback wins for every
         * instance.
         */
        private static MyCallback_storage callback_storage;
        // Method to set the callback
        public void setCallback(MyCallback_storage callback) {  callback_storage = callback; }
        // Method to trigger the callback
        public static void device_storage() {
            if (callback_storage != null) {
                callback_storage.onCallback_storage();
            }
        }
    }

    /*** UI callback ***/
    // Define the callback interface
    public interface MyCallback {
        void onCallback();
    }
    public static class MyNonActivityClass {
        /**
         * UI refresh listener. updat_Ui is fired by type 1 and type 2 frames, and by hold frames
         * in modes below 5.
         */
        private static MyCallback callback;
        // Method to set the callback
        public void setCallback(MyCallback callback) {
            MyNonActivityClass.callback = callback;
        }
        // Method to trigger the callback
        public static void updat_Ui() {
            if (callback != null) {
                callback.onCallback();
            }
        }
    }


    /*** 列表通信 ***/
    public interface MyCallback_Getdata {
        void onCallback_Getdata(List<stroge_List> itemList);
    }
    //CallBack mode
    public static class MyNonActivityClass_Getdata {
        /**
         * Receives the growing record list from type 7 frames.
         */
        private static MyCallback_Getdata  callback_Getdata;
        // Method to set the callback
        public void setCallback(MyCallback_Getdata callback) {
            callback_Getdata = callback;
        }
        // Method to trigger the callback
        public static void device_Getdata(List<stroge_List> itemList) {
            if (callback_Getdata != null) {
                callback_Getdata.onCallback_Getdata(itemList);
            }
        }
    }


    /*** Callback, refresh data point ***/
    // Define the callback interface
    public interface MyCallback2 {
        void onCallback_star();
    }
    //Callback mode
    public static class MyNonActivityClass2 {
        /**
         * Fired by type 4 frames, by hold frames in modes 5 to 8, and by save frames in modes up
         * to 8.
         */
        private static MyCallback2 callback2;
        // Method to set the callback
        public void setCallback(MyCallback2 callback) {
            callback2 = callback;
        }
        // Method to trigger the callback
        public static void device_star() {
            if (callback2 != null) {
                callback2.onCallback_star();
            }
        }
    }



    /**
     * Bytes to Hex
    */
    public static String bytesToHex(byte[] bytes) {
        // Writes two upper-case hex digits per byte, with negatives shown unsigned, e.g. {0x0A,
        // (byte)0xFF} -> "0AFF".
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

}
