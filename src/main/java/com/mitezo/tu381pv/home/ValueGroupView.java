/*
 * Builds a grid of four ValueView tiles for T1, T2, compass and angle readings and fills in their
 * titles and icons. initView inflates the grid layout and puts one tile's root view into each
 * cell, stretched to fill it. updateTheme looks up the current language type and applies the
 * translated titles and the icons. showLiveData pushes four new value strings into the tiles.
 */
package com.mitezo.tu381pv.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

/**
 * @Description 数值view组
 **/
public class ValueGroupView extends BaseWidget {

    /**
     * lay_11 holds T1, lay_12 T2, lay_21 the compass tile and lay_22 the angle tile.
     */
    LinearLayout lay_11,lay_12,lay_21,lay_22;
    ValueView item_T1,item_T2,item_Compass,item_Angle;

    MyListener mMyListener;
    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }


    public ValueGroupView(Context mContext,Activity mActivity) {
        super(mContext,mActivity);

        this.bindClick();
        // Runs at construction so the tiles get titles and icons at once. Calling it again
        // re-reads langType and applies the titles again.
        this.updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut381pv_home_valuegroup,null);

        this.lay_11 = view.findViewById(R.id.lay_11);
        this.lay_12 = view.findViewById(R.id.lay_12);
        this.lay_21 = view.findViewById(R.id.lay_21);
        this.lay_22 = view.findViewById(R.id.lay_22);

        // Each tile is its own widget with its own inflated view. Only its root goes into the
        // grid, so these fields are what showLiveData uses to reach the tiles later.
        this.item_T1 = new ValueView(mContext,mActivity);
        this.item_T2 = new ValueView(mContext,mActivity);
        this.item_Compass = new ValueView(mContext,mActivity);
        this.item_Angle = new ValueView(mContext,mActivity);

        // One params object is shared by all four addView calls; MATCH_PARENT makes each tile fill
        // its cell.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        this.lay_11.addView(this.item_T1.getRoot(),params);
        this.lay_12.addView(this.item_T2.getRoot(),params);
        this.lay_21.addView(this.item_Compass.getRoot(),params);
        this.lay_22.addView(this.item_Angle.getRoot(),params);

        return view;
    }

    @Override
    protected boolean updateTheme() {
        // The language type is read once per call and reused for every lookup. Prefixing an empty
        // string turns a null lookup result into the text null.
        int curLanType = ModuleConfig.getConfigBean(mContext).langType;//拿一次语言库
        String num = ""+LangUtil_ut381pv.getInstance().getWordStrByType(mContext,curLanType, LangKey.Home_ValueType_Num);
        String dataTime = ""+LangUtil_ut381pv.getInstance().getWordStrByType(mContext,curLanType, LangKey.Home_ValueType_dataTime);
        String irr = ""+LangUtil_ut381pv.getInstance().getWordStrByType(mContext,curLanType, LangKey.Home_ValueType_Irr);
        String t1 = ""+LangUtil_ut381pv.getInstance().getWordStrByType(mContext,curLanType, LangKey.Home_ValueType_T1);
        String t2 = ""+LangUtil_ut381pv.getInstance().getWordStrByType(mContext,curLanType, LangKey.Home_ValueType_T2);
        String compass = ""+LangUtil_ut381pv.getInstance().getWordStrByType(mContext,curLanType, LangKey.Home_ValueType_Compass);
        String angle = ""+LangUtil_ut381pv.getInstance().getWordStrByType(mContext,curLanType, LangKey.Home_ValueType_Angle);

        Drawable icon_T1 = this.mContext.getDrawable(R.drawable.ut381pv_ic_t1);
        Drawable icon_T2 = this.mContext.getDrawable(R.drawable.ut381pv_ic_t2);
        Drawable icon_Compass = this.mContext.getDrawable(R.drawable.ut381pv_ic_compas);
        Drawable icon_Angle = this.mContext.getDrawable(R.drawable.ut381pv_ic_angle);

        int bgColor_row1 = Color.parseColor("#30F93232");
        int textColor_row1 = Color.parseColor("#F93232");

        this.item_T1.setTitle(t1);
        this.item_T2.setTitle(t2);
        this.item_Compass.setTitle(compass);
        this.item_Angle.setTitle(angle);

        this.item_T1.setIcon(icon_T1);
        this.item_T2.setIcon(icon_T2);
        this.item_Compass.setIcon(icon_Compass);
        this.item_Angle.setIcon(icon_Angle);


        return false;
    }

    private void bindClick(){

    }
    /**
     * Arguments follow the tile order T1, T2, compass, angle. Each goes through string
     * concatenation, so a null shows as null.
     */
    public void showLiveData(String strT1,String strT2,String strCompass,String strAngle){
        this.item_T1.setTxt_value(""+strT1);
        this.item_T2.setTxt_value(""+strT2);
        this.item_Compass.setTxt_value(""+strCompass);
        this.item_Angle.setTxt_value(""+strAngle);
    }
    public interface MyListener {
        void onClick_SelectDevice();
    }
}
