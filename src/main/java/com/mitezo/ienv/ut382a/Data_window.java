/*
 * Runs the live measurement screen for a Bluetooth light meter. Each data callback from
 * MyBluetoothClient updates the reading, unit, hold icon and status icons, and drives the
 * out-of-range sound and vibration. While recording is on, each callback also passes the sample to
 * updata, which appends it to the line chart, the table, the XML entry list and the MAX/MIN/AVG
 * statistics. Recording starts and stops from the on-screen button (start) or from device events
 * handled in deviceListener, and an optional clock timer stops it after a configured duration by
 * pressing the start button itself. State is shared through the static Command_Dat fields, the
 * static chart objects and the point lists exchanged with full_screen_activity, while a background
 * timer sends a data or status request to the device every 800 ms.
 */
package com.mitezo.ienv.ut382a;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Editable;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.mitezo.ienv.ut382a.chazhi.chazhi_Activity;
import com.mitezo.ienv.ut382a.daojishi.daojishi_Activity;
import com.mitezo.ienv.ut382a.file_management.PdfGenerator;
import com.mitezo.ienv.ut382a.file_management.XMLGenerator;
import com.mitezo.ienv.ut382a.file_management.XMLdata;
import com.mitezo.ienv.ut382a.guangqiang.CustomPopupWindow;
import com.mitezo.ienv.ut382a.guangqiang.guangqiang_Activity;
import com.mitezo.ienv.ut382a.jifen.jifen_Activity;
import com.mitezo.ienv.ut382a.seting_win.ConfigReader;
import com.mitezo.ienv.ut382a.seting_win.settingActivity;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class Data_window extends AppCompatActivity {

    /**
     * A new chart replaces this one on every showGraph call, and all chart updates in this class
     * go through it and lineData; lineData holds a single data set at index 0, which every
     * addEntry call targets.
     */
    public static LineChart lineChart; //定义LineChart对象
    public static LineData lineData; //定义LineData对象
    /**
     * Snapshot of the chart points handed to full_screen_activity by fullScreenClick; showGraph
     * empties it. Points coming back are read from full_screen_activity.entryList in recoverChar,
     * not from this list.
     */
    public static List<Entry> entryList = new ArrayList<>();
    TextView CCFtextView;
    TextView valueText;
    TextView unitText;
    private Button holdBt;
    Button startBt;
    Button reRoadBt;
    Button saveBt;
    Button maxBt;
    Button minBt;
    Button avgBt;
    Button cancelBt;
    ImageView clockImage;
    ImageView powerImage;
    public static LinearLayout recordLayout;
    Context thisContext;
    LineDataSet lineDataSetA;
    Handler handler;
    /**
     * False while the chart holds only the (0,0) point added after a reset, so the first recorded
     * sample rebuilds the chart and that point disappears; recoverChar sets it true so recovered
     * points are kept.
     */
    boolean Graph_init = false;
    /**
     * At most two decimals with trailing zeros dropped: 123.456 shows as 123.46 and 5.0 as 5.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * sdf gives the clock time for table rows and XML Time entries, sdf2 the start and end stamps
     * of a recording, and sdf3 a 14-digit year-to-second name used when the device asks for a save
     * on reset.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMMddHHmmss");
    private TableLayout tableLayout;
    /**
     * Row number shown in the first table column; incremented once per recorded or recovered
     * sample and reset to 0 by reroad and fullScreenClick.
     */
    int counter = 0;
    /**
     * Kept so onResume can register the same callback again after another screen has replaced it.
     */
    MyBluetoothClient.MyCallback liveCallback;
    private boolean tableUp = false;
    /**
     * Elapsed time of the timed measurement, advanced once per second on the clock timer's thread
     * and zeroed by stopTimerClock and reroad.
     */
    int hours = 0;
    int minutes = 0;
    int sec = 0;
    /**
     * Target duration read from the configuration keys hours, minutes and sec; the clock task
     * stops recording when the elapsed time equals it.
     */
    int hoursClock = 0;
    int minutesClock = 0;
    int secClock = 0;
    /**
     * True while samples are recorded; the data callback calls updata only when it is set, and
     * both alarm methods stay silent while it is false.
     */
    private boolean star_rec = false;
    /**
     * Alarm bounds parsed as integers from the configuration and compared with the raw lux
     * reading, before any fc conversion; a non-numeric setting makes Integer.parseInt throw.
     */
    int alarmBottomValue;
    int alarmTopValue;
    /**
     * Collects every recorded raw reading for the MAX, MIN and AVG buttons; cleared by reroad.
     */
    AverageCalculator averageCalculator;
    private Handler mHandler;
    ConfigReader configReader;
    MediaPlayer mediaPlayer;
    /**
     * Which alarm sound is loaded in mediaPlayer: true for the upper-bound sound, false for the
     * lower-bound one, so a crossing from one side to the other swaps sounds.
     */
    private boolean alarmHigh;
    private Vibrator vibrator;
    /**
     * Alternating Time and value entries, two per sample; creatXML adds metadata around them only
     * for the length of one write.
     */
    List<XMLdata> dataList;
    /**
     * Selector read by delayedShowPopupWindow: 0 hides both bars, 1 shows the start bar, 2 the
     * save bar, 12 both.
     */
    int win_cnt = 1;
    /**
     * Hour used for chart X values; after midnight it becomes 24 and above so X keeps growing past
     * the day boundary.
     */
    int hour = 0;
    Button clockBt;
    TextView clockText;
    PopupWindow popupWindowClock;
    View maskView;
    private CustomPopupWindow popupWindowSave;
    EditText fileNameEditText;
    Button confirmBt;
    /**
     * Set by the first data callback, which is when the bottom bars are first shown.
     */
    boolean init = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_window);
        initGifView();//初始化gif图
        configReader = new ConfigReader(getApplicationContext());
        String alarmValue = configReader.getConfigData("alarmTop");//获取报警上限值
        alarmTopValue = (Integer.parseInt(alarmValue));
        alarmValue = configReader.getConfigData("alarmBottom");//获取报警下限值
        alarmBottomValue = Integer.parseInt(alarmValue);
        dataList = new ArrayList<>();
        mHandler = new Handler();
        handler = new Handler(Looper.getMainLooper());
        mediaPlayer = new MediaPlayer();//报警声音
        vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);//震动

        thisContext = this;
        //保存页面
        View root = LayoutInflater.from(this).inflate(R.layout.popup_save_window, null);
        // Save dialog with the file name field; since it is not dismissable, cancel and confirm
        // switch dismissable back on before calling dismiss.
        popupWindowSave = new CustomPopupWindow(root, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindowSave.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindowSave.setFocusable(true); //设置PopupWindow可获得焦点
        popupWindowSave.setDismissable(false); //点击外部不关闭
        // 获取布局中的组件
        fileNameEditText = root.findViewById(R.id.fileNameText);
        confirmBt = root.findViewById(R.id.confirmBt);
        confirmBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirm();
            }
        });
        cancelBt = root.findViewById(R.id.cancelBt);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               cancel();
            }
        });

        // Small popup opened by the clock button that shows the configured target duration.
        View clockpop = LayoutInflater.from(this).inflate(R.layout.popup_clock, null);
        popupWindowClock = new PopupWindow(clockpop, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindowClock.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindowClock.setFocusable(true); //设置PopupWindow可获得焦点
        clockText = clockpop.findViewById(R.id.clockText);

        averageCalculator = new AverageCalculator(65535);
        // InitUi must run before showGraph and showTable, because those use recordLayout and
        // tableLayout that it looks up.
        InitUi();
        showGraph();
        showTable();

        // With no points returned from full screen, the chart starts with one (0,0) point and
        // Graph_init false so the first recorded sample rebuilds it; otherwise the returned points
        // are loaded into the chart, table and dataList.
        if(full_screen_activity.entryList.size()  == 0){
            lineData.addEntry(new Entry(0f, 0f),0);
            lineData.notifyDataChanged();//通知数据集更新
            lineChart.notifyDataSetChanged(); //通知表格数据已更新
            lineChart.invalidate(); //刷新表格
            Graph_init = false;
        }else{
            recoverChar();//恢复全屏监测数据
        }


        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        // Bottom bar holding the start/stop button; popupWindow2 below is the bar with the save
        // and reset buttons.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // 获取布局中的组件
        startBt = popupView.findViewById(R.id.StarBt);

        startBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                start();
            }
        });



        // 创建一个自定义的布局文件
        View popupView2 = LayoutInflater.from(this).inflate(R.layout.popup_layout2, null);
        // 创建PopupWindow对象
        popupWindow2 = new PopupWindow(popupView2, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow背景透明
        popupWindow2.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // 获取布局中的组件
        saveBt = popupView2.findViewById(R.id.saveBt);

        saveBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                save();
            }
        });

        reRoadBt = popupView2.findViewById(R.id.reroadBt);
        reRoadBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                reroad();
            }
        });
        // Polling starts here and is stopped only in onDestroy.
        startTimer();

        // Runs for each data update from the device; the body is moved to the UI thread because it
        // touches views.
        new MyBluetoothClient.MyNonActivityClass().setCallback(liveCallback = new MyBluetoothClient.MyCallback() {
            @Override
            public void onCallback() {
                // 回调逻辑
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Bars first appear once data arrives: both bars when the interval setting
                        // is 0, only the start bar otherwise.
                        if(init == false){
                            if(Command_Dat.JianGeTime_status == 0){
                                showPopupWindow(12);
                            }else{
                                showPopupWindow(1);
                            }
                            init = true;
                        }

                        // toMode may start another activity and finish this one; the rest of this
                        // run still executes.
                        toMode();//跳转到不同工作模式
                        String vStr;
                        playAlarmVoice();//报警声音
                        playAlarmMoto();//报警震动
                        // The device value is in lux and fc is lux times 0.093, so 1000 lx shows
                        // as 93 fc.
                        if(Command_Dat.unit_status == false) {
                            vStr = decimalFormat.format(Command_Dat.ligjt_vaule);
                            unitText.setText("lx");
                        }else{
                            vStr = decimalFormat.format(Command_Dat.ligjt_vaule * 0.093);
                            unitText.setText("fc");
                        }
                        if(Command_Dat.hold_status == false){
                            holdBt.setBackgroundResource(R.drawable.unhold);
                        }else{
                            holdBt.setBackgroundResource(R.drawable.hold);
                        }
                        valueText.setText(vStr);
                        mode_FL_upUi();

                        // One sample is recorded per callback, and only while star_rec is set.
                        if(star_rec){
                            updata();
                        }
                    }
                });
            }
        });
        deviceListener();
    }

    /**
     * Records the current reading as one sample: a table row, a chart point keyed by seconds since
     * midnight, a Time/value pair in dataList and updated statistics buttons.
     */
    void updata(){
        // The first sample after a reset rebuilds the chart, dropping the (0,0) point.
        if(Graph_init == false){
            Graph_init = true;
            showGraph();
        }
        counter++;
        // The table cell reuses the shown text, so it holds the converted, rounded value with the
        // unit name appended.
        if(Command_Dat.unit_status == false) {
            addTableRow(Integer.toString(counter), sdf.format(new Date()), valueText.getText().toString() + "Lux");
        }else{
            addTableRow(Integer.toString(counter), sdf.format(new Date()), valueText.getText().toString() + "Fc");
        }
        Calendar calendar = Calendar.getInstance();
        // Day rollover: when the last hour was 23 and the clock now reads 0, hour becomes 24, and
        // while hour is 24 or more the +24 offset stays. So 23:59:59 gives X 86399 and the next
        // 00:00:01 gives 86401, not 1.
        if (hour == 23 && calendar.get(Calendar.HOUR_OF_DAY) == 0){
            hour = calendar.get(Calendar.HOUR_OF_DAY) + 24;;
        } else if (hour >= 24) {
            hour = calendar.get(Calendar.HOUR_OF_DAY) + 24;
        }else {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
        }
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);

        // Example: 10:05:30 gives 10*3600 + 5*60 + 30 = 36330.
        int allSec = hour * 3600 + min * 60 + sec;

        // A second sample within the same second adds no chart point, so the chart has at most one
        // point per second while the table and dataList still get every sample.
        if(xValue != allSec){
            if(Command_Dat.unit_status == true){
                lineData.addEntry(new Entry(allSec, (float) (Command_Dat.ligjt_vaule * 0.093)), 0);
            }else{
                lineData.addEntry(new Entry(allSec, Command_Dat.ligjt_vaule), 0);
            }
        }
        xValue = hour * 3600 + min * 60 + sec;
        String time = sdf.format(new Date()).toString();
        // The XML value is the raw lux reading as Float.toString writes it, whatever unit is
        // displayed.
        String value = Float.toString(Command_Dat.ligjt_vaule);

        XMLdata xmlData = new XMLdata("Time", time);
        dataList.add(xmlData);
        XMLdata xmlData2 = new XMLdata("value", value);
        dataList.add(xmlData2);

        lineData.notifyDataChanged();//通知数据集更新
        lineChart.notifyDataSetChanged(); //通知表格数据已更新
        lineChart.invalidate(); //刷新表格

        // 添加数据
        averageCalculator.addData(Command_Dat.ligjt_vaule);
        if(Command_Dat.unit_status) {
            // 获取最大值
            double max = averageCalculator.getMax() * 0.093;
            maxBt.setText("MAX:" + decimalFormat.format(max));
            // 获取最小值
            double minValue = averageCalculator.getMin() * 0.093;
            minBt.setText("MIN:" + decimalFormat.format(minValue));
            // 获取平均值
            double average = averageCalculator.getAverage() * 0.093;
            avgBt.setText("AVG:" + decimalFormat.format(average));
        }else{
            // 获取最大值
            double max = averageCalculator.getMax();
            maxBt.setText("MAX:" + decimalFormat.format(max));
            // 获取最小值
            double minValue = averageCalculator.getMin() ;
            minBt.setText("MIN:" + decimalFormat.format(minValue));
            // 获取平均值
            double average = averageCalculator.getAverage();
            avgBt.setText("AVG:" + decimalFormat.format(average));
        }
    }

    /**
     * Registers the handler for start, stop and reset events sent by the device; events are acted
     * on only in mode 0.
     */
    void deviceListener(){
        new MyBluetoothClient.MyNonActivityClass2().setCallback(new MyBluetoothClient.MyCallback2() {
            @Override
            public void onCallback_star() {
                // 回调逻辑
                runOnUiThread(new Runnable() {
                    public void run() {
                        if(Command_Dat.Mode_status != 0){//判断是否在自动测量模式
                            return;
                        }
                        // A start event while not held begins recording once; further start events
                        // while recording change nothing.
                        if(Command_Dat.start_rec == 1 && Command_Dat.hold_status == false){// 点击start按钮，开始记录
                            Log.d("实时测量", "开始");

                            if(star_rec == false){
                                setSettingEnable(false);
                                star_rec = true;
                                startTime = sdf2.format(new Date());
                                endTime = "";
                                startTimerClock();// 开始计时
                                startBt.setBackgroundResource(R.drawable.stop);

                            }
                        }
                        // Setting hold_status here makes later callbacks with start_rec 0 fail
                        // this test, so the stop steps run once per stop event.
                        if(Command_Dat.start_rec == 0 && Command_Dat.hold_status == false){// 点击stop按钮，停止记录
                            Log.d("实时测量", "结束");
                            Command_Dat.hold_status = true;
                            star_rec = false;
                            endTime = sdf2.format(new Date());
                            stopTimerClock();// 停止计时
                            startBt.setBackgroundResource(R.drawable.start);

                            // The start bar is hidden and the save bar offered unless it is
                            // already showing.
                            if(popupWindow != null)
                                popupWindow.dismiss();
                            // 提示保存数据
                            if (!popupWindow2.isShowing()) {
                                showPopupWindow(2);
                            }
                        }
                        if(Command_Dat.reroad)//点击reroad按钮，重置
                        {
                            Log.d("实时测量", "重置");
                            // When the device also asks for a save, the samples are written under
                            // a timestamp name before reroad clears dataList.
                            if(Command_Dat.save_flag){
                                try {
                                    Command_Dat.save_flag = false;
                                    String fileName = sdf3.format(new Date());
                                    creatXML(fileName);// 创建xml文件
                                } catch (UnsupportedEncodingException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            reroad();
                            // Cleared after the reset so the next callback does not reset again.
                            Command_Dat.reroad  = false;
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the screen to its idle state: no samples or times, zeroed clock counters, a fresh
     * chart with the (0,0) point, an empty table and blank statistics, then sends the exit
     * command. star_rec and the clock timer are left as they are.
     */
    private void reroad() {//重置
        setSettingEnable(true);
        dataList.clear();
        startTime = "";
        endTime = "";
        counter = 0;
        hours = 0;
        minutes = 0;
        sec = 0;
        // Zeroing hour drops the past-midnight offset used for chart X values.
        hour = 0;
        startBt.setBackgroundResource(R.drawable.start);
        // Interval 0 is manual-sample mode and shows both bars; otherwise only the start bar.
        if(Command_Dat.JianGeTime_status == 0){
            showPopupWindow(12);
        }else{
            showPopupWindow(1);
        }
        showGraph();
        showTable();
        // Same (0,0) point as in onCreate, so the next recorded sample rebuilds the chart.
        lineData.addEntry(new Entry(0f, 0f),0);
        lineData.notifyDataChanged();//通知数据集更新
        lineChart.notifyDataSetChanged(); //通知表格数据已更新
        lineChart.invalidate(); //刷新表格
        Graph_init = false;
        maxBt.setText("MAX");
        minBt.setText("MIN");
        avgBt.setText("AVG");
        averageCalculator.clear();
        Command_Dat.hold_status = false;//hold状态清除
        MyBluetoothClient.sendData(Command_Dat.exit);
    }

    /**
     * Stops the clock, then opens the save dialog centred over the window, hides both bars and
     * lays a full-window black view at alpha 0x80 (about half opacity) on top; cancel and confirm
     * remove that view. If the dialog is already up, only the clock stop happens.
     */
    private void save() {//保存数据到xml文件中
        stopTimerClock();
        if (popupWindowSave != null && !popupWindowSave.isShowing()) {
            // 显示PopupWindow
            popupWindowSave.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            maskView = new View(thisContext);
            maskView.setBackgroundColor(Color.parseColor("#80000000"));
            showPopupWindow(0);
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // 添加阴影层到根布局中
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            rootView.addView(maskView, params);
        }
    }

    /**
     * Handles the start/stop button, which the clock task also presses through postStartClick.
     */
    private void start()//点击start按钮
    {
        if(star_rec == false) {
            setSettingEnable(false);
            // In manual mode each press asks the device for one reading with SHOU_DONG_T and
            // records the current one at once, without setting star_rec.
            if(Command_Dat.JianGeTime_status == 0){
                MyBluetoothClient.sendData(Command_Dat.SHOU_DONG_T);
                updata();
            }else{
                startTime = sdf2.format(new Date());
                endTime = "";
                startTimerClock();// 开始计时
                startBt.setBackgroundResource(R.drawable.stop);
                Command_Dat.hold_status = false;
                Command_Dat.start_rec = 1;
                Command_Dat.set_rec_Extra(0, (byte) 0, (byte) 0,(byte) 0);
                MyBluetoothClient.sendData(Command_Dat.recStartCommand());//发送rec指令
                // star_rec turns on 800 ms after the record command, from a worker thread, so
                // callbacks arriving in that window are not recorded.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(800);
                            star_rec = true;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        }else if(star_rec == true) {
            // Stopping marks the end time, offers the save bar, and sets hold and start_rec 0
            // before the record command is built and sent again.
            stopTimerClock();// 停止计时
            endTime = sdf2.format(new Date());
            showPopupWindow(2);
            Command_Dat.hold_status = true;
            Command_Dat.start_rec = 0;
            Command_Dat.set_rec_Extra(0, (byte) 0, (byte) 0,(byte) 0);
            MyBluetoothClient.sendData(Command_Dat.recStartCommand());
            star_rec = false;
        }

    }

    /**
     * Loads gifViewGray.gif from assets into gifView0 and starts it; a read failure is rethrown
     * and ends onCreate.
     */
    void initGifView(){
        GifDrawable gifDrawable = null;
        GifImageView gifImageView = (GifImageView) findViewById(R.id.gifView0);
        try {
            gifDrawable = new GifDrawable(getAssets(), "gifViewGray.gif");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // 将GIF图像设置给ImageView
        gifImageView.setImageDrawable(gifDrawable);
        gifDrawable.start();
    }
    /**
     * Called on every data callback; it chooses between silence, the upper-bound sound looping and
     * the lower-bound sound looping.
     */
    void playAlarmVoice(){
        // When alarms or sound are off, or nothing is recorded, a playing sound is stopped and the
        // player released and set to null; a player that is not playing is left as it is.
        if (Objects.equals(configReader.getConfigData("alarmEnable"), "0")) {//判断报警是否开启
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            return;
        }

        if (Objects.equals(configReader.getConfigData("voiceEnable"), "0")) {//判断声音是否开启
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            return;
        }

        if(star_rec == false){//非测量
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            return;
        }

        // Above the upper bound: with a bound of 1000 and a reading of 1200 the upper sound loops.
        // A reading equal to a bound counts as in range.
        if(Command_Dat.ligjt_vaule > alarmTopValue){
            if(mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            else if(mediaPlayer.isPlaying() && !alarmHigh) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            // A new data source is set only when nothing is playing. While a sound loops, each
            // callback leaves it alone, unless it is the other bound's sound.
            if(!mediaPlayer.isPlaying()) {
                try {
                    // 加载音频资源
                    // 设置要播放的音频文件路径
                    AssetFileDescriptor afd = getAssets().openFd("warm_max.mp3");
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mediaPlayer.setLooping(true);
                    // 预加载音频文件
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    // Records which sound is loaded so the next crossing knows to swap.
                    alarmHigh = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if(Command_Dat.ligjt_vaule < alarmBottomValue){
            if(mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            else if(mediaPlayer.isPlaying() && alarmHigh) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            if(!mediaPlayer.isPlaying()) {
                try {
                    AssetFileDescriptor afd = getAssets().openFd("warm_min.mp3");
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mediaPlayer.setLooping(true);
                    // 预加载音频文件
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    alarmHigh = false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else{
            // In range: the player is stopped and released, and the next alarm creates a new one.
            if(mediaPlayer !=null && mediaPlayer.isPlaying()){
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Same gates and bounds as playAlarmVoice but with vibration: each out-of-range callback
     * vibrates 100 ms, so the buzz repeats at the callback rate, and an in-range reading cancels
     * it.
     */
    void playAlarmMoto(){
        if (Objects.equals(configReader.getConfigData("alarmEnable"), "0")) {
            return;
        }

        if (Objects.equals(configReader.getConfigData("motoEnable"), "0")) {
            return;
        }

        if(star_rec == false){//非测量
           return;
        }

        if(Command_Dat.ligjt_vaule > alarmTopValue){
            startVibration(100);
        } else if(Command_Dat.ligjt_vaule < alarmBottomValue){
            startVibration(100);
            } else{
            stopVibration();

        }
    }

    /**
     * Does nothing when there is no vibrator service or the device has no vibrator.
     */
    public void startVibration(long duration) {
        if (vibrator != null && vibrator.hasVibrator()) {
            // 在指定的持续时间内连续震动
            vibrator.vibrate( duration);
        }
    }

    public void stopVibration() {
        if (vibrator != null && vibrator.hasVibrator()) {
            // 取消之前设置的震动模式
            vibrator.cancel();
        }
    }

    /**
     * Closes the save dialog without writing, removes the mask and restores the bars: both in
     * manual mode, otherwise the save bar if it is not already showing.
     */
    void cancel(){
        if (popupWindowSave != null && popupWindowSave.isShowing()) {
            popupWindowSave.setDismissable(true);
            popupWindowSave.dismiss();
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            rootView.removeView(maskView);
            if(Command_Dat.JianGeTime_status == 0){
                showPopupWindow(12);
            }else{
                if (popupWindow2 != null && !popupWindow2.isShowing())
                    showPopupWindow(2);
            }
        }
    }

    void confirm() {
        Editable editable = fileNameEditText.getText();
        // A name of 11 or more characters is not saved: the field is cut to its first 10
        // characters and confirm must be pressed again. For example measurement1 (12 characters)
        // becomes measuremen.
        if(editable.length() >= 11){
            MyToast.showToast(getApplicationContext(),getString(R.string.OverlengthOfText));
            String truncatedText = editable.toString().substring(0, 10);
            runOnUiThread(new Runnable() {
                public void run() {
                    MyToast.showToast(getApplicationContext(),getString(R.string.OverlengthOfText));
                    fileNameEditText.setText(truncatedText);
                    fileNameEditText.setSelection(truncatedText.length()); // 将光标移动到末尾
                }
            });
            return;
        }

        // Once the name is accepted, the dialog and mask are removed and the bars restored before
        // the file is written.
        popupWindowSave.setDismissable(true);
        popupWindowSave.dismiss();
        // 移除阴影层
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        rootView.removeView(maskView);
        if(Command_Dat.JianGeTime_status == 0){
            showPopupWindow(12);
        }else{
            if (popupWindow2 != null && !popupWindow2.isShowing())
                showPopupWindow(2);
        }
        try {
            // The name is used exactly as typed.
            String fileName = editable.toString(); // 获取保存的文件名
            creatXML(fileName);// 创建xml文件
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes dataList with its metadata into the 382A folder under the app's external files
     * directory iENV, then reports success or failure in a toast.
     */
    void creatXML(String fileName) throws UnsupportedEncodingException {//创建xml文件
        // 获取外部存储目录中的Documents目录
        File documentsDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS);
        String  deviceDir = documentsDir.getAbsolutePath() + "/iENV";
        // deviceDir ends up as the app-specific iENV directory; getExternalFilesDir creates the
        // directory it returns, so iENV/382A exists once the next call has run.
        deviceDir = getExternalFilesDir("iENV").getAbsolutePath();
        getExternalFilesDir("iENV/382A").getAbsolutePath();

        deviceDir = getExternalFilesDir("iENV").getAbsolutePath();
        File file = new File(deviceDir);

        if (!file.exists()) {
            Boolean isRootCreated = file.mkdir();
            // 创建设备子目录
            if (isRootCreated) {
                File deviceSubDir = new File(deviceDir + "/382A");
                if (!deviceSubDir.exists()) {
                    deviceSubDir.mkdir();
                }
            }
        }
        // The samples are copied first because updataXMLlist adds metadata to dataList; restoring
        // them afterwards keeps a later save of the same data from carrying the metadata twice.
        List<XMLdata> samples = new ArrayList<>(dataList);
        updataXMLlist();
        boolean success = XMLGenerator.generateXML(dataList, deviceDir + "/382A/", fileName);
        dataList.clear();
        dataList.addAll(samples);
        if (success) {
            // XML生成成功的处理逻辑
            Toast toast = Toast.makeText(this, getString(R.string.save_succeed), Toast.LENGTH_SHORT);
            toast.show();
        } else {
            // XML生成失败的处理逻辑
            Toast toast = Toast.makeText(this, getString(R.string.save_defeated), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    void updataXMLlist(){
        // valueCount counts every entry present, Time and value alike, so 5 samples give 10. It
        // goes to the front, and the device, mode, alarm bounds, interval and start and end times
        // are appended after the samples.
        int count = dataList.size();
        XMLdata xmlData = new XMLdata("valueCount", Integer.toString(count));
        dataList.add(0, xmlData);
        xmlData = new XMLdata("DeviceName", "382A");
        dataList.add(xmlData);
        xmlData = new XMLdata("Mode", "1");
        dataList.add(xmlData);
        xmlData = new XMLdata("TopValue", configReader.getConfigData("alarmTop"));
        dataList.add(xmlData);
        xmlData = new XMLdata("BottomValue", configReader.getConfigData("alarmBottom"));
        dataList.add(xmlData);
        xmlData = new XMLdata("rate", configReader.getConfigData("JianGe"));
        dataList.add(xmlData);
        xmlData = new XMLdata("startTime", startTime);
        dataList.add(xmlData);
        xmlData = new XMLdata("endTime", endTime);
        dataList.add(xmlData);

    }

    /**
     * Renders topLayout1 into a PDF called name in the public Documents/iENV_PDF folder, creating
     * the folder if needed, and toasts the folder path or a failure.
     */
    void creatPDF(String name){
        LinearLayout topLayout = findViewById(R.id.topLayout1);
        File documentsDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS);
        // 在"Documents"目录下创建iENV_PDF文件夹
        File deviceDir = null;
        String deviceDirStr = documentsDir.getAbsolutePath() + "/iENV_PDF/";
        deviceDir = new File(deviceDirStr);
        if (!deviceDir.exists()) {
            Boolean deviceSucceed = deviceDir.mkdir();
        }
        PdfGenerator pdfGenerator = new PdfGenerator();
        pdfGenerator.addViewPdf(topLayout);
        try {
            pdfGenerator.savePdfToFile(deviceDirStr, name);
            Toast toast = Toast.makeText(this, getString(R.string.save_to) + deviceDirStr, Toast.LENGTH_SHORT);
            toast.show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(this, getString(R.string.save_defeated), Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    /**
     * timer drives device polling; timerClock counts the timed measurement.
     */
    private Timer timer;
    private TimerTask timerTask;
    private Timer timerClock;
    private TimerTask timerTaskClock;
    /**
     * Starts a once-per-second task, beginning at once, that advances the elapsed time, shows the
     * remaining time on clockBt and stops recording when the target is reached.
     */
    private void startTimerClock() {
        if(clockBt.getText() == "")
            return;
        // Any earlier clock task is cancelled so only one counts.
        if (timerClock != null) {
            timerClock.cancel();
        }
        timerClock = new Timer();
        timerTaskClock = new TimerTask() {
            @Override
            public void run() {
                // Seconds carry into minutes and minutes into hours, since sec only grows by one
                // per tick.
                if(sec >= 60){
                    sec = 0;
                    minutes++;
                }
                if(minutes >= 60){
                    minutes = 0;
                    hours++;
                }
                // After 24 elapsed hours a start-button click is posted, which stops recording.
                if(hours >= 24){
                    postStartClick();
                }
                // 定时到达且定时测量使能时停止测量
                if(hours == hoursClock && minutes == minutesClock && sec == secClock && clockBt.isEnabled())
                {
                    try {
                        upData_popupClock("00:00:00");
                        Thread.sleep(1000);
                        postStartClick();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                // The remaining time is the target minus the elapsed time, in seconds. For a
                // target of 00:01:30 with 00:00:10 elapsed, this shows 00:01:20. The text is
                // refreshed only while the remaining time is not negative.
                int remain = (hoursClock * 3600 + minutesClock * 60 + secClock) - (hours * 3600 + minutes * 60 + sec);
                if(remain >= 0){
                    String show = String.format("%02d:", remain / 3600) + String.format("%02d:", remain % 3600 / 60) +String.format("%02d", remain % 60);
                    upData_popupClock(show);
                }
                // The increment comes after the display, so the first tick shows the whole target.
                sec+=1;
            }
        };
        timerClock.scheduleAtFixedRate(timerTaskClock, 0, 1000);
    }

    /**
     * Cancels the clock task and zeroes the elapsed time; clockText in the clock popup is reset,
     * while clockBt's own text is not.
     */
    private void stopTimerClock() {
        if (timerClock != null) {
            timerClock.cancel();
            timerClock = null;
        }
        hours = 0;
        minutes = 0;
        sec = 0;
        clockText.setText("00:00:00");
    }

    /**
     * Timer tasks run off the main thread, so the click is posted to the main-looper handler;
     * callOnClick runs start().
     */
    private void postStartClick() {
        handler.post(new Runnable() {
            public void run() {
                startBt.callOnClick();
            }
        });
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Every 800 ms after a 100 ms delay: in mode 16 the device is asked for data with STAR_DAT,
     * otherwise CHECK_STATUS is sent as long as the client reports it is not initialised.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if(Command_Dat.Mode_status == 16){
                    MyBluetoothClient.sendData(Command_Dat.STAR_DAT);
                }else{
                    if(MyBluetoothClient.init_status == false){
                        MyBluetoothClient.sendData(Command_Dat.CHECK_STATUS);
                    }
                }
            }
        };
        timer.scheduleAtFixedRate(timerTask, 100, 800);
    }

    /**
     * Refreshes status from Command_Dat on each data callback: orange text marks the active MAX
     * (1), MIN (2) or AVG (3) mode, and the rate, battery and CCF indicators follow their fields.
     */
    void mode_FL_upUi(){//更新UI
        ImageView FLImageView = findViewById(R.id.FLimageView);
        //更新三个按键UI
        if(Command_Dat.Mode_status == 1){
            maxBt.setTextColor(Color.parseColor("#FF9800"));
        }else{
            maxBt.setTextColor(Color.parseColor("#000000"));
        }
        if(Command_Dat.Mode_status == 2){
            minBt.setTextColor(Color.parseColor("#FF9800"));
        }else{
            minBt.setTextColor(Color.parseColor("#000000"));
        }
        if(Command_Dat.Mode_status == 3){
            avgBt.setTextColor(Color.parseColor("#FF9800"));
        }else{
            avgBt.setTextColor(Color.parseColor("#000000"));
        }

        if(Command_Dat.rate_status == false) {
            FLImageView.setImageResource(R.drawable.fast);
        }else{
            FLImageView.setImageResource(R.drawable.slow);
        }
        // Battery levels 0 to 4 map to icons; any other value leaves the icon unchanged.
        if(Command_Dat.power_status == 4) {
            powerImage.setImageResource(R.drawable.power_4);
        }
        if(Command_Dat.power_status == 3) {
            powerImage.setImageResource(R.drawable.power_3);
        }
        if(Command_Dat.power_status == 2) {
            powerImage.setImageResource(R.drawable.power_2);
        }
        if(Command_Dat.power_status == 1) {
            powerImage.setImageResource(R.drawable.power_1);
        }
        if(Command_Dat.power_status == 0) {
            powerImage.setImageResource(R.drawable.power_0);
        }
        // CCF values outside 0 to 6 leave the label unchanged.
        if(Command_Dat.CCF_status == 0) CCFtextView.setText("CCF Common");
        if(Command_Dat.CCF_status == 1) CCFtextView.setText("CCF Red");
        if(Command_Dat.CCF_status == 2) CCFtextView.setText("CCF Green");
        if(Command_Dat.CCF_status == 3) CCFtextView.setText("CCF Blue");
        if(Command_Dat.CCF_status == 4) CCFtextView.setText("CCF Yellow");
        if(Command_Dat.CCF_status == 5) CCFtextView.setText("CCF Purple");
        if(Command_Dat.CCF_status == 6){
            // User CCF is stored in thousandths: 1250 shows as CCF User: 1.25.
            float user_CCF = Command_Dat.Uer_CCF_status / (float) 1000;
            CCFtextView.setText("CCF User: " +user_CCF );
        }
    }

    /**
     * Start and end stamps of the current recording in sdf2 form, written into the XML by
     * updataXMLlist and cleared by reroad.
     */
    public static String startTime;
    public static String endTime;

    /**
     * Replaces the chart in recordLayout with a new, non-interactive one holding a single empty
     * data set, so every earlier point is gone; entryList is emptied too.
     */
    private void showGraph() {
        entryList.clear();
        recordLayout.removeAllViews();
        lineChart = new LineChart(this);
        lineChart.setNoDataText("暂无数据");
        lineChart.setLayoutParams(new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT));

        lineChart.getDescription().setEnabled(false);
        // 不绘制网格背景
        lineChart.setDrawGridBackground(false);
        // 禁止图表的触摸事件
        lineChart.setTouchEnabled(false);

        // 禁止图表拖动
        lineChart.setDragEnabled(false);

        // 禁止图表的缩放
        lineChart.setScaleEnabled(false);

        // 禁止双指缩放
        lineChart.setPinchZoom(false);
        lineChart.setDrawBorders(false);
        // 隐藏图例
        lineChart.getLegend().setEnabled(false);
        lineChart.setDrawBorders(false);

        lineChart.setDoubleTapToZoomEnabled(false); // 禁用双击缩放
        lineChart.setHighlightPerDragEnabled(false); // 禁用拖动时的高亮显示
        lineChart.setHighlightPerTapEnabled(false); // 禁用点击时的高亮显示

        // The right Y axis is hidden; the data set and grid use the left one.
        YAxis leftAxis = lineChart.getAxisRight();
        leftAxis.setEnabled(false);


        ////////////////////////////////////////////////////////
        lineDataSetA = new LineDataSet(null, "");
        lineDataSetA.setAxisDependency(YAxis.AxisDependency.LEFT); //设置Y轴的依赖关系
        lineDataSetA.setColor(Color.parseColor("#673AB7")); //设置线条的颜色
        lineDataSetA.setLineWidth(2f); //设置线条宽度
        lineDataSetA.setDrawCircles(false);//是否绘制核心圆点（false时不会显示小圆点）
        lineDataSetA.setDrawValues(false);//绘制每个输入点的数值（false时不会显示文字）
        lineDataSetA.setHighLightColor(Color.RED); // 设置高亮显示的颜色
        lineDataSetA.setHighlightLineWidth(2f); // 设置高亮显示的线宽
        lineDataSetA.setHighlightEnabled(true); // 启用高亮显示
        lineDataSetA.setDrawHorizontalHighlightIndicator(true); // 高亮显示跟辅助线一起显示水平线
        lineDataSetA.setHighlightLineWidth(2f); // 设置高亮显示的线宽
        //线模式为圆滑曲线
        lineDataSetA.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSetA.setCubicIntensity(0.05f); //圆滑曲线的曲率


        lineData = new LineData();
        lineData.addDataSet(lineDataSetA);
        lineData.setHighlightEnabled(true);
        ////////////////////////////////////////////////////////

        // X轴设置
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置x坐标轴的粗细
        xAxis.setAxisLineWidth(1f);
        // X values are seconds since midnight, shown as clock time by xValueFormatter.
        xAxis.setValueFormatter(xValueFormatter);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#FFFFFFFF"));


        YAxis axis = lineChart.getAxisLeft();
        axis.setAxisLineColor(Color.parseColor("#FFFFFFFF")); // 设置Y轴线条颜色
        axis.setAxisLineWidth(0f);// 设置Y轴线条宽度
        axis.setDrawGridLines(true);// 启用Y轴网格线
        axis.enableGridDashedLine(12f, 6f, 0f); // 设置Y轴网格线为虚线
        axis.setGridColor(Color.parseColor("#CFCFCF")); // 设置Y轴网格线颜色
        axis.setGridLineWidth(1f); // 设置Y轴网格线宽度
        axis.setDrawZeroLine(true);

        lineChart.setData(lineData);

        recordLayout.addView(lineChart);
    }

    /**
     * This turns the X value in seconds back into hh:mm:ss. For example, 3725 becomes 01:02:05.
     * Hours of 24 or more have 24 taken off.
     */
    ValueFormatter xValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value){
            // The float is truncated to whole seconds; 90061 (25 hours plus 61 seconds) shows as
            // 01:01:01.
            int totalSeconds = (int) value;
            int hour =  totalSeconds / 3600;
            String hourStr = String.format("%02d", hour );
            int minutes =  totalSeconds % 3600 / 60;
            String minutesStr = String.format("%02d", minutes);
            int seconds = totalSeconds % 60;
            String secondsStr = String.format("%02d", seconds);
            if(hour >= 24){
                hourStr = String.format("%02d", hour - 24);
            }
            String formattedTime = hourStr + ":" + minutesStr + ":" + secondsStr;
            return formattedTime;
        }
    };

    /**
     * Loads the points returned by full_screen_activity into the chart, table and dataList, then
     * empties that list, so the call from onResume right after onCreate finds nothing to add.
     */
    void recoverChar(){
        if(full_screen_activity.entryList.size() == 0)//无全屏数据
            return;
        for (Entry entry : full_screen_activity.entryList) {
            int totalSeconds = (int) entry.getX();
            // Unlike xValueFormatter, no 24 is taken off here, so a point 5 seconds after midnight
            // shows as 24:00:05 in the table and XML.
            String formattedTime =  String.format("%02d", totalSeconds / 3600) + ":" + String.format("%02d", totalSeconds % 3600 / 60 ) + ":" + String.format("%02d", totalSeconds % 60 );
            DecimalFormat yDecimalFormat = new DecimalFormat("0.00");
            String formattedValue = yDecimalFormat.format(entry.getY());
            XMLdata xmlData = new XMLdata("Time", formattedTime);
            dataList.add(xmlData);
            // Chart Y is in the displayed unit, so in fc mode the XML value is divided by 0.093 to
            // store lux as updata does: 93.00 fc is stored as 1000.00.
            xmlData = new XMLdata("value", Command_Dat.unit_status ? yDecimalFormat.format(entry.getY() / 0.093) : formattedValue);
            dataList.add(xmlData);

            lineData.addEntry(entry, 0);
            // The chart is refreshed after every point, once per recovered entry.
            lineData.notifyDataChanged();//通知数据集更新
            lineChart.notifyDataSetChanged(); //通知表格数据已更新
            lineChart.invalidate(); //刷新表格
            counter++;
            if(Command_Dat.unit_status == false) {
                addTableRow(Integer.toString(counter), formattedTime, formattedValue + "Lux");
            }else {
                addTableRow(Integer.toString(counter), formattedTime, formattedValue + "Fc");
            }
        }
        full_screen_activity.entryList.clear();
        // Set so the next recorded sample does not rebuild the chart and drop these points.
        Graph_init = true;//表格显示
    }
    /**
     * X of the last chart point, compared with the new second in updata to skip duplicates; starts
     * at 0.
     */
    float xValue;
    public int dpToPx(int dp)
    {
//获取设备的屏幕密度
        float density = getResources().getDisplayMetrics().density;
        // Rounds dp times density: 10 dp at density 2.75 gives 27.5, rounded to 28.
        return Math.round(dp * density);
    }
    /**
     * Only removes the rows; callers reset counter where needed.
     */
    private void showTable() {

        /*记录表清空*/
        tableLayout.removeAllViews();
    }

    /**
     * Builds a row of three equal-width centred cells (width 0 with weight 1, one shared params
     * object with 5 px margins) and inserts it at index 0, so the newest sample is on top.
     */
    private void addTableRow(String col1, String col2, String col3) {
        TableRow tableRow = new TableRow(thisContext);
        tableRow.setLayoutParams(new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT));

        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
        layoutParams.setMargins(5, 5, 5, 5);

        TextView cell1 = new TextView(thisContext);
        cell1.setText(col1);
        cell1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cell1.setTextColor(Color.BLACK);
        cell1.setLayoutParams(layoutParams);
        cell1.setGravity(Gravity.CENTER);
        tableRow.addView(cell1);

        TextView cell2 = new TextView(thisContext);
        cell2.setText(col2);
        cell2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cell2.setTextColor(Color.BLACK);
        cell2.setLayoutParams(layoutParams);
        cell2.setGravity(Gravity.CENTER);
        tableRow.addView(cell2);

        TextView cell3 = new TextView(thisContext);
        cell3.setText(col3);
        cell3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cell3.setTextColor(Color.BLACK);
        cell3.setLayoutParams(layoutParams);
        cell3.setGravity(Gravity.CENTER);
        tableRow.addView(cell3);

        tableLayout.addView(tableRow,0);
    }

    /**
     * popupWindow is the start bar; popupWindow2 is the save and reset bar.
     */
    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;

    /**
     * Stores the selector and posts the change. If posting throws, it waits 500 ms on the calling
     * thread and tries once more; a second failure is not caught.
     */
    private void showPopupWindow(int cnt) {
        // win_cnt is read when the posted work runs, so of two quick calls the later selector
        // applies to both.
        win_cnt = cnt;
        try{
            delayedShowPopupWindow();
        }catch (Exception e){
            try {
                Thread.sleep(500);
            } catch (InterruptedException ee) {
                throw new RuntimeException(ee);
            }
            e.printStackTrace();
            delayedShowPopupWindow();
        }

    }

    /**
     * mHandler was created on the main thread, so runOnUiThread inside runs the work at once. Each
     * bar is dismissed before showAtLocation so it is placed again at its gravity, and any
     * exception here is printed and dropped.
     */
    private void delayedShowPopupWindow() {
        mHandler.post(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        try{
                            if(win_cnt == 0){
                                if (popupWindow!= null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                                if (popupWindow2 != null && popupWindow2.isShowing()) {
                                    popupWindow2.dismiss();
                                }
                            }
                            if(win_cnt == 1 && popupWindow != null) {
                                popupWindow.dismiss();
                                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                if (popupWindow2 != null && popupWindow2.isShowing()) {
                                    popupWindow2.dismiss();
                                }
                            }
                            if(win_cnt == 2 && popupWindow2 != null) {
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                                popupWindow2.dismiss();
                                popupWindow2.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
                            }
                            // 12 shows both bars: start on the bottom left, save on the bottom
                            // right.
                            if(win_cnt == 12){
                                if (popupWindow!= null ) {
                                    popupWindow.dismiss();
                                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.LEFT | Gravity.BOTTOM, 0, 0);
                                }
                                if (popupWindow2 != null ) {
                                    popupWindow2.dismiss();
                                    popupWindow2.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
                                }
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });



    }

    /**
     * Sets clockBt's text from any thread by posting through a short-lived thread to the
     * main-looper handler; the clock task calls it once per second.
     */
    public void upData_popupClock(String value){
        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        clockBt.setText(value);
                    }
                });
            }
        }).start();
    }

    /**
     * updata_initClock needs clockBt and clockImage, so it runs after they are looked up.
     */
    private void InitUi() {
        valueText = findViewById(R.id.valueText);
        recordLayout = findViewById(R.id.graph);
        tableLayout = findViewById(R.id.table);
        holdBt = findViewById(R.id.Hold);
        CCFtextView = findViewById(R.id.CCFtextView);
        unitText = findViewById(R.id.unitTextView);
        clockBt = findViewById(R.id.clockBt1);
        clockImage = findViewById(R.id.clockimage1);
        powerImage = findViewById(R.id.imageView2);
        updata_initClock();
        clockBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clockBt1();
            }
        });

        maxBt = findViewById(R.id.maxBt);//max
        minBt = findViewById(R.id.minBt);//min
        avgBt = findViewById(R.id.avgBt);//avg
    }


    @Override
    protected void onDestroy() {
        // Hides and drops both bars, stops and releases the player, and stops both timers so no
        // task keeps sending or counting after the activity ends.
        super.onDestroy();
        if (popupWindow!= null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        if (popupWindow2 != null && popupWindow2.isShowing()) {
            popupWindow2.dismiss();
        }
        popupWindow2 = null;

        if (mediaPlayer !=null){
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopTimerClock();
        stopTimer();
    }

    @Override
    public void onResume() {
        // Takes the data callback back, reloads the clock and alarm settings in case the settings
        // screen changed them, shows the bars and loads any points returned from full screen.
        super.onResume();
        new MyBluetoothClient.MyNonActivityClass().setCallback(liveCallback);//全屏等页面接管过回调，回来时收回
        updata_initClock();
        String alarmValue = configReader.getConfigData("alarmTop");//获取报警上限值
        alarmTopValue = Integer.parseInt(alarmValue);
        alarmValue = configReader.getConfigData("alarmBottom");//获取报警下限值
        alarmBottomValue = Integer.parseInt(alarmValue);
        if(Command_Dat.JianGeTime_status == 0){
                showPopupWindow(12);
        }else{
            showPopupWindow(1);
        }
        recoverChar();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * dingshi 1 enables the clock button with the target time from config; 0 blanks and disables
     * it; any other value leaves both as they were.
     */
    void updata_initClock(){
        ConfigReader configReader = new ConfigReader(getApplicationContext());
        String clock = configReader.getConfigData("dingshi");
        if (Objects.equals(clock, "1")) {
            clockBt.setEnabled(true);
            clockImage.setImageResource(R.drawable.clock_nomal);
            clock = configReader.getConfigData("hours");
            hoursClock = Integer.parseInt(clock);
            clock = configReader.getConfigData("minutes");
            minutesClock = Integer.parseInt(clock);
            clock = configReader.getConfigData("sec");
            secClock = Integer.parseInt(clock);
            clockBt.setText("00:00:00");
        }else if(Objects.equals(clock, "0")){
            clockBt.setText("");
            clockBt.setEnabled(false);
            clockImage.setImageResource(R.drawable.nullcolor);
        }
    }
    /**
     * Modes 5 to 8 each open their own activity and close this one; other modes stay on this
     * screen.
     */
    void toMode(){//跳转到其他工作模式方法
        if(Command_Dat.Mode_status == 5){//跳转到定时测量
            Intent intent = new Intent(this, daojishi_Activity.class);
            startActivity(intent);
            finish();
        }
        if(Command_Dat.Mode_status == 6){//跳转到差值测量
            Intent intent = new Intent(this, chazhi_Activity.class);
            startActivity(intent);
            finish();
        }
        if(Command_Dat.Mode_status == 7){//跳转到积分测量
            Intent intent = new Intent(this, jifen_Activity.class);
            startActivity(intent);
            finish();
        }
        if(Command_Dat.Mode_status == 8){//跳转到光强测量
            Intent intent = new Intent(this, guangqiang_Activity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call the default handler: it disconnects and relaunches the app, then
        // closes the bars, stops the sound and the clock.
        restartApp();
        if (popupWindow!= null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (popupWindow2 != null && popupWindow2.isShowing()) {
            popupWindow2.dismiss();
        }
        if (mediaPlayer !=null && mediaPlayer.isPlaying()){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopTimerClock();
    }

    /**
     * Sends the disconnect command and waits 100 ms on the UI thread before disconnecting and
     * closing the GATT connection, then starts the launch activity with FLAG_ACTIVITY_CLEAR_TOP
     * and finishes this one.
     */
    public void restartApp() {
        MyBluetoothClient.sendData(Command_Dat.DIS_CONNECT);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.disconnected), Toast.LENGTH_SHORT);
        toast.show();
        MyBluetoothClient.mBluetoothGatt.disconnect();
        MyBluetoothClient.mBluetoothGatt.close();
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish(); // 结束当前的 Activity
    }

    /**
     * Turned off while recording and back on by reroad; toSetingWin opens settings only while it
     * is true.
     */
    boolean settingEnable = true;


    public void toSetingWin(View view) {//跳转到设置界面

        if (settingEnable){
            Intent intent = new Intent(this, settingActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Besides the flag, the settings button is blanked and disabled when off.
     */
    void setSettingEnable(boolean enable){
        settingEnable = enable;
        ImageButton imageButton = findViewById(R.id.settingBt);
        if(settingEnable) {
            imageButton.setImageResource(R.drawable.caidan);
            imageButton.setEnabled(true);
        }
        else{
            imageButton.setImageResource(R.drawable.nullcolor);
            imageButton.setEnabled(false);
        }
    }
    /**
     * Opens the clock popup under clockImage, rereading the target so hours 1, minutes 2 and sec 3
     * show as 01:02:03.
     */
    public void clockBt1() {//点击定时按钮
        popupWindowClock.showAsDropDown(clockImage);
        String clock = configReader.getConfigData("hours");
        hoursClock = Integer.parseInt(clock);
        clock = configReader.getConfigData("minutes");
        minutesClock = Integer.parseInt(clock);
        clock = configReader.getConfigData("sec");
        secClock = Integer.parseInt(clock);

        String show = String.format("%02d:", hoursClock) + String.format("%02d:", minutesClock) +String.format("%02d", secClock);
        clockText.setText(show);
    }

    // 进入全屏模式
    public void fullScreenClick(View view) {
        // Before opening full screen, hold is cleared and exit sent, the table and counter are
        // emptied, and every chart point is copied into entryList for full_screen_activity; points
        // come back through recoverChar.
        Command_Dat.hold_status = false;
        MyBluetoothClient.sendData(Command_Dat.exit);
        entryList.clear();
        counter = 0;
        showTable();
        for (int i = 0; i < lineDataSetA.getEntryCount(); i++) {
            Entry entry = lineDataSetA.getEntryForIndex(i);
            entryList.add(entry);
        }

        Intent intent = new Intent(this, full_screen_activity.class);
        startActivity(intent);
    }

    public void backBt1(View view) {
        onBackPressed();
    }

    /**
     * Toggles hold and sends HOLD or UND_HOLD to match.
     */
    public void setHold(View view) {
        if(Command_Dat.hold_status == false){
            Command_Dat.hold_status = true;
            MyBluetoothClient.sendData(Command_Dat.HOLD);
        }else if(Command_Dat.hold_status == true){
            Command_Dat.hold_status = false;
            MyBluetoothClient.sendData(Command_Dat.UND_HOLD);
        }
    }

    /**
     * MAX switches mode 1 on, or back to 0 if already on, then sends the settings command built
     * from Mode_status; mode_FL_upUi shows the change on the next callback.
     */
    public void setMax(View view) {
        if(Command_Dat.Mode_status != 1){
            Command_Dat.Mode_status = 1;
            MyBluetoothClient.sendData(Command_Dat.set_setting_command());
        }else{
            Command_Dat.Mode_status = 0;
            MyBluetoothClient.sendData(Command_Dat.set_setting_command());
        }
    }

    /**
     * Same toggle as setMax with mode 2.
     */
    public void setMin(View view) {
        if(Command_Dat.Mode_status != 2){
            Command_Dat.Mode_status = 2;
            MyBluetoothClient.sendData(Command_Dat.set_setting_command());
        }else{
            Command_Dat.Mode_status = 0;
            MyBluetoothClient.sendData(Command_Dat.set_setting_command());
        }
    }

    /**
     * Same toggle as setMax with mode 3.
     */
    public void setAvg(View view) {
        if(Command_Dat.Mode_status != 3){
            Command_Dat.Mode_status = 3;
            MyBluetoothClient.sendData(Command_Dat.set_setting_command());
        }else{
            Command_Dat.Mode_status = 0;
            MyBluetoothClient.sendData(Command_Dat.set_setting_command());
        }
    }
}
