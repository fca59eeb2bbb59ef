/*
 * Builds the image viewer's content: a ComLayout_UMD whose header holds a title bar and whose
 * content holds the image and a bottom bar with one orange delete button. The delete label comes
 * from LangUtil_ut325f for the module's language, and a tap on it is passed to the
 * ImgViewPanelListener. setBitmap writes into the ImageView created in initView, so it works only
 * after initView has run.
 */
package com.mitezo.ienv.ut325f.widget;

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
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;

public class ImgViewPanel extends BaseWidget {
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;

    private Bitmap bitmap;
    ImageView img;
    /**
     * Read when the delete button is tapped, not when the view is built, so
     * setmImgViewPanelListener can swap it afterwards.
     */
    ImgViewPanelListener mImgViewPanelListener;

    public ImgViewPanel(Context context, ImgViewPanelListener mImgViewPanelListener) {
        super(context);
        this.mImgViewPanelListener = mImgViewPanelListener;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Throws if img has not been created yet; a null bitmap clears the image.
        img.setImageBitmap(bitmap);
    }

    public void setmImgViewPanelListener(ImgViewPanelListener mImgViewPanelListener) {
        this.mImgViewPanelListener = mImgViewPanelListener;
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DeviceUtil.dip2px(mContext, 10);
        lp.leftMargin = DeviceUtil.dip2px(mContext, 10);
        lp.rightMargin = DeviceUtil.dip2px(mContext, 10);
        img = new ImageView(getmContext());
        mComLayout_UMD.getContent().addView(img, lp);

        initTitleBar();

        Context context = mContext;
        int langType = ModuleConfig.get_langType(context);
        LangUtil_ut325f.getInstance().getWordStrByType(context, langType, LangKey.WK_btn_Photo);
        String delete_txt = LangUtil_ut325f.getInstance().getWordStrByType(context, langType, LangKey.WK_btn_PhotoDelete);

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(getmContext(), 60));
        lp1.topMargin = DeviceUtil.dip2px(getmContext(), 60);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ButtomItem buttomItem = new ButtomItem(getmContext());
        // Only the first button gets a label; the second gets an empty string and, below, a null
        // listener, so it has no action.
        buttomItem.setText(delete_txt, "");
        // The first button takes the orange drawable and a fixed width of 200 dp converted to
        // pixels; the second keeps its layout's background.
        buttomItem.setBtn_1_Background(mContext.getDrawable(R.drawable._325f_shap_orange), DeviceUtil.dip2px(getmContext(), 200));
        mComLayout_UMD.getContent().addView(buttomItem.getRoot(), lp1);
        buttomItem.setClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A panel built without a listener leaves the delete button inert instead of
                // failing.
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
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m325f_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Does nothing by itself; ImgViewFrag replaces this listener with one that dismisses the
        // dialog.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.GONE);
        mComTitleBar.setTitle("");
    }

    /**
     * Lets the hosting fragment reach the back button; null until initTitleBar has run from
     * initView.
     */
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
