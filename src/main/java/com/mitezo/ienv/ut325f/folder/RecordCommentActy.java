/*
 * Edits a folder's comment, which holds text, up to three photos and an audio file path, all kept
 * in one ReportInfo_Comment stored as JSON through ReportTable. onCreate parses the folder from
 * the "FolderObj" extra, builds RecordCommentView, wires its buttons and loads the stored comment.
 * It then requests the app's permission group and closes if any permission is refused. Photos
 * picked under request code 21 are saved as PNG in the folder's report directory and shown at
 * once. They reach the stored JSON only when the save button runs onSaveComment, which writes on a
 * worker thread and then closes the screen.
 */
package com.mitezo.ienv.ut325f.folder;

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
import com.mitezo.ienv.ut325f.bean.ReportInfo_Comment;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;
import com.mitezo.ienv.ut325f.util.FileUtil_App;
import com.mitezo.ienv.ut325f.util.PermissionUtil_App;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class RecordCommentActy extends BaseActivity {

    FolderObj mFolderObj;
    /**
     * Starts as an empty comment, so every method has an object even when no stored comment
     * exists. initCommentObj replaces it only when stored JSON parses.
     */
    ReportInfo_Comment comment = new ReportInfo_Comment();
    RecordCommentView mCommentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取对象
        String folder = getIntent().getStringExtra("FolderObj");
        mFolderObj = new Gson().fromJson(folder,FolderObj.class);

        // The view must exist before bindClick and initCommentObj, which both reach into it.
        mCommentView = new RecordCommentView(the, the);
        View rootView = mCommentView.getRoot();
        setContentView(rootView);
        bindClick();

        initCommentObj();

        //权限请求
        String[] permissions = PermissionUtil_App.getAppGroup(the);
        // The permission request follows loading. If any permission in the app group is refused,
        // the screen closes without saving.
        PermissionX.init(the).permissions(permissions).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if(!allGranted){
                    finish();
                }
            }
        });

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(rootView);
        rootView.setBackgroundColor(Color.parseColor("#8E898C"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Forwards destruction to the comment view before the activity's own teardown.
        if(null != mCommentView){
            mCommentView.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //-----------------------图片选择-----------------------------
        if (requestCode == 21 && data != null) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            // Without the view the picked picture is ignored.
            if(null == mCommentView){
                return;
            }
            try {
                Bitmap bitmap = null;
                if(pictureBean.isCut()){
                    bitmap = BitmapFactory.decodeFile(pictureBean.getPath());
                }else{
                    InputStream in = getContentResolver().openInputStream(pictureBean.getUri());
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }
                }
                //压缩分辨率
                if(bitmap.getWidth() >1000 || bitmap.getHeight() >1000){
                    bitmap = BitmapUtil.compressbySample(bitmap, Bitmap.CompressFormat.JPEG ,bitmap.getWidth() /2,bitmap.getHeight() /2);
                }

                String appDir = FileUtil_App.getModuleDir(the);
                ReportTable mReportTable = new ReportTable(the, appDir);
                String path = mReportTable.getReportPath(mFolderObj.name) + File.separator + System.currentTimeMillis() + ".png";
                BitmapUtil.saveBitmapAsPng(bitmap, new File(path));
                // The path is held only in memory; the stored comment lists it only after
                // onSaveComment runs.
                comment.filePaths_photo.add(path);

                BitmapFactory.decodeFile(path);
                mCommentView.updateCommentPhoto(comment.filePaths_photo);
            }catch (Exception e){
                e.printStackTrace();
                // Any failure, including a missing picture result or an unreadable stream, shows a
                // short toast.
                ToastUtil.showShortMsg(the, "Failed to add photo");
            }
        }
    }

    /**
     * Reads the folder's comment JSON through ReportTable. Empty text keeps the default comment,
     * and a parse failure is logged and does the same. The view is then filled with the photos,
     * the text and the audio path.
     */
    private void initCommentObj(){
        try{
            String appDir = FileUtil_App.getModuleDir(the);
            ReportTable mReportTable = new ReportTable(the, appDir);
            String folderName = mFolderObj.name;

            //对象初始化：读取文件
            String jsonStr = FileUtil.readFileContend(mReportTable.getFilePath_commentObj(folderName));
            Gson gson= new Gson();
            if(!TextUtils.isEmpty(jsonStr)){
                try {
                    comment = gson.fromJson(jsonStr, ReportInfo_Comment.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            if(!FileUtil.checkFileExit(comment.filePath_Video)){
                //如果没有，则为音频设置文件路径
                String path = mReportTable.getReportPath(folderName) + File.separator + System.currentTimeMillis() + ".m4a";
                comment.filePath_Video = path;
            }

            //数据展示
            mCommentView.updateCommentPhoto(comment.filePaths_photo);
            mCommentView.updateInput(comment.textComment);
            //语音
            mCommentView.setAudioPath(comment.filePath_Video);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wires the back, add-photo and save buttons, all of which act on the shared comment field.
     */
    private void bindClick() {
        //返回
        mCommentView.getComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //添加图片
        mCommentView.btn_addPhoto.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Caps photos at three: with three paths stored, a tap shows the localized limit
                // tip instead of opening the picker under request code 21.
                if(comment.filePaths_photo.size()>=3){

                    int lang = ModuleConfig.get_langType(the);
                    String photoLimitTips = LangUtil_ut325f.getInstance().getWordStrByType(the, lang, LangKey.Remark_photoLimitTips);

                    ToastUtil.showShortMsg(the,"" + photoLimitTips);
                    return;
                }
                PictureSelector.create(the, 21).selectPicture(false);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        //保存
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
     * Runs on a worker thread. It copies the typed text into the comment, writes the whole comment
     * as JSON through ReportTable, then posts finish to the UI thread. On failure the error is
     * only logged and the screen stays open.
     */
    private void onSaveComment(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    comment.textComment = mCommentView.etx_input.getText().toString();
                    //保存文件
                    String appDir = FileUtil_App.getModuleDir(the);
                    ReportTable mReportTable = new ReportTable(the, appDir);
                    mReportTable.saveData_commentObj(mFolderObj.name, new Gson().toJson(comment));

                    mCommentView.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();

    }


}
