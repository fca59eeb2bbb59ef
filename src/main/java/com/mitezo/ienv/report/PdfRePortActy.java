/*
 * Shows the report held in the application-wide ReportBean as a table and can export a given View
 * as a one-page PDF. onCreate takes the report from MyApp, builds the frame and the title bar,
 * attaches a ReportSideView to the side container, and fills the ReportTableView. When file is
 * set, onStart reads the file at file.fullPath line by line into RecordBean items. exportToPdf
 * draws the view onto a page of its own size and writes the page to table1.pdf under
 * Consts.Path_Root. Any configuration change closes the screen.
 */
package com.mitezo.ienv.report;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegateImpl;

import b.c.a.i;

import app.ienv.core.common.Consts;
import app.ienv.core.report.ReportSideListener;
import app.ienv.core.report.ReportSideView;
import app.ienv.core.report.ReportTableView;
import app.ienv.core.ui.MainFrame;
import app.ienv.core.ui.TitleBar;

import com.mitezo.ienv.BaseActivity;
import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.FileObj;
import com.mitezo.ienv.bean.RecordBean;
import com.mitezo.ienv.bean.ReportBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfRePortActy extends BaseActivity {

    public MainFrame layout;
    public ReportSideView reportView;
    public TitleBar titleBar;

    public ReportBean report;
    public ReportTableView reportTable;
    public FileObj file;
    /**
     * These defaults are what onCreate passes to reportTable.setDevice.
     */
    public int deviceType = -1;
    public String deviceName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // 访问单例
            report = MyApp.instance.reportBean;
        } catch (Exception e) {
            e.printStackTrace();
            AppCompatDelegateImpl.e.d(tag, e.getMessage());
            finish();
            return;
        }

        /*1.设置框架*/
        layout = new MainFrame(this);
        // The side container stays hidden even though the ReportSideView is added to it below.
        layout.sideContainer.setVisibility(View.GONE);
        setContentView(layout.root);

        /*2 设置标题栏和左栏*/
        titleBar = new TitleBar(this);
        layout.titleContainer.addView(titleBar.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleBar.titleText.setText("IENV");
        titleBar.root.setBackgroundColor(getColor(R.color.Custom_Theme));
        titleBar.init();
        titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.rightButton.setVisibility(View.INVISIBLE);

        reportView = new ReportSideView(activity);
        layout.sideContainer.addView(reportView.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The side view's events go to a listener that holds this activity.
        reportView.listener = new ReportSideListener(this);


        /*3 设置主界面*/
        reportTable = new ReportTableView(this);
        layout.contentContainer.addView(reportTable.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The device is set before initView, and the report is supplied only after the table has
        // been initialised.
        reportTable.setDevice(deviceType, deviceName);
        reportTable.initView();
        reportTable.setReport(report);
    }

    @Override
    public void onStart() {
        super.onStart();
        String fileNameWithSuffix = "";
        List<RecordBean> records;
        // Returns at once when no file has been set.
        if (file == null) return;

        RecordBean item;
        records = new ArrayList<>();
        // The whole fullPath is used as the file name here, with no name or ".TXT" appended.
        fileNameWithSuffix = file.fullPath;
        File f = new File(fileNameWithSuffix);
        i jp = new i();
        try (BufferedReader reader = new BufferedReader(new FileReader(f))) {
            String homelandObjJStr = "";
            // Each line is converted on its own, and a line whose conversion throws is skipped.
            while ((homelandObjJStr = reader.readLine()) != null) {
                System.out.println(homelandObjJStr);
                try {
                    item = jp.a(homelandObjJStr, RecordBean.class);
                    records.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void exportToPdf(View v) {
        // 导出为PDF文档
        PdfDocument document = new PdfDocument();
        // The page takes the view's current width and height, with page number 1. A view that has
        // not been laid out yet has size 0, which the builder rejects.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(v.getWidth(), v.getHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        v.draw(canvas);
        document.finishPage(page);
        String fileFullName = getApplicationContext().getFilesDir().getAbsolutePath()+"/table1.pdf";
        // This second assignment replaces the path above, so the PDF goes under Consts.Path_Root.
        fileFullName = Consts.Path_Root +"/table1.pdf";
        System.out.println(fileFullName);
        File file = new File(fileFullName);
        // 判断如果文件夹不存在就创建
        if (!file.exists()) {
            if (file.mkdirs()) System.out.println("1"); //文件夹创建成功提示
            else System.out.println("0"); //文件夹创建失败提示
        }

        // 如果文件存在则删除之前的
        if (file.exists()) file.delete();
        // 输入文件
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            AppCompatDelegateImpl.e.e(activity, "success!");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The document is closed after the write attempt, whether or not that attempt ended in a
        // caught IOException.
        document.close();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int ori = 0;
        try {
            ori = newConfig.orientation;
            // Every configuration change finishes the activity instead of rebuilding it.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
