/*
 * Runs a timed measurement screen for a Bluetooth device whose readings show in lx or fc. A run is
 * started by the user or through a device callback, and a one-second java.util.Timer then counts
 * secCount down from secNumber. When the count runs out, the stop path stores a time/value pair,
 * holds the device and shows a result window. From there the user can save the readings as an XML
 * file through a naming popup, or reset for another run. State is shared through static fields of
 * Command_Dat (Mode_status, start_rec, hold_status, reroad, save_flag and the readings), which two
 * MyBluetoothClient callbacks read on the UI thread to refresh the display, switch to another
 * mode's activity, or mirror a start, stop or reset. Two bottom popups alternate, the control
 * window with the start/stop button and the result window with save and reload, and
 * showPopupWindow dismisses one when it shows the other.
 */
package com.mitezo.ienv.ut382a.daojishi;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.Command_Dat;
import com.mitezo.ienv.ut382a.Data_window;
import com.mitezo.ienv.ut382a.MyBluetoothClient;
import com.mitezo.ienv.ut382a.MyToast;
import com.mitezo.ienv.ut382a.R;
import com.mitezo.ienv.ut382a.chazhi.chazhi_Activity;
import com.mitezo.ienv.ut382a.file_management.XMLGenerator;
import com.mitezo.ienv.ut382a.file_management.XMLdata;
import com.mitezo.ienv.ut382a.guangqiang.CustomPopupWindow;
import com.mitezo.ienv.ut382a.guangqiang.guangqiang_Activity;
import com.mitezo.ienv.ut382a.jifen.jifen_Activity;
import com.mitezo.ienv.ut382a.seting_win.ConfigReader;
import com.mitezo.ienv.ut382a.seting_win.settingActivity;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Activity kept only while Command_Dat.Mode_status is 5; on each data callback toMode starts
 * another activity and finishes this one when the mode has changed.
 */
public class daojishi_Activity extends AppCompatActivity {

    /**
     * True while a timed run is in progress on this screen. The start button's listener uses it to
     * pick the start or stop path, and the device callback uses it to ignore start and reset
     * signals that arrive mid-run.
     */
    private boolean star_rec = false;
    public static boolean star_flag = false;

    Button reRoadBt;
    Button startBt;
    Button saveBt;
    Button timeBt;
    Button cancelBt;
    Button  confirmBt;
    MyCircleProgress myCircleProgress;
    private PopupWindow popupWindow;
    /**
     * Result window shown after a stop. A new instance is built on every stop, and while it is
     * still null no run has finished, which the reset branch of the second callback checks before
     * doing anything.
     */
    private PopupWindow popupWindow2;
    EditText fileNameEditText;
    /**
     * Naming dialog for a save; it stays open until confirm or cancel closes it and is shown over
     * a translucent mask view.
     */
    private CustomPopupWindow popupWindowSave;
    /**
     * Display pattern keeps at most two decimals and drops trailing zeros, so 2.456 shows as 2.46
     * and 3.0 as 3.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##"); // 保留两位小数
    /**
     * Selects which window the posted runnable in delayedShowPopupWindow shows: 1 for the control
     * window, 2 for the result window.
     */
    int win_cnt = 1;
    /**
     * Readings captured at each stop, appended as a Time entry followed by a value entry; creatXML
     * adds metadata only to a temporary form of this list and restores it afterwards.
     */
    List<XMLdata> dataList ;

    ConfigReader configReader;
    private TimerTask timerTask;
    /**
     * Seconds still left in the current run. It is decremented on the Timer thread, read and
     * clamped on the UI thread, and reset to secNumber before each start and on every reset.
     */
    public static int secCount = 5;
    /**
     * Length of a run in seconds; it is also sent as the last byte of the record command and
     * written to the saved file as TimeLength.
     */
    public static int secNumber = 5;
    private Timer timer;
    /**
     * sdf gives the time of day stored with each reading, while sdf2 gives the full date and time
     * kept in startTime and endTime.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    public static String startTime;
    public static String endTime;
    /**
     * Mirrors the settings button's enabled state; toSetingWin2 checks it so the settings screen
     * cannot be opened during a run.
     */
    boolean settingEnable = true;
    /**
     * Half-opacity full-screen view added behind the naming dialog; cancel and confirm remove it
     * from the decor view again.
     */
    View maskView;
    ImageView timeImageView;

