/*
 * Builds a page with a title bar, an image view and a bottom delete button, and reports a delete
 * tap through ImgViewPanelListener. initView, run by the BaseWidget constructor, creates every
 * view, so setBitmap and getmComTitleBar work only on a constructed panel. The delete label comes
 * from the ut381a language table for the language stored in ModuleConfig.
 */
package com.mitezo.ienv.ut381a.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;

public class ImgViewPanel extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;

    ImageView img;

    private Bitmap bitmap;

    ImgViewPanelListener mImgViewPanelListener;

    /**
     * The listener is assigned after super(context) has already built the views; this works
     * because the delete handler reads the field at click time, which also lets
     * setmImgViewPanelListener swap it later.
     */
    public ImgViewPanel(Context context, ImgViewPanelListener mImgViewPanelListener) {
        super(context);
        this.mImgViewPanelListener = mImgViewPanelListener;

    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;

        // img exists only after initView has run; passing null clears the shown image.
        img.setImageBitmap(bitmap);

    }

    public void setmImgViewPanelListener(ImgViewPanelListener mImgViewPanelListener) {
        this.mImgViewPanelListener = mImgViewPanelListener;
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());

        // The image spans the width with 10 dp margins on top and both sides, converted to pixels
        // through DeviceUtil.
        LinearLayout.LayoutParams params_0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_0.topMargin = DeviceUtil.dip2px(mContext, 10);
        params_0.leftMargin = DeviceUtil.dip2px(mContext, 10);
        params_0.rightMargin = DeviceUtil.dip2px(mContext, 10);
        img = new ImageView(getmContext());
        mComLayout_UMD.getContent().addView(img, params_0);


        initTitleBar();

        int currLang = ModuleConfig.get_langType(mContext);

        String WK_btn_Back = LangUtil_ut381a.getInstance().getWordStrByType(mContext, currLang, LangKey.WK_btn_Photo);

        String WK_btn_Delete = LangUtil_ut381a.getInstance().getWordStrByType(mContext, currLang, LangKey.WK_btn_PhotoDelete);


        // The bottom bar is 60 dp tall with a 60 dp top margin and is pinned to the parent's
        // bottom edge; its first button is then fixed at 200 dp wide.
        RelativeLayout.LayoutParams params_1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(getmContext(), 60));
        params_1.topMargin = DeviceUtil.dip2px(getmContext(), 60);
        params_1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ButtomItem item = new ButtomItem(getmContext());
        // Only the first button is used: the second gets empty text here and a null handler below,
        // so its taps do nothing.
        item.setText(WK_btn_Delete, "");

        item.setBtn_1_Background( mContext.getDrawable( R.drawable._381a_shap_orange),DeviceUtil.dip2px(getmContext(), 200));

        mComLayout_UMD.getContent().addView(item.getRoot(), params_1);

        item.setClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {

                if(mImgViewPanelListener==null){
                    return;
                }
                mImgViewPanelListener .onClick_Delete();

            }

            @Override
            protected void onFastClick(View view) {

            }
        }, null);

        return mComLayout_UMD.getRoot();
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m381a_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // This empty handler leaves the back arrow inert unless a host replaces it, as ImgViewFrag
        // does to dismiss itself.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // With the right-hand button hidden and the title blank, the bar shows only the back
        // arrow.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
        mComTitleBar.setTitle("");

    }

    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }


    @Override
    protected boolean updateTheme() {
        return false;
    }

    public interface ImgViewPanelListener {
        void onClick_Delete();

    }
}
