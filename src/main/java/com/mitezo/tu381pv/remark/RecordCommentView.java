/*
 * Builds the remark editing screen. A common layout holds a title bar in its header, and an
 * inflated body holds the labels, text input, a row of photo thumbnails, an add-photo button and
 * an embedded audio player. updateTheme fills the labels from the configured language. The owning
 * activity pushes data in through updateCommentPhoto, updateInput and setAudioPath.
 * updateCommentPhoto keeps the caller's list in paths, so deleting a thumbnail removes both the
 * file and the entry from that same list, and the activity's remark object sees the change.
 */
package com.mitezo.tu381pv.remark;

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
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.widget.ImgViewPanel;

import java.io.File;
import java.util.List;

public class RecordCommentView extends BaseWidget {

    ComLayout_UMD mComLayout_UMD;
    ComTitleBar mComTitleBar;

    TextView lab_comment;
    TextView lab_commentPhoto;
    EditText etx_input;
    LinearLayout lay_photo_container;
    Button btn_addPhoto;
    LinearLayout lay_commentVoicePlay;
    AudioPlayView mAudioPlayView;

    /**
     * The last path given to setAudioPath, which is also forwarded to the player.
     */
    public String mAudioPath;

    int keyS = 100;

    public RecordCommentView(Context context, Activity activity) {
        super(context, activity);
        showData();
        updateTheme();

    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initTitle();
        mComLayout_UMD.getContent().setBackgroundColor(getmContext().getColor(R.color.ut381pv_white));
        // The body is inflated without a parent and then added at match_parent size (-1, -1) to
        // the content area.
        View bodyView = LayoutInflater.from(mContext).inflate(R.layout.ut381pv_record_comment, null);
        mComLayout_UMD.getContent().addView(bodyView, -1, -1);

        lab_comment = bodyView.findViewById(R.id.lab_comment);
        lab_commentPhoto = bodyView.findViewById(R.id.lab_commentPhoto);
        etx_input = bodyView.findViewById(R.id.etx_input);
        lay_photo_container = bodyView.findViewById(R.id.lay_photo_container);
        btn_addPhoto = bodyView.findViewById(R.id.btn_addPhoto);
        lay_commentVoicePlay = bodyView.findViewById(R.id.lay_commentVoicePlay);

        mAudioPlayView = new AudioPlayView(mContext);
        // The player fills the voice container.
        lay_commentVoicePlay.addView(mAudioPlayView.getRoot(), -1, -1);

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String str_title = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Remark_title);
        String str_comment = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Remark_info);
        String str_commentPhoto = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Remark_addPhoto);

        // The right button's text is cleared because it shows the confirm drawable set in
        // initTitle.
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.setTitle(str_title);
        lab_comment.setText(str_comment);
        lab_commentPhoto.setText(str_commentPhoto);
        return false;
    }

    private void showData() {

    }

    public void onDestroy() {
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
     * Holds the same list object passed to updateCommentPhoto, so removing from it also changes
     * the caller's list.
     */
    List<String> paths;

    public void updateCommentPhoto(List<String> pathList) {
        try {
            int maxAccount_photo = 3;
            // With three or more paths the add button is hidden. A shorter list, or a null one,
            // shows it.
            if (pathList != null && pathList.size() >= maxAccount_photo) {
                btn_addPhoto.setVisibility(View.GONE);
            } else {
                btn_addPhoto.setVisibility(View.VISIBLE);
            }

            paths = pathList;
            // The container is cleared first so that redrawing does not duplicate thumbnails.
            lay_photo_container.removeAllViews();

            for (String path : pathList) {
                addOnePhotoView(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setAudioPath(String audioPath) {
        mAudioPath = audioPath;
        mAudioPlayView.setAudioPath(audioPath);
    }

    public void updateInput(String comment) {
        // A null or empty comment leaves the input as it is.
        if (!TextUtils.isEmpty(comment)) {
            etx_input.setText(comment);
        }
    }

    private void addOnePhotoView(String path) {

        try {

            // A path whose file is missing gets no thumbnail, but it stays in the list and still
            // counts toward the limit of three.
            if (!FileUtil.checkFileExit(path)) return;

            ImageView myImageView = new ImageView(mContext);
            // Each thumbnail is an 80 dp square with a 10 dp left margin, placed in the container
            // row.
            int halfW = DeviceUtil.dip2px(mContext, 80);
            int halfH = DeviceUtil.dip2px(mContext, 80);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(halfW, halfH);
            params.leftMargin = DeviceUtil.dip2px(mContext, 10);
            lay_photo_container.addView(myImageView, params);

            Bitmap bitmap_origin = BitmapUtil.getBitmapByPath(path);
            myImageView.setImageBitmap(bitmap_origin);

            myImageView.setOnClickListener(new ComClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // The popup viewer decodes the full file on each tap, separately from the
                    // thumbnail bitmap.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);

                    ImgViewPanel imgViewPanel = new ImgViewPanel(mContext, null);
                    // A focusable popup at match_parent size hosts the image panel.
                    PopupWindow popupWindow = new PopupWindow(imgViewPanel.getRoot(), -1, -1, true);
                    popupWindow.showAsDropDown(mComTitleBar.getBtn_back(), view.getWidth(), view.getHeight());

                    imgViewPanel.setBitmap(bitmap);
                    imgViewPanel.setmImgViewPanelListener(new ImgViewPanel.ImgViewPanelListener() {
                        @Override
                        public void onClick_Delete() {
                            if (!TextUtils.isEmpty(path)) {
                                FileUtil.delFile(new File(path));

                                if (paths != null) {
                                    paths.remove(path);
                                }
                                updateCommentPhoto(paths);
                            }
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                    // The panel's back button closes the popup without deleting anything.
                    imgViewPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                }

                @Override
                protected void onFastClick(View view) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs inside initView before the body is built. The back listener set here does nothing, and
     * the activity replaces it in bindClick.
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
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut381pv_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        // The right button shows the confirm icon, and the activity binds saving to it.
        mComTitleBar.getBtn_right().setBackground(getmContext().getDrawable(R.drawable.ut381pv_confirm));
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
    }
}
