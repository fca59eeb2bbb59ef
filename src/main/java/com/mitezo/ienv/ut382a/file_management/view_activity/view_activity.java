/*
 * Shows one saved measurement record on screen and exports it as PDF and XLSX. onCreate takes the
 * record path from the "FilePath" extra, and readXMLtoString fills the parallel sample lists and
 * the header fields. creatView then builds, according to Mode_2, a set of summary lines and a
 * sample table, with a line chart only in mode 1. saveAsPDF renders an off-screen header page and
 * 30-row table pages at a fixed 2100 by 2970 pixel size and passes them to PdfGenerator, while
 * saveAseXCEL writes the stored strings through ExcelUtils. The on-screen tableLayout is shared:
 * in modes 3 to 5 the PDF export takes rows out of it and then rebuilds it, so readXMLtoString
 * must run before creatView, and creatView before any export.
 */
package com.mitezo.ienv.ut382a.file_management.view_activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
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
import com.mitezo.ienv.ut382a.AverageCalculator;
import com.mitezo.ienv.ut382a.Command_Dat;
import com.mitezo.common.util.ExcelUtils;
import com.mitezo.ienv.ut382a.MyReportData;
import com.mitezo.ienv.ut382a.R;
import com.mitezo.ienv.ut382a.file_management.PdfGenerator;
import com.mitezo.ienv.ut382a.file_management.XMLGenerator;
import com.mitezo.ienv.ut382a.file_management.XMLdata;
import com.mitezo.ienv.ut382a.imageManage;
import com.mitezo.ienv.ut382a.seting_win.ConfigReader;
import com.mitezo.ienv.ut382a.seting_win.setting_note;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class view_activity extends AppCompatActivity {
    /**
     * Parallel sample lists, filled by readXMLtoString in file order, so entry i of each list
     * belongs to the same sample. Times are "H:M:S" strings and values are decimal strings parsed
     * with Float.parseFloat wherever they are charted or tabled. Some loops index one list by the
     * size of another, so the lists must be the same length.
     */
    List<String>Time_list;
    List<String>value_list;
    /**
     * Second value per sample, read only in mode 4, where it fills the fourth table column and the
     * fourth spreadsheet column.
     */
    List<String>value2_list;
    String valueCount;
    /**
     * Path of the record file being shown; its file name without the extension also names the
     * exported PDF and XLSX.
     */
    String FilePath;
    ScrollView scrollView;
    /**
     * On-screen sample table. Child 0 is the header row and the data rows follow newest-first. In
     * modes 3 to 5 saveAsPDF removes rows from it, so it is rebuilt after each such export.
     */
    TableLayout tableLayout;
    /**
     * Mode 1 PDF table, taken from a freshly inflated pdf_table_view on each export and used only
     * as the source that saveAsPDF copies into pages.
     */
    TableLayout table_PDF;
    /**
     * Small popup holding the save button. It is shown whenever the window gains focus, and its
     * button opens popupWindow2.
     */
    private PopupWindow popupWindow;
    /**
     * Centred chooser popup with PDF, XLSX and combined buttons, opened by showWin and closed by
     * hideWin.
     */
    private PopupWindow popupWindow2;
    LinearLayout textViewLayout;

    LinearLayout dataLayout;
    LinearLayout graphLayout;
    LinearLayout graphLayout_PDF;
    /**
     * Table pages that follow the header page in the PDF, in print order. They are cleared at the
     * start of each export and emptied again when data output is switched off.
     */
    List<TableLayout> table_List_PDF;
    //表1
    String TopValue;
    String BottomValue;
    String rate;
    String startTime;
    String endTime;
    /**
     * Record mode string, "1" to "5", taken from the file's "Mode" entry. It stays "0" if the file
     * has none, and then creatView adds nothing.
     */
    String Mode_2 = "0";
    //表2
    String TimeLenght;
    String DeviceName;
    //表3
    String initValue;

    //表4
    String SumTopValue;
    String AVgTime;
    String Distance;

    /**
     * Dimming view added over the decor view while popupWindow2 is showing; hideWin removes this
     * same instance, so showWin replaces it on each opening.
     */
    View maskView; // 半透明遮罩层
    Button saveBt;


    /**
     * These are static, so every instance of this activity shares one chart and one data object.
     * showGraph and showGraph_PDF replace them on each call, and the add_dataToGraph methods write
     * into whatever was created last.
     */
    public static LineChart lineChart;
    public static LineChart lineChart_PDF;
    public static LineData lineData;
    public static LineData lineData_PDF;
    /**
     * x of the last sample handled by either graph filler. It is never reset, so the PDF pass
     * begins by comparing against the last x of the screen pass.
     */
    float xValue; // x轴的值
    /**
     * PDF content switches loaded by updataDocEnable; each one is true only when its config entry
     * equals "1".
     */
    public boolean PDf_dataEnable = false;
    public boolean PDf_chartEnable = false;
    public boolean PDf_remarkEnable = false;
    public boolean PDf_imageEnable = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        Time_list= new ArrayList<>();
        value_list= new ArrayList<>();
        value2_list = new ArrayList<>();
        table_List_PDF=new ArrayList<>();
         // The flags are read before anything else, because the auto-save path below runs
         // saveAsPDF while still inside onCreate.
         updataDocEnable();
        new ConfigReader(this);
        textViewLayout=findViewById(R.id.textViewLayout);
        // The layout's preset children are removed, so the summary lines that creatView adds are
        // the only content.
        textViewLayout.removeAllViews();
        graphLayout=new LinearLayout(this);
        scrollView=new ScrollView(this);
        tableLayout=new TableLayout(this);
        dataLayout=findViewById(R.id.dataLayout);
        Intent intent=getIntent();
        FilePath=intent.getStringExtra("FilePath");
        // Must come before creatView, which branches on Mode_2 and reads the lists and header
        // fields set here.
        readXMLtoString();
        creatView();
        // popupWindow2 must exist before the save button can call showWin.
        initWindow();
        // 创建弹窗布局视图
        View popupView2 = LayoutInflater.from(this).inflate(R.layout.popup_save_pdf, null);
        // 创建弹窗
        popupWindow = new PopupWindow(popupView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        saveBt = popupView2.findViewById(R.id.savePDF_Bt);
        // The save button opens the format chooser rather than saving directly.
        saveBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWin();

            }
        });
        // When AutoSaveFlag is "1", the PDF is written and the activity closes without waiting for
        // input; the XLSX is not written on this path.
        String auto = intent.getStringExtra("AutoSaveFlag");
        if (Objects.equals(auto, "1"))
        {
            saveAsPDF();
            finish();
        }


    }
    /**
     * Builds popupWindow2 from popup_save_as and wires its three buttons. Each button closes the
     * chooser after its save. The combined button runs the PDF save first and then the XLSX save,
     * and each of them may start a viewer activity of its own.
     */
    void initWindow(){
        View popupView3 = LayoutInflater.from(this).inflate(R.layout.popup_save_as, null);
        // 创建弹窗
        popupWindow2 = new PopupWindow(popupView3, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 找到弹窗中的Button控件并添加点击事件处理程序
        Button savePDFas = popupView3.findViewById(R.id.SaveAsPDFbt);
        savePDFas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAsPDF();
                hideWin();
            }
        });
        Button saveEXCELas = popupView3.findViewById(R.id.SaveAsEXCELbt);
        saveEXCELas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAseXCEL();
                hideWin();
            }
        });
        Button saveAll = popupView3.findViewById(R.id.SaveAsPDFandEXCELbt);
        saveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAsPDF();
                saveAseXCEL();
                hideWin();
            }
        });
    }
    /**
     * Shows the chooser centred over the activity and covers the window with a mask; tapping the
     * mask closes the chooser without saving. The save button is disabled so that it cannot open a
     * second chooser and a second mask while one is already up.
     */
    void showWin(){
        popupWindow2.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // 创建半透明遮罩层

        maskView = new View(this);
        maskView.setBackgroundColor(Color.parseColor("#80000000")); // 设置背景颜色为半透明黑
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideWin();
            }
        });

