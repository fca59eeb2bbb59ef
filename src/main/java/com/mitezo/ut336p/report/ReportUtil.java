package com.mitezo.ut336p.report;

import android.graphics.pdf.PdfDocument;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.mitezo.ut336p.bean.RecordBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.LinkedList;
import java.util.List;

/**
 * Loads a record file (one Gson RecordBean per line, as Handler_LiveData and Handle_LoadEEData
 * write it) and renders report views into a PDF, one page per view.
 */
public class ReportUtil {

    /**
     * Lines that do not parse are skipped. A missing path or file gives null.
     */
    public static LinkedList<RecordBean> loadData(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        LinkedList<RecordBean> mList = new LinkedList<>();
        Gson mGson = new Gson();
        try (BufferedReader mReader = new BufferedReader(new FileReader(new File(filePath)))) {
            String str;
            while ((str = mReader.readLine()) != null) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each view becomes one page of its laid-out size. Called off the UI thread after the views
     * were added: it waits up to 5 s for their first layout. Any older file at outputFilePath is
     * replaced.
     */
    public static boolean generatePdf(List<View> mViews, String outputFilePath) {
        PdfDocument document = new PdfDocument();
        try {
            for (View v : mViews) {
                for (int wait = 0; wait < 50 && (v.getWidth() == 0 || v.getHeight() == 0); wait++) {
                    Thread.sleep(100);
                }
            }
            for (int i = 0; i < mViews.size(); i++) {
                View myView = mViews.get(i);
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
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            document.close();
        }
    }
}
