package com.mitezo.common.util;

import android.content.Context;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Excel (.xls, jxl) export of a report in two steps: initExcel writes the file with its sheet and
 * title row, writeObjListToExcel appends the rows (each a list of strings) below what is there.
 */
public class ExcelUtils {
    private static WritableCellFormat titleFormat() throws Exception {
        WritableCellFormat format = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD));
        format.setAlignment(jxl.format.Alignment.CENTRE);
        format.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);
        format.setBackground(jxl.format.Colour.GRAY_25);
        return format;
    }

    private static WritableCellFormat cellFormat() throws Exception {
        WritableCellFormat format = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
        format.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);
        return format;
    }

    /**
     * Creates (or replaces) fileName with one sheet named sheetTitle and the titles in its first row;
     * a null title is an empty cell.
     */
    public static void initExcel(String fileName, String sheetTitle, String[] titles) {
        WritableWorkbook workbook = null;
        try {
            File file = new File(fileName);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            workbook = Workbook.createWorkbook(file);
            WritableSheet sheet = workbook.createSheet(sheetTitle, 0);
            WritableCellFormat format = titleFormat();
            for (int col = 0; col < titles.length; col++) {
                sheet.addCell(new Label(col, 0, titles[col] == null ? "" : titles[col], format));
            }
            sheet.setRowView(0, 340);
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends every element of list (a List of String, one cell each) as a row of the first sheet
     * of fileName, which initExcel made. A null or empty list leaves the file as it is. True when
     * the file holds the rows.
     */
    @SuppressWarnings("unchecked")
    public static <T> boolean writeObjListToExcel(List<T> list, String fileName, Context c) {
        if (list == null || list.size() == 0) {
            return true;
        }
        boolean written = false;
        WritableWorkbook writebook = null;
        Workbook workbook = null;
        try {
            File file = new File(fileName);
            workbook = Workbook.getWorkbook(file);
            writebook = Workbook.createWorkbook(file, workbook);
            WritableSheet sheet = writebook.getSheet(0);
            WritableCellFormat format = cellFormat();
            int row = sheet.getRows();
            for (T item : list) {
                List<String> cells = (List<String>) item;
                for (int i = 0; i < cells.size(); i++) {
                    String value = cells.get(i) == null ? "" : cells.get(i);
                    sheet.addCell(new Label(i, row, value, format));
                    sheet.setColumnView(i, value.length() <= 5 ? value.length() + 8 : value.length() + 5);
                }
                sheet.setRowView(row, 350);
                row++;
            }
            writebook.write();
            written = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writebook != null) {
                try {
                    writebook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    written = false;
                }
            }
            if (workbook != null) {
                workbook.close();
            }
        }
        return written;
    }
}
