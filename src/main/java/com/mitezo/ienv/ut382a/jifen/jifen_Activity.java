/*
 * Runs a recording screen for illuminance readings (shown in lx or fc) that arrive from a
 * Bluetooth meter through two MyBluetoothClient callbacks. One callback carries each new reading:
 * it refreshes the status icons and the live value, and it may end a run automatically. The other
 * carries start, hold and reset events from the device. A run started here or by the device starts
 * a sampling Timer, whose ticks add table rows and Time/value/value2 entries to dataList, and an
 * optional countdown Timer that clicks the start button when its target elapses. Stopping swaps
 * the bottom start window for the save/reload window: save writes dataList plus metadata to an XML
 * file through XMLGenerator, and reload or a device reset clears the run. Mode, unit, hold and
 * limit state live in static Command_Dat fields that this screen and the device callbacks both
 * read and write, and every UI change is sent to the main thread.
 */
package com.mitezo.ienv.ut382a.jifen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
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
import com.mitezo.ienv.ut382a.guangqiang.CustomPopupWindow;
import com.mitezo.ienv.ut382a.guangqiang.guangqiang_Activity;
import com.mitezo.ienv.ut382a.seting_win.ConfigReader;
import com.mitezo.ienv.ut382a.seting_win.settingActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class jifen_Activity extends AppCompatActivity {
    Button sumBt, avgBt, holdBt, startBt, saveBt, reRoadBt, clockBt;
    TextView unitText, valueText, clockText, topValue;
    ConfigReader configReader;
    ImageView imageView, clockImage;
    private PopupWindow popupWindow, popupWindow2;
    private CustomPopupWindow popupWindowSave;
    Context thisContext;
    private TableLayout tableLayout;
    View maskView;
    PopupWindow popupWindowClock;
    private TimerTask timerTaskClock;
    private Timer timerClock;
    private Handler mHandler;
    Handler handler;
    private Timer timer;
    private TimerTask timerTask;
    Button cancelBt, confirmBt;
    EditText fileNameEditText;
    /**
     * Latest formatted readings, set on every reading callback; updataTable reuses them, so each
     * table row shows the last reading received before that tick, already scaled for the chosen
     * unit.
     */
    String result,result2;

    /**
     * Full date-time pattern for startTime and endTime; getTimeDifference parses with the same
     * pattern, so both must stay in step.
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Static, so the run's start and end stamps outlive this instance; they are cleared to an
     * empty string on reload or reset.
     */
    public static String startTime;
    public static String endTime;

    /**
     * Elapsed time of the countdown clock, advanced one second per tick and zeroed by
     * stopTimerClock.
     */
    int hours = 0, minutes = 0, sec = 0;
    /**
     * Countdown target, taken from the device's extra time fields in averaging mode or from the
     * config keys hours, minutes and sec otherwise.
     */
    int hoursClock = 0, minutesClock = 0, secClock = 0;

    /**
     * win_cnt picks which bottom window the posted show task opens (1 = start window, 2 =
     * save/reload window); counter is the sample number of the next tick, and 0 means the first
     * tick is still pending.
     */
    int win_cnt = 1, counter = 0;
    /**
     * Flat list of Time/value/value2 triples, three entries per sample, in tick order; creatXML
     * appends metadata to it only for the time of the write.
     */
    List<XMLdata> dataList;
    /**
     * star_rec is true while a run is recording; init makes sure the start window is shown only on
     * the first reading.
     */
    boolean star_rec = false, init = false;
    /**
     * Up to two decimals with no trailing zeros: 12.5 stays "12.5" and 1000 × 0.093 prints as
     * "93".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##");
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    /**
     * Screen-side copy of the mode: 1 when Command_Dat.JiFen_mode is 0, and 2 when it is 1;
     * modePick colours the two mode buttons from it.
     */
    int JifenMode=1;

    /**
     * Read by toSetingWin4; it is false during a run, so the settings screen cannot open while
     * recording.
     */
    boolean settingEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataList = new ArrayList<>();

        configReader = new ConfigReader(getApplicationContext());

        setContentView(R.layout.activity_jifen);

        sumBt = findViewById(R.id.sumJifenBt);
        avgBt = findViewById(R.id.avgJifenBt);

        // Bound to the main looper so that upData_popupClock can post text changes from its worker
        // thread.
        handler = new Handler(Looper.getMainLooper());
        clockBt = findViewById(R.id.clockBt2);
        clockBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        clockImage = findViewById(R.id.clockimage2);

        thisContext = jifen_Activity.this;
        // Created on the thread running onCreate (the UI thread); delayedShowPopupWindow posts
        // through it so that windows open only after the current UI work has finished.
        mHandler = new Handler();
        tableLayout = findViewById(R.id.table4);
        unitText = findViewById(R.id.jifenUnitTextView);
        holdBt = findViewById(R.id.jifenHold);
        valueText = findViewById(R.id.jifenValueTexT);
        topValue = findViewById(R.id.topValue);
        imageView = findViewById(R.id.image4);
        // Must run after clockBt and clockImage are found, because it writes to both.
        updata_initClock();

        //初始化第一个窗口
        View popupView = LayoutInflater.from(thisContext).inflate(R.layout.popup_layout, null);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //初始化第二个窗口
        View popupView2 = LayoutInflater.from(thisContext).inflate(R.layout.popup_layout2, null);
        popupWindow2 = new PopupWindow(popupView2, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //窗口三初始化
        View contentView_save = LayoutInflater.from(thisContext).inflate(R.layout.popup_save_window, null);
        // 创建自定义的 PopupWindow
        popupWindowSave = new CustomPopupWindow(contentView_save, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // The save window takes focus so the file name field can receive typing; it is created
        // non-dismissable, and cancel() and confirm() switch that back to true just before each
        // dismiss.
        popupWindowSave.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowSave.setFocusable(true);
        popupWindowSave.setDismissable(false);
        fileNameEditText = contentView_save.findViewById(R.id.fileNameText);
        confirmBt = contentView_save.findViewById(R.id.confirmBt);
        confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        cancelBt = contentView_save.findViewById(R.id.cancelBt);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        //窗口四初始化
        // 获取内容视图
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_clock, null);
        // 创建 PopupWindow
        popupWindowClock = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindowClock.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowClock.setFocusable(true);
        //数据初始化
        clockText = contentView.findViewById(R.id.clockText);

        // The single start button toggles by star_rec; the countdown clock also ends a run through
        // callOnClick on this button.
        startBt = popupView.findViewById(R.id.StarBt);
        startBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (star_rec == false) {
                    start();
                } else if (star_rec == true) {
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
        //多线程监听动作
        MyBluetoothClient.MyNonActivityClass myNonActivityClass = new MyBluetoothClient.MyNonActivityClass();
        // Reading callback: it comes from a Bluetooth thread, so all work is sent to the UI
        // thread.
        myNonActivityClass.setCallback(new MyBluetoothClient.MyCallback() {
            @Override
            public void onCallback() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // May start another screen and finish this one when the device reports a
                        // mode other than those this screen handles.
                        toMode();
                        if (init == false) {
                            showPopupWindow(1);
                            init = true;
                        }
                        mode_FL_upUi();

                        // In fc mode both readings are multiplied by 0.093 before formatting, e.g.
                        // a raw 1000 becomes "93".
                        if (!Command_Dat.unit_status) {
                            result = decimalFormat.format(Command_Dat.ligjt_vaule);
                            result2 = decimalFormat.format(Command_Dat.ligjt_vaule2);
                        } else {
                            result = decimalFormat.format(Command_Dat.ligjt_vaule * 0.093);
                            result2 = decimalFormat.format(Command_Dat.ligjt_vaule2 * 0.093);
                        }
                        // Mode 0 shows the first reading during a run, and 0 otherwise.
                        if (Command_Dat.JiFen_mode == 0) {
                            if (star_rec) {
                                valueText.setText(result);
                            } else {
                                valueText.setText("0");
                            }
                            // Auto-stop in mode 0: a nonzero upper limit is reached when the
                            // truncated reading meets it, e.g. limit 500 and reading 500.7 gives
                            // 500 ≥ 500. counter > 0 means the sampling timer has ticked at least
                            // once.
                            if (star_rec && Command_Dat.start_rec_Extra_Data != 0 && counter > 0 && (int) Command_Dat.ligjt_vaule >= Command_Dat.start_rec_Extra_Data) {
                                stop();
                            }
                        }
                        // Mode 1 shows the second reading instead.
                        if (Command_Dat.JiFen_mode == 1) {
                            if (star_rec) {
                                valueText.setText(result2);
                            } else {
                                valueText.setText("0");
                            }
                            if (star_rec && Command_Dat.start_rec_Extra_Time1 != 0 && Command_Dat.start_rec_Extra_Time2 != 0) {
                                byte extraTime3 = Command_Dat.start_rec_Extra_Time3;
                            }
                        }
                    }
                });
            }
        });
        MyBluetoothClient.MyNonActivityClass2 myNonActivityClass22 = new MyBluetoothClient.MyNonActivityClass2();
        // Device event callback for start, hold and reset; like the reading callback, it is sent
        // to the UI thread.
        myNonActivityClass22.setCallback(new MyBluetoothClient.MyCallback2() {
            @Override
            public void onCallback_star() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Events are handled only while the device reports mode 7, the mode this
                        // screen stays on (see toMode).
                        if (Command_Dat.Mode_status != 7) {
                            return;
                        }
                        // Device-started run: it repeats what start() does locally but sends no
                        // command back, and a start event during a run is ignored.
                        if (Command_Dat.start_rec == 1 && Command_Dat.hold_status == false) {
                            if (star_rec) {
                                return;
                            }
                            setSettingEnable(false);
                            star_rec = true;
                            startTimer();
                            startTime = sdf2.format(new Date());
                            endTime = "";

                            startTimerClock();
                            startBt.setBackgroundResource(R.drawable.stop);
                            if (popupWindow2 != null) {
                                popupWindow2.dismiss();
                            }
                            if (!popupWindow.isShowing()) {
                                showPopupWindow(1);
                            }
                            if (Command_Dat.JiFen_mode == 0) {
                                String text;
                                if (!Command_Dat.unit_status) {
                                    text = decimalFormat.format(Command_Dat.start_rec_Extra_Data) + "lx·h";
                                } else {
                                    text = decimalFormat.format(Command_Dat.start_rec_Extra_Data * 0.093) + "fc·h";
                                }
                                topValue.setText(text);
                            } else if (Command_Dat.JiFen_mode == 1) {
                                topValue.setText("");
                            }

                            showPopupWindow(1);

                            startBt.setBackgroundResource(R.drawable.stop);
                            Command_Dat.hold_status = false;
                        }
                        // Device hold: it ends the run locally like stop(), but without sending
                        // HOLD, because the device reported the hold itself.
                        if (Command_Dat.start_rec == 1 && Command_Dat.hold_status == true) {

                            star_rec = false;
                            stopTimer();
                            endTime = sdf2.format(new Date());
                            stopTimerClock();

                            startBt.setBackgroundResource(R.drawable.start);
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            if (!popupWindow2.isShowing()) {
                                showPopupWindow(2);
                            }

                        }
                        //重置
                        if ((Command_Dat.start_rec == 0 && Command_Dat.hold_status == false) | Command_Dat.reroad == true) {
                            if (star_rec) {
                                return;
                            }
                            Log.d("实时测量", "重置");
                            // When the device asked for a save, the run is written first under a
                            // 14-digit timestamp name (yyyyMMddHHmmss), before dataList is cleared
                            // a few lines below.
                            if (Command_Dat.save_flag) {
                                Command_Dat.save_flag = false;
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                creatXML(sdf.format(new Date()));
                            }
                            setSettingEnable(true);
                            star_rec = false;
                            stopTimer();
                            Command_Dat.reroad = false;

                            Command_Dat.hold_status = false;
                            dataList.clear();
                            startTime = "";
                            endTime = "";
                            stopTimerClock();
                            counter = 0;
                            if (!popupWindow.isShowing()) {
                                showPopupWindow(1);
                            }
                            showTable();
                            if (Command_Dat.JiFen_mode == 0) {
                                String text;
                                if (!Command_Dat.unit_status) {
                                    text = decimalFormat.format(Command_Dat.start_rec_Extra_Data) + "lx·h";
                                } else {
                                    text = decimalFormat.format(Command_Dat.start_rec_Extra_Data * 0.093) + "fc·h";
                                }
                                topValue.setText(text);
                            } else if (Command_Dat.JiFen_mode == 1) {
                                topValue.setText("");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Only one sampling timer exists at a time; a second call while one runs does nothing.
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
        // The interval comes from config key JianGe in seconds, e.g. "2" gives 2000 ms; "0" keeps
        // the 1000 ms default.
        int delay = 1000; // 定时间隔时间在这里设置
        int counter = Integer.parseInt(configReader.getConfigData("JianGe")) * 1000;
        if (counter != 0) delay = counter;
        // The first tick fires after 1 ms, and updataTable uses it only to move counter from 0 to
        // 1.
        timer.scheduleAtFixedRate(timerTask, 1, delay);
    }

    /**
     * Resetting counter makes the next run number its rows from 1 again; dataList is left alone,
     * so a stopped run can still be saved.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        counter = 0;
    }

    /**
     * Each tick after the first adds three dataList entries holding the raw float readings, and
     * one table row holding the formatted strings with units. It then increments counter, so the
     * rows read 1, 2, 3 and so on.
     */
    void updataTable() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (counter > 0) {
                    String time = sdf.format(new Date()).toString();
                    String value = Float.toString(Command_Dat.ligjt_vaule);
                    String value2 = Float.toString(Command_Dat.ligjt_vaule2);
                    dataList.add(new XMLdata("Time", time));
                    dataList.add(new XMLdata("value", value));
                    dataList.add(new XMLdata("value2", value2));
                }
                // Unit suffixes follow unit_status: lx·h/lx, or fc·h/fc.
                if (!Command_Dat.unit_status && counter > 0) {
                    addTableRow(Integer.toString(counter), sdf.format(new Date()), result + "lx·h", result2 + "lx");
                } else if (Command_Dat.unit_status && counter > 0) {
                    addTableRow(Integer.toString(counter), sdf.format(new Date()), result + "fc·h", result2 + "fc");
                }
                counter++;
            }
        });
    }

    /**
     * Only acts while the save window is showing: it removes the mask added by save() and brings
     * back the save/reload window.
     */
    void cancel() {
        if (popupWindowSave != null && popupWindowSave.isShowing()) {
            popupWindowSave.setDismissable(true);
            popupWindowSave.dismiss();
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.removeView(maskView);
            if (popupWindow2 != null && !popupWindow2.isShowing()) {
                showPopupWindow(2);
            }
        }

    }

    /**
     * Saves under the typed name, provided it has at most 10 characters.
     */
    void confirm() {
        String fileName = fileNameEditText.getText().toString();
        // A name of 11 or more characters is cut to its first 10, e.g. "measurement1" becomes
        // "measuremen", and nothing is saved until confirm is pressed again.
        if (fileName.length() >= 11) {
            final String limitedText = fileName.toString().substring(0, 10);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyToast.showToast(getApplicationContext(), "已达到最大字符数");
                    fileNameEditText.setText(limitedText); // 使用 final 变量
                    fileNameEditText.setSelection(limitedText.length()); // 使用 final 变量的长度
                }
            });

            return;
        }
        // The save window must be made dismissable again before dismiss, and the mask that save()
        // added is removed to match.
        popupWindowSave.setDismissable(true);
        popupWindowSave.dismiss();
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        decorView.removeView(maskView);
        if (popupWindow2 != null && !popupWindow2.isShowing()) {
            showPopupWindow(2);
        }
        // Written after the windows are restored; the success or failure toast shows on the normal
        // screen.
        creatXML(fileName);
    }

    void creatXML(String fileName) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/iENV";
        getExternalFilesDir("iENV").getAbsolutePath();
        getExternalFilesDir("iENV/382A").getAbsolutePath();
        // Files go under the app-specific external directory, into iENV/382A; the folders are
        // created here when the iENV root is missing.
        String folderPath = getExternalFilesDir("iENV").getAbsolutePath();
        File folder_root = new File(folderPath);
        if (!folder_root.exists()) {
            if (folder_root.mkdir()) {
                File folder = new File(folderPath + "/382A");
                if (!folder.exists()) {
                    folder.mkdir();
                }
            }
        }
        // The metadata is added to dataList itself for the file; afterwards the list holds only the
        // samples again.
        List<XMLdata> samples = new ArrayList<>(dataList);
        updataXMLlist();

        // generateXML reports success as a boolean, and each result is shown as a toast.
        if (XMLGenerator.generateXML(dataList, folderPath + "/382A/", fileName)) {
            Toast.makeText(this, getString(R.string.save_succeed), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.save_defeated), Toast.LENGTH_SHORT).show();

        }
        dataList = samples;

    }

    /**
     * Adds metadata around the samples: at index 0, valueCount holds the number of entries, not
     * samples, e.g. 4 samples give 12. The other keys are appended after the samples.
     */
    void updataXMLlist() {
        int size = dataList.size();
        dataList.add(0, new XMLdata("valueCount", Integer.toString(size)));
        dataList.add(new XMLdata("DeviceName", "382A"));
        dataList.add(new XMLdata("Mode", "4"));
        // Mode 0 stores the upper limit and a zero duration; mode 1 stores the run duration
        // computed from startTime and endTime.
        if (Command_Dat.JiFen_mode == 0) {
            dataList.add(new XMLdata("SumTopValue", Integer.toString(Command_Dat.start_rec_Extra_Data)));
            dataList.add(new XMLdata("AVgTime", "0"));
        } else if (Command_Dat.JiFen_mode == 1) {
            dataList.add(new XMLdata("SumTopValue", "0 "));
            dataList.add(new XMLdata("AVgTime", getTimeDifference(startTime, endTime)));
        }
        // Alarm limits and the sampling interval are copied from the current config, so they
        // reflect the config at save time.
        dataList.add(new XMLdata("TopValue", configReader.getConfigData("alarmTop")));
        dataList.add(new XMLdata("BottomValue", configReader.getConfigData("alarmBottom")));
        dataList.add(new XMLdata("rate", configReader.getConfigData("JianGe")));
        dataList.add(new XMLdata("startTime", startTime));
        dataList.add(new XMLdata("endTime", endTime));
    }

    /**
     * Formats the gap between two stamps as HH:mm:ss, e.g. 10:00:00 to 11:02:05 on the same day
     * gives 3725000 ms and "01:02:05". Hours are not capped at 24.
     */
    String getTimeDifference(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            // 解析传入的时间字符串
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);

            // 计算时间差（毫秒）
            long difference = end.getTime() - start.getTime();

            // 将毫秒转换为小时、分钟和秒
            long hours = difference / (60 * 60 * 1000);
            long minutes = (difference % (60 * 60 * 1000)) / (60 * 1000);
            long seconds = (difference % (60 * 1000)) / 1000;

            // 格式化结果
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);

        } catch (ParseException | java.text.ParseException e) {
            e.printStackTrace();
            return "null";
        }
    }

    /**
     * Local start: it stamps startTime, starts the countdown and sampling timers, locks settings,
     * shows the start window with the stop icon, and then tells the device.
     */
    void start() {
        if (star_rec) {
            return;
        }
        // startTime is set before the countdown starts, and endTime is emptied until stop.
        startTime = sdf2.format(new Date());
        endTime = "";

        startTimerClock();
        setSettingEnable(false);
        star_rec = true;
        startTimer();
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
        // In mode 0 the top label shows the upper limit in the current unit, e.g. 500 in fc mode
        // shows "46.5fc·h"; mode 1 shows nothing.
        if (Command_Dat.JiFen_mode == 0) {
            String text;
            if (!Command_Dat.unit_status) {
                text = decimalFormat.format(Command_Dat.start_rec_Extra_Data) + "lx·h";
            } else {
                text = decimalFormat.format(Command_Dat.start_rec_Extra_Data * 0.093) + "fc·h";
            }
            topValue.setText(text);
        } else if (Command_Dat.JiFen_mode == 1) {
            topValue.setText("");
        }

        showPopupWindow(1);

        startBt.setBackgroundResource(R.drawable.stop);
        // Marks the run as started and not held before building the start command, which is sent
        // together with the current limit and extra time values.
        Command_Dat.hold_status = false;
        Command_Dat.start_rec = 1;

        Log.d("上限", "Extra_Data:" + Command_Dat.start_rec_Extra_Data);
        Command_Dat.set_rec_Extra(Command_Dat.start_rec_Extra_Data, Command_Dat.start_rec_Extra_Time1, Command_Dat.start_rec_Extra_Time2, Command_Dat.start_rec_Extra_Time3);
        MyBluetoothClient.sendData(Command_Dat.recStartCommand());

    }


    /**
     * Local stop: it sets endTime before stopping the countdown, sends HOLD so the device holds
     * too, and switches to the save/reload window.
     */
    void stop() {
        star_rec = false;
        stopTimer();
        endTime = sdf2.format(new Date());
        stopTimerClock();
        Command_Dat.hold_status = true;
        MyBluetoothClient.sendData(Command_Dat.HOLD);
        startBt.setBackgroundResource(R.drawable.start);
        showPopupWindow(2);
    }

    /**
     * Opens the centered save dialog only when it is not already showing, hides the save/reload
     * window, and covers the screen with a full-size mask view that cancel() or confirm() removes.
     */
    void save() {
        if (popupWindowSave != null && !popupWindowSave.isShowing()) {
            popupWindowSave.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            maskView = new View(thisContext);
            // 设置遮罩层的颜色和透明度
            maskView.setBackgroundColor(Color.parseColor("#80000000"));
            if (popupWindow2 != null && popupWindow2.isShowing()) {
                popupWindow2.dismiss();
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(maskView, params);
        }

    }

    /**
     * Reload: it discards the stopped run and starts a fresh one in the idle state. It is ignored
     * while recording.
     */
    void reRoad() {
        if (star_rec) {
            return;
        }
        setSettingEnable(true);
        star_rec = false;

        startTime = "";
        endTime = "";

        stopTimerClock();
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
        showPopupWindow(1);
        counter = 0;
        dataList.clear();
        Command_Dat.hold_status = false;

        // Forces mode 7 and start_rec 0 before the start command is built, so the device receives
        // the idle state with the current limit and extra time values.
        Command_Dat.Mode_status = 7;
        Command_Dat.start_rec = 0;
        Command_Dat.set_rec_Extra(Command_Dat.start_rec_Extra_Data, Command_Dat.start_rec_Extra_Time1, Command_Dat.start_rec_Extra_Time2, Command_Dat.start_rec_Extra_Time3);

        MyBluetoothClient.sendData(Command_Dat.recStartCommand());

        // Clears every table row.
        showTable();
        if (Command_Dat.JiFen_mode == 0) {
            String text;
            if (!Command_Dat.unit_status) {
                text = decimalFormat.format(Command_Dat.start_rec_Extra_Data) + "lx·h";
            } else {
                text = decimalFormat.format(Command_Dat.start_rec_Extra_Data * 0.093) + "fc·h";
            }
            topValue.setText(text);
        } else if (Command_Dat.JiFen_mode == 1) {
            topValue.setText("");
        }
    }

    /**
     * Stores the target window in a field and posts the show; the posted task reads win_cnt when
     * it runs, so if two calls happen before it runs, both tasks open the window of the last call.
     */
    private void showPopupWindow(int win_cnt) {
        this.win_cnt = win_cnt;
        delayedShowPopupWindow();
    }

    /**
     * Either window opening dismisses the other, so at most one of the two bottom windows is
     * visible after each posted task.
     */
    private void delayedShowPopupWindow() {
        // 通过 Handler 投递到消息队列后再显示窗口
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (win_cnt == 1 && popupWindow != null) {
                            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            if (popupWindow2 != null) popupWindow2.dismiss();
                        }
                        if (win_cnt == 2 && popupWindow2 != null) {
                            popupWindow2.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                            if (popupWindow != null) popupWindow.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Dismisses visible windows and cancels both timers, so that no tick is sent to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在这里销毁和清理 PopupWindow 对象
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (popupWindow2 != null && popupWindow2.isShowing()) {
            popupWindow2.dismiss();
        }
        stopTimer();
        stopTimerClock();
    }

    private void showTable() {
        tableLayout.removeAllViews();
    }

    /**
     * Builds one four-column row (number, time, integrated value, instant value) with column
     * weights 1:1:1:2, all at 16sp and in black.
     */
    private void addTableRow(String num, String time, String value, String value2) {
        TableRow row = new TableRow(thisContext);
        row.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
        // 创建一个权重为1的TableRow.LayoutParams
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        params1.setMargins(5, 5, 5, 5);

        // 创建一个权重为1的TableRow.LayoutParams
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        params2.setMargins(5, 5, 5, 5);

        // 创建一个权重为1的TableRow.LayoutParams
        TableRow.LayoutParams params3 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        params3.setMargins(5, 5, 5, 5);

        // 创建一个权重为2的TableRow.LayoutParams
        TableRow.LayoutParams params4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 2.0f);
        params4.setMargins(5, 5, 5, 5);
        // 添加列
        TextView cell1 = new TextView(thisContext);
        cell1.setText(num);
        cell1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cell1.setTextColor(Color.BLACK);
        cell1.setLayoutParams(params1);
        cell1.setGravity(Gravity.CENTER);
        row.addView(cell1);

        TextView cell2 = new TextView(thisContext);
        cell2.setText(time);
        cell2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cell2.setTextColor(Color.BLACK);
        cell2.setLayoutParams(params2);
        cell2.setGravity(Gravity.LEFT);
        row.addView(cell2);

        TextView cell3 = new TextView(thisContext);
        cell3.setText(value);
        cell3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cell3.setTextColor(Color.BLACK);
        cell3.setLayoutParams(params3);
        cell3.setGravity(Gravity.CENTER);
        row.addView(cell3);

        TextView cell4 = new TextView(thisContext);
        cell4.setText(value2);
        cell4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cell4.setTextColor(Color.BLACK);
        cell4.setLayoutParams(params4);
        cell4.setGravity(Gravity.CENTER);
        row.addView(cell4);

        // 将行添加到表格布局中

        tableLayout.addView(row, 0);
    }

    /**
     * Refreshes the status bar from Command_Dat on every reading.
     */
    void mode_FL_upUi() {
        ImageView FLimageView = findViewById(R.id.FLimageView4);
        TextView CCFtextView = findViewById(R.id.CCFtextView4);
        ImageView powerImageView = findViewById(R.id.powerImageView4);
        // Power levels 0 to 4 each have an icon; any other value leaves the current icon
        // unchanged.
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
        // 快/慢速率
        if (!Command_Dat.rate_status) {
            FLimageView.setImageResource(R.drawable.fast);
        } else {
            FLimageView.setImageResource(R.drawable.slow);

        }
        // Mode 0 shows integrated units (lx·h or fc·h), and mode 1 shows instant units (lx or fc).
        if (Command_Dat.JiFen_mode == 0) {
            if (!Command_Dat.unit_status) {
                unitText.setText("lx·h");
            } else if (Command_Dat.unit_status) {
                unitText.setText("fc·h");
            }
        } else if (Command_Dat.JiFen_mode == 1) {
            if (!Command_Dat.unit_status) {
                unitText.setText("lx");
            } else if (Command_Dat.unit_status) {
                unitText.setText("fc");
            }
        }
        if (Command_Dat.hold_status == false) {
            holdBt.setBackgroundResource(R.drawable.unhold);
        } else {
            holdBt.setBackgroundResource(R.drawable.hold);
        }
        // Keeps JifenMode and the mode buttons in step with a mode change reported by the device.
        if (Command_Dat.JiFen_mode == 0) {
            JifenMode = 1;
            modePick();
        } else if (Command_Dat.JiFen_mode == 1) {
            JifenMode = 2;
            modePick();
        }

        // CCF statuses 0 to 6 each have a label; 6 shows the user value divided by 1000, e.g. 1250
        // shows "CCF User: 1.25".
        if (Command_Dat.CCF_status == 0) {
            CCFtextView.setText("CCF Common");
        }
        if (Command_Dat.CCF_status == 1) {
            CCFtextView.setText("CCF Red");
        }
        if (Command_Dat.CCF_status == 2) {
            CCFtextView.setText("CCF Green");
        }
        if (Command_Dat.CCF_status == 3) {
            CCFtextView.setText("CCF Blue");
        }
        if (Command_Dat.CCF_status == 4) {
            CCFtextView.setText("CCF Yellow");
        }
        if (Command_Dat.CCF_status == 5) {
            CCFtextView.setText("CCF Purple");
        }
        if (Command_Dat.CCF_status == 6) {
            CCFtextView.setText("CCF User: " + Command_Dat.Uer_CCF_status / 1000F);
        }
    }

    /**
     * Both the enabled state and the icon change, so the settings button looks empty while
     * disabled.
     */
    void setSettingEnable(boolean is) {
        settingEnable = is;
        ImageButton settingButton = findViewById(R.id.jifensettingBt);
        if (settingEnable) {
            settingButton.setImageResource(R.drawable.caidan);
            settingButton.setEnabled(true);
        } else {
            settingButton.setImageResource(R.drawable.nullcolor);
            settingButton.setEnabled(false);
        }
    }

    /**
     * Mode_status below 5, or equal to 5, 6 or 8, opens the matching screen and finishes this one;
     * 7 and values above 8 keep this screen.
     */
    void toMode() {
        if (Command_Dat.Mode_status < 5) {
            startActivity(new Intent(jifen_Activity.this, Data_window.class));
            finish();
        }
        if (Command_Dat.Mode_status == 5) {
            startActivity(new Intent(jifen_Activity.this, daojishi_Activity.class));
            finish();
        }
        if (Command_Dat.Mode_status == 6) {
            startActivity(new Intent(jifen_Activity.this, chazhi_Activity.class));
            finish();
        }
        if (Command_Dat.Mode_status == 8) {
            startActivity(new Intent(jifen_Activity.this, guangqiang_Activity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 定义返回键的行为
        restartApp();
    }

    /**
     * Back always disconnects: it sends DIS_CONNECT, waits 100 ms on the UI thread so the command
     * can go out, closes the GATT connection, and relaunches the app's launch activity with
     * CLEAR_TOP.
     */
    public void restartApp() {
        // 重新启动应用程序的代码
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
     * Recomputes the clock label and the top limit label each time the screen returns to the
     * foreground, so values changed while it was hidden are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        updata_initClock();
        if(Command_Dat.JiFen_mode==0){
            String text;
            if (!Command_Dat.unit_status) {
                text = decimalFormat.format(Command_Dat.start_rec_Extra_Data) + "lx·h";
            } else {
                text = decimalFormat.format(Command_Dat.start_rec_Extra_Data * 0.093) + "fc·h";
            }
            topValue.setText(text);
        }else if (Command_Dat.JiFen_mode == 1){
            topValue.setText("");
        }
    }

    /**
     * Sets the countdown target and the clock button: mode 1 uses the device's extra times, and
     * otherwise config key dingshi decides ("1" uses the config time, "0" disables it, and any
     * other value leaves the button as it is).
     */
    void updata_initClock() {
        String dingshi = configReader.getConfigData("dingshi");
        if (Command_Dat.JiFen_mode == 1) {
            clockBt.setEnabled(true);
            clockImage.setImageResource(R.drawable.clock_nomal);
            hoursClock = Command_Dat.start_rec_Extra_Time1;
            minutesClock = Command_Dat.start_rec_Extra_Time2;
            secClock = Command_Dat.start_rec_Extra_Time3;
            // An all-zero target empties the button text, which also keeps startTimerClock from
            // starting a countdown.
            if (hoursClock == 0 && minutesClock == 0 && secClock == 0) {
                clockBt.setText("");
                clockBt.setEnabled(false);
                clockImage.setImageResource(R.drawable.nullcolor);
            } else {
                // Shows the target as HH:MM:SS, e.g. 0, 1 and 30 give "00:01:30".
                clockBt.setText(String.format("%02d:", hoursClock)
                        + String.format("%02d:", minutesClock)
                        + String.format("%02d", secClock));

            }
        } else if (Objects.equals(dingshi, "1")) {
            clockBt.setEnabled(true);
            clockImage.setImageResource(R.drawable.clock_nomal);
            hoursClock = Integer.parseInt(configReader.getConfigData("hours"));
            minutesClock = Integer.parseInt(configReader.getConfigData("minutes"));
            secClock = Integer.parseInt(configReader.getConfigData("sec"));
            clockBt.setText(String.format("%02d:", hoursClock)
                    + String.format("%02d:", minutesClock)
                    + String.format("%02d", secClock));
        } else if (Objects.equals(dingshi, "0")) {
            clockBt.setText("");
            clockBt.setEnabled(false);
            clockImage.setImageResource(R.drawable.nullcolor);
        }

    }

    /**
     * Opens settings only when no run is recording.
     */
    public void toSetingWin4(View view) {
        if (settingEnable) {
            startActivity(new Intent(jifen_Activity.this, settingActivity.class));
        }
    }
    /**
     * Highlights the active mode button and greys the other.
     */
    void modePick(){
        if (JifenMode == 1){
            sumBt.setBackgroundResource(R.drawable.oringin);
            avgBt.setBackgroundResource(R.drawable.gray);
        } else if (JifenMode == 2) {
            sumBt.setBackgroundResource(R.drawable.gray);
            avgBt.setBackgroundResource(R.drawable.oringin);
        }
    }
    /**
     * Counts elapsed time up in sec, minutes and hours once a second; the Timer thread posts each
     * tick to the UI thread. It shows the remaining time: a target of 00:01:30 after 10 s shows
     * 00:01:20. When
     * elapsed time equals the target, or hours reach 24, it clicks startBt, which calls stop()
     * because recording is on. No countdown starts when the clock button text is empty, meaning no
     * target is set.
     */
    private void startTimerClock() {
        if (clockBt.getText() == "") return;
        timerClock = new Timer();
        // Each task remembers the timer that created it; once stopTimerClock nulls or replaces
        // timerClock, ticks that were already posted fail the check and change nothing.
        final Timer owner = timerClock;
        timerTaskClock = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timerClock != owner) return;
                        // 要执行的任务
                        if (sec >= 60) {
                            sec = 0;
                            minutes += 1;
                        }
                        if (minutes >= 60) {
                            minutes = 0;
                            hours += 1;
                        }
                        if (hours >= 24) {
                            // Reaching 24 hours of elapsed time ends the run through the start
                            // button, which calls stop() during a run.
                            startBt.callOnClick();
                        }
                        //比较时间
                        if (hours == hoursClock && minutes == minutesClock && sec == secClock) {
                            startBt.callOnClick();
                        }
                        // Remaining seconds, split into hours, minutes and seconds with integer
                        // division, e.g. 3725 left gives 01:02:05.
                        int left = (hoursClock * 3600 + minutesClock * 60 + secClock)
                                - (hours * 3600 + minutes * 60 + sec);
                        upData_popupClock(String.format("%02d:", left / 3600)
                                + String.format("%02d:", left % 3600 / 60)
                                + String.format("%02d", left % 60));
                        // Checked again because callOnClick above may have run stop(), which
                        // cancels this timer and zeroes the counters.
                        if (timerClock == owner) sec++;
                    }
                });
            }
        };
        int delay = 10; // 定时间隔时间在这里设置
        int period = 1000; // 周期在这里设置

        // First tick after 10 ms, then one per second at a fixed rate.
        timerClock.scheduleAtFixedRate(timerTaskClock, delay, period);

    }

    // 停止定时器
    private void stopTimerClock() {
        if (timerClock != null) {
            timerClock.cancel();
            timerClock = null;
        }
        hours = 0;
        minutes = 0;
        sec = 0;
    }

    /**
     * Writes the remaining time to the clock button: a short-lived thread posts the setText to the
     * main-looper handler, so the change itself happens on the UI thread.
     */
    public void upData_popupClock(String str) {
        // 创建并启动一个新线程
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 在新线程中执行更新的逻辑
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        clockBt.setText(str);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Opens the clock popup below the clock icon and loads the target from the config keys hours,
     * minutes and sec, shown as HH:MM:SS.
     */
    public void clockBt1() {
        popupWindowClock.showAsDropDown(clockImage);
        hoursClock = Integer.parseInt(configReader.getConfigData("hours"));
        minutesClock = Integer.parseInt(configReader.getConfigData("minutes"));
        secClock = Integer.parseInt(configReader.getConfigData("sec"));
        clockText.setText(String.format("%02d:", hoursClock)
                + String.format("%02d:", minutesClock)
                + String.format("%02d", secClock));
    }

    /**
     * Selects integrated mode (JiFen_mode 0), then refreshes the clock and the button colours to
     * match.
     */
    public void sumJifenBt(View view) {
        JifenMode = 1;
        Command_Dat.JiFen_mode = 0;
        updata_initClock();
        modePick();
    }

    /**
     * Selects averaging mode (JiFen_mode 1), whose countdown target comes from the device's extra
     * times.
     */
    public void avgJifenBt(View view) {
        JifenMode = 2;
        Command_Dat.JiFen_mode = 1;
        updata_initClock();
        modePick();
    }

    /**
     * Same path as the hardware back key, so it disconnects and relaunches the app.
     */
    public void backBt4(View view) {
        onBackPressed();
    }
}
