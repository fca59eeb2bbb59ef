/*
 * Edits the remark attached to one record folder: a text note, photos and an audio file path, all
 * held in a single ReportInfo_Comment. onCreate decodes the folder from the "FolderObj" intent
 * extra, builds RecordCommentView and wires its buttons. It then loads any saved comment for that
 * folder and requests the app's permission group, finishing the screen if any permission is
 * refused. Picked photos come back through onActivityResult, are saved as PNG files in the
 * folder's report directory, and are appended to the comment's photo list. Saving writes the whole
 * comment back as JSON on a worker thread, then closes the activity.
 */
package com.mitezo.ienv.mini.folder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.mini.bean.ReportInfo_Comment;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;
import com.mitezo.ienv.mini.util.FileUtil_App;
import com.mitezo.ienv.mini.util.PermissionUtil_App;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class RecordCommentActy extends BaseActivity {

    RecordCommentView mCommentView;
    FolderObj mFolderObj;

    /**
     * Serves as the default until initCommentObj replaces it with the folder's saved comment, if
     * one parses.
     */
    ReportInfo_Comment comment = new ReportInfo_Comment();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取数据
        String jsonStr = getIntent().getStringExtra("FolderObj");
        // Every later step derives report and file paths from mFolderObj.name.
        mFolderObj = new Gson().fromJson(jsonStr, FolderObj.class);

        //初始化View
        mCommentView = new RecordCommentView(this, this);
        View rootView = mCommentView.getRoot();
        setContentView(rootView);
        // The view must exist before initCommentObj runs, because initCommentObj fills the view's
        // photos, text and audio path.
        bindClick();


        initCommentObj();

        String permissionGroup[] = PermissionUtil_App.getAppGroup(this);
        // If any permission in the group is refused, the activity finishes.
        PermissionX.init(this).permissions(permissionGroup).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (!allGranted) {
                    finish();
                }
            }
        });

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(mCommentView.getRoot());


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The view's audio player is released before the activity's own teardown.
        if (mCommentView != null) {
            mCommentView.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Request code 21 matches the one passed to PictureSelector in bindClick, and other codes are
     * ignored. A cropped picture is decoded from its file path. An uncropped one is read through
     * the content resolver from its Uri, and try-with-resources closes that stream.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 21:
                if (data != null) {
                    PictureBean pictureBean = data.getParcelableExtra("picture_result");
                    if (mCommentView == null) return;
                    try {
                        Bitmap bitmap;
                        if (pictureBean.isCut()) {// 裁剪过
                            String path = pictureBean.getPath();
                            bitmap = BitmapFactory.decodeFile(path);
                        } else {
                            Uri uri = pictureBean.getUri();
                            Log.e("Uri", ">>>>>>>>>>Uri:" + uri.toString());
                            try (InputStream in = getContentResolver().openInputStream(uri)) {
                                bitmap = BitmapFactory.decodeStream(in);
                            }
                        }


                        // A picture wider or taller than 1000 pixels is resampled toward half of
                        // each side, so 4000 x 3000 is requested at 2000 x 1500. A 1000 x 800
                        // picture is kept as it is.
                        if (bitmap.getWidth() > 1000 || bitmap.getHeight() > 1000) {
                            bitmap = BitmapUtil.compressbySample(bitmap, Bitmap.CompressFormat.JPEG, (bitmap.getWidth() / 2), (bitmap.getHeight() / 2));

                        }
                        //保存路径
                        String moduleDir = FileUtil_App.getModuleDir(this);
                        ReportTable mReportTable;
                        mReportTable = new ReportTable(this, moduleDir);
                        String reportPath = mReportTable.getReportPath(mFolderObj.name);
                        // The file name is the current time in milliseconds, which gives each
                        // photo saved at a different millisecond its own name in the report
                        // directory.
                        String photoPath_save = reportPath + File.separator + System.currentTimeMillis() + ".png";

                        BitmapUtil.saveBitmapAsPng(bitmap, new File(photoPath_save));
                        // The comment stores the saved file's path, not the bitmap, and the view
                        // then rebuilds every thumbnail from the full list.
                        comment.filePaths_photo.add(photoPath_save);
                        BitmapFactory.decodeFile(photoPath_save);
                        mCommentView.updateCommentPhoto(comment.filePaths_photo);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * Loads this folder's saved comment JSON through ReportTable. Empty content keeps the default
     * comment, and a parse failure is printed and also keeps it.
     */
    private void initCommentObj() {
        try {
            String moduleDir = FileUtil_App.getModuleDir(RecordCommentActy.this);
            ReportTable mReportTable = new ReportTable(RecordCommentActy.this, moduleDir);
            String name = mFolderObj.name;
            String jsonStr = FileUtil.readFileContend(mReportTable.getFilePath_commentObj(name));
            Gson gson = new Gson();

            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    comment = gson.fromJson(jsonStr, ReportInfo_Comment.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // When no file exists at the stored audio path, a new timestamped .m4a path inside the
            // report directory is assigned. The audio view below therefore always receives a path.
            if (!FileUtil.checkFileExit(comment.filePath_Video)) {
                String root = mReportTable.getReportPath(name);
                String audioPath = root + File.separator + System.currentTimeMillis() + ".m4a";
                comment.filePath_Video = audioPath;
            }


            mCommentView.updateCommentPhoto(comment.filePaths_photo);
            mCommentView.updateInput(comment.textComment);
            mCommentView.setAudioPath(comment.filePath_Video);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * The back button finishes without saving, the add-photo button opens the picture selector
     * with request code 21, and the title bar's right button saves. The fast-click callbacks are
     * left empty.
     */
    private void bindClick() {
        mCommentView.getComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mCommentView.btn_addPhoto.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                PictureSelector
                        .create(RecordCommentActy.this, 21)
                        .selectPicture(false);
            }

            @Override
            protected void onFastClick(View view) {
            }
        });


        mCommentView.mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                onSaveComment();
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
    }

    /**
     * Reads the remark text, stores it in the comment, and writes the whole comment as JSON
     * through ReportTable. The success toast and finish are posted to the view's UI queue only
     * after the write returns, and an exception skips both.
     */
    private void onSaveComment() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String remarkInput = mCommentView.etx_input.getText().toString();
                    // Remarks over 40 characters are rejected with a localized tip on the UI
                    // thread. A 41-character remark only shows the tip and keeps the screen open,
                    // while 40 characters are saved.
                    if (!TextUtils.isEmpty(remarkInput) && remarkInput.length() > 40) {
                        int langType = ModuleConfig.get_langType(RecordCommentActy.this);
                        String tips = LangUtil_Mini.getInstance().getWordStrByType(RecordCommentActy.this, langType, LangKey.Remark_inputLimitTips);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLongMsg(RecordCommentActy.this, tips);
                            }
                        });
                        return;
                    }
                    // Empty text is stored as well, which replaces a previously saved remark.
                    comment.textComment = remarkInput;
                    String moduleDir = FileUtil_App.getModuleDir(RecordCommentActy.this);
                    ReportTable mReportTable = new ReportTable(RecordCommentActy.this, moduleDir);
                    String name = mFolderObj.name;
                    mReportTable.saveData_commentObj(name, new Gson().toJson(comment));

                    mCommentView.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            String tips = LangUtil_Mini.getInstance().getWordStrByType(RecordCommentActy.this, ModuleConfig.get_langType(RecordCommentActy.this), LangKey.Com_success);
                            ToastUtil.showLongMsg(RecordCommentActy.this, tips);
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

}
