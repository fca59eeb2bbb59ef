/*
 * Runs the live reading screen for a Bluetooth meter and records timed samples from it into an XML
 * file. Two MyBluetoothClient callbacks move onto the UI thread. One refreshes the shown value and
 * status icons on every reading. The other reacts to record-state changes reported in Command_Dat.
 * A session starts from the start button, the distance dialog or a device report, and arms a Timer
 * that adds a time/value pair to dataList and a table row each interval. Stopping sends HOLD and
 * shows the save/reset panel. State is shared between instance fields (star_rec, counter,
 * dataList, win_cnt) and static Command_Dat fields, which the callbacks and button handlers both
 * read and write.
 */
package com.mitezo.ienv.ut382a.guangqiang;

import android.annotation.SuppressLint;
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
import android.view.WindowManager;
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
import com.mitezo.ienv.ut382a.chazhi.chazhi_Activity;
import com.mitezo.ienv.ut382a.daojishi.daojishi_Activity;
import com.mitezo.ienv.ut382a.file_management.XMLGenerator;
import com.mitezo.ienv.ut382a.file_management.XMLdata;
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

public class guangqiang_Activity extends AppCompatActivity {
    /**侧边窗口*/
    Button startBt, saveBt, reRoadBt,settingM,holdBt,closeM,starM;
    Button confirmBt,cancelBt;
    EditText fileNameEditText;
    /**测量数值**/
    TextView valueText,unitText;
    TextView initValue;
    TextView distanceUnitText;
    /**配置数据*/
    Context thisContext;
    ConfigReader configReader;
    /**表格*/
    private TableLayout tableLayout;
    /**距离输入*/
    EditText distance_Text;
    /**
     * Distance in hundredths of the current unit, as set by check_EditText; the default 100 means
     * 1.00, and start() passes it to the device through set_rec_Extra.
     */
    int distance_value = 100;
    /**状态**/
    boolean star_rec = false;
    /**
     * Set by the first reading callback so the idle panel group (case 3) is shown only once, not
     * on every reading.
     */
    boolean init = false;
    /**显示格式转换*/
    DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Time of day for table rows and sample entries; sdf2 below gives the full date and time
     * stored as the session start and end.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");/**记录采样时间*/

    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");/**记录采样时间*/
    /**
     * Static, and read by updataXMLlist for the file metadata; both are set to empty strings on
     * every reset.
     */
    public static String startTime,endTime;/**记录开始存入时间 停止存储时间*/



