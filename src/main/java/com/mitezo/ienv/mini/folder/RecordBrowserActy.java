/*
 * Screen for one saved record folder. onCreate reads a device type and a Gson-encoded FolderObj
 * from the launching Intent, builds the layout, and chooses one of five record panels by device
 * type. The panel loads the folder at creation and again on every onStart. The Exp button has the
 * panel build the report behind a progress dialog, then offers the PDF, the Excel file or both for
 * sharing. The title bar's right button opens RecordCommentActy for the same folder.
 */
package com.mitezo.ienv.mini.folder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.R;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.ShareUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.common.widget.InputDialog;
import com.mitezo.common.widget.progress.ExProgressDialog;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;
import com.mitezo.ienv.mini.util.FileUtil_App;

import java.util.ArrayList;
import java.util.List;

public class RecordBrowserActy extends BaseActivity {
    private ComTitleBar mComTitleBar;
    private ComLayout_UMD mComLayout_UMD;
    /**
     * Files picked in the share dialog, rebuilt on each pick; it becomes null when the pick
     * matches no item.
     */
    List<String> fileArry;

    InputDialog dialog_Sent;

    /**
     * showDialog dismisses the current dialog before creating another, so two progress dialogs are
     * never open from here.
     */
    ExProgressDialog mExProgressDialog;
    private FolderObj mFolderObj;
    private RecordBrowser_Base mRecordPanel;
    /**
     * Stays -1 when the Intent has no "DeviceType" extra, and that value selects the generic
     * RecordBrowser.
     */
    private int deviceType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            deviceType = getIntent().getIntExtra("DeviceType", deviceType);
            String json =getIntent().getStringExtra("FolderObj");
            Gson gson = new Gson();
            mFolderObj =gson.fromJson(json, FolderObj.class);
        } catch (Exception e) {
            e.printStackTrace();

            // Only failures while reading the extras end up here; the message is shown and the
            // activity closes before any view is built.
            ToastUtil.showLongMsg(the, e.getMessage());
            finish();
            return;
        }

        mComLayout_UMD = new ComLayout_UMD(this);
        // The bottom area is hidden, so both the panel and the export button go into the content
        // area.
        mComLayout_UMD.getBottom().setVisibility(View.GONE);
        setContentView(mComLayout_UMD.getRoot());

        // Must run before the title is set, because initView creates mComTitleBar.
        initView();

        mComTitleBar.setTitle(mFolderObj.name);
        // onStart runs right after onCreate and calls loadData again, so on first display the
        // panel is loaded twice.
        loadData();

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(mComLayout_UMD.getRoot());

    }


    @Override
    protected void onStart() {
        super.onStart();

        // Reloads each time the activity comes back to the foreground, for example after
        // RecordCommentActy closes.
        loadData();
        // Reapplies the right button's icon and clears its text.
        updateTheme();
    }



    /**
     * The title bar goes into the header first. The panel chosen by deviceType is then added to
     * the content, and the export button is added last so it is drawn above the panel.
     */
    private void initView() {

        initTitleBar();

        //初始化
        if(deviceType == DeviceType.DEV_TYPE_UT383) {
            mRecordPanel = new RecordBrowser_Light(this, this);

        }else if(deviceType == DeviceType.DEV_TYPE_UT333) {
            mRecordPanel = new RecordBrowser_Humidity(this, this);

        }else if(deviceType == DeviceType.DEV_TYPE_UT353) {
            mRecordPanel = new RecordBrowser_Sound(this, this);

        }else if(deviceType == DeviceType.DEV_TYPE_UT363) {
            mRecordPanel = new RecordBrowser_Wind(this, this);

        }else{
            // Only the generic panel has updateTheme called here, and RecordBrowser's version does
            // nothing.
            mRecordPanel = new RecordBrowser(this, this, deviceType);
            mRecordPanel.updateTheme();
        }
        mComLayout_UMD.getContent().addView(mRecordPanel.getRoot());


        initBtn_Exp();

    }

    /**
     * Builds a 50 dp square button placed 20 dp from the right and 100 dp from the bottom of the
     * content area.
     */
    private void initBtn_Exp() {
        //导出
        Button btn_exp = new Button(the);
        btn_exp.setText("Exp");
        btn_exp.setBackground(this.getDrawable(R.drawable.com_btn_export));
        btn_exp.setTextColor(this.getColor(com.mitezo.ienv.mini.R.color.mini_white));

        RelativeLayout.LayoutParams rl_param = new RelativeLayout.LayoutParams(DeviceUtil.dip2px(the, 50), DeviceUtil.dip2px(the, 50));
        rl_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl_param.bottomMargin = DeviceUtil.dip2px(the, 100);
        rl_param.rightMargin = DeviceUtil.dip2px(the, 20);
        mComLayout_UMD.getContent().addView(btn_exp, rl_param);

        // onFastClick is empty, so only clicks this listener treats as single clicks start an
        // export.
        btn_exp.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                // Without a folder path there is nothing to export, so no progress dialog is
                // shown.
                if(mFolderObj== null || TextUtils.isEmpty(mFolderObj.filePath)) {
                    return;
                }

                // Shown before the build starts and closed in the callback, whatever its result.
                showDialog(true);
                mRecordPanel.updateReportPanel(new RecordBrowser_Base.BuildPdfListener() {
                    @Override
                    public void onFinished(boolean ret) {
                        // Posting to the root view runs the dialog work on the UI thread,
                        // whichever thread onFinished is called on.
                        mComLayout_UMD.getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                // The share dialog opens only when ret reports success.
                                showDialog(false);
                                if (!ret) {
                                    return;
                                }

                                String appFilesDir = FileUtil_App.getModuleDir(the);
                                // Both output paths are built from the module directory and the
                                // folder name.
                                ReportTable mReportTable = new ReportTable(the, appFilesDir);
                                String name = mFolderObj.name;

                                //分享PDF/Excel文件
                                String file_pdf = mReportTable.getFilePath_pdf(name);
                                String file_excel = mReportTable.getFilePath_excel(name);
                                showShareDialog(the, file_excel, file_pdf, null);

                            }
                        });
                    }
                });


            }
        });
    }


    /**
     * Always dismisses the current dialog first. true then opens a new one with the text "...",
     * and false only closes it, which is how the export callback ends the wait.
     */
    private void showDialog(boolean isShow) {
        //显示等待
        if (mExProgressDialog != null) {
            mExProgressDialog.dismiss();
        }

        if (isShow) {
            mExProgressDialog = new ExProgressDialog();
            mExProgressDialog.showProgressDialog(the, "...");
        }

    }



    /**
     * Does nothing until both the folder and the panel exist.
     */
    private void loadData() {
        if (mFolderObj != null && mRecordPanel != null) {
            mRecordPanel.loadData(mFolderObj);
        }
    }



    private void updateTheme() {
        mComTitleBar.getBtn_right().setBackground(this.getDrawable(com.mitezo.ienv.mini.R.drawable.mini_ic_set_comment));
        mComTitleBar.getBtn_right().setText("");

    }


    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(this);
        // The title bar fills the whole header area.
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(this.getColor(com.mitezo.ienv.mini.R.color.mini_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back simply closes this screen.
                finish();
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开注释界面
                Intent intent= new Intent(the, RecordCommentActy.class);
                Gson gson = new Gson();
                // Passes the folder as JSON and the device type under the same extra names that
                // onCreate here reads.
                intent.putExtra("FolderObj", gson.toJson(mFolderObj));
                intent.putExtra("DeviceType", deviceType);
                the.startActivity(intent);
            }
        });
    }



    /**
     * When a configuration change reaches this method, the title bar is refreshed and then the
     * activity finishes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            int mCurrentOrientation = newConfig.orientation;
            updateTheme();
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Labels come from LangUtil_Mini in the stored language. Item 0 shares the PDF, item 1 the
     * Excel file and item 2 both, and any other index shares nothing.
     */
    private void showShareDialog(Activity activity, String fileXLS, String filePDF,  String content) {
        int lang = ModuleConfig.get_langType(the);
        String btn_num01 = LangUtil_Mini.getInstance().getWordStrByType(the, lang, LangKey.Record_btn_Exp_Pdf);
        String btn_num02 = LangUtil_Mini.getInstance().getWordStrByType(the, lang, LangKey.Record_btn_Exp_Excel);
        String btn_num03 = LangUtil_Mini.getInstance().getWordStrByType(the, lang, LangKey.Record_btn_Exp_ExcelPdf);
        String btn_num04 = LangUtil_Mini.getInstance().getWordStrByType(the, lang, LangKey.Record_sentDialog_title);
        String btn_text_submit = LangUtil_Mini.getInstance().getWordStrByType(the, lang, LangKey.Record_sentDialog_submit);
        String btn_text_cancel = LangUtil_Mini.getInstance().getWordStrByType(the, lang, LangKey.Record_sentDialog_cancel);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        // A blank title keeps the dialog's title area while showing no text.
        alertDialog.setTitle(" ");

        String[] items = {btn_num01, btn_num02, btn_num03};

        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                fileArry = new ArrayList<>();
                if (which == 0) {
                    fileArry.add(filePDF);

                } else if (1 == which) {
                    fileArry.add(fileXLS);

                } else if (2 == which) {
                    fileArry.add(filePDF);
                    fileArry.add(fileXLS);

                } else {
                    fileArry = null;
                }
                if (fileArry == null) {
                    return;
                }


                // Picking item 2 gives [pdf, xls], whose size of 2 goes to sendMail; picking item
                // 0 gives [pdf], which goes to shareOne.
                if (fileArry.size() > 1) ShareUtil.sendMail(activity, "", null, fileArry);
                else ShareUtil.shareOne(activity, "", null, fileArry);


            }
        });
        // Cancel only closes the dialog; nothing is shared.
        alertDialog.setNegativeButton(btn_text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.create().show();

    }


    private void sendReport(){
    }




}
