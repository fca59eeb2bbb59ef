/*
 * Lists the stored UT336V report records, filtered by the search bar's keyword and sorted newest
 * first, and acts on the records ticked in the folder panel. The panel's listener sends each
 * button to a handler: rename, mark, share, delete or open. Loading, marking, deleting and share
 * exports run on worker threads and post their results back to the panel's root view. Sharing
 * builds each selected report on a hidden view, waits for both files to be written, copies them
 * into a fresh temporary folder and hands the chosen files to a share or mail intent. After every
 * change that affects the stored records, the list is reloaded.
 */
package com.mitezo.ut336v.ui.file;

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
import com.mitezo.lib.base.R;
import com.mitezo.lib.base.utils.LogUtils;
import com.mitezo.ut336v.databinding.Ut336vActvityReportBinding;
import com.mitezo.ut336v.ui.report.BrowserActivity;
import com.mitezo.ut336v.ui.report.ReportActivity;
import com.mitezo.ut336v.utils.FileUt336vUtils;
import com.mitezo.ut336v.vm.ReportViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FileListActivity extends BaseActivity {
    /**
     * Owns the whole screen. It is created in onCreate before anything else uses it, and its root
     * view is where background work posts its UI updates.
     */
    FolderMainPanel mFolderMainPanel;


    /**
     * These three values are the positions of the PDF, Excel and both-formats items in the share
     * dialog's list, so they must match the order of the items array built in handShareClick.
     */
    int which_expPdf = 0;
    int which_expExcel = 1;
    int which_expExcel_Pdf = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The panel must exist before setContentView and before its listener is set, because every
        // handler below reaches the screen through it.
        mFolderMainPanel = new FolderMainPanel(the, the);
        setContentView(mFolderMainPanel.getRoot());
        mFolderMainPanel.setMyListener(new FolderMainPanel.MyListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onSearch(String keyWord) {
                // The keyword argument is not used here; loadData reads the current keyword from
                // the panel's search bar instead.
                loadData();
            }


            @Override
            public void onShareClick(List<FolderObj> secList) {
                handShareClick(the, secList);
            }

            @Override
            public void onDeleteClick(List<FolderObj> secList) {
                handleDeleteClick(secList);
            }

            @Override
            public void onMarkClick(List<FolderObj> secList) {
                handMarkClick(the, secList);
            }

            @Override
            public void onRenameClick(List<FolderObj> secList) {
                handRenameClick(the, secList);
            }

            @Override
            public void onOpenClick(FolderObj folderObj) {
                handOpenClick(folderObj);
            }
        });
        // The first load runs right away, so the list fills on opening with no keyword filter
        // unless the search bar already holds text.
        loadData();
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(mFolderMainPanel.getRoot());
        mFolderMainPanel.getRoot().setBackgroundColor(Color.parseColor("#8E898C"));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    //重命名名称
    private void handRenameClick(Activity activity, List<FolderObj> secList) {
        // A rename needs exactly one selected record; an empty or null selection and a multiple
        // selection each get their own toast and stop here.
        if (secList == null || secList.isEmpty()) {
            ToastUtil.showShortMsg(this, getString(R.string.base_please_select));
            return;
        }
        if (secList.size() > 1) {
            ToastUtil.showShortMsg(this, getString(R.string.base_only_select_one));
            return;
        }

        FolderObj folderObj = secList.get(0);

        RenamePanel panel = new RenamePanel(the, the);
        RelativeLayout lay_show = findViewById(com.mitezo.folder.R.id.lay_show);
        // The rename panel is laid over lay_show at full width and height, since -1 is
        // MATCH_PARENT for both.
        lay_show.addView(panel.getRoot(), -1, -1);
        int lang = ModuleConfig.get_langType(the);
        String title = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.FoldBottom_rename);
        String tips_yes = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Com_yes);
        String tips_success = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Com_success);

        panel.setText(title, tips_yes);
        panel.showOldName(folderObj.name);
        panel.setMyListener(new RenamePanel.MyListener() {
            @Override
            public void onClick_Submit(String newName) {
                int deviceType = folderObj.deviceType;
                String oldName = folderObj.name;
                // The rename works on the record's name only; the record's deviceType is read but
                // is not used to choose a path.
                boolean isOK = FileUt336vUtils.INSTANCE.reNameFolder(the, oldName, newName);
                // On failure the panel stays open with no message, so the user can edit the name
                // and submit again.
                if (isOK) {
                    ToastUtil.showShortMsg(the, tips_success);
                    LayoutUtil.removeView(panel.getRoot());
                    loadData();
                }
            }

            @Override
            public void onClick_Back(String newName) {
            }
        });
    }


    /**
     * Flips the mark of every selected record in memory and saves the new state to the report
     * table only for UT336V records, then refreshes the list display.
     */
    private void handMarkClick(Activity activity, List<FolderObj> markList) {
        if (markList == null || markList.size() == 0) {
            //提示选择设备
            int lang = ModuleConfig.get_langType(the);
            String noSelectTips = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, "" + noSelectTips);
            return;
        }

        //-------------------------------
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Taking the class lock makes mark threads started by quick repeated taps run one
                // after another, so each record's flag and its saved value change in the same
                // order.
                synchronized (FileListActivity.class) {
                    for (FolderObj folderObj : markList) {
                        folderObj.isMarked = !folderObj.isMarked;
                        int deviceType = folderObj.deviceType;
                        if (deviceType == DeviceType.DEV_TYPE_UT336V) {
                            ReportTableHelper.setMark(new ReportTable(the, FileUt336vUtils.INSTANCE.getModuleDir(the)), folderObj.name, folderObj.isMarked);
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the list display is refreshed, not the data, because the changed
                        // FolderObj instances are the ones the list already holds.
                        mFolderMainPanel.notifyDataSetChanged();
                    }
                });
            }
        }).start();

    }

    private void handShareClick(Activity activity, List<FolderObj> markList) {
        if (markList == null || markList.size() == 0) {
            //提示选择设备
            int lang = ModuleConfig.get_langType(the);
            String noSelectTips = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, "" + noSelectTips);
            return;
        }

        // At most two records can be shared at a time; a third selection is refused with the limit
        // message before any dialog opens.
        int limitNum = 2;
        if (markList.size() > limitNum) {
            int lang = ModuleConfig.get_langType(the);
            String noSelectTips = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Fold_expLimitMax);
            ToastUtil.showShortMsg(the, "" + noSelectTips);
            return;
        }


        //-----------------------------------------------------------------------------
        int lang = ModuleConfig.get_langType(the);
        String str_pdf = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Folder_Exp_Pdf);
        String str_excel = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Folder_Exp_Excel);
        String str_Exp_PdfAndExcel = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Folder_Exp_PdfAndExcel);
        String tips_confirm = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Com_Confirm);
        String tips_cancel = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Com_Cancel);
        // The order of these items sets the which index the click listener receives: 0 is PDF, 1
        // is Excel, 2 is both.
        final String items[] = {str_pdf, str_excel, str_Exp_PdfAndExcel};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(" ");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDialog(true);
                // Each ticked record's report is made on a temporary view, as its report screen
                // makes it, also for a record whose report was never opened.
                CountDownLatch written = new CountDownLatch(markList.size());
                final List<ReportViewModel> models = new ArrayList<>();
                for (FolderObj folderObj : markList) {
                    // Each report binding is inflated into lay_hide, so it is laid out and can be
                    // drawn into files without being shown in the visible list.
                    Ut336vActvityReportBinding report = Ut336vActvityReportBinding.inflate(getLayoutInflater(), findViewById(com.mitezo.folder.R.id.lay_hide), true);
                    ReportViewModel viewModel = new ReportViewModel();
                    models.add(viewModel);
                    ReportActivity.Companion.show(the, report, viewModel);
                    // Once the report pages exist, file creation is posted to the report's root
                    // view so it runs after that view has been laid out; llInfo is the view passed
                    // in to be exported.
                    viewModel.getDataPageViewList().observe(the, pages -> report.getRoot().post(() -> viewModel.createPdfAndExcel(the, folderObj.name, report.llInfo)));
                    viewModel.getExporting().observe(the, exporting -> {
                        if (!exporting) written.countDown();
                    });
                    // Asking for the report info is the step that starts the chain: info leads to
                    // the page views, and the page views lead to the PDF and Excel export.
                    viewModel.getReportInfo(folderObj.name);
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final List<String> fileArry = new ArrayList<>();
                        try {
                            // The worker waits until the reports are written while the progress
                            // dialog shown just before stays up.
                            if (!written.await(60, TimeUnit.SECONDS)) return;
                            // The current time in milliseconds gives each share export its own
                            // folder name, so the files copied for one share are kept apart from
                            // those of another share.
                            String createPdfDirName = System.currentTimeMillis() + "";
                            String dir = FileUt336vUtils.INSTANCE.getTempDir(the) + File.separator + createPdfDirName;
                            FileUtil.createDir(dir);
                            for (FolderObj folderObj : markList) {
                                int deviceType = folderObj.deviceType;
                                if (deviceType == DeviceType.DEV_TYPE_UT336V) {
                                    // the record's report files, under the record's name
                                    ReportTable table = new ReportTable(the, FileUt336vUtils.INSTANCE.getModuleDir(the));
                                    // Both formats are always copied. The export choice is applied
                                    // afterwards, when getRecordFile picks files from the folder
                                    // by their extension.
                                    FileUtil.copyFile(table.getFilePath_pdf(folderObj.name), dir + File.separator + folderObj.name + ".pdf", 1024);
                                    FileUtil.copyFile(table.getFilePath_excel(folderObj.name), dir + File.separator + folderObj.name + ".xls", 1024);
                                }

                            }
                            // The choice is turned into two flags: PDF is included unless which is
                            // 1, and Excel is included unless which is 0. For example, which 2
                            // gives true and true, so both files of each record are listed.
                            fileArry.addAll(getRecordFile(dir, which != which_expExcel, which != which_expPdf));

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The cleanup is posted to the UI thread because it touches views and
                            // LiveData observers; it runs whether the export worked, failed with
                            // an exception or ran out of time.
                            mFolderMainPanel.getRoot().post(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog(false);
                                    mFolderMainPanel.removeAllViews_Temp();
                                    for (ReportViewModel model : models) {
                                        // The observers are bound to this activity's lifecycle, so
                                        // they are removed by hand here; otherwise a later change
                                        // to one of these models would start another export.
                                        model.getReportInfo().removeObservers(the);
                                        model.getDataPageViewList().removeObservers(the);
                                        model.getExporting().removeObservers(the);
                                    }
                                    if (fileArry.size() == 0) {
                                        return;
                                    }
                                    // A single file goes through the plain share path, and two or
                                    // more files go through the mail path, which carries several
                                    // attachments.
                                    if (fileArry.size() == 1) {
                                        ShareUtil.shareOne(activity, "", null, fileArry);
                                    } else {
                                        ShareUtil.sendMail(activity, " ", null, fileArry);
                                    }
                                }
                            });
                        }
                    }
                }).start();
            }
        });
        builder.setNegativeButton(tips_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                return;
            }
        });

        builder.create().show();

    }

    private void handleDeleteClick(List<FolderObj> markList) {
        if (markList == null || markList.size() == 0) {
            //提示选择设备
            int lang = ModuleConfig.get_langType(the);
            String noSelectTips = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, "" + noSelectTips);
            return;
        }

        //--------------------------------------------------------------------------- -------------------
        int lang = ModuleConfig.get_langType(the);
        String title = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Fold_deleteTips);
        String tips_yes = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Com_yes);
        String tips_no = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Com_no);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(title);
        // Deletion starts only after the user confirms; the negative button only lets the dialog
        // close.
        builder.setPositiveButton(tips_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (FolderObj folderObj : markList) {
                            int deviceType = folderObj.deviceType;
                            // Records of other device types are skipped. Each UT336V record is
                            // passed to deleteReport on its own, wrapped in a one-element list.
                            if (deviceType == DeviceType.DEV_TYPE_UT336V) {
                                List<FolderObj> temp = new ArrayList<>();
                                temp.add(folderObj);
                                FileUt336vUtils.INSTANCE.deleteReport(temp);
                            }
                        }

                        // The list is reloaded after all deletions so the removed records
                        // disappear from the panel.
                        loadData();
                    }
                }).start();
            }
        });

        builder.setNegativeButton(tips_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }

    ////////////////////////////////////////////////////////////////////////////////
    ExProgressDialog mExProgressDialog;

    private void handOpenClick(FolderObj folderObj) {
        LogUtils.INSTANCE.d("FileListActivity", "handOpenClick: " + folderObj);
        // A record is opened by its name alone; BrowserActivity receives no other field of the
        // FolderObj.
        BrowserActivity.Companion.start(this, folderObj.name);
    }

    /**
     * Returns the paths of the files directly in dir whose extension matches an enabled flag: .xls
     * when isExportExcel is set and .pdf when isExportPdf is set. If dir is not a directory, the
     * list is empty.
     */
    private List<String> getRecordFile(String dir, boolean isExportPdf, boolean isExportExcel) {
        List<String> resultList = new ArrayList<>();
        File dirFile = new File(dir);
        if (dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            for (File file : files) {
                String path = file.getAbsolutePath();
                try {
                    if (isExportExcel && path.endsWith(".xls")) {
                        resultList.add(path);
                    }
                    if (isExportPdf && path.endsWith(".pdf")) {
                        resultList.add(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return resultList;

    }

    //----------------------------------------
    private void loadData() {
        // The progress dialog is shown before the worker starts and is hidden in the posted
        // callback once the new data has been set.
        showProgressDialog(true, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The keyword is read when the worker runs, so a search always uses the text the
                // bar holds at that moment.
                String keyWord = mFolderMainPanel.mSearchBar.getKeyWord();
                List<FolderObj> secList = getFileData(keyWord);
                mFolderMainPanel.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        mFolderMainPanel.mFolderPanel.setData(secList);
                        showProgressDialog(false, null);
                        // An empty result, whether there are no records or nothing matches the
                        // keyword, shows the no-record toast after the empty list has been set.
                        if (secList == null || secList.size() == 0) {
                            int lang = ModuleConfig.get_langType(the);
                            String noSearchRecord = LangUtil_Folder.getInstance().getWordStrByType(the, lang, LangKey.Fold_noSearchRecord);
                            ToastUtil.showShortMsg(the, "" + noSearchRecord);
                        }
                    }
                });

            }
        }).start();
    }

    private List<FolderObj> getFileData(String keyWord) {
        List<FolderObj> allList = new ArrayList<>();


        // Only the UT336V reports are gathered here, and that list is the whole source of the
        // screen.
        List<FolderObj> t336vData = FileUt336vUtils.INSTANCE.getAllReport(the);
        allList.addAll(t336vData);



        //--- 关键字过滤 ----------------------------------------------------------
        if (!TextUtils.isEmpty(keyWord)) {
            List<FolderObj> temp = new ArrayList<>();
            for (FolderObj folderObj : allList) {
                if (TextUtils.isEmpty(folderObj.name)) {
                    continue;
                }
                if (folderObj.name.contains(keyWord.trim())) {
                    temp.add(folderObj);
                }
            }
            allList.clear();
            allList = temp;
        }
        sortFileList(allList);

        return allList;
    }


    /**
     * Sorts in place, newest first, by comparing the two createTime values as strings in reverse
     * order. For example, "1800" sorts ahead of "1700" because file2's string is compared against
     * file1's.
     */
    private static void sortFileList(List<FolderObj> list) {
        try {
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    if (o1 instanceof FolderObj && o2 instanceof FolderObj) {
                        FolderObj file1 = (FolderObj) o1;
                        FolderObj file2 = (FolderObj) o2;
                        return (file2.createTime + "").compareTo(file1.createTime + "");
                    } else {
                        throw new ClassCastException("不能转换为 FileObj 类型");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting to the panel's root lets any thread call this. Any dialog already shown is dismissed
     * first, so only one is open at a time; false only dismisses it.
     */
    private void showDialog(boolean isShow) {
        mFolderMainPanel.getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (mExProgressDialog != null) {
                    mExProgressDialog.dismiss();
                }
                if (isShow) {
                    mExProgressDialog = new ExProgressDialog();
                    String tips_process = "...";
                    mExProgressDialog.showProgressDialog(the, tips_process);
                }

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            int ori = newConfig.orientation;
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            } else {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts this screen from any Context. No extras are put in the intent, and onCreate reads
     * none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FileListActivity.class);
        context.startActivity(intent);
    }
}
