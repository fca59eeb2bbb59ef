/*
 * Builds the remark screen's widgets: a title bar with back and confirm buttons above an inflated
 * layout with a text input, a row of photo thumbnails and an audio player. The activity fills it
 * through updateCommentPhoto, updateInput and setAudioPath, and reads etx_input and the title bar
 * buttons directly. The photo list it receives is kept by reference in paths. Deleting a photo
 * from the preview popup therefore removes the file, edits that same list and redraws the row.
 */
package com.mitezo.ut336e.remark;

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
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.widget.ImgViewPanel;

import java.io.File;
import java.util.List;

public class RecordCommentView extends BaseWidget {
    ComLayout_UMD mComLayout_UMD;
    ComTitleBar mComTitleBar;
    int keyS = 100;
    public String             mAudioPath;
    TextView                  lab_comment,lab_commentPhoto;
    LinearLayout              lay_photo_container,lay_commentVoicePlay;
    Button                    btn_addPhoto;
    AudioPlayView             mAudioPlayView;
    EditText etx_input;

    public RecordCommentView(Context context, Activity activity) {
        super(context, activity);
        // updateTheme reads the title bar and labels, so it relies on the views that initView
        // creates.
        updateTheme();
        showData();
    }

    @Override
    protected View initView() {
        // The common layout supplies a header, which receives the title bar, and a content area,
        // which receives the inflated remark layout at full size.
        mComLayout_UMD=new ComLayout_UMD(getmContext());
        initTitle();
        mComLayout_UMD.getContent().setBackgroundColor(getmContext().getColor(R.color.ut336e_white));
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336e_record_comment, null);
        mComLayout_UMD.getContent().addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        lab_comment = view.findViewById(R.id.lab_comment);
        lab_commentPhoto = view.findViewById(R.id.lab_commentPhoto);
        etx_input= view.findViewById(R.id.etx_input);
        lay_photo_container = view.findViewById(R.id.lay_photo_container);
        btn_addPhoto = view.findViewById(R.id.btn_addPhoto);
        lay_commentVoicePlay = view.findViewById(R.id.lay_commentVoicePlay);
        // The audio player is created in code and fills lay_commentVoicePlay.
        mAudioPlayView = new AudioPlayView(mContext);
        lay_commentVoicePlay.addView(mAudioPlayView.getRoot(),ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Returns the common layout's root rather than the inflated view, so the title bar is part
        // of what the activity shows.
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // Every label is looked up by the configured language type. The right button's text is
        // cleared, and its confirm look comes from the drawable set in initTitle.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        LangUtil_ut336e langUtil = LangUtil_ut336e.getInstance();
        String tip=langUtil.getWordStrByType(mContext,langType, LangKey.Sett_userInfo_remark);
        String lab_conmment=langUtil.getWordStrByType(mContext,langType, LangKey.Remark_info);
        String lab_commentPhoto=langUtil.getWordStrByType(mContext,langType, LangKey.Remark_addPhoto);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.setTitle(tip);
        this.lab_comment.setText(lab_conmment);
        this.lab_commentPhoto.setText(lab_commentPhoto);
        return false;
    }

    /**
     * Exceptions from releasing the player are logged, so destroying the activity carries on.
     */
    public void onDestroy() {
        try {
            mAudioPlayView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same list object the activity owns, changed in place when a photo is deleted.
     */
    List<String> paths;

    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }

    /**
     * Rebuilds the whole thumbnail row from the list on each call. Entries whose file is missing
     * are skipped, so the row can show fewer photos than the list holds.
     */
    public void updateCommentPhoto(List<String> paths){
        try {
            this.paths = paths;
            lay_photo_container.removeAllViews();
            for (String item : paths) {
                addOnePhotoView(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the path and passes it to the player. The activity supplies a fresh .m4a path when no
     * recording exists.
     */
    public void setAudioPath(String audioPath){
        mAudioPath=audioPath;
        mAudioPlayView.setAudioPath(audioPath);
    }

    /**
     * Null or empty text leaves the field unchanged.
     */
    public void updateInput(String input){
        if(TextUtils.isEmpty(input)){
            return;
        }
        etx_input.setText(input);
    }

    private void addOnePhotoView(String path){
        try {
            // A missing file gets no thumbnail but stays in the list.
            boolean fileExit = FileUtil.checkFileExit(path);
            if(!fileExit) {
                return;
            }
            ImageView imageView = new ImageView(mContext);
            // Each thumbnail is 80 dp square with a 10 dp left margin.
            int itemSize = DeviceUtil.dip2px(mContext, 80);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
            params.leftMargin = DeviceUtil.dip2px(mContext, 10);
            lay_photo_container.addView(imageView, params);
            Bitmap bitmapByPath = BitmapUtil.getBitmapByPath(path);
            imageView.setImageBitmap(bitmapByPath);
            imageView.setOnClickListener(new ComClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // When tapped, the full image is decoded again from the file and shown in a
                    // focusable full-screen popup. The popup is anchored under the title bar's
                    // back button and offset by the thumbnail's width and height.
                    Bitmap has = BitmapFactory.decodeFile(path);
                    ImgViewPanel panel=new ImgViewPanel(mContext,null);
                     PopupWindow popupWindow =new PopupWindow(panel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
                    popupWindow.showAsDropDown(mComTitleBar.getBtn_back(), v.getWidth(), v.getHeight());
                    panel.setBitmap(has);
                    panel.setmImgViewPanelListener(new ImgViewPanel.ImgViewPanelListener() {
                        @Override
                        public void onClick_Delete() {
                            // Delete removes the file, drops the path from the shared list and
                            // redraws the row, then closes the popup.
                            if(!TextUtils.isEmpty(path)) {
                                FileUtil.delFile(new File(path));
                                if(paths!=null) {
                                    paths.remove(path);
                                }
                                updateCommentPhoto(paths);
                            }
                            if(popupWindow!=null) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                    // The panel's own back button only closes the popup.
                    panel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(popupWindow!=null) {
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
     * Installs the title bar in the header. Its empty back listener is replaced by the activity,
     * and the right button shows the confirm drawable and triggers saving.
     */
    private void initTitle() {
        mComTitleBar =new ComTitleBar(getmContext());
        ViewGroup header = mComLayout_UMD.getHeader();
        header.addView(mComTitleBar.getRoot(),ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("");
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336e_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_right().setBackground(getmContext().getDrawable(R.drawable.ut336e_confirm));
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
    }


    private void showData() {

    }
}
