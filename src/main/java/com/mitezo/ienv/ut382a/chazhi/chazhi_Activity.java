/*
 * Shows a live light reading while the meter is in mode 6, records it at a set interval into an
 * on-screen table and a list of name/value pairs, and writes that list to an XML file on request.
 * Two Bluetooth callbacks drive the screen. The first runs on every update: it leaves for another
 * activity when Command_Dat.Mode_status names another mode, then refreshes the reading, sign,
 * unit, hold icon and status icons from Command_Dat's static fields. The second mirrors start,
 * hold and reset events coming from the meter. Buttons in two bottom popups call start, stop, save
 * and reRoad, which change the same recording state and send matching commands. That state lives
 * in star_rec, counter, timer and dataList, and each reset path clears all four together.
 */
package com.mitezo.ienv.ut382a.chazhi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.Command_Dat;
import com.mitezo.ienv.ut382a.Data_window;
import com.mitezo.ienv.ut382a.MyBluetoothClient;
import com.mitezo.ienv.ut382a.MyToast;
import com.mitezo.ienv.ut382a.R;
import com.mitezo.ienv.ut382a.daojishi.daojishi_Activity;
import com.mitezo.ienv.ut382a.file_management.XMLGenerator;
import com.mitezo.ienv.ut382a.file_management.XMLdata;
import com.mitezo.ienv.ut382a.guangqiang.CustomPopupWindow;
import com.mitezo.ienv.ut382a.guangqiang.guangqiang_Activity;
import com.mitezo.ienv.ut382a.jifen.jifen_Activity;
import com.mitezo.ienv.ut382a.seting_win.ConfigReader;
import com.mitezo.ienv.ut382a.seting_win.settingActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class chazhi_Activity extends AppCompatActivity {
    Context thisContext;
    private Handler mHandler;
    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;
    private CustomPopupWindow popupWindowSave;
    Button startBt;
    Button saveBt;
    Button reRoadBt;
    Button holdBt;
    TextView unitText;
    TextView valueText;
    TextView initValue;
    EditText fileNameEditText;
    Button confirmBt;
    Button cancelBt;
    /**
     * Full date-time stamp for startTime and endTime, which end up in the saved XML header.
     */
    SimpleDateFormat sdf2=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Which bottom popup the next posted show displays: 1 for the start/stop popup, 2 for the
     * save/reset popup. The posted runnable reads it when it runs, not when it was posted.
     */
    int win_cnt=1;
    /**
     * Timer ticks since the last reset. The first tick only moves it from 0 to 1, so table rows
     * are numbered from 1. Any nonzero value also turns on the sign in the displayed reading.
     */
    int counter = 0;
    /**
     * True while the timer is recording. start, the remote start event, reRoad and the remote
     * reset all check it, so a second start or a reset during recording is ignored.
     */
    boolean star_rec = false;
    /**
     * Makes the first device update show the start/stop popup exactly once.
     */
    boolean init = false;
    /**
     * The pattern drops trailing zeros, so 3.10 shows as "3.1" and 3.0 as "3".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##"); // 保留两位小数
    SimpleDateFormat sdf=new SimpleDateFormat("HH:mm:ss");
    View maskView;
    /**
     * Mirrors the settings button state; toSetingWin3 checks it as well as the button's enabled
     * flag.
     */
    boolean settingEnable = true;
    /**
     * Alternating Time and value entries, two per recorded row. creatXML adds header entries only
     * for the length of one write and then restores this list.
     */
    List<XMLdata> dataList;
    /**
     * Static and public, so the values outlive this instance. They hold "" after a reset and an
     * empty endTime while recording.
     */
    public static String startTime;
    public static String endTime;
    private TableLayout tableLayout;
    /**
     * Non-null exactly while sampling is scheduled; startTimer relies on this to avoid scheduling
     * twice.
     */
    private Timer timer;
    private TimerTask timerTask;
    ConfigReader configReader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chazhi);
        // Created before any timer can start, because startTimer reads the JianGe interval from
        // it.
        configReader  = new ConfigReader(getApplicationContext());
        thisContext = this;
        dataList = new ArrayList<>();
        // Created on the main thread, so runnables that delayedShowPopupWindow posts run there.
        mHandler=new Handler();
        tableLayout = findViewById(R.id.table3);
        unitText = findViewById(R.id.chazhiUnitTextView);
        holdBt = findViewById(R.id.chazhiHold);
        valueText = findViewById(R.id.chazhiValueTexT);
        initValue = findViewById(R.id.initValue);

        // 加载 PopupWindow 布局
        View popupView = LayoutInflater.from(thisContext).inflate(R.layout.popup_layout, null);
        // 创建 PopupWindow 对象
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置 PopupWindow 背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 加载 PopupWindow 布局
        View popupView2 = LayoutInflater.from(thisContext).inflate(R.layout.popup_layout2, null);
        // 创建 PopupWindow 对象
        popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置 PopupWindow 背景
        popupWindow2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View popupSaveView = LayoutInflater.from(thisContext).inflate(R.layout.popup_save_window, null);
        // 创建 PopupWindow 对象
        popupWindowSave = new CustomPopupWindow(popupSaveView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置 PopupWindow 背景
        popupWindowSave.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so the file name field can take keyboard input. The setDismissable(false) set
        // here is undone in cancel, confirm and onDestroy just before each dismiss.
        popupWindowSave.setFocusable(true);
        popupWindowSave.setDismissable(false);
        fileNameEditText = popupSaveView.findViewById(R.id.fileNameText);
        confirmBt = popupSaveView.findViewById(R.id.confirmBt);
        confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        cancelBt = popupSaveView.findViewById(R.id.cancelBt);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // 找到 PopupWindow 中的按钮，并设置点击事件
        startBt = popupView.findViewById(R.id.StarBt);
        // One button does both jobs: it starts when not recording and stops otherwise. start and
        // stop swap its icon to match.
        startBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!star_rec){
                    start();
                }else if(star_rec){
                    stop();
                }

            }
        });
        saveBt = popupView2.findViewById(R.id.saveBt);
        saveBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        reRoadBt = popupView2.findViewById(R.id.reroadBt);
        reRoadBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reRoad();
            }
        });

        // Per-update callback. Command_Dat has already been filled by the time it fires, and all
        // UI work is moved onto the main thread.
        MyBluetoothClient.MyNonActivityClass myNonActivityClass=new MyBluetoothClient.MyNonActivityClass();
        myNonActivityClass.setCallback(new MyBluetoothClient.MyCallback() {
            @Override
            public void onCallback(){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //更换界面
                        toMode();
                        // The popup is shown from the first update instead of onCreate, and it
                        // goes through a posted runnable.
                        if(!init) {

                            showPopupWindow(1);
                            init=true;
                        }
                        mode_FL_upUi();//刷新光笔以外的状态参数
                        String rec_cnt_str;

                        //刷新单位
                        if (!Command_Dat.unit_status) {
                            // Command_Dat.ligjt_vaule is used as lux. When the unit flag is set,
                            // the same value times 0.093 is shown as fc.
                            rec_cnt_str = decimalFormat.format(Command_Dat.ligjt_vaule);
                        } else {
                            rec_cnt_str = decimalFormat.format(Command_Dat.ligjt_vaule*0.093);
                        }

                        // Before the first timer tick the reading has no sign; after it, "+" or
                        // "-" follows symbol_status until counter is reset.
                        if(counter != 0){
                            //刷新正负号
                            if(!Command_Dat.symbol_status) {
                                rec_cnt_str = "+"+rec_cnt_str;
                            }else if(Command_Dat.symbol_status){
                                rec_cnt_str = "-"+rec_cnt_str;
                            }
                        }
                        // Happens when the formatted value is itself "-0" and symbol_status adds
                        // "+"; it is normalised to "+0".
                        if(rec_cnt_str.equals("+-0")) rec_cnt_str="+0";
                        //如果没有记录，就把initValue也更新为一摸一样
                        if(!star_rec&&counter==0){
                            initValue.setText(rec_cnt_str+unitText.getText().toString());
                        }
                        //刷新保持图标
                        if(!Command_Dat.hold_status) {
                            holdBt.setBackgroundResource(R.drawable.unhold);
                        } else {
                            holdBt.setBackgroundResource(R.drawable.hold);
                        }
                        //刷新读数值
                        valueText.setText(rec_cnt_str);
                    }
                });
            }
        });

        // Event callback for start, hold and reset changes reported by the meter. It repeats much
        // of start, stop and reRoad, but sends no command back.
        MyBluetoothClient.MyNonActivityClass2 myNonActivityClass2=new MyBluetoothClient.MyNonActivityClass2();
        myNonActivityClass2.setCallback(new MyBluetoothClient.MyCallback2() {
            @Override
            public void onCallback_star() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // These events only act on this screen while the meter is in mode 6.
                        if (Command_Dat.Mode_status!=6)
                            return;
                                //开始图标亮、关闭HOLD，打开记录
                                if(Command_Dat.start_rec==1&&!Command_Dat.hold_status){
                                    // Returning on star_rec stops a repeated start event from
                                    // restamping startTime or starting a second timer.
                                    if(star_rec) return;
                                    //启动计时器,启动记录
                                    setSettingEnable(false);
                                    startTime = sdf2.format(new Date());
                                    endTime = "";
                                    star_rec =true;
                                    startTimer();
                                    startBt.setBackgroundResource(R.drawable.stop);
                                    showPopupWindow(1);
                                    String rec_cnt_str;
                                    if (!Command_Dat.unit_status) {
                                        rec_cnt_str=decimalFormat.format(Command_Dat.ligjt_vaule)+"lx";
                                    } else {
                                        rec_cnt_str=decimalFormat.format(Command_Dat.ligjt_vaule*0.093)+"fc";
                                    }
                                    initValue.setText(rec_cnt_str);
                                }
                                //启动hold
                                    if(Command_Dat.start_rec==1&&Command_Dat.hold_status){
                                        star_rec=false;
                                        //关闭计时录入数据,关闭记录
                                        stopTimer();
                                        endTime = sdf2.format(new Date());
                                        //显示开始图标
                                        startBt.setBackgroundResource(R.drawable.start);
                                        if (popupWindow != null) {
                                            popupWindow.dismiss();
                                        }
                                        showPopupWindow(2);

                                    }
                                //重置：关闭保持，关闭计时、关闭记录
                            if(( Command_Dat.start_rec==0&& !Command_Dat.hold_status)|| Command_Dat.reroad){
                                // A reset is refused while recording, as in reRoad; the reroad
                                // flag then stays set for a later event.
                                if(star_rec) return;
                                Log.d("实时测量","重置");
                                // A pending save request is written before the list is cleared.
                                // The file name is the current time in yyyyMMddHHmmss form.
                                if(Command_Dat.save_flag){
                                    Command_Dat.save_flag =false;
                                    SimpleDateFormat outputSDF = new SimpleDateFormat("yyyyMMddHHmmss");
                                    String outputTime = outputSDF.format(new Date());
                                    creatXML(outputTime);
                                }
                                setSettingEnable(true);
                                startTime = "";
                                endTime = "";
                                dataList.clear();
                                star_rec =false;
                                stopTimer();
                                //关闭保持
                                Command_Dat.hold_status =false;
                                //归零计数
                                counter = 0;
                                //更新选项菜单的状态
                                showPopupWindow(1);
                                // Clears every recorded row from the table.
                                showTable();
                                // Cleared last, so the same reset is not repeated by the next
                                // event.
                                Command_Dat.reroad =false;
                            }
                    }

                });
            }

        });
    }

    /**
     * Does nothing if a timer already exists, so repeated starts keep a single sampling schedule.
     */
    private void startTimer() {
        if (timer != null) {
            return;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
               updataTable();
            }
        };
        int delayMs;
        int intervalMs;
        // JianGe is in seconds, so "2" gives 2000 ms and "0" falls back to 1000 ms below. A
        // non-numeric setting makes parseInt throw NumberFormatException.
        intervalMs = Integer.parseInt(configReader.getConfigData("JianGe"))*1000;
        // 间隔为0时使用默认的1000ms
        delayMs = intervalMs != 0 ? intervalMs : 1000;
        // The zero delay makes the first run immediate. That run only moves counter from 0 to 1
        // and records no row.
        timer.scheduleAtFixedRate(timerTask, 0, delayMs); // 立即开始执行，每隔delayMs毫秒执行一次
    }

    /**
     * Called on the Timer thread and hands all work to the main thread, so counter, dataList and
     * the table are only touched there.
     */
    void updataTable(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the first tick of each recording. A schedule of 1000 ms therefore gives
                // its first row about one second after start.
                if(counter>0){
                    String timeString = sdf.format(new Date());
                    // The value is stored as a float string in lux, whatever the display unit,
                    // with the difference's sign. The table row uses the formatted text.
                    String CntString = Float.toString(Command_Dat.symbol_status ? -Command_Dat.ligjt_vaule : Command_Dat.ligjt_vaule);
                    dataList.add(new XMLdata("Time",timeString));
                    dataList.add(new XMLdata("value",CntString));
                    //每次添加一行到TableLayout中
                    if(!Command_Dat.unit_status){
                        // The table shows the displayed text, which is already signed and
                        // converted to the chosen unit, while dataList keeps the lux value.
                        addTableRow(Integer.toString(counter),sdf.format(new Date()),valueText.getText().toString()+"Lux");
                    }else if(Command_Dat.unit_status){
                        addTableRow(Integer.toString(counter),sdf.format(new Date()),valueText.getText().toString()+"Fc");
                    }
                }
                // Increments on every tick, including the first, so the next row number is counter
                // after this line.
                counter++;
            }
        });
    }
    /**
     * Timer.cancel drops the scheduled task. The field is set to null so the next startTimer can
     * create a fresh Timer, since a cancelled one cannot be reused.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Only acts while the save dialog is showing. It removes the dim mask that save() added and
     * brings back the save/reset popup.
     */
    void cancel(){
        if (popupWindowSave != null && popupWindowSave.isShowing()) {
            popupWindowSave.setDismissable(true);
            popupWindowSave.dismiss();
            ((ViewGroup) getWindow().getDecorView()).removeView(maskView); // 移除具有透明背景色的 View
            if (popupWindow2 != null && !popupWindow2.isShowing()) {
                showPopupWindow(2);
            }
        }
    }

    /**
     * Names of 11 or more characters are cut to their first 10 and put back in the field with a
     * toast, and the dialog stays open. For example, "lightroom123" becomes "lightroom1". An empty
     * name passes straight to creatXML.
     */
    void confirm(){
        String fileName = fileNameEditText.getText().toString();
        if (fileName.length()>=11){
            String TextOut = fileName.toString().substring(0,10);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyToast.showToast(getApplicationContext(),getString(R.string.OverlengthOfText));
                    fileNameEditText.setText(TextOut);
                    fileNameEditText.setSelection(TextOut.length());
                }
            });
        }else {
            popupWindowSave.setDismissable(true);
            popupWindowSave.dismiss();
            ((ViewGroup) getWindow().getDecorView()).removeView(maskView); // 移除具有透明背景色的 View
            if (popupWindow2 != null && !popupWindow2.isShowing()) {
                showPopupWindow(2);
            }
            creatXML(fileName);
        }


    }
    /**
     * Writes dataList plus header entries under the app's external files directory, in iENV/382A,
     * using the given file name.
     */
    void creatXML(String fileName){
        //构建保存路径字符串
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()+"/iENV";
        String savePath2=getExternalFilesDir("iENV").getAbsolutePath();
        String savePath3=getExternalFilesDir("iENV/382A").getAbsolutePath();
        String savePath4=getExternalFilesDir("iENV").getAbsolutePath();
        // The 382A folder is only created here when iENV itself had to be created in this call.
        File pictureDirectory = new File(savePath4);
        if(!pictureDirectory.exists()){
            if(pictureDirectory.mkdir()){
                File pictureDirectory2 = new File(savePath4+"/382A");
                if(!pictureDirectory2.exists()){
                    pictureDirectory2.mkdir();
                }
            }
        }
        // A copy of the samples is taken first, because updataXMLlist inserts header entries into
        // dataList itself. Restoring it afterwards keeps a later save from repeating the headers.
        List<XMLdata> samples = new ArrayList<>(dataList);
        updataXMLlist();
        boolean saved = XMLGenerator.generateXML(dataList,savePath4+"/382A/",fileName);
        dataList.clear();
        dataList.addAll(samples);
        // The toast reports the boolean result of XMLGenerator.generateXML.
        if (saved){
            Toast.makeText(this, getString(R.string.save_succeed),Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this, getString(R.string.save_defeated),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * This changes dataList in place, and creatXML puts back the samples after writing. valueCount counts only the
     * sample entries, so 5 rows give "10". It is inserted at index 0, and the header fields follow
     * the samples.
     */
    void updataXMLlist(){
        int countOut = dataList.size();
        dataList.add(0,new XMLdata("valueCount",Integer.toString(countOut)));
        dataList.add(new XMLdata("DeviceName","382A"));
        dataList.add(new XMLdata("Mode","3"));
        // Stores initValue's text as shown, including its unit suffix, for example "12.5lx".
        String  initValueString = initValue.getText().toString();
        dataList.add(new XMLdata("initValue",initValueString));
        dataList.add(new XMLdata("TopValue",configReader.getConfigData("alarmTop")));
        dataList.add(new XMLdata("BottomValue",configReader.getConfigData("alarmBottom")));
        dataList.add(new XMLdata("rate",configReader.getConfigData("JianGe")));
        // Both are "" after a reset, and endTime is "" if the save happens before recording stops.
        dataList.add(new XMLdata("startTime",startTime));
        dataList.add(new XMLdata("endTime",endTime));
    }
    /**
     * Local start. It guards against double starts, locks the settings button, stamps the start
     * time, starts sampling, freezes the start reading, then clears hold and tells the meter to
     * start recording.
     */
    void start(){
        if(star_rec) return;
        setSettingEnable(false);
        startTime = sdf2.format(new Date());
        endTime = "";
        star_rec =true;

        startTimer();
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
        String rec_cnt_str ;
        if (!Command_Dat.unit_status) {
            rec_cnt_str=decimalFormat.format(Command_Dat.ligjt_vaule)+"lx";
        } else {
            rec_cnt_str=decimalFormat.format(Command_Dat.ligjt_vaule*0.093)+"fc";
        }
        initValue.setText(rec_cnt_str);
        showPopupWindow(1);
        //显示停止图标
        startBt.setBackgroundResource(R.drawable.stop);

        //关闭保持业务
        Command_Dat.hold_status =false;
        //启动记录业务
        Command_Dat.start_rec = 1;
        Command_Dat.set_rec_Extra(0, (byte) 0, (byte) 0, (byte) 0);
        MyBluetoothClient.sendData(Command_Dat.recStartCommand());
    }
    /**
     * Local stop. There is no star_rec guard, so pressing it while idle still stamps endTime and
     * sends HOLD. It shows the save/reset popup.
     */
    void stop(){
        star_rec =false;
        //暂停计时录入数据
        stopTimer();
        endTime = sdf2.format(new Date());
        //启动保持业务
        Command_Dat.hold_status =true;
        MyBluetoothClient.sendData(Command_Dat.HOLD);
        //显示开始图标
        startBt.setBackgroundResource(R.drawable.start);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        showPopupWindow(2);
    }
    /**
     * Opens the file-name dialog in the centre and adds a full-screen dim view on top of the decor
     * view. cancel or confirm removes it, using the maskView field.
     */
    void save(){
        if (popupWindowSave != null && !popupWindowSave.isShowing()) {
            // 显示 PopupWindow
            popupWindowSave.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            // 创建一个带有透明背景色的 View
            maskView = new View(thisContext);
            maskView.setBackgroundColor(Color.parseColor("#80000000")); // 黑色背景
            // 关闭 popupWindow2（如果它正在显示）
            if (popupWindow2 != null && popupWindow2.isShowing()) {
                popupWindow2.dismiss();
            }
            // 将带有透明背景色的 View 添加到根视图中的最上层
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) getWindow().getDecorView()).addView(maskView, params);
        }
    }
    /**
     * Local reset: refused during recording. It clears times, samples, counter and table,
     * re-enables settings and sends start_rec 0 to the meter.
     */
    void reRoad(){
        if(star_rec) return;
        setSettingEnable(true);
        //关闭计时
        startTime = "";
        endTime = "";
        dataList.clear();
        star_rec =false;
        stopTimer();
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
        showPopupWindow(1);
        //归零计数
        counter = 0;
        //关闭保持业务
        Command_Dat.hold_status =false;
        //复位/停止记录业务
        Command_Dat.start_rec = 0;
        Command_Dat.set_rec_Extra(0, (byte) 0, (byte) 0, (byte) 0);
        MyBluetoothClient.sendData(Command_Dat.recStartCommand());

        showTable();
    }

    /**
     * Only one choice is stored. If showPopupWindow(1) and then showPopupWindow(2) are called
     * before the first post runs, both posted runnables read 2 and show popup 2.
     */
    private void showPopupWindow(int cnt) {
        win_cnt=cnt;
        delayedShowPopupWindow();
    }

    /**
     * The show is posted instead of done inline. The runOnUiThread inside then runs at once,
     * because mHandler is already on the main thread. Values other than 1 and 2 show nothing.
     */
    private void delayedShowPopupWindow() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 更新 UI 的代码放在这里
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 显示 PopupWindow
                        if(win_cnt==1&&popupWindow!=null){
                            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            if (popupWindow2 != null) {
                                popupWindow2.dismiss();
                            }
                        }
                        if(win_cnt==2&&popupWindow2!=null){
                            // 显示 PopupWindow
                            popupWindow2.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM|Gravity.RIGHT, 0, 0);
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Swaps the settings icon for a blank one and disables the button while recording.
     */
    void setSettingEnable(boolean enable){
        settingEnable = enable;
        ImageButton bt = findViewById(R.id.chazhisettingBt);
        if(settingEnable){
            bt.setImageResource(R.drawable.caidan);
            bt.setEnabled(true);
        }else {
            bt.setImageResource(R.drawable.nullcolor);
            bt.setEnabled(false);
        }
    }

    /**
     * Dismisses every open popup and stops the timer, so no further updataTable runnables are
     * posted after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在活动销毁时隐藏 PopupWindow
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (popupWindow2 != null && popupWindow2.isShowing()) {
            popupWindow2.dismiss();
        }
        if (popupWindowSave != null && popupWindowSave.isShowing()) {
            popupWindowSave.setDismissable(true);
            popupWindowSave.dismiss();
        }
        stopTimer();

    }
    /**
     * Refreshes the status widgets other than the reading: rate icon, unit label, battery icon and
     * CCF label. A power or CCF value outside the listed cases leaves the previous image or text.
     */
    void mode_FL_upUi(){
        ImageView FL_btn = findViewById(R.id.FLimageView3);
        TextView rateText = findViewById(R.id.CCFtextView3);
        //更新采样速率按钮状态
        if (!Command_Dat.rate_status) {
            FL_btn.setImageResource(R.drawable.fast);
        } else {
            FL_btn.setImageResource(R.drawable.slow);
        }
        //刷新单位
        if (!Command_Dat.unit_status) {
            unitText.setText("lx");
        } else if (Command_Dat.unit_status) {
            unitText.setText("fc");
        }
        //更新电量按钮状态
        ImageView powerImageView = findViewById(R.id.powerImageView3);
        if (Command_Dat.power_status == 4) {
            powerImageView.setImageResource(R.drawable.power_4);
        }
        if (Command_Dat.power_status == 3) {
            powerImageView.setImageResource(R.drawable.power_3);
        }
        if (Command_Dat.power_status == 2) {
            powerImageView.setImageResource(R.drawable.power_2);
        }
        if (Command_Dat.power_status == 1) {
            powerImageView.setImageResource(R.drawable.power_1);
        }
        if (Command_Dat.power_status == 0) {
            powerImageView.setImageResource(R.drawable.power_0);
        }
        //刷新CCF
        if (Command_Dat.CCF_status == 0) {
            rateText.setText("CCF Common");
        }
        if (Command_Dat.CCF_status == 1) {
            rateText.setText("CCF Red");
        }
        if (Command_Dat.CCF_status == 2) {
            rateText.setText("CCF Green");
        }
        if (Command_Dat.CCF_status == 3) {
            rateText.setText("CCF Blue");
        }
        if (Command_Dat.CCF_status == 4) {
            rateText.setText("CCF Yellow");
        }
        if (Command_Dat.CCF_status == 5) {
            rateText.setText("CCF Purple");
        }
        if (Command_Dat.CCF_status == 6) {
            // The user CCF value is stored times 1000, so 1250 shows as "CCF User: 1.25".
            rateText.setText("CCF User: "+Command_Dat.Uer_CCF_status/1000f);
        }
    }

    //转换模式
    void toMode(){
        // Routes by mode: below 5 goes to Data_window, 5, 7 and 8 go to their own activities, and
        // each of these finishes this one. Mode 6 and values above 8 stay here.
        if(Command_Dat.Mode_status <5){
            Intent intent=new Intent(this, Data_window.class);
            startActivity(intent);
            finish();
        }
        if(Command_Dat.Mode_status ==5){
            Intent intent=new Intent(this, daojishi_Activity.class);
            startActivity(intent);
            finish();
        }
        if(Command_Dat.Mode_status ==7){
            Intent intent=new Intent(this, jifen_Activity.class);
            startActivity(intent);
            finish();
        }
        if(Command_Dat.Mode_status ==8){
            Intent intent=new Intent(this, guangqiang_Activity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Back does not simply close the screen: it disconnects from the meter and relaunches the app.
     */
    @Override
    public void onBackPressed() {
        // 断开连接并重启应用
        restartApp();
    }

    /**
     * Sends the disconnect command, waits, closes the GATT connection, then starts the package's
     * launch activity with CLEAR_TOP and finishes.
     */
    public void restartApp() {

        // 发送断开命令，延时后再断开蓝牙
        MyBluetoothClient.sendData(Command_Dat.DIS_CONNECT);
        try {
            // Blocks the main thread for 100 ms so the disconnect command can be sent before the
            // GATT link is closed.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.disconnected), Toast.LENGTH_SHORT);
        toast.show();
        MyBluetoothClient.mBluetoothGatt.disconnect();
        MyBluetoothClient.mBluetoothGatt.close();
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    /**
     * Only removes the table rows; dataList and counter are cleared by the callers.
     */
    private void showTable() {
        tableLayout.removeAllViews();
    }

    /**
     * Builds one row of three equal-width centred cells, holding the row number, the time and the
     * displayed reading.
     */
    private void addTableRow(String text1, String text2, String text3) {
        TableRow tableRow = new TableRow(thisContext);
        tableRow.setLayoutParams(new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT));

        // 设置单元格间距和边框
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        // All three cells share this params object, so they get the same weight of 1 and the same
        // 5-pixel margins.
        params.setMargins(5, 5, 5, 5); // 设置边距，这里设置为5像素
        // 创建 TextView 并添加到 TableRow 中
        TextView textView1 = new TextView(thisContext);
        textView1.setText(text1);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView1.setTextColor(Color.BLACK);
        textView1.setLayoutParams(params); // 设置布局参数
        textView1.setGravity(Gravity.CENTER); // 设置文本水平和垂直居中显示
        tableRow.addView(textView1);
        TextView textView2 = new TextView(thisContext);
        textView2.setText(text2);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView2.setTextColor(Color.BLACK);
        textView2.setLayoutParams(params); // 设置布局参数
        textView2.setGravity(Gravity.CENTER); // 设置文本水平和垂直居中显示
        tableRow.addView(textView2);
        TextView textView3 = new TextView(thisContext);
        textView3.setText(text3);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView3.setTextColor(Color.BLACK);
        textView3.setLayoutParams(params); // 设置布局参数
        textView3.setGravity(Gravity.CENTER); // 设置文本水平和垂直居中显示
        tableRow.addView(textView3);
        // Inserting at index 0 puts the newest row at the top of the table.
        tableLayout.addView(tableRow,0);
    }

    /**
     * Opens settings only while not recording, matching the button state set by setSettingEnable.
     */
    public void toSetingWin3(View view) {
        if (settingEnable){
            Intent intent=new Intent(this, settingActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Same effect as the system back key: disconnect and relaunch.
     */
    public void backBt3(View view) {
        onBackPressed();
    }
}
