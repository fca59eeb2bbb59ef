/*
 * Builds a screen for editing four per-channel offsets, T1 to T4, held as whole-number steps in
 * one ChannelSetParam loaded from ModuleConfig. Each PyodExtSetItem row reports add and reduce
 * taps back here, where the matching offset is range-checked, changed and its text refreshed.
 * setValue takes live readings, removes the saved offsets and adds the pending ones, so each row
 * shows the reading before and after the edit. The confirm button stores the pending set, calls
 * RequestUtil to send the channel setting and then reports back through MyListener.
 */
package com.mitezo.ienv.ut325f.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.ChannelSetParam;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;
import com.mitezo.ienv.ut325f.util.RequestUtil;
import com.mitezo.ienv.ut325f.util.UnitChangHelper;

public class PyodExtSet extends BaseWidget {


    LinearLayout lay_title;        //标题
    /**
     * Containers that each receive one PyodExtSetItem root in initTX, in T1 to T4 order.
     */
    LinearLayout lay_t1;
    LinearLayout lay_t2;
    LinearLayout lay_t3;
    LinearLayout lay_t4;
    /**
     * Shows the environment temperature passed to setValue, formatted with the display unit name
     * appended.
     */
    TextView txt_envTemp;
    /**
     * Caption text comes from the language table in updateTheme.
     */
    TextView txt_range;


    ComTitleBar mComTitleBar;
    PyodExtSetItem mPyodExtSetItem_t1;
    PyodExtSetItem mPyodExtSetItem_t2;
    PyodExtSetItem mPyodExtSetItem_t3;
    PyodExtSetItem mPyodExtSetItem_t4;
    /**
     * Null until setMyListener is called; back and confirm taps still change or save state but
     * notify nobody.
     */
    MyListener mMyListener;


    /**
     * updateTheme and initData use the title bar and the four rows, so both need initView to have
     * created them first; initData also loads the pending offsets and shows them.
     */
    public PyodExtSet(Context mContext, Activity mActivity) {
        super(mContext, mActivity);

        updateTheme();

        initData();
    }


    @Override
    protected View initView() {
        // Inflated with no parent; initTitleBar and initTX attach child widgets to the containers
        // found here, so these lookups must come first.
        View mRootView = View.inflate(mContext, R.layout._325f_pyodext_set, null);

        lay_title = mRootView.findViewById(R.id.lay_title);
        lay_t1 = mRootView.findViewById(R.id.lay_t1);
        lay_t2 = mRootView.findViewById(R.id.lay_t2);
        lay_t3 = mRootView.findViewById(R.id.lay_t3);
        lay_t4 = mRootView.findViewById(R.id.lay_t4);
        txt_envTemp = mRootView.findViewById(R.id.txt_envTemp);
        txt_range = mRootView.findViewById(R.id.txt_range);

        initTitleBar();
        initTX();
        return mRootView;
    }

