/*
 * Shows a saved record folder in a browser panel and lets the user export its report or add photos
 * to its comment. onCreate decodes the folder from the "FolderObj" extra, builds the layout
 * through initView and then has the panel load the folder. The Exp button asks the panel to build
 * the report, then offers the PDF and Excel paths from ReportTable for sharing. The title bar's
 * right button opens RecordCommentActy for the same folder. Dialog work is posted to the root
 * view, so it runs on the UI thread.
 */
package com.mitezo.ienv.ut381a.folder;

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
import android.view.ViewGroup;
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
import com.mitezo.ienv.ut381a.bean.ReportInfo_Comment;
import com.mitezo.ienv.ut381a.config.Config_DeviceType;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;
import com.mitezo.ienv.ut381a.util.FileUtil_App;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RecordBrowserActy extends BaseActivity {

    BrowserPanel mRecordPanel;

    /**
     * Read from Config_DeviceType when the activity is created, and passed to RecordCommentActy as
     * the "DeviceType" extra.
     */
    int deviceType = Config_DeviceType.DEV_TYPE;
    /**
     * Folder being shown; its name keys every ReportTable path used here.
     */
    FolderObj mFolderObj;

    ComTitleBar mComTitleBar;

    String deviceName = "";

    /**
     * Supplies the header, content and bottom containers; its root view is also where dialog work
     * is posted.
     */
    ComLayout_UMD mComLayout_UMD;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Malformed JSON throws here and closes the screen before any view is built. A missing
        // extra makes Gson return null without throwing, which loadData and ExpRecord check for.
        try {
            String folderObj = getIntent().getStringExtra("FolderObj");
            mFolderObj = new Gson().fromJson(folderObj, FolderObj.class);
            deviceName = Config_DeviceType.DEV_Name;

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showLongMsg(the, e.getMessage());
            finish();
            return;


        }

        mComLayout_UMD = new ComLayout_UMD(this);
        View view = mComLayout_UMD.getRoot();
        setContentView(view);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(view);

        view.setBackgroundColor(Color.parseColor("#8E898C"));

        // initView must come first: loadData returns early while mRecordPanel is still null.
        initView();
        loadData();

    }

    @Override
    protected void onStart() {
        super.onStart();
        updateTheme();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21 is the picture request of onPhotoAdd. The photo is stored as RecordCommentActy stores
        // one, and joins the folder's saved comment at once, as this screen has no save step.
        if (requestCode == 21 && data != null) {
            // Any failure in decoding, saving or the JSON update is only logged; the stored
            // comment is rewritten only when every earlier step succeeded.
            try {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                Bitmap bm;
                // A cropped pick is read from its file path, an uncropped one through the content
                // resolver from its Uri.
                if (pictureBean.isCut()) {
                    bm = BitmapFactory.decodeFile(pictureBean.getPath());
                } else {
                    try (InputStream in = getContentResolver().openInputStream(pictureBean.getUri())) {
                        bm = BitmapFactory.decodeStream(in);
                    }
                }
                // An image over 1000 px on either side is resampled to half width and height, e.g.
                // 3000x2000 becomes 1500x1000, while 1000x1000 is kept as is.
                if (bm.getWidth() > 1000 || bm.getHeight() > 1000) {
                    bm = BitmapUtil.compressbySample(bm, Bitmap.CompressFormat.JPEG, bm.getWidth() / 2, bm.getHeight() / 2);
                }
                ReportTable table = new ReportTable(the, FileUtil_App.getModuleDir(the));
                // The millisecond timestamp keeps successive photos in the folder's report
                // directory from sharing a name.
                String fileName = table.getReportPath(mFolderObj.name) + File.separator + System.currentTimeMillis() + ".png";
                BitmapUtil.saveBitmapAsPng(bm, new File(fileName));
                // The comment is re-read from disk so that the text, the audio path and earlier
                // photos are kept. A null parse result starts a new comment so the photo can still
                // be appended.
                ReportInfo_Comment comment = new Gson().fromJson(FileUtil.readFileContend(table.getFilePath_commentObj(mFolderObj.name)), ReportInfo_Comment.class);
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

    private void initView() {
        initTitleBar();
        initBtn_Exp();

        mRecordPanel = new BrowserPanel(this, the, (RelativeLayout) mComLayout_UMD.getRoot());
        mComLayout_UMD.getContent().addView(mRecordPanel.getRoot());
        mRecordPanel.updateTheme();

        // Zero height collapses the bottom container, leaving the screen to the header and the
        // content.
        mComLayout_UMD.getBottom().getLayoutParams().height = 0;

        bindClick();
    }

    private void initBtn_Exp() {
        Button btn_exp = new Button(the);
        btn_exp.setText("Exp");
        btn_exp.setBackground(getDrawable(R.drawable.com_btn_export));
        btn_exp.setTextColor(getColor(com.mitezo.ienv.ut381a.R.color.m381a_white));


        // A 50x50 dp button floats over the content, 100 dp above its bottom edge and 20 dp from
        // its right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtil.dip2px(the, 50), DeviceUtil.dip2px(the, 50));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        params.bottomMargin = DeviceUtil.dip2px(the, 100);
        params.rightMargin = DeviceUtil.dip2px(the, 20);

        mComLayout_UMD.getContent().addView(btn_exp, params);

        // Only onSingleClick starts an export; onFastClick is left empty.
        btn_exp.setOnClickListener(new ComClickListener() {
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
        mRecordPanel.setMyListener(new BrowserPanel.MyListener() {
            @Override
            public void onProcess(boolean isShow) {


            }

            @Override
            public void onPhotoAdd() {
                // The picture comes back under request code 21 to onActivityResult.
                PictureSelector.create(the, 21).selectPicture(false);
            }

            @Override
            public void onPhotoOpen(Bitmap bitmap) {
            }
        });

    }


    /**
     * Export starts only for a folder with a file path. The progress dialog stays up until the
     * panel calls onFinished, whether or not the report was built.
     */
    private void ExpRecord() {

        try {
            if (mFolderObj == null || TextUtils.isEmpty(mFolderObj.filePath)) {
                return;
            }
            showProcessDialog(true);

            // The panel builds the report files. The paths to share are then looked up from
            // ReportTable by folder name, not taken from the listener.
            mRecordPanel.updateReportPanel(new BrowserPanel.BuildPdfListener() {
                @Override
                public void onFinished(boolean hasFinished) {
                    // Posted to the root view so the dialogs run on the UI thread, whatever thread
                    // calls onFinished. Nothing is offered for sharing unless hasFinished is true.
                    mComLayout_UMD.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            showProcessDialog(false);
                            if (!hasFinished) {
                                return;
                            }


                            String mainPath = FileUtil_App.getModuleDir(the);
                            // createDir is called on the module directory before ReportTable is
                            // built on it.
                            FileUtil.createDir(mainPath);
                            ReportTable table = new ReportTable(the, mainPath);

                            String folderName = mFolderObj.name;
                            String filePath_pdf = table.getFilePath_pdf(folderName);
                            String filePath_excel = table.getFilePath_excel(folderName);
                            // Arguments go in showShareDialog's order, Excel then PDF, with no
                            // email name.
                            showShareDialog(the, filePath_excel, filePath_pdf, null);
                        }
                    });

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The dialog from the last show request; showProcessDialog dismisses it before doing anything
     * else.
     */
    ExProgressDialog mExProgressDialog;

    /**
     * Both showing and hiding are posted to the root view, so they run on the UI thread in call
     * order. A second show replaces the old dialog instead of stacking another.
     */
    private void showProcessDialog(boolean isShow) {
        mComLayout_UMD.getRoot().post(new Runnable() {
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

    private void loadData() {
        if (mFolderObj == null || mRecordPanel == null) {
            return;
        }

        mRecordPanel.loadData(mFolderObj);
    }


    //region===============TitleBar===============

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(this);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getColor(com.mitezo.ienv.ut381a.R.color.m381a_titleBar));

        /**自定义返回按钮样式*/
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**自定义右按钮样式*/
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setBackground(getDrawable(com.mitezo.ienv.ut381a.R.drawable._381a_set_comment));
        mComTitleBar.getBtn_right().setText("");

        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The folder is serialized back to JSON, the form this screen received, so
                // RecordCommentActy decodes it the same way.
                Intent intent = new Intent(the, RecordCommentActy.class);
                intent.putExtra("FolderObj", new Gson().toJson(mFolderObj));
                intent.putExtra("DeviceType", deviceType);
                the.startActivity(intent);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });


    }

    //endregion


    //region===============share===============
    List<String> fileArry;

    /**
     * Labels are looked up in the module's current language. Item order fixes what which means: 0
     * is PDF, 1 is Excel, 2 is both.
     */
    private void showShareDialog(Activity activity, String fileXLS, String filePDF, String emailName) {
        int languageType = ModuleConfig.get_langType(activity);
        String strExp_pdf = LangUtil_ut381a.getInstance().getWordStrByType(activity, languageType, LangKey.WK_btn_Exp_Pdf);
        String strExport_excel = LangUtil_ut381a.getInstance().getWordStrByType(activity, languageType, LangKey.WK_btn_Exp_Excel);
        String strExport_pdf_excel = LangUtil_ut381a.getInstance().getWordStrByType(activity, languageType, LangKey.WK_btn_Exp_ExcelPdf);

        String str_dialog_send = LangUtil_ut381a.getInstance().getWordStrByType(activity, languageType, LangKey.WK_sentDialog_title);
        String str_dialog_send2 = LangUtil_ut381a.getInstance().getWordStrByType(activity, languageType, LangKey.WK_sentDialog_submit);
        String str_dialog_cancel = LangUtil_ut381a.getInstance().getWordStrByType(activity, languageType, LangKey.WK_sentDialog_cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(" ");
        String[] items = new String[]{
                strExp_pdf,
                strExport_excel,
                strExport_pdf_excel
        };

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                fileArry = new ArrayList<String>();

                if (which == 0) { // exp pdf
                    fileArry.add(filePDF);
                } else if (1 == which) {// exp excel
                    fileArry.add(fileXLS);
                } else if (2 == which) {// exp pdf excel
                    fileArry.add(filePDF);
                    fileArry.add(fileXLS);
                } else {
                    // Any other index shares nothing.
                    fileArry = null;
                }

                if (fileArry == null) {
                    return;
                }

                // Picking both passes the two files and the folder name to ShareUtil.sendMail and
                // then closes this screen. A single file goes to ShareUtil.shareOne, and the
                // screen stays open.
                if (which == 2) {
                    ShareUtil.sendMail(activity, mFolderObj.name, null, fileArry);
                    finish();
                } else {
                    ShareUtil.shareOne(activity, "", null, fileArry);
                }

            }

        });

        builder.setNegativeButton(str_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        builder.create().show();
    }


    /**
     * Any configuration change, such as a rotation, runs updateTheme and then closes the screen;
     * exceptions are only logged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            int orientation = newConfig.orientation;
            updateTheme();

            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTheme() {
    }
    //endregion


}
