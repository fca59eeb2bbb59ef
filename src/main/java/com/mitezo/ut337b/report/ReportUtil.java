package com.mitezo.ut337b.report;

import android.graphics.pdf.PdfDocument;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.mitezo.ut337b.bean.RecordBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a report's records back from its data file and writes report pages to a PDF.
 */
public class ReportUtil {

    /**
     * The data file holds one Gson RecordBean per line (ReportTable.saveData_raw). A line that does
     * not parse is skipped; a missing file gives null.
     */
    public static List<RecordBean> loadData(String dataFilePath) {
        if (TextUtils.isEmpty(dataFilePath)) {
            return null;
        }
        List<RecordBean> list = new ArrayList<>();
        Gson gson = new Gson();
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(dataFilePath)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                try {
                    RecordBean bean = gson.fromJson(line, RecordBean.class);
                    if (bean != null) {
                        list.add(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * One page per view, sized to the view as laid out.
     */
    public static boolean generatePdf(List<View> views, String outputFilePath) {
        PdfDocument document = new PdfDocument();
        try {
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(view.getWidth(), view.getHeight(), i + 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                view.draw(page.getCanvas());
                document.finishPage(page);
            }
            File file = new File(outputFilePath);
            file.getParentFile().mkdirs();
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
