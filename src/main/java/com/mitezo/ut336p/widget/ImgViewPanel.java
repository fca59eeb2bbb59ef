/*
 * Builds in code a panel that has a title bar in the header and an image plus a delete button in
 * the content area of a ComLayout_UMD. The delete button is a ButtomItem. Its first button calls
 * ImgViewPanelListener.onClick_Delete, and its second has empty text and no listener. setBitmap
 * shows an image in the ImageView made by initView. The title bar is exposed so a host such as
 * ImgViewFrag can rewire its back button.
 */
package com.mitezo.ut336p.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.R;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;

public class ImgViewPanel extends BaseWidget {


    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    ImageView img;

    private Bitmap bitmap;

    public ImgViewPanel(Context context, ImgViewPanelListener mImgViewPanelListener) {
        super(context);
        // The listener is stored after super; the delete handler reads this field at click time,
        // so it sees this value and any later one.
        this.mImgViewPanelListener = mImgViewPanelListener;
    }


    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // img is created only in initView, so this works only once the view has been built.
        this.img.setImageBitmap(bitmap);
    }

    public void setmImgViewPanelListener(ImgViewPanelListener mImgViewPanelListener) {
        this.mImgViewPanelListener = mImgViewPanelListener;
    }


    public interface ImgViewPanelListener {
        void onClick_Delete();
    }

    ImgViewPanelListener mImgViewPanelListener;

    @Override
    protected View initView() {

        mComLayout_UMD = new ComLayout_UMD(getmContext());
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imgParams.topMargin = DeviceUtil.dip2px(mContext, 10);
        imgParams.leftMargin = DeviceUtil.dip2px(mContext, 10);
        imgParams.rightMargin = DeviceUtil.dip2px(mContext, 10);
        img = new ImageView(getmContext());
        mComLayout_UMD.getContent().addView(img, imgParams);

        // Must come after mComLayout_UMD is created, since the title bar is added to its header.
        initTitleBar();
        //添加删除按钮
        RelativeLayout.LayoutParams itembtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(getmContext(), 60));
        itembtnParams.topMargin = DeviceUtil.dip2px(getmContext(), 60);
        itembtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        ButtomItem mButtomItem = new ButtomItem(getmContext());
        mButtomItem.setText("删除图片", "");
        mButtomItem.setBtn_1_Background(mContext.getDrawable(R.drawable._com_shap_orange), DeviceUtil.dip2px(getmContext(), 200));
        mComLayout_UMD.getContent().addView(mButtomItem.getRoot(), itembtnParams);

        //bindClick
        mButtomItem.setClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // The delete itself is left to the listener; with no listener the tap does
                // nothing.
                if (mImgViewPanelListener == null) return;
                mImgViewPanelListener.onClick_Delete();
            }

            @Override
            protected void onFastClick(View v) {

            }
        }, null);


        return mComLayout_UMD.getRoot();
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.getRoot().setBackgroundColor(this.getmContext().getColor(com.mitezo.ut336p.R.color.ut336p_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Left as a no-op here; ImgViewFrag replaces it with a handler that dismisses the dialog.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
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


}
