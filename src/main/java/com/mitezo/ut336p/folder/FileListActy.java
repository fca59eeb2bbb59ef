/*
 * Lists the stored reports on a folder screen and handles the actions the panel reports back:
 * search, share, delete, mark, rename and open. loadData is the single refresh path: it shows a
 * progress dialog, fetches and filters reports on a worker thread through getFileData, then posts
 * the sorted list back to the panel on the UI thread. Each action handler first checks the
 * selection, does its record or file work off the UI thread where needed, then returns to the UI
 * thread to redraw, share or reload. Record changes are applied only to items whose deviceType is
 * DeviceType.DEV_TYPE_UT336P.
 */
package com.mitezo.ut336p.folder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.config.ModuleConfig;
import com.mitezo.common.util.AppExecutors;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ShareUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.progress.ExProgressDialog;
import com.mitezo.folder.R;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.folder.language.LangKey;
import com.mitezo.folder.language.LangUtil_Folder;
import com.mitezo.folder.view.FolderMainPanel;
import com.mitezo.folder.widget.RenamePanel;
import com.mitezo.ut336p.MainHelper;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.folder_remote.BrowserPanel_remote;
import com.mitezo.ut336p.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileListActy extends BaseActivity {

    /**
     * Built in onCreate; every handler and loadData reach the search bar, list panel and root view
     * through it, so it must exist before any of them run.
     */
    FolderMainPanel mFolderMainPanel;

    /** 加载进度条 **/
    ExProgressDialog mExProgressDialog;


    /**
     * Item indexes of the export dialog; they match the order of ayStr in handShareClick, so
     * reordering one means reordering the other.
     */
    int which_expPdf = 0;
    int which_expExcel = 1;
    int which_expExcel_Pdf = 2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The panel is built before setContentView because its root becomes the whole screen
        // content.
        mFolderMainPanel = new FolderMainPanel(the, the);
        View root = mFolderMainPanel.getRoot();
        setContentView(root);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(root);

        FolderMainPanel folderMainPanel = mFolderMainPanel;

        root.setBackgroundColor(Color.parseColor("#8E898C"));

        // Each callback forwards to a handler below, passing on the selection list the panel
        // supplies.
        folderMainPanel.setMyListener(new FolderMainPanel.MyListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onSearch(String keyWord) {
                // keyWord is not read here; loadData takes the current text from the search bar
                // itself, so the filter is the same.
                loadData();
            }

            @Override
            public void onShareClick(List<FolderObj> mLs_seleted) {
                handShareClick(the, mLs_seleted);
            }

            @Override
            public void onDeleteClick(List<FolderObj> mLs_seleted) {
                handleDeleteClick(mLs_seleted);
            }

            @Override
            public void onMarkClick(List<FolderObj> mLs_seleted) {
                handMarkClick(the, mLs_seleted);
            }

            @Override
            public void onRenameClick(List<FolderObj> mLs_seleted) {
                handRenameClick(the, mLs_seleted);
            }

            @Override
            public void onOpenClick(FolderObj folderObj) {
                handOpenClick(the, folderObj);
            }
        });

        // Fills the list once at start; later refreshes come from search, rename and delete.
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Accepts exactly one selected item; a null or empty selection and a multi-selection each show
     * a localized toast and return without opening the panel.
     */
    private void handRenameClick(final Activity activity, final List<FolderObj> list) {
        if (list == null || list.size() == 0) {
            int langtype = ModuleConfig.get_langType(the);
            String Fold_noSelectTips = LangUtil_Folder.getInstance().getWordStrByType(the, langtype, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, "" + Fold_noSelectTips);
            return;
        }

        if (list.size() > 1) {
            int langtype = ModuleConfig.get_langType(the);
            String fold_onlyOneTips = LangUtil_Folder.getInstance().getWordStrByType(the, langtype, LangKey.Fold_onlyOneTips);
            ToastUtil.showShortMsg(the, "" + fold_onlyOneTips);
            return;
        }

        FolderObj folderObj = list.get(0);

        // The rename panel is laid over the lay_show container, filling it in both directions (-1
        // is MATCH_PARENT), and stays there until a rename succeeds.
        final RenamePanel panel = new RenamePanel(the, the);
        RelativeLayout lay_show = (RelativeLayout) findViewById(R.id.lay_show);
        lay_show.addView(panel.getRoot(), -1, -1);

        int langtype = ModuleConfig.get_langType(the);
        String FoldBottom_rename = LangUtil_Folder.getInstance().getWordStrByType(the, langtype, LangKey.FoldBottom_rename);
        String com_yes = LangUtil_Folder.getInstance().getWordStrByType(the, langtype, LangKey.Com_yes);
        final String com_success = LangUtil_Folder.getInstance().getWordStrByType(the, langtype, LangKey.Com_success);
        panel.setText(FoldBottom_rename, com_yes);
        panel.showOldName(folderObj.name);
        panel.setMyListener(new RenamePanel.MyListener() {
            @Override
            public void onClick_Submit(String newValue) {

                // The stored name is passed as the report path; only UT336P items are renamed, so
                // for any other type result stays false and the panel remains open with no
                // message.
                int deviceType = folderObj.deviceType;
                String reportPath = folderObj.name;

                boolean result = false;

                if (deviceType == DeviceType.DEV_TYPE_UT336P) {
                    result  = MainHelper.reNameFolder(the, reportPath, newValue);
                }

                // On success the panel is removed and the list reloaded so the new name appears.
                if (result) {
                    ToastUtil.showShortMsg(the, "" + com_success);
                    LayoutUtil.removeView(panel.getRoot());
                    loadData();
                }
            }

            @Override
            public void onClick_Back(String newValue) {

            }
        });

    }

    /**
     * Toggles the mark of every selected item on a worker thread; an empty or null selection only
     * shows a toast.
     */
    private void handMarkClick(final Activity activity, final List<FolderObj> list) {
        if (list == null || list.size() == 0) {
            int langtype = ModuleConfig.get_langType(the);
            String fold_noSelectTips =
                    LangUtil_Folder.getInstance()
                            .getWordStrByType(the, langtype, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, "" + fold_noSelectTips);
        } else {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Locking on the class object serialises overlapping mark runs, so two quick
                    // taps toggle items one run after the other rather than interleaving.
                    synchronized (FileListActy.class) {
                        for (FolderObj folderObj : list) {
                            // The in-memory flag flips for every item, but MainHelper.setMark
                            // persists it only for UT336P items.
                            folderObj.isMarked = !folderObj.isMarked;
                            int deviceType = folderObj.deviceType;
                            if (deviceType == DeviceType.DEV_TYPE_UT336P) {
                                MainHelper.setMark(the, folderObj.name, folderObj.isMarked);
                            }
                        }
                    }
                    // The adapter refresh must run on the UI thread; no reload is needed because
                    // the objects were changed in place.
                    FileListActy.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mFolderMainPanel.notifyDataSetChanged();
                        }
                    });
                }
            }).start();

        }
    }

    /**
     * 导出
     */
    private void handShareClick(final Activity activity, final List<FolderObj> list) {
        // Export works on one report at a time: no selection or more than one selected each end in
        // a toast, and only a single selection opens the format picker.
        if (list == null || list.size() == 0) {
            int langtype = ModuleConfig.get_langType(the);
            String fold_noSelectTips =
                    LangUtil_Folder.getInstance()
                            .getWordStrByType(the, langtype, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, "" + fold_noSelectTips);
        } else {

            if (list.size() > 1) {
                int langtype = ModuleConfig.get_langType(the);
                String Fold_expLimitMax =
                        LangUtil_Folder.getInstance()
                                .getWordStrByType(the, langtype, LangKey.Fold_expLimitMax);
                ToastUtil.showShortMsg(the, "" + Fold_expLimitMax);
            } else {

                int langtype = ModuleConfig.get_langType(the);
                String folder_Exp_Pdf =
                        LangUtil_Folder.getInstance()
                                .getWordStrByType(the, langtype, LangKey.Folder_Exp_Pdf);
                String folder_Exp_Excel =
                        LangUtil_Folder.getInstance()
                                .getWordStrByType(the, langtype, LangKey.Folder_Exp_Excel);
                String folder_Exp_PdfAndExcel =
                        LangUtil_Folder.getInstance()
                                .getWordStrByType(the, langtype, LangKey.Folder_Exp_PdfAndExcel);

                String com_confirm =
                        LangUtil_Folder.getInstance()
                                .getWordStrByType(the, langtype, LangKey.Com_Confirm);
                String com_cancel =
                        LangUtil_Folder.getInstance()
                                .getWordStrByType(the, langtype, LangKey.Com_Cancel);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setTitle(" ");

                // Tapping item 0 exports PDF, 1 Excel and 2 both, matched against the which_
                // fields in the worker below.
                String[] ayStr = {folder_Exp_Pdf, folder_Exp_Excel, folder_Exp_PdfAndExcel};
                builder.setItems(ayStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The progress dialog covers the whole export and is closed in the finally
                        // block whatever happens.
                        showDialog(true);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                List<String> fileArry = new ArrayList<>();

                                try {

                                    // Waits three seconds on the worker before collecting paths;
                                    // the progress dialog stays up throughout.
                                    Thread.sleep(3000);

                                    // A new directory under the app temp dir, named by the current
                                    // time in milliseconds, is created for each export run.
                                    String 临时文件用时 = FileUtil_App.getTempDir(the) + File.separator + System.currentTimeMillis();
                                    FileUtil.createDir(临时文件用时);

                                    for (FolderObj folderObj : list) {

                                        int deviceType = folderObj.deviceType;

                                        if (deviceType == DeviceType.DEV_TYPE_UT336P) {

                                            // getReportPath yields the PDF path at index 0 and the
                                            // Excel path at index 1; a null array adds nothing,
                                            // and an empty path is skipped for its format.
                                            String[] path = MainHelper.getReportPath(the, the, folderObj);
                                            if (path != null) {
                                                String pdfPath = path[0];
                                                String excelPath = path[1];
                                                if (which_expPdf == which) {
                                                    if (!TextUtils.isEmpty(pdfPath)) {
                                                        fileArry.add(pdfPath);
                                                    }
                                                } else if (which_expExcel == which) {
                                                    if (!TextUtils.isEmpty(excelPath)) {
                                                        fileArry.add(excelPath);
                                                    }
                                                } else if (which_expExcel_Pdf == which) {
                                                    if (!TextUtils.isEmpty(pdfPath)) {
                                                        fileArry.add(pdfPath);
                                                    }
                                                    if (!TextUtils.isEmpty(excelPath)) {
                                                        fileArry.add(excelPath);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Runs even after an exception, so the dialog is always closed
                                    // and whatever paths were gathered so far are still shared.
                                    mFolderMainPanel.getRoot().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDialog(false);

                                            mFolderMainPanel.removeAllViews_Temp();

                                            // Example: with one selected report and both files
                                            // present, choosing PDF gives one path and goes to
                                            // shareOne, choosing both gives two paths and goes to
                                            // sendMail; no paths means nothing is shared.
                                            if (fileArry.size() == 0) {
                                                return;
                                            }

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


                builder.setNegativeButton(com_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    /**
     * Asks for confirmation, then deletes each selected UT336P report on a worker thread and
     * reloads; a null or empty selection only shows a toast.
     */
    private void handleDeleteClick(final List<FolderObj> list) {

        if (list == null || list.size() == 0) {
            int langtype = ModuleConfig.get_langType(the);
            String fold_noSelectTips =
                    LangUtil_Folder.getInstance()
                            .getWordStrByType(the, langtype, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, "" + fold_noSelectTips);
        } else {

            int langtype = ModuleConfig.get_langType(the);
            String fold_deleteTips =
                    LangUtil_Folder.getInstance()
                            .getWordStrByType(the, langtype, LangKey.Fold_deleteTips);
            String com_yes =
                    LangUtil_Folder.getInstance().getWordStrByType(the, langtype, LangKey.Com_yes);
            String com_no =
                    LangUtil_Folder.getInstance().getWordStrByType(the, langtype, LangKey.Com_no);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage(fold_deleteTips);
            builder.setPositiveButton(com_yes,
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {

                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    for (FolderObj folderObj : list) {

                                        int deviceType = folderObj.deviceType;

                                        if (deviceType == DeviceType.DEV_TYPE_UT336P) {

                                            // Each report is handed to MainHelper.deleteReport in
                                            // its own single-element list.
                                            List<FolderObj> li = new ArrayList<>();

                                            li.add(folderObj);

                                            MainHelper.deleteReport(the, the, li);
                                        }
                                    }

                                    // Called from the worker thread; loadData posts its UI work to
                                    // the main thread itself.
                                    loadData();
                                }
                            }).start();
                        }
                    });

            // Needs no body: an AlertDialog closes itself when any of its buttons is pressed.
            builder.setNegativeButton(com_no,
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Decodes folderObj.info as JSON into ReportInfo and picks the viewer from its reportType:
     * T_remote opens BrowserPanel_remote, any other value opens BrowserPanel. The chosen panel is
     * added over the main root at full size and loads the item. A parse failure, or a null info
     * (fromJson then returns null and reading reportType throws), is printed and nothing opens.
     */
    private void handOpenClick(Activity activity, FolderObj folderObj) {

        try {
            Gson gson = new Gson();
            ReportInfo runInfo = gson.fromJson(folderObj.info, ReportInfo.class);


            if (runInfo.reportType == ReportInfo.T_remote) {
                final BrowserPanel_remote panel = new BrowserPanel_remote(the, the);
                ((RelativeLayout) mFolderMainPanel.getRoot()).addView(panel.getRoot(), -1, -1);
                panel.loadData(folderObj);
            } else {
                final BrowserPanel panel = new BrowserPanel(the, the);
                ((RelativeLayout) mFolderMainPanel.getRoot()).addView(panel.getRoot(), -1, -1);
                panel.loadData(folderObj);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects files directly inside reportPath, not in subfolders, whose path ends in .xls or
     * .pdf, each type only when its flag is set; the suffix check is case-sensitive. A path that
     * is not a directory gives an empty list. Example: a folder holding a.pdf, a.xls and a.txt
     * with both flags true gives the first two.
     */
    private List<String> getRecordFile(String reportPath, boolean isinPdf, boolean isinExls) {
        List<String> list = new ArrayList<>();

        File folderAllWave = new File(reportPath);
        if (folderAllWave.isDirectory()) {
            File[] allFile = folderAllWave.listFiles();
            for (File file : allFile) {
                String path = file.getAbsolutePath();
                try {

                    if (isinExls && path.endsWith(".xls")) {
                        list.add(path);
                    }

                    if (isinPdf && path.endsWith(".pdf")) {
                        list.add(path);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return list;
    }


    private void loadData() {
        // The progress dialog is shown through the main executor because loadData may be called
        // from worker threads, as the delete handler does.
        AppExecutors.main.post(new Runnable() {
            @Override
            public void run() {
                FileListActy.this.showProgressDialog(true, null);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Read on the worker at each refresh, so every reload applies whatever is typed in
                // the search bar at that moment.
                String keyWord = mFolderMainPanel.mSearchBar.getKeyWord();
                final List<FolderObj> secList = getFileData(keyWord);
                mFolderMainPanel.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        mFolderMainPanel.mFolderPanel.setData(secList);
                        FileListActy.this.showProgressDialog(false, null);


                        // Data is set before the toast, so a search with no hits clears the list
                        // and then tells the user nothing matched.
                        if (secList == null || secList.size() == 0) {
                            int langtype = ModuleConfig.get_langType(the);
                            String fold_noSearchRecord =
                                    LangUtil_Folder.getInstance()
                                            .getWordStrByType(the, langtype, LangKey.Fold_noSearchRecord);
                            ToastUtil.showShortMsg(the, "" + fold_noSearchRecord);
                        }


                    }
                });

            }
        }).start();
    }


    /**
     * Starts from every report MainHelper.getAllReport returns, keeps only those whose name
     * contains the trimmed keyword when one is given, then sorts newest first. Matching is
     * case-sensitive and items with an empty name never match a keyword. Example: keyword " 01 "
     * becomes "01" and keeps "rep01" but not "Rep1".
     */
    private List<FolderObj> getFileData(String keyWord) {
        List<FolderObj> li = new ArrayList<>();

        List<FolderObj> byReportType = MainHelper.getAllReport(the, the);
        li.addAll(byReportType);
        if (!TextUtils.isEmpty(keyWord)) {
            List<FolderObj> templi = new ArrayList<>();
            for (FolderObj v : li) {
                if (!TextUtils.isEmpty(v.name)) {
                    if (v.name.contains(keyWord.trim())) {
                        templi.add(v);
                    }
                }
            }
            li.clear();
            li = templi;
        }
        sortFileList(li);
        return li;
    }

    /**
     * 进行文件排序
     *
     * @param li
     */
    private static void sortFileList(List<FolderObj> li) {
        // Orders by the text form of createTime, descending, by comparing o2 against o1: for
        // "1700" and "1600" the comparison is positive, so "1700" comes first. Any exception
        // during the sort is printed and the list is returned in whatever order the sort left it.
        try {
            Collections.sort(li, new Comparator() {
                public int compare(Object o1, Object o2) {
                    if (!(o1 instanceof FolderObj) || !(o2 instanceof FolderObj)) {
                        throw new ClassCastException("不能转换为 FileObj 类型");
                    }

                    FolderObj FileObj01 = (FolderObj) o1;
                    FolderObj FileObj02 = (FolderObj) o2;
                    return (FileObj02.createTime + "").compareTo(FileObj01.createTime + "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both showing and hiding go through a post to the root view, so it can be called from any
     * thread. Every call first dismisses the current dialog, so showing twice leaves one dialog
     * and hiding when none is open does nothing.
     */
    private void showDialog(final boolean isShow) {
        mFolderMainPanel.getRoot().post(new Runnable() {
            @Override
            public void run() {


                if (mExProgressDialog != null) {
                    mExProgressDialog.dismiss();
                }


                if (isShow) {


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
            int orientation = newConfig.orientation;//获取屏幕方向
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
