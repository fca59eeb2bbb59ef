/*
 * Builds the remark screen: a title bar with back and confirm buttons above a white content area.
 * The content holds a text input, a strip of photo thumbnails, an add-photo button and an audio
 * player. RecordCommentActy drives the screen by supplying the photos, text and audio path, and it
 * reads etx_input and the buttons directly. The list given to updateCommentPhoto is kept by
 * reference. Deleting a thumbnail therefore deletes the file, removes its path from the caller's
 * list too, and rebuilds the strip from that list.
 */
package com.mitezo.ienv.mini.folder;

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
import com.mitezo.ienv.mini.R;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;
import com.mitezo.ienv.mini.widget.ImgViewPanel;

import java.io.File;
import java.util.List;

public class RecordCommentView extends BaseWidget {

    ComLayout_UMD mComLayout_UMD;
    ComTitleBar mComTitleBar;

    EditText etx_input;
    TextView lab_commentPhoto;

    TextView lab_comment;
    LinearLayout lay_photo_container;
    Button btn_addPhoto;
    AudioPlayView mAudioPlayView;

    public String mAudioPath;
    int keyS = 100;

    LinearLayout lay_commentVoicePlay;

    public RecordCommentView(Context context, Activity mActivity) {
        super(context, mActivity);

        // updateTheme uses the title bar and labels that initView creates, so it is called only
        // after super.
        updateTheme();
        showData();
    }


    @Override
    protected View initView() {
        // The title bar is built before the content is inflated, and each -1, -1 child fills its
        // parent's width and height.
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initTitle();
        mComLayout_UMD.getContent().setBackgroundColor(getmContext().getColor(R.color.mini_white));
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.min_record_comment, null);
        mComLayout_UMD.getContent().addView(rootView, -1, -1);

        lab_comment = rootView.findViewById(R.id.lab_comment);
        lab_commentPhoto = rootView.findViewById(R.id.lab_commentPhoto);

        etx_input = rootView.findViewById(R.id.etx_input);
        lay_photo_container = rootView.findViewById(R.id.lay_photo_container);
        btn_addPhoto = rootView.findViewById(R.id.btn_addPhoto);
        lay_commentVoicePlay = rootView.findViewById(R.id.lay_commentVoicePlay);
        mAudioPlayView = new AudioPlayView(mContext);
        lay_commentVoicePlay.addView(mAudioPlayView.getRoot(), -1, -1);
        return mComLayout_UMD.getRoot();
    }

    /**
     * Sets the localized title and labels and clears the right button's text, so only its confirm
     * drawable shows. Always returns false.
     */
    @Override
    protected boolean updateTheme() {

        int langType = ModuleConfig.get_langType(mContext);
        String title = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Remark_title);
        String info = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Remark_info);
        String add_photo = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Remark_addPhoto);


        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.setTitle(title);
        lab_comment.setText(info);
        lab_commentPhoto.setText(add_photo);


        return false;
    }


    public void onDestroy() {
        // An error while releasing the audio player is printed and swallowed, so the activity's
        // teardown carries on.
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
     * Keeps the given list itself rather than a copy, then clears the strip and recreates a
     * thumbnail per path. addOnePhotoView skips any path whose file no longer exists.
     */
    public void updateCommentPhoto(List<String> paths) {
        try {
            this.paths = paths;

            lay_photo_container.removeAllViews();
            for (String path : paths) {
                addOnePhotoView(path);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the path and passes it on to the player.
     */
    public void setAudioPath( String path){
        mAudioPath=path;
        mAudioPlayView.setAudioPath(path);

    }
    List<String> paths;

    public void updateInput(String txt) {
        // Null or empty text leaves the input's current content untouched.
        if (!TextUtils.isEmpty(txt)) {
            etx_input.setText(txt);
        }
    }

    /**
     * Adds an 80 dp square thumbnail with a 10 dp left margin. Tapping it decodes the full image
     * and shows it in a focusable popup sized to match its parent.
     */
    private void addOnePhotoView(String filePath) {
        try {
            if (!FileUtil.checkFileExit(filePath)) return;
            ImageView layout_photo = new ImageView(mContext);
            int size = DeviceUtil.dip2px(mContext, 80);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = DeviceUtil.dip2px(mContext, 10);
            lay_photo_container.addView(layout_photo, params);

            layout_photo.setImageBitmap(BitmapUtil.getBitmapByPath(filePath));
            layout_photo.setOnClickListener(new ComClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);

                    ImgViewPanel mImgViewPanel = new ImgViewPanel(mContext, null);

                    PopupWindow mPop = new PopupWindow(mImgViewPanel.getRoot(), -1, -1, true);
                    mPop.showAsDropDown(mComTitleBar.getBtn_back(), v.getWidth(), v.getHeight());
                    mImgViewPanel.setBitmap(bitmap);

                    mImgViewPanel.setmImgViewPanelListener(new ImgViewPanel.ImgViewPanelListener() {
                        @Override
                        public void onClick_Delete() {
                            // Deleting removes the file and drops its path from the shared list,
                            // then rebuilds the strip. The popup is dismissed even when the path
                            // was empty.
                            if (!TextUtils.isEmpty(filePath)) {
                                File file = new File(filePath);
                                FileUtil.delFile(file);
                                if(paths!=null)
                                {
                                    paths.remove(filePath);
                                }
                                updateCommentPhoto( paths);
                            }
                            if (mPop != null) {
                                mPop.dismiss();
                            }
                        }
                    });
                    mImgViewPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mPop != null) {
                                mPop.dismiss();
                            }
                        }
                    });


                }

                @Override
                protected void onFastClick(View v) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void showData() {
    }


    /**
     * The back button gets an empty listener here, which RecordCommentActy replaces with one that
     * finishes the activity. The right button is made visible with the confirm drawable as its
     * background.
     */
    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);

        mComTitleBar.setTitle("");
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.mini_titleBar));

        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_right().setBackground(getmContext().getDrawable(R.drawable._mini_confirm));
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
    }


}
