/*
 * Displays the stored measurement records from setting_GetStorage.StorageList as a five-column
 * table of number, mode, time or distance, value and unit. A popup button writes the same rows to
 * a timestamped .xlsx file in the public Documents/iENV_PDF folder and opens it in any app
 * registered for spreadsheets. The row-building code appears both in onCreate and in saveAsPDF, so
 * both copies must change together to keep the screen and the file in agreement. The popup is
 * created in onCreate, shown whenever the window gains focus and dismissed in onDestroy.
 */
package com.mitezo.ienv.ut382a.file_management.view_activity;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.common.util.ExcelUtils;
import com.mitezo.ienv.ut382a.R;
import com.mitezo.ienv.ut382a.seting_win.setting_GetStorage;
import com.mitezo.ienv.ut382a.seting_win.stroge_List;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class excel_view_activity extends AppCompatActivity {
    TableLayout excelTableLayout;
    /**
     * Created in onCreate, shown from onWindowFocusChanged and dismissed in onDestroy.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel_view);

        excelTableLayout = findViewById(R.id.excelTableLayout);
        // The header goes in first, and the loop below appends one row per stored record in
        // StorageList order.
        showTable();

        for (stroge_List stroge_list : setting_GetStorage.StorageList
        ) {
            int number = 0, unit = 0;
            number = stroge_list.number;
            // The low four bits of flag select the mode, 0 to 15; codes 0, 5, 6, 7 and 8 have
            // labels and any other code gets an empty cell, and for code 7 bit 0x40 picks the
            // averaged label over the integral one.
            unit = (byte) (stroge_list.flag & 0x0f);
            List<String> tmpList = new ArrayList<>();
            tmpList.add(Integer.toString(number));
            if (unit == 0) {
                tmpList.add(getString(R.string.Illumination));
            } else if (unit == 5) {
                tmpList.add(getString(R.string.CountdownIllumination));
            } else if (unit == 6) {
                tmpList.add(getString(R.string.IlluminanceDifference));
            } else if (unit == 7) {
                if ((stroge_list.flag & 0x40) == 0x40) {
                    tmpList.add(getString(R.string.AverageIntegratedIlluminance));
                } else tmpList.add(getString(R.string.IntegralIlluminance));
            } else if (unit == 8) {
                tmpList.add(getString(R.string.lightIntensityg));

            } else {
                tmpList.add("");
            }
            String tmpTime;
            if (unit == 8) {
                // For mode 8 the cell is a distance with two decimals built from minute and
                // seconds, e.g. minute 3 and seconds 45 give 345 / 100 = 3.45, suffixed ft when
                // bit 0x20 is set and m otherwise.
                float valueTemp = (float) (stroge_list.minute * 100 + stroge_list.seconds);
                valueTemp /= 100;
                if ((stroge_list.flag & 0x20) == 0x20) {
                    tmpTime = Float.toString(valueTemp) + "ft";
                } else {
                    tmpTime = Float.toString(valueTemp) + "m";
                }
            } else {
                // Every other mode shows a zero-padded clock time, e.g. hour 1, minute 2 and
                // seconds 3 give 01:02:03.
                tmpTime = String.format("%02d:%02d:%02d", stroge_list.hour, stroge_list.minute, stroge_list.seconds);
            }
            tmpList.add(tmpTime);
            // Float.toString prints the value, switching to E notation below 0.001 or from
            // 10,000,000 upward.
            tmpList.add(Float.toString(stroge_list.LuxValue));
            String unitStr;
            if (unit == 8) {
                if ((byte) (stroge_list.flag & 0xf0) == 0) {
                    unitStr = "cd";
                } else
                    unitStr = "cd";
            } else if (unit == 7) {
                // Mode 7 with bit 0x40 is an average and shows lx; without that bit it is an
                // integral and shows lx·h.
                if ((stroge_list.flag & 0x40) == 0x40) {
                    unitStr = "lx";
                } else unitStr = "lx·h";
            } else {
                unitStr = "lx";
            }

            tmpList.add(unitStr);
            // The five cells must stay in this order to match the header in showTable and the
            // title array in saveAsPDF.
            addTableRow(tmpList.get(0), tmpList.get(1), tmpList.get(2), tmpList.get(3), tmpList.get(4));

        }
        //popupwindow 保存为pdf按钮部分
        // Inflate the dialog layout
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_save_pdf, null);

        // Create the PopupWindow
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final Button savePDF_Bt = popupView.findViewById(R.id.savePDF_Bt);
        savePDF_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAsPDF();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Show the save popup once the window has focus
            if (popupWindow != null) {
                // Offsets from the centre are given in dp and converted, so the button lands at
                // the same physical spot on any density; at density 2.0 it sits 280 px right and
                // 640 px below centre.
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, dpToPx(140), dpToPx(320));
            }
        }
    }

    /**
     * Writes every stored record to a new .xlsx file and opens it with an app that handles
     * spreadsheets.
     */
    private void saveAsPDF() {
        //保存为excel文件
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/iENV_PDF/";
        //判断文件夹是否存在，不存在就创建
        File directoryFile = new File(directory);
        // mkdir creates only the last folder, iENV_PDF, so the public Documents directory must
        // already exist.
        if (!directoryFile.exists()) {
            Boolean b = directoryFile.mkdir();
        }
        String path;
        // The file name is the current local time as 14 digits running from year to second.
        path = directory + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + new String();
        path = path + ".xlsx";
        // 表格的标题
        String[] title = {getString(R.string.number), getString(R.string.MeasurementMode), getString(R.string.TimeDistance), getString(R.string.MeasurementValue), getString(R.string.Unit)};
        // 表格的数据
        List<List<String>> contentList = new ArrayList<List<String>>();
        // Rows are built exactly as in onCreate so the file and the table on screen agree.
        for (stroge_List stroge_list : setting_GetStorage.StorageList
        ) {
            int number = 0, unit = 0;
            number = stroge_list.number;
            unit = (byte) (stroge_list.flag & 0x0f);
            List<String> tmpList = new ArrayList<>();
            tmpList.add(Integer.toString(number));
            if (unit == 0) {
                tmpList.add(getString(R.string.Illumination));
            } else if (unit == 5) {
                tmpList.add(getString(R.string.CountdownIllumination));
            } else if (unit == 6) {
                tmpList.add(getString(R.string.IlluminanceDifference));
            } else if (unit == 7) {
                if ((stroge_list.flag & 0x40) == 0x40) {
                    tmpList.add(getString(R.string.AverageIntegratedIlluminance));
                } else tmpList.add(getString(R.string.IntegralIlluminance));
            } else if (unit == 8) {
                tmpList.add(getString(R.string.lightIntensityg));

            } else {
                tmpList.add("");
            }
            String tmpTime;
            if (unit == 8) {
                float valueTemp = (float) (stroge_list.minute * 100 + stroge_list.seconds);
                valueTemp /= 100;
                if ((stroge_list.flag & 0x20) == 0x20) {
                    tmpTime = Float.toString(valueTemp) + "ft";
                } else {
                    tmpTime = Float.toString(valueTemp) + "m";
                }
            } else {
                tmpTime = String.format("%02d:%02d:%02d", stroge_list.hour, stroge_list.minute, stroge_list.seconds);
            }
            tmpList.add(tmpTime);
            tmpList.add(Float.toString(stroge_list.LuxValue));
            String unitStr;
            if (unit == 8) {
                if ((byte) (stroge_list.flag & 0xf0) == 0) {
                    unitStr = "cd";
                } else
                    unitStr = "cd";
            } else if (unit == 7) {
                if ((stroge_list.flag & 0x40) == 0x40) {
                    unitStr = "lx";
                } else unitStr = "lx·h";
            } else {
                unitStr = "lx";
            }

            tmpList.add(unitStr);
            contentList.add(tmpList);
        }
        //创建
        ExcelUtils.initExcel(path, "sheet", title);
        boolean result = ExcelUtils.writeObjListToExcel(contentList, path, this);
        if (result) {
            Toast.makeText(excel_view_activity.this, getString(R.string.save_to) + path, Toast.LENGTH_SHORT).show();
            // The file is opened through a file Uri with the xlsx MIME type; if no app can show
            // it, a toast replaces the viewer.
            Uri uri = Uri.fromFile(new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(excel_view_activity.this, "No Application Available to View XLSX", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(excel_view_activity.this, getString(R.string.save_defeated), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends every given file path through one share chooser, each turned into a file Uri; an empty
     * list still opens the chooser with no attachments.
     */
    public void shareMultipleEXCELFiles(ArrayList<String> contentList) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        // The single type application/xls is declared for all files, whatever their extension.
        shareIntent.setType("application/xls");
        ArrayList<Uri> files = new ArrayList<>();

        for (String fileName : contentList) {
            // 创建分享获取的 Uri,并写入list中
            Uri uri = Uri.fromFile(new File(fileName));
            files.add(uri);
        }

        // 添加多个文件的 Uri
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        // 开始分享
        startActivity(Intent.createChooser(shareIntent, "分享PDF文件"));
    }

    /**
     * 显示表格
     */
    private void showTable() {
        // 清空表格
        excelTableLayout.removeAllViews();

        // Clears the table and adds the header row. Widths come from weights, not sizes: width 0
        // with weights 1, 2, 2, 1, 1 splits the row into sevenths, so a 700 px row gives 100, 200,
        // 200, 100 and 100 px.
        TableRow tableRow;

        // 添加表格头行
        tableRow = new TableRow(getApplicationContext());
        // -2 is WRAP_CONTENT, so each header cell is as tall as its text.
        TableRow.LayoutParams lp1 = new TableRow.LayoutParams(0, -2, 1.0F);
        lp1.setMargins(0, 0, 0, 0);
        TableRow.LayoutParams lp2 = new TableRow.LayoutParams(0, -2, 2.0F);
        lp2.setMargins(0, 0, 0, 0);
        TableRow.LayoutParams lp3 = new TableRow.LayoutParams(0, -2, 2.0F);
        lp3.setMargins(0, 0, 0, 0);
        TableRow.LayoutParams lp4 = new TableRow.LayoutParams(0, -2, 1.0F);
        lp4.setMargins(0, 0, 0, 0);
        TableRow.LayoutParams lp5 = new TableRow.LayoutParams(0, -2, 1.0F);
        lp5.setMargins(0, 0, 0, 0);

        TextView tv1 = new TextView(this);
        TextView tv2 = new TextView(this);
        TextView tv3 = new TextView(this);
        TextView tv4 = new TextView(this);
        TextView tv5 = new TextView(this);

        tv1.setText(getString(R.string.Number));
        tv1.setTextSize(COMPLEX_UNIT_SP, 16);
        tv1.setTextColor(Color.BLACK);
        tv1.setLayoutParams(lp1);
        tv1.setGravity(Gravity.CENTER);
        tv1.setBackgroundResource(R.drawable.excel_table_bonder);

        tv2.setText(getString(R.string.MeasurementMode));
        tv2.setTextSize(COMPLEX_UNIT_SP, 16);
        tv2.setTextColor(Color.BLACK);
        tv2.setLayoutParams(lp2);
        tv2.setGravity(Gravity.CENTER);
        tv2.setBackgroundResource(R.drawable.excel_table_bonder);

        tv3.setText(getString(R.string.TimeDistance));
        tv3.setTextSize(COMPLEX_UNIT_SP, 16);
        tv3.setTextColor(Color.BLACK);
        tv3.setLayoutParams(lp3);
        tv3.setGravity(Gravity.CENTER);
        tv3.setBackgroundResource(R.drawable.excel_table_bonder);

        tv4.setText(getString(R.string.MeasurementValue));
        tv4.setTextSize(COMPLEX_UNIT_SP, 16);
        tv4.setTextColor(Color.BLACK);
        tv4.setLayoutParams(lp4);
        tv4.setGravity(Gravity.CENTER);
        tv4.setBackgroundResource(R.drawable.excel_table_bonder);

        tv5.setText(getString(R.string.Unit));
        tv5.setTextSize(COMPLEX_UNIT_SP, 16);
        tv5.setTextColor(Color.BLACK);
        tv5.setLayoutParams(lp5);
        tv5.setGravity(Gravity.CENTER);
        tv5.setBackgroundResource(R.drawable.excel_table_bonder);

        tableRow.addView(tv1);
        tableRow.addView(tv2);
        tableRow.addView(tv3);
        tableRow.addView(tv4);
        tableRow.addView(tv5);
        excelTableLayout.addView(tableRow);
    }

    /**
     * 向Excel添加一行数据
     *
     * @param col1 第一列数据
     * @param col2 第二列数据
     */
    private void addTableRow(String col1, String col2, String col3, String col4, String col5) {
        // Builds one data row styled like the header; its weights must match showTable's or the
        // data columns drift away from their headings.
        TableRow tableRow = new TableRow(this);
        // -1 is MATCH_PARENT for both the width and the height of the row.
        TableLayout.LayoutParams lableLayoutParams = new TableLayout.LayoutParams(-1, -1);
        tableRow.setLayoutParams(lableLayoutParams);

        // 创建表格控件
        TextView tv1 = new TextView(this);
        TextView tv2 = new TextView(this);
        TextView tv3 = new TextView(this);
        TextView tv4 = new TextView(this);
        TextView tv5 = new TextView(this);
        // 设置表格的布局参数
        TableRow.LayoutParams lp1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0F);
        lp1.setMargins(0, 0, 0, 0);
        TableRow.LayoutParams lp2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 2.0F);
        lp2.setMargins(0, 0, 0, 0);
        TableRow.LayoutParams lp3 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 2.0F);
        lp3.setMargins(0, 0, 0, 0);
        TableRow.LayoutParams lp4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0F);
        lp4.setMargins(0, 0, 0, 0);
        TableRow.LayoutParams lp5 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0F);
        lp5.setMargins(0, 0, 0, 0);

        // 第一个表格
        tv1.setText(col1);
        tv1.setTextSize(COMPLEX_UNIT_SP, 16);
        tv1.setTextColor(Color.BLACK);
        tv1.setLayoutParams(lp1);
        tv1.setGravity(Gravity.CENTER);
        tv1.setBackgroundResource(R.drawable.excel_table_bonder);
        tableRow.addView(tv1);
        // 第二个表格
        tv2.setText(col2);
        tv2.setTextSize(COMPLEX_UNIT_SP, 16);
        tv2.setTextColor(Color.BLACK);
        tv2.setLayoutParams(lp2);
        tv2.setGravity(Gravity.CENTER);
        tv2.setBackgroundResource(R.drawable.excel_table_bonder);
        tableRow.addView(tv2);
        // 第三个表格
        tv3.setText(col3);
        tv3.setTextSize(COMPLEX_UNIT_SP, 16);
        tv3.setTextColor(Color.BLACK);
        tv3.setLayoutParams(lp3);
        tv3.setGravity(Gravity.CENTER);
        tv3.setBackgroundResource(R.drawable.excel_table_bonder);
        tableRow.addView(tv3);
        // 第四个表格
        tv4.setText(col4);
        tv4.setTextSize(COMPLEX_UNIT_SP, 16);
        tv4.setTextColor(Color.BLACK);
        tv4.setLayoutParams(lp4);
        tv4.setGravity(Gravity.CENTER);
        tv4.setBackgroundResource(R.drawable.excel_table_bonder);
        tableRow.addView(tv4);
        // 第五个表格
        tv5.setText(col5);
        tv5.setTextSize(COMPLEX_UNIT_SP, 16);
        tv5.setTextColor(Color.BLACK);
        tv5.setLayoutParams(lp5);
        tv5.setGravity(Gravity.CENTER);
        tv5.setBackgroundResource(R.drawable.excel_table_bonder);
        tableRow.addView(tv5);

        // Rows are appended after existing ones, so they appear below the header in call order.
        excelTableLayout.addView(tableRow);
    }

    public void excelViewBackBt(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // A popup still showing at teardown would leak its window, so it is dismissed before the
        // base class runs.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    public int dpToPx(int dp) {
        // Multiplies dp by screen density and rounds to whole pixels, e.g. 140 dp at density 2.75
        // gives 385 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