    @Override
    protected boolean updateTheme() {
        // Row titles are fixed labels; only the screen title and the range caption go through the
        // language table.
        mPyodExtSetItem_t1.setTxt_title("T1");
        mPyodExtSetItem_t2.setTxt_title("T2");
        mPyodExtSetItem_t3.setTxt_title("T3");
        mPyodExtSetItem_t4.setTxt_title("T4");


        // The language type is read from ModuleConfig on each call, so a changed setting shows on
        // the next theme update.
        int mLangType = ModuleConfig.get_langType(mContext);
        mComTitleBar.setTitle(LangUtil_ut325f.getInstance().getWordStrByType(mContext, mLangType, LangKey.SetMain_pyodExt));
        txt_range.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, mLangType, LangKey.SetCompensationRange));

        return false;
    }

    private void initTitleBar() {

        mComTitleBar = new ComTitleBar(getmContext());
        // The title bar fills lay_title in both directions.
        lay_title.addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m325f_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        // The right button becomes an icon-only confirm button: its text is cleared and the
        // confirm drawable set as its background.
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {

            }

            @Override
            protected void onSingleClick(View view) {

                // The pending offsets are stored before the send call, which takes only the
                // context; then the screen asks to close.
                ModuleConfig.set_ChannelSetParam(mContext, channelSetParam_New);

                RequestUtil.ChannelSetting_SendSet(mContext);

                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });
    }

    private void initTX() {
        mPyodExtSetItem_t1 = new PyodExtSetItem(mContext, mActivity);
        lay_t1.addView(mPyodExtSetItem_t1.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPyodExtSetItem_t2 = new PyodExtSetItem(mContext, mActivity);
        lay_t2.addView(mPyodExtSetItem_t2.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPyodExtSetItem_t3 = new PyodExtSetItem(mContext, mActivity);
        lay_t3.addView(mPyodExtSetItem_t3.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPyodExtSetItem_t4 = new PyodExtSetItem(mContext, mActivity);
        lay_t4.addView(mPyodExtSetItem_t4.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Each listener checks the candidate value before touching the field, so these buttons
        // never push an offset out of range; the T2 to T4 listeners repeat this pattern on their
        // own channel field.
        mPyodExtSetItem_t1.setMyListener(new PyodExtSetItem.MyListener() {
            @Override
            public void onClick_Add() {
                if (!checkCanChange(channelSetParam_New.Ch1_offset + 1)) {
                    return;
                }
                channelSetParam_New.Ch1_offset++;
                // Only the offset texts refresh; the new-value previews change on the next
                // setValue call.
                showOffset();
            }

            @Override
            public void onClick_Reduce() {
                if (!checkCanChange(channelSetParam_New.Ch1_offset - 1)) {
                    return;
                }

                channelSetParam_New.Ch1_offset--;
                showOffset();
            }
        });

        mPyodExtSetItem_t2.setMyListener(new PyodExtSetItem.MyListener() {
            @Override
            public void onClick_Add() {
                if (!checkCanChange(channelSetParam_New.Ch2_offset + 1)) {
                    return;
                }
                channelSetParam_New.Ch2_offset++;
                showOffset();
            }

            @Override
            public void onClick_Reduce() {
                if (!checkCanChange(channelSetParam_New.Ch2_offset - 1)) {
                    return;
                }

                channelSetParam_New.Ch2_offset--;
                showOffset();

            }
        });

        mPyodExtSetItem_t3.setMyListener(new PyodExtSetItem.MyListener() {
            @Override
            public void onClick_Add() {
                if (!checkCanChange(channelSetParam_New.Ch3_offset + 1)) {
                    return;
                }
                channelSetParam_New.Ch3_offset++;
                showOffset();
            }

            @Override
            public void onClick_Reduce() {
                if (!checkCanChange(channelSetParam_New.Ch3_offset - 1)) {
                    return;
                }

                channelSetParam_New.Ch3_offset--;
                showOffset();
            }
        });

        mPyodExtSetItem_t4.setMyListener(new PyodExtSetItem.MyListener() {
            @Override
            public void onClick_Add() {
                if (!checkCanChange(channelSetParam_New.Ch4_offset + 1)) {
                    return;
                }
                channelSetParam_New.Ch4_offset++;
                showOffset();
            }

            @Override
            public void onClick_Reduce() {
                if (!checkCanChange(channelSetParam_New.Ch4_offset - 1)) {
                    return;
                }

                channelSetParam_New.Ch4_offset--;
                showOffset();
            }
        });
    }

    /**
     * envTemp is shown as given, while each channel reading is split into a source value and a
     * preview that includes the pending offset.
     */
    public void setValue(float envTemp, float mTX1, float mTX2, float mTX3, float mTX4) {
        String unit = UnitChangHelper.getDisplayUnitName_Hot(mContext);
        String txt_envTemp = UnitChangHelper.getDisplayValue_Hot(mContext, envTemp, 1) + unit;

        this.txt_envTemp.setText("" + txt_envTemp);

        // Offsets are stored as integer steps and divided by OffsetRate to get the value added to
        // a reading.
        float offsetRate = ChannelSetParam.OffsetRate;
        ChannelSetParam channelSetParam_T = ModuleConfig.get_ChannelSetParam(mContext);
        // The code treats each reading as already holding the saved offset. With a rate of 10, a
        // reading of 25.0 and a saved offset of 5 give a source of 24.5; a pending offset of 8
        // then gives a preview of 25.3.
        float src1 = mTX1 - channelSetParam_T.Ch1_offset / offsetRate;
        float src2 = mTX2 - channelSetParam_T.Ch2_offset / offsetRate;
        float src3 = mTX3 - channelSetParam_T.Ch3_offset / offsetRate;
        float src4 = mTX4 - channelSetParam_T.Ch4_offset / offsetRate;

        float new1 = src1 + channelSetParam_New.Ch1_offset / offsetRate;
        float new2 = src2 + channelSetParam_New.Ch2_offset / offsetRate;
        float new3 = src3 + channelSetParam_New.Ch3_offset / offsetRate;
        float new4 = src4 + channelSetParam_New.Ch4_offset / offsetRate;

        String src1_txt = UnitChangHelper.getDisplayValue_Hot(mContext, src1, 1) + unit;
        String src2_txt = UnitChangHelper.getDisplayValue_Hot(mContext, src2, 1) + unit;
        String src3_txt = UnitChangHelper.getDisplayValue_Hot(mContext, src3, 1) + unit;
        String src4_txt = UnitChangHelper.getDisplayValue_Hot(mContext, src4, 1) + unit;

        String new1_txt = UnitChangHelper.getDisplayValue_Hot(mContext, new1, 1) + unit;
        String new2_txt = UnitChangHelper.getDisplayValue_Hot(mContext, new2, 1) + unit;
        String new3_txt = UnitChangHelper.getDisplayValue_Hot(mContext, new3, 1) + unit;
        String new4_txt = UnitChangHelper.getDisplayValue_Hot(mContext, new4, 1) + unit;

        mPyodExtSetItem_t1.setValue(src1_txt, new1_txt);
        mPyodExtSetItem_t2.setValue(src2_txt, new2_txt);
        mPyodExtSetItem_t3.setValue(src3_txt, new3_txt);
        mPyodExtSetItem_t4.setValue(src4_txt, new4_txt);
    }

    /**
     * Pending offsets, changed by the row buttons and saved on confirm; loaded in initData and
     * read by setValue alongside the saved set.
     */
    ChannelSetParam channelSetParam_New;

    /**
     * Writes each pending offset as its float value after dividing by OffsetRate; with a rate of
     * 10, 15 steps reads 1.5 and 0 reads 0.0.
     */
    private void showOffset() {
        String strOffset = "" + channelSetParam_New.Ch1_offset + "," + channelSetParam_New.Ch2_offset + "," + channelSetParam_New.Ch3_offset + "," + channelSetParam_New.Ch4_offset;
        float offsetRate = ChannelSetParam.OffsetRate;

        String ch1Offset = "" + channelSetParam_New.Ch1_offset / offsetRate;
        String ch2Offset = "" + channelSetParam_New.Ch2_offset / offsetRate;
        String ch3Offset = "" + channelSetParam_New.Ch3_offset / offsetRate;
        String ch4Offset = "" + channelSetParam_New.Ch4_offset / offsetRate;

        mPyodExtSetItem_t1.setTxt_offset(ch1Offset);
        mPyodExtSetItem_t2.setTxt_offset(ch2Offset);
        mPyodExtSetItem_t3.setTxt_offset(ch3Offset);
        mPyodExtSetItem_t4.setTxt_offset(ch4Offset);
    }

    /**
     * Tests a candidate step count before it is applied. Both bounds are inclusive, so a value
     * exactly at OffsetMin or OffsetMax passes; with a rate of 10 and a max of 5, 50 passes and 51
     * is rejected.
     */
    private boolean checkCanChange(int changeToValue) {

        float checkValue = ((float) changeToValue) / ChannelSetParam.OffsetRate;

        float offsetMax = ChannelSetParam.OffsetMax;
        float offsetMin = ChannelSetParam.OffsetMin;

        if (checkValue > offsetMax) {
            return false;
        }
        if (checkValue < offsetMin) {
            return false;
        }

        return true;
    }

    private void initData() {
        // Seeds the pending set from the saved configuration and shows it, so the rows open with
        // the current offsets.
        channelSetParam_New = ModuleConfig.get_ChannelSetParam(mContext);

        showOffset();
    }

    /**
     * onClickBack fires from the back button and again after a confirm has saved and sent.
     */
    public interface MyListener {
        void onClickItem(int hotTime);

        void onClickBack();
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
