/*
 * Shows one saved record folder in a RecordBrowser panel and lets the user export its report. The
 * folder arrives as a JSON FolderObj in the "FolderObj" extra. onCreate parses it, builds the
 * layout, the title bar and a floating export button, then hands the folder to the panel.
 * Exporting asks the panel to build the report. On success, the PDF and Excel paths for the folder
 * name are looked up through ReportTable and offered in a share dialog. The title bar's right
 * button opens RecordCommentActy for the same folder, and a photo picked from the panel is written
 * straight into the folder's saved comment file.
 */
package com.mitezo.ienv.ut372d.folder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.R;
import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.ShareUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.common.widget.progress.ExProgressDialog;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut372d.bean.ReportInfo_Comment;
import com.mitezo.ienv.ut372d.config.Config_DeviceType;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangUtil_ut372d;
import com.mitezo.ienv.ut372d.util.FileUtil_App;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RecordBrowserActy extends BaseActivity {


    ComLayout_UMD mComLayout_UMD;
    RecordBrowser mRecordPanel;
    ExProgressDialog mExProgressDialog;
    ComTitleBar mComTitleBar;
    /**
     * Parsed in onCreate. Its name keys every ReportTable path lookup below, and it is sent on as
     * JSON to RecordCommentActy.
     */
    FolderObj mFolderObj;

    /**
     * Passed to RecordCommentActy as the "DeviceType" extra.
     */
    int deviceType = Config_DeviceType.DEV_TYPE;
    String deviceName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If parsing throws, the exception message is shown and the screen closes before any view
        // is built. If the extra is missing, Gson returns null instead of throwing, so mFolderObj
        // is null; loadData and ExpRecord check for that.
        try {
            String folderObj = getIntent().getStringExtra("FolderObj");
            mFolderObj = new Gson().fromJson(folderObj, FolderObj.class);
            deviceName = Config_DeviceType.DEV_TYPE_name;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showLongMsg(the, e.getMessage());
            finish();
            return;
        }

        mComLayout_UMD = new ComLayout_UMD(this);
        View mRoot = mComLayout_UMD.getRoot();
        setContentView(mRoot);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(mRoot);
        mRoot.setBackgroundColor(Color.parseColor("#8E898C"));
        initView();

        loadData();
    }

    /**
     * bindClick must run after mRecordPanel is created, because it sets the panel's listener.
     */
    private void initView() {
        initTitleBar();
        initBtn_Exp();
        mRecordPanel = new RecordBrowser(this, the);
        mComLayout_UMD.getContent().addView(mRecordPanel.getRoot());
        mRecordPanel.updateTheme();
        // A height of zero collapses the bottom area of the layout, which leaves the space to the
        // content area.
        mComLayout_UMD.getBottom().getLayoutParams().height = 0;

        bindClick();
    }

    private void initBtn_Exp() {
        Button btn = new Button(the);
        btn.setText("Exp");
        btn.setBackground(getDrawable(R.drawable.com_btn_export));
        btn.setTextColor(getColor(com.mitezo.ienv.ut372d.R.color.m372d_white));
        // The button is 50 dp square and pinned to the bottom-right of the content area, 100 dp
        // above the bottom edge and 20 dp in from the right.
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DeviceUtil.dip2px(the, 50), DeviceUtil.dip2px(the, 50));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.bottomMargin = DeviceUtil.dip2px(the, 100);
        lp.rightMargin = DeviceUtil.dip2px(the, 20);

        mComLayout_UMD.getContent().addView(btn, lp);
        btn.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ExpRecord();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void bindClick() {

        // Only onPhotoAdd does anything: it opens the picture selector with request code 21, and
        // onActivityResult below handles the result.
        mRecordPanel.setMyListener(new RecordBrowser.MyListener() {
            @Override
            public void onPhotoAdd() {
                PictureSelector
                        .create(the, 21)
                        .selectPicture(false);

            }

            @Override
            public void onPhotoOpen(Bitmap bitmap) {


            }

            @Override
            public void onProcess(boolean isStart) {

            }
        });
    }

    /**
     * 导出文件
     */
    private void ExpRecord() {
        // Returns quietly when there is no folder or its filePath is empty. Otherwise it shows the
        // wait dialog and asks the panel to build the report. The callback's work is posted to the
        // root view, so the dialogs are handled on the UI thread. The wait dialog closes on both
        // outcomes, but the share dialog appears only on success, and no Word file is passed.
        try {
            if ((mFolderObj == null) || (TextUtils.isEmpty(mFolderObj.filePath))) {
                return;
            }
            showProcessDialog(true);
            mRecordPanel.updateReportPanel(new RecordBrowser.BuildPdfListener() {
                @Override
                public void onFinished(boolean isSuc) {

                    mComLayout_UMD.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            showProcessDialog(false);
                            if (!isSuc) {
                                return;
                            }

                            // The export paths are derived from the module directory and the
                            // folder name through ReportTable, not taken from the build callback,
                            // which only reports success.
                            String cfgPath = FileUtil_App.getModuleDir(the);
                            ReportTable table1 = new ReportTable(the, cfgPath);
                            String name = mFolderObj.name;
                            String sysPdfPath = table1.getFilePath_pdf(name);
                            String sysLsPath = table1.getFilePath_excel(name);

                            showShareDialog(the, sysLsPath, sysPdfPath, null);
                        }
                    });


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 等待框
     */
    private void showProcessDialog(boolean isShow) {

        // Posted to the root view so it can be called from the build callback as well as the UI
        // thread. Any dialog already held is dismissed first, so a new one replaces it. isShow
        // true then opens a fresh dialog with "..." as its text, while false only closes the
        // current one.
        mComLayout_UMD.getRoot().post(new Runnable() {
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
    protected void onStart() {
        super.onStart();
        updateTheme();
    }

    /**
     * Does nothing when the folder parsed to null or the panel was not built. Otherwise the panel
     * loads the folder.
     */
    private void loadData() {
        if (mFolderObj == null) {
            return;
        }
        if (mRecordPanel == null) {
            return;
        }
        mRecordPanel.loadData(mFolderObj);

    }

    /**
     * Rebuilt on each choice in the share dialog; it holds the file paths handed to ShareUtil.
     */
    List<String> fileArry;

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(this);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the title bar fills the header in both
        // directions.
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getColor(com.mitezo.ienv.ut372d.R.color.m372d_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setBackground(getDrawable(com.mitezo.ienv.ut372d.R.drawable._372d_ic_set_comment));
        mComTitleBar.getBtn_right().setText("");
        // Serializes the folder back to JSON so RecordCommentActy parses it the same way this
        // screen did. That screen works on the same comment file that onActivityResult below
        // writes to.
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent it = new Intent(the, RecordCommentActy.class);
                String s = new Gson().toJson(mFolderObj);
                it.putExtra("FolderObj", s);
                it.putExtra("DeviceType", deviceType);
                the.startActivity(it);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21 is the picture request of onPhotoAdd. The photo is stored as RecordCommentActy stores
        // one, and joins the folder's saved comment at once, as this screen has no save step.
        if (requestCode == 21 && data != null) {
            try {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                Bitmap bm;
                // A cropped picture comes back as a file path; any other picture comes as a
                // content URI that is read through the ContentResolver, and try-with-resources
                // closes that stream.
                if (pictureBean.isCut()) {
                    bm = BitmapFactory.decodeFile(pictureBean.getPath());
                } else {
                    try (InputStream in = getContentResolver().openInputStream(pictureBean.getUri())) {
                        bm = BitmapFactory.decodeStream(in);
                    }
                }
                // If either side is over 1000 px, both sides are halved once. For example,
                // 4000x3000 becomes 2000x1500, which can still be above 1000.
                if (bm.getWidth() > 1000 || bm.getHeight() > 1000) {
                    bm = BitmapUtil.compressbySample(bm, Bitmap.CompressFormat.JPEG, bm.getWidth() / 2, bm.getHeight() / 2);
                }
                ReportTable table = new ReportTable(the, FileUtil_App.getModuleDir(the));
                // The current time in milliseconds names the PNG inside the folder's report
                // directory, so each pick gets its own file.
                String fileName = table.getReportPath(mFolderObj.name) + File.separator + System.currentTimeMillis() + ".png";
                BitmapUtil.saveBitmapAsPng(bm, new File(fileName));
                ReportInfo_Comment comment = new Gson().fromJson(FileUtil.readFileContend(table.getFilePath_commentObj(mFolderObj.name)), ReportInfo_Comment.class);
                // When the stored JSON is empty, Gson yields null, so a new comment object is
                // started before the photo path is added.
                if (comment == null) {
                    comment = new ReportInfo_Comment();
                }
                comment.filePaths_photo.add(fileName);
                table.saveData_commentObj(mFolderObj.name, new Gson().toJson(comment));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 弹出对话框选择分享或者邮件
     */

    private void showShareDialog(Activity mContext, String fileXLS, String filePDF, String fileWord) {

        // Labels come from LangUtil_ut372d in the configured language type. Item 0 shares the PDF,
        // item 1 the Excel file and item 2 both. Choosing both calls ShareUtil.sendMail with the
        // folder name and then closes this screen; a single file goes to ShareUtil.shareOne and
        // the screen stays open.
        int langType = ModuleConfig.get_langType(mContext);
        LangUtil_ut372d langUtil_ut372d = LangUtil_ut372d.getInstance();
        String wk_btn_Exp_Pdf = langUtil_ut372d.getWordStrByType(mContext, langType, LangKey.WK_btn_Exp_Pdf);
        String wk_btn_Exp_Excel = langUtil_ut372d.getWordStrByType(mContext, langType, LangKey.WK_btn_Exp_Excel);
        String wk_btn_Exp_ExcelPdf = langUtil_ut372d.getWordStrByType(mContext, langType, LangKey.WK_btn_Exp_ExcelPdf);
        String wk_sentDialog_title = langUtil_ut372d.getWordStrByType(mContext, langType, LangKey.WK_sentDialog_title);
        String wk_sentDialog_submit = langUtil_ut372d.getWordStrByType(mContext, langType, LangKey.WK_sentDialog_submit);
        String wk_sentDialog_cancel = langUtil_ut372d.getWordStrByType(mContext, langType, LangKey.WK_sentDialog_cancel);


        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(" ");

        // 导出选项：PDF、Excel、两者
        String[] ITEM = new String[]{wk_btn_Exp_Pdf, wk_btn_Exp_Excel, wk_btn_Exp_ExcelPdf};

        builder.setItems(ITEM, new DialogInterface.OnClickListener() {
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

                if (which == 2) {
                    ShareUtil.sendMail(mContext, mFolderObj.name, null, fileArry);
                    finish();
                } else {
                    ShareUtil.shareOne(mContext, "", null, fileArry);
                }


            }
        });


        // 设置取消
        builder.setNegativeButton(wk_sentDialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // 创建对话框
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change that reaches here runs updateTheme and then finishes the
        // screen, so the folder has to be opened again afterwards.
        try {
            int x = newConfig.orientation;
            updateTheme();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateTheme() {


    }


}
