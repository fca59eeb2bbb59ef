/*
 * Hosts the screen for editing a report's remark: a short text note, up to three photos and an
 * audio file path, all held in one ReportInfo_Comment object. onCreate decodes the FolderObj from
 * the intent's JSON extra, builds RecordCommentView, wires its buttons, then loads any remark
 * already saved for that report into the view. It also requests the base permission group and
 * closes the screen unless every permission is granted. Picked photos return through
 * onActivityResult, are shrunk when large, written as PNG files into the report's folder and
 * appended to the comment's photo list. Saving copies the typed text into the comment, writes it
 * as JSON through ReportTable on a worker thread, then closes.
 */
package com.mitezo.ut336p.remark;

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
import com.mitezo.ut336p.bean.ReportInfo_Comment;
import com.mitezo.ut336p.config.PermissionUtil_this;
import com.mitezo.ut336p.util.FileUtil_App;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class RecordCommentActy extends BaseActivity {
    RecordCommentView mCommentView;

    /**
     * Starts as an empty remark; initCommentObj swaps in the saved one when the stored JSON
     * parses, and both photo picking and saving then write into whichever object is current.
     */
    ReportInfo_Comment comment = new ReportInfo_Comment();

    /**
     * Decoded from the "FolderObj" intent extra; its name selects the report folder for every path
     * built in this class.
     */
    FolderObj mFolderObj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String jsonStr = getIntent().getStringExtra("FolderObj");
        mFolderObj = new Gson().fromJson(jsonStr, FolderObj.class);
        // The view must exist before setContentView, bindClick and initCommentObj, all of which
        // reach into it.
        mCommentView = new RecordCommentView(the, the);
        View view = mCommentView.getRoot();
        setContentView(view);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(view);
        view.setBackgroundColor(Color.parseColor("#8E898C"));

        // Buttons are wired first, then initCommentObj fills the already-built view with the saved
        // text, photos and audio path.
        bindClick();
        initCommentObj();

        String[] permissions = PermissionUtil_this.getBaseGroup(the);
        PermissionX.init(the).permissions(permissions).request(new RequestCallback() {

            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // Any single denied permission closes the screen without saving anything.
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
        if (mCommentView != null) {
            mCommentView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21 is the request code passed to PictureSelector.create in bindClick, so results for any
        // other request code are ignored here.
        if (requestCode == 21) {
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                if (mCommentView == null) {
                    return;
                }

                try {
                    Bitmap bitmap = null;
                    // A cropped result is read from its file path; an uncropped one is read
                    // through the content resolver from its URI, with try-with-resources closing
                    // the stream.
                    if (pictureBean.isCut()) {
                        bitmap = BitmapFactory.decodeFile(pictureBean.getPath());
                    } else {
                        try (InputStream in = getContentResolver().openInputStream(pictureBean.getUri())) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                    }

                    //压缩图片
                    if (bitmap.getWidth() > 1000 || bitmap.getHeight() > 1000) {
                        // Either side above 1000 halves both sides once: 3000x2000 becomes
                        // 1500x1000 and 800x1200 becomes 400x600, while 1000x1000 is kept as is.
                        bitmap = BitmapUtil.compressbySample(bitmap, Bitmap.CompressFormat.JPEG, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    }

                    String moduleDir = FileUtil_App.getModuleDir(the);
                    ReportTable table = new ReportTable(the, moduleDir);
                    String reportName = mFolderObj.name;
                    // The file name is the current time in milliseconds, so each pick gets its own
                    // PNG in the report's folder.
                    String reportPath = table.getReportPath(reportName) + File.separator + System.currentTimeMillis() + ".png";
                    File toFile = new File(reportPath);
                    BitmapUtil.saveBitmapAsPng(bitmap, toFile);
                    // updateCommentPhoto keeps this same list object, so the view and the saved
                    // comment share one list; passing it back rebuilds the thumbnails and hides
                    // the add button at three entries.
                    comment.filePaths_photo.add(reportPath);
                    bitmap = BitmapFactory.decodeFile(reportPath);
                    mCommentView.updateCommentPhoto(comment.filePaths_photo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the remark saved for this report from its comment-object file and pushes its photos,
     * text and audio path into the view; any failure is only logged, leaving the default empty
     * comment on screen.
     */
    private void initCommentObj() {
        try {
            String moduleDir = FileUtil_App.getModuleDir(the);
            ReportTable table = new ReportTable(the, moduleDir);
            String reportName = mFolderObj.name;
            String filePath = table.getFilePath_commentObj(reportName);
            String commentObj = FileUtil.readFileContend(filePath);
            Gson gson = new Gson();
            // An empty file, or JSON that fails to parse, leaves the fresh ReportInfo_Comment in
            // place.
            if (!TextUtils.isEmpty(commentObj)) {
                try {
                    comment = gson.fromJson(commentObj, ReportInfo_Comment.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // When no audio file exists yet at the stored path, a new path in the report folder is
            // chosen, for example "<reportPath>/<millis>.m4a", and handed to the audio player.
            if (!FileUtil.checkFileExit(comment.filePath_Video)) {
                comment.filePath_Video = table.getReportPath(reportName) + File.separator + System.currentTimeMillis() + ".m4a";
            }
            mCommentView.updateCommentPhoto(comment.filePaths_photo);
            mCommentView.updateInput(comment.textComment);
            mCommentView.setAudioPath(comment.filePath_Video);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back closes without saving, add-photo opens the picker, and the title bar's right button
     * saves; the view's own initTitle gives back an empty listener, which this replaces.
     */
    private void bindClick() {
        mCommentView.getComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCommentView.btn_addPhoto.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Request code 21 ties this picker to the check in onActivityResult.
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

    /**
     * Validates the typed note, then serialises the whole comment, including its photo list and
     * audio path, and stores it through ReportTable off the UI thread.
     */
    private void onSaveComment() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String scomment = mCommentView.etx_input.getText().toString();

                    int max = 40;
                    // The limit is 40 characters: a 41-character note shows a toast and returns
                    // with nothing written and the screen still open, while an empty note is saved
                    // as an empty value.
                    if (!TextUtils.isEmpty(scomment) && scomment.length() > max) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLongMsg(the, "备注不能超出最大字符长度" + max);
                            }
                        });
                        return;
                    }

                    comment.textComment = scomment;

                    String moduleDir = FileUtil_App.getModuleDir(the);
                    String reportName = mFolderObj.name;
                    ReportTable table = new ReportTable(the, moduleDir);
                    Gson gson = new Gson();
                    String json = gson.toJson(comment);
                    table.saveData_commentObj(reportName, json);

                    // Posting to the root view brings the success toast and finish back onto the
                    // UI thread, and it only runs after saveData_commentObj returned without
                    // throwing.
                    mCommentView.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showLongMsg(the, "成功");
                            finish();
                        }
                    });

                } catch (Exception e) {
                    // A failed write is only logged, so the screen stays open with no message.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
