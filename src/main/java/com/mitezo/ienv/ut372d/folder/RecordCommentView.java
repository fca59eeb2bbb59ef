/*
 * Builds the comment editing screen inside a ComLayout_UMD: a title bar, a text field, a container
 * of photo thumbnails and an audio player. The owning activity fills it through
 * updateCommentPhoto, updateInput and setAudioPath, and reads etx_input and the title bar's
 * buttons directly. Tapping a thumbnail opens the full image in a popup. The popup's delete action
 * removes the file from disk and from the shared path list, then redraws the thumbnails.
 */
package com.mitezo.ienv.ut372d.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.widget.AudioPlayView;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut372d.R;
import com.mitezo.ienv.ut372d.widget.ImgViewPanel;

import java.io.File;
import java.util.List;

public class RecordCommentView extends BaseWidget {


    ComLayout_UMD mComLayout_UMD;
    ComTitleBar mComTitleBar;

    TextView lab_comment, lab_commentPhoto;
    EditText etx_input;
    LinearLayout lay_photo_container, lay_commentVoicePlay;
    Button btn_addPhoto;

    AudioPlayView mAudioPlayView;
    public String mAudioPath;
    int keyS = 100;

    public RecordCommentView(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        showData();

    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initTitle();
        mComLayout_UMD.getContent().setBackgroundColor(getmContext().getColor(R.color.m372d_white));
        View mRoot = LayoutInflater.from(mContext).inflate(R.layout._372d_record_comment, null);
        // -1 is MATCH_PARENT, so the inflated comment layout fills the content area.
        mComLayout_UMD.getContent().addView(mRoot, -1, -1);
        lab_comment = mRoot.findViewById(R.id.lab_comment);
        lab_commentPhoto = mRoot.findViewById(R.id.lab_commentPhoto);
        etx_input = mRoot.findViewById(R.id.etx_input);
        lay_photo_container = mRoot.findViewById(R.id.lay_photo_container);
        btn_addPhoto = mRoot.findViewById(R.id.btn_addPhoto);
        lay_commentVoicePlay = mRoot.findViewById(R.id.lay_commentVoicePlay);


        // 录音播放
        mAudioPlayView = new AudioPlayView(mContext);
        // The player fills the voice container; setAudioPath later gives it the file.
        lay_commentVoicePlay.addView(mAudioPlayView.getRoot(), -1, -1);


        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.setTitle("备注");
        lab_comment.setText("记录信息");
        lab_commentPhoto.setText("添加照片");


        return false;
    }

    public void onDestroy() {
        // An error while releasing the player is logged, so the activity's teardown continues.
        try {
            mAudioPlayView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }

    /**
     * This is the caller's own list, not a copy, so a removal on delete changes the caller's list
     * as well.
     */
    List<String> paths;

    /**
     * 照片地址
     */
    public void updateCommentPhoto(List<String> paths) {
        // Clears the container and adds one thumbnail per path. A path whose file is missing is
        // skipped by addOnePhotoView but stays in the list. A null list throws inside the try and
        // is only logged, which leaves the container empty.
        try {
            this.paths = paths;
            lay_photo_container.removeAllViews();
            for (String p : paths) {
                addOnePhotoView(p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAudioPath(String audio) {
        mAudioPath = audio;
        mAudioPlayView.setAudioPath(audio);
    }

    public void updateInput(String input) {
        // A null or empty input leaves the field's current text as it is.
        if (!TextUtils.isEmpty(input)) {
            etx_input.setText(input);
        }
    }

    private void addOnePhotoView(String filePath) {
        try {

            // The thumbnail is 80 dp square with a 10 dp left margin, and it is only added if the
            // file exists.
            if (!FileUtil.checkFileExit(filePath)) {
                return;
            }
            ImageView imageView = new ImageView(mContext);
            int w = DeviceUtil.dip2px(mContext, 80);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
            params.leftMargin = DeviceUtil.dip2px(mContext, 10);
            lay_photo_container.addView(imageView, params);
            imageView.setImageBitmap(BitmapUtil.getBitmapByPath(filePath));
            imageView.setOnClickListener(new ComClickListener() {
                @Override
                protected void onSingleClick(View widget) {

                    // The tap decodes the file again at full size for the popup.
                    Bitmap bitmap_big = BitmapFactory.decodeFile(filePath);
                    ImgViewPanel mImgViewPanel = new ImgViewPanel(mContext, null);
                    // A focusable popup of MATCH_PARENT size, shown below the back button and
                    // offset by the tapped thumbnail's width and height.
                    PopupWindow popupWindow = new PopupWindow(mImgViewPanel.getRoot(), -1, -1, true);
                    popupWindow.showAsDropDown(mComTitleBar.getBtn_back(), widget.getWidth(), widget.getHeight());
                    mImgViewPanel.setBitmap(bitmap_big);
                    mImgViewPanel.setmImgViewPanelListener(new ImgViewPanel.ImgViewPanelListener() {
                        @Override
                        public void onClick_Delete() {
                            // 删除照片
                            if (!TextUtils.isEmpty(filePath)) {
                                FileUtil.delFile(new File(filePath));
                                if (paths != null) {
                                    paths.remove(filePath);
                                }
                                updateCommentPhoto(paths);
                            }
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }

                        }
                    });
                    mImgViewPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    });

                }

                @Override
                protected void onFastClick(View widget) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.setTitle("");
        // This listener is empty; RecordCommentActy replaces it with one that finishes the screen.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m372d_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_right().setBackground(getmContext().getDrawable(R.drawable._372d_confirm));
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);


    }

    private void showData() {


    }
}
