/*
 * Shows one saved record folder, received as Gson JSON under FolderObj.ObjKey, in a BrowserPanel
 * placed in the content area of a ComLayout_UMD layout whose bottom area is collapsed. The title
 * bar holds a back button and a button that opens RecordCommentActy for the same folder. A
 * floating Exp button asks the panel to rebuild the report, then offers the folder's PDF and Excel
 * files for sharing. Photos requested from the panel are saved as PNG in the folder's report
 * directory and written into the folder's stored comment JSON straight away. Folder files are
 * located through ReportTable by the folder's name.
 */
package com.mitezo.ienv.ut325f.folder;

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
import com.mitezo.ienv.ut325f.bean.ReportInfo_Comment;
import com.mitezo.ienv.ut325f.config.Config_DeviceType;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;
import com.mitezo.ienv.ut325f.util.FileUtil_App;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RecordBrowserActy extends BaseActivity {

    ComLayout_UMD mComLayout_UMD;
    BrowserPanel mRecordPanel;
    /**
     * Forwarded unchanged to RecordCommentActy under the "DeviceType" extra.
     */
    int deviceType = Config_DeviceType.DEV_TYPE;
    String          deviceName = ""; //设备名称
    ComTitleBar mComTitleBar;//标题
    FolderObj mFolderObj;
    /**
     * Rebuilt on every share choice, holding one or two paths in the order the chosen share call
     * receives them.
     */
    List<String> fileArry;
    /**
     * Only one progress dialog is open at a time, because showProcessDialog dismisses the held
     * dialog before making a new one.
     */
    ExProgressDialog mExProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A parse error shows its message and closes the screen before any view is built. A
        // missing extra gives a null folder instead of an exception, which loadData and ExpRecord
        // check for.
        try {
            String GsonStr = getIntent().getStringExtra(FolderObj.ObjKey);
            mFolderObj = new Gson().fromJson(GsonStr, FolderObj.class);
            deviceName = Config_DeviceType.DEV_TYPE_name;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showLongMsg(the, e.getMessage());
            this.finish();
            return;
        }

        mComLayout_UMD = new ComLayout_UMD(this);
        View rootV = mComLayout_UMD.getRoot();
        setContentView(rootV);

        // initView must run first, because loadData does nothing while mRecordPanel is still null.
        initView();
        loadData();

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(rootV);
        rootV.setBackgroundColor(Color.parseColor("#8E898C"));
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
            try {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                Bitmap bm;
                // A cropped picture is read from its file path; an uncropped one is read from its
                // URI through the content resolver, with the stream closed by try-with-resources.
                if (pictureBean.isCut()) {
                    bm = BitmapFactory.decodeFile(pictureBean.getPath());
                } else {
                    try (InputStream in = getContentResolver().openInputStream(pictureBean.getUri())) {
                        bm = BitmapFactory.decodeStream(in);
                    }
                }
                // Halves each side once when either side exceeds 1000 pixels: a 3000 by 2000
                // picture is passed a 1500 by 1000 target, while a 4000 by 3000 one gets 2000 by
                // 1500, still above 1000.
                if (bm.getWidth() > 1000 || bm.getHeight() > 1000) {
                    bm = BitmapUtil.compressbySample(bm, Bitmap.CompressFormat.JPEG, bm.getWidth() / 2, bm.getHeight() / 2);
                }
                ReportTable table = new ReportTable(the, FileUtil_App.getModuleDir(the));
                // The file is named by the current millisecond time, as <report dir>/<millis>.png,
                // under the folder's report directory.
                String fileName = table.getReportPath(mFolderObj.name) + File.separator + System.currentTimeMillis() + ".png";
                BitmapUtil.saveBitmapAsPng(bm, new File(fileName));
                // The stored comment is read fresh for each photo, so photos already saved there
                // by RecordCommentActy are kept. Gson returns null for empty input, and the next
                // check replaces that null with a new comment.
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

    /**
     * Builds the header first, then the Exp button, then the panel. The panel is handed the root
     * cast to RelativeLayout, so the root returned by ComLayout_UMD must be one.
     */
    private void initView() {
        //标题栏
        initTitleBar();
        initBtn_Exp();

        //展示面板
        mRecordPanel = new BrowserPanel(this, the, (RelativeLayout) mComLayout_UMD.getRoot());
        mComLayout_UMD.getContent().addView(mRecordPanel.getRoot());
        mRecordPanel.updateTheme();

        //去掉底部按钮的空间占用
        mComLayout_UMD.getBottom().getLayoutParams().height = 0;

        //绑定事件
        bindClick();
    }

    /**
     * Adds a 50 by 50 dp button pinned to the bottom right of the content area, lifted 100 dp from
     * the bottom and 20 dp from the right edge. Only onSingleClick starts the export; onFastClick
     * does nothing.
     */
    private void initBtn_Exp() {
        Button btn_exp =new Button(the);
        btn_exp.setText("Exp");
        btn_exp.setBackground(getDrawable(R.drawable.com_btn_export));
        btn_exp.setTextColor(getColor(com.mitezo.ienv.ut325f.R.color.m325f_white));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DeviceUtil.dip2px(the,50), DeviceUtil.dip2px(the,50));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.bottomMargin = DeviceUtil.dip2px(the,100);
        layoutParams.rightMargin = DeviceUtil.dip2px(the,20);
        mComLayout_UMD.getContent().addView(btn_exp,layoutParams);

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

    //绑定事件
    private void bindClick() {
        // Of the three panel callbacks only onPhotoAdd acts; onProcess and onPhotoOpen are left
        // empty.
        mRecordPanel.setMyListener(new BrowserPanel.MyListener() {
            @Override
            public void onProcess(boolean b) {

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
     * Returns quietly when there is no folder or its filePath is empty. Otherwise it shows the
     * progress dialog and lets the panel build the report, and the panel's completion callback
     * drives the rest.
     */
    private void ExpRecord(){
        try {
            if (null == mFolderObj){
                return;
            }
            if(TextUtils.isEmpty(mFolderObj.filePath)){
                return;
            }

            showProcessDialog(true);

            //Export
            mRecordPanel.updateReportPanel(new BrowserPanel.BuildPdfListener() {
                @Override
                public void onFinished(boolean success) {
                    // The callback is posted to the root view so the dialog and share steps run on
                    // the UI thread, whatever thread reports completion.
                    mComLayout_UMD.getRoot().post(new Runnable() {
                        @Override
                        public void run() {

                            // The share dialog opens only when success is true. The file
                            // paths come from ReportTable, keyed by the folder name, and not from
                            // the callback.
                            showProcessDialog(false);
                            if (!success) {
                                return;
                            }

                            String appDir = FileUtil_App.getModuleDir(the);
                            // Creates the module directory if needed before ReportTable derives
                            // the PDF and Excel paths from it.
                            FileUtil.createDir(appDir);
                            ReportTable mReportTable = new ReportTable(the, appDir);
                            String folderName = mFolderObj.name;
                            String fileName_PDF = mReportTable.getFilePath_pdf(folderName);
                            String fileName_XLS = mReportTable.getFilePath_excel(folderName);

                            // The Excel path goes first and the PDF second, matching
                            // showShareDialog's parameters; no extra text is passed.
                            showShareDialog(the, fileName_XLS, fileName_PDF, null);
                        }
                    });
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while starting the export are only logged.
            e.printStackTrace();
        }

    }

    /**
     * Posted to the root view, so callers on any thread may use it. With false it only dismisses;
     * with true it dismisses the old dialog and shows a new one with the text "...".
     */
    private void showProcessDialog(boolean show){
        mComLayout_UMD.getRoot().post(new Runnable() {
            @Override
            public void run() {
                if(null != mExProgressDialog){
                    mExProgressDialog.dismiss();
                }

                if(show){
                    mExProgressDialog = new ExProgressDialog();
                    mExProgressDialog.showProgressDialog(the,"...");
                }
            }
        });
    }

    /**
     * Passes the folder to the panel only once both exist.
     */
    private void loadData(){
        if(null != mFolderObj && null != mRecordPanel){
            mRecordPanel.loadData(mFolderObj);
        }
    }

    /**
     * The title stays empty. The back button closes the screen. The right button, shown with the
     * comment icon and no text, starts RecordCommentActy with the folder as JSON under the
     * "FolderObj" key, the key RecordCommentActy reads.
     */
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(this);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getColor(com.mitezo.ienv.ut325f.R.color.m325f_titleBar));

        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //备注
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setBackground(getDrawable(com.mitezo.ienv.ut325f.R.drawable._325f_set_comment));
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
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

    /**
     * Offers three choices, indexed by which: 0 shares the PDF, 1 the Excel file, 2 both. Choices
     * 0 and 1 go through ShareUtil.shareOne with empty text. Choice 2 goes through
     * ShareUtil.sendMail with the folder name, PDF path first, and then closes this screen. The
     * negative button only dismisses.
     */
    private void showShareDialog(Activity activity, String fileXLS, String filePDF, String appendText) {
        int lang = ModuleConfig.get_langType(activity);

        String title_PDF = LangUtil_ut325f.getInstance().getWordStrByType(activity, lang, LangKey.WK_btn_Exp_Pdf);
        String title_Excel = LangUtil_ut325f.getInstance().getWordStrByType(activity, lang, LangKey.WK_btn_Exp_Excel);
        String title_Excel_Pdf = LangUtil_ut325f.getInstance().getWordStrByType(activity, lang, LangKey.WK_btn_Exp_ExcelPdf);
        String strTitle = LangUtil_ut325f.getInstance().getWordStrByType(activity, lang, LangKey.WK_sentDialog_title);
        String strPositive = LangUtil_ut325f.getInstance().getWordStrByType(activity, lang, LangKey.WK_sentDialog_submit);
        String strNegative = LangUtil_ut325f.getInstance().getWordStrByType(activity, lang, LangKey.WK_sentDialog_cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(" ");
        // The order of these three entries must match the which checks below.
        final String[] cities = {title_PDF, title_Excel, title_Excel_Pdf};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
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
                    ShareUtil.sendMail(activity, mFolderObj.name, null,fileArry);
                    finish();
                }else{
                    ShareUtil.shareOne(activity, "", null,fileArry);
                }
            }
        });
        builder.setNegativeButton(strNegative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Any configuration change this activity receives itself runs updateTheme and then closes the
     * screen; failures are only logged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            int ORIENTATION = newConfig.orientation;
            updateTheme();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTheme(){

    }

}
