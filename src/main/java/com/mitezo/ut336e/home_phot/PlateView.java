/*
 * Shows live pressure readings on one or two gauge panels, each a ValueGroupView, with the left
 * panel set to the low side and the right to the high side at start. Callers choose the single or
 * double layout with setPlateMode, push connection state with setConnected, and feed each new
 * RecordBean to showLiveData_PressPanel. That method builds the range labels and fill fractions
 * from the configured refrigerant's limits. Device-select taps on either panel go to the host's
 * MyListener as a request to show the scan panel. The two panels are created once in initView and
 * are only moved between containers afterwards, so their state survives layout changes.
 */
package com.mitezo.ut336e.home_phot;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PlateMode;
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.util.DisplayUtil;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;
import com.mitezo.ut336e.util.UnitUtil_Press;

import java.util.List;

public class PlateView extends BaseWidget {


    /**
     * Container for single mode; in double mode the panels go into lay_contentLeft and
     * lay_contentRight instead.
     */
    RelativeLayout lay_content;
    LinearLayout lay_contentLeft;
    View view_middle;
    LinearLayout lay_contentRight;


    /**
     * Created once and reused; setPlateMode moves their roots between containers rather than
     * recreating them.
     */
    ValueGroupView mValueGroupView_Left;
    ValueGroupView mValueGroupView_Right;

    /**
     * Host callback; while it is null, scan-panel requests are dropped.
     */
    MyListener mMyListener;


    public PlateView(Context mContext, Activity mActivity) {
        super(mContext, mActivity);

        // Runs after super(...) because it sets listeners on the value group views, so those must
        // already exist by then.
        bindClick();

    }

    @Override
    protected View initView() {
        View mContentView = View.inflate(mContext, R.layout.ut336e_home_plate, null);
        lay_content = mContentView.findViewById(R.id.lay_content);
        lay_contentLeft = mContentView.findViewById(R.id.lay_contentLeft);
        lay_contentRight = mContentView.findViewById(R.id.lay_contentRight);
        view_middle = mContentView.findViewById(R.id.lay_contentRight);

        mValueGroupView_Left = new ValueGroupView(mContext, mActivity);
        mValueGroupView_Right = new ValueGroupView(mContext, mActivity);

        //压力项目
        mValueGroupView_Left.setPressureType(PressureType.T_Low);
        mValueGroupView_Right.setPressureType(PressureType.T_Height);

        //显示连接状态
        mValueGroupView_Left.setConnected_pre(false);
        mValueGroupView_Left.setConnected_hot(false);
        mValueGroupView_Right.setConnected_pre(false);
        mValueGroupView_Right.setConnected_hot(false);

        return mContentView;
    }

    @Override
    protected boolean updateTheme() {
        mValueGroupView_Left.updateTheme();
        mValueGroupView_Right.updateTheme();

        return false;
    }

    private void bindClick() {
        //设备选择
        mValueGroupView_Left.setMyListener(new ValueGroupView.MyListener() {
            @Override
            public void onClick_SelectDevice() {
                // Both panels send the same request, so the host cannot tell which side was
                // tapped.
                PlateView.this.showDeviceScanPanel(true);
            }
        });
        //设备选择
        mValueGroupView_Right.setMyListener(new ValueGroupView.MyListener() {
            @Override
            public void onClick_SelectDevice() {
                PlateView.this.showDeviceScanPanel(true);
            }
        });
    }

    private void showDeviceScanPanel(boolean isShow) {
        if (mMyListener != null) {
            mMyListener.showDeviceScanPanel(isShow);
        }
    }

