/*
 * Lets the user write a text remark, attach photos and link an audio file for one report folder,
 * then stores all of it as JSON. onCreate parses the folder from the intent's "FolderObj" extra
 * and builds RecordCommentView. It then wires the view's buttons, loads any saved remark into the
 * shared ReportInfo_Comment and requests permissions, closing the screen if any is refused. Picked
 * photos come back through onActivityResult, are written as PNG files in the folder's report
 * directory and appended to the comment object the view displays. Saving runs on a worker thread
 * and writes that object back through ReportTable.
 */
package com.mitezo.ut336e.remark;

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
import com.mitezo.ut336e.bean.ReportInfo_Comment;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.config.PermissionUtil_this;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.FileUtil_App;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class RecordCommentActy extends BaseActivity {
    RecordCommentView mCommentView;
    /**
     * Shared with the view: the photo list handed to updateCommentPhoto is this object's own list,
     * so deletions made in the view change it. It is replaced wholesale when a saved remark is
     * loaded.
     */
    ReportInfo_Comment     comment = new ReportInfo_Comment();
    /**
     * Its name selects the report directory and the saved-remark file, so it must be parsed before
     * initCommentObj, adding a photo or saving.
     */
    FolderObj mFolderObj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String jsonString = getIntent().getStringExtra("FolderObj");
        mFolderObj = new Gson().fromJson(jsonString, FolderObj.class);

        // The view is built before bindClick and initCommentObj, because both touch its widgets.
        mCommentView = new RecordCommentView(the,the);
        View root = mCommentView.getRoot();
        setContentView(root);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(root);
        root.setBackgroundColor(Color.parseColor("#8E898C"));

        bindClick();
        initCommentObj();
        // If the user refuses any permission in the base group, the activity finishes.
        String[] group = PermissionUtil_this.getBaseGroup(the);
        PermissionX.init(the)
                .permissions(group)
                .request(new RequestCallback() {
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
        // Lets the audio player release what it holds before the activity is torn down.
        if (mCommentView != null) {
            mCommentView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21 is the request code passed to PictureSelector in bindClick, and results with other
        // codes are ignored. A pick that delivers no data returns early.
        if (requestCode == 21) {
            if (data == null) {
                return;
            }
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            if(mCommentView==null) {
                return;
            }
            try {
                Bitmap bitmap = null;
                // Cropped images are decoded from their file path, uncropped ones from their URI
                // through the content resolver. Try-with-resources closes that stream.
                if (pictureBean.isCut()) {
                    bitmap = BitmapFactory.decodeFile(pictureBean.getPath());
                } else {
                    try (InputStream inputStream = getContentResolver().openInputStream(pictureBean.getUri())) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    }
                }

                // Images over 1000 px on either side are passed to compressbySample with half of
                // each side as the target. For example, 3000x800 gets 1500x400, while 1000x1000 is
                // left as is.
                if(bitmap.getWidth()>1000||bitmap.getHeight()>1000) {
                    bitmap = BitmapUtil.compressbySample(bitmap, Bitmap.CompressFormat.JPEG, bitmap.getWidth()/2, bitmap.getHeight()/2);
                }
                String baseDir = FileUtil_App.getModuleDir(the);
                ReportTable  table = new ReportTable(the,baseDir);
                // The file name is the current time in milliseconds with a .png suffix, inside the
                // folder's report directory.
                String path = table.getReportPath(mFolderObj.name) + File.separator + System.currentTimeMillis() + ".png";
                File file=new File(path);
                BitmapUtil.saveBitmapAsPng(bitmap,file);
                // Appending here and handing the same list to the view keeps the thumbnails and
                // the object that gets saved in step.
                comment.filePaths_photo.add(path);
                BitmapFactory.decodeFile(path);

                mCommentView.updateCommentPhoto(comment.filePaths_photo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the saved remark for the current folder, if any, and pushes its photos, text and audio
     * path into the view.
     */
    private void initCommentObj() {
        try {
            String baseDir = FileUtil_App.getModuleDir(the);
            ReportTable table = new ReportTable(the,baseDir);
            String mFolderName = mFolderObj.name;
            String path_reportObj = table.getFilePath_commentObj(mFolderName);
            String json_report_instance = FileUtil.readFileContend(path_reportObj);
            Gson gson = new Gson();
            // An empty or missing file keeps the default object. JSON that fails to parse is
            // logged, and the default is kept as well.
            if (!TextUtils.isEmpty(json_report_instance)) {
                try {
                    comment = gson.fromJson(json_report_instance, ReportInfo_Comment.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // When the audio file is absent, a new path made of the current millisecond time plus
            // .m4a is set in the report directory and handed to the player view. That path is
            // stored only when the remark is saved.
            if (!FileUtil.checkFileExit(comment.filePath_Video)) {
                String reportPath = table.getReportPath(mFolderName);
                comment.filePath_Video = reportPath +File.separator + System.currentTimeMillis() + ".m4a";
            }
            mCommentView.updateCommentPhoto(comment.filePaths_photo);
            mCommentView.updateInput(comment.textComment);
            mCommentView.setAudioPath(comment.filePath_Video);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back listener set here replaces the empty one that the view installs in initTitle.
     */
    private void bindClick() {
        mCommentView.getComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
                                                                           @Override
                                                                           public void onClick(View v) {
                                                                               finish();
                                                                           }
                                                                       }
        );

        mCommentView.btn_addPhoto.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The picker opens only while fewer than four photos are listed, and its result
                // returns to onActivityResult with code 21. At four or more, a localized toast
                // explains the limit instead.
                if( comment.filePaths_photo.size() <4 ) {
                    PictureSelector.create(the,21).selectPicture(false);
                } else {
                    int langType = ModuleConfig.getConfigBean(the).langType;
                    String tip = LangUtil_ut336e.getInstance().getWordStrByType(the,langType, LangKey.only_add_4_photo);
                    ToastUtil.showLongMsg(the,tip);
                }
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
     * Validates and saves on a new thread. User feedback is sent back to the UI thread.
     */
    private void onSaveComment(){
        new Thread(new Runnable() {
            @Override
            public void run() {
               try {
                   String remarkInput=mCommentView.etx_input.getText().toString();
                   // Text over 40 characters is rejected with a localized toast and nothing is
                   // written. For example, 41 characters stops here while 40 passes. Empty text
                   // passes and clears the stored remark text.
                   if(!TextUtils.isEmpty(remarkInput)&&remarkInput.length()>40){
                       int configLang = ModuleConfig.getConfigBean(RecordCommentActy.this).langType;
                       LangUtil_ut336e langUtil_ut336e =LangUtil_ut336e.getInstance();
                       String tip= langUtil_ut336e.getWordStrByType(RecordCommentActy.this,configLang,LangKey.input_limit_40);
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               ToastUtil.showLongMsg(the,tip);
                           }
                       });
                       return;
                   }
                   // The text is copied into the shared object, so the JSON below carries it
                   // together with the photo paths and the audio path.
                   comment.textComment=remarkInput;
                   String baseDir = FileUtil_App.getModuleDir(the);
                   String mFolderName = mFolderObj.name;
                   ReportTable table =  new ReportTable(the,baseDir);
                   String json=new Gson().toJson(comment);
                   table.saveData_commentObj(mFolderName,json);
                   // The success toast and finish are posted to the root view so they run on the
                   // UI thread after the write.
                   mCommentView.getRoot().post(new Runnable() {
                       @Override
                       public void run() {
                           int configLang = ModuleConfig.getConfigBean(the).langType;
                           LangUtil_ut336e langUtil_ut336e =LangUtil_ut336e.getInstance();
                           String comTip= langUtil_ut336e.getWordStrByType(the,configLang,LangKey.Com_success);
                           ToastUtil.showLongMsg(the,comTip);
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
