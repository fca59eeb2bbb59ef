/*
 * Connects to the Bluetooth device passed in the launching intent and opens the measurement screen
 * that matches the device's state. Setup runs in order: default config keys are written, the
 * configured language is applied, a disconnect callback is registered, then the connection starts
 * on a worker thread. A timer sends CHECK_STATUS every 750 ms until MyBluetoothClient.init_status
 * turns true, then opens Data_window. A disconnect relaunches the package's launch activity and
 * finishes this one.
 */
package com.mitezo.ienv.ut382a;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.mitezo.ienv.ut382a.chazhi.chazhi_Activity;
import com.mitezo.ienv.ut382a.daojishi.daojishi_Activity;
import com.mitezo.ienv.ut382a.guangqiang.guangqiang_Activity;
import com.mitezo.ienv.ut382a.jifen.jifen_Activity;
import com.mitezo.ienv.ut382a.seting_win.ConfigReader;

import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class  MainActivity extends Activity {


    /**
     * Screen code set by toMode and the timer: 1 Data_window, 2 daojishi_Activity, 3
     * chazhi_Activity, 4 jifen_Activity, 5 guangqiang_Activity.
     */
    public static int mode=1;
    BluetoothDevice device ;
    MyBluetoothClient MyBlueToothDriver;
    private static final int REQUEST_ENABLE_BT = 1;

    ConfigReader configReader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

             // Null when the intent has no "BluetoothDevice" extra; the toast then does not show,
             // but setup continues.
             device = getIntent().getParcelableExtra("BluetoothDevice");
            if(device!=null){
                Log.d("BTService", "发现设备");
                Toast.makeText(this,getString(R.string.isConnecting),Toast.LENGTH_LONG).show();
            }
            checkPermission();

            // Must run before loadLanguage, which reads langType through configReader; with
            // configReader still null that call would throw and land in the catch below.
            checkConfigReader();

            initFilePath();
            loadLanguage();
            disConnectListener();
            autoConnect();

        }catch (Exception e){
            // Any exception ends setup at that step. For example, if loadLanguage throws, the
            // disconnect listener and the connection are never started.
            e.printStackTrace();
        }
    }
    void initFilePath(){
        // getExternalFilesDir creates the app-specific iENV and iENV/382A directories if they are
        // missing.
        String BasePat = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()+"/iENV";

        String ReportPath = getExternalFilesDir("iENV").getAbsolutePath();
        String TempPath = getExternalFilesDir("iENV/382A").getAbsolutePath();
        String PicturePath = getExternalFilesDir("iENV").getAbsolutePath();
    }
    void autoConnect(){

        MyBlueToothDriver=new MyBluetoothClient( this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                MyBlueToothDriver.connectToDevice(device);//连接蓝牙
                // 16 is above every value toMode reacts to (below 5, or 5 to 8), so no mode screen
                // opens until the device reports a new status.
                Command_Dat.Mode_status=16;
                try {
                    // Gives the first connection 3 s; if characteristicUuid is still null after
                    // that, connection is tried exactly once more.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(MyBlueToothDriver.characteristicUuid==null){
                    MyBlueToothDriver.connectToDevice(device);//连接蓝牙

                }

            }}).start();
        // Runs on the calling thread right after the connect thread starts, so status polling
        // overlaps the 3 s wait above.
        startTimer();
        new Thread(new Runnable() {
            @Override
            public void run() {

                MyBluetoothClient.MyNonActivityClass myClass = new MyBluetoothClient.MyNonActivityClass();//新建一个回调监听

                // 设置回调处理
                myClass.setCallback(new MyBluetoothClient.MyCallback() {
                    @Override
                    public void onCallback() {
                        toMode();
                    }
                });
            }});

    }
    void disConnectListener(){
        new Thread(new Runnable() {
            @Override
            public void run() {

                MyBluetoothClient.MyNonActivityClass_disConnect myClass = new MyBluetoothClient.MyNonActivityClass_disConnect();//新建一个回调监听

                // 设置回调处理
                myClass.setCallback(new MyBluetoothClient.MyCallback_disConnect() {
                    @Override
                    public void onCallback_disConnect() {
                        // Restarts the app from its launch activity; CLEAR_TOP removes any
                        // activities above an existing instance of it in the task.
                        Intent i = getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage(getBaseContext().getPackageName());
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    }
                });
            }}).start();

    }
    void loadLanguage(){
        String langType1 ="";
        // "0" gives Chinese, "2" gives English, and anything else, including the default "100",
        // follows the system language.
        if (Objects.equals(configReader.getConfigData("langType"), "0")) {
            langType1="zh";
        }else if(Objects.equals(configReader.getConfigData("langType"), "2")){
            langType1="en";
        }else {
            langType1= Locale.getDefault().getLanguage();
        }

        // Only "en" selects English; every other language falls back to Simplified Chinese, so a
        // system language of "fr" with langType "100" shows Chinese.
        if(langType1.equals("en")){
            getResources().getConfiguration().locale= Locale.ENGLISH;
            getResources().updateConfiguration(getResources().getConfiguration(), getResources().getDisplayMetrics());
        }else{
            getResources().getConfiguration().locale= Locale.SIMPLIFIED_CHINESE;
            getResources().updateConfiguration(getResources().getConfiguration(), getResources().getDisplayMetrics());
        }
    }

    void checkConfigReader(){
         // Each key below is written only when missing, so values the user already saved are kept
         // and repeated launches change nothing.
         configReader =new ConfigReader(this);
        configReader.createConfigFile();//检查有无配置文件
        if(  configReader.getConfigData("Device")==null)configReader.updateConfigData("Device", "UT382A");
        if(  configReader.getConfigData("hours")==null)configReader.updateConfigData("hours", "0");
        if(  configReader.getConfigData("minutes")==null)configReader.updateConfigData("minutes", "0");
        if(  configReader.getConfigData("sec")==null)configReader.updateConfigData("sec", "0");
        if(  configReader.getConfigData("dingshi")==null)configReader.updateConfigData("dingshi", "0");
        if(  configReader.getConfigData("alarmEnable")==null)configReader.updateConfigData("alarmEnable", "0");
        if(  configReader.getConfigData("voiceEnable")==null)configReader.updateConfigData("voiceEnable", "0");
        if(  configReader.getConfigData("motoEnable")==null)configReader.updateConfigData("motoEnable", "0");
        if(  configReader.getConfigData("alarmTop")==null)configReader.updateConfigData("alarmTop", "20");
        if(  configReader.getConfigData("alarmBottom")==null)configReader.updateConfigData("alarmBottom", "10");
        if(  configReader.getConfigData("langType")==null)configReader.updateConfigData("langType", "100");
        if(  configReader.getConfigData("companyName")==null)configReader.updateConfigData("companyName", "Example Instruments Ltd.");
        if(  configReader.getConfigData("userName")==null)configReader.updateConfigData("userName", "");
        if(  configReader.getConfigData("JianGe")==null)configReader.updateConfigData("JianGe", "1");
        if(  configReader.getConfigData("PDf_dataEnable")==null)configReader.updateConfigData("PDf_dataEnable", "1");
        if(  configReader.getConfigData("PDf_chartEnable")==null)configReader.updateConfigData("PDf_chartEnable", "1");
        if(  configReader.getConfigData("PDf_remarkEnable")==null)configReader.updateConfigData("PDf_remarkEnable", "1");
        if(  configReader.getConfigData("PDf_imageEnable")==null)configReader.updateConfigData("PDf_imageEnable", "1");


    }


    private static final int REQUEST_PERMISSION_CODE = 1;
    private static final int REQUEST_FILE_PICKER = 1001; // 任意整数
    /**
     * Checked by checkPermission; no request for these permissions is made in this class.
     */
    private final String[] PERMISSIONS = {

            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION,

            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,

    };
    private static final int REQUEST_PERMISSION = 1000; // 任意整数

    private boolean checkPermission() {

        // Returns false at the first permission not granted; true only when every entry in
        // PERMISSIONS is granted.
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    void toMode(){

        // The checks are exclusive: below 5 gives mode 1, and 5, 6, 7, 8 give modes 2 to 5. Any
        // other value, such as 16, opens nothing and leaves the timer running. Each branch stops
        // the timer first so the next tick cannot open a second screen.
        if( Command_Dat.Mode_status<5){
            mode=1;
            stopTimer();
            Intent intent = new Intent(this, Data_window.class);
            startActivity(intent);
        }
        if( Command_Dat.Mode_status==5){
            mode=2;
            stopTimer();
            Intent intent = new Intent(this, daojishi_Activity.class);
            startActivity(intent);
        }
        if( Command_Dat.Mode_status==6){
            mode=3;
            stopTimer();
            Intent intent = new Intent(this, chazhi_Activity.class);
            startActivity(intent);
        }
        if( Command_Dat.Mode_status==7){
            mode=4;
            stopTimer();
            Intent intent = new Intent(this, jifen_Activity.class);
            startActivity(intent);
        }
        if( Command_Dat.Mode_status==8){
            mode=5;
            stopTimer();
            Intent intent = new Intent(this, guangqiang_Activity.class);
            startActivity(intent);
        }

    }

    private Timer timer;
    private TimerTask timerTask;

    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, first after 200 ms and then every 750 ms; the
                // status query is sent only while initialisation has not been reported.
                if(!MyBluetoothClient.init_status)   MyBluetoothClient.sendData(Command_Dat.CHECK_STATUS);


                if( MyBluetoothClient.init_status){

                    MainActivity.mode=1;
                    Intent intent = new Intent(MainActivity.this, Data_window.class);
                    // Cancelled before the activity starts so a later tick cannot open Data_window
                    // again; cancelling from inside the task is allowed by Timer.
                    stopTimer();
                    startActivity(intent);

                }
            }
        };
        timer.scheduleAtFixedRate(timerTask, 200, 750);
    }

    private void stopTimer() {
        // The null check lets toMode and the timer task both call this without harm.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Finishes every time it resumes, so this screen never stays visible; the connect threads
        // and the timer are left running.
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v("连接测试", "Main被销毁");
    }

}
