/*
 * Shows saved measurement report folders from every supported device module in one searchable
 * list, and lets the user select entries to export, mark, rename or delete. onCreate builds the
 * title bar, bottom action bar, top tool bar, search bar and FolderPanel. onStart, each search and
 * each delete reload the list through loadData, which gathers reports off the UI thread with
 * getFileData and posts them back to the panel. Each action branches on a FolderObj's deviceType
 * to call that module's own helper. Export first renders reports in browser panels placed on
 * lay_hide, then copies and shares the resulting files from a worker thread.
 */
package com.mitezo.ienv.folder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ShareUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.common.widget.SearchBar;
import com.mitezo.common.widget.progress.ExProgressDialog;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.folder.language.LangUtil_Folder;
import com.mitezo.folder.widget.RenamePanel;
import com.mitezo.ienv.BaseActivity;
import com.mitezo.ienv.R;
import com.mitezo.ienv.config.ModuleConfig;
import com.mitezo.ienv.language.LangKey;
import com.mitezo.ienv.language.LangUtil_App;
import com.mitezo.ienv.setting.DocSetFrag;
import com.mitezo.ienv.ut325f.folder.BrowserPanel;
import com.mitezo.ienv.ut372d.folder.RecordBrowser;
import com.mitezo.ienv.ut381a.MainHelper;
import com.mitezo.ienv.util.FileUtil_App;
import com.mitezo.ut320i.utils.FileUt320iUtils;
import com.mitezo.ut336v.utils.FileUt336vUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileListActy extends BaseActivity {

    ComTitleBar mComTitleBar;
    FolderPanel mFolderPanel;
    TopBar_Folder mTopBar_Folder;
    SearchBar mSearchBar;
    BottomBar_Folder mBottomBar_Folder;

    /**
     * lay_hide receives the browser panels that handShareClick adds during export, and the export
     * worker's final UI step removes them all.
     */
    RelativeLayout lay_hide;
    LinearLayout header,bottom, lay_search, lay_tool;
    RelativeLayout content;
    /**
     * Managed only through showDialog, which dismisses any previous instance before creating a new
     * one, so at most one export progress dialog is tracked at a time.
     */
    ExProgressDialog mExProgressDialog;

    int count = 0;
    /**
     * These match the positions of the PDF, Excel and both-formats entries in the items array
     * built in handShareClick, so the chooser's which index is compared to them directly;
     * reordering that array means changing these values too.
     */
    int which_expPdf = 0, which_expExcel = 1, which_expExcel_Pdf = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View mRoot = View.inflate(mApp, R.layout.app_activity_folder, null);
        setContentView(mRoot);
        // initView must run before updateTheme, because updateTheme reads mComTitleBar,
        // mFolderPanel and mTopBar_Folder, which are created only inside initView.
        initView();
        updateTheme();

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(mRoot);
        mRoot.setBackgroundColor(Color.parseColor("#8E898C"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible again, so returning from another
        // screen re-reads all report folders instead of showing the list from before.
        loadData();
    }

    private void initView() {
        lay_hide = findViewById(R.id.lay_hide);
        header = findViewById(R.id.header);
        bottom = findViewById(R.id.bottom);
        content = findViewById(R.id.content);
        lay_search = findViewById(R.id.lay_search);
        lay_tool = findViewById(R.id.lay_tool);

        // The bars are built first and setDefaultStatus runs last, since it calls into
        // mFolderPanel and mTopBar_Folder, which exist only after initTopBar and initDataView have
        // run.
        initTitleBar();
        initBottom();
        initTopBar();
        initSearchBar();
        initDataView();

        setDefaultStatus();
    }

    private void setDefaultStatus() {
        int mLangType = ModuleConfig.get_langType(the);
        String fold_cancelBtn = LangUtil_App.getInstance().getWordStrByType(the, mLangType, LangKey.Fold_cancelBtn);
        String fold_selectBtn = LangUtil_App.getInstance().getWordStrByType(the, mLangType, LangKey.Fold_selectBtn);
        // The screen starts outside select mode, with the action bar hidden and the select label
        // on the top button; this is the same state onClick_select returns to when select mode is
        // left.
        mFolderPanel.setSelectMode(false);
        bottom.setVisibility(View.GONE);
        mTopBar_Folder.getBtn_select().setText(fold_selectBtn);
    }

    private void initTopBar() {
        mTopBar_Folder = new TopBar_Folder(the, the);
        lay_tool.addView(mTopBar_Folder.getRoot());

        mTopBar_Folder.setMyListener(new TopBar_Folder.MyListener() {
            @Override
            public void onClick_select() {
                // The language type is read from ModuleConfig on every tap, so the button label
                // follows the currently configured language.
                int mLangType = ModuleConfig.get_langType(the);
                String fold_cancelBtn = LangUtil_App.getInstance().getWordStrByType(the, mLangType, LangKey.Fold_cancelBtn);
                String fold_selectBtn = LangUtil_App.getInstance().getWordStrByType(the, mLangType, LangKey.Fold_selectBtn);

                // Leaving select mode clears the selection first, so folders picked earlier are
                // not still selected the next time select mode is entered. Entering select mode
                // shows the bottom action bar, whose buttons act on getSelectedList.
                if (mFolderPanel.isSelectMode()) {
                    mFolderPanel.cleanSelectList();
                    mFolderPanel.setSelectMode(false);
                    bottom.setVisibility(View.GONE);
                    mTopBar_Folder.getBtn_select().setText(fold_selectBtn);
                } else {
                    mFolderPanel.setSelectMode(true);
                    bottom.setVisibility(View.VISIBLE);
                    mTopBar_Folder.getBtn_select().setText(fold_cancelBtn);
                }
            }

            @Override
            public void onClick_style() {
                // Any view mode other than list switches to list, and list switches to grid, so
                // repeated taps alternate between these two modes.
                if (mFolderPanel.curViewMode != FolderPanel.VMode_list) {
                    mFolderPanel.showViewMode(FolderPanel.VMode_list);
                } else {
                    mFolderPanel.showViewMode(FolderPanel.VMode_grid);
                }
            }
        });
    }

    private void initSearchBar() {
        mSearchBar = new SearchBar(the, the);
        lay_search.addView(mSearchBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSearchBar.setMyListener(new SearchBar.MyListener() {
            @Override
            public void onSearch(String key) {
                loadData();
            }
        });
    }

    private void initDataView() {
        // The panel fills the content area and holds the list data, the view mode and the
        // selection that the rest of the activity queries.
        mFolderPanel = new FolderPanel(the, the);
        content.addView(mFolderPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void updateTheme() {
        int mLangType = ModuleConfig.get_langType(the);
        String fold_title = LangUtil_App.getInstance().getWordStrByType(the, mLangType, LangKey.Fold_title);
        String fold_cancelBtn = LangUtil_App.getInstance().getWordStrByType(the, mLangType, LangKey.Fold_cancelBtn);
        String fold_selectBtn = LangUtil_App.getInstance().getWordStrByType(the, mLangType, LangKey.Fold_selectBtn);

        mComTitleBar.setTitle(fold_title);
        // The label is chosen from the current select mode, so a language or configuration change
        // keeps it consistent with the mode instead of resetting it.
        if (mFolderPanel.isSelectMode()) {
            mTopBar_Folder.getBtn_select().setText(fold_cancelBtn);
        } else {
            mTopBar_Folder.getBtn_select().setText(fold_selectBtn);
        }
    }

    /**
     * The back button finishes the activity, and the right-hand button is turned into the settings
     * icon, with its text cleared so that only the drawable shows.
     */
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(this);
        header.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(getColor(R.color.app_titleBar));
        mComTitleBar.setTextColor(getColor(R.color.app_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Button btn_setting = mComTitleBar.getBtn_right();
        Button btn_addFold = mComTitleBar.getBtn_right_2();
        // INVISIBLE hides the add-folder button while keeping its space in the title bar layout.
        btn_addFold.setVisibility(View.INVISIBLE);

        btn_setting.setBackground(getDrawable(R.drawable.app_ic_docsetting));
        btn_setting.setText("");
        btn_addFold.setBackground(getDrawable(R.drawable.app_ic_addfold));

        btn_setting.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                new DocSetFrag.Builder().build().show(getSupportFragmentManager(), "DocSetFrag");
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_addFold.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {

            }
        });
    }

    /**
     * The bottom bar is visible only in select mode, so its buttons act on whatever the panel
     * currently has selected.
     */
    private void initBottom() {
        mBottomBar_Folder = new BottomBar_Folder(this);
        bottom.addView(mBottomBar_Folder.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mBottomBar_Folder.setCheckListener(new BottomBar_Folder.MyListener() {
            @Override
            public void onClickItem(int index) {
                // The selection is read once per tap and handed to the export, mark and rename
                // handlers; handleDeleteClick reads it again on its own.
                List<FolderObj> selected_list = mFolderPanel.getSelectedList();

                if (index == BottomBar_Folder.Index_export) {
                    handShareClick(the, selected_list);
                } else if (index == BottomBar_Folder.Index_move) {
                } else if (index == BottomBar_Folder.Index_delete) {
                    handleDeleteClick();
                } else if (index == BottomBar_Folder.Index_mark) {
                    handMarkClick(the, selected_list);
                } else if (index == BottomBar_Folder.Index_reName) {
                    handRenameClick(the, selected_list);
                }
            }
        });
    }

    private boolean checkSelectMode_smartDo() {
        if (!mFolderPanel.isSelectMode()) {
            mFolderPanel.setSelectMode(true);
            return false;
        }

        return true;
    }

    /**
     * Renames exactly one selected folder. With an empty selection it shows the no-selection tip,
     * with two or more the only-one tip, and in both cases it returns without opening the panel.
     * Otherwise a RenamePanel prefilled with the old name is added over lay_show, and its submit
     * routes to the helper for the folder's device type.
     */
    private void handRenameClick(Activity activity, List<FolderObj> selList) {
        if (selList == null || selList.size() == 0) {
            int mLangType = ModuleConfig.get_langType(the);
            String noSelectTipStr = LangUtil_App.getInstance().getWordStrByType(mApp, mLangType, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, "" + noSelectTipStr);
            return;
        }

        if (selList.size() > 1) {
            int mLangType = ModuleConfig.get_langType(the);
            String onlyOneTipStr = LangUtil_App.getInstance().getWordStrByType(mApp, mLangType, LangKey.Fold_onlyOneTips);
            ToastUtil.showShortMsg(the, "" + onlyOneTipStr);
            return;
        }
        FolderObj folderObj = selList.get(0);

        RenamePanel mRenamePanel = new RenamePanel(the, the);
        RelativeLayout lay_show = findViewById(R.id.lay_show);
        // The panel is layered full size into lay_show. It is removed only after a successful
        // rename, so a failed rename leaves it open with the typed text.
        lay_show.addView(mRenamePanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        int mLangType = ModuleConfig.get_langType(mApp);
        final String rename = LangUtil_App.getInstance().getWordStrByType(mApp, mLangType, LangKey.FoldBottom_rename);
        String commYes = LangUtil_App.getInstance().getWordStrByType(mApp, mLangType, LangKey.Com_yes);
        final String comm_success = LangUtil_App.getInstance().getWordStrByType(mApp, mLangType, LangKey.Com_success);
        mRenamePanel.setText(rename, commYes);
        mRenamePanel.showOldName(folderObj.name);

        mRenamePanel.setMyListener(new RenamePanel.MyListener() {
            @Override
            public void onClick_Submit(String mTxt) {
                // The branches are tested in order and the first match wins. The DEV_TYPE_UT382A
                // helper receives the whole FolderObj instead of only the old name. A type with no
                // branch leaves result false, so no toast appears and the panel stays open.
                int deviceType = folderObj.deviceType;
                String oldFolderName = folderObj.name;

                boolean result = false;
                if (deviceType == DeviceType.DEV_TYPE_UT381A) {
                    result = MainHelper.reNameFolder(the, oldFolderName, mTxt);
                } else if (deviceType == DeviceType.DEV_TYPE_UT325F) {
                    result = com.mitezo.ienv.ut325f.MainHelper.reNameFolder(the, oldFolderName, mTxt);
                } else if (deviceType == DeviceType.DEV_TYPE_UT372D) {
                    result = com.mitezo.ienv.ut372d.MainHelper.reNameFolder(the, oldFolderName, mTxt);
                } else if (DeviceType.isMiniType(folderObj.deviceType)) {
                    result = com.mitezo.ienv.mini.MainHelper.reNameFolder(the, oldFolderName, mTxt);
                } else if (deviceType == DeviceType.DEV_TYPE_UT382A) {
                    result = com.mitezo.ienv.ut382a.MainHelper.reNameFolder(the, the, folderObj, mTxt);
                } else if (deviceType == DeviceType.DEV_TYPE_UT320i) {
                    result = FileUt320iUtils.INSTANCE.reNameFolder(the, oldFolderName, mTxt);
                } else if (deviceType == DeviceType.DEV_TYPE_UT381PV) {
                    result = com.mitezo.tu381pv.MainHelper.reNameFolder(the, oldFolderName, mTxt);
                } else if (deviceType == DeviceType.DEV_TYPE_UT336V) {
                    result = FileUt336vUtils.INSTANCE.reNameFolder(the, oldFolderName, mTxt);
                }

                // After a success the list is reloaded, so the folder shows its new name and the
                // current search keyword is applied to that new name.
                if (result) {
                    ToastUtil.showShortMsg(mApp, "" + comm_success);
                    LayoutUtil.removeView(mRenamePanel.getRoot());
                    loadData();
                }
            }

            @Override
            public void onClick_Back(String mTxt) {

            }
        });

    }

    /**
     * Flips the marked flag of every selected folder and stores it through the module helper for
     * its type, all on a worker thread. An empty selection only shows the no-selection toast.
     */
    private void handMarkClick(Activity activity, List<FolderObj> selList) {
        if (selList == null || selList.size() == 0) {
            int mLangType = ModuleConfig.get_langType(the);
            String noSelectTipStr = LangUtil_App.getInstance().getWordStrByType(mApp, mLangType, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, "" + noSelectTipStr);
            return;
        }

        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the class object serializes mark threads started by repeated taps, so
                // their toggles and writes do not interleave. Example: two quick taps on a folder
                // whose flag is false run one after the other, false to true, then true to false.
                synchronized (FileListActy.class) {
                    for (FolderObj folderObj : selList) {
                        // The flag is flipped on the selected FolderObj itself, and the UI step
                        // then only refreshes the panel with notifyDataSetChanged instead of
                        // reloading through loadData.
                        folderObj.isMarked = !folderObj.isMarked;

                        int deviceType = folderObj.deviceType;
                        if (deviceType == DeviceType.DEV_TYPE_UT381A) {
                            MainHelper.setMark(mApp, folderObj.name, folderObj.isMarked);
                        } else if (deviceType == DeviceType.DEV_TYPE_UT325F) {
                            com.mitezo.ienv.ut325f.MainHelper.setMark(mApp, folderObj.name, folderObj.isMarked);
                        } else if (DeviceType.isMiniType(folderObj.deviceType)) {
                            com.mitezo.ienv.mini.MainHelper.setMark(mApp, folderObj.name, folderObj.isMarked);
                        } else if (deviceType == DeviceType.DEV_TYPE_UT382A) {
                            com.mitezo.ienv.ut382a.MainHelper.setMark(mApp, the, folderObj, folderObj.isMarked);
                        }
                    }
                }

                // The panel refresh has to go through runOnUiThread because this code runs on the
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFolderPanel.notifyDataSetChanged();
                    }
                });
            }
        });

        mThread.start();
    }

    /**
     * Exports the reports of one or two selected folders. No selection shows the no-selection tip,
     * and more than two shows the limit tip; for example, three selected folders give the limit
     * toast and no chooser opens. Otherwise the chooser's item index decides which formats are
     * collected.
     */
    private void handShareClick(Activity activity, List<FolderObj> selList) {
        if (selList == null || selList.size() == 0) {
            int mLangType = ModuleConfig.get_langType(the);
            String noSelectTipStr = LangUtil_App.getInstance().getWordStrByType(mApp, mLangType, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, "" + noSelectTipStr);
            return;
        }

        if (selList.size() > 2) {
            int mLangType = ModuleConfig.get_langType(the);
            String expLimitMaxStr = LangUtil_App.getInstance().getWordStrByType(mApp, mLangType, LangKey.Fold_expLimitMax);
            ToastUtil.showShortMsg(the, "" + expLimitMaxStr);
            return;
        }

        // The format labels come from the folder module's LangUtil_Folder table, while the cancel
        // label comes from LangUtil_App.
        int mLangType = ModuleConfig.get_langType(the);
        final String exp_pdf = LangUtil_Folder.getInstance().getWordStrByType(the, mLangType, com.mitezo.folder.language.LangKey.Folder_Exp_Pdf);
        final String exp_excel = LangUtil_Folder.getInstance().getWordStrByType(the, mLangType, com.mitezo.folder.language.LangKey.Folder_Exp_Excel);
        final String exp_pdf_excel = LangUtil_Folder.getInstance().getWordStrByType(the, mLangType, com.mitezo.folder.language.LangKey.Folder_Exp_PdfAndExcel);
        String mCancel = LangUtil_App.getInstance().getWordStrByType(the, mLangType, LangKey.Com_no);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(" ");

        String[] items = {exp_pdf, exp_excel, exp_pdf_excel};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int which) {
                // After a choice the progress dialog goes up and two things happen together. The
                // worker thread below waits and then collects files, while this UI-thread code,
                // once it has started the worker, adds one browser panel per selected folder to
                // lay_hide.
                dialog.dismiss();

                showDialog(true);

                new Thread(new Runnable() {
                    public void run() {
                        List fileArry = new ArrayList();

                        try {
                            // give the hidden browser panels time to render the reports
                            Thread.sleep(3000);
                            // Each export gets its own subdirectory of the app temp dir, named by
                            // the current time in milliseconds, so copies from an earlier export
                            // are not mixed into this one.
                            String outPutDir = FileUtil_App.getTempDir(the) + File.separator + System.currentTimeMillis();

                            FileUtil.createDir(outPutDir);
                            for (FolderObj item : selList) {
                                int deviceType = item.deviceType;

                                // For this and the other ReportTable-based types, the folder's PDF
                                // and .xls are looked up in the module's directory. If either is
                                // missing, the folder is skipped entirely, even when only the
                                // other format was asked for. Both files are copied into outPutDir
                                // under the folder name, and then the choice picks which copies
                                // are shared.
                                if (deviceType == DeviceType.DEV_TYPE_UT325F) {
                                    String dataFilePath = com.mitezo.ienv.ut325f.util.FileUtil_App.getModuleDir(the);
                                    ReportTable reportTable = new ReportTable(the, dataFilePath);

                                    String folderName = item.name;
                                    String filePath_pdf = reportTable.getFilePath_pdf(folderName);
                                    String filePath_excel = reportTable.getFilePath_excel(folderName);
                                    if (!FileUtil.checkFileExit(filePath_pdf)) {
                                        continue;
                                    }
                                    if (!FileUtil.checkFileExit(filePath_excel)) {
                                        continue;
                                    }

                                    String des_pdf = outPutDir + File.separator + folderName + ".pdf";
                                    String des_excel = outPutDir + File.separator + folderName + ".xls";
                                    FileUtil.copyFile(filePath_pdf, des_pdf, 1024);
                                    FileUtil.copyFile(filePath_excel, des_excel, 1024);

                                    // Example: choice 2 (PDF and Excel) with two such folders adds
                                    // four paths, which later go to sendMail; choice 0 with one
                                    // folder adds one path, which goes to shareOne.
                                    if (which_expPdf == which) {
                                        fileArry.add(des_pdf);
                                    } else if (which_expExcel == which) {
                                        fileArry.add(des_excel);
                                    } else if (which_expExcel_Pdf == which) {
                                        fileArry.add(des_pdf);
                                        fileArry.add(des_excel);
                                    }
                                } else if (deviceType == DeviceType.DEV_TYPE_UT372D) {
                                    // Same lookup, skip and copy steps as the branch above,
                                    // reading from this module's own report directory.
                                    String dataFilePath = com.mitezo.ienv.ut372d.util.FileUtil_App.getModuleDir(the);
                                    ReportTable reportTable = new ReportTable(the, dataFilePath);

                                    String folderName = item.name;
                                    String filePath_pdf = reportTable.getFilePath_pdf(folderName);
                                    String filePath_excel = reportTable.getFilePath_excel(folderName);
                                    if (!FileUtil.checkFileExit(filePath_pdf)) {
                                        continue;
                                    }
                                    if (!FileUtil.checkFileExit(filePath_excel)) {
                                        continue;
                                    }

                                    String des_pdf = outPutDir + File.separator + folderName + ".pdf";
                                    String des_excel = outPutDir + File.separator + folderName + ".xls";
                                    FileUtil.copyFile(filePath_pdf, des_pdf, 1024);
                                    FileUtil.copyFile(filePath_excel, des_excel, 1024);

                                    if (which_expPdf == which) {
                                        fileArry.add(des_pdf);
                                    } else if (which_expExcel == which) {
                                        fileArry.add(des_excel);
                                    } else if (which_expExcel_Pdf == which) {
                                        fileArry.add(des_pdf);
                                        fileArry.add(des_excel);
                                    }
                                } else if (DeviceType.isMiniType(item.deviceType)) {
                                    // Same steps again, with the directory taken from the mini
                                    // module's FileUtil_App.
                                    String dataFilePath = com.mitezo.ienv.mini.util.FileUtil_App.getModuleDir(the);
                                    ReportTable reportTable = new ReportTable(the, dataFilePath);

                                    String folderName = item.name;
                                    String filePath_pdf = reportTable.getFilePath_pdf(folderName);
                                    String filePath_excel = reportTable.getFilePath_excel(folderName);
                                    if (!FileUtil.checkFileExit(filePath_pdf)) {
                                        continue;
                                    }
                                    if (!FileUtil.checkFileExit(filePath_excel)) {
                                        continue;
                                    }

                                    String des_pdf = outPutDir + File.separator + folderName + ".pdf";
                                    String des_excel = outPutDir + File.separator + folderName + ".xls";
                                    FileUtil.copyFile(filePath_pdf, des_pdf, 1024);
                                    FileUtil.copyFile(filePath_excel, des_excel, 1024);

                                    if (which_expPdf == which) {
                                        fileArry.add(des_pdf);
                                    } else if (which_expExcel == which) {
                                        fileArry.add(des_excel);
                                    } else if (which_expExcel_Pdf == which) {
                                        fileArry.add(des_pdf);
                                        fileArry.add(des_excel);
                                    }
                                } else if (deviceType == DeviceType.DEV_TYPE_UT381A) {
                                    // Same steps, using the directory from the ut381a module's
                                    // FileUtil_App.
                                    String dataFilePath = com.mitezo.ienv.ut381a.util.FileUtil_App.getModuleDir(the);
                                    ReportTable reportTable = new ReportTable(the, dataFilePath);

                                    String folderName = item.name;
                                    String filePath_pdf = reportTable.getFilePath_pdf(folderName);
                                    String filePath_excel = reportTable.getFilePath_excel(folderName);
                                    if (!FileUtil.checkFileExit(filePath_pdf)) {
                                        continue;
                                    }
                                    if (!FileUtil.checkFileExit(filePath_excel)) {
                                        continue;
                                    }

                                    String des_pdf = outPutDir + File.separator + folderName + ".pdf";
                                    String des_excel = outPutDir + File.separator + folderName + ".xls";
                                    FileUtil.copyFile(filePath_pdf, des_pdf, 1024);
                                    FileUtil.copyFile(filePath_excel, des_excel, 1024);

                                    if (which_expPdf == which) {
                                        fileArry.add(des_pdf);
                                    } else if (which_expExcel == which) {
                                        fileArry.add(des_excel);
                                    } else if (which_expExcel_Pdf == which) {
                                        fileArry.add(des_pdf);
                                        fileArry.add(des_excel);
                                    }
                                } else if (deviceType == DeviceType.DEV_TYPE_UT382A) {
                                    // This type adds only its PDF report path, whatever format was
                                    // chosen, and skips the existence check and copy that the
                                    // other branches do.
                                    String pDFPath = com.mitezo.ienv.ut382a.MainHelper.getReportPath_Pdf(the, the, item);
                                    fileArry.add(pDFPath);
                                } else if (deviceType == DeviceType.DEV_TYPE_UT320i) {
                                    // Same lookup, skip and copy steps as the ReportTable branches
                                    // above, with the directory taken from FileUt320iUtils.
                                    String dataFilePath = FileUt320iUtils.INSTANCE.getModuleDir(the);
                                    ReportTable reportTable = new ReportTable(the, dataFilePath);

                                    String folderName = item.name;
                                    String filePath_pdf = reportTable.getFilePath_pdf(folderName);
                                    String filePath_excel = reportTable.getFilePath_excel(folderName);
                                    if (!FileUtil.checkFileExit(filePath_pdf)) {
                                        continue;
                                    }

                                    if (!FileUtil.checkFileExit(filePath_excel)) {
                                        continue;
                                    }

                                    String des_pdf = outPutDir + File.separator + folderName + ".pdf";
                                    String des_excel = outPutDir + File.separator + folderName + ".xls";
                                    FileUtil.copyFile(filePath_pdf, des_pdf, 1024);
                                    FileUtil.copyFile(filePath_excel, des_excel, 1024);

                                    if (which_expPdf == which) {
                                        fileArry.add(des_pdf);
                                    } else if (which_expExcel == which) {
                                        fileArry.add(des_excel);
                                    } else if (which_expExcel_Pdf == which) {
                                        fileArry.add(des_pdf);
                                        fileArry.add(des_excel);
                                    }
                                } else if (deviceType == DeviceType.DEV_TYPE_UT381PV) {
                                    // Here the module helper returns the report paths directly,
                                    // and the files are shared where they are instead of being
                                    // copied into outPutDir. Both files must exist, or the folder
                                    // is skipped.
                                    String pDFPath = com.mitezo.tu381pv.MainHelper.getReportPath_Pdf(the, the, item);
                                    String excelPath = com.mitezo.tu381pv.MainHelper.getReportPath_Excel(the, the, item);

                                    boolean b = !FileUtil.checkFileExit(pDFPath) || !FileUtil.checkFileExit(excelPath);
                                    if (b) {
                                        continue;
                                    }

                                    if (which_expPdf == which) {
                                        fileArry.add(pDFPath);
                                    } else if (which_expExcel == which) {
                                        fileArry.add(excelPath);
                                    } else if (which_expExcel_Pdf == which) {
                                        fileArry.add(pDFPath);
                                        fileArry.add(excelPath);
                                    }
                                } else if (deviceType == DeviceType.DEV_TYPE_UT336V) {
                                    // Same as the ReportTable branches above, with the directory
                                    // taken from FileUt336vUtils.
                                    String dataFilePath = FileUt336vUtils.INSTANCE.getModuleDir(the);
                                    ReportTable reportTable = new ReportTable(the, dataFilePath);

                                    String folderName = item.name;
                                    String filePath_pdf = reportTable.getFilePath_pdf(folderName);
                                    String filePath_excel = reportTable.getFilePath_excel(folderName);
                                    if (!FileUtil.checkFileExit(filePath_pdf)) {
                                        continue;
                                    }

                                    if (!FileUtil.checkFileExit(filePath_excel)) {
                                        continue;
                                    }

                                    String des_pdf = outPutDir + File.separator + folderName + ".pdf";
                                    String des_excel = outPutDir + File.separator + folderName + ".xls";
                                    FileUtil.copyFile(filePath_pdf, des_pdf, 1024);
                                    FileUtil.copyFile(filePath_excel, des_excel, 1024);

                                    if (which_expPdf == which) {
                                        fileArry.add(des_pdf);
                                    } else if (which_expExcel == which) {
                                        fileArry.add(des_excel);
                                    } else if (which_expExcel_Pdf == which) {
                                        fileArry.add(des_pdf);
                                        fileArry.add(des_excel);
                                    }
                                } else if (deviceType == DeviceType.DEV_TYPE_UT336P) {
                                    // The helper returns the PDF path at index 0 and the Excel
                                    // path at index 1, or null to skip the folder. Each path is
                                    // added only if it is non-empty, so one format can still be
                                    // exported when the other is absent. Example: choice 2 with an
                                    // empty Excel path adds only the PDF.
                                    String[] grenPathStr = com.mitezo.ut336p.MainHelper.getReportPath(the, the, item);
                                    if (grenPathStr == null) {
                                        continue;
                                    }

                                    String pdfPath = grenPathStr[0], excelPath = grenPathStr[1];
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
                        } catch (Exception e) {
                            // Any exception stops the collecting loop early, but the finally block
                            // still runs: the dialog closes and any paths gathered before the
                            // failure are still shared.
                            e.printStackTrace();
                        } finally {
                            // Posting to lay_hide moves this final step onto the UI thread, where
                            // the dialog and the views may be touched.
                            lay_hide.post(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog(false);
                                    // The browser panels were added by the UI-thread loop below,
                                    // and are removed here once the worker has finished reading
                                    // their reports.
                                    lay_hide.removeAllViews();
                                    if (fileArry.size() == 0) {
                                        return;
                                    }

                                    // One file goes through shareOne, and two or more through
                                    // sendMail. With the two-folder limit and the both-formats
                                    // choice, the list holds at most four paths.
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

                // This runs on the UI thread right after the worker starts. Each panel's loadData
                // for its folder is what the worker's 3000 ms sleep waits for before it looks for
                // the PDF and Excel files. Device types without a branch here get no panel.
                for (FolderObj item : selList) {
                    int deviceType = item.deviceType;

                    if (deviceType == DeviceType.DEV_TYPE_UT325F) {
                        BrowserPanel mBrowserPanel = new BrowserPanel(the, the, null);
                        lay_hide.addView(mBrowserPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        mBrowserPanel.loadData(item);
                    } else if (deviceType == DeviceType.DEV_TYPE_UT372D) {
                        RecordBrowser mBrowserPanel = new RecordBrowser(the, the);
                        lay_hide.addView(mBrowserPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        mBrowserPanel.loadData(item);
                    } else if (DeviceType.isMiniType(deviceType)) {
                        // each model's browser makes the report, as RecordBrowserActy picks it
                        com.mitezo.ienv.mini.folder.RecordBrowser_Base mBrowserPanel = deviceType == DeviceType.DEV_TYPE_UT383 ? new com.mitezo.ienv.mini.folder.RecordBrowser_Light(the, the)
                                : deviceType == DeviceType.DEV_TYPE_UT333 ? new com.mitezo.ienv.mini.folder.RecordBrowser_Humidity(the, the)
                                : deviceType == DeviceType.DEV_TYPE_UT353 ? new com.mitezo.ienv.mini.folder.RecordBrowser_Sound(the, the)
                                : new com.mitezo.ienv.mini.folder.RecordBrowser_Wind(the, the);
                        lay_hide.addView(mBrowserPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        mBrowserPanel.loadData(item);
                    } else if (deviceType == DeviceType.DEV_TYPE_UT381A) {
                        com.mitezo.ienv.ut381a.folder.BrowserPanel mBrowserPanel = new com.mitezo.ienv.ut381a.folder.BrowserPanel(the, the, null);
                        lay_hide.addView(mBrowserPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        mBrowserPanel.loadData(item);
                    } else if (deviceType == DeviceType.DEV_TYPE_UT382A) {

                    }
                }

            }
        });

        // Cancel only dismisses the chooser; at that point no thread has been started and no panel
        // added.
        builder.setNegativeButton(mCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Deletes the selected folders after a confirmation dialog. An empty selection shows the
     * no-selection toast and opens no dialog.
     */
    private void handleDeleteClick() {
        List<FolderObj> selected_list = mFolderPanel.getSelectedList();
        if (selected_list == null || selected_list.size() == 0) {
            int mLangType = ModuleConfig.get_langType(the);
            String noSelectTipStr = LangUtil_App.getInstance().getWordStrByType(mApp, mLangType, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(the, "" + noSelectTipStr);
            return;
        }

        int mLangType = ModuleConfig.get_langType(the);
        final String deL_settingDialog_content = LangUtil_Folder.getInstance().getWordStrByType(the, mLangType, com.mitezo.folder.language.LangKey.Fold_deleteTips);
        final String del_settingDialog_confirm = LangUtil_Folder.getInstance().getWordStrByType(the, mLangType, com.mitezo.folder.language.LangKey.Com_yes);
        final String del_settingDialog_close = LangUtil_Folder.getInstance().getWordStrByType(the, mLangType, com.mitezo.folder.language.LangKey.Com_no);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(deL_settingDialog_content);
        builder.setPositiveButton(del_settingDialog_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The selection is read again at confirmation time instead of reusing
                // selected_list from above.
                final List<FolderObj> list = mFolderPanel.getSelectedList();
                Thread mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each folder's filePath is deleted first. Then the types that keep
                        // separate report records get their module's deleteReport, called with a
                        // one-element list; other types rely on the file deletion alone.
                        for (FolderObj item : list) {
                            FileUtil.delFile(new File(item.filePath));
                            if (item.deviceType == DeviceType.DEV_TYPE_UT382A) {
                                List<FolderObj> ut382aReport = new ArrayList<>();
                                ut382aReport.add(item);
                                com.mitezo.ienv.ut382a.MainHelper.deleteReport(the, the, ut382aReport);
                            } else if (item.deviceType == DeviceType.DEV_TYPE_UT336P) {
                                List<FolderObj> ut336pReport = new ArrayList<>();
                                ut336pReport.add(item);
                                com.mitezo.ut336p.MainHelper.deleteReport(the, the, ut336pReport);
                            } else if (item.deviceType == DeviceType.DEV_TYPE_UT337B) {
                                List<FolderObj> ut316aReport = new ArrayList<>();
                                ut316aReport.add(item);
                                com.mitezo.ut337b.MainHelper.deleteReport(the, the, ut316aReport);
                            } else if (item.deviceType == DeviceType.DEV_TYPE_UT336E) {
                                List<FolderObj> ut336eReport = new ArrayList<>();
                                ut336eReport.add(item);
                                com.mitezo.ut336e.MainHelper.deleteReport(the, the, ut336eReport);
                            } else if (item.deviceType == DeviceType.DEV_TYPE_UT381PV) {
                                List<FolderObj> ut381pvReport = new ArrayList<>();
                                ut381pvReport.add(item);
                                com.mitezo.tu381pv.MainHelper.deleteReport(the, the, ut381pvReport);
                            } else if (item.deviceType == DeviceType.DEV_TYPE_UT320i) {
                                List<FolderObj> reports = new ArrayList<>();
                                reports.add(item);
                                FileUt320iUtils.INSTANCE.deleteReport(reports);
                            } else if (item.deviceType == DeviceType.DEV_TYPE_UT336V) {
                                List<FolderObj> reports = new ArrayList<>();
                                reports.add(item);
                                FileUt336vUtils.INSTANCE.deleteReport(reports);
                            }
                        }

                        // loadData can be called from this worker thread because it touches views
                        // only through header.post and does its reading on a new thread of its
                        // own.
                        loadData();
                    }
                });
                mThread.start();
            }
        });
        builder.setNegativeButton(del_settingDialog_close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    private List<String> getRecordFile(String dirPath, boolean isPDF, boolean isExcel) {
        List<String> resultArry = new ArrayList<>();
        File file = new File(dirPath);

        if (!file.isDirectory()) {
            return resultArry;
        }

        File[] fileArry = file.listFiles();
        for (File item : fileArry) {
            String path = item.getAbsolutePath();

            try {
                if (isExcel) {
                    boolean isEXCEL = path.endsWith(".xls");
                    if (isEXCEL) {
                        resultArry.add(path);
                    }
                }

                if (isPDF) {
                    boolean isPDF_file = path.endsWith(".pdf");
                    if (isPDF_file) {
                        resultArry.add(path);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultArry;
    }

    /**
     * Reloads the list: the progress dialog is shown through header.post, the reports are gathered
     * on a new thread, and the result is posted back to the panel.
     */
    private void loadData() {
        header.post(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(true, null);
            }
        });

        Thread mMyThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both the keyword read and getFileData run on the worker thread, so every
                    // module directory is scanned off the UI thread.
                    String key = mSearchBar.getKeyWord();
                    final List secList = getFileData(key);

                    header.post(new Runnable() {
                        @Override
                        public void run() {
                            mFolderPanel.setData(secList);
                            showProgressDialog(false, null);

                            // An empty result still replaces the panel's data, clearing the old
                            // list, and also shows the no-records toast. This happens both when a
                            // search matches nothing and when no reports exist at all.
                            if (secList == null || secList.size() == 0) {
                                int mLangType = ModuleConfig.get_langType(the);
                                String noSearchRecode = LangUtil_App.getInstance().getWordStrByType(mApp, mLangType, LangKey.Fold_noSearchRecord);
                                ToastUtil.showShortMsg(the, "" + noSearchRecode);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mMyThread.start();
    }

    /**
     * Gathers FolderObj entries from every module, four of them through a ReportTable over the
     * module's directory and the rest through module helpers, then filters and sorts them. The
     * order of gathering does not affect the result, because sortFileList reorders the whole list.
     */
    private List<FolderObj> getFileData(String key) {
        List<FolderObj> listData = new ArrayList<>();

        String dataFilePath_ut393 = com.mitezo.ienv.mini.util.FileUtil_App.getModuleDir(the);
        ReportTable reportTable_ut393 = new ReportTable(the, dataFilePath_ut393);
        List<FolderObj> UT393Report = reportTable_ut393.getAllReport();
        listData.addAll(UT393Report);

        String dataFilePath_ut372 = com.mitezo.ienv.ut372d.util.FileUtil_App.getModuleDir(the);
        ReportTable reportTable_ut372 = new ReportTable(the, dataFilePath_ut372);
        List<FolderObj> UT372Report = reportTable_ut372.getAllReport();
        listData.addAll(UT372Report);

        String dataFilePath_ut325F = com.mitezo.ienv.ut325f.util.FileUtil_App.getModuleDir(the);
        ReportTable reportTable_ut325F = new ReportTable(the, dataFilePath_ut325F);
        List<FolderObj> UT325FReport = reportTable_ut325F.getAllReport();
        listData.addAll(UT325FReport);

        String dataFilePath_ut381A = com.mitezo.ienv.ut381a.util.FileUtil_App.getModuleDir(the);
        ReportTable reportTable_ut381A = new ReportTable(the, dataFilePath_ut381A);
        List<FolderObj> UT381AReport = reportTable_ut381A.getAllReport();
        listData.addAll(UT381AReport);

        List<FolderObj> UT382AReport = com.mitezo.ienv.ut382a.MainHelper.getAllReport(mApp, the);
        listData.addAll(UT382AReport);

        List<FolderObj> UT336PReport = com.mitezo.ut336p.MainHelper.getAllReport(mApp, the);
        listData.addAll(UT336PReport);

        List<FolderObj> UT337BReport = com.mitezo.ut337b.MainHelper.getAllReport(mApp, the);
        listData.addAll(UT337BReport);

        List<FolderObj> UT336EReport = com.mitezo.ut336e.MainHelper.getAllReport(mApp, the);
        listData.addAll(UT336EReport);

        List<FolderObj> UT381PVReport = com.mitezo.tu381pv.MainHelper.getAllReport(mApp, the);
        listData.addAll(UT381PVReport);

        List<FolderObj> UT320iReport = FileUt320iUtils.INSTANCE.getAllReport(mApp);
        listData.addAll(UT320iReport);

        List<FolderObj> UT336VReport = FileUt336vUtils.INSTANCE.getAllReport(mApp);
        listData.addAll(UT336VReport);

        // The filter is a case-sensitive substring match of the name against the trimmed key, and
        // entries with an empty name never match. Example: the key " ab " becomes "ab", so "lab1"
        // is kept and "AB2" is dropped. A key of only spaces passes isEmpty, trims to "", and then
        // keeps every named entry.
        if (!TextUtils.isEmpty(key)) {
            List<FolderObj> newArry = new ArrayList<>();

            for (FolderObj item : listData) {
                boolean matchResult = false;
                if (!TextUtils.isEmpty(item.name)) {
                    matchResult = item.name.contains(key.trim());
                }

                if (matchResult) {
                    newArry.add(item);
                }
            }

            listData.clear();
            listData = newArry;
        }

        sortFileList(listData);
        return listData;
    }

    // newest first, ordered by the textual form of createTime
    private static void sortFileList(List<FolderObj> list) {
        try {
            // The comparator takes raw Object arguments, so it checks both and throws
            // ClassCastException for anything that is not a FolderObj; the outer catch prints that
            // exception.
            Collections.sort(list, new Comparator() {
                public int compare(Object a, Object b) {
                    if (!(a instanceof FolderObj) || !(b instanceof FolderObj)) {
                        throw new ClassCastException("不能转换为 FileObj 类型");
                    }
                    FolderObj obj1 = (FolderObj) a;
                    FolderObj obj2 = (FolderObj) b;

                    // createTime is turned into a string by concatenation and compared as text
                    // with the arguments swapped, which gives descending order. Example: 150 and
                    // 120 give "120".compareTo("150") < 0, so 150 sorts first. Text order equals
                    // numeric order only for strings of the same length.
                    String obj1_ct = obj1.createTime + "";
                    String obj2_ct = obj2.createTime + "";

                    return obj2_ct.compareTo(obj1_ct);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses any current export dialog before optionally creating a new one. Calling it with
     * true twice leaves one dialog showing, and calling it with false just closes it. Only the
     * export flow uses it; list loading uses showProgressDialog.
     */
    private void showDialog(boolean isShowing) {
        if (mExProgressDialog != null) {
            mExProgressDialog.dismiss();
        }

        if (isShowing) {
            mExProgressDialog = new ExProgressDialog();
            mExProgressDialog.showProgressDialog(the, "...");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            int screenOrientation = newConfig.orientation;

            // Re-applies the localized title and the select-button label, because with
            // onConfigurationChanged the activity handles the change itself instead of being
            // recreated.
            updateTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