// 将遮罩层添加到界面中
        FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) getWindow().getDecorView()).addView(maskView, maskParams);
        saveBt.setEnabled(false);
    }
    /**
     * Undoes showWin. The isShowing check stops it from removing the mask or re-enabling the
     * button when the chooser is already closed.
     */
    void hideWin(){
        if (!popupWindow2.isShowing()){
            return;
        }

        popupWindow2.dismiss();
        ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
        saveBt.setEnabled(true);
    }
    /**
     * Applies the langType setting: "0" selects Chinese, "2" selects English, and any other value
     * follows the system language. When the chosen language differs from the current default
     * language, the resource configuration is changed and the activity is recreated. The
     * follow-system case always equals the current default, so only "0" and "2" can trigger the
     * switch, and every target other than "en" maps to simplified Chinese.
     */
    void initLangType(){
        ConfigReader configReader=new ConfigReader(this);
        configReader.createConfigFile();
        String language;
        if (Objects.equals(configReader.getConfigData("langType"), "0")) {
            language = "zh"; // 中文
        } else if (Objects.equals(configReader.getConfigData("langType"), "2")) {
            language = "en"; // 英文
        } else {
            language = Locale.getDefault().getLanguage(); // 跟随系统
        }

        String nowLang = Locale.getDefault().getLanguage();

        if (!nowLang.equals(language)) {
            if (language.equals("en")) {
                Locale english = Locale.ENGLISH;
                getResources().getConfiguration().locale = english;
                getResources().updateConfiguration(getResources().getConfiguration(), getResources().getDisplayMetrics());
            } else {
                Locale chinese = Locale.SIMPLIFIED_CHINESE;
                getResources().getConfiguration().locale = chinese;
                getResources().updateConfiguration(getResources().getConfiguration(), getResources().getDisplayMetrics());
            }
            // 重新创建Activity来应用新的语言设置
            recreate();
        }
    }
    public void viewBackBt(View view) {
        //结束页面
        finish();
    }
    public void viewReNameBt(View view) {



    }
    /**
     * Builds the summary for the loaded mode as 16 sp black lines in textViewLayout, then builds
     * the data area. Modes 1, 3 and 5 get the three-column table, mode 4 gets the four-column
     * table, mode 2 gets no table, and only mode 1 gets the chart above its table. Each branch is
     * a separate if, but Mode_2 holds a single value, so at most one branch runs.
     */
    public void creatView(){

        if (Objects.equals(Mode_2, "1")) {
            LinearLayout.LayoutParams Params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // applyDimension turns 5 dp into pixels for the top and bottom margins; for example, 5
            // at density 2.0 gives 10.0, which is cast to 10.
            Params.setMargins(0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()),
                    0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            TextView deviceNamecell = new TextView(this);
            deviceNamecell.setTextColor(Color.parseColor("#000000"));
            deviceNamecell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            deviceNamecell.setText(getString(R.string.devicename)+"："+DeviceName);
            deviceNamecell.setLayoutParams(Params);
            textViewLayout.addView(deviceNamecell);

            TextView ModecCellMode2 = new TextView(this);
            ModecCellMode2.setTextColor(Color.parseColor("#000000"));
            ModecCellMode2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ModecCellMode2.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_1));
            ModecCellMode2.setLayoutParams(Params);
            textViewLayout.addView(ModecCellMode2);



            TextView cellModeName3 = new TextView(this);
            cellModeName3.setTextColor(Color.parseColor("#000000"));
            cellModeName3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            String valueH=TopValue;
            String valueL=BottomValue;
            cellModeName3.setText(getString(R.string.alarm_limit)+"："+ getString(R.string.upper_limit)+" "+valueH+"，"+getString(R.string.lower_limit)+" "+valueL);
            cellModeName3.setLayoutParams(Params);
            textViewLayout.addView(cellModeName3);

            TextView ValueState = new TextView(this);
            ValueState.setTextColor(Color.parseColor("#000000"));
            ValueState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ValueState.setText(getString(R.string.storage_frequency)+"："+rate+"s");
            ValueState.setLayoutParams(Params);
            textViewLayout.addView(ValueState);

            TextView startTimeCell = new TextView(this);
            startTimeCell.setTextColor(Color.parseColor("#000000"));
            startTimeCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            startTimeCell.setText(getString(R.string.start_time)+"："+startTime);
            startTimeCell.setLayoutParams(Params);
            textViewLayout.addView(startTimeCell);


            TextView endTimeCell = new TextView(this);
            endTimeCell.setTextColor(Color.parseColor("#000000"));
            endTimeCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            endTimeCell.setText(getString(R.string.end_time)+"："+endTime);
            endTimeCell.setLayoutParams(Params);
            textViewLayout.addView(endTimeCell);



            TextView CountCell = new TextView(this);
            CountCell.setTextColor(Color.parseColor("#000000"));
            CountCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The count shown is the number of parsed "value" entries, not the file's valueCount
            // entry.
            CountCell.setText(getString(R.string.data_size)+"："+value_list.size());
            CountCell.setLayoutParams(Params);
            textViewLayout.addView(CountCell);


            // 创建一个 AverageCalculator 对象，初始数组长度为数据个数
            AverageCalculator calculator = new AverageCalculator(value_list.size());

