/*
 * Lists the saved UT320i reports in a folder panel and acts on the records the user ticks: search,
 * open, rename, mark, delete and share. Every callback from FolderMainPanel is routed to a method
 * here. Work on files or the report table runs on a new thread, and UI changes are posted back to
 * the panel's root view. loadData is the shared refresh path: it reads the search keyword, builds
 * a filtered list sorted newest first and hands it to the folder panel. Sharing first rebuilds
 * each ticked report's PDF and Excel on hidden views, waits for them, then copies the chosen files
 * to a fresh temp directory for ShareUtil.
 */
package com.mitezo.ut320i.ui.file;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.mitezo.common.BaseActivity;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.config.ModuleConfig;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ShareUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.progress.ExProgressDialog;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.ReportTableHelper;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.folder.language.LangKey;
import com.mitezo.folder.language.LangUtil_Folder;
import com.mitezo.folder.view.FolderMainPanel;
import com.mitezo.folder.widget.RenamePanel;
import com.mitezo.lib.base.utils.LogUtils;
import com.mitezo.ut320i.databinding.Ut320iActvityReportBinding;
import com.mitezo.ut320i.ui.report.BrowserActivity;
import com.mitezo.ut320i.ui.report.ReportActivity;
import com.mitezo.ut320i.utils.FileUt320iUtils;
import com.mitezo.ut320i.vm.ReportViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FileListActivity extends BaseActivity {

    /**
     * Built in onCreate and used by every handler. Its root view is the target of every post back
     * to the UI thread, so it must exist before any handler or loadData runs.
     */
    FolderMainPanel mFolderMainPanel;
    /**
     * Holds at most one progress dialog at a time; showDialog dismisses the previous one before it
     * creates another.
     */
    ExProgressDialog mExProgressDialog;

    /**
     * These three indexes match the item order in the share dialog: PDF, Excel, then both. The
     * share handler compares the dialog's "which" against them to pick the file types.
     */
    int which_expPdf = 0;
    int which_expExcel = 1;
    int which_expExcel_Pdf = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The panel is built before any listener is set or data is loaded, because loadData reads
        // the panel's search bar and folder list.
        this.mFolderMainPanel = new FolderMainPanel(the, the);
        this.setContentView(mFolderMainPanel.getRoot());

        mFolderMainPanel.setMyListener(new FolderMainPanel.MyListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onSearch(String searchKey) {
                // The search key is not passed on; loadData reads it again from the panel's search
                // bar.
                loadData();
            }

            @Override
            public void onShareClick(List<FolderObj> list) {
                handShareClick(the, list);
            }

            @Override
            public void onDeleteClick(List<FolderObj> list) {
                handleDeleteClick(list);
            }

            @Override
            public void onMarkClick(List<FolderObj> list) {
                handMarkClick(the, list);
            }

            @Override
            public void onRenameClick(List<FolderObj> list) {
                handRenameClick(the, list);
            }

            @Override
            public void onOpenClick(FolderObj obj) {
                handOpenClick(obj);
            }
        });

        // The first load starts only after the listener is set, so the panel is already wired when
        // the list arrives from the worker thread.
        loadData();

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(mFolderMainPanel.getRoot());
        mFolderMainPanel.getRoot().setBackgroundColor(Color.parseColor("#8E898C"));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Acts only when exactly one record is ticked. An empty or null list and a list with two or
     * more entries each show a toast and return.
     */
    private void handRenameClick(Activity activity, List<FolderObj> list) {

        if (list == null || list.isEmpty()) {
            ToastUtil.showShortMsg(this, getString(com.mitezo.lib.base.R.string.base_please_select));
            return;
        }

        if (list.size() > 1) {
            ToastUtil.showShortMsg(this, getString(com.mitezo.lib.base.R.string.base_only_select_one));
            return;
        }

        final FolderObj folderObj = list.get(0);

        RenamePanel mRenamePanel = new RenamePanel(the, the);
        RelativeLayout lay_show = (RelativeLayout) this.findViewById(com.mitezo.folder.R.id.lay_show);
        // Both -1 values are MATCH_PARENT, so the rename panel covers the whole lay_show container
        // until it is removed.
        lay_show.addView(mRenamePanel.getRoot(), -1, -1);

        // All visible strings come from LangUtil_Folder for the language that ModuleConfig holds,
        // not from Android resources.
        int langType = ModuleConfig.get_langType(the);
        String Fold_rename = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.FoldBottom_rename);
        String Com_yes = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Com_yes);
        String Com_success = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Com_success);
        mRenamePanel.setText(Fold_rename, Com_yes);

        mRenamePanel.showOldName(folderObj.name);
        mRenamePanel.setMyListener(new RenamePanel.MyListener() {
            @Override
            public void onClick_Submit(String name) {
                int deviceType = folderObj.deviceType;
                String oldFilePath = folderObj.name;
                String newFilePath = name;

                // The record's name serves as the old path and the typed text as the new one. If
                // the call returns false, nothing changes on screen and the panel stays open.
                boolean success = FileUt320iUtils.INSTANCE.reNameFolder(the, oldFilePath, newFilePath);
                if (success) {
                    ToastUtil.showShortMsg(the, Com_success);
                    LayoutUtil.removeView(mRenamePanel.getRoot());
                    // Removing the panel before reloading means the refreshed list shows with no
                    // overlay on top.
                    loadData();
                }
            }

            @Override
            public void onClick_Back(String name) {
            }
        });
    }

    /**
     * Flips isMarked on each ticked record and stores the new value in the report table. Only
     * UT320i records are written to the table. The other device types only change in memory until
     * the next reload.
     */
    private void handMarkClick(Activity activity, final List<FolderObj> list) {
        if (list == null || list.size() == 0) {
            int langType = ModuleConfig.get_langType(the);
            String Fold_noSelectTips = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, Fold_noSelectTips + "");
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                for (FolderObj OBJ : list) {
                    // The flag flips per record. For example, if one ticked record is marked and
                    // another is not, after the tap the first is unmarked and the second is
                    // marked.
                    OBJ.isMarked = !OBJ.isMarked;

                    int deviceType = OBJ.deviceType;
                    if (deviceType == DeviceType.DEV_TYPE_UT336E) {
                    } else if (deviceType == DeviceType.DEV_TYPE_UT320i) {
                        // A new ReportTable on the module directory is opened for each record.
                        ReportTableHelper.setMark(new ReportTable(the, FileUt320iUtils.INSTANCE.getModuleDir(the)), OBJ.name, OBJ.isMarked);
                    } else {
                    }
                }

                // The flags were changed on the worker thread, so the list redraw is posted to the
                // UI thread after the whole loop is done.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFolderMainPanel.notifyDataSetChanged();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Needs one or two ticked records; none or three or more show a toast. The user then picks the
     * format, and the files are built, collected and handed to ShareUtil.
     */
    private void handShareClick(Activity activity, List<FolderObj> list) {

        if (list == null || list.size() == 0) {
            int langType = ModuleConfig.get_langType(the);
            String Fold_noSelectTips = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, Fold_noSelectTips + "");
            return;
        }

        if (list.size() > 2) {
            int langType = ModuleConfig.get_langType(the);
            String Fold_expLimitMax = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Fold_expLimitMax);
            ToastUtil.showShortMsg(the, Fold_expLimitMax + "");
            return;
        }

        int langType = ModuleConfig.get_langType(the);
        String Folder_Exp_Pdf = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Folder_Exp_Pdf);
        String Folder_Exp_Excel = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Folder_Exp_Excel);
        String Folder_Exp_PdfAndExcel = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Folder_Exp_PdfAndExcel);
        String Com_Confirm = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Com_Confirm);
        String Com_Cancel = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Com_Cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(" ");
        builder.setItems(new String[]{Folder_Exp_Pdf, Folder_Exp_Excel, Folder_Exp_PdfAndExcel}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The progress overlay stays up through report building and copying. It closes
                // only in the finally block below.
                showDialog(true);
                // Each ticked record's report is made on a temporary view, as its report screen
                // makes it, also for a record whose report was never opened.
                CountDownLatch written = new CountDownLatch(list.size());
                final List<ReportViewModel> models = new ArrayList<>();
                for (FolderObj folderObj : list) {
                    // Each report is inflated into the lay_hide container, so it has real views to
                    // lay out and render from without showing on screen.
                    Ut320iActvityReportBinding report = Ut320iActvityReportBinding.inflate(getLayoutInflater(), findViewById(com.mitezo.folder.R.id.lay_hide), true);
                    ReportViewModel viewModel = new ReportViewModel();
                    models.add(viewModel);
                    ReportActivity.Companion.show(the, report, viewModel);
                    // Export starts only after the page views exist. The post defers it until the
                    // report view has gone through a layout pass, so llInfo has its size when the
                    // PDF and Excel are drawn.
                    viewModel.getDataPageViewList().observe(the, pages -> report.getRoot().post(() -> viewModel.createPdfAndExcel(the, folderObj.name, report.llInfo)));
                    viewModel.getExporting().observe(the, exporting -> {
                        if (!exporting) written.countDown();
                    });
                    // This load is what sets off the chain above: report info, then page views,
                    // then export.
                    viewModel.getReportInfo(folderObj.name);
                }
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        final List<String> fileArry = new ArrayList<>();
                        try {
                            // until the reports are written; the progress dialog stays up
                            if (!written.await(60, TimeUnit.SECONDS)) return;
                            // The millisecond timestamp gives each share its own subfolder, so
                            // files left from an earlier share are not picked up by getRecordFile.
                            String dir = FileUt320iUtils.INSTANCE.getTempDir(the) + File.separator + System.currentTimeMillis();
                            FileUtil.createDir(dir);

                            for (FolderObj folderObj : list) {

                                int deviceType = folderObj.deviceType;
                                if (deviceType== DeviceType.DEV_TYPE_UT336E){

                                }else if(deviceType==DeviceType.DEV_TYPE_UT320i){
                                    // the record's report files, under the record's name
                                    ReportTable reportTable = new ReportTable(the, FileUt320iUtils.INSTANCE.getModuleDir(the));
                                    // Copies are named after the record, so two ticked records
                                    // give distinct names. Both formats are always copied; the
                                    // format filter is applied afterwards.
                                    FileUtil.copyFile(reportTable.getFilePath_pdf(folderObj.name), dir + File.separator + folderObj.name + ".pdf", 1024);
                                    FileUtil.copyFile(reportTable.getFilePath_excel(folderObj.name), dir + File.separator + folderObj.name + ".xls", 1024);
                                }else{

                                }
                            }
                            // For which 0, only PDF is kept; for 1, only Excel; for 2, both. For
                            // example, two records with "PDF and Excel" give four files.
                            fileArry.addAll(getRecordFile(dir, which != which_expExcel, which != which_expPdf));
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The cleanup is posted to the panel's UI thread, because it closes
                            // views and LiveData observers that are bound to that thread.
                            mFolderMainPanel.getRoot().post(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog(false);
                                    mFolderMainPanel.removeAllViews_Temp();
                                    // Removing the observers stops the temporary models from
                                    // counting down a finished latch or starting another export
                                    // into views that are gone.
                                    for (ReportViewModel model : models) {
                                        model.getReportInfo().removeObservers(the);
                                        model.getDataPageViewList().removeObservers(the);
                                        model.getExporting().removeObservers(the);
                                    }

                                    // One file goes through shareOne and two or more through
                                    // sendMail. With no files, the share is dropped without a
                                    // message.
                                    if (fileArry.size() == 0) {
                                        return;
                                    } else if (fileArry.size() == 1) {
                                        ShareUtil.shareOne(activity, "", null, fileArry);
                                    } else {
                                        ShareUtil.sendMail(activity, " ", null, fileArry);
                                    }
                                }
                            });
                        }
                    }
                });
                thread.start();
            }
        });
        builder.setNegativeButton(Com_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Asks for confirmation first. Then each UT320i record is deleted on a worker thread, one at a
     * time, as a single-item list.
     */
    private void handleDeleteClick(final List<FolderObj> list) {
        if (list == null || list.size() == 0) {
            int langType = ModuleConfig.get_langType(the);
            String Fold_noSelectTips = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, Fold_noSelectTips + "");
            return;
        }

        int langType = ModuleConfig.get_langType(the);
        String Fold_deleteTips = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Fold_deleteTips);
        String Com_yes = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Com_yes);
        String Com_no = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Com_no);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(Fold_deleteTips);
        builder.setPositiveButton(Com_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        for (FolderObj OBJ : list) {
                            int type = OBJ.deviceType;
                            if (type == DeviceType.DEV_TYPE_UT336E) {

                            } else if (type == DeviceType.DEV_TYPE_UT320i) {
                                List<FolderObj> list2 = new ArrayList<>();
                                list2.add(OBJ);

                                FileUt320iUtils.INSTANCE.deleteReport(list2);
                            }

                        }
                        // This runs on the worker thread after all deletions, so the list reloads
                        // only once, however many records were removed.
                        loadData();
                    }
                });
                thread.start();
            }
        });
        builder.setNegativeButton(Com_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * The record's name is the only thing passed to BrowserActivity to find the report.
     */
    private void handOpenClick(FolderObj obj) {
        LogUtils.INSTANCE.d("FileListActivity", "handOpenClick: " + obj);
        BrowserActivity.Companion.start(FileListActivity.this, obj.name);
    }

    /**
     * Returns the absolute paths of the files directly in path whose names end in .xls (if Excel)
     * or .pdf (if Pdf). Subfolders are not searched. A path that is not a directory gives an empty
     * list.
     */
    private List<String> getRecordFile(String path, boolean Pdf, boolean Excel) {
        List<String> list = new ArrayList<>();
        File file = new File(path);
        if (file.isDirectory()) {
            File[] fileArr = file.listFiles();
            for (File f : fileArr) {
                String fileName = f.getAbsolutePath();
                try {
                    if (Excel && fileName.endsWith(".xls")) {
                        list.add(fileName);
                    }
                    if (Pdf && fileName.endsWith(".pdf")) {
                        list.add(fileName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Shows the progress dialog, then builds the list on a new thread. The keyword is read at that
     * moment, so a search uses the text that is current when the thread runs.
     */
    private void loadData() {
        {
            showProgressDialog(true, null);
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    String keyWord = mFolderMainPanel.mSearchBar.getKeyWord();
                    final List<FolderObj> secList = getFileData(keyWord);

                    mFolderMainPanel.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            // The folder panel's data is replaced on the UI thread before the
                            // progress dialog is closed.
                            mFolderMainPanel.mFolderPanel.setData(secList);
                            showProgressDialog(false, null);

                            // This toast shows on any empty result. That includes having no
                            // reports at all when no search key is set.
                            if (secList == null || secList.size() == 0) {
                                int langType = ModuleConfig.get_langType(the);
                                String Fold_noSearchRecord = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Fold_noSearchRecord);
                                ToastUtil.showShortMsg(the, Fold_noSearchRecord + "");
                            }
                        }
                    });
                }
            });
            thread.start();
        }
    }

    //获取所有数据
    private List<FolderObj> getFileData(String key) {

        // Reports are gathered from FileUt320iUtils only, then filtered by name and sorted.
        List<FolderObj> list = new ArrayList<>();

        //UT320i  读取所有报告
        List<FolderObj> list336 = FileUt320iUtils.INSTANCE.getAllReport(the);
        list.addAll(list336);

        //关键字搜索
        if (!TextUtils.isEmpty(key)) {
            List<FolderObj> list2 = new ArrayList<>();
            for (FolderObj folderObj : list) {
                if (TextUtils.isEmpty(folderObj.name)) continue;
                if (folderObj.name.contains(key.trim())) {
                    list2.add(folderObj);
                }
            }
            list.clear();
            // list2 becomes the result. Clearing the old list first does not touch list2, which is
            // a separate ArrayList.
            list = list2;
        }

        //按时间排序
        sortFileList(list);
        return list;
    }

    /**
     * 根据 保存的时间进行排序，晚的在最前的位置
     */
    private static void sortFileList(List<FolderObj> fileList) {
        try {
            // Compares the string form of createTime in reverse order, so the larger string comes
            // first. For example, "300" sorts ahead of "250". Any error during the sort is
            // printed, and the list may be left partly ordered.
            Collections.sort(fileList, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    if (o1 instanceof FolderObj && o2 instanceof FolderObj) {
                        return ("" + ((FolderObj) o2).createTime).compareTo(("" + ((FolderObj) o1).createTime));
                    } else {
                        throw new ClassCastException("不能转换为 FileObj 类型");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 在界面线程上显示或关闭进度遮挡
    private void showDialog(final boolean Show) {
        // Posting keeps this safe to call from worker threads, as the share handler does. Calls
        // run in the order they are posted.
        mFolderMainPanel.getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (mExProgressDialog != null) {
                    mExProgressDialog.dismiss();
                }
                // A call with false only dismisses the dialog. A call with true always replaces
                // the previous dialog with a new one.
                if (Show) {
                    mExProgressDialog = new ExProgressDialog();
                    mExProgressDialog.showProgressDialog(the, "...");
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            } else {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the list from any Context. No extras are passed, and every record is loaded on
     * creation.
     */
    public static void start(Context pContext) {
        Intent mIntent = new Intent(pContext, FileListActivity.class);
        pContext.startActivity(mIntent);
    }
}
