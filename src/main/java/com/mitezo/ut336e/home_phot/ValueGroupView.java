/*
 * Builds a vertical panel of four dashboard value rows for one pressure side: a tall pressure row
 * followed by three smaller rows whose titles and icons depend on the pressure type.
 * setPressureType stores the side, then updateTheme picks the matching titles, icons and
 * pressure-row colours. Live readings arrive through showLiveData_PressPanel and connection state
 * through the two setConnected methods. A device-select tap on the pressure row is passed on to
 * the registered MyListener.
 */
package com.mitezo.ut336e.home_phot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.bean.ValueType;

public class ValueGroupView extends BaseWidget {

    DashboardValueView item_pressureValue;
    DashboardValueView item_hotValue;
    DashboardValueView item_evaHot;
    DashboardValueView item_superHot;
    /**
     * Stays -1 until setPressureType is called. updateTheme treats every value other than
     * PressureType.T_Low as the high-pressure side, so this default also selects that side unless
     * T_Low is -1.
     */
    int pressureType = -1;

    /**
     * Optional and null until setMyListener is called. The forwarding callback checks for null
     * before each call.
     */
    MyListener mMyListener;
    /**
     * These hold the last connection flags passed in. Only item_pressureValue and item_hotValue
     * show connection state.
     */
    boolean connected_pre,connected_hot;

    public ValueGroupView(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // bindClick dereferences item_pressureValue, which is assigned only in initView, so the
        // rows must already be built when the constructor reaches this call.
        bindClick();
    }

    @Override
    protected View initView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        item_pressureValue=new DashboardValueView(mContext,mActivity);
        item_evaHot=new DashboardValueView(mContext,mActivity);
        item_hotValue=new DashboardValueView(mContext,mActivity);
        item_superHot=new DashboardValueView(mContext,mActivity);


        // Width -1 is MATCH_PARENT. The pressure row is 200dp tall and each other row is 100dp,
        // giving 200 + 3×100 = 500dp of rows before margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext, 200));
        LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext, 100));

        // There are 3dp above and below every row, so adjacent rows sit 6dp apart.
        int margin = DeviceUtil.dip2px(mContext, 3);
        lp.setMargins(0, margin, 0, margin);
        lp_item.setMargins(0, margin, 0, margin);

        // The add order fixes the on-screen order: pressure, evaHot, hot, superHot.
        root.addView(item_pressureValue.getRoot(), lp);
        root.addView(item_evaHot.getRoot(), lp_item);
        root.addView(item_hotValue.getRoot(), lp_item);
        root.addView(item_superHot.getRoot(), lp_item);

        return root;
    }

    @Override
    protected boolean updateTheme() {
        String title_pres="";
        String title_evaHot="";
        String title_hot="";
        String title_superHot="";
        Drawable icon_pressure=null;
        Drawable icon_evaHot=null;
        Drawable icon_hot=null;
        Drawable icon_superHot=null;

        int colorValue_pre_fg = 0, colorValue_pre_bg = 0;

        // All labels, icons and pressure colours come from one branch, so the four rows never mix
        // low-side and high-side resources.
        if (pressureType == PressureType.T_Low) {
            title_pres= ValueType.getName(mContext,ValueType.T_Low_press);
            title_evaHot= ValueType.getName(mContext,ValueType.T_Low_evaHot);
            title_hot= ValueType.getName(mContext,ValueType.T_Low_hot);
            title_superHot= ValueType.getName(mContext,ValueType.T_Low_exceedHot);
            mContext.getDrawable(R.drawable.ut336e_p_low);
            icon_pressure=mContext.getDrawable(R.drawable.ut336e_ic_l_pv);
            icon_evaHot=mContext.getDrawable(R.drawable.ut336e_ic_l_evahot);
            icon_hot=mContext.getDrawable(R.drawable.ut336e_ic_l_tl);
            icon_superHot=mContext.getDrawable(R.drawable.ut336e_ic_l_superhot);

            // parseColor reads #AARRGGBB here. The background reuses the foreground RGB with alpha
            // 0x30, about 19% opacity.
            colorValue_pre_bg = Color.parseColor("#30328DF9");
            colorValue_pre_fg = Color.parseColor("#328DF9");

        } else {

            title_pres= ValueType.getName(mContext,ValueType.T_Height_press);
            title_evaHot= ValueType.getName(mContext,ValueType.T_Height_evaHot);
            title_hot= ValueType.getName(mContext,ValueType.T_Height_hot);
            title_superHot= ValueType.getName(mContext,ValueType.T_Height_exceedHot);
            mContext.getDrawable(R.drawable.ut336e_p_height);
            icon_pressure=mContext.getDrawable(R.drawable.ut336e_ic_h_pv);
            icon_evaHot=mContext.getDrawable(R.drawable.ut336e_ic_h_condensehot);
            icon_hot=mContext.getDrawable(R.drawable.ut336e_ic_h_th);
            icon_superHot=mContext.getDrawable(R.drawable.ut336e_ic_h_supercool);

            colorValue_pre_fg = Color.parseColor("#F93232");

            colorValue_pre_bg = Color.parseColor("#30F93232");

        }

        item_pressureValue.setTitle(title_pres);
        item_evaHot.setTitle(title_evaHot);
        item_hotValue.setTitle(title_hot);
        item_superHot.setTitle(title_superHot);

        // Only the pressure row has its background cleared and gets a progress bar and the side
        // colours. The other three rows change only their title and icon.
        item_pressureValue.setImg_background(null);
        item_pressureValue.setIcon(icon_pressure);
        item_evaHot.setIcon(icon_evaHot);
        item_hotValue.setIcon(icon_hot);
        item_superHot.setIcon(icon_superHot);

        item_pressureValue.showProgress(true);
        item_pressureValue.setColors(colorValue_pre_bg, colorValue_pre_fg);

        return false;
    }

    private void bindClick() {
        // Only the device-select tap is passed on. Head taps on the pressure row are dropped by
        // the empty onClick_head.
        item_pressureValue.setMyListener(new DashboardValueView.MyListener() {
            @Override
            public void onClick_SelectDevice() {
                if(mMyListener!=null){
                    mMyListener.onClick_SelectDevice();
                }
            }

            @Override
            public void onClick_head() {

            }
        });
    }

    /**
     * The type is stored first because updateTheme reads the field rather than taking a parameter.
     */
    public void setPressureType(int pressureType) {
        this.pressureType = pressureType;
        updateTheme();
    }

    public void setConnected_pre(boolean connected) {
        this.connected_pre = connected;
        item_pressureValue.setConnected(connected);
    }

    public void setConnected_hot(boolean connected) {
        this.connected_hot = connected;
        item_hotValue.setConnected(connected);
    }

    /**
     * String concatenation turns a null text into the literal "null" instead of failing. pre
     * drives the pressure row's progress bar, and the max/min pair is shown only on that row.
     */
    public void showLiveData_PressPanel(float pre, String preValue, String hotValue,String evaHot,String superHot,String maxValue, String minValue) {
        item_pressureValue.setProgress(pre);
        item_pressureValue.setTxt_value(""+preValue);
        item_pressureValue.seKeyValue_MaxMin(maxValue,minValue);

        item_hotValue.setTxt_value(""+hotValue);
        item_evaHot.setTxt_value(""+evaHot);
        item_superHot.setTxt_value(""+superHot);
    }


    public interface MyListener {
        void onClick_SelectDevice();
    }

    public void setMyListener(MyListener listener) {
        this.mMyListener = listener;
    }

}