// 向数组中添加值
            for (String s : value_list) {
                calculator.addData(Float.parseFloat(s));
            }


            // "#.##" keeps at most two decimals and drops trailing zeros, so 3.14159 shows as
            // "3.14" and 5.0 shows as "5". These statistics use the raw stored values and do not
            // depend on unit_status.
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
// 获取最大值、最小值和平均值
            double max = calculator.getMax();
            double min = calculator.getMin();
            double average = calculator.getAverage();

            TextView Maxcell = new TextView(this);
            Maxcell.setTextColor(Color.parseColor("#000000"));
            Maxcell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            Maxcell.setText("MAX:"+decimalFormat.format(max)+"    "+"MIN:"+decimalFormat.format(min)+"    " +
                    "AVG:"+decimalFormat.format(average));

            Maxcell.setLayoutParams(Params);
            textViewLayout.addView(Maxcell);

            // The graph is added before showTable, which in mode 1 keeps dataLayout's existing
            // children so the chart stays above the scroll view. Each show call comes before its
            // add call, because the points and rows go into the chart and table that the show call
            // has just created.
            showGraph();
            add_dataToGraph();
            showTable();
            add_dataToTable();
        }
        if (Objects.equals(Mode_2, "2")) {


            LinearLayout.LayoutParams Params_=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            Params_.setMargins(0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()),
                    0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            TextView deviceNamecell = new TextView(this);
            deviceNamecell.setTextColor(Color.parseColor("#000000"));
            deviceNamecell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            deviceNamecell.setText(getString(R.string.devicename)+"："+DeviceName);
            deviceNamecell.setLayoutParams(Params_);
            textViewLayout.addView(deviceNamecell);

            TextView ModecCellMode2 = new TextView(this);
            ModecCellMode2.setTextColor(Color.parseColor("#000000"));
            ModecCellMode2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ModecCellMode2.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_2));
            ModecCellMode2.setLayoutParams(Params_);
            textViewLayout.addView(ModecCellMode2);



            TextView cellModeName3 = new TextView(this);
            cellModeName3.setTextColor(Color.parseColor("#000000"));
            cellModeName3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            cellModeName3.setText(getString(R.string.timing_time)+"："+TimeLenght+"s");
            cellModeName3.setLayoutParams(Params_);
            textViewLayout.addView(cellModeName3);

            TextView ValueInit = new TextView(this);
            ValueInit.setTextColor(Color.parseColor("#000000"));
            ValueInit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Mode 2 shows only the first stored value, so it needs at least one value entry; with
            // an empty list, get(0) throws.
            ValueInit.setText(getString(R.string.illumination_value)+"："+value_list.get(0)+"lx");
            ValueInit.setLayoutParams(Params_);




            textViewLayout.addView(ValueInit);

            TextView startTimeCell = new TextView(this);
            startTimeCell.setTextColor(Color.parseColor("#000000"));
            startTimeCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            startTimeCell.setText(getString(R.string.start_time)+"："+startTime);
            startTimeCell.setLayoutParams(Params_);
            textViewLayout.addView(startTimeCell);


            TextView endTimeCell = new TextView(this);
            endTimeCell.setTextColor(Color.parseColor("#000000"));
            endTimeCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            endTimeCell.setText(getString(R.string.end_time)+"："+endTime);
            endTimeCell.setLayoutParams(Params_);
            textViewLayout.addView(endTimeCell);


        }
        if (Objects.equals(Mode_2, "3")) {


            LinearLayout.LayoutParams Params__=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            Params__.setMargins(0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()),
                    0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            TextView deviceNamecell = new TextView(this);
            deviceNamecell.setTextColor(Color.parseColor("#000000"));
            deviceNamecell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            deviceNamecell.setText(getString(R.string.devicename)+"："+DeviceName);
            deviceNamecell.setLayoutParams(Params__);
            textViewLayout.addView(deviceNamecell);


            TextView ModecCellMode3 = new TextView(this);
            ModecCellMode3.setTextColor(Color.parseColor("#000000"));
            ModecCellMode3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ModecCellMode3.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_3));
            ModecCellMode3.setLayoutParams(Params__);
            textViewLayout.addView(ModecCellMode3);

            TextView ValueInit = new TextView(this);
            ValueInit.setTextColor(Color.parseColor("#000000"));
            ValueInit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The reference value is shown as stored, with no unit and no formatting.
            ValueInit.setText(getString(R.string.reference_value)+"："+initValue);
            ValueInit.setLayoutParams(Params__);
            textViewLayout.addView(ValueInit);

            TextView ValueState = new TextView(this);
            ValueState.setTextColor(Color.parseColor("#000000"));
            ValueState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ValueState.setText(getString(R.string.storage_frequency)+"："+rate+"s");
            ValueState.setLayoutParams(Params__);
            ValueState.setLayoutParams(Params__);
            textViewLayout.addView(ValueState);

            TextView cellModeName3 = new TextView(this);
            cellModeName3.setTextColor(Color.parseColor("#000000"));
            cellModeName3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            String valueH=TopValue;
            String valueL=BottomValue;
            cellModeName3.setText(getString(R.string.alarm_limit)+"："+ getString(R.string.upper_limit)+" "+valueH+"，"+getString(R.string.lower_limit)+" "+valueL);
            cellModeName3.setLayoutParams(Params__);
            textViewLayout.addView(cellModeName3);


            TextView startTimeCell = new TextView(this);
            startTimeCell.setTextColor(Color.parseColor("#000000"));
            startTimeCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            startTimeCell.setText(getString(R.string.start_time)+"："+startTime);
            startTimeCell.setLayoutParams(Params__);
            textViewLayout.addView(startTimeCell);


            TextView endTimeCell = new TextView(this);
            endTimeCell.setTextColor(Color.parseColor("#000000"));
            endTimeCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            endTimeCell.setText(getString(R.string.end_time)+"："+endTime);
            endTimeCell.setLayoutParams(Params__);
            textViewLayout.addView(endTimeCell);

            TextView CountCell = new TextView(this);
            CountCell.setTextColor(Color.parseColor("#000000"));
            CountCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            CountCell.setText(getString(R.string.data_size)+"："+value_list.size());
            CountCell.setLayoutParams(Params__);
            textViewLayout.addView(CountCell);


            showTable();
            add_dataToTable();

        }
        if (Objects.equals(Mode_2, "4")) {



            LinearLayout.LayoutParams Params__=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            Params__.setMargins(0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()),
                    0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            TextView deviceNamecell = new TextView(this);
            deviceNamecell.setTextColor(Color.parseColor("#000000"));
            deviceNamecell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            deviceNamecell.setText(getString(R.string.devicename)+"："+DeviceName);
            deviceNamecell.setLayoutParams(Params__);
            textViewLayout.addView(deviceNamecell);

            TextView ModecCellMode3 = new TextView(this);
            ModecCellMode3.setTextColor(Color.parseColor("#000000"));
            ModecCellMode3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ModecCellMode3.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_4));
            ModecCellMode3.setLayoutParams(Params__);
            textViewLayout.addView(ModecCellMode3);

            TextView SumValueCell = new TextView(this);
            SumValueCell.setTextColor(Color.parseColor("#000000"));
            SumValueCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            SumValueCell.setText(getString(R.string.upper_limit_illuminance)+"："+SumTopValue);
            SumValueCell.setLayoutParams(Params__);
            textViewLayout.addView(SumValueCell);

            TextView AvgTimecell = new TextView(this);
            AvgTimecell.setTextColor(Color.parseColor("#000000"));
            AvgTimecell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            AvgTimecell.setText(getString(R.string.avg_time)+"："+AVgTime);
            AvgTimecell.setLayoutParams(Params__);
            textViewLayout.addView(AvgTimecell);

            TextView ValueState = new TextView(this);
            ValueState.setTextColor(Color.parseColor("#000000"));
            ValueState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ValueState.setText(getString(R.string.storage_frequency)+"："+rate+"s");
            ValueState.setLayoutParams(Params__);
            ValueState.setLayoutParams(Params__);
            textViewLayout.addView(ValueState);



            TextView cellModeName3 = new TextView(this);
            cellModeName3.setTextColor(Color.parseColor("#000000"));
            cellModeName3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            String valueH=TopValue;
            String valueL=BottomValue;
            cellModeName3.setText(getString(R.string.alarm_limit)+"："+ getString(R.string.upper_limit)+" "+valueH+"，"+getString(R.string.lower_limit)+" "+valueL);
            cellModeName3.setLayoutParams(Params__);
            textViewLayout.addView(cellModeName3);


            TextView startTimeCell = new TextView(this);
            startTimeCell.setTextColor(Color.parseColor("#000000"));
            startTimeCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            startTimeCell.setText(getString(R.string.start_time)+"："+startTime);
            startTimeCell.setLayoutParams(Params__);
            textViewLayout.addView(startTimeCell);


            TextView endTimeCell = new TextView(this);
            endTimeCell.setTextColor(Color.parseColor("#000000"));
            endTimeCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            endTimeCell.setText(getString(R.string.end_time)+"："+endTime);
            endTimeCell.setLayoutParams(Params__);
            textViewLayout.addView(endTimeCell);

            TextView CountCell = new TextView(this);
            CountCell.setTextColor(Color.parseColor("#000000"));
            CountCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            CountCell.setText(getString(R.string.data_size)+"："+value_list.size());
            CountCell.setLayoutParams(Params__);
            textViewLayout.addView(CountCell);


            // Mode 4 uses the four-column table, which needs a value2 entry for every sample.
            showTable_4();
            add_dataToTable_4();

        }
        if (Objects.equals(Mode_2, "5")) {



            LinearLayout.LayoutParams Params__=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            Params__.setMargins(0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()),
                    0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            TextView deviceNamecell = new TextView(this);
            deviceNamecell.setTextColor(Color.parseColor("#000000"));
            deviceNamecell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            deviceNamecell.setText(getString(R.string.devicename)+"："+DeviceName);
            deviceNamecell.setLayoutParams(Params__);
            textViewLayout.addView(deviceNamecell);

            TextView ModecCellMode3 = new TextView(this);
            ModecCellMode3.setTextColor(Color.parseColor("#000000"));
            ModecCellMode3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            // The stored distance is divided by 100 and shown in metres: "250" becomes 2.5, shown
            // as "2.5m". A missing Distance entry makes Float.parseFloat(null) throw
            // NullPointerException.
            float floatValue = Float.parseFloat(Distance)/100;
            String s = decimalFormat.format(floatValue);
            ModecCellMode3.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_5)+"  "+getString(R.string.distance)+"："+s+"m");
            ModecCellMode3.setLayoutParams(Params__);
            textViewLayout.addView(ModecCellMode3);

            TextView cellModeName3 = new TextView(this);
            cellModeName3.setTextColor(Color.parseColor("#000000"));
            cellModeName3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            String valueH=TopValue;
            String valueL=BottomValue;
            cellModeName3.setText(getString(R.string.alarm_limit)+"："+ getString(R.string.upper_limit)+" "+valueH+"，"+getString(R.string.lower_limit)+" "+valueL);
            cellModeName3.setLayoutParams(Params__);
            textViewLayout.addView(cellModeName3);

            TextView ValueState = new TextView(this);
            ValueState.setTextColor(Color.parseColor("#000000"));
            ValueState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ValueState.setText(getString(R.string.storage_frequency)+"："+rate+"s");
            ValueState.setLayoutParams(Params__);
            ValueState.setLayoutParams(Params__);
            textViewLayout.addView(ValueState);

            TextView startTimeCell = new TextView(this);
            startTimeCell.setTextColor(Color.parseColor("#000000"));
            startTimeCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            startTimeCell.setText(getString(R.string.start_time)+"："+startTime);
            startTimeCell.setLayoutParams(Params__);
            textViewLayout.addView(startTimeCell);


            TextView endTimeCell = new TextView(this);
            endTimeCell.setTextColor(Color.parseColor("#000000"));
            endTimeCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            endTimeCell.setText(getString(R.string.end_time)+"："+endTime);
            endTimeCell.setLayoutParams(Params__);
            textViewLayout.addView(endTimeCell);

            TextView CountCell = new TextView(this);
            CountCell.setTextColor(Color.parseColor("#000000"));
            CountCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            CountCell.setText(getString(R.string.data_size)+"："+value_list.size());
            CountCell.setLayoutParams(Params__);
            textViewLayout.addView(CountCell);


            showTable();
            add_dataToTable();

        }
    }



    /**
     * Renders the report into a PDF under Documents/iENV_PDF, named after the record file, and
     * opens it in a viewer. The first page is an inflated header layout chosen by Mode_2: pdf_view
     * for mode 1, pdf_view3 for mode 2 and pdf_view2 for modes 3 to 5. Table pages, images, chart
     * and note are included according to the PDf_ flags. Returns true once the file is written and
     * false when writing throws IOException. Mode_2 must be "1" to "5"; for any other value no
     * layout is inflated, and the measure call further down fails on null.
     */
    public boolean saveAsPDF(){

        // 每次保存重新生成表格页
        table_List_PDF.clear();
        View inflate = null;
        if (Objects.equals(Mode_2, "1")) {
            inflate = getLayoutInflater().inflate(R.layout.pdf_view, null);
            inflate.invalidate();
            TextView limit_=inflate.findViewById(R.id.textView29);//极限值
            TextView sTime=inflate.findViewById(R.id.textView31);//开始时间
            TextView eTime=inflate.findViewById(R.id.textView33);//结束时间
            TextView modePro=inflate.findViewById(R.id.textView32);//模式
            TextView count=inflate.findViewById(R.id.textView34);//测量数量

            LinearLayout pdfFirst=inflate.findViewById(R.id.view1_layout);

            //初始化公司
            TextView companyNameview=inflate.findViewById(R.id.companyName);
            TextView userNameView=inflate.findViewById(R.id.userName);
            // Company and user names come from the config, with the user line prefixed by
            // R.string.user.
            ConfigReader configReader=new ConfigReader(this);
            companyNameview.setText(configReader.getConfigData("companyName"));
            userNameView.setText(getString(R.string.user)+configReader.getConfigData("userName"));

            // The minimum width matches the 2100-pixel page width used when the pages are laid out
            // below.
            pdfFirst.setMinimumWidth(2100);

            TextView pdfNote=inflate.findViewById(R.id.textView40);

            graphLayout_PDF=inflate.findViewById(R.id.graphLayout_PDF);

            // The chart is always built and filled, and only emptied afterwards when charts are
            // off, so this pass also runs and moves xValue when nothing from it is printed.
            showGraph_PDF();
            add_dataToGraph_PDF();

            if (!PDf_chartEnable){
                graphLayout_PDF.removeAllViews();
            }

            //添加表格
            View tableView=getLayoutInflater().inflate(R.layout.pdf_table_view, null);
            inflate.invalidate();
            table_PDF = tableView.findViewById(R.id.table_PDF);
            table_PDF.setMinimumWidth(2100);
            showTable_PDF();
            add_dataToTable_PDF();





            // Page count is the ceiling of the table_PDF child count over 30, so 65 values give 3
            // pages. The count and the indices below both run over table_PDF children, where
            // index 0 is the header.
            int ListNum = (table_PDF.getChildCount() / 30);
            if (table_PDF.getChildCount() % 30 != 0) {
                ListNum += 1;
            }
            for (int i = 0; i < ListNum; i++) {

                //初始化表格
                TableLayout layout = new TableLayout(this);

                // Each page takes children i*30 to i*30+29, copied by createDataView so the
                // originals stay in table_PDF; for 45 children the pages hold children 0 to 29 and
                // 30 to 44. A 120-pixel spacer goes in before the first row of each page, and only
                // the first page carries the header row.
                for (int i2 = (i*30); i2 < (i+1)*30;i2++){
                    if (i2<table_PDF.getChildCount()) {
                        View table_row = createDataView(table_PDF, i2);

                        if (layout.getChildCount()==0){
                            // 页首留白
                            View view=new View(this);
                            view.setLayoutParams(new ViewGroup.LayoutParams(1, 120));
                            view.setMinimumHeight(120);
                            layout.addView(view);
                        }
                            layout.addView(table_row);
                    }
                }





                // Pages get the page width here; their height comes only from the layout call at
                // save time.
                layout.setMinimumWidth(2100);
                table_List_PDF.add(layout);



            }

            // The pages are still built when data output is off, and are dropped here so only the
            // header page remains.
            if(!PDf_dataEnable){
                table_List_PDF.clear();
            }

            LinearLayout image_layout_pdf=inflate.findViewById(R.id.image_layout_pdf);
            image_layout_pdf.removeAllViews();
            if(PDf_imageEnable) {
                // Each stored image gets an equal share of the row through weight 1 on a 300 by
                // 800 base size. CENTER_INSIDE shrinks an image to fit when needed and never crops
                // it.
                List<Bitmap> bitmaps = imageManage.readImages(this);
                for (Bitmap bitmap : bitmaps){
                    ImageView image_pdf=new ImageView(this);
                    image_pdf.setImageBitmap(bitmap);
                    //设置图片展示属性
                    LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(300, 800,1);

                    //设置图片间的间隔
                    params.setMargins(dpToPx(5),dpToPx(5),dpToPx(5),dpToPx(5));
                    // 设置ImageView的ScaleType属性
                    image_pdf.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    image_pdf.setLayoutParams(params);
                    image_layout_pdf.addView(image_pdf);
                }
            }


            limit_.setText(getString(R.string.alarm_limit)+"："+ getString(R.string.upper_limit)+" "+TopValue+"      "+getString(R.string.lower_limit)+" "+BottomValue);

            sTime.setText(getString(R.string.start_time)+"："+startTime);
            eTime.setText(getString(R.string.end_time)+"："+endTime );
            count.setText(getString(R.string.data_size)+"："+value_list.size());
            // The note text is taken from setting_note.noteText only when remarks are enabled;
            // otherwise the note view is emptied.
            if(PDf_remarkEnable) {
                pdfNote.setText(setting_note.noteText);
            }else {
                pdfNote.setText("");
            }

            if (Objects.equals(Mode_2, "1")) {
                modePro.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_1));
            }
            if (Objects.equals(Mode_2, "2")) {
                modePro.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_2));
            }


            if (Objects.equals(Mode_2, "3")) {
                modePro.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_3));
            }
            if (Objects.equals(Mode_2, "4")) {
                modePro.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_4));
            }
            if (Objects.equals(Mode_2, "5")) {

                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                float floatValue = Float.parseFloat(Distance)/100;
                String s = decimalFormat.format(floatValue);
                modePro.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_5)+"  "+getString(R.string.distance)+"："+s+"m");
            }




            }
            if (Objects.equals(Mode_2, "2")) {
                // Mode 2 has a single header page and no table pages; table_List_PDF stays empty
                // from the clear at the top.
                inflate = getLayoutInflater().inflate(R.layout.pdf_view3, null);
                inflate.invalidate();
                inflate.setMinimumWidth(2100);
                TextView mode2_starttime=inflate.findViewById(R.id.starTime_Mode2_PDF);
                TextView mode2_endtime = inflate.findViewById(R.id.endTime_Mode2_PDF);
                TextView mode2_timelenght=inflate.findViewById(R.id.timeLength_Mode2_PDF);
                TextView mode2_value = inflate.findViewById(R.id.value_Mode2_PDF);
                LinearLayout pdfViewMode2=inflate.findViewById(R.id.view3_layout);
                //初始化公司
                TextView companyNameview=inflate.findViewById(R.id.companyName3);
                TextView userNameView=inflate.findViewById(R.id.userName3);

                ConfigReader configReader=new ConfigReader(this);
                companyNameview.setText(configReader.getConfigData("companyName"));
                userNameView.setText(getString(R.string.user)+configReader.getConfigData("userName"));
                pdfViewMode2.setMinimumWidth(2100);



                mode2_starttime.setText(getString(R.string.start_time)+"："+startTime);
                mode2_endtime.setText(getString(R.string.end_time)+"："+endTime);
                mode2_timelenght.setText(getString(R.string.timing_time)+"："+TimeLenght+"s");
                // As on screen, the mode 2 page shows only the first stored value and needs at
                // least one entry.
                mode2_value.setText(getString(R.string.illumination_value)+"："+value_list.get(0)+"lx");


            }
            if (Objects.equals(Mode_2, "3")||Objects.equals(Mode_2, "4")||Objects.equals(Mode_2, "5")) {
                inflate = getLayoutInflater().inflate(R.layout.pdf_view2, null);
                inflate.invalidate();

                TextView limit_=inflate.findViewById(R.id.textView_29);//极限值
                TextView sTime=inflate.findViewById(R.id.textView_31);//开始时间
                TextView eTime=inflate.findViewById(R.id.textView_33);//结束时间
                TextView modePro=inflate.findViewById(R.id.textView_32);//模式
                TextView count=inflate.findViewById(R.id.textView_34);//测量数量

                TextView companyNameview=inflate.findViewById(R.id.companyName2);
                TextView userNameView=inflate.findViewById(R.id.userName2);
                ConfigReader configReader=new ConfigReader(this);
                companyNameview.setText(configReader.getConfigData("companyName"));
                userNameView.setText(getString(R.string.user)+configReader.getConfigData("userName"));

                LinearLayout pdfViewMode3=inflate.findViewById(R.id.view2_layout);
                pdfViewMode3.setMinimumWidth(2100);

                TableLayout pdfTable_Mode_3=inflate.findViewById(R.id.table_2_PDF);
                inflate.setMinimumWidth(2100);

                // Up to 20 children of tableLayout go onto the header page's own table, and none
                // when data output is off. Each step copies child 0 and then removes it, so the
                // header row and the 19 newest rows move across in order, and the remaining rows
                // shift down to index 0 for the paging below. With 8 children, all 8 move and no
                // table pages are made.
                int pdf_size=0;
                if(PDf_dataEnable) {
                    pdf_size=20;
                }
                if (tableLayout.getChildCount()<pdf_size) {
                    pdf_size = tableLayout.getChildCount();
                }
                for (int i0=0;i0<pdf_size;i0++){
                    View table_row = createDataView(tableLayout, 0);
//                    Mode_3_PDF新生成的表格，所以原来的要删除0下标也就是第一条
                    tableLayout.removeViewAt(0);
                    pdfTable_Mode_3.addView(table_row);
                }


                // The remaining rows are paged 30 at a time as in mode 1, but these pages have no
                // header row and also get a 2970-pixel minimum height.
                int ListNum = (tableLayout.getChildCount()/ 30);
                if (tableLayout.getChildCount() % 30 != 0) {
                    ListNum += 1;
                }
                for (int i = 0; i < ListNum; i++) {

                    //初始化表格
                    TableLayout layout = new TableLayout(this);

                    for (int i2 = (i*30); i2 < (i+1)*30;i2++){
                        if (i2<tableLayout.getChildCount()) {
                            View table_row = createDataView(tableLayout, i2);

                            if (layout.getChildCount()==0){
                                // 页首留白
                                View view=new View(this);
                                view.setLayoutParams(new ViewGroup.LayoutParams(1, 120));
                                view.setMinimumHeight(120);
                                layout.addView(view);
                            }
                            layout.addView(table_row);
                        }
                    }




                    layout.setMinimumWidth(2100);
                    layout.setMinimumHeight(2970);
                    table_List_PDF.add(layout);

                }

                if(!PDf_dataEnable){
                    table_List_PDF.clear();
                }

                limit_.setText(getString(R.string.alarm_limit)+"："+ getString(R.string.upper_limit)+" "+TopValue+"      "+getString(R.string.lower_limit)+" "+BottomValue);

                sTime.setText(getString(R.string.start_time)+"："+startTime);
                eTime.setText(getString(R.string.end_time)+"："+endTime );
                count.setText(getString(R.string.data_size)+"："+value_list.size());



                if (Objects.equals(Mode_2, "1")) {
                    modePro.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_1));
                }
                if (Objects.equals(Mode_2, "2")) {
                    modePro.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_2));
                }


                if (Objects.equals(Mode_2, "3")) {
                    modePro.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_3));
                }
                if (Objects.equals(Mode_2, "4")) {
                    modePro.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_4));
                }
                if (Objects.equals(Mode_2, "5")) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    float floatValue = Float.parseFloat(Distance)/100;
                    String s = decimalFormat.format(floatValue);
                    modePro.setText(getString(R.string.mode)+"："+getString(R.string.mode_name_5)+"  "+getString(R.string.distance)+"："+s+"m");
                }
            }


        // The steps above removed rows from tableLayout, so the on-screen table is rebuilt from
        // the lists. Mode 1 and mode 2 exports leave tableLayout untouched.
        if (Objects.equals(Mode_2, "3")||Objects.equals(Mode_2, "5")){
            showTable();
            add_dataToTable();
        }
        if (Objects.equals(Mode_2, "4")){
            showTable_4();
            add_dataToTable_4();
        }

        // mkdir creates only the final folder level, and its result is not checked.
        String path= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) // 获取文档目录
                .getAbsolutePath();
        path+="/iENV_PDF/";
        File file=new File(path);//创建文件夹
        if(!file.exists()) {
            Boolean success = file.mkdir();//创建文件夹
        }


        // The header page has no parent, so it is measured unconstrained and then laid out at the
        // fixed 2100 by 2970 size. An off-screen view that has never been laid out has zero size
        // and would draw nothing.
        inflate.measure(0, 0);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(2100,2970));
        inflate.layout(0, 0, 2100,2970);
        inflate.buildDrawingCache();

        String fileName=new File(FilePath).getName();
        // 去掉扩展名
        fileName=fileName.substring(0,fileName.lastIndexOf('.'));

        // The PDF pages follow the order of this list: the header page first, then the table pages
        // in table_List_PDF order.
        List< View > pdfviews = new ArrayList();
        pdfviews.add(inflate);

        // Table pages get the same measure, fixed layout and drawing cache as the header page, so
        // every page has the same size.
        for (TableLayout table:table_List_PDF){
            // 测量L布局的尺寸
            table.measure(0, 0);
            table.setLayoutParams(new ViewGroup.LayoutParams(2100,2970));
            // 布局L布局
            table.layout(0, 0, 2100,2970);
            table.buildDrawingCache();
            pdfviews.add( table);
        }

        // 创建一个自定义的 PdfGenerator 实例
        PdfGenerator pdfGenerator = new PdfGenerator();
        pdfGenerator.addViewsToPdf(pdfviews);

        try {
            pdfGenerator.savePdfToFile(path, fileName);
            Toast.makeText(this, getString(R.string.save_to)+path+'/'+fileName+".pdf", Toast.LENGTH_SHORT).show();

            // The written path is passed to MyReportData.setPdf_FilePath before the viewer is
            // started.
            MyReportData.setPdf_FilePath(path+'/'+fileName+".pdf");
            Uri uri = Uri.fromFile(new File(path+'/'+fileName+".pdf"));

            // 创建一个新的Intent，用来打开这个PDF文件。
            Intent target = new Intent(Intent.ACTION_VIEW);
            // The viewer gets a file URI with the PDF type. A missing viewer is caught and only
            // reported, and the method still returns true because the file has already been
            // written.
            target.setDataAndType(uri,"application/pdf");

            target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            try {
                startActivity(target);
            } catch (ActivityNotFoundException e) {
                // 如果device中没有PDF查看软件，可能会有一个异常被捕获
                Toast.makeText(this, "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
            }



            return true;


        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.save_defeated), Toast.LENGTH_SHORT).show();
            return false;
        }



    }





    public void shareMultiplePDFFiles(ArrayList<String> filePaths) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("*/*");

        ArrayList<Uri> fileUris = new ArrayList<>();

        for (String filePath : filePaths) {
            File file = new File( filePath);
            Uri uri = Uri.fromFile(file);
            fileUris.add(uri);
        }

        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
        startActivity(Intent.createChooser(shareIntent, "分享PDF文件"));
    }

    /**
     * Opens doc_setting. When the user comes back, onResume reloads the PDF switches, so changes
     * made there apply to the next export.
     */
    public void fileMessageBt(View view) {
        Intent intent=new Intent(this, doc_setting.class);
        startActivity(intent);
    }

    /**
     * Fills lineData with one point per sample. x is the time in seconds from midnight of the
     * first day, and y is the stored value, multiplied by 0.093 when Command_Dat.unit_status is
     * set. The chart is notified and redrawn after every sample, not once at the end.
     */
    void add_dataToGraph() {
        // Prepare the data

        int dayAdd=0;
        for (int i = 0; i < Time_list.size(); i++) {
            // The day switch compares this sample with the previous one, so the first index is
            // left out; it has no previous. Once an hour of 23 is followed by an hour of
            // 0, dayAdd is 24 for the hour-0 sample and every later one. A second midnight adds nothing
            // more.
            if (i > 0) {
                String startTime1 = Time_list.get(i - 1);


                // 将时间字符串分割成时、分、秒
                String[] startTimeParts1 = startTime1.split(":");
                int startHour = Integer.parseInt(startTimeParts1[0]);
                int endHour = Integer.parseInt(Time_list.get(i).split(":")[0]);

                // 从23点跨到0点时，后续时间加一天
                if (endHour == 0) {
                    if (startHour == 23) {
                        dayAdd=24;

                    }
                }

            }

            String time=Time_list.get(i);
            String value=value_list.get(i);

            String[] parts = time.split(":");
            // A time without three parts ends the whole method, so the samples after it are not
            // plotted either.
            if (parts.length < 3) {

                return;
            }

            try {
                // 将时间转换为以秒为单位的数字
                float x = (Integer.parseInt(parts[0])+dayAdd) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);



                // 如果时间大于或等于 172799，就跳过该数据点
                if (x >= 172799) {

                    continue;
                }

                float y = Float.parseFloat(value);

                // A sample with the same x as the one just handled is dropped, so of two
                // consecutive samples with equal times only the first is plotted. xValue is
                // updated in both cases.
                if(xValue!=x)
                {
                    if (Command_Dat.unit_status) {
                        lineData.addEntry(new Entry(x, (float) (y*0.093)), 0);
                    } else {
                        lineData.addEntry(new Entry(x, y), 0);
                    }
                }
                // 更新x轴的值
                xValue = x;

                // Update the chart
                lineData.notifyDataChanged();
                lineChart.notifyDataSetChanged();
                lineChart.invalidate(); // refresh
            } catch (ParseException e) {
                e.printStackTrace();
                // 若转换抛出异常，记录异常并跳过该数据点
            }
        }


    }
    /**
     * Same conversion as add_dataToGraph, but into lineData_PDF for the PDF chart; showGraph_PDF
     * must run first to create it. It shares xValue with the screen pass, so its first comparison
     * is against the screen pass's last x.
     */
    void add_dataToGraph_PDF() {
        // Prepare the data
        int dayAdd=0;
        for (int i = 0; i < Time_list.size(); i++) {
            // Same midnight rule as the screen chart: dayAdd becomes 24 at the first change from
            // hour 23 to hour 0 and stays at 24 for all later samples.
            if (i > 0) {
                String startTime1 = Time_list.get(i - 1);
                // 将时间字符串分割成时、分、秒
                String[] startTimeParts1 = startTime1.split(":");
                int startHour = Integer.parseInt(startTimeParts1[0]);
                int endHour = Integer.parseInt(Time_list.get(i).split(":")[0]);

                // 从23点跨到0点时，后续时间加一天
                if (endHour == 0){
                    if (startHour == 23) {
                        dayAdd=24;

                    }
                }

            }

            String time = Time_list.get(i);
            String value = value_list.get(i);
            String[] parts = time.split(":");
            if (parts.length < 3) {

                return;
            }

            try {
                // 将时间转换为以秒为单位的数字
                float x = (Integer.parseInt(parts[0])+dayAdd) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);

                // 如果时间大于或等于 172799，就跳过该数据点
                if (x >= 172799) {

                    continue;
                }

                float y = Float.parseFloat(value);

                if(xValue!=x)
                {
                    if (Command_Dat.unit_status) {
                        lineData_PDF.addEntry(new Entry(x, (float) (y*0.093)), 0);
                    } else {
                        lineData_PDF.addEntry(new Entry(x, y), 0);
                    }
                }

                // 更新x轴的值
                xValue = x;

                // Update the chart
                lineData_PDF.notifyDataChanged();
                lineChart_PDF.notifyDataSetChanged();
                lineChart_PDF.invalidate(); // refresh
            } catch (ParseException e) {
                e.printStackTrace();

                // 若转换抛出异常，记录异常并跳过该数据点
            }
        }



    }
    /**
     * Adds one row per sample, numbered from 1, with the value formatted "#.##" and followed by
     * its unit. The unit is Lux, or cd in mode 5, and Fc when unit_status is set, in which case
     * the value is first multiplied by 0.093, so 100 becomes "9.3Fc". Because addTableRow inserts
     * at index 1, the last sample ends up directly under the header.
     */
    void add_dataToTable(){
        DecimalFormat decimalFormat = new DecimalFormat("#.##");

        for (int i=0;i<Time_list.size();i++){
            String time = Time_list.get(i);
            float floatValue = Float.parseFloat(value_list.get(i));
            if (!Command_Dat.unit_status){
                String s = decimalFormat.format(floatValue);
                addTableRow(Integer.toString(i+1),time,s+(Objects.equals(Mode_2, "5")?"cd":"Lux"));
            }else
            if(Command_Dat.unit_status){
                String s = decimalFormat.format(floatValue*0.093);
                addTableRow(Integer.toString(i+1),time,s+"Fc");
            }
        }

    }
    /**
     * Same rows for table_PDF, except that the unit label is Lux in every mode, including mode 5,
     * unless unit_status switches it to Fc.
     */
    void add_dataToTable_PDF(){
        DecimalFormat decimalFormat = new DecimalFormat("#.##");

        for (int i=0;i<Time_list.size();i++){
            String time = Time_list.get(i);
            float floatValue = Float.parseFloat(value_list.get(i));
            if (!Command_Dat.unit_status){
                String s = decimalFormat.format(floatValue);
                addTableRow_PDF(Integer.toString(i+1),time,s+"Lux");
            }else
            if(Command_Dat.unit_status){
                String s = decimalFormat.format(floatValue*0.093);
                addTableRow_PDF(Integer.toString(i+1),time,s+"Fc");
            }
        }

    }

    /**
     * Mode 4 rows carry the stored value in lx·h and the second value in lx, or fc·h and fc after
     * multiplying both by 0.093. value2_list needs an entry for every time.
     */
    void add_dataToTable_4(){
        DecimalFormat decimalFormat = new DecimalFormat("#.##");

        for (int i=0;i<Time_list.size();i++){
            String time = Time_list.get(i);
            String intdata = value_list.get(i);
            String acvgdata = value2_list.get(i);
            float floatValue = Float.parseFloat(intdata);
            float floatValue2 = Float.parseFloat(acvgdata);
            if (!Command_Dat.unit_status){
                String s = decimalFormat.format(floatValue);
                String s2= decimalFormat.format(floatValue2);

                addTableRow_4(Integer.toString(i+1),time,s+"lx·h",s2+"lx");
            }else
            if(Command_Dat.unit_status){
                String s = decimalFormat.format(floatValue*0.093);
                String s2 = decimalFormat.format(floatValue2*0.093);
                addTableRow_4(Integer.toString(i+1),time,s+"fc·h",s2+"fc");
            }
        }

    }

    /**
     * Copies the name and value pairs returned by XMLGenerator.readXML. "Time", "value" and
     * "value2" entries are appended to their lists in file order; every other known name
     * overwrites its field, so the last occurrence wins. Unmatched names are ignored. The lists
     * are not cleared first, so a second call, such as the one saveOut makes, adds the new file's
     * samples after those already loaded.
     */
    void readXMLtoString(){
        List<XMLdata> read = XMLGenerator.readXML(FilePath);
        for (XMLdata data:read)
        {
            if (Objects.equals(data.getName(), "valueCount")){
                valueCount=data.getValue();
            }
            if(Objects.equals(data.getName(), "Time")){
                Time_list.add(data.getValue());
            }
            if(Objects.equals(data.getName(), "value")){
                value_list.add(data.getValue());
            }
            if (Objects.equals(data.getName(), "value2")){
                value2_list.add(data.getValue());
            }

            if(Objects.equals(data.getName(), "DeviceName")){
                DeviceName=data.getValue();
            }
            if(Objects.equals(data.getName(), "Mode")){
                Mode_2=data.getValue();
            }
            if(Objects.equals(data.getName(), "TopValue")){
                TopValue=data.getValue();
            }
            if(Objects.equals(data.getName(), "BottomValue")){
                BottomValue=data.getValue();
            }
            if(Objects.equals(data.getName(), "rate")){
                rate=data.getValue();
            }
            if(Objects.equals(data.getName(), "startTime")){
                startTime=data.getValue();
            }
            if(Objects.equals(data.getName(), "endTime")){
                endTime=data.getValue();
            }
            if(Objects.equals(data.getName(), "TimeLength")){
                TimeLenght=data.getValue();
            }
            if(Objects.equals(data.getName(), "initValue")){
                initValue=data.getValue();
            }
            if(Objects.equals(data.getName(), "SumTopValue")){
                SumTopValue=data.getValue();
            }
            if(Objects.equals(data.getName(), "AVgTime")){
                AVgTime=data.getValue();
            }
            if(Objects.equals(data.getName(), "Distance")){
                Distance=data.getValue();
            }
        }

    }



    /**
     * Creates a new non-interactive chart with one empty cubic line set and puts it in
     * graphLayout, which shares dataLayout with the scroll view at a weight of 3 to 5. The x-axis
     * labels come from xValueFormatter, and the points are added later by add_dataToGraph.
     */
    private void showGraph() {

        graphLayout.removeAllViews();
        //设置图表
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                3
        );
        graphLayout.setLayoutParams(layoutParams);


        // 初始化LineChart
        lineChart = new LineChart(this);
        lineChart.setLayoutParams(new TableLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setTouchEnabled(false); // 都不可触摸
        lineChart.setDragEnabled(false); // 都不可移动
        lineChart.setScaleEnabled(false); // 都取消放大或缩小
        lineChart.setPinchZoom(false); // 都取消放大或缩小
        lineChart.setDrawBorders(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setHighlightPerTapEnabled(false);
        lineChart.getAxisRight().setEnabled(false); // 禁用右侧Y轴

        // 创建数据集
        LineDataSet lineDataSet = new LineDataSet(null, "");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT); // 设置Y轴依赖
        lineDataSet.setColor(Color.parseColor("#673AB7")); // 线条颜色
        lineDataSet.setLineWidth(2f); // 线条宽度
        lineDataSet.setDrawCircles(false); // 不绘制圆点
        lineDataSet.setDrawValues(false); // 不绘制值标签
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // cubic lines
        lineDataSet.setCubicIntensity(0.05f); // cubic lines


        // 设置折线
        lineData = new LineData();
        lineData.addDataSet(lineDataSet);
        XAxis xAxis0 = lineChart.getXAxis();
        xAxis0.setPosition(XAxis.XAxisPosition.BOTTOM); // 将X轴放置在图表的底部
        xAxis0.setAxisLineWidth(1f); // 设置X轴线宽度
        xAxis0.setValueFormatter(xValueFormatter);

        xAxis0.setDrawGridLines(false); // 不绘制 X 轴网格线
        xAxis0.setAxisLineColor(Color.parseColor("#FFFFFFFF")); // 设置X轴线颜色



        // 设置Y轴
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setAxisLineColor(Color.parseColor("#FFFFFFFF")); // 设置Y轴线颜色
        yAxis.setAxisLineWidth(0f); // 设置Y轴线宽度
        yAxis.setDrawGridLines(true); // 绘制水平网格线
        yAxis.enableGridDashedLine(12f, 6f, 0); // 设置网格线为虚线
        yAxis.setGridColor(Color.parseColor("#CFCFCF")); // 设置网格线颜色
        yAxis.setGridLineWidth(1f); // 设置网格线宽度
        yAxis.setDrawZeroLine(true); // 绘制零线

        lineChart.setData(lineData);
        graphLayout.addView(lineChart);

        dataLayout.addView(graphLayout);

    }
    /**
     * Same chart setup as showGraph, but placed into graphLayout_PDF from the inflated pdf_view
     * and also drawing dashed vertical grid lines. graphLayout_PDF must be assigned before this
     * call.
     */
    private void showGraph_PDF() {
        graphLayout_PDF.removeAllViews();

        // 初始化LineChart
        lineChart_PDF = new LineChart(this);
        lineChart_PDF.setLayoutParams(new TableLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lineChart_PDF.getDescription().setEnabled(false);
        lineChart_PDF.setDrawGridBackground(false);
        lineChart_PDF.setTouchEnabled(false); // 都不可触摸
        lineChart_PDF.setDragEnabled(false); // 都不可移动
        lineChart_PDF.setScaleEnabled(false); // 都取消放大或缩小
        lineChart_PDF.setPinchZoom(false); // 都取消放大或缩小
        lineChart_PDF.setDrawBorders(false);
        lineChart_PDF.getLegend().setEnabled(false);
        lineChart_PDF.setDrawBorders(false);
        lineChart_PDF.setDoubleTapToZoomEnabled(false);
        lineChart_PDF.setHighlightPerDragEnabled(false);
        lineChart_PDF.setHighlightPerTapEnabled(false);
        lineChart_PDF.getAxisRight().setEnabled(false); // 禁用右侧Y轴


        // 创建数据集
        LineDataSet lineDataSet = new LineDataSet(null, "");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT); // 设置Y轴依赖
        lineDataSet.setColor(Color.parseColor("#673AB7")); // 线条颜色
        lineDataSet.setLineWidth(2f); // 线条宽度
        lineDataSet.setDrawCircles(false); // 不绘制圆点
        lineDataSet.setDrawValues(false); // 不绘制值标签
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // cubic lines
        lineDataSet.setCubicIntensity(0.05f); // cubic lines


        // 设置折线
        lineData_PDF = new LineData();
        lineData_PDF.addDataSet(lineDataSet);
        XAxis xAxis = lineChart_PDF.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 将X轴放置在图表的底部
        xAxis.setAxisLineWidth(1f); // 设置X轴线宽度
        xAxis.setValueFormatter(xValueFormatter); // 使用自定义的X轴值格式化器

        xAxis.setDrawGridLines(true); // 绘制 X 轴网格线
        xAxis.enableGridDashedLine(12f, 6f, 0); // 设置网格线为虚线
        xAxis.setAxisLineColor(Color.parseColor("#FFFFFFFF")); // 设置X轴线颜色



        // 设置Y轴
        YAxis yAxis = lineChart_PDF.getAxisLeft();
        yAxis.setAxisLineColor(Color.parseColor("#FFFFFFFF")); // 设置Y轴线颜色
        yAxis.setAxisLineWidth(0f); // 设置Y轴线宽度
        yAxis.setDrawGridLines(true); // 绘制水平网格线
        yAxis.enableGridDashedLine(12f, 6f, 0); // 设置网格线为虚线
        yAxis.setGridColor(Color.parseColor("#CFCFCF")); // 设置网格线颜色
        yAxis.setGridLineWidth(1f); // 设置网格线宽度
        yAxis.setDrawZeroLine(true); // 绘制零线


        lineChart_PDF.setData(lineData_PDF);
        graphLayout_PDF.addView(lineChart_PDF);



    }
    /**
     * Resets the on-screen table to the three-column header alone. Outside mode 1, dataLayout is
     * cleared first, so a rebuild after a PDF export does not add the scroll view twice; in mode 1
     * the chart added earlier is kept. tableLayout is emptied, so rows from a previous build do
     * not remain.
     */
    private void showTable() {

        if (!Objects.equals(Mode_2, "1")){
            dataLayout.removeAllViews();
        }
        scrollView.removeAllViews();
        dataLayout.addView(scrollView);
        scrollView.addView(tableLayout);

        // Zero height with weight 5 and a 10 dp top margin lets the scroll view take its weighted
        // share of dataLayout.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params2.setMargins(0,dpToPx(10),0,0);
        params2.weight=5;
        scrollView.setLayoutParams(params2);

        // 移除原有的表格行
        tableLayout.removeAllViews();



        // 添加表头
        TableRow headerRow = new TableRow(getApplicationContext());

        // Zero width with weight 1 on each cell gives the header columns equal shares of the row.
        TableRow.LayoutParams headerParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,
                1.0f);
        headerParams.setMargins(10, 10, 10, 10);

        // 编号
        TextView numberHeader = new TextView(this);
        numberHeader.setText(getString(R.string.number));
        numberHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); // 文本大小
        numberHeader.setTextColor(Color.BLACK); // 文本颜色
        numberHeader.setLayoutParams(headerParams);
        numberHeader.setGravity(Gravity.CENTER); // 居中对齐
        headerRow.addView(numberHeader);

        // 时间
        TextView timeHeader = new TextView(this);
        timeHeader.setText(getString(R.string.time));
        timeHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); // 文本大小
        timeHeader.setTextColor(Color.BLACK); // 文本颜色
        timeHeader.setLayoutParams(headerParams);
        timeHeader.setGravity(Gravity.CENTER); // 居中对齐
        headerRow.addView(timeHeader);

        // 照度
        TextView valueHeader = new TextView(this);
        valueHeader.setText(getString(R.string.value));
        valueHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); // 文本大小
        valueHeader.setTextColor(Color.BLACK); // 文本颜色
        valueHeader.setLayoutParams(headerParams);
        valueHeader.setGravity(Gravity.CENTER); // 居中对齐
        headerRow.addView(valueHeader);

        // 添加表头行到 TableLayout
        tableLayout.addView(headerRow);
    }
    /**
     * Puts the header row of table_PDF at index 0, so addTableRow_PDF's inserts land below it.
     */
    private void showTable_PDF() {


        table_PDF.removeAllViews();


        // 添加表头
        TableRow headerRow = new TableRow(getApplicationContext());

        TableRow.LayoutParams headerParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,
                1.0f);
        headerParams.setMargins(10, 10, 10, 10);

        // 编号
        TextView numberHeader = new TextView(this);
        numberHeader.setText(getString(R.string.number));
        numberHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); // 文本大小
        numberHeader.setTextColor(Color.BLACK); // 文本颜色
        numberHeader.setLayoutParams(headerParams);
        numberHeader.setGravity(Gravity.CENTER); // 居中对齐
        headerRow.addView(numberHeader);

        // 时间
        TextView timeHeader = new TextView(this);
        timeHeader.setText(getString(R.string.time));
        timeHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); // 文本大小
        timeHeader.setTextColor(Color.BLACK); // 文本颜色
        timeHeader.setLayoutParams(headerParams);
        timeHeader.setGravity(Gravity.CENTER); // 居中对齐
        headerRow.addView(timeHeader);

        // 照度
        TextView valueHeader = new TextView(this);
        valueHeader.setText(getString(R.string.value));
        valueHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); // 文本大小
        valueHeader.setTextColor(Color.BLACK); // 文本颜色
        valueHeader.setLayoutParams(headerParams);
        valueHeader.setGravity(Gravity.CENTER); // 居中对齐
        headerRow.addView(valueHeader);

        // 添加表头行到 TableLayout
        table_PDF.addView(headerRow);
    }
    /**
     * Inserting at index 1 keeps the header at index 0 and places each new row above the earlier
     * ones: adding samples 1, 2 and 3 leaves header, 3, 2, 1. showTable or showTable_4 must run
     * first, otherwise index 1 is past the end and addView throws.
     */
    private void addTableRow( String id, String name,  String value) {
        TableRow tableRow = new TableRow(this);
        tableRow.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,
                1.0f);
        params2.setMargins(5, 5, 5, 5);

        // 编号
        TextView idTextView = new TextView(this);
        idTextView.setText(id);
        idTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // 文本大小
        idTextView.setTextColor(Color.BLACK); // 文本颜色
        idTextView.setLayoutParams(params2); // 应用布局参数
        idTextView.setGravity(Gravity.CENTER); // 居中对齐
        tableRow.addView(idTextView);

        // 时间
        TextView nameTextView = new TextView(this);
        nameTextView.setText(name);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // 文本大小
        nameTextView.setTextColor(Color.BLACK); // 文本颜色
        nameTextView.setLayoutParams(params2); // 应用布局参数
        nameTextView.setGravity(Gravity.CENTER); // 居中对齐
        tableRow.addView(nameTextView);

        // 照度
        TextView valueTextView = new TextView(this);
        valueTextView.setText(value);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // 文本大小
        valueTextView.setTextColor(Color.BLACK); // 文本颜色
        valueTextView.setLayoutParams(params2);
        valueTextView.setGravity(Gravity.CENTER); // 居中对齐
        tableRow.addView(valueTextView);



        tableLayout.addView(tableRow,1);
    }
    /**
     * Same newest-first insert as addTableRow, but into table_PDF, which showTable_PDF must have
     * given its header.
     */
    private void addTableRow_PDF( String id, String name,  String value) {
        TableRow tableRow = new TableRow(this);
        tableRow.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,
                1.0f);
        params2.setMargins(5, 5, 5, 5);

        // 编号
        TextView idTextView = new TextView(this);
        idTextView.setText(id);
        idTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // 文本大小
        idTextView.setTextColor(Color.BLACK); // 文本颜色
        idTextView.setLayoutParams(params2); // 应用布局参数
        idTextView.setGravity(Gravity.CENTER); // 居中对齐
        tableRow.addView(idTextView);

        // 时间
        TextView nameTextView = new TextView(this);
        nameTextView.setText(name);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // 文本大小
        nameTextView.setTextColor(Color.BLACK); // 文本颜色
        nameTextView.setLayoutParams(params2); // 应用布局参数
        nameTextView.setGravity(Gravity.CENTER); // 居中对齐
        tableRow.addView(nameTextView);

        // 照度
        TextView valueTextView = new TextView(this);
        valueTextView.setText(value);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // 文本大小
        valueTextView.setTextColor(Color.BLACK); // 文本颜色
        valueTextView.setLayoutParams(params2);
        valueTextView.setGravity(Gravity.CENTER); // 居中对齐
        tableRow.addView(valueTextView);



        table_PDF.addView(tableRow,1);
    }


    /**
     * Four-column version of showTable for mode 4: the third column is titled with the mode 4 name
     * and the fourth holds the second stored value. The same dataLayout and scroll view handling
     * applies.
     */
    private void showTable_4() {
        if (!Objects.equals(Mode_2, "1")){
            dataLayout.removeAllViews();
        }
        scrollView.removeAllViews();
        dataLayout.addView(scrollView);
        scrollView.addView(tableLayout);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params2.setMargins(0,dpToPx(10),0,0);
        params2.weight=5;
        scrollView.setLayoutParams(params2);

        // 移除原有的表格行
        tableLayout.removeAllViews();

        // 添加表头
        TableRow headerRow = new TableRow(getApplicationContext());

        TableRow.LayoutParams headerParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,
                1.0f);
        headerParams.setMargins(10, 10, 10, 10);

        // 编号
        TextView numberHeader = new TextView(this);
        numberHeader.setText(getString(R.string.number));
        numberHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); // 文本大小
        numberHeader.setTextColor(Color.BLACK); // 文本颜色
        numberHeader.setLayoutParams(headerParams);
        numberHeader.setGravity(Gravity.CENTER); // 居中对齐
        headerRow.addView(numberHeader);

        // 时间
        TextView timeHeader = new TextView(this);
        timeHeader.setText(getString(R.string.time));
        timeHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); // 文本大小
        timeHeader.setTextColor(Color.BLACK); // 文本颜色
        timeHeader.setLayoutParams(headerParams);
        timeHeader.setGravity(Gravity.CENTER); // 居中对齐
        headerRow.addView(timeHeader);

        // 照度
        TextView valueHeader = new TextView(this);
        valueHeader.setText(getString(R.string.mode_name_4));
        valueHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); // 文本大小
        valueHeader.setTextColor(Color.BLACK); // 文本颜色
        valueHeader.setLayoutParams(headerParams);
        valueHeader.setGravity(Gravity.CENTER); // 居中对齐
        headerRow.addView(valueHeader);

        // ACVG
        TextView aCVGvalueHeader = new TextView(this);
        aCVGvalueHeader.setText(getString(R.string.avg_integrated_illuminance));
        aCVGvalueHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); // 文本大小
        aCVGvalueHeader.setTextColor(Color.BLACK); // 文本颜色
        aCVGvalueHeader.setLayoutParams(headerParams);
        aCVGvalueHeader.setGravity(Gravity.CENTER); // 居中对齐
        headerRow.addView(aCVGvalueHeader);

        // 添加表头行到 TableLayout
        tableLayout.addView(headerRow);
    }
    /**
     * Same index-1 insert as addTableRow, with a fourth cell for the second value.
     */
    private void addTableRow_4( String id, String name,  String value,String cvg) {
        TableRow tableRow = new TableRow(this);
        tableRow.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,
                1.0f);
        params2.setMargins(5, 5, 5, 5);

        // 编号
        TextView idTextView = new TextView(this);
        idTextView.setText(id);
        idTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // 文本大小
        idTextView.setTextColor(Color.BLACK); // 文本颜色
        idTextView.setLayoutParams(params2); // 应用布局参数
        idTextView.setGravity(Gravity.CENTER); // 居中对齐
        tableRow.addView(idTextView);

        // 时间
        TextView nameTextView = new TextView(this);
        nameTextView.setText(name);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // 文本大小
        nameTextView.setTextColor(Color.BLACK); // 文本颜色
        nameTextView.setLayoutParams(params2); // 应用布局参数
        nameTextView.setGravity(Gravity.CENTER); // 居中对齐
        tableRow.addView(nameTextView);

        // 照度
        TextView valueTextView = new TextView(this);
        valueTextView.setText(value);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // 文本大小
        valueTextView.setTextColor(Color.BLACK); // 文本颜色
        valueTextView.setLayoutParams(params2);
        valueTextView.setGravity(Gravity.CENTER); // 居中对齐
        tableRow.addView(valueTextView);

        // ACVG
        TextView cvgTextView = new TextView(this);
        cvgTextView.setText(cvg);
        cvgTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // 文本大小
        cvgTextView.setTextColor(Color.BLACK); // 文本颜色
        cvgTextView.setLayoutParams(params2);
        cvgTextView.setGravity(Gravity.CENTER); // 居中对齐
        tableRow.addView(cvgTextView);




        tableLayout.addView(tableRow,1);
    }
    /**
     * Rounds dp times the screen density to the nearest pixel: 5 dp at density 2.75 is 13.75,
     * which gives 14.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
    /**
     * Re-reads the PDF switches, so settings changed in doc_setting apply without recreating the
     * activity.
     */
    @Override
    public void onResume() {
        super.onResume();


        updataDocEnable();


    }
    /**
     * A missing config entry counts as off, since Objects.equals(null, "1") is false.
     */
    void updataDocEnable(){
        ConfigReader configReader=new ConfigReader(this);
        PDf_dataEnable = Objects.equals(configReader.getConfigData("PDf_dataEnable"), "1");
        PDf_chartEnable = Objects.equals(configReader.getConfigData("PDf_chartEnable"), "1");
        PDf_remarkEnable = Objects.equals(configReader.getConfigData("PDf_remarkEnable"), "1");
        PDf_imageEnable = Objects.equals(configReader.getConfigData("PDf_imageEnable"), "1");
    }
    /**
     * The save-button popup is shown here rather than in onCreate, because the decor view has no
     * window token until the window is attached. It sits 140 dp right of and 320 dp below the
     * centre.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // 这个方法在窗口焦点改变时被调用
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // 如果窗口获得了焦点（可视）
            if (popupWindow != null) {
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, dpToPx(140), dpToPx(320));
            }
        }

    }
    /**
     * Both popups are dismissed before the activity goes, so neither stays attached to a destroyed
     * window.
     */
    @Override
    protected void onDestroy() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Builds a new TableRow that holds a copy of each cell of row rowIndex, so pages can be filled
     * without detaching rows from their source table. The child at rowIndex must be a TableRow, or
     * the cast throws.
     */
    private View createDataView(TableLayout originalTableLayout, int rowIndex) {
        TableRow originalTableRow = (TableRow) originalTableLayout.getChildAt(rowIndex);
        TableRow targetTableRow = new TableRow(this);
        for (int i = 0; i < originalTableRow.getChildCount(); i++) {
            View originalView = originalTableRow.getChildAt(i);
            View targetView = createCopyOfView(originalView);
            targetTableRow.addView(targetView);
        }
        return targetTableRow;
    }
    /**
     * Copies only the text and text colour of a TextView into a centred cell 80 pixels high with
     * weight 1, 5-pixel margins and 20 sp text; any other view becomes an empty plain View.
     */
    private View createCopyOfView(View originalView) {
        View targetView = new View(this);
        if (originalView instanceof TextView) {
            TextView originalTextView = (TextView) originalView;
            TextView targetTextView = new TextView(this);
            TableRow.LayoutParams param = new TableRow.LayoutParams(0, 80, 1.0f);
            param.setMargins(5, 5, 5, 5);
            targetTextView.setGravity(Gravity.CENTER);
            targetTextView.setLayoutParams(param);
            targetTextView.setText(originalTextView.getText());
            targetTextView.setTextSize(20);
            targetTextView.setTextColor(originalTextView.getCurrentTextColor());
            targetView = targetTextView;
        }
        return targetView;
    }

    /**
     * Exports a different record as PDF from this activity: FilePath is replaced, the file is read
     * and saveAsPDF runs with the views as they stand. The new file's header fields overwrite the
     * old ones, while its samples are appended to the lists already loaded.
     */
    public void saveOut(String s) {
        FilePath=s;
        readXMLtoString();
        saveAsPDF();
    }

    /**
     * Writes the record to Documents/iENV_EXCEL as .xlsx, with a header row and one row per sample
     * numbered from 1 in file order, unlike the newest-first screen table, and then opens it in a
     * viewer. Success is reported only when ExcelUtils.writeObjListToExcel returns true.
     */
    private void saveAseXCEL(){
        String path= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) // 获取文档目录
                .getAbsolutePath();
        path+="/iENV_EXCEL/";
        File file=new File(path);//创建文件夹
        if(!file.exists()) {
            Boolean success = file.mkdir();//创建文件夹
        }
        String fileName=new File(FilePath).getName();
        // path already ends in "/", so "rec_01.xml" yields ".../iENV_EXCEL/rec_01.xlsx"; as with
        // the PDF, the name must contain a dot.
        String filePath=path+fileName.substring(0,fileName.lastIndexOf('.'))+".xlsx";
        //标题
        String[] head=new String[]{getString(R.string.number), getString(R.string.time), getString(R.string.value)+(Objects.equals(Mode_2, "5")?"(cd)":"(lx)"), ""};
        List<List<String>> objData = new ArrayList<>();
        // The sheet gets the stored strings unchanged whatever unit_status is, and the header
        // units stay lx (cd in mode 5). Outside mode 4 the fourth header cell is empty, and rows
        // have three cells.
        if (Objects.equals(Mode_2, "4")){
            head[0]=getString(R.string.number);
            head[1]=getString(R.string.time);
            head[2]=getString(R.string.IntegralIlluminance)+"(lx·h)";
            head[3]=getString(R.string.AverageIntegratedIlluminance)+"(lx)";
            for (int i = 0; i < value_list.size(); i++) {
                List<String> list=new ArrayList<>();
                list.add(Integer.toString(i+1));
                list.add(Time_list.get(i));
                list.add(value_list.get(i));
                list.add(value2_list.get(i));
                objData.add(list);
            }
        }else {
            for (int i = 0; i < value_list.size(); i++) {
                List<String> list = new ArrayList<>();
                list.add(Integer.toString(i+1));
                list.add(Time_list.get(i));
                list.add(value_list.get(i));
                objData.add(list);
            }
        }
        //表格sheet名



        String sheetName="sheet";
        ExcelUtils.initExcel(filePath,sheetName,head);
        boolean b = ExcelUtils.writeObjListToExcel(objData, filePath, this);
        if (b) {
            Toast.makeText(this, getString(R.string.save_to) + filePath, Toast.LENGTH_SHORT).show();

            // The viewer intent uses the xlsx MIME type; a missing viewer is caught and only
            // reported, after the success message has already been shown.
            Uri uri = Uri.fromFile(new File(filePath));

            // 创建一个新的Intent，用来打开这个XLSX文件。
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");

            target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            try {
                startActivity(target);
            } catch (ActivityNotFoundException e) {
                // 如果device中没有XLSX查看软件，可能会有一个异常被捕获
                Toast.makeText(this, "No Application Available to View XLSX", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this, getString(R.string.save_defeated), Toast.LENGTH_SHORT).show();

        }




    }

    /**
     * Same multi-file share as shareMultiplePDFFiles, but the intent type is "application/xls",
     * which limits the apps offered in the chooser.
     */
    public void shareMultipleEXCELFiles(ArrayList<String> filePaths) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("application/xls");

        ArrayList<Uri> fileUris = new ArrayList<>();


        for (String filePath : filePaths) {
            File file = new File( filePath);
            Uri uri = Uri.fromFile(file);
            fileUris.add(uri);
        }

        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
        startActivity(Intent.createChooser(shareIntent, "分享PDF文件"));
    }
    /**
     * Turns a chart x value in seconds back into HH:MM:SS. Values from the next day have 24 taken
     * off the hour once, so 86403 shows as 00:00:03, and the int cast drops any fraction of a
     * second.
     */
    ValueFormatter xValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            int seconds = (int)value;
            int hours = seconds/3600;
            if (hours>=24){
                hours = hours - 24;
            }
            int minutes = (seconds%3600)/60;
            int remainingSeconds = seconds%60;
            String a=String.format("%02d", hours);
            String b=String.format("%02d", minutes);
            String c=String.format("%02d", remainingSeconds);
            return a + ":" +b + ":" +c;
        }
    };



}
