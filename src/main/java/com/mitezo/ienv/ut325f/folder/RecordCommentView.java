/*
 * Builds a remark screen hosted in a header/content layout: a title bar, localized captions, a
 * text input, a row of photo thumbnails and an audio player. initView creates the views, calling
 * initTitle first so the title bar exists, and the constructor then fills in their captions
 * through updateTheme. Callers push data in through updateInput, setAudioPath and
 * updateCommentPhoto. The photo list given to updateCommentPhoto is kept by reference and shared
 * with each thumbnail's delete action, which removes entries from it and redraws the row.
 */
package com.mitezo.ienv.ut325f.folder;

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
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;
import com.mitezo.ienv.ut325f.widget.ImgViewPanel;

import java.io.File;
import java.util.List;

public class RecordCommentView extends BaseWidget {

    /**
     * Two-part container: initTitle puts the title bar into its header, and initView puts the
     * inflated remark layout into its content.
     */
    ComLayout_UMD mComLayout_UMD;

    ComTitleBar mComTitleBar;

    TextView lab_comment, lab_commentPhoto;
    EditText etx_input;

    LinearLayout lay_photo_container;
    Button btn_addPhoto;


    LinearLayout lay_commentVoicePlay;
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
        // The container must exist before initTitle runs, because initTitle adds the title bar to
        // its header.
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initTitle();
        mComLayout_UMD.getContent().setBackgroundColor(getmContext().getColor(R.color.m325f_white));

        View view = LayoutInflater.from(mContext).inflate(R.layout._325f_record_comment, null);


        mComLayout_UMD.getContent().addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        lab_comment = view.findViewById(R.id.lab_comment);
        lab_commentPhoto = view.findViewById(R.id.lab_commentPhoto);
        etx_input = view.findViewById(R.id.etx_input);

        lay_photo_container = view.findViewById(R.id.lay_photo_container);
        btn_addPhoto = view.findViewById(R.id.btn_addPhoto);
        lay_commentVoicePlay = view.findViewById(R.id.lay_commentVoicePlay);

        // The player's root fills the voice placeholder from the layout; setAudioPath and
        // onDestroy reach the player through this field.
        mAudioPlayView = new AudioPlayView(mContext);
        lay_commentVoicePlay.addView(mAudioPlayView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        return mComLayout_UMD.getRoot();

    }

    @Override
    protected boolean updateTheme() {

        int language = ModuleConfig.get_langType(mContext);

        String Remark_title = LangUtil_ut325f.getInstance().getWordStrByType(mContext, language, LangKey.Remark_title);
        String Remark_info = LangUtil_ut325f.getInstance().getWordStrByType(mContext, language, LangKey.Remark_info);
        String Remark_addPhoto = LangUtil_ut325f.getInstance().getWordStrByType(mContext, language, LangKey.Remark_addPhoto);

        // The right button shows the confirm drawable set in initTitle, so its text is blanked.
        mComTitleBar.getBtn_right().setText("");

        mComTitleBar.setTitle(Remark_title);
        lab_comment.setText(Remark_info);
        lab_commentPhoto.setText(Remark_addPhoto);

        return false;
    }

    /**
     * Releases the player; any exception it throws is printed and swallowed, so the caller's
     * teardown continues.
     */
    public void onDestroy() {

        try {
            mAudioPlayView.onDestroy();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }

    /**
     * Rebuilds the thumbnail row from scratch: it stores the list, removes every thumbnail, then
     * adds one per path. A null list still clears the row, because removeAllViews runs before the
     * loop throws; that exception is printed and swallowed.
     */
    public void updateCommentPhoto(List<String> paths) {
        try {
            // Kept by reference, so removals made by a thumbnail's delete action also shrink the
            // caller's list.
            this.paths = paths;

            lay_photo_container.removeAllViews();

            for (String str : paths) {
                addOnePhotoView(str);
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
     * A null or empty string is ignored, leaving whatever text the field already shows.
     */
    public void updateInput(String text) {
        if (!TextUtils.isEmpty(text)) {
            etx_input.setText(text);
        }

    }


    /**
     * The list last passed to updateCommentPhoto; the delete callback edits it and passes it back
     * in to redraw.
     */
    List<String> paths;

    /**
     * Adds one 80dp square thumbnail with a 10dp left margin; a path whose file check fails adds
     * nothing. Tapping the thumbnail opens a full-screen preview that offers delete.
     */
    private void addOnePhotoView(String path) {
        try {

            boolean r = FileUtil.checkFileExit(path);
            if (!r) return;

            ImageView imageView = new ImageView(mContext);
            final int dip80 = DeviceUtil.dip2px(mContext, 80);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip80, dip80);
            params.leftMargin = DeviceUtil.dip2px(mContext, 10);

            lay_photo_container.addView(imageView, params);

            imageView.setImageBitmap(BitmapUtil.getBitmapByPath(path));

            imageView.setOnClickListener(new ComClickListener() {
                @Override
                protected void onSingleClick(View view) {


                    Bitmap bitmap = BitmapFactory.decodeFile(path);

                    ImgViewPanel mImgViewPanel = new ImgViewPanel(mContext, null);

                    // Full-screen and focusable (last argument true). It is anchored below the
                    // title bar's back button and offset by the tapped thumbnail's width and
                    // height.
                    final PopupWindow popupWindow = new PopupWindow(mImgViewPanel.getRoot(),
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    popupWindow.showAsDropDown(mComTitleBar.getBtn_back(), view.getWidth(), view.getHeight());

                    mImgViewPanel.setBitmap(bitmap);

                    mImgViewPanel.setmImgViewPanelListener(new ImgViewPanel.ImgViewPanelListener() {
                        @Override
                        public void onClick_Delete() {

                            // Deleting removes the file from disk, drops the path from the shared
                            // list and rebuilds the row, so the thumbnail disappears. The popup is
                            // dismissed afterwards even when the path is empty.
                            if (!TextUtils.isEmpty(path)) {
                                FileUtil.delFile(new File(path));
                                if (paths != null) {
                                    paths.remove(path);
                                }
                                updateCommentPhoto(paths);

                            }

                            if (popupWindow != null) popupWindow.dismiss();

                        }
                    });

                    // The preview's own back button only closes the popup; the file and the list
                    // stay unchanged.
                    mImgViewPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (popupWindow != null) popupWindow.dismiss();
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
     * Puts the title bar into the container header with a blank title, which updateTheme later
     * replaces with the localized one. The right button is made visible with the confirm drawable.
     */
    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("");
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m325f_titleBar));
        mComTitleBar.setBtnBackStyle_Default();

        mComTitleBar.getBtn_right().setBackground(getmContext().getDrawable(R.drawable._325f_confirm));

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
    }

    private void showData() {

    }


}
