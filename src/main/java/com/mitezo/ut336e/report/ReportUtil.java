/*
 * Reads record data files back into RecordBean lists and renders a list of already laid-out views
 * into a PDF. loadData parses the file line by line with Gson. generatePdf draws each view onto
 * its own page, writes the document to a sibling ".part" file and renames it into place. It
 * returns whether that rename succeeded.
 */
package com.mitezo.ut336e.report;

import android.graphics.pdf.PdfDocument;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.mitezo.ut336e.bean.RecordBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * 报告工具: 读取记录数据, 生成PDF
 */
public class ReportUtil {

    /**
     * 载入数据: data.txt 每行一条 RecordBean 的JSON
     */
    public static LinkedList<RecordBean> loadData(String filePath) {
        // A null or empty path gives null, the same result as a read failure.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        LinkedList<RecordBean> mList = new LinkedList<>();
        Gson mGson = new Gson();
        try (BufferedReader mReader = new BufferedReader(new FileReader(new File(filePath)))) {
            String str;
            while ((str = mReader.readLine()) != null) {
                // The inner catch makes a malformed line skip only itself; Gson returns null for a
                // blank line, which the null check drops.
                try {
                    RecordBean mRecordBean = mGson.fromJson(str, RecordBean.class);
                    if (mRecordBean != null) {
                        mList.add(mRecordBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return mList;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 每个View一页, 页面大小取View当前的宽高
     */
    public static boolean generatePdf(List<View> mViews, String outputFilePath) {
        PdfDocument document = new PdfDocument();
        try {
            for (int i = 0; i < mViews.size(); i++) {
                View myView = mViews.get(i);
                // Page numbers are 1-based. The size is the view's current width and height in
                // pixels, so a view not yet laid out has 0 and the builder throws
                // IllegalArgumentException, which the outer catch turns into false.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(
                        myView.getWidth(), myView.getHeight(), i + 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                myView.draw(page.getCanvas());
                document.finishPage(page);
            }
            File file = new File(outputFilePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // Deleting first means a failed write leaves no older report at this path.
            if (file.exists()) {
                file.delete();
            }
            // Written beside it and renamed: MainHelper.getReportPath_Pdf waits for the file to
            // exist and must not find it half written.
            File part = new File(outputFilePath + ".part");
            try (FileOutputStream out = new FileOutputStream(part)) {
                document.writeTo(out);
            }
            // The rename's boolean is the method's result: true only if the finished document
            // reached outputFilePath.
            return part.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing in finally releases the document whether writing succeeded or threw.
            document.close();
        }
    }
}
