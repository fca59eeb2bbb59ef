/*
 * Runs the full-screen light reading display. A Bluetooth callback delivers each reading through
 * the shared Command_Dat state. The activity shows the value in lx, or in fc as lx × 0.093, and
 * raises a looping sound and vibration when the reading leaves the configured alarm bounds. While
 * recording it plots each reading against time of day, keeps max/min/average, and buffers
 * Time/value pairs that creatXML writes to an XML file. The static chart fields carry data between
 * this screen and Data_window: recoverChar reads Data_window's entries on entry, and
 * cancelFullScreen copies the plotted points out on exit.
 */
package com.mitezo.ienv.ut382a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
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
import com.mitezo.ienv.ut382a.file_management.XMLGenerator;
import com.mitezo.ienv.ut382a.file_management.XMLdata;
import com.mitezo.ienv.ut382a.guangqiang.guangqiang_Activity;
import com.mitezo.ienv.ut382a.jifen.jifen_Activity;
import com.mitezo.ienv.ut382a.seting_win.ConfigReader;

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

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class full_screen_activity extends AppCompatActivity {
    /**
     * Formats the clock time stored with each live sample in dataList.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    /**
     * Shows at most two decimals and drops trailing zeros, so 12.50 prints as "12.5" and 93.0 as
     * "93".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * True while recording; the reading callback only calls updatUi when this is set.
     */
    private boolean star_rec = false;
    /**
     * True once the chart holds data for the current session. While false, updatUi rebuilds the
     * chart on the first sample, and cancelFullScreen uses it to decide whether to hand back any
     * points.
     */
    boolean Graph_init = false;
    AverageCalculator averageCalculator;
    public static LineChart lineChart;
    /**
     * Cleared by showGraph. cancelFullScreen fills it with the plotted entries just before opening
     * Data_window.
     */
    public static List<Entry> entryList = new ArrayList<Entry>();
    public static LineData lineData;
    LineDataSet lineDataSetA;

    TextView maxText;
    TextView minText;
    TextView avgText;
    TextView valueText;
    TextView unitText;
    LinearLayout fullScreenGraphView;

    /**
     * Turns an x value in seconds since midnight into HH:mm:ss. For example, 90061 gives hour 25,
     * minute 1 and second 1; the hour then drops by 24, giving "01:01:01".
     */
    ValueFormatter xValueFormatter = new ValueFormatter() {
        @SuppressLint("DefaultLocale")
        @Override
        public String getFormattedValue(float value) {
            int seconds = (int) value;
            int hour = seconds / 3600;
            String h = "";
            h = String.format("%02d", hour);
            int minute = (seconds % 3600) / 60;
            String m = String.format("%02d", minute);// 例如将1转换成01
            int second = seconds % 60;
            String s = String.format("%02d", second);

            // 跨过午夜后的小时数减去24
            if (hour >= 24) {
                hour -= 24;
                h = String.format("%02d", hour);
            }
            return h + ":" + m + ":" + s;
        }
    };

    /**
     * Stamps startTime and endTime, which are written into the saved XML.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Builds the 14-digit timestamp used as the saved file's name.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Counts updatUi calls and is reset to 0 by fullScreenReroadClick.
     */
    int counter;
    /**
     * Flat list of alternating Time and value records, one pair per recorded sample. updataXMLlist
     * adds header and trailer records only for the duration of a save.
     */
    List<XMLdata> dataList;
    public static String startTime;
    public static String endTime;
    ConfigReader configReader;
    MediaPlayer mediaPlayer;
    /**
     * Both bounds are parsed once in onCreate, so later config changes are not seen here. The
     * enable flags, by contrast, are re-read on every reading.
     */
    int alarmTopValue;
    int alarmBottomValue;
    private Vibrator vibrator;
    /**
     * Tells which track is loaded: true for warm_max, false for warm_min. playAlarmVoice uses it
     * to switch tracks when a reading crosses from one bound to the other.
     */
    private boolean alarmHigh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initGifView and the findViewById calls, or those lookups
        // would find nothing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);
        initGifView();

        dataList = new ArrayList<>();
        configReader = new ConfigReader(getApplicationContext());
        mediaPlayer = new MediaPlayer();
        String alarmTop = configReader.getConfigData("alarmTop");
        String alarmBottom = configReader.getConfigData("alarmBottom");
        // Integer.parseInt throws NumberFormatException if a stored bound is missing or not
        // integer text, which aborts onCreate.
        alarmTopValue = Integer.parseInt(alarmTop);
        alarmBottomValue = Integer.parseInt(alarmBottom);

        vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        averageCalculator = new AverageCalculator(65535);
        valueText = findViewById(R.id.fullScreenValue);
        unitText = findViewById(R.id.fullScreenUnit);
        maxText = findViewById(R.id.fullScreenMaxText);
        minText = findViewById(R.id.fullScreenMinText);
        avgText = findViewById(R.id.fullScreenAvgText);
        fullScreenGraphView = findViewById(R.id.fullScreenGraphView);
        // showGraph must run before recoverChar, because recoverChar appends to the lineData and
        // lineChart that showGraph creates.
        showGraph();
        recoverChar();
        // Registers the per-reading callback. Its work touches views, so it is posted to the UI
        // thread.
        new MyBluetoothClient.MyNonActivityClass().setCallback(new MyBluetoothClient.MyCallback() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onCallback() {
                runOnUiThread(new Runnable() {
                    @SuppressLint({"SetTextI18n", "DefaultLocale"})
                    @Override
                    public void run() {
                        // toMode may start another activity and finish this one, but the rest of
                        // this run still completes for the current reading.
                        toMode();
                        playAlarmVoice();
                        playAlarmMoto();
                        String s;
                        // unit_status false shows lux as received. True shows foot-candles, so
                        // 1000 lx displays as "93" with unit fc.
                        if (!Command_Dat.unit_status) {
                            s = decimalFormat.format(Command_Dat.ligjt_vaule);
                            unitText.setText("lx");
                        } else {
                            s = decimalFormat.format(Command_Dat.ligjt_vaule * 0.093);
                            unitText.setText("fc");
                        }
                        valueText.setText(s);
                        if (star_rec) {
                            updatUi();
                        }
                    }
                });

            }
        });
    }

    /**
     * Reacts to record commands coming from the device, and only while Mode_status is 0.
     * fullScreenStartClick toggles on star_rec, so the value set just before each call selects
     * which of its branches runs.
     */
    void deviceListener() {
        new MyBluetoothClient.MyNonActivityClass2().setCallback(new MyBluetoothClient.MyCallback2() {
            @Override
            public void onCallback_star() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Command_Dat.Mode_status != 0) {
                            return;
                        }
                        if (Command_Dat.start_rec == 1 && Command_Dat.hold_status == false) {

                            star_rec = true;
                            fullScreenStartClick(null);
                        }
                        if (Command_Dat.start_rec == 0 && Command_Dat.hold_status == false) {

                            star_rec = false;
                            fullScreenStartClick(null);
                        }

                        // When the device sets reroad, the current data is saved through
                        // fullScreenSaveClick.
                        if (Command_Dat.reroad) {
                            fullScreenSaveClick(null);
                        }


                    }
                });
            }
        });
    }

    void initGifView() {
        GifImageView gifImageView = findViewById(R.id.gifView3);
        GifDrawable gifDrawable;
        try {
            // The IOException is rethrown unchecked, so a missing asset crashes onCreate.
            gifDrawable = new GifDrawable(getAssets(), "gifViewGray.gif");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        gifImageView.setImageDrawable(gifDrawable);
        gifDrawable.start();
    }

    /**
     * Rebuilds the chart from scratch: it clears the static entryList, drops the old view, and
     * creates a new chart and a single data set. Any points held by the previous lineData are
     * discarded. It is called on create, on the first recorded sample, and on reset.
     */
    private void showGraph() {
        entryList.clear();
        fullScreenGraphView.removeAllViews();
        lineChart = new LineChart(this);

        // TableLayout.LayoutParams extends LinearLayout.LayoutParams, so this fills the parent
        // LinearLayout in both directions.
        LinearLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(params);


        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawBorders(false);
        lineChart.getLegend().setEnabled(false);

        lineChart.setDrawBorders(false);

        //拖动缩放相关设置
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setHighlightPerTapEnabled(false);

        //不显示右侧Y轴
        YAxis rightYAxis = lineChart.getAxisRight();
        rightYAxis.setEnabled(false);

        //Y轴与X轴相关设置
        lineChart.setTouchEnabled(true);
        lineChart.setScaleXEnabled(true);
        lineChart.setDragXEnabled(true);
        // 启用Y轴的拖动和缩放
        lineChart.setScaleYEnabled(true);
        lineChart.setDragYEnabled(true);


        // Starts with no entries; points are appended later with lineData.addEntry(entry, 0),
        // which targets this set as index 0.
        lineDataSetA = new LineDataSet(null, "");
        //设置曲线的颜色
        lineDataSetA.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSetA.setColor(Color.parseColor("#673AB7"));
        lineDataSetA.setLineWidth(2f);
        lineDataSetA.setDrawCircles(false);
        lineDataSetA.setDrawValues(false);

        // 点击后的高亮线的显示样式
        lineDataSetA.setHighLightColor(Color.RED); // 设置点击交点后显示交高亮线的颜色
        lineDataSetA.setHighlightLineWidth(2f);// 设置点击交点后显示高亮线的宽度
        lineDataSetA.setHighlightEnabled(true);
        lineDataSetA.setDrawHorizontalHighlightIndicator(true); // 是否绘制高亮线
        lineDataSetA.setHighlightLineWidth(2f);// 设置点击交点后显示高亮线宽
        lineDataSetA.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // The low intensity gives only slight smoothing between consecutive points.
        lineDataSetA.setCubicIntensity(.05f);

        lineData = new LineData();

        lineData.addDataSet(lineDataSetA);
        lineData.setHighlightEnabled(true);

        // X Axis
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴的位置
        xAxis.setAxisLineWidth(1f);
        // X values are seconds since midnight, plus 86400 after a midnight crossing; the formatter
        // maps them back to a clock time.
        xAxis.setValueFormatter(xValueFormatter);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#FFFFFFFF"));

        YAxis yAxis = lineChart.getAxisLeft();//设置左侧数据坐标轴
        yAxis.setAxisLineColor(Color.parseColor("#FFFFFFFF"));
        yAxis.setAxisLineWidth(0f);
        //设置Y轴网格线显示
        yAxis.setDrawGridLines(true);
        yAxis.enableGridDashedLine(12f, 6f, 0f);
        yAxis.setGridColor(Color.parseColor("#CFCFCF"));
        yAxis.setGridLineWidth(1f);
        yAxis.setDrawZeroLine(true);

        lineChart.setData(lineData);
        fullScreenGraphView.addView(lineChart);
    }

    /**
     * Replays the points Data_window kept into the new chart and rebuilds matching dataList rows,
     * so a session continues across screens.
     */
    void recoverChar() {
        if (Data_window.entryList.size() == 0) {
            return;
        }
        for (Entry entry : Data_window.entryList) {
            int seconds = (int) entry.getX();
            // Uses the same conversion as xValueFormatter; for example, 3725 becomes "01:02:05".
            String time = String.format("%02d", seconds / 3600) + ":" + String.format("%02d", (seconds % 3600) / 60) + ":" + String.format("%02d", seconds % 60);
            // Chart Y values are stored in the displayed unit. In fc mode the value is divided by
            // 0.093 to get lux back, so y 93 is saved as "1000.00".
            String value = new DecimalFormat("0.00").format(Command_Dat.unit_status ? entry.getY() / 0.093 : entry.getY());

            dataList.add(new XMLdata("Time", time));
            dataList.add(new XMLdata("value", value));

            lineData.addEntry(entry, 0);
            lineData.notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
            // Marking the graph initialised stops the next updatUi from calling showGraph, which
            // would wipe the restored points.
            Graph_init = true;
        }
    }

    /**
     * Colours the max, min or average label orange when Mode_status is 1, 2 or 3 respectively, and
     * sets the others to black.
     */
    private void mode_FL_upUi() {
        if (Command_Dat.Mode_status == 1) {
            maxText.setTextColor(Color.parseColor("#FF9800"));
        } else maxText.setTextColor(Color.parseColor("#000000"));

        if (Command_Dat.Mode_status == 2) {
            minText.setTextColor(Color.parseColor("#FF9800"));
        } else minText.setTextColor(Color.parseColor("#000000"));

        if (Command_Dat.Mode_status == 3) {
            avgText.setTextColor(Color.parseColor("#FF9800"));
        } else avgText.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Runs on every reading and keeps at most one looping alarm track matched to the current
     * reading.
     */
    void playAlarmVoice() {
        if (Objects.equals(configReader.getConfigData("alarmEnable"), "0")) {
            return;
        }
        // With voice disabled, a playing alarm is stopped and its player released. The field
        // becomes null and is recreated on demand later.
        if (Objects.equals(configReader.getConfigData("voiceEnable"), "0")) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            return;
        }
        // The comparison is strict and uses the raw reading whatever unit is shown, so a value
        // equal to alarmTop does not sound. The looping sound keeps playing until a reading falls
        // back inside the bounds or crosses to the other bound.
        if (Command_Dat.ligjt_vaule > alarmTopValue) {
            // The player may be null after an earlier release, so a new one is created.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else if (mediaPlayer.isPlaying() && !alarmHigh) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            // If the high track is already looping, nothing is reloaded and the sound continues
            // without a restart.
            if (!mediaPlayer.isPlaying()) {
                try {
                    AssetFileDescriptor afd = getAssets().openFd("warm_max.mp3");
                    // The asset lives inside the APK, so its offset and length are needed to play
                    // only its bytes.
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mediaPlayer.setLooping(true);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    alarmHigh = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (Command_Dat.ligjt_vaule < alarmBottomValue) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else if (mediaPlayer.isPlaying() && alarmHigh) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            if (!mediaPlayer.isPlaying()) {
                try {
                    AssetFileDescriptor afd = getAssets().openFd("warm_min.mp3");
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mediaPlayer.setLooping(true);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    alarmHigh = false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // When the reading is back inside the bounds, any playing alarm is stopped and its
            // player released.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Called on every reading, so a vibration of 1000 ms above the top bound, or 2000 ms below the
     * bottom bound, is issued again with each new reading.
     */
    void playAlarmMoto() {
        if (Objects.equals(configReader.getConfigData("alarmEnable"), "0")) {
            return;
        }
        if (Objects.equals(configReader.getConfigData("motoEnable"), "0")) {
            return;
        }
        if (Command_Dat.ligjt_vaule > alarmTopValue) {
            startVibration(1000);
        } else if (Command_Dat.ligjt_vaule < alarmBottomValue) {
            startVibration(2000);
        } else {
            stopVibration();
        }
    }

    public void startVibration(long milliseconds) {
        // Devices without a vibration motor are skipped.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }

    public void stopVibration() {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's native resources when the screen is destroyed; stop is called only
        // if the player is playing.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Mode_status values 5 to 8 each open their own mode screen. The target starts in a fresh,
     * cleared task, and this activity finishes so it is not kept behind it. Other values leave
     * this screen open.
     */
    private void toMode() {
        if (Command_Dat.Mode_status == 5) {
            Intent intent = new Intent(this, daojishi_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

        if (Command_Dat.Mode_status == 6) {
            Intent intent = new Intent(this, chazhi_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        if (Command_Dat.Mode_status == 7) {
            Intent intent = new Intent(this, jifen_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);

            finish();
        }
        if (Command_Dat.Mode_status == 8) {
            Intent intent = new Intent(this, guangqiang_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);

            finish();
        }
    }

    /**
     * Holds the hour used for the previous sample. It lets updatUi spot a midnight crossing and
     * keep adding 24 after it.
     */
    int hour = 0;
    /**
     * The x value of the previous sample, used to skip a second point within the same second.
     */
    float xValue;

    @SuppressLint("SetTextI18n")
    void updatUi() {
        // On the first sample after a reset, the chart is rebuilt, which also removes the (0,0)
        // placeholder added by fullScreenReroadClick.
        if (!Graph_init) {
            Graph_init = true;
            showGraph();
        }
        counter++;
        Calendar cal = Calendar.getInstance();
        // 跨过午夜后小时数加24，使X轴时间保持递增
        if (hour == 23 && cal.get(Calendar.HOUR_OF_DAY) == 0) {
            hour = cal.get(Calendar.HOUR_OF_DAY) + 24;

        } else if (hour >= 24) {
            hour = cal.get(Calendar.HOUR_OF_DAY) + 24;
        } else {
            hour = cal.get(Calendar.HOUR_OF_DAY);
        }
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        float xTimeMil = hour * 3600 + minute * 60 + second;


        // A reading in the same second as the previous one is not plotted. It is still added to
        // dataList and to the statistics.
        if (xValue != xTimeMil) {
            if (Command_Dat.unit_status) {
                lineData.addEntry(new Entry((xTimeMil), (float) (Command_Dat.ligjt_vaule * 0.093)), 0);
            } else {
                lineData.addEntry(new Entry((xTimeMil), Command_Dat.ligjt_vaule), 0);
            }

        }
        xValue = hour * 3600 + minute * 60 + second;

        String time = sdf.format(new Date()).toString();
        // dataList stores the raw lux value regardless of the displayed unit, for example
        // "1000.0".
        String value = Float.toString(Command_Dat.ligjt_vaule);

        dataList.add(new XMLdata("Time", time));
        dataList.add(new XMLdata("value", value));

        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
        // Statistics are kept in lux and converted only for display.
        averageCalculator.addData(Command_Dat.ligjt_vaule);
        if (Command_Dat.unit_status) {
            maxText.setText("Max:" + decimalFormat.format(averageCalculator.getMax() * 0.093));
            minText.setText("Min:" + decimalFormat.format(averageCalculator.getMin() * 0.093));
            avgText.setText("Avg:" + decimalFormat.format(averageCalculator.getAverage() * 0.093));
        } else {
            maxText.setText("Max:" + decimalFormat.format(averageCalculator.getMax()));
            minText.setText("Min:" + decimalFormat.format(averageCalculator.getMin()));
            avgText.setText("Avg:" + decimalFormat.format(averageCalculator.getAverage()));
        }


    }

    /**
     * Leaves full screen: it sends the exit command and copies the plotted Entry objects into the
     * static entryList for Data_window.
     */
    public void cancelFullScreen(View view) {
        Command_Dat.hold_status = false;
        MyBluetoothClient.sendData(Command_Dat.exit);
        entryList.clear();
        for (int i = 0; i < lineDataSetA.getEntryCount(); i++) {
            Entry entry = lineDataSetA.getEntryForIndex(i);
            entryList.add(entry);
        }
        // With nothing recorded here and nothing restored from Data_window, no points are handed
        // back.
        if (!Graph_init && Data_window.entryList.size() == 0) {
            entryList.clear();
        }
        Intent intent = new Intent(this, Data_window.class);
        // 清空任务栈并在新任务中启动目标活动
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public void fullScreenStartClick(View view) {
        if (star_rec) {
            star_rec = false;
            endTime = sdf2.format(new Date());
            ((ImageButton) findViewById(R.id.fullScreenStartBt)).setImageResource(R.drawable.start);
            Command_Dat.hold_status = true;
            Command_Dat.start_rec = (byte) 0;
            Command_Dat.set_rec_Extra(0, (byte) 0, (byte) 0, (byte) 0);
            MyBluetoothClient.sendData(Command_Dat.recStartCommand());
        } else {
            // When JianGeTime_status is 0, a press adds one sample through updatUi and recording
            // does not start.
            if (Command_Dat.JianGeTime_status == 0) {
                updatUi();
                return;
            }
            star_rec = true;
            startTime = sdf2.format(new Date());
            endTime = "";
            ((ImageButton) findViewById(R.id.fullScreenStartBt)).setImageResource(R.drawable.stop);
            Command_Dat.hold_status = false;
            Command_Dat.start_rec = (byte) 1;
            Command_Dat.set_rec_Extra(0, (byte) 0, (byte) 0, (byte) 0);
            MyBluetoothClient.sendData(Command_Dat.recStartCommand());

        }
    }


    @SuppressLint("SuspiciousIndentation")
    public void fullScreenSaveClick(View view) {
        try {
            Command_Dat.save_flag = false;
            creatXML(sdf3.format(new Date()));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Starts a new session: it clears the buffered rows, times, counter, statistics and chart,
     * then sends the exit command.
     */
    public void fullScreenReroadClick(View view) {
        startTime = "";
        endTime = "";
        dataList.clear();
        startTime = "";
        endTime = "";
        counter = 0;
        star_rec = false;
        ((ImageButton) findViewById(R.id.fullScreenStartBt)).setImageResource(R.drawable.start);
        showGraph();
        // Adds a (0,0) placeholder point to the empty chart. Graph_init is set false, so the next
        // recorded sample rebuilds the chart and discards it.
        lineData.addEntry(new Entry(0, 0), 0);
        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
        Graph_init = false;
        maxText.setText("Max:");
        minText.setText("Min:");
        avgText.setText("Avg");
        averageCalculator.clear();
        Command_Dat.hold_status = false;
        MyBluetoothClient.sendData(Command_Dat.exit);
    }


    void creatXML(String fileName) throws UnsupportedEncodingException {

        String filePath2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/iENV";

        boolean success = false;
        // getExternalFilesDir 会在目录不存在时创建目录
        getExternalFilesDir("iENV").getAbsolutePath();
        getExternalFilesDir("iENV/382A").getAbsolutePath();
        String filePath = getExternalFilesDir("iENV").getAbsolutePath();
        File filePath_ = new File(filePath);
        // 检查文件夹是否存在
        if (!filePath_.exists()) {
            // 文件夹不存在，创建文件夹
            success = filePath_.mkdir();
            if (success) {
                File directory = new File(filePath + "/382A");
                if (!directory.exists()) {
                    directory.mkdir();
                }
            }
        }

        // dataList is snapshotted because updataXMLlist adds header and trailer records to it.
        // Restoring the snapshot keeps repeated saves from piling up extra headers and trailers.
        List<XMLdata> samples = new ArrayList<>(dataList);
        updataXMLlist();
        boolean result = XMLGenerator.generateXML(dataList, filePath + "/382A/", fileName);
        dataList.clear();
        dataList.addAll(samples);
        if (result) {
            Toast.makeText(this, getString(R.string.save_succeed), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.save_defeated), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps dataList for export: a count record at the front, then device, mode, bounds, rate and
     * times at the end.
     */
    void updataXMLlist() {
        // Counted before the records are added, and each sample contributes both a Time and a
        // value record, so 10 samples give valueCount "20".
        int valueCount = dataList.size();
        dataList.add(0, new XMLdata("valueCount", Integer.toString(valueCount)));
        dataList.add(new XMLdata("DeviceName", "382A"));
        dataList.add(new XMLdata("Mode", "1"));
        dataList.add(new XMLdata("TopValue", configReader.getConfigData("alarmTop")));
        dataList.add(new XMLdata("BottomValue", configReader.getConfigData("alarmBottom")));

        if (!Command_Dat.rate_status) {
            dataList.add(new XMLdata("rate", "fast"));
        }
        if (Command_Dat.rate_status) {
            dataList.add(new XMLdata("rate", "low"));
        }
        // Either time may be an empty string, for example after a reset or while recording is
        // still running.
        dataList.add(new XMLdata("startTime", startTime));
        dataList.add(new XMLdata("endTime", endTime));
    }

}
