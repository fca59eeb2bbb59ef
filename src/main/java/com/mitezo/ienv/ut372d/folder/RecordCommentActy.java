/*
 * Edits the comment attached to one record folder: text, photos and an audio path, kept together
 * in a ReportInfo_Comment. onCreate parses the folder from the "FolderObj" extra, builds a
 * RecordCommentView, wires its buttons, loads any saved comment into the view, and requests the
 * app's permission group. Photos picked with request code 21 are saved as PNGs in the folder's
 * report directory and added to the comment in memory straight away. The text and the photo list
 * reach the comment file only when the title bar's right button runs onSaveComment.
 */
package com.mitezo.ienv.ut372d.folder;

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
import com.mitezo.ienv.ut372d.bean.ReportInfo_Comment;
import com.mitezo.ienv.ut372d.util.FileUtil_App;
import com.mitezo.ienv.ut372d.util.PermissionUtil_App;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/*
备注默认ACTIVITY
 */
public class RecordCommentActy extends BaseActivity {


    FolderObj mFolderObj;
    /**
     * Starts empty and is replaced by the saved comment in initCommentObj. The view keeps a
     * reference to this object's photo list, so deleting a photo in the view removes its path here
     * too.
     */
    ReportInfo_Comment comment = new ReportInfo_Comment();

    RecordCommentView mCommentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String folderObj = getIntent().getStringExtra("FolderObj");
        mFolderObj = new Gson().fromJson(folderObj, FolderObj.class);

        // This activity is passed as both the context and the activity of the view.
        mCommentView = new RecordCommentView(the, the);
        View mRoot = mCommentView.getRoot();
        setContentView(mRoot);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(mRoot);
        mRoot.setBackgroundColor(Color.parseColor("#8E898C"));
        bindClick();
        initCommentObj();


        // 申请权限
        String[] ary = PermissionUtil_App.getAppGroup(the);
        // The screen closes if any permission in the group is refused. By then bindClick and
        // initCommentObj have already run.
        PermissionX.init(the).permissions(ary).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (!allGranted) {
                    finish();
                }
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroy() {
        // Lets the view release its audio player before the activity goes away.
        if (mCommentView != null) {
            mCommentView.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 结果回调
        if (requestCode == 21 && data != null) {
            PictureBean mPictureBean = data.getParcelableExtra("picture_result");
            // Without the view there is nowhere to show the photo, so nothing is decoded or saved.
            if (mCommentView == null) {
                return;
            }
            try {
                Bitmap bt;
                if (mPictureBean.isCut()) {
                    bt = BitmapFactory.decodeFile(mPictureBean.getPath());
                } else {
                    InputStream is = getContentResolver().openInputStream(mPictureBean.getUri());
                    bt = BitmapFactory.decodeStream(is);
                    is.close();
                }
                // 图片压缩
                if (bt.getWidth() > 1000 || bt.getHeight() > 1000) {
                    // For example, 1200x800 is over the limit and is sampled down to 600x400.
                    bt = BitmapUtil.compressbySample(bt, Bitmap.CompressFormat.JPEG, bt.getWidth() / 2, bt.getHeight() / 2);
                }

                String cfgPath = FileUtil_App.getModuleDir(the);
                ReportTable table = new ReportTable(the, cfgPath);
                String name = mFolderObj.name;
                String dirPath = table.getReportPath(name);

                // Naming the file with the current time in milliseconds keeps each picked photo in
                // its own PNG in the report directory.
                String filePath = dirPath + File.separator + System.currentTimeMillis() + ".png";
                BitmapUtil.saveBitmapAsPng(bt, new File(filePath));

                // Only the comment held in memory changes here; the path reaches the comment file
                // when onSaveComment runs.
                comment.filePaths_photo.add(filePath);

                Bitmap test = BitmapFactory.decodeFile(filePath);
                mCommentView.updateCommentPhoto(comment.filePaths_photo);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A blank saved file keeps the empty default comment, and a parse failure is logged while the
     * default is kept. If the stored audio path does not point to an existing file, a new .m4a
     * path in the report directory, named by the current milliseconds, is set so the view always
     * gets an audio path.
     */
    private void initCommentObj() {
        // 获取保存的详细说明
        try {
            String cfgPath = FileUtil_App.getModuleDir(the);
            ReportTable table = new ReportTable(the, cfgPath);
            String name = mFolderObj.name;
            String jsonPath = table.getFilePath_commentObj(name);
            String json = FileUtil.readFileContend(jsonPath);
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(json)) {
                try {
                    comment = gson.fromJson(json, ReportInfo_Comment.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!FileUtil.checkFileExit(comment.filePath_Video)) {
                // 时间戳作为录音的音频文件名
                comment.filePath_Video = table.getReportPath(name) + File.separator + System.currentTimeMillis() + ".m4a";
            }

            mCommentView.updateCommentPhoto(comment.filePaths_photo);
            mCommentView.updateInput(comment.textComment);
            mCommentView.setAudioPath(comment.filePath_Video);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClick() {

        // Back closes the screen without saving; only the right button saves.
        mCommentView.getComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        mCommentView.btn_addPhoto.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PictureSelector
                        .create(the, 21)
                        .selectPicture(false);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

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

        // The text is read from the field at save time, while photo paths were already added to
        // comment as they were picked.
        comment.textComment = mCommentView.etx_input.getText().toString();
        Gson gson = new Gson();
        final String json = gson.toJson(comment);

        // The comment is serialized on the UI thread; writing runs on a worker thread, and the
        // toast is posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 保存数据到文件
                try {

                    // 保存到文件
                    String cfgPath = FileUtil_App.getModuleDir(the);
                    String name = mFolderObj.name;

                    ReportTable table = new ReportTable(the, cfgPath);
                    // Writes under the folder name, the same key that RecordBrowserActy uses when
                    // it adds a photo.
                    table.saveData_commentObj(name, json);
                    mCommentView.getRoot().post(new Runnable() {
                        public void run() {
                            ToastUtil.showLongMsg(the, "Success!");
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }
}