    /**
     * Checked by toSetingWin5; setSettingEnable keeps it in step with the settings button's
     * enabled state and icon.
     */
    boolean settingEnable = true;/**暂时设置使能*/

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guangqiang);

        // Supplies the sampling interval ("JianGe") and the alarm bounds written into saved files.
        configReader = new ConfigReader(getApplicationContext());
        dataList = new ArrayList<>();
        thisContext = guangqiang_Activity.this;
        // Created here on the main thread before any callback is registered, because every
        // showPopupWindow call posts through this handler.
        mHandler = new Handler();
        tableLayout = findViewById(R.id.table5);

        unitText = findViewById(R.id.guangqiangUnitTextView);

        holdBt = findViewById(R.id.guangqiangHold);
        valueText = findViewById(R.id.guangqiangValueTexT);

        initValue = findViewById(R.id.initValue5);

        // popupWindow holds the start/stop button (panel 1), popupWindow2 holds save and reset
        // (panel 2), and popupWindow3 holds the button that opens the distance dialog.
        View popupView = LayoutInflater.from(thisContext).inflate(R.layout.popup_layout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view2 = LayoutInflater.from(thisContext).inflate(R.layout.popup_layout2, null);
        popupWindow2 = new PopupWindow(view2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view3 = LayoutInflater.from(thisContext).inflate(R.layout.popup_layout3, null);
        popupWindow3 = new PopupWindow(view3, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow3.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Distance dialog: it is focusable so its EditText can take the keyboard. Dismissal is
        // switched off here and switched back on just before each path that closes it (starM,
        // closeM).
        View popupView4 = LayoutInflater.from(thisContext).inflate(R.layout.popup_juli_setting, null);
        popupWindow4 = new CustomPopupWindow(popupView4, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow4.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // 设置软键盘模式
        popupWindow4.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow4.setFocusable(true);
        popupWindow4.setDismissable(false);
        // These two settings act on popupWindow, the start/stop panel, not on the distance dialog.
        popupWindow.setOutsideTouchable(false); // 如果希望用户点击弹窗之外不关闭弹窗，设置为 false
        popupWindow.setTouchable(true); // 如果希望用户能够与其他组件交互，请保持为 true
        distance_Text = popupView4.findViewById(R.id.distanceText);
        distanceUnitText = popupView4.findViewById(R.id.textView6);

        View popupViewSave = LayoutInflater.from(thisContext).inflate(R.layout.popup_save_window, null);
        // Save dialog with the file-name field; like the distance dialog it is made dismissable
        // again only in confirm() and cancel().
        popupWindowSave = new CustomPopupWindow(popupViewSave, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowSave.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowSave.setFocusable(true);
        popupWindowSave.setDismissable(false);
        fileNameEditText = popupViewSave.findViewById(R.id.fileNameText);
        confirmBt = popupViewSave.findViewById(R.id.confirmBt);
        confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        cancelBt = popupViewSave.findViewById(R.id.cancelBt);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();

            }
        });

        startBt = popupView.findViewById(R.id.StarBt);
        // One button serves as both start and stop; star_rec picks which of the two runs.
        startBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!star_rec) {
                    start();
                } else if (star_rec) {
                    stop();
                }
            }
        });


        saveBt = view2.findViewById(R.id.saveBt);
        saveBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });


        reRoadBt = view2.findViewById(R.id.reroadBt);
        reRoadBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reRoad();
            }
        });


        // Opens the distance dialog over a translucent overlay added to the decor view. The
        // overlay is kept in maskView so starM or closeM can remove it again.
        settingM =  view3.findViewById(R.id.juliBt);
        settingM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("按键触发","设置距离");

                showPopupWindow(4);
                /**创建一个遮罩层*/
                maskView = new View(thisContext);
                maskView.setBackgroundColor(Color.parseColor("#80000000"));
                // 将遮罩层添加到 FrameLayout 布局中
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                ((ViewGroup) getWindow().getDecorView()).addView(maskView, layoutParams);
            }
        });


        starM =  popupView4.findViewById(R.id.starM);
        starM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // check_EditText both validates the entry and stores distance_value; on rejection
                // the dialog stays open with the field reset.
                if(!check_EditText()) {return;}
                // Dismissal must be allowed again before showPopupWindow(1) tries to close
                // popupWindow4.
                popupWindow4.setDismissable(true);

                showPopupWindow(1);
                ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
                // star_rec is false at this point, so the click runs start(), which sends the
                // newly validated distance to the device.
                startBt.callOnClick();
            }
        });

        closeM =  popupView4.findViewById(R.id.closeMBt);
        closeM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow4.setDismissable(true);
                showPopupWindow(3);
                ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
            }
        });

        // Called for each reading from the device; the work is moved to the UI thread because it
        // touches views.
        MyBluetoothClient.MyNonActivityClass nonActivityClass = new MyBluetoothClient.MyNonActivityClass();
        nonActivityClass.setCallback(new MyBluetoothClient.MyCallback() {
            @Override
            public void onCallback() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!init) {
                            showPopupWindow(3);
                            init = true;
                        }

                        // toMode may launch another activity and finish this one when the device
                        // reports a different mode.
                        toMode();
                        mode_FL_upUi();
                        String ligjSttr;
                        if(!Command_Dat.unit_status){

                            ligjSttr = decimalFormat.format(Command_Dat.ligjt_vaule);
                        }else{
                            if(!star_rec)
                                ligjSttr = decimalFormat.format(Command_Dat.ligjt_vaule*0.093F);
                            else
                                ligjSttr = decimalFormat.format(Command_Dat.ligjt_vaule);
                        }
                        if(!star_rec)
                            valueText.setText("0");
                        else valueText.setText(ligjSttr);
                    }
                });
            }
        });
        // Called when the device reports a change in record state. Its three checks are separate
        // ifs, so the state each branch leaves behind decides whether a later branch also runs.
        MyBluetoothClient.MyNonActivityClass2 nonActivityClass2 = new MyBluetoothClient.MyNonActivityClass2();
        nonActivityClass2.setCallback(new MyBluetoothClient.MyCallback2() {
            @Override
            public void onCallback_star() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /**检测是否为该模式*/
                        if(Command_Dat.Mode_status!=8){return;}
                        /**正在进行记录*/
                        if(Command_Dat.start_rec==1&&!Command_Dat.hold_status) {
                            if(star_rec){return;}
                            /**记录启动时间*/
                            startTime = sdf2.format(new Date());
                            endTime = "";
                            setSettingEnable(false);
                            star_rec = true;
                            startTimer(); // 开始定时器
                            startBt.setBackgroundResource(R.drawable.stop);
                            showPopupWindow(1);
                            String initValue1 = "";
                            if(!Command_Dat.unit_status){

                                // The distance echoed by the device is in hundredths: 250 becomes
                                // "2.5m" and 100 becomes "1m".
                                initValue1 = decimalFormat.format((float)Command_Dat.start_rec_Extra_Data/100) + "m";
                            } else initValue1 = decimalFormat.format((float)Command_Dat.start_rec_Extra_Data/100) + "ft";
                            initValue.setText(initValue1);

                        }
                        /**停止记录开始记录*/
                        if(Command_Dat.start_rec==1&&Command_Dat.hold_status==true){

                            star_rec = false;
                            stopTimer(); // 停止定时器
                            endTime = sdf2.format(new Date());
                            startBt.setBackgroundResource(R.drawable.start);
                            if(popupWindow!=null)
                                popupWindow.dismiss();
                            showPopupWindow(2);

                        }
                        /**重新采样 或者 初始化*/
                        if((Command_Dat.start_rec==0&&!Command_Dat.hold_status)|Command_Dat.reroad) {
                            if(star_rec){return;}
                            Log.d("实时测量","重置");
                            // The auto-save must come before dataList.clear() below, or the file
                            // would hold no samples; the file name is the current time in
                            // yyyyMMddHHmmss form.
                            if(Command_Dat.save_flag){
                                Command_Dat.save_flag = false;
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                creatXML(sdf.format(new Date()));
                            }
                            setSettingEnable(true);
                            star_rec= false;

                            stopTimer(); // 停止定时器
                            // Clearing reroad and hold_status here stops the next report from
                            // entering this reset branch again.
                            Command_Dat.reroad = false;
                            Command_Dat.hold_status=false;
                            startTime = "";
                            endTime = "";
                            dataList.clear();/**清除所有数据*/
                            counter = 0;
                            showPopupWindow(3);
                            showTable();
                        }
                    }
                });
            }
        });
    }

    private Timer timer;
    private TimerTask timerTask;
    /**
     * At most one Timer exists at a time; the task runs on the Timer's own thread and updataTable
     * moves the work to the UI thread.
     */
    private void startTimer() {
        if (timer != null) {
            // 如果 timer 已经存在，说明定时器已经在运行，直接返回
            return;
        }

        // 创建一个新的 Timer 对象
        timer = new Timer();

        // 创建一个 TimerTask 对象，按配置的间隔执行 updataTable() 方法
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // 执行你的定时发送任务
                updataTable();
            }
        };

        // The configured interval is in seconds, so "2" gives 2000 ms and "0" falls back to 1000
        // ms; a value that is not an integer makes parseInt throw.
        int updataRate = 1000*Integer.parseInt(configReader.getConfigData("JianGe"));
        if(updataRate==0){updataRate = 1000;}

        // With zero delay the first run fires at once while counter is 0, so it records nothing
        // and only moves counter to 1. The first sample arrives one interval after start.
        timer.scheduleAtFixedRate(timerTask, 0, updataRate);
    }

    private void stopTimer() {
        // 如果定时器存在
        if (timer != null) {
            // 取消定时器任务
            timer.cancel();
            // 将 timer 置为空，表示定时器已停止
            timer = null;
        }
        // Resetting counter makes the next session skip its first tick again and number its rows
        // from 1.
        counter = 0;
    }

    int counter=0;
    void updataTable(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each tick from the second onward adds two entries, so dataList holds twice as
                // many items as samples. The file stores the raw float, while the table shows the
                // formatted text currently on screen.
                if(counter>0){
                    // 创建新的XMLdata对象，表示本次要导出的变量及其值
                    String timeString = sdf.format(new Date()).toString(); // 获取当前时间字符串
                    String value = Float.toString(Command_Dat.ligjt_vaule);
                    // 将新的XMLdata对象添加到数据列表中
                    dataList.add(new XMLdata("Time", timeString));
                    dataList.add(new XMLdata("value", value));
                }
                // 这里更新表格的内容
                if(!Command_Dat.unit_status&&counter>0) {
                    String timeString = sdf.format(new Date()).toString(); // 获取当前时间字符串
                    addTableRow(Integer.toString(counter), timeString, valueText.getText().toString()+"cd"); // 更新表格，添加新的表格行
                }
                else if(Command_Dat.unit_status&&counter>0) {
                    String timeString = sdf.format(new Date()).toString(); // 获取当前时间字符串
                    addTableRow(Integer.toString(counter), timeString, valueText.getText().toString() + "cd"); // 更新表格，添加新的表格行
                }
                // counter also serves as the row number, so the rows read 1, 2, 3 in sample order.
                counter++;
            }
        });
    }
    /**
     * Closes the save dialog without writing anything, removes the overlay and brings back the
     * save/reset panel.
     */
    void cancel(){
        // 关闭弹窗
        if (popupWindowSave != null && popupWindowSave.isShowing()) {
            popupWindowSave.setDismissable(true);
            popupWindowSave.dismiss();
            ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
            if(popupWindow2!=null&&!popupWindow2.isShowing()){
                showPopupWindow(2);
            }
        }
    }
    void confirm(){
        String input= fileNameEditText.getText().toString();
        // Names of 11 or more characters are cut to their first 10 and put back for editing, so
        // "measurement1" becomes "measuremen"; shorter names, including empty ones, go straight to
        // creatXML.
        if (input.length() >= 11) {
            final String finalInput=input.toString().substring(0,10);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    MyToast.showToast(getApplicationContext(),getString(R.string.OverlengthOfText));
                    fileNameEditText.setText(finalInput);
                    fileNameEditText.setSelection(finalInput.length());
                }
            });

            return;
        }
        // 关闭弹窗
        popupWindowSave.setDismissable(true);
        popupWindowSave.dismiss();
        ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
        if(popupWindow2!=null&&!popupWindow2.isShowing()){
            showPopupWindow(2);
        }
        // The file is written after the dialog closes. creatXML adds the header and metadata to
        // dataList for the written file only.
        creatXML(input);
    }
    void creatXML(String xmlName){
        String rootDir_TVOC = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/iENV";
        getExternalFilesDir("iENV").getAbsolutePath();
        getExternalFilesDir("iENV/382A").getAbsolutePath();
        String Path =  getExternalFilesDir("iENV").getAbsolutePath();
        File fileFolder = new File(Path);
        // The folders are made under the app's external files directory, and the XML goes into its
        // 382A subfolder.
        if(!fileFolder.exists()) {
            Boolean a = fileFolder.mkdir();
            if (a == true) {
                String subdir = "/382A";
                fileFolder = new File(Path + subdir);
                if(!fileFolder.exists()) fileFolder.mkdir();
            }
        }
        // The metadata is added to dataList only for this write: the copy of the samples is put
        // back afterwards, so a later save or sample does not carry the header.
        List<XMLdata> samples = new ArrayList<>(dataList);
        updataXMLlist();
        // 生成XML文件
        boolean xmlGenerated = XMLGenerator.generateXML(dataList, Path+"/382A/",xmlName);
        dataList = samples;
        if (xmlGenerated) {
            Toast.makeText(this, getString(R.string.save_succeed), Toast.LENGTH_SHORT).show();
            // 文件保存成功
        } else {
            // 文件保存失败
            Toast.makeText(this, getString(R.string.save_defeated), Toast.LENGTH_SHORT).show();
        }
    }

    void updataXMLlist(){
        // The count is taken before the header is added and covers both Time and value entries: 3
        // samples give valueCount "6", and the written list then has 15 entries.
        int valueCount = dataList.size();
        dataList.add(0, new XMLdata("valueCount", Integer.toString(valueCount)));
        dataList.add(new XMLdata("DeviceName","382A"));
        dataList.add(new XMLdata("Mode","5"));
        // Distance is written in the device's hundredths, so 2.50 m is stored as 250.
        dataList.add(new XMLdata("Distance", Integer.toString(Command_Dat.start_rec_Extra_Data)));
        dataList.add(new XMLdata("TopValue", configReader.getConfigData("alarmTop")));
        dataList.add(new XMLdata("BottomValue", configReader.getConfigData("alarmBottom")));
        dataList.add(new XMLdata("rate", configReader.getConfigData("JianGe")));
        dataList.add(new XMLdata("startTime", startTime));
        dataList.add(new XMLdata("endTime", endTime));

    }
    void start(){
        // Guards against a second start, which would reset startTime.
        if (star_rec) {
            return;
        }
        star_rec = true;
        setSettingEnable(false);
        startTimer(); // 开始定时器
        // 初始化区消失
        startTime = sdf2.format(new Date());
        endTime = "";

        // 保持按钮消失 启动按钮显示
        if(popupWindow2!=null)
            popupWindow2.dismiss();


        String initValue1,initValue2;
        if(!Command_Dat.unit_status){

            initValue1 = decimalFormat.format(Command_Dat.ligjt_vaule) + "cd";
        } else initValue1 = decimalFormat.format(Command_Dat.ligjt_vaule) + "cd";
        // The distance is shown with the current unit: distance_value 250 gives "2.5m", and 3280
        // in feet mode gives "32.8ft".
        initValue2 = decimalFormat.format((float)distance_value/100) + (Command_Dat.unit_status ? "ft" : "m");
        initValue.setText(initValue2);
        showPopupWindow(1);
        startBt.setBackgroundResource(R.drawable.stop);
        /**发送启动采样命令*/
        Command_Dat.hold_status=false;
        Command_Dat.start_rec = 1;
        Command_Dat.set_rec_Extra(distance_value,(byte)0,(byte)0,(byte)0);
        MyBluetoothClient.sendData(Command_Dat.recStartCommand());
    }
    /**
     * Ends the session on the app side: the timer stops, endTime is taken, HOLD is sent and the
     * save/reset panel replaces the start/stop panel.
     */
    void stop(){
        // 启动区消失
        star_rec = false;
        stopTimer(); // 停止定时器
        endTime = sdf2.format(new Date());
        // 发送停止采样指令
        Command_Dat.hold_status=true;
        MyBluetoothClient.sendData(Command_Dat.HOLD);
        // 停止按钮消失 保持按钮显示
        startBt.setBackgroundResource(R.drawable.start);

        if(popupWindow!=null)
            popupWindow.dismiss();
        showPopupWindow(2);
    }
    /**
     * Shows the save dialog centred with a dimming overlay and hides the save/reset panel;
     * confirm() or cancel() later bring the panel back.
     */
    void save(){
        if (popupWindowSave !=null&&!popupWindowSave.isShowing()){
            popupWindowSave.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            maskView = new View(thisContext);
            maskView.setBackgroundColor(Color.parseColor("#80000000"));
            if(popupWindow2!=null&&popupWindow2.isShowing())
                popupWindow2.dismiss();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ((ViewGroup) getWindow().getDecorView()).addView(maskView, layoutParams);

        }
    }

    /**
     * Only allowed while idle: it drops the samples, clears the table and sends a start packet
     * with start_rec 0 and the previous extra values.
     */
    void reRoad(){
        if (star_rec)
            return;
        star_rec = false;
        setSettingEnable(true);
        stopTimer(); // 停止定时器
        startTime = "";
        endTime = "";
        dataList.clear();/**清除所有数据*/
        // 结果区消失
        if(popupWindow2!=null)
            popupWindow2.dismiss();
        showPopupWindow(3);
        counter = 0;
        Command_Dat.hold_status = false;

        // Forcing Mode_status to 8 keeps the record-state callback's mode check passing for this
        // screen.
        Command_Dat.Mode_status = 8;
        Command_Dat.start_rec = 0;
        Command_Dat.set_rec_Extra(Command_Dat.start_rec_Extra_Data,Command_Dat.start_rec_Extra_Time1,Command_Dat.start_rec_Extra_Time2,Command_Dat.start_rec_Extra_Time3);
        MyBluetoothClient.sendData(Command_Dat.recStartCommand());

        showTable();
    }
    /**
     * Accepts only plain decimals, so ".5", "-1" and "1e2" fail the pattern. The range is 0.01 to
     * 10.00 in metres or 0.03 to 32.80 in feet, and a valid value is stored in hundredths.
     */
    boolean check_EditText(){
        String input = distance_Text.getText().toString();

        if(!Command_Dat.unit_status){

            if(input.equals("")){

                Toast.makeText(thisContext,getString(R.string.warming_text_null),Toast.LENGTH_SHORT).show();
                return false;
            }else {

                boolean matches = input.matches("\\d+(\\.\\d+)?");
                // On a rejected non-empty entry distance_value stays at 1 in metres, or 3 in feet,
                // which is the lower bound in hundredths; an empty entry leaves it unchanged.
                distance_value = 1;
                if (matches) {
                    float floatValue = Float.parseFloat(input);
                    if (floatValue >= 0.01F && floatValue <= 10.0F) {

                        // Stored in hundredths and rounded: 2.5 m gives 250, and 1.237 gives
                        // 124.
                        distance_value = Math.round(floatValue*100);
                        return true;
                    }else {
                        Toast.makeText(thisContext, getString(R.string.text_over_size) + "0.01~10.00", Toast.LENGTH_SHORT).show();
                        distance_Text.setText("0.01");
                        return false;
                    }
                } else {
                    Toast.makeText(thisContext, getString(R.string.input_text_error), Toast.LENGTH_SHORT).show();

                    distance_Text.setText("0.01");
                    return false;
                }
            }
        }else {

            if(  Command_Dat.unit_status){

                if(input.equals("")){

                    Toast.makeText(thisContext,getString(R.string.warming_text_null),Toast.LENGTH_SHORT).show();
                    return false;
                }else {

                    boolean matches = input.matches("\\d+(\\.\\d+)?");
                    distance_value = 3;
                    if (matches) {
                        float floatValue = Float.parseFloat(input);
                        if (floatValue >= 0.03F && floatValue <= 32.8F) {

                            // In feet the same scaling applies, so 32.8 gives 3280 and 0.03 gives
                            // 3.
                            distance_value = Math.round(floatValue*100);
                            return true;
                        }else {
                            Toast.makeText(thisContext, getString(R.string.text_over_size) + "0.03~32.80", Toast.LENGTH_SHORT).show();
                            distance_Text.setText("0.03");
                            return false;
                        }
                    } else {
                        Toast.makeText(thisContext, getString(R.string.input_text_error), Toast.LENGTH_SHORT).show();

                        distance_Text.setText("0.03");
                        return false;
                    }
                }
            }
        }
        return true;

    }
    /**
     * Selects the panel group to show: 1 start/stop, 2 save/reset, 3 start/stop plus distance
     * button, 4 distance dialog. The posted task reads this field when it runs, so if
     * showPopupWindow(2) is followed by showPopupWindow(3) before the queue runs, both tasks show
     * group 3.
     */
    int win_cnt=1;

    private Handler mHandler;
    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;
    private PopupWindow popupWindow3;
    private CustomPopupWindow popupWindow4;
    private CustomPopupWindow popupWindowSave;
    View maskView;

    private void showPopupWindow(int win_cnt) {
        this.win_cnt=win_cnt;
        delayedShowPopupWindow();
    }

    private void delayedShowPopupWindow() {
        // Posting puts the change off to a later main-loop pass, after the caller's current work
        // ends; runOnUiThread inside then runs at once because the handler belongs to the main
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each case shows its own windows and then hides the others, so only one
                        // group stays visible.
                        if(win_cnt==1&&popupWindow!=null){
                            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            if(popupWindow3!=null)
                                popupWindow3.dismiss();
                            if(popupWindow2!=null&&popupWindow2.isShowing())
                                popupWindow2.dismiss();
                            if(popupWindow4!=null&&popupWindow4.isShowing())
                                popupWindow4.dismiss();
                        }
                        if(win_cnt==2&&popupWindow2!=null){
                            popupWindow2.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM|Gravity.RIGHT, 0, 0);
                            if(popupWindow!=null&&popupWindow.isShowing())
                                popupWindow.dismiss();
                            if(popupWindow3!=null&&popupWindow3.isShowing())
                                popupWindow3.dismiss();
                            if(popupWindow4!=null&&popupWindow4.isShowing())
                                popupWindow4.dismiss();

                        }
                        if(win_cnt==3&&popupWindow!=null&&popupWindow3!=null){
                            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            // The distance button panel is placed at fixed dp offsets from the
                            // centre, converted to pixels for the screen density.
                            popupWindow3.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, dpToPx(135), dpToPx(350));
                            if(popupWindow2!=null&&popupWindow2.isShowing())
                                popupWindow2.dismiss();
                            if(popupWindow4!=null&&popupWindow4.isShowing())
                                popupWindow4.dismiss();

                        }
                        if(win_cnt==4&&popupWindow4!=null){
                            popupWindow4.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            if(popupWindow!=null&&popupWindow.isShowing())
                                popupWindow.dismiss();
                            if(popupWindow2!=null&&popupWindow2.isShowing())
                                popupWindow2.dismiss();
                            if(popupWindow3!=null&&popupWindow3.isShowing())
                                popupWindow3.dismiss();
                            // Dismissal is switched off again on each show, because starM and
                            // closeM switch it on before they close the dialog.
                            popupWindow4.setDismissable(false);
                        }
                    }
                });

            }
        });
    }

    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // For example, at density 2.0, 135 dp becomes 270 px; 1.5 gives 202.5, which rounds to
        // 203.
        return Math.round((float) dp * density);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer first means no more updataTable posts reach the destroyed activity.
        stopTimer();
        // Popups that are still showing are dismissed, since a shown PopupWindow would otherwise
        // outlive its activity's window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        if (popupWindow2 != null && popupWindow2.isShowing()) {
            popupWindow2.dismiss();
        }
        popupWindow2 = null;
        if (popupWindow3 != null && popupWindow3.isShowing()) {
            popupWindow3.dismiss();
        }
        popupWindow3 = null;
        if (popupWindow4 != null && popupWindow4.isShowing()) {
            popupWindow4.dismiss();
        }
        popupWindow4 = null;
    }
    /**
     * Time and value entries in the order they were taken; it is cleared on reset and put back
     * after each save.
     */
    List<XMLdata> dataList;

    /**
     * Runs on every reading. Any power_status from 0 to 4 picks a battery icon, and other values
     * keep the previous icon. rate_status picks fast or slow.
     */
    void mode_FL_upUi(){

        ImageView imafeButton = findViewById(R.id.FLimageView5);
        TextView FLTextT = findViewById(R.id.CCFtextView5);

        ImageView powerIma = findViewById(R.id.powerImageView5);

        if(Command_Dat.power_status==4){
            powerIma.setImageResource(R.drawable.power_4);
        }
        if(Command_Dat.power_status==3){
            powerIma.setImageResource(R.drawable.power_3);
        }
        if(Command_Dat.power_status==2){
            powerIma.setImageResource(R.drawable.power_2);
        }
        if(Command_Dat.power_status==1){
            powerIma.setImageResource(R.drawable.power_1);
        }
        if(Command_Dat.power_status==0){
            powerIma.setImageResource(R.drawable.power_0);
        }

        if(!Command_Dat.rate_status){
            imafeButton.setImageResource(R.drawable.fast);
        }else
            imafeButton.setImageResource(R.drawable.slow);

        unitText.setText("cd");
        // The unit hint is refreshed only while the distance dialog is open, so it follows a unit
        // change made on the device.
        if(popupWindow4!=null&&popupWindow4.isShowing()){
            if(!Command_Dat.unit_status)
            {
                distance_Text.setHint("0.01~10.00");
                distanceUnitText.setText("m");
            }else {

                distance_Text.setHint("0.03~32.80");
                distanceUnitText.setText("ft");
            }
        }

        if(!Command_Dat.hold_status){
            holdBt.setBackgroundResource(R.drawable.unhold);
        }else
            holdBt.setBackgroundResource(R.drawable.hold);

        if(Command_Dat.CCF_status==0){
            FLTextT.setText("CCF Common");
        }
        if(Command_Dat.CCF_status==1){
            FLTextT.setText("CCF Red");
        }
        if(Command_Dat.CCF_status==2){
            FLTextT.setText("CCF Green");
        }
        if(Command_Dat.CCF_status==3){
            FLTextT.setText("CCF Blue");
        }
        if(Command_Dat.CCF_status==4){
            FLTextT.setText("CCF Yellow");
        }
        if(Command_Dat.CCF_status==5){
            FLTextT.setText("CCF Purple");
        }
        if(Command_Dat.CCF_status==6){
            // The user colour factor is shown divided by 1000, so 1250 appears as "CCF User:
            // 1.25".
            FLTextT.setText("CCF User: "+Command_Dat.Uer_CCF_status/1000F);
        }

    }
    /**清空表格*/
    private void showTable() {

        // Called by both reset paths; rows build up again from updataTable in the next session.
        tableLayout.removeAllViews();/**清空显示表格*/

    }
    private void addTableRow(String column1Data, String column2Data, String column3Data) {
        TableRow newRow = new TableRow(thisContext);
        TableLayout.LayoutParams rowLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);
        newRow.setLayoutParams(rowLayoutParams);

        // 创建列布局参数
        TableRow.LayoutParams columnLayoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        columnLayoutParams.setMargins(5, 5, 5, 5);

        // 创建并添加第一列数据
        TextView column1TextView = new TextView(thisContext);
        column1TextView.setText(column1Data);
        column1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        column1TextView.setTextColor(Color.BLACK);
        column1TextView.setLayoutParams(columnLayoutParams);
        column1TextView.setGravity(Gravity.CENTER); // 设置为居中对齐
        newRow.addView(column1TextView);

        // 创建并添加第二列数据
        TextView column2TextView = new TextView(thisContext);
        column2TextView.setText(column2Data);
        column2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        column2TextView.setTextColor(Color.BLACK);
        column2TextView.setLayoutParams(columnLayoutParams);
        column2TextView.setGravity(Gravity.CENTER); // 设置为居中对齐
        newRow.addView(column2TextView);


        // 创建并添加第三列数据
        TextView column3TextView = new TextView(thisContext);
        column3TextView.setText(column3Data);
        column3TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        column3TextView.setTextColor(Color.BLACK);
        column3TextView.setLayoutParams(columnLayoutParams);
        column3TextView.setGravity(Gravity.CENTER); // 设置为居中对齐
        newRow.addView(column3TextView);

        // 将行布局添加到表格布局中
        tableLayout.addView(newRow, 0);
    }
    /**
     * Start paths pass false and reset paths pass true, so settings can only be opened while no
     * session is running.
     */
    void setSettingEnable(boolean setting){
        settingEnable = setting;

        ImageButton settingButton = findViewById(R.id.guangqiangsettingBt);
        if(settingEnable){

            settingButton.setImageResource(R.drawable.caidan);
            ((ImageButton)findViewById(R.id.guangqiangsettingBt)).setEnabled(true);
        }else {

            settingButton.setImageResource(R.drawable.nullcolor);
            ((ImageButton)findViewById(R.id.guangqiangsettingBt)).setEnabled(false);
        }
    }
    /**
     * Routes by the mode reported by the device: below 5, and 5, 6 and 7 each open another screen
     * and finish this one; any other value keeps this screen.
     */
    void toMode(){
        if(Command_Dat.Mode_status<5){
            Intent intent = new Intent(guangqiang_Activity.this, Data_window.class);
            startActivity(intent);
            finish();
        }
        if(Command_Dat.Mode_status==5){
            Intent intent = new Intent(guangqiang_Activity.this, daojishi_Activity.class);
            startActivity(intent);
            finish();
        }
        if(Command_Dat.Mode_status==6){
            Intent intent = new Intent(guangqiang_Activity.this, chazhi_Activity.class);
            startActivity(intent);
            finish();
        }
        if(Command_Dat.Mode_status==7){
            Intent intent = new Intent(guangqiang_Activity.this, jifen_Activity.class);
            startActivity(intent);
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        // 在按下返回键时执行APP重启操作
        restartApp();
    }
    /**
     * Sends DIS_CONNECT, waits 100 ms on the calling thread, then disconnects and closes the GATT
     * link. It then relaunches the app's launch activity with CLEAR_TOP and finishes this screen.
     */
    public void restartApp() {
        MyBluetoothClient.sendData(Command_Dat.DIS_CONNECT);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Toast.makeText(getApplicationContext(), getString(R.string.disconnected), Toast.LENGTH_SHORT).show();
        MyBluetoothClient.mBluetoothGatt.disconnect();
        MyBluetoothClient.mBluetoothGatt.close();
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }
    /**
     * Takes a View so it can serve as a click handler; it does nothing while settingEnable is
     * false.
     */
    public void toSetingWin5(View view) {
        if(settingEnable){
            Intent intent = new Intent(this, settingActivity.class);
            startActivity(intent);
        }
    }
    /**
     * The on-screen back button takes the same disconnect-and-restart path as the system back key.
     */
    public void backBt5(View view) {
        onBackPressed();
    }
}
