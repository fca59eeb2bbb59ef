/*
 * Edits the comment attached to a record folder: text, photos and an audio path, kept as one JSON
 * object per folder through ReportTable. onCreate decodes the folder from the "FolderObj" extra,
 * builds RecordCommentView, wires its buttons and loads the saved comment into the view. It then
 * requests the app's permission group and closes if any permission is refused. Picked photos are
 * saved as PNG files right away, but they reach the stored comment only when the title bar's right
 * button runs onSaveComment. Saving runs on a background thread; the toast and finish are posted
 * back to the UI thread.
 */
package com.mitezo.ienv.ut381a.folder;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.mitezo.ienv.ut381a.bean.ReportInfo_Comment;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;
import com.mitezo.ienv.ut381a.util.FileUtil_App;
import com.mitezo.ienv.ut381a.util.PermissionUtil_App;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class RecordCommentActy extends BaseActivity {

    RecordCommentView mCommentView;

    FolderObj mFolderObj;


    /**
     * Default comment, kept when no stored JSON exists or it fails to parse; initCommentObj
     * replaces it when parsing succeeds.
     */
    ReportInfo_Comment comment = new ReportInfo_Comment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String folderObj = getIntent().getStringExtra("FolderObj");
        mFolderObj = new Gson().fromJson(folderObj, FolderObj.class);


        mCommentView = new RecordCommentView(the, the);
        View view = mCommentView.getRoot();

        setContentView(view);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(view);

        view.setBackgroundColor(Color.parseColor("#8E898C"));


        // Both calls need mCommentView, so they must follow its creation.
        bindClick();
        initCommentObj();

/***** 动态权限 _ Group *************************************************************************/

        String[] sPermissions = PermissionUtil_App.getAppGroup(the);

        // The comment is already loaded when this request runs; refusing any permission in the
        // group closes the screen.
        PermissionX.init(the)
                .permissions(sPermissions)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> permissions, List<String> denyList) {
                        if (!allGranted) {
                            finish();
                        }
                    }
                });

/***** 动态权限 _ Group _End *********************************************************************/


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {

        // Lets the view release its own resources before the activity is torn down.
        if (mCommentView != null) {
            mCommentView.onDestroy();
        }


        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21 matches the request code the add-photo button passes to PictureSelector.
        if (requestCode == 21) {
            if (data != null) {
                //获取图片选择后返回的对象。
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                if (mCommentView == null) {
                    return;
                }

                try {
                    Bitmap bm;
                    // A cropped pick is read from its file path, an uncropped one through the
                    // content resolver from its Uri.
                    if (pictureBean.isCut()) {//显示裁剪后的图片
                        bm = BitmapFactory.decodeFile(pictureBean.getPath());
                    } else {

                        ContentResolver resolver = getContentResolver();
                        try (InputStream in = resolver.openInputStream(pictureBean.getUri())) {
                            bm = BitmapFactory.decodeStream(in);
                        }
                    }
                    // An image over 1000 px on either side is halved in each dimension, e.g.
                    // 1200x800 becomes 600x400.
                    if (bm.getWidth() > 1000 || bm.getHeight() > 1000) {
                        bm = BitmapUtil.compressbySample(bm, Bitmap.CompressFormat.JPEG, bm.getWidth() / 2, bm.getHeight() / 2);
                    }

                    String mainPath = FileUtil_App.getModuleDir(the);
                    ReportTable table = new ReportTable(the, mainPath);

                    String fileName = table.getReportPath(mFolderObj.name) + File.separator + System.currentTimeMillis() + ".png";
                    BitmapUtil.saveBitmapAsPng(bm, new File(fileName));
                    // Only the in-memory comment changes here. The file is already on disk, but
                    // the saved comment lists it only after onSaveComment.
                    comment.filePaths_photo.add(fileName);
                    bm = BitmapFactory.decodeFile(fileName);
                    mCommentView.updateCommentPhoto(comment.filePaths_photo);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }

    }


    /**
     * Reads the folder's comment JSON. Empty content or a parse error leaves the default comment
     * in place, and any other exception is only logged.
     */
    private void initCommentObj() {
        try {
            String mainPath = FileUtil_App.getModuleDir(the);
            ReportTable table = new ReportTable(the, mainPath);
            String folderName = mFolderObj.name;
            String filePath_obj = table.getFilePath_commentObj(folderName);
            String jsonrStr = FileUtil.readFileContend(filePath_obj);
            Gson gson = new Gson();

            if (!TextUtils.isEmpty(jsonrStr)) {
                try {
                    comment = gson.fromJson(jsonrStr, ReportInfo_Comment.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            // If no file exists at the audio path, a new timestamped .m4a path in the folder's
            // report directory is handed to the view instead.
            if (!FileUtil.checkFileExit(comment.filePath_Video)) {

                comment.filePath_Video = table.getReportPath(folderName) + File.separator + System.currentTimeMillis() + ".m4a";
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

        // Only onSingleClick opens the picture selector; the result returns to onActivityResult
        // under code 21.
        mCommentView.btn_addPhoto.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PictureSelector.create(the, 21).selectPicture(false);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // The title bar's right button is the only place the comment gets written.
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

    /**
     * Runs on a new thread: the view's text is read there, and the toasts and finish are posted
     * back to the UI thread.
     */
    private void onSaveComment() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String etx_input = mCommentView.etx_input.getText().toString();
                    // Text over 40 characters is refused with a localized tip, and nothing is
                    // saved. For example, 41 characters stop here and 40 pass. Empty text passes
                    // and is saved as empty.
                    if (!TextUtils.isEmpty(etx_input)) {
                        int len = etx_input.length();
                        if (len > 40) {
                            int languageType = ModuleConfig.get_langType(the);
                            String errorTip = LangUtil_ut381a.getInstance().getWordStrByType(the, languageType, LangKey.Remark_inputLimitTips);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLongMsg(the, errorTip);
                                }
                            });
                            return;
                        }
                    }

                    // The whole comment, including photos added since the screen opened, is
                    // serialized and handed to ReportTable under the folder name.
                    comment.textComment = etx_input;

                    String mainPath = FileUtil_App.getModuleDir(the);
                    String folderName = mFolderObj.name;
                    ReportTable table = new ReportTable(the, mainPath);
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(comment);
                    table.saveData_commentObj(folderName, jsonStr);


                    // The success toast and closing run only if saveData_commentObj returned
                    // without an exception.
                    mCommentView.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            int languageType = ModuleConfig.get_langType(the);
                            String strTips = LangUtil_ut381a.getInstance().getWordStrByType(the, languageType, LangKey.Com_success);
                            ToastUtil.showLongMsg(the, strTips);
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
