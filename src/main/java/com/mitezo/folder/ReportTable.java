/*
 * Keeps reports as subfolders of one root directory, each named by its report name and holding
 * fixed-name files: info.txt with JSON metadata, data.txt with appended lines, chart.png,
 * report.pdf, report.xls and comment.txt. Every path joins the root, the report name and a file
 * name with the platform separator, so all methods agree on the layout. The save methods write or
 * replace one of these files and report failure as false instead of throwing. getAllReport scans
 * the root and, through getFolderObj, keeps only folders whose info.txt parses as FolderInfo JSON.
 */
package com.mitezo.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.bean.FolderInfo;
import com.mitezo.folder.bean.FolderObj;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportTable {
    public static final String FileName_report_pdf = "report.pdf";
    public static final String FileName_report_excel = "report.xls";
    public static final String FileName_chart = "chart.png";
    public static final String FileName_info = "info.txt";
    public static final String FileName_datas = "data.txt";
    public static final String FileName_commentObj = "comment.txt";

    /**
     * Root directory of all report folders, used as given with no separator appended or removed.
     */
    private String tablePath;
    private Context context;

    public ReportTable(Context context, String path) {
        this.context = context;
        this.tablePath = path;
    }


    //新建文件夹
    public boolean newReportFolder(String timeValue) {
        // The folder name is the timeValue string itself; the result is FileUtil.createDir's, or
        // false if building the path throws.
        try {
            String report = ReportTable.this.getReportPath(timeValue);
            return (FileUtil.createDir(report));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查文件夹
     *
     * @param reportName
     * @return
     */
    public boolean checkReportExit(String reportName) {
        try {
            String reportPath = ReportTable.this.getReportPath(reportName);
            // True when the name is taken by either a file or a folder, so a caller can test a
            // name before creating it.
            return (FileUtil.checkFileExit(reportPath) || FileUtil.checkFolderExit(reportPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存文件夹相关信息
     *
     * @param reportName
     * @param info
     */
    public boolean saveFoldInfo(String reportName, String info) {
        try {
            // info.txt is written with SaveFile, unlike data.txt, which only ever goes through
            // AppendFile.
            String filePath = getFilePath_info(reportName);
            FileUtil.SaveFile(filePath, info);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存数据,
     *
     * @param reportName
     * @return
     */
    public boolean saveData_raw(String reportName, List<String> datas) {
        // A null list returns false and writes nothing; an empty list returns true without
        // touching the file. Each element becomes its own line, so if a write throws midway the
        // earlier lines stay in data.txt and the result is false.
        if (datas != null) {
            try {
                String filePath = getFilePath_datas(reportName);
                for (String str : datas) {
                    FileUtil.AppendFile(filePath, str + "\n");
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public boolean saveData_raw(String reportName, String data) {
        // Same as the list form for a single line; a null line returns false.
        if (data != null) {
            try {
                String filePath = getFilePath_datas(reportName);
                FileUtil.AppendFile(filePath, data + "\n");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 保存图表
     *
     * @param reportName
     * @param viewAsChart
     * @return
     */
    public boolean saveData_chart(String reportName, Bitmap viewAsChart) {
        try {
            String chartPath = getFilePath_chart(reportName);
            // Any older chart is deleted first; if saving the new bitmap then throws, the folder
            // is left with no chart and the result is false.
            if (FileUtil.checkFileExit(chartPath)) {
                FileUtil.delFile(new File(chartPath));
            }
            BitmapUtil.saveBitmapAsPng(viewAsChart, new File(chartPath));
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 保存pdf
     *
     * @param reportName
     * @return
     */
    public boolean saveData_pdf(String reportName, String srcPath) {
        try {
            String targetPath = ReportTable.this.getFilePath_pdf(reportName);
            if (FileUtil.checkFileExit(targetPath)) {
                FileUtil.delFile(new File(targetPath));
            }
            // 65536 (64 KiB) is passed as FileUtil.copyFile's size argument; the old report.pdf is
            // already gone if the copy then throws.
            FileUtil.copyFile(srcPath, targetPath, 1024 * 64);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }


    /**
     * 保存excel
     *
     * @param reportName
     * @return
     */
    public boolean saveData_excel(String reportName, String srcPath) {
        try {
            String targetPath = ReportTable.this.getFilePath_excel(reportName);
            if (FileUtil.checkFileExit(targetPath)) {
                FileUtil.delFile(new File(targetPath));
            }
            // Same replace-then-copy order as saveData_pdf, with report.xls as the target.
            FileUtil.copyFile(srcPath, targetPath, 1024 * 64);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }


    /**
     * 保存评论
     *
     * @param reportName
     * @return
     */
    public boolean saveData_commentObj(String reportName, String commentStr) {
        try {
            // Unlike the chart, pdf and excel saves, no existing comment.txt is deleted first; the
            // whole string goes through SaveFile.
            FileUtil.SaveFile(getFilePath_commentObj(reportName), commentStr);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Never returns null: a missing, non-directory or unlistable root gives an empty list. Plain
     * files in the root are skipped, and an exception on one folder only drops that folder, so the
     * scan continues.
     */
    public List<FolderObj> getAllReport() {
        List<FolderObj> datas = new ArrayList<FolderObj>();

        File file = new File(tablePath);
        Gson gson = new Gson();

        if (file == null || !file.exists() || !file.isDirectory()) {
            return datas;
        }

        File[] files = file.listFiles();
        if (files == null) {
            return datas;
        }

        for (File f : files) {
            try {
                if (f.isDirectory()) {
                    String fileName = f.getName();
                    FolderObj p = getFolderObj(fileName);
                    if (p != null && p.objType == FolderObj.TYPE_report) {
                        datas.add(p);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return datas;
    }

    /**
     * Returns the object only when its objType is TYPE_report, which this code sets after info.txt
     * is non-empty and parses to a FolderInfo; device type, creation time and mark are then copied
     * across. JSON that fails to parse sets TYPE_Folder, which gives null, and an exception
     * anywhere also gives null.
     */
    public FolderObj getFolderObj(String reportName) {
        try {
            String oneFoldPath = getReportPath(reportName);
            FolderObj oneFoldObj = new FolderObj();
            oneFoldObj.filePath = oneFoldPath;
            oneFoldObj.name = reportName;
            //用于存储文件夹相关信息
            String infoPath = getFilePath_info(reportName);
            oneFoldObj.info = FileUtil.readFileContend(infoPath);
            if (!TextUtils.isEmpty(oneFoldObj.info)) {
                FolderInfo e = null;
                try {
                    // A parse failure is caught here, so e stays null and the folder is marked
                    // TYPE_Folder below instead of the whole lookup aborting.
                    e = new Gson().fromJson(oneFoldObj.info, FolderInfo.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                if (e != null) {
                    oneFoldObj.deviceType = e.deviceType;
                    oneFoldObj.createTime = e.createTime;
                    oneFoldObj.objType = FolderObj.TYPE_report;
                    oneFoldObj.isMarked = e.isMarked;
                } else {
                    oneFoldObj.objType = FolderObj.TYPE_Folder;
                }
            }

            if (oneFoldObj.objType == FolderObj.TYPE_report) {
                return oneFoldObj;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Plain concatenation: root "reports" and name "A" give "reports", the separator, then "A".
     * The name is used as given, so any separators in it nest the folder deeper.
     */
    public String getReportPath(String timeValue) {
        String report = null;
        try {
            String path = tablePath;
            report = path + File.separator + timeValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return report;
    }


    /**
     * Each getFilePath_ method appends one fixed file name to getReportPath; for name "A" this
     * gives the report folder, the separator, then data.txt.
     */
    public String getFilePath_datas(String reportName) {

        String fileName = null;
        try {
            String reportPath = getReportPath(reportName);
            fileName = reportPath + File.separator + FileName_datas;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * info.txt holds the JSON read by getFolderObj and by ReportTableHelper.
     */
    public String getFilePath_info(String reportName) {
        String fileName = null;
        try {
            String reportPath = getReportPath(reportName);
            fileName = reportPath + File.separator + FileName_info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    public String getFilePath_commentObj(String reportName) {
        String fileName = null;
        try {
            String reportPath = getReportPath(reportName);
            fileName = reportPath + File.separator + FileName_commentObj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }


    /**
     * chart.png; saveData_chart deletes and rewrites this path.
     */
    public String getFilePath_chart(String reportName) {
        String fileName = null;
        try {
            String reportPath = getReportPath(reportName);
            fileName = reportPath + File.separator + FileName_chart;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }


    public String getFilePath_excel(String reportName) {
        String fileName = null;
        try {
            String reportPath = getReportPath(reportName);
            fileName = reportPath + File.separator + FileName_report_excel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    public String getFilePath_pdf(String reportName) {
        String fileName = null;
        try {
            String reportPath = getReportPath(reportName);
            fileName = reportPath + File.separator + FileName_report_pdf;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }


    public boolean saveReport() {


        return false;
    }
}
