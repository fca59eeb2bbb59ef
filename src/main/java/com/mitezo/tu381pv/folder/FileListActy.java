/*
 * Shows the saved reports and handles the actions a user takes on the selected entries. onCreate
 * builds a FolderMainPanel, sends each of its callbacks to one handler here, and loads data.
 * loadData runs getFileData on a worker thread: getFileData fetches all reports from MainHelper,
 * filters them by the search keyword and sorts them, and loadData posts the result back to the
 * panel on the UI thread. Rename, delete and mark write their changes through MainHelper for
 * UT381PV entries only. Share builds PDF and/or Excel files off the UI thread and hands them to
 * ShareUtil, and open parses an entry's JSON info to pick a local or remote browser panel.
 */
package com.mitezo.tu381pv.folder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.bean.DeviceType;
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
import com.mitezo.tu381pv.MainHelper;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.folder_remote.BrowserPanel_remote;
import com.mitezo.tu381pv.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileListActy extends BaseActivity {
    FolderMainPanel mFolderMainPanel;

    ExProgressDialog mExProgressDialog;

    /**
     * One worker shared by every instance of the activity, so the mark writes from repeated clicks
     * run one at a time, in the order they were queued.
     */
    private static final ExecutorService MARK_EXECUTOR = Executors.newSingleThreadExecutor();

    int which_expPdf = 0;
    int which_expExcel = 1;
    int which_expExcel_Pdf = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFolderMainPanel = new FolderMainPanel(the, the);
        setContentView(mFolderMainPanel.getRoot());
        View root = mFolderMainPanel.getRoot();
        mFolderMainPanel.setMyListener(new FolderMainPanel.MyListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onSearch(String keyWord) {
                // The keyword argument is not passed on; loadData reads it again from mSearchBar.
                loadData();
            }

            @Override
            public void onShareClick(List<FolderObj> objList) {
                handShareClick(the, objList); //分享
            }

            @Override
            public void onDeleteClick(List<FolderObj> objList) {
                handleDeleteClick(objList);
            }

            @Override
            public void onMarkClick(List<FolderObj> objList) {
                handMarkClick(the, objList);
            }

            @Override
            public void onRenameClick(List<FolderObj> objList) {
                handRenameClick(the, objList);
            }

            @Override
            public void onOpenClick(FolderObj folderObj) {
                handOpenClick(the, folderObj);
            }
        });

        loadData();

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(root);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Accepts exactly one selected entry: zero entries show the no-selection toast, and two or
     * more show the only-one toast. The rename panel is added at full size (-1 is MATCH_PARENT) on
     * top of lay_show and stays there until a rename succeeds.
     */
    private void handRenameClick(Activity activity, List<FolderObj> objList) {
        int langType = ModuleConfig.getConfigBean(the).langType;
        if (objList == null || objList.size() == 0) {
            String tips = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, tips + "");
            return;
        }

        if (objList.size() > 1) {
            String tips = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Fold_onlyOneTips);
            ToastUtil.showShortMsg(the, tips + "");
            return;
        }

        FolderObj folderObj = objList.get(0);
        RenamePanel panel = new RenamePanel(the, the);
        ((RelativeLayout) findViewById(R.id.lay_show)).addView(panel.getRoot(), -1, -1);

        String hintStr = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.FoldBottom_rename);
        String renameStr = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Com_yes);
        String successStr = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Com_success);

        panel.setText(hintStr, renameStr);
        panel.showOldName(folderObj.name);
        panel.setMyListener(new RenamePanel.MyListener() {
            @Override
            public void onClick_Submit(String inputText) {
                int deviceType = folderObj.deviceType;
                String reportName = folderObj.name;
                Log.d("xx", ">>>>>>>>>>>>onClick_Submit:" + deviceType + "_" + inputText + "_" + reportName);

                boolean isSuccess = false;

                // Only UT381PV entries can be renamed. For any other type isSuccess stays false,
                // so no toast appears, the panel stays open and the list is not reloaded.
                if (deviceType == DeviceType.DEV_TYPE_UT381PV) {
                    isSuccess = MainHelper.reNameFolder(the, reportName, inputText);
                }

                if (isSuccess) {
                    ToastUtil.showShortMsg(the, successStr + "");
                    LayoutUtil.removeView(panel.getRoot());

                    // Reloads the list so the new name shows and is filtered and sorted again.
                    loadData();
                }
            }

            @Override
            public void onClick_Back(String inputText) {
            }
        });

    }

    /**
     * Flips isMarked on each selected entry right away on the UI thread. It then copies the name
     * and new value of each UT381PV entry into two parallel lists, so the worker reads fixed
     * values rather than the shared objects. Entries of other types are toggled on screen but not
     * written.
     */
    private void handMarkClick(Activity activity, List<FolderObj> objList) {
        int langType = ModuleConfig.getConfigBean(the).langType;
        if (objList == null || objList.size() == 0) {
            String tips = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, tips + "");
            return;
        }
        final List<String> markNames = new ArrayList<>();
        final List<Boolean> markValues = new ArrayList<>();
        for (FolderObj obj : objList) {
            obj.isMarked = !obj.isMarked;

            if (obj.deviceType == DeviceType.DEV_TYPE_UT381PV) {
                markNames.add(obj.name);
                markValues.add(obj.isMarked);
            }
        }
        // Writes the marks in list order; index i of markNames pairs with index i of markValues.
        MARK_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < markNames.size(); i++) {
                    MainHelper.setMark(the, markNames.get(i), markValues.get(i));
                }

                // The objects were changed in place on the UI thread. The adapter must be told
                // on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFolderMainPanel.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Allows one or two entries; with more, the limit toast shows and nothing is built.
     */
    private void handShareClick(Activity activity, List<FolderObj> objList) {
        int langType = ModuleConfig.getConfigBean(the).langType;
        if (objList == null || objList.size() == 0) {
            String tips = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, tips + "");
            return;
        }

        if (objList.size() > 2) {
            String tips = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Fold_expLimitMax);
            ToastUtil.showShortMsg(the, tips + "");
            return;
        }

        String ExpPdfStr = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Folder_Exp_Pdf);
        String ExpExcelStr = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Folder_Exp_Excel);
        String ExpPdfExcelStr = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Folder_Exp_PdfAndExcel);
        String Com_Confirm = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Com_Confirm);
        String Com_Cancel = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Com_Cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(" ");
        // which is the index in items: 0 PDF, 1 Excel, 2 both.
        String[] items = {ExpPdfStr, ExpExcelStr, ExpPdfExcelStr};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                showDialog(true);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> fileArry = new ArrayList<>();
                        try {
                            Thread.sleep(3000);
                            //目录
                            String dirPath = FileUtil_App.getTempDir(the);
                            // Appending the current time in milliseconds gives each share its own
                            // new directory under the temp dir.
                            dirPath += File.separator + System.currentTimeMillis();

                            FileUtil.createDir(dirPath);
                            for (FolderObj obj : objList) {
                                if (obj.deviceType == DeviceType.DEV_TYPE_UT381PV) {
                                    // Making the report writes its Excel first, then its PDF.
                                    String pdf = MainHelper.getReportPath_Pdf(the, the, obj);
                                    // which != 1 adds the PDF and which != 0 adds the Excel, so
                                    // which 2 adds both. For two entries with which 2, fileArry
                                    // holds four paths in the order PDF, Excel, PDF, Excel.
                                    if (which != 1) {
                                        fileArry.add(pdf);
                                    }
                                    if (which != 0) {
                                        fileArry.add(MainHelper.getReportPath_Excel(the, the, obj));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs whether or not an exception was thrown, so the progress dialog
                            // always closes; any paths collected before a failure are still
                            // shared.
                            mFolderMainPanel.getRoot().post(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog(false);
                                    mFolderMainPanel.removeAllViews_Temp();

                                    if (fileArry.size() == 0) {
                                        return;
                                    }

                                    // One file goes through shareOne, and two or more go through
                                    // sendMail, for example a single entry exported in both
                                    // formats.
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
     * Asks for confirmation first. On yes, a worker thread deletes each UT381PV entry one at a
     * time, wrapping each in its own one-element list, and reloads once after all the deletions.
     * Entries of other types are skipped.
     */
    private void handleDeleteClick(List<FolderObj> objList) {
        int langType = ModuleConfig.getConfigBean(the).langType;
        if (objList == null || objList.size() == 0) {
            String tips = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, tips + "");
            return;
        }

        String deleteTips = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Fold_deleteTips);
        String yesStr = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Com_yes);
        String noStr = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Com_no);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(deleteTips);
        builder.setPositiveButton(yesStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //去设备上删除文件
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (FolderObj obj : objList) {
                            if (obj.deviceType == DeviceType.DEV_TYPE_UT381PV) {
                                List<FolderObj> objList = new ArrayList<>();
                                objList.add(obj);
                                MainHelper.deleteReport(the, the, objList);
                            }
                        }

                        // loadData posts all of its UI work to the panel root, so it can be called
                        // from this worker thread.
                        loadData();
                    }
                }).start();

            }
        });
        builder.setNegativeButton(noStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Gson parses info into ReportInfo. A null or malformed info ends in an exception that is
     * caught and printed, and then no panel opens. T_remote entries open BrowserPanel_remote and
     * all others open BrowserPanel; either is added at full size on top of the list root, which is
     * cast to RelativeLayout.
     */
    private void handOpenClick(Activity activity, FolderObj folderObj) {
        try {
            String info = folderObj.info;
            ReportInfo reportInfo = new Gson().fromJson(info, ReportInfo.class);
            int reportType = reportInfo.reportType;

            if (reportType == ReportInfo.T_remote) {
                BrowserPanel_remote panel = new BrowserPanel_remote(the, the);
                ((RelativeLayout) mFolderMainPanel.getRoot()).addView(panel.getRoot(), -1, -1);
                panel.loadData(folderObj);
            } else {
                BrowserPanel panel = new BrowserPanel(the, the);
                ((RelativeLayout) mFolderMainPanel.getRoot()).addView(panel.getRoot(), -1, -1);
                panel.loadData(folderObj);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //pdf和xls
    private List<String> getRecordFile(String recordPath, boolean isPdf, boolean isExcels) {
        // Scans only the direct children of recordPath, not subfolders; a path that is not a
        // directory gives an empty list. Matching is by suffix, so "a.xls" is taken when isExcels
        // is set but "a.xlsx" is not.
        List<String> recordPathList = new ArrayList<>();
        File file = new File(recordPath);
        if (file.isDirectory())//如果是⽂件夹
        {
            File[] fileList = file.listFiles();
            for (File item : fileList) {
                String itemPath = item.getAbsolutePath();
                try {
                    if (isExcels && itemPath.endsWith(".xls")) recordPathList.add(itemPath);
                    if (isPdf && itemPath.endsWith(".pdf")) recordPathList.add(itemPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return recordPathList;
    }

    /**
     * Shows the progress dialog, then builds the list on a new thread. It posts setData, the
     * dialog dismissal and the empty-result toast back to the UI thread. Posting even the first
     * step to the root keeps it on the UI thread when loadData is called from a worker, as the
     * delete handler does.
     */
    private void loadData() {
        mFolderMainPanel.getRoot().post(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(true, null);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String keyWord = mFolderMainPanel.mSearchBar.getKeyWord();
                    final List<FolderObj> secList = getFileData(keyWord);
                    mFolderMainPanel.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            mFolderMainPanel.mFolderPanel.setData(secList);
                            showProgressDialog(false, null);

                            if (secList == null || secList.size() == 0) {
                                int langType = ModuleConfig.getConfigBean(the).langType;
                                String tips = LangUtil_Folder.getInstance().getWordStrByType(the, langType, LangKey.Fold_noSearchRecord);
                                ToastUtil.showShortMsg(the, tips + "");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Starts from every report MainHelper returns. When a keyword is given, it keeps only entries
     * whose name contains the trimmed keyword, matching case, and then sorts. A keyword of two
     * spaces passes isEmpty and trims to "", so it keeps every entry with a non-empty name.
     * Entries with an empty name are dropped whenever any keyword is set.
     */
    private List<FolderObj> getFileData(String keyWord) {
        List<FolderObj> secList = new ArrayList<>();

        {//本地设备 ut381pv
            List<FolderObj> objUt381pvList = new ArrayList<>();
            objUt381pvList.addAll(MainHelper.getAllReport(the, the));

            secList.addAll(objUt381pvList);
        }


        if (!TextUtils.isEmpty(keyWord)) {
            List<FolderObj> objTempKeyWordAList = new ArrayList<>();
            for (FolderObj obj : secList) {
                if (!TextUtils.isEmpty(obj.name)) {
                    if (obj.name.contains(keyWord.trim())) {  //trim
                        //全部（ut381pv本地设备）
                        objTempKeyWordAList.add(obj);
                    }
                }
            }
            secList.clear();
            secList = objTempKeyWordAList;
        }

        // sortFileList sorts in place, so the list it orders is the filtered list returned here.
        sortFileList(secList);

        return secList;
    }

    //按创建时间由新到旧排序
    private static void sortFileList(List<FolderObj> list) {
        // Compares the text forms of createTime with the arguments swapped, so the list ends in
        // descending string order, and a null createTime compares as the text "null". Any
        // exception, including the ClassCastException for non-FolderObj elements, is caught and
        // printed.
        try {
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    if (o1 instanceof FolderObj && o2 instanceof FolderObj) {
                    } else {
                        throw new ClassCastException("不能转换为 FileObj 类型");
                    }
                    FolderObj file1 = (FolderObj) o1;
                    FolderObj file2 = (FolderObj) o2;

                    //正序-->逆序
                    return ("" + file2.createTime).compareTo("" + file1.createTime);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Can be called from any thread, since the work is posted to the root view. It dismisses the
     * current dialog first, so showDialog(true) replaces an open dialog instead of stacking a
     * second one, and showDialog(false) only closes it.
     */
    private void showDialog(boolean isShow) {
        mFolderMainPanel.getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (mExProgressDialog != null) mExProgressDialog.dismiss();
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
            int orientation = newConfig.orientation;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
