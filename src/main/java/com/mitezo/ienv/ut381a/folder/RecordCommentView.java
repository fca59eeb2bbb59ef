/*
 * Shows a remark editor: a title bar with a confirm button, a text field, a row of photo
 * thumbnails and an audio player. All of these are built in initView and filled by callers through
 * updateInput, updateCommentPhoto and setAudioPath. The title and captions come from
 * LangUtil_ut381a for the language type stored in ModuleConfig. Tapping a thumbnail opens a
 * full-screen PopupWindow preview whose delete action removes the file from disk and from the
 * shared path list, then rebuilds the thumbnail row. Callers reach the title bar through
 * getComTitleBar and release the player through onDestroy.
 */
package com.mitezo.ienv.ut381a.folder;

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
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;
import com.mitezo.ienv.ut381a.widget.ImgViewPanel;

import java.io.File;
import java.util.List;

public class RecordCommentView extends BaseWidget{

    TextView lab_comment;
    TextView lab_commentPhoto;
    EditText etx_input;
    LinearLayout lay_photo_container;
    Button btn_addPhoto;
    LinearLayout lay_commentVoicePlay;
    ComLayout_UMD mComLayout_UMD;
    ComTitleBar mComTitleBar;
    /**
     * 语音播放器
     */
    AudioPlayView mAudioPlayView;
    /**
     * Last path handed to setAudioPath, kept alongside the copy passed on to the player.
     */
    public String mAudioPath;
    /**
     * Holds the caller's list by reference, not a copy; the delete action in addOnePhotoView
     * removes entries from it in place, so the caller's list shrinks too.
     */
    List<String> paths;

    int keyS = 100;

    public RecordCommentView(Context context, Activity activity) {
        super(context, activity);
        // updateTheme reads mComTitleBar, lab_comment and lab_commentPhoto, so initView must
        // already have assigned those views when the constructor body runs.
        updateTheme();
        showData();
    }

    private void showData() {

    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initTitle();
        mComLayout_UMD.getContent().setBackgroundColor(getmContext().getColor(R.color.m381a_white));
        // Inflated without a parent, then added to the content area filling both width and height
        // (-1 is MATCH_PARENT).
        View v = LayoutInflater.from(mContext).inflate(R.layout._381a_record_comment,null);
        mComLayout_UMD.getContent().addView(v,-1,-1);
        lab_comment = (TextView) v.findViewById( R.id.lab_comment);
        lab_commentPhoto = (TextView) v.findViewById( R.id.lab_commentPhoto);
        etx_input = (EditText) v.findViewById( R.id.etx_input);
        lay_photo_container = (LinearLayout) v.findViewById( R.id.lay_photo_container);
        btn_addPhoto = (Button) v.findViewById( R.id.btn_addPhoto);

        lay_commentVoicePlay = (LinearLayout) v.findViewById(R.id.lay_commentVoicePlay);

        // The player's root view fills lay_commentVoicePlay; setAudioPath later gives it a file to
        // play.
        mAudioPlayView = new AudioPlayView(mContext);
        lay_commentVoicePlay.addView(mAudioPlayView.getRoot(),-1,-1);

        return mComLayout_UMD.getRoot();
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(),-1,-1);
        mComTitleBar.setTitle("");
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mComTitleBar.getRoot().setBackgroundColor( getmContext().getColor(R.color.m381a_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        // The right-hand button shows the confirm drawable, and updateTheme clears its text, so
        // only the icon appears.
        mComTitleBar.getBtn_right().setBackground(getmContext().getDrawable(R.drawable._381a_confirm));
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
    }


    @Override
    protected boolean updateTheme() {
        // Every string is looked up with the same stored language type, so changing the language
        // in ModuleConfig and calling updateTheme again relabels the title and both captions.
        int langType = ModuleConfig.get_langType( mContext);
        String remark_title = LangUtil_ut381a.getInstance().getWordStrByType( mContext, langType, LangKey.Remark_title);
        String remark_info = LangUtil_ut381a.getInstance().getWordStrByType( mContext, langType, LangKey.Remark_info);
        String remark_addPhoto = LangUtil_ut381a.getInstance().getWordStrByType( mContext, langType, LangKey.Remark_addPhoto);

        mComTitleBar.getBtn_right().setText( "");
        mComTitleBar.setTitle(remark_title);

        lab_comment.setText( remark_info);
        lab_commentPhoto.setText( remark_addPhoto);
        return false;
    }

    public void onDestroy() {
        // Any exception from the player teardown, including a null player, is caught and only
        // printed.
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
     * Rebuilds the thumbnail row from scratch: it clears the container, then adds one view per
     * path, skipping paths whose file is gone. A null list throws inside the loop and is caught,
     * leaving the row empty.
     */
    public void updateCommentPhoto(List<String> paths) {
        try {
            this.paths = paths;
            lay_photo_container.removeAllViews();
            for (String item : paths) {
                addOnePhotoView(item);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void setAudioPath(String path) {
        this.mAudioPath = path;
        this.mAudioPlayView.setAudioPath(mAudioPath);
    }
    /**
     * Null or empty text leaves whatever is already in the field.
     */
    public void updateInput(String remark) {
        if(!TextUtils.isEmpty(remark)){
            etx_input.setText(remark);
        }
    }
    private void addOnePhotoView(final String filePath) {
        try {
            // A missing file adds no view, so the row can hold fewer thumbnails than there are
            // entries in paths.
            if(!FileUtil.checkFileExit(filePath)) return;
            ImageView v  = new ImageView(mContext);
            // Each thumbnail is an 80 dp square with a 10 dp left gap, both converted to pixels
            // through DeviceUtil.dip2px.
            int width = DeviceUtil.dip2px( mContext,80);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,width);
            params.leftMargin = DeviceUtil.dip2px( mContext,10);
            lay_photo_container.addView(v,params);
            // The thumbnail bitmap is loaded through BitmapUtil when the row is built, while the
            // preview decodes the file again with BitmapFactory on each tap.
            v.setImageBitmap(BitmapUtil.getBitmapByPath(filePath));
            v.setOnClickListener(new ComClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // 弹出大图预览，可删除
                    Bitmap mBitmap = BitmapFactory.decodeFile(filePath);
                    ImgViewPanel panel  = new ImgViewPanel(mContext,null);
                    View underView = mComTitleBar.getBtn_back();
                    // A focusable popup sized -1 by -1 (full screen), anchored below the title
                    // bar's back button and offset by the tapped thumbnail's own width and height.
                    PopupWindow popupWindow = new PopupWindow(panel.getRoot(),-1,-1,true);
                    popupWindow.showAsDropDown(underView,v.getWidth(),v.getHeight());
                    panel.setBitmap(mBitmap);
                    panel.setmImgViewPanelListener(new ImgViewPanel.ImgViewPanelListener(){
                        @Override
                        public void onClick_Delete() {
                            // Deleting removes the file, drops the same path from the shared list
                            // and rebuilds every thumbnail from that list, then closes the
                            // preview.
                            if(!TextUtils.isEmpty(filePath)){
                                File file = new File(filePath);
                                FileUtil.delFile(file);
                                if(paths!=null){paths.remove(filePath);}
                                updateCommentPhoto(paths);
                            }
                            if(popupWindow!=null){
                                popupWindow.dismiss();
                            }
                        }
                    });
                    // The preview's own back button only closes the popup, leaving the file and
                    // the list untouched.
                    panel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(popupWindow!=null){
                                popupWindow.dismiss();
                            }
                        }
                    });
                }

                @Override
                protected void onFastClick(View view) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
