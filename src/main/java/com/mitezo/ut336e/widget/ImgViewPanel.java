/*
 * Builds a page with a title bar in the header and, in the content area, an image followed by a
 * bottom delete button whose label comes from LangUtil_ut336e in the module's configured language.
 * A single click on the delete button is forwarded to ImgViewPanelListener. The title bar shows
 * only a back button, whose listener does nothing here; ImgViewFrag installs its own listener
 * through getmComTitleBar. setBitmap needs img, and img exists only after initView has run.
 */
package com.mitezo.ut336e.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.mitezo.common.R;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class ImgViewPanel extends BaseWidget {


    private ComTitleBar mComTitleBar;
    private ComLayout_UMD mComLayout_UMD;

    /**
     * img is created in initView; setBitmap dereferences it, so it must not be called before
     * initView.
     */
    ImageView  img;
    ImgViewPanelListener mImgViewPanelListener;
    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        img.setImageBitmap(bitmap);
    }

    public void setmImgViewPanelListener(ImgViewPanelListener mImgViewPanelListener) {
        this.mImgViewPanelListener = mImgViewPanelListener;
    }

    public ImgViewPanel(@NonNull Context context, ImgViewPanelListener imgViewPanelListener) {
        super(context);
        // The delete handler reads this field at click time, so the value stored here is seen even
        // if the view tree was already built during super(context).
        this.mImgViewPanelListener = imgViewPanelListener;
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());

        // The image takes the full width and its own height, with 10dp margins at the top, left
        // and right, converted to pixels for the device density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DeviceUtil.dip2px(mContext, 10);
        params.leftMargin = DeviceUtil.dip2px(mContext,10);
        params.rightMargin = DeviceUtil.dip2px(mContext,10);
         img = new ImageView(getmContext());

        mComLayout_UMD.getContent().addView(
                img,
                params
        );
        initTitleBar();

        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String  btn_item_delete_text = LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.delete_photo);

        // The bottom bar is 60dp high and pinned to the parent's bottom through
        // ALIGN_PARENT_BOTTOM, with a further 60dp top margin.
        RelativeLayout.LayoutParams paramsButtom = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(getmContext(), 60));
        paramsButtom.topMargin =DeviceUtil.dip2px(getmContext(), 60);
        paramsButtom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ButtomItem buttomItem = new ButtomItem(getmContext());
        // Only the first label gets text; the second is passed as an empty string.
        buttomItem.setText(btn_item_delete_text, "");
        buttomItem.setBtn_1_Background(mContext.getDrawable(R.drawable._com_shap_orange), DeviceUtil.dip2px(getmContext(), 200));

        mComLayout_UMD.getContent().addView(buttomItem.getRoot(),paramsButtom);
        buttomItem.setClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The null check runs on each click, so a listener attached later through
                // setmImgViewPanelListener is also honoured, and with no listener the click does
                // nothing.
                if(mImgViewPanelListener == null) return;
                mImgViewPanelListener.onClick_Delete();
            }

            @Override
            protected void onFastClick(View v) {

            }
        }, null);

        return mComLayout_UMD.getRoot();
    }

    private void initTitleBar(){
        // 构造titleBar
        mComTitleBar = new ComTitleBar(mContext);
        // The color comes from this module's resources and is fully qualified because the imported
        // R belongs to the common module.
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut336e.R.color.ut336e_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 监听
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The right button is hidden and the title is empty, so the bar shows only the back
        // button.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);

        mComTitleBar.setTitle("");
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }

    public interface ImgViewPanelListener{
        void onClick_Delete();
    }

}
