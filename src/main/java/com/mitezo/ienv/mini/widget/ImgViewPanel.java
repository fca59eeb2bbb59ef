/*
 * Panel that shows a bitmap in an ImageView at the top of its content, below a title bar with an
 * empty title, and a delete button near the bottom. The button label comes from LangUtil_Mini for
 * the language set in ModuleConfig. A click on the button is forwarded to
 * ImgViewPanelListener.onClick_Delete when a listener is set. The image is set through setBitmap,
 * and it needs img, which initView creates.
 */
package com.mitezo.ienv.mini.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.R;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;
import com.mitezo.ienv.mini.setting.ButtomItem;

public class ImgViewPanel extends BaseWidget {
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;


    ImageView img;
    ImgViewPanelListener mImgViewPanelListener;
    private Bitmap bitmap;
    public ImgViewPanel(Context context,ImgViewPanelListener l) {
        super(context);
        // The listener is read only when the button is clicked, so assigning it after super still
        // takes effect.
        mImgViewPanelListener=l;
    }

    public void setmImgViewPanelListener(ImgViewPanelListener mImgViewPanelListener) {
        this.mImgViewPanelListener = mImgViewPanelListener;
    }

    /**
     * Single callback raised by the delete button, which does no removal itself.
     */
    public interface  ImgViewPanelListener{
        void onClick_Delete();
    }

    public void setBitmap(Bitmap bitmap){
        this.bitmap=bitmap;
        // img must already exist from initView. A null bitmap clears the image.
        img.setImageBitmap(bitmap);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        mComLayout_UMD=new ComLayout_UMD(getmContext());

        // Full width with a 10dp margin at the top, left and right, each converted to pixels by
        // dip2px.
        LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.topMargin = DeviceUtil.dip2px(mContext, 10f);
        params1.leftMargin = DeviceUtil.dip2px(mContext, 10f);
        params1.rightMargin = DeviceUtil.dip2px(mContext, 10f);

        img=new ImageView(getmContext());
        mComLayout_UMD.getContent().addView(img,params1);
        initTitleBar();
        int lang = ModuleConfig.get_langType(mContext);
        String text_export_photo = LangUtil_Mini.getInstance().getWordStrByType(mContext,lang, LangKey.Record_btn_Photo);
        String text_export_photo_del = LangUtil_Mini.getInstance().getWordStrByType(mContext,lang, LangKey.Record_btn_PhotoDelete);

        // The button row is 60dp tall with a 60dp top margin and is aligned to the bottom of its
        // parent.
        RelativeLayout.LayoutParams btn_param2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(getmContext(),60f));
        btn_param2.topMargin=DeviceUtil.dip2px(getmContext(), 60f);
        btn_param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ButtomItem mExportButtomPanel=new ButtomItem(getmContext());
        // Only the delete label is shown, because the second text is empty, and the button gets an
        // orange background 200dp wide.
        mExportButtomPanel.setText(text_export_photo_del,"");
        mExportButtomPanel.setBtn_1_Background(mContext.getDrawable(R.drawable._com_shap_orange), DeviceUtil.dip2px(getmContext(),200f));
        mComLayout_UMD.getContent().addView(mExportButtomPanel.getRoot(),btn_param2);
        mExportButtomPanel.setClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Without a listener the click is dropped, so a delete button in a panel built
                // without one does nothing.
                if(mImgViewPanelListener==null){
                    return;
                }
                mImgViewPanelListener.onClick_Delete();
            }

            // Only onSingleClick acts, so clicks that ComClickListener routes here do nothing.
            @Override
            protected void onFastClick(View v) {

            }
        },null);

        return mComLayout_UMD.getRoot();
    }
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ienv.mini.R.color.mini_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The handler is empty here. ImgViewFrag replaces it through getmComTitleBar so that back
        // closes the dialog.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
        mComTitleBar.setTitle("");
    }
    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }
}
