/*
 * Stacks four ValueView panels vertically, one tall pressure panel above three short ones, and
 * themes them for low or high pressure. setPressureType stores the type and re-runs updateTheme,
 * which picks titles, icons and progress colors for all four panels. showLiveData_PressPanel
 * pushes one set of readings into the four panels. A device-select tap on the pressure panel is
 * forwarded to the outer listener.
 */
package com.mitezo.ut336p.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.ValueType;

public class ValueGroupView extends BaseWidget {

    ValueView item_pressureValue;
    ValueView item_evaHot;
    ValueView item_hotValue;
    ValueView item_superHot;

    /**
     * updateTheme treats every value other than PressureType.T_Low as high pressure.
     */
    int pressureType = -1;

    public ValueGroupView(Context context, Activity activity) {
        super(context, activity);
        bindClick();
    }

    @Override
    protected boolean updateTheme() {

        String pre_title, evaHot_title, hot_title, superHot_title;
        Drawable img_pre, img_evaHot, img_hot, img_superHot;
        int startColor, endColor;

        // Low pressure uses the T_Low_ value types and blue progress colors; every other value
        // falls to the high-pressure branch with the T_Height_ types and red colors.
        if (pressureType == PressureType.T_Low) {
            pre_title = ValueType.getName(mContext, ValueType.T_Low_press);
            evaHot_title = ValueType.getName(mContext, ValueType.T_Low_evaHot);
            hot_title = ValueType.getName(mContext, ValueType.T_Low_hot);
            superHot_title = ValueType.getName(mContext, ValueType.T_Low_exceedHot);

            img_pre = mContext.getDrawable(R.drawable.ut336p_p_low);
            img_pre = mContext.getDrawable(R.drawable.ut336p_ic_l_pv);
            img_evaHot = mContext.getDrawable(R.drawable.ut336p_ic_l_evahot);
            img_hot = mContext.getDrawable(R.drawable.ut336p_ic_l_tl);
            img_superHot = mContext.getDrawable(R.drawable.ut336p_ic_l_superhot);

            // The start color is the end color with alpha 0x30 added, so the progress gradient
            // runs from a faint tint to the full color.
            startColor = Color.parseColor("#30328DF9");
            endColor = Color.parseColor("#328DF9");

        } else {
            pre_title = ValueType.getName(mContext, ValueType.T_Height_press);
            evaHot_title = ValueType.getName(mContext, ValueType.T_Height_evaHot);
            hot_title = ValueType.getName(mContext, ValueType.T_Height_hot);
            superHot_title = ValueType.getName(mContext, ValueType.T_Height_exceedHot);

            img_pre = mContext.getDrawable(R.drawable.ut336p_p_height);
            img_pre = mContext.getDrawable(R.drawable.ut336p_ic_h_pv);
            img_evaHot = mContext.getDrawable(R.drawable.ut336p_ic_h_condensehot);
            img_hot = mContext.getDrawable(R.drawable.ut336p_ic_h_th);
            img_superHot = mContext.getDrawable(R.drawable.ut336p_ic_h_supercool);

            startColor = Color.parseColor("#30F93232");
            endColor = Color.parseColor("#F93232");
        }

        item_pressureValue.setTitle(pre_title);
        item_evaHot.setTitle(evaHot_title);
        item_hotValue.setTitle(hot_title);
        item_superHot.setTitle(superHot_title);

        // Only the pressure panel's background image is cleared; the other three keep theirs.
        item_pressureValue.setImg_background(null);
        item_pressureValue.setIcon(img_pre);
        item_evaHot.setIcon(img_evaHot);
        item_hotValue.setIcon(img_hot);
        item_superHot.setIcon(img_superHot);

        // Only the pressure panel gets a visible progress bar and the gradient colors.
        item_pressureValue.showProgress(true);
        item_pressureValue.setColors(startColor, endColor);

        // Returns false in both branches.
        return false;
    }

    /**
     * item_pressureValue must already exist, so initView has to have run first; its head tap is
     * ignored and only device selection is forwarded.
     */
    private void bindClick() {
        item_pressureValue.setMyListener(new ValueView.MyListener() {
            @Override
            public void onClick_head() {

            }

            @Override
            public void onClick_SelectDevice() {
                if (mMyListener != null) mMyListener.onClick_SelectDevice();
            }
        });
    }

    @Override
    protected View initView() {
        LinearLayout view = new LinearLayout(mContext);
        view.setOrientation(LinearLayout.VERTICAL);
        item_pressureValue = new ValueView(mContext, mActivity);
        item_evaHot = new ValueView(mContext, mActivity);
        item_hotValue = new ValueView(mContext, mActivity);
        item_superHot = new ValueView(mContext, mActivity);

        // The pressure panel is 200dp tall and each of the other three is 100dp; each gets 3dp top
        // and bottom margins, so neighbouring panels sit 6dp apart.
        LinearLayout.LayoutParams lpLongValue = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 200));
        LinearLayout.LayoutParams lpShortValue = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 100));

        int m = DeviceUtil.dip2px(mContext, 3);
        lpLongValue.setMargins(0, m, 0, m);
        lpShortValue.setMargins(0, m, 0, m);
        // The order of addView sets the on-screen order, top to bottom: pressure, evaHot, hot,
        // superHot.
        view.addView(item_pressureValue.getRoot(), lpLongValue);
        view.addView(item_evaHot.getRoot(), lpShortValue);
        view.addView(item_hotValue.getRoot(), lpShortValue);
        view.addView(item_superHot.getRoot(), lpShortValue);

        return view;
    }

    public void setPressureType(int pressureType) {
        this.pressureType = pressureType;
        updateTheme();
    }

    public int getPressureType() {
        return pressureType;
    }

    boolean connected_pre;
    boolean connected_hot;

    /**
     * The pressure and hot panels have their connection state set separately; the evaHot and
     * superHot panels get none here.
     */
    public void setConnected_pre(boolean connected) {
        connected_pre = connected;
        item_pressureValue.setConnected(connected);
    }

    public void setConnected_hot(boolean connected) {
        connected_hot = connected;
        item_hotValue.setConnected(connected);
    }

    /**
     * procent sets the pressure panel's progress, and keyValue and keyType go to the same panel's
     * max/min display. Each reading is prefixed with "", so a null string shows as the text
     * "null".
     */
    public void showLiveData_PressPanel(float procent, String sPre, String sHot01, String sEvaHot, String sSuperHot, String keyValue, String keyType) {
        item_pressureValue.setProgress(procent);
        item_pressureValue.setTxt_value("" + sPre);
        item_pressureValue.seKeyValue_MaxMin(keyValue, keyType);

        item_hotValue.setTxt_value("" + sHot01);
        item_evaHot.setTxt_value("" + sEvaHot);
        item_superHot.setTxt_value("" + sSuperHot);
    }

    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface MyListener {
        void onClick_SelectDevice();
    }
}