    /**
     * 设置连接状态
     * @param isConnected
     */
    public void setConnected(boolean isConnected){
        // Posted to the root view, so it may be called from a non-UI thread; the change appears
        // after the UI thread runs it, not when this returns.
        this.getRoot().post(new Runnable() {
            @Override
            public void run() {
                try{
                    mValueGroupView_Left.setConnected_pre(isConnected);
                    mValueGroupView_Left.setConnected_hot(isConnected);
                    mValueGroupView_Right.setConnected_pre(isConnected);
                    mValueGroupView_Right.setConnected_hot(isConnected);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 显示实时测量的压力结果
     *
     * @param bean
     * @param refTypeId
     */
    public void showLiveData_PressPanel(RecordBean bean, int refTypeId) {
        try {
            //获取数值显示
            List<String> list = DisplayUtil.calDisplayValue(mContext, bean, true);
            // The unit is read from config on every call, so a unit change takes effect with the
            // next reading.
            int unitType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
            UnitType_Pressure.getName(unitType);
            //获取制冷剂最大压力表
            RefrigerantBean refrigerantBean = FileUtil_Refrigerant.getRefrigerantBean(ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId);
            float LP_Max = 1f;
            float HP_Max = 10f;
            if (refrigerantBean != null) {
                // Stored limits are scaled by 0.01, e.g. LP_max_limt 3500 gives 35.0; when no
                // refrigerant bean is found, the defaults of 1 and 10 stay.
                LP_Max = refrigerantBean.LP_max_limt * 0.01f;
                HP_Max = refrigerantBean.HP_max_limt * 0.01f;
            }
            float pre_low_max = LP_Max;
            // Each scale starts at -1.01 in the base unit; a side's top is the low-side limit
            // unless that side's pressure type is T_Height.
            float pre_low_min = -1.01f;
            float pre_hot_max = LP_Max;
            float pre_hot_min = -1.01f;
            if (bean.pressType_left == PressureType.T_Height) {
                pre_low_max = HP_Max;
            }
            if (bean.pressType_right == PressureType.T_Height) {
                pre_hot_max = HP_Max;
            }
            //量程
            String pre_low_max_str = "" + MathUtil.float2Int((float) UnitUtil_Press.ChangeValue_Smart(pre_low_max, 0, unitType));
            String pre_low_min_str = "" + MathUtil.float2Int((float) UnitUtil_Press.ChangeValue_Smart(pre_low_min, 0, unitType));
            String pre_hot_max_str = "" + MathUtil.float2Int((float) UnitUtil_Press.ChangeValue_Smart(pre_hot_max, 0, unitType));
            String pre_hot_min_str = "" + MathUtil.float2Int((float) UnitUtil_Press.ChangeValue_Smart(pre_hot_min, 0, unitType));

            //压力单位类型为2时，显示一位小数
            if (unitType == 2) {
                pre_low_max_str = MathUtil.format((float) UnitUtil_Press.ChangeValue_Smart(pre_low_max, 0, unitType), 1);
                pre_low_min_str = MathUtil.format((float) UnitUtil_Press.ChangeValue_Smart(pre_low_min, 0, unitType), 1);
                pre_hot_max_str = MathUtil.format((float) UnitUtil_Press.ChangeValue_Smart(pre_hot_max, 0, unitType), 1);
                pre_hot_min_str = MathUtil.format((float) UnitUtil_Press.ChangeValue_Smart(pre_hot_min, 0, unitType), 1);
            }

            //计算百分比
            float percent_left = (bean.pressureLp - pre_low_min) / (pre_low_max - pre_low_min);
            float percent_right = (bean.pressureHp - pre_hot_min) / (pre_hot_max - pre_hot_min);
            if (percent_left > 1) {
                percent_left = 1;
            }
            if (percent_right > 1) {
                percent_right = 1;
            }


            //左侧显示
            mValueGroupView_Left.showLiveData_PressPanel(percent_left, list.get(0), list.get(1), list.get(2), list.get(3), pre_low_max_str, pre_low_min_str);

            //右侧显示
            mValueGroupView_Right.showLiveData_PressPanel(percent_right, list.get(4), list.get(5), list.get(6), list.get(7), pre_hot_max_str, pre_hot_min_str);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置布局
     *
     * @param plateMode       单板或双板
     * @param leftPressType   左侧压力项目
     * @param rightPressType  右侧压力项目
     */
    public void setPlateMode(int plateMode, int leftPressType, int rightPressType) {
        // Both roots are detached first because a view that still has a parent cannot be added to
        // another, so repeated calls can switch between modes.
        LayoutUtil.removeView(mValueGroupView_Left.getRoot());
        LayoutUtil.removeView(mValueGroupView_Right.getRoot());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (plateMode == PlateMode.T_Double) {
            view_middle.setVisibility(View.VISIBLE);
            lay_contentLeft.setVisibility(View.VISIBLE);
            lay_contentRight.setVisibility(View.VISIBLE);

            lay_contentLeft.addView(mValueGroupView_Left.getRoot(), params);
            lay_contentRight.addView(mValueGroupView_Right.getRoot(), params);
        } else {
            // In single mode only the left panel is placed, directly in lay_content; the right
            // panel stays detached.
            lay_content.addView(mValueGroupView_Left.getRoot(), params);
        }

        //刷新压力项目
        mValueGroupView_Left.setPressureType(leftPressType);
        mValueGroupView_Right.setPressureType(rightPressType);
    }

    /**
     * Implemented by the host to open or close device scanning; this class only ever passes true.
     */
    public interface MyListener {
        void showDeviceScanPanel(boolean isShow);
    }

    public void setMyListener(MyListener val) {
        this.mMyListener = val;
    }


}
