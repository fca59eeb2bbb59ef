/*
 * Builds the remark screen's views: a title bar in the header and, in the content, a note label, a
 * text input, a row of photo thumbnails with an add button, and an embedded audio player. The
 * hosting activity reads etx_input and btn_addPhoto directly and pushes data in through
 * updateCommentPhoto, updateInput and setAudioPath. The thumbnail row is rebuilt from the photo
 * path list whenever it changes; tapping a thumbnail opens a full-screen preview whose delete
 * action removes the file and its list entry, then rebuilds the row. Labels and the title are
 * filled with words looked up for the configured language.
 */
package com.mitezo.ut336p.remark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.widget.ImgViewPanel;

import java.io.File;
import java.util.List;

public class RecordCommentView extends BaseWidget {
    ComLayout_UMD mComLayout_UMD;
    ComTitleBar mComTitleBar;
    TextView lab_comment;
    EditText etx_input;
    LinearLayout lay_photo_container;
    TextView lab_commentPhoto;

    Button btn_addPhoto;
    LinearLayout lay_commentVoicePlay;
    /**
     * Holds the same list object last passed to updateCommentPhoto, so removing a deleted photo
     * here also shrinks the caller's list.
     */
    List<String> paths;

    public String mAudioPath;
    AudioPlayView mAudioPlayView;

    int keyS = 100;

    /**
     * updateTheme writes into the title bar and labels, so those views have to exist by the time
     * it runs here.
     */
    public RecordCommentView(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        showData();
    }

    @Override
    protected View initView() {
        // The header of this layout holds the title bar added by initTitle, and its content area
        // holds the inflated remark layout stretched to fill it.
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initTitle();

        mComLayout_UMD.getContent().setBackgroundColor(getmContext().getColor(R.color.ut336p_white));
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336p_record_comment, null);
        mComLayout_UMD.getContent().addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        lab_comment = (TextView) view.findViewById(R.id.lab_comment);
        lab_commentPhoto = (TextView) view.findViewById(R.id.lab_commentPhoto);
        etx_input = (EditText) view.findViewById(R.id.etx_input);
        lay_photo_container = (LinearLayout) view.findViewById(R.id.lay_photo_container);
        btn_addPhoto = (Button) view.findViewById(R.id.btn_addPhoto);
        lay_commentVoicePlay = (LinearLayout) view.findViewById(R.id.lay_commentVoicePlay);

        mAudioPlayView = new AudioPlayView(mContext);
        // The audio player's root fills the voice container in both directions.
        lay_commentVoicePlay.addView(mAudioPlayView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return mComLayout_UMD.getRoot();
    }

    /**
     * Looks up the title, note label and add-photo label for the language type stored in the
     * module config.
     */
    @Override
    protected boolean updateTheme() {
        int lang = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336p.getInstance().getWordStrByType(mContext, lang, LangKey.Remark_title);

        String note = LangUtil_ut336p.getInstance().getWordStrByType(mContext, lang, LangKey.Remark_info);
        String addPhoto = LangUtil_ut336p.getInstance().getWordStrByType(mContext, lang, LangKey.Remark_addPhoto);

        // Clearing the right button's text leaves only the confirm drawable set in initTitle
        // visible.
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.setTitle(title);

        lab_comment.setText(note);
        lab_commentPhoto.setText(addPhoto);
        return false;
    }

    private void showData() {

    }

    /**
     * Releases the audio player; an exception is only logged, so the activity's own destroy still
     * completes.
     */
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

    public void updateCommentPhoto(List<String> paths) {
        try {

            // Fewer than three paths, or a null list, shows the add button; with three or more it
            // is hidden, for example deleting one of three photos brings it back.
            if (paths == null || paths.size() < 3) {
                btn_addPhoto.setVisibility(View.VISIBLE);
            } else {
                btn_addPhoto.setVisibility(View.GONE);
            }

            this.paths = paths;
            // Old thumbnails are cleared first so each rebuild shows the list exactly once, with
            // no duplicates.
            lay_photo_container.removeAllViews();
            for (String s : paths) {
                addOnePhotoView(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAudioPath(String audioPath) {
        mAudioPath = audioPath;
        mAudioPlayView.setAudioPath(audioPath);
    }

    /**
     * A null or empty value leaves whatever is already in the input field.
     */
    public void updateInput(String text) {
        if (!TextUtils.isEmpty(text)) {
            etx_input.setText(text);
        }
    }

    private void addOnePhotoView(String filePath) {
        try {
            // Paths whose file is gone get no thumbnail but stay in the list, so they still count
            // toward the three-photo limit.
            if (!FileUtil.checkFileExit(filePath)) {
                return;
            }
            ImageView imageView = new ImageView(mContext);
            // Each thumbnail is an 80dp square with a 10dp gap on its left.
            int layout_w_h = DeviceUtil.dip2px(mContext, 80);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(layout_w_h, layout_w_h);
            lp.leftMargin = DeviceUtil.dip2px(mContext, 10);
            lay_photo_container.addView(imageView, lp);

            Bitmap bitmap = BitmapUtil.getBitmapByPath(filePath);
            imageView.setImageBitmap(bitmap);

            imageView.setOnClickListener(new ComClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The full image is decoded again on each tap, separately from the thumbnail
                    // bitmap.
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    int Width = ViewGroup.LayoutParams.MATCH_PARENT;
                    int Height = ViewGroup.LayoutParams.MATCH_PARENT;
                    ImgViewPanel mImgViewPanel = new ImgViewPanel(mContext, null);
                    // A focusable popup filling the screen, anchored to the title bar's back
                    // button and offset by the tapped thumbnail's width and height.
                    final PopupWindow popupWindow = new PopupWindow(mImgViewPanel.getRoot(), Width, Height, true);
                    popupWindow.showAsDropDown(mComTitleBar.getBtn_back(), v.getWidth(), v.getHeight());

                    mImgViewPanel.setBitmap(bitmap);

                    mImgViewPanel.setmImgViewPanelListener(new ImgViewPanel.ImgViewPanelListener() {
                        @Override
                        public void onClick_Delete() {
                            // Deleting removes the file on disk, drops the path from the shared
                            // list and rebuilds the row, then closes the preview.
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

                    // The preview's own back button only closes the popup and leaves the photo in
                    // place.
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
                protected void onFastClick(View v) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the title bar inside the header, styles it, and shows the right button with the
     * confirm drawable; the hosting activity attaches the back and save actions.
     */
    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mComTitleBar.setTitle("");
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336p_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_right().setBackground(getmContext().getDrawable(R.drawable.ut336p_confirm));
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
    }
}
