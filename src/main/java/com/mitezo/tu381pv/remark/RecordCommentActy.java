/*
 * Lets the user edit the remark attached to one report folder. The folder arrives as JSON in the
 * launching intent. Any saved remark is read from the report's comment file and pushed into
 * RecordCommentView. Photos picked through PictureSelector are scaled down, saved as PNG in the
 * report directory and appended to the shared ReportInfo_Comment, which the save path later
 * serialises. Saving runs on a worker thread, enforces a 300-character limit, writes the JSON and
 * then closes the screen on the UI thread.
 */
package com.mitezo.tu381pv.remark;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.mitezo.tu381pv.bean.ReportInfo_Comment;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.config.PermissionUtil_this;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.util.FileUtil_App;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class RecordCommentActy extends BaseActivity {

    RecordCommentView mCommentView;
    FolderObj mFolderObj;
    /**
     * Starts as an empty remark. initCommentObj replaces it with the stored one when that file
     * parses, and photo picks and saves mutate this same instance.
     */
    ReportInfo_Comment comment = new ReportInfo_Comment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String objStr = getIntent().getStringExtra(FolderObj.ObjKey);
        // mFolderObj.name is used below as the report number for every directory and file lookup.
        mFolderObj = new Gson().fromJson(objStr, FolderObj.class);
        // The view must exist before bindClick and initCommentObj, since both dereference it
        // straight away.
        mCommentView = new RecordCommentView(the, the);
        setContentView(mCommentView.getRoot());
        View rootView = mCommentView.getRoot();

        bindClick();
        initCommentObj();

        String[] reqPers = PermissionUtil_this.getBaseGroup(the);
        // Permissions are requested after the view is filled. If any of them is denied, the screen
        // closes.
        PermissionX.init(the).permissions(reqPers).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (!allGranted) {
                    finish();

                }
            }
        });

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(rootView);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the audio player embedded in the view.
        if (mCommentView != null) mCommentView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21 is the request code passed to PictureSelector.create in bindClick, so only picker
        // results are handled here.
        if (requestCode == 21) {
            if (data == null) {
                return;
            }
            PictureBean pictureBean = data.getParcelableExtra("picture_result");

            if (mCommentView == null) {
                return;
            }
            try {
                Bitmap bitmap;
                // A cropped picture comes back as a file path. An uncropped one comes back only as
                // a content Uri, which is read through the ContentResolver and closed by
                // try-with-resources.
                if (pictureBean.isCut()) {
                    bitmap = BitmapFactory.decodeFile(pictureBean.getPath());
                } else {
                    try (InputStream in = getContentResolver().openInputStream(pictureBean.getUri())) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                }

                Bitmap bitCompress = bitmap;
                // Images wider or taller than 1000 px are requested at half size. For example,
                // 3000x2000 is asked for as 1500x1000, while 800x600 is stored unchanged.
                if (bitmap.getWidth() > 1000 || bitmap.getHeight() > 1000) {
                    bitCompress = BitmapUtil.compressbySample(bitmap, Bitmap.CompressFormat.JPEG, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                }

                String mainDir = FileUtil_App.getModuleDir(the);
                ReportTable tab = new ReportTable(the, mainDir);
                String crtNo = mFolderObj.name;
                // Files are named by the current millisecond in the report directory, so
                // successive picks get distinct names.
                String picPath = tab.getReportPath(crtNo) + File.separator + System.currentTimeMillis() + ".png";
                BitmapUtil.saveBitmapAsPng(bitCompress, new File(picPath));
                // The new path lives only in memory until onSaveComment writes the remark JSON.
                comment.filePaths_photo.add(picPath);
                Bitmap bitmap_ = BitmapFactory.decodeFile(picPath);

                // All thumbnails are redrawn from the full list, and the view hides the add button
                // once three paths are present.
                mCommentView.updateCommentPhoto(comment.filePaths_photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the saved remark for this report. An empty file, or one that fails to parse, leaves
     * the default empty remark in place before the view is filled.
     */
    private void initCommentObj() {
        try {
            String mainDir = FileUtil_App.getModuleDir(the);
            ReportTable tab = new ReportTable(the, mainDir);
            String crtNo = mFolderObj.name;
            String comment_obj_str = FileUtil.readFileContend(tab.getFilePath_commentObj(crtNo));

            Gson gson = new Gson();
            if (!TextUtils.isEmpty(comment_obj_str)) {
                try {
                    comment = gson.fromJson(comment_obj_str, ReportInfo_Comment.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // If no audio file exists yet at the stored path, a fresh timestamped .m4a path in the
            // report directory is assigned. The audio view then has a target, but that path is
            // only persisted if the remark is saved.
            if (!FileUtil.checkFileExit(comment.filePath_Video)) {
                comment.filePath_Video = tab.getReportPath(crtNo) + File.separator + System.currentTimeMillis() + ".m4a";
            }

            mCommentView.updateCommentPhoto(comment.filePaths_photo);
            mCommentView.updateInput(comment.textComment);
            mCommentView.setAudioPath(comment.filePath_Video);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClick() {
        mCommentView.getComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCommentView.btn_addPhoto.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                try {
                    int maxAccount_photo = 3;
                    // The limit of three matches the count at which
                    // RecordCommentView.updateCommentPhoto hides this button. At three photos the
                    // picker is not opened.
                    if (comment.filePaths_photo.size() >= maxAccount_photo) {
                        int langType = ModuleConfig.getConfigBean(the).langType;
                        return;
                    }

                    // The picked image returns through onActivityResult under request code 21.
                    PictureSelector.create(the, 21)
                            .selectPicture(false);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        // The confirm icon on the right of the title bar saves the remark.
        mCommentView.mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onSaveComment();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }

    private void onSaveComment() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String inputText = mCommentView.etx_input.getText().toString();
                    // Text over 300 characters shows a localized tip on the UI thread and returns
                    // without saving, so the screen stays open. For example, 301 characters is
                    // rejected and exactly 300 is accepted.
                    if (!TextUtils.isEmpty(inputText) && inputText.length() > 300) {

                        int langType = ModuleConfig.getConfigBean(the).langType;
                        String tips = LangUtil_ut381pv.getInstance().getWordStrByType(the, langType, LangKey.Remark_inputLimitTips);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLongMsg(the, tips);
                            }
                        });

                        return;
                    }
                    comment.textComment = inputText;

                    String mainDir = FileUtil_App.getModuleDir(the);
                    String crtNo = mFolderObj.name;
                    ReportTable tab = new ReportTable(the, mainDir);
                    Gson gson = new Gson();
                    // The whole object is serialised, including the photo list and audio path, and
                    // handed to saveData_commentObj for this report number.
                    String comment_obj_str = gson.toJson(comment);
                    tab.saveData_commentObj(crtNo, comment_obj_str);

                    // The success toast and finish are posted to the root view so they run on the
                    // UI thread after the write completes.
                    mCommentView.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            int langType = ModuleConfig.getConfigBean(the).langType;
                            String info = LangUtil_ut381pv.getInstance().getWordStrByType(the, langType, LangKey.Com_success);
                            ToastUtil.showLongMsg(the, info);
                            finish();
                        }
                    });
                } catch (Exception e) {
                    // On any exception no toast is shown and the screen stays open.
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
