/*
 * Lays out an image preview with a title bar above it and a single delete button, inside a
 * ComLayout_UMD header and content container. A delete tap calls
 * ImgViewPanelListener.onClick_Delete when a listener is set. Closing is left to the owner, such
 * as ImgViewFrag, which installs its own back-button handler through getmComTitleBar.
 */
package com.mitezo.tu381pv.widget;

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

    ImgViewPanelListener mImgViewPanelListener;

    public ImgViewPanel(Context mContext, ImgViewPanelListener mImgViewPanelListener) {
        super(mContext);
        // The listener is set after super(...), but the delete handler reads this field at tap
        // time, so it sees this value or a later one from setmImgViewPanelListener.
        this.mImgViewPanelListener = mImgViewPanelListener;
    }


    ImageView img;

    private Bitmap bitmap;


    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // img is created in initView, so the view must be built before this is called.
        img.setImageBitmap(bitmap);
    }

    public void setmImgViewPanelListener(ImgViewPanelListener mImgViewPanelListener) {
        this.mImgViewPanelListener = mImgViewPanelListener;
    }

    @Override
    protected View initView() {

        mComLayout_UMD = new ComLayout_UMD(getmContext());


        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The image gets 10 dp margins on top and both sides, converted to pixels by
        // DeviceUtil.dip2px.
        params1.topMargin = DeviceUtil.dip2px(mContext, 10);
        params1.leftMargin = DeviceUtil.dip2px(mContext, 10);
        params1.rightMargin = DeviceUtil.dip2px(mContext, 10);
        img = new ImageView(getmContext());
        mComLayout_UMD.getContent().addView(img, params1);

        initTitleBar();


        // These are RelativeLayout params, 60 dp high with a 60 dp top margin and aligned to the
        // parent's bottom, and they are passed to the content container for the button row.
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(getmContext(), 60));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
        layoutParams.topMargin = DeviceUtil.dip2px(getmContext(), 60);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        ButtomItem buttomItem = new ButtomItem(getmContext());
        // Only the first button gets a label, an orange background and a 200 dp width; the second
        // keeps empty text and a null listener, so taps on it do nothing.
        buttomItem.setText("删除图片", "");
        buttomItem.setBtn_1_Background(mContext.getDrawable(R.drawable._com_shap_orange), DeviceUtil.dip2px(getmContext(), 200));
        mComLayout_UMD.getContent().addView(buttomItem.getRoot(), params);

        // ComClickListener is passed as a plain View.OnClickListener, and ButtomItem calls it only
        // from its own onSingleClick.
        buttomItem.setClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mImgViewPanelListener == null) {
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


    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);

        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.tu381pv.R.color.ut381pv_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // This handler is empty; ImgViewFrag replaces it to close its dialog.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // With the right button hidden and the title empty, only the back button is left in the
        // bar.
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