    /**
     * Created in onCreate on the main thread, so runnables posted to it run on the main looper.
     */
    private Handler mHandler;
    /***********************************************************/
    /*                         创建                         */
    /*********************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daojishi);
        configReader = new ConfigReader(getApplicationContext());
        dataList= new ArrayList<>();
        mHandler = new Handler();

        Button btBt = findViewById(R.id.daojishiHold);
        TextView valueText= findViewById(R.id.textView7);
        timeBt= findViewById(R.id.timeBt);
        timeImageView= findViewById(R.id.TimeimageView);
        myCircleProgress= findViewById(R.id.CircleProgress);
        // Progress starts empty; startTimer sets its maximum to secNumber again on every tick.
        myCircleProgress.SetCurrent(0);
        initGifView();

        /***********************************************************/
        /*                         弹出命名窗口                     */
        /*********************************************************/
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupSaveView = inflater.inflate(R.layout.popup_save_window, null);
        // 创建提示窗口对象
        popupWindowSave = new CustomPopupWindow(popupSaveView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowSave.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowSave.setFocusable(true);
        popupWindowSave.setDismissable(false); //禁止点击外部关闭

        fileNameEditText =  popupSaveView.findViewById(R.id.fileNameText);
        confirmBt =  popupSaveView.findViewById(R.id.confirmBt);
        confirmBt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        cancelBt  =  popupSaveView.findViewById(R.id.cancelBt);
        cancelBt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        btBt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

            }
        });

        // The worker thread only hands its body to runOnUiThread, so the mode setup, the settings
        // command and the control window creation all happen on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Mode is marked before the settings command is sent; the data callback
                        // returns early, and toMode hands over to another activity, as soon as
                        // this value is no longer 5.
                        Command_Dat.Mode_status = 5;
                        // send the command
                        MyBluetoothClient.sendData(Command_Dat.set_setting_command());
                        // pop windows
                        LayoutInflater inflater = LayoutInflater.from(daojishi_Activity.this);
                        View popupView = inflater.inflate(R.layout.popup_layout, null);
                        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        // showPopupWindow posts the actual show, so the control window appears in
                        // a later main-thread message rather than inside this runnable.
                        showPopupWindow(1);
                        startBt=   popupView.findViewById(R.id.StarBt);

                        // One button toggles the run: with star_rec false it starts, otherwise it
                        // stops. The timer and the device callback also press it through
                        // callOnClick to end a run, so both paths must stay reachable from here.
                        startBt.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                if (!star_rec){
                                    // Closes a result window left over from the previous run
                                    // before the new run begins.
                                    if (popupWindow2 != null) {popupWindow2.dismiss();}
                                    startTime= sdf2.format(new Date());// 设置显示的格式
                                    endTime= "";
                                    setSettingEnable(false);
                                    star_rec = true;
                                    startBt.setBackgroundResource(R.drawable.stop);
                                    // Resets the countdown to the full length; startTimer then
                                    // adds one so that its immediate first tick displays secNumber
                                    // itself.
                                    secCount = secNumber;
                                    startTimer();
                                    // Clears hold and flags recording, then sends the record
                                    // command with secNumber as its last argument; the (byte) cast
                                    // keeps only the low 8 bits, so lengths up to 127 pass
                                    // unchanged.
                                    Command_Dat.hold_status=false;
                                    Command_Dat.start_rec = 1;
                                    Command_Dat.set_rec_Extra(0,(byte)0x00, (byte)0x00, (byte)secNumber);
                                    MyBluetoothClient.sendData(Command_Dat.recStartCommand());
                                    // Locks the time button and turns the countdown area
                                    // orange-red for as long as the run lasts.
                                    timeBt.setEnabled(false);
                                    timeBt.setTextColor(Color.parseColor("#FF5722"));
                                    timeImageView.setImageResource(R.drawable.daojishi2);
                                    findViewById(R.id.Timelayout).setBackgroundResource(R.drawable.bonder_r);

                                }
                                else if (star_rec)
                                {
                                    // Timer is cancelled before anything else so that no further
                                    // ticks are scheduled while the stop path runs.
                                    stopTimer();
                                    endTime= sdf2.format(new Date());// 设置显示的格式
                                    // Stored value is the raw reading as Float.toString gives it,
                                    // not the two-decimal or fc-converted figure shown on screen.
                                    String value =  Float.toString(Command_Dat.ligjt_vaule);
                                    String time =  sdf.format(new Date()).toString();
                                    // Each stop adds exactly two entries, a Time and then a value,
                                    // which updataXMLlist later counts as valueCount.
                                    dataList.add(new XMLdata("Time",time));
                                    dataList.add(new XMLdata("value",value));
                                    /***********************************************************/
                                    /*                         保持并停止接收                      */
                                    /*********************************************************/
                                    Command_Dat.hold_status=true;
                                    // Holds the reading on the device, then sends the record
                                    // command again with start_rec 0 to end recording there.
                                    MyBluetoothClient.sendData(Command_Dat.HOLD);
                                    Command_Dat.start_rec = 0;
                                    Command_Dat.set_rec_Extra(0,(byte)0x00, (byte)0x00, (byte)secNumber);
                                    MyBluetoothClient.sendData(Command_Dat.recStartCommand());
                                    // Time button stays locked after a stop; only reload or a
                                    // device-signalled reset enables it again.
                                    timeBt.setEnabled(false);
                                    timeBt.setTextColor(Color.parseColor("#000000"));
                                    timeImageView.setImageResource(R.drawable.daojishi);
                                    findViewById(R.id.Timelayout).setBackgroundResource(R.drawable.bonder_gray);
                                    // Cleared only after the hold and record-end commands are
                                    // sent, so the next press of the button takes the start path.
                                    star_rec = false;
                                    /***********************************************************/
                                    /*                         弹出保存窗口                     */
                                    /*********************************************************/
                                    popupWindow.dismiss();
                                    LayoutInflater inflater = LayoutInflater.from(daojishi_Activity.this);
                                    View popupView2 = inflater.inflate(R.layout.popup_layout2, null); //saveBt
                                    popupWindow2 = new PopupWindow(popupView2, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                    popupWindow2.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    showPopupWindow(2);
                                    // 添加按钮点击事件
                                    saveBt = popupView2.findViewById(R.id.saveBt);
                                    saveBt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the naming dialog only when it is not already
                                            // showing, so repeated taps do not stack extra mask
                                            // views.
                                            if ( popupWindowSave!=null &&!popupWindowSave.isShowing() )
                                            {
                                                popupWindowSave.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0,0);

                                                // #80000000 is black at half opacity; added with
                                                // MATCH_PARENT it darkens the whole activity behind
                                                // the dialog.
                                                maskView = new View(daojishi_Activity.this);
                                                maskView.setBackgroundColor(Color.parseColor("#80000000"));

                                                // Result window is hidden while the name is typed;
                                                // cancel and confirm show it again if it still
                                                // exists.
                                                if(popupWindow2!=null && popupWindow2.isShowing() )
                                                    popupWindow2.dismiss();

                                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                                        FrameLayout.LayoutParams.MATCH_PARENT
                                                );

                                                // 将 maskView 添加到根布局中

                                                ((ViewGroup) getWindow().getDecorView()).addView(maskView, layoutParams);

                                            }
                                        }
                                    });
                                    reRoadBt = popupView2.findViewById(R.id.reroadBt);
                                    reRoadBt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Reload discards the finished run: timestamps and
                                            // stored readings are cleared, settings are
                                            // re-enabled, and the device gets the record command
                                            // with start_rec 0 and hold cleared.
                                            startTime = "";
                                            endTime = "";
                                            dataList.clear();
                                            setSettingEnable(true);
                                            Command_Dat.hold_status=false;
                                            Command_Dat.start_rec = 0;
                                            Command_Dat.set_rec_Extra(0,(byte)0x00, (byte)0x00, (byte)secNumber);
                                            MyBluetoothClient.sendData(Command_Dat.recStartCommand()); // re
                                            secCount = secNumber;
                                            timeBt.setEnabled(true);
                                            timeBt.setTextColor(Color.parseColor("#000000"));
                                            timeImageView.setImageResource(R.drawable.daojishi);
                                            findViewById(R.id.Timelayout).setBackgroundResource(R.drawable.bonder_gray);

                                            DecimalFormat decimalFormat = new DecimalFormat("##");
                                            // Time is shown as 00:00: followed by the seconds
                                            // padded to two digits, so 5 becomes 00:00:05.
                                            timeBt.setText("00:00:" + String.format("%02d", secCount));
                                            popupWindow2.dismiss();
                                            // Puts the start icon back and returns to the control
                                            // window, ready for a new run.
                                            startBt.setBackgroundResource(R.drawable.start);
                                            showPopupWindow(1);

                                        }
                                    });
                                }
                            }
                        });
                    }
                }) ;
            }
        }).start();

        /***********************************************************/
        /*                         接收数据                         */
        /*********************************************************/

        MyBluetoothClient.MyNonActivityClass myNonActivityClass = new MyBluetoothClient.MyNonActivityClass();
        myNonActivityClass.setCallback(new MyBluetoothClient.MyCallback() {
            @Override
            public void onCallback() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //主页面刷新
                        toMode();

                        if(Command_Dat.Mode_status!=5) {
                            return;
                        }
                        String value;
                        // With unit_status false the raw reading is shown; with true it is
                        // multiplied by 0.093 before formatting, so 100 shows as 9.3, matching the
                        // fc label set in mode_FL_upUi.
                        if (!Command_Dat.unit_status) {
                            value = decimalFormat.format(Command_Dat.ligjt_vaule);

                        } else {
                            value = decimalFormat.format(Command_Dat.ligjt_vaule * 0.093);

                        }
                        if (!Command_Dat.hold_status) {
                            btBt.setBackgroundResource(R.drawable.unhold);
                        } else {
                            btBt.setBackgroundResource(R.drawable.hold);
                        }
                        mode_FL_upUi();
                        valueText.setText(value);
                    }
                });
            }
        });
        /******************************************************/
        /*                          重启定时                   */
        /****************************************************/
        MyBluetoothClient.MyNonActivityClass2 myNonActivityClass2 = new MyBluetoothClient.MyNonActivityClass2();
        myNonActivityClass2.setCallback(new MyBluetoothClient.MyCallback2() {
            @Override
            public void onCallback_star() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(Command_Dat.Mode_status!=5) {
                            return;
                        }
                        // Start signalled while not held. If this screen is already running
                        // nothing happens. Otherwise it repeats the button's start path, and
                        // unlike the button it also clears dataList and forces the control window
                        // to show.
                        if(Command_Dat.start_rec == 1 && Command_Dat.hold_status==false){
                            if(star_rec) return;
                            setSettingEnable(false);
                            startTime = sdf2.format(new Date()); // 设置显示的格式
                            endTime =  "";
                            dataList.clear();
                            if (popupWindow2 != null)
                            {
                                popupWindow2.dismiss();
                            }

                            showPopupWindow(1);
                            star_rec = true;
                            startBt.setBackgroundResource(R.drawable.stop);
                            secCount = secNumber;
                            startTimer();
                            Command_Dat.start_rec = 1;
                            Command_Dat.set_rec_Extra(0,(byte)0x00, (byte)0x00, (byte)secNumber);
                            MyBluetoothClient.sendData(Command_Dat.recStartCommand());
                            timeBt.setEnabled(false);
                            timeBt.setTextColor(Color.parseColor("#FF5722"));
                            timeImageView.setImageResource(R.drawable.daojishi2);
                            findViewById(R.id.Timelayout).setBackgroundResource(R.drawable.bonder_r);
                        }

                        // Start flag set while held: the countdown is zeroed and the start button
                        // is pressed, which runs whichever path star_rec selects. During a run
                        // that is the stop path, after which start_rec is 0 and hold_status true,
                        // so the reset branch below is skipped unless reroad is set.
                        if(Command_Dat.start_rec == 1 && Command_Dat.hold_status==true){
                            Log.d("BTService","停止");
                            endTime = sdf2.format(new Date()); // 设置显示的格式
                            String value =  Float.toString(Command_Dat.ligjt_vaule);
                            secCount = 0;
                            timeBt.setText("00:00:" + String.format("%02d", 0));
                            startBt.callOnClick();

                        }
                        // B.if re_road
                        if (Command_Dat.start_rec == 0 && Command_Dat.hold_status==false || Command_Dat.reroad)
                        {
                            // Ignored during a run and before any result window exists, so a reset
                            // only ever applies to a finished run.
                            if(star_rec) return;
                            if (popupWindow2 == null)
                                return;

                            // save_flag requests an automatic save before the reset. The flag is
                            // cleared first, and the file gets a 14-digit name made from the
                            // current time as yyyyMMddHHmmss.
                            if (Command_Dat.save_flag) {
                                Command_Dat.save_flag = false;
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                creatXML(sdf.format(new Date()));
                            }


                            // From here the reset matches the reload button, and it also clears
                            // reroad and sets the progress circle to the restored secCount.
                            Command_Dat.hold_status=false;
                            setSettingEnable(true);
                            star_rec = false;
                            Command_Dat.reroad = false;
                            Command_Dat.hold_status = false;
                            startTime = "";
                            endTime = "";
                            dataList.clear();
                            secCount = secNumber;
                            timeBt.setEnabled(true);
                            timeBt.setTextColor(Color.parseColor("#000000"));
                            timeImageView.setImageResource(R.drawable.daojishi);
                            findViewById(R.id.Timelayout).setBackgroundResource(R.drawable.bonder_gray);

                            DecimalFormat decimalFormat = new DecimalFormat("##");
                            timeBt.setText("00:00:" + String.format("%02d", secCount));
                            myCircleProgress.SetCurrent(secCount);
                            popupWindow2.dismiss();

                            startBt.setBackgroundResource(R.drawable.start);
                            showPopupWindow(1);
                        }
                    }
                });
            }
        });

    }
    /***********************************************************/
    /*                         初始化背景                       */
    /*********************************************************/
    void initGifView(){
        // Loads gifView.gif from the assets and starts it; an IOException, such as a missing
        // asset, is rethrown unchecked and so ends onCreate.
        GifImageView gifImageView = findViewById(R.id.gifView1);
        // 获取GIF文件
        GifDrawable gifDrawable=null;
        try {
            gifDrawable = new GifDrawable(getAssets(), "gifView.gif");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // 设置GifImageView的图片
        gifImageView.setImageDrawable(gifDrawable);

        // 开始播放GIF动画
        gifDrawable.start();
    }
    /***********************************************************/
    /*                         取消保存                       */
    /*********************************************************/
    void cancel(){
        // Cancel only acts while the naming dialog is showing. It closes the dialog, removes the
        // mask and brings back the result window if one exists and is hidden; no file is written.
        if (popupWindowSave!=null && popupWindowSave.isShowing() )
        {
            popupWindowSave.setDismissable(true);
            popupWindowSave.dismiss();
            ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
            if(popupWindow2!=null && !popupWindow2.isShowing())
                showPopupWindow(2);
        }
    }
    /***********************************************************/
    /*                         确认保存                       */
    /*********************************************************/
    void confirm(){
        // 确认保存 将数据保存
        String fileName = fileNameEditText.getText().toString();
        // Names of 11 or more characters are cut to their first 10 and written back into the field
        // with the cursor at the end, and the dialog stays open for another confirm. A
        // 12-character name, for example, keeps its first 10.
        if (fileName.length()>=11){
            final String transfinString = fileName.toString().substring(0, 10);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyToast.showToast(getApplicationContext(),getString(R.string.OverlengthOfText));
                    // 在这里更新你的 UI
                    fileNameEditText.setText(transfinString);
                    fileNameEditText.setSelection(transfinString.length());
                }
            });

        }else{
            // Accepted names, 10 characters or fewer and including an empty one, close the dialog,
            // remove the mask and restore the result window before the save.
            popupWindowSave.setDismissable(true);
            popupWindowSave.dismiss();
            ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
            if (popupWindow2!=null && !popupWindow2.isShowing())
                showPopupWindow(2);

            // Sends Command_Dat.exit to the device before the file is written.
            MyBluetoothClient.sendData(Command_Dat.exit);

            creatXML(fileName);

        }

    }

    /***********************************************************/
    /*                      创建xml文件                    */
    /*********************************************************/

    void creatXML(String fileName){

        File documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        String externalStorageDocumentsDir = documentsDir.getAbsolutePath();
        String customPath = externalStorageDocumentsDir + "/iENV";

        String appSpecificDir = getExternalFilesDir("iENV").getAbsolutePath();
        String subfolderDir = getExternalFilesDir("iENV/382A").getAbsolutePath();

        // Files go under the app's external files directory in iENV/382A; this block only creates
        // the 382A subfolder when iENV itself had to be created.
        String folderPath = getExternalFilesDir("iENV").getAbsolutePath();
        File folder = new File(folderPath);
        if (!folder.exists()) {
            // 文件夹不存在，尝试创建它
            boolean success = folder.mkdir();
            if (success) {
                // 创建子文件夹
                String subfolderPath = folderPath + "/382A";
                File subfolder = new File(subfolderPath);
                if (!subfolder.exists()) {
                    subfolder.mkdir();
                }
            }
        }
        // Keeps a copy of the readings so the metadata from updataXMLlist goes into the file but
        // is removed again afterwards. A second save of the same run therefore writes the same
        // readings without doubled metadata.
        List<XMLdata> rawList = new ArrayList<>(dataList);
        updataXMLlist();
        // 保存文件
        String filePath = folderPath + "/382A/";

        // success only chooses which toast appears; the list is restored whether or not the write
        // worked.
        boolean success = XMLGenerator.generateXML(dataList, filePath,fileName);
        dataList.clear();
        dataList.addAll(rawList);

        if (success) {
            Toast.makeText(this, getString(R.string.save_succeed), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.save_defeated), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the file layout in place. valueCount, taken before any insertion, goes first; then
     * DeviceName, Mode 2, TimeLength, one rate entry and the two timestamps are appended. After
     * one stop the list holds 2 entries, so valueCount is 2 and the list grows to 9.
     */
    void updataXMLlist(){
        /***********************************************************/
        /*               上传xml-List                          */
        /*********************************************************/
        int vaulecount=  dataList.size();
        dataList.add(0,new XMLdata("valueCount",Integer.toString(vaulecount)));

        dataList.add(new XMLdata("DeviceName","382A"));
        dataList.add(new XMLdata("Mode","2"));

        dataList.add(new XMLdata("TimeLength",Integer.toString(secNumber)));
        // rate_status false is written as fast and true as low, the same split mode_FL_upUi uses
        // for its fast and slow icons.
        if (Command_Dat.rate_status ==false) {
            dataList.add(new XMLdata("rate","fast"));
        }
        if (Command_Dat.rate_status ==true) {
            dataList.add(new XMLdata("rate","low"));
        }
        dataList.add(new XMLdata("startTime",startTime));
        dataList.add(new XMLdata("endTime",endTime));


    }

    /**
     * Records the requested window in the field and defers the actual show to a posted runnable.
     */
    private void showPopupWindow(int win_cnt) {
        this.win_cnt = win_cnt;
        delayedShowPopupWindow();
    }
    private void delayedShowPopupWindow() {
        // Posting delays the show until the current main-thread message finishes. The runnable
        // reads win_cnt when it runs, not when posted, so two calls made before it runs both show
        // the window of the later call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 在这里执行显示 PopupWindow 的代码
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 在UI线程中执行你的操作
                        if (win_cnt == 1) {
                            if (popupWindow != null) {
                                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                if (popupWindow2 != null)
                                {
                                    popupWindow2.dismiss();
                                }
                            }
                        }
                        if (win_cnt == 2) {
                            if (popupWindow2 != null) {
                                popupWindow2.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

                                if (popupWindow != null)
                                {
                                    popupWindow.dismiss();
                                }
                            }
                        }
                    }
                });
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Cancels the countdown and closes whichever of the two bottom windows is still showing.
        super.onDestroy();
        stopTimer();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (popupWindow2 != null && popupWindow2.isShowing()) {
            popupWindow2.dismiss();
        }


    }

    /**  ***************定时逻辑 **************/
    private void startTimer(){
        // Starts one above the target because the task's first run happens at once and decrements
        // first. With secNumber 5 the ticks show 5, 4, 3, 2, 1 and 0. The seventh tick, about 6
        // seconds in, drives secCount to -1, which is clamped to 0 and ends the run through the
        // start button.
        secCount++;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; only the view updates are moved to the main
                // thread.
                secCount--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        timeBt.setText("00:00:" + String.format("%02d", secCount));
                        myCircleProgress.SetMax(secNumber);
                        // Progress grows as time runs out: with secNumber 5 and secCount 2 the
                        // circle shows 3 of 5.
                        myCircleProgress.SetCurrent(secNumber-secCount);
                        if(secCount<0) {
                            secCount = 0;
                            timeBt.setText( "00:00:00");
                            myCircleProgress.SetCurrent(secCount);
                            startBt.callOnClick();
                        }
                    }
                });
            }
        };
        // First run at once, then every 1000 ms; with scheduleAtFixedRate, a delayed run is
        // followed by catch-up runs.
        timer.scheduleAtFixedRate(timerTask, 0, 1000); // 每秒执行一次定时任务
    }

    /**
     * Does nothing when no timer exists, and setting the field to null lets the stop path and
     * onDestroy both call it.
     */
    private void stopTimer(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /***********************************************************/
    /*                      公共电路                    */
    /*********************************************************/
    void mode_FL_upUi(){
        // Looks the status views up on every data callback and sets them from the shared status
        // fields; a value outside the listed cases leaves the previous image or text in place.
        ImageView fl1ImageView= findViewById(R.id.FLimageView2);
        TextView     textView= findViewById(R.id.CCFtextView2);
        TextView  unitTextView= findViewById(R.id.unitTextView2);
        ImageView powerImageView= findViewById(R.id.powerImageView2);

        // F/L
        if (Command_Dat.rate_status ==false) {
            fl1ImageView.setImageResource(R.drawable.fast);
        }
        if (Command_Dat.rate_status) {
            fl1ImageView.setImageResource(R.drawable.slow);
        }
        // lx/fc
        if(!Command_Dat.unit_status) {
            unitTextView.setText("lx");
        }else if(Command_Dat.unit_status) {
            unitTextView.setText("fc");
        }
        // Power
        if(Command_Dat.power_status==4) powerImageView.setImageResource(R.drawable.power_4);
        if(Command_Dat.power_status==3) powerImageView.setImageResource(R.drawable.power_3);
        if(Command_Dat.power_status==2) powerImageView.setImageResource(R.drawable.power_2);
        if(Command_Dat.power_status==1) powerImageView.setImageResource(R.drawable.power_1);
        if(Command_Dat.power_status==0) powerImageView.setImageResource(R.drawable.power_0);
        //CCF
        if(Command_Dat.CCF_status==0 )
            textView.setText("CCF Common");
        if(Command_Dat.CCF_status==1 )
            textView.setText("CCF Red");
        if(Command_Dat.CCF_status==2 )
            textView.setText("CCF Green");
        if(Command_Dat.CCF_status==3 )
            textView.setText("CCF Blue");
        if(Command_Dat.CCF_status==4 )
            textView.setText("CCF Yellow");
        if(Command_Dat.CCF_status==5 )
            textView.setText("CCF Purple");
        // User factor is stored in thousandths, so 1250 shows as CCF User: 1.25.
        if(Command_Dat.CCF_status==6 )
            textView.setText("CCF User: " +Command_Dat.Uer_CCF_status/1000f);

    }
    /***********************************************************/
    /*                         设置按钮                         */
    /*********************************************************/

    void setSettingEnable(boolean enable) {
        // Besides the flag, the settings button is given an empty image and disabled during a run,
        // and restored with its menu image once the run ends or is reset.
        this.settingEnable = enable;
        ImageButton  SettingActivityBt;
        SettingActivityBt= findViewById(R.id.settingBt2);
        if(this.settingEnable){
            SettingActivityBt.setImageResource(R.drawable.caidan);
            SettingActivityBt.setEnabled(true);
        }else {
            SettingActivityBt.setImageResource(R.drawable.nullcolor);
            SettingActivityBt.setEnabled(false);
        }

    }
    /***********************************************************/
    /*                         模式跳转                         */
    /*********************************************************/
    void toMode(){
        // Mode 5 is this screen. Below 5 goes to Data_window, and 6, 7 and 8 go to their own
        // activities, each time finishing this one; any other value keeps this screen.
        if(Command_Dat.Mode_status< 5) {
            Intent intent = new Intent(daojishi_Activity.this, Data_window.class);
            startActivity(intent);
            finish();
        }
        if(Command_Dat.Mode_status== 6) {
            Intent intent = new Intent(daojishi_Activity.this, chazhi_Activity.class);
            startActivity(intent);
            finish();
        }
        if(Command_Dat.Mode_status== 7) {
            Intent intent = new Intent(daojishi_Activity.this, jifen_Activity.class);
            startActivity(intent);
            finish();
        }
        if(Command_Dat.Mode_status== 8) {
            Intent intent = new Intent(daojishi_Activity.this, guangqiang_Activity.class);
            startActivity(intent);
            finish();
        }
    }
    /***********************************************************/
    /*                         退出                         */
    /*********************************************************/
    @Override
    public void onBackPressed() {
        // Back does not simply close the screen; it disconnects from the device and relaunches the
        // app.
        restartApp();
    }
    public void restartApp() {

        // Sends the disconnect command and waits 100 ms on the calling thread before the shared
        // GATT connection is disconnected and closed.
        MyBluetoothClient.sendData(Command_Dat.DIS_CONNECT);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Toast.makeText(getApplicationContext(),
                getString(R.string.disconnected),
                Toast.LENGTH_SHORT).show();



        MyBluetoothClient.mBluetoothGatt.disconnect();
        MyBluetoothClient.mBluetoothGatt.close();
        // 通过启动应用程序的启动活动来重启程序
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(
                getBaseContext().getPackageName());
        // The package's launch intent is started with FLAG_ACTIVITY_CLEAR_TOP, and this activity
        // then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // 结束当前活动
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the time button from secNumber, not secCount, so the full run length shows each
        // time the screen returns to the foreground.
        timeBt.setText("00:00:" + String.format("%02d", secNumber));
    }

    public void toSetingWin2 (View view) {
        // Opens settings only while settingEnable is true, that is, outside a run.
        if(settingEnable) {

            Intent intent = new Intent(daojishi_Activity.this, settingActivity.class);

            // 启动目标 Activity
            startActivity(intent);

        }
    }
    /**
     * Opens the time-setting screen daojishi_set_Time without checking settingEnable.
     */
    public void toSetingTime (View view) {
        /***********************************************************/
        /*                         设置定时模式                      */
        /*********************************************************/
        Intent intent = new Intent(daojishi_Activity.this, daojishi_set_Time.class);

        // 启动目标 Activity
        startActivity(intent);

    }

    /**
     * Routes the on-screen back button through onBackPressed, so it also disconnects and
     * relaunches the app.
     */
    public void backBt2 (View view){
        onBackPressed();
    }


}
