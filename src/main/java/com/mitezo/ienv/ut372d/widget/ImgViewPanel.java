/*
 * Builds an image viewer screen on a ComLayout_UMD: a title bar in the header, and in the content
 * an image view with 10dp side and top margins plus a bottom bar whose only labelled button
 * reports a delete request to an ImgViewPanelListener. The panel holds no deletion logic; the
 * listener decides what delete means, and a host such as ImgViewFrag hooks the title bar's back
 * button through getmComTitleBar.
 */
package com.mitezo.ienv.ut372d.widget;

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
import com.mitezo.ienv.ut372d.R;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangUtil_ut372d;

public class ImgViewPanel extends BaseWidget {

    private Bitmap bitmap;
    ImgViewPanelListener mImgViewPanelListener;
    ImageView img;
    public ImgViewPanel(Context context, ImgViewPanelListener mImgViewPanelListener) {
        super(context);
        // Assigned after super returns, but the delete handler reads the field at click time, so
        // this is the value used.
        this.mImgViewPanelListener = mImgViewPanelListener;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // img is created in initView, so that must have run before this is called.
        img.setImageBitmap(bitmap);
    }

    public void setmImgViewPanelListener(ImgViewPanelListener mImgViewPanelListener) {
        this.mImgViewPanelListener = mImgViewPanelListener;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());


        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // dip2px converts density-independent units to pixels for this screen.
        imgLp.topMargin = DeviceUtil.dip2px(mContext, 10);
        imgLp.leftMargin = DeviceUtil.dip2px(mContext, 10);
        imgLp.rightMargin = DeviceUtil.dip2px(mContext, 10);
        img = new ImageView(getmContext());
        mComLayout_UMD.getContent().addView(img, imgLp);

        initTitleBar();

        int langType = ModuleConfig.get_langType(mContext);

        LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.WK_btn_Photo);
        // The delete label goes on the first button; the second gets empty text and, with the null
        // listener passed below, does nothing.
        String w2 = LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.WK_btn_PhotoDelete);

        int height = DeviceUtil.dip2px(getmContext(), 60);
        RelativeLayout.LayoutParams buttom_rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // A full-width bar 60dp tall, aligned to the parent's bottom, with a 60dp top margin.
        buttom_rlp.topMargin = DeviceUtil.dip2px( getmContext(), 60);
        buttom_rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        ButtomItem item = new ButtomItem(getmContext());
        item.setText(w2, "");
        item.setBtn_1_Background(mContext.getDrawable(R.drawable._372d_shap_orange), DeviceUtil.dip2px(getmContext(), 200));

        mComLayout_UMD.getContent().addView(item.getRoot(), buttom_rlp);
        item.setClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // With no listener set, a delete tap is ignored.
                if(mImgViewPanelListener == null){
                    return;
                }
                mImgViewPanelListener.onClick_Delete();

            }

            @Override
            protected void onFastClick(View v) {

            }
        }, null);
        return mComLayout_UMD.getRoot();
    }

    private ComTitleBar mComTitleBar;
    private ComLayout_UMD mComLayout_UMD;

    private void initTitleBar(){
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m372d_titleBar));
        mComTitleBar.setBtnBackStyle_Default(); //返回键风格设定

        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Left empty here; ImgViewFrag installs its own handler to dismiss the dialog.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.GONE);

        mComTitleBar.setTitle("");
    }
    /**
     * Null until initTitleBar has run from initView.
     */
    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }

    /**
     * Single callback fired when the delete button is tapped.
     */
    public interface ImgViewPanelListener{
        public void onClick_Delete();
    }
}
