/*
 * Shows the live reading panel of the home screen: an irradiance gauge (ValueView), a group of
 * four secondary values (ValueGroupView), a record chart (ChartView), and an optional landscape
 * copy of that chart. showLiveData_PressPanel turns one RecordBean into display strings through
 * DisplayUtil. It pushes them to the gauge, to the value group and, if it is open, to the
 * landscape chart. Record lists go through notifyDataSetChanged to whichever charts exist. The
 * portrait and landscape charts keep their checked lines in step: the array is copied when the
 * landscape view opens, and the landscape listener writes changes back afterwards.
 */
package com.mitezo.tu381pv.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.UnitType_Irr;
import com.mitezo.tu381pv.bean.ValueKey;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.folder.RecChartView;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.util.DisplayUtil;

import java.util.List;
import java.util.Map;

public class PlateView extends BaseWidget {
    MyListener mMyListener;
    RelativeLayout lay_content;
    LinearLayout lay_plate;
    LinearLayout lay_valueGroup;
    LinearLayout lay_chart;
    /**
     * Irradiance gauge, styled once in updateTheme and updated on every live record.
     */
    ValueView mValueView;
    ValueGroupView mValueGroupView;
    ChartView mChartView;
    /**
     * Null until landscape mode is first opened; showLandView builds a fresh one on each call.
     */
    ChartView_Landscape mChartView_Landscape;

    public interface MyListener {
    }


    public PlateView(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        this.updateTheme();
        // The chart is attached during construction, so it already exists when setRecordStatus or
        // getLineCheckedArr run; both use mChartView without a null check.
        initChartView(true);
    }


    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut381pv_home_plate, null);
        lay_content = (RelativeLayout) root.findViewById(R.id.lay_content);
        lay_plate = (LinearLayout) root.findViewById(R.id.lay_plate);
        lay_valueGroup = (LinearLayout) root.findViewById(R.id.lay_valueGroup);
        lay_chart = (LinearLayout) root.findViewById(R.id.lay_chart);

        // The gauge and value group are built together with the layout, so updateTheme can style
        // them right after.
        mValueView = new ValueView(mContext, mActivity);
        lay_plate.addView(mValueView.getRoot(), -1, -1);
        mValueGroupView = new ValueGroupView(mContext, mActivity);
        lay_valueGroup.addView(mValueGroupView.getRoot(), -1, -1);
        return root;
    }


    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title_num = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Num);
        String title_dataTime = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_dataTime);
        String title_irr = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Irr);
        String title_t1 = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T1);
        String title_t2 = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T2);
        String title_compass = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Compass);
        String title_angle = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Angle);
        // Only the irradiance title is applied; the gauge gets the irradiance icon, a visible
        // progress bar and no background image.
        Drawable up_icon = mContext.getDrawable(R.drawable.ut381pv_ic_irradiance);
        // The background color has the same RGB part as proColor plus an alpha byte, so the track
        // is a translucent version of the progress color.
        int bgColor = Color.parseColor("#30FF6B00");
        int proColor = Color.parseColor("#FF6B00");
        mValueView.setTitle(title_irr);
        mValueView.setImg_background(null);
        mValueView.setIcon(up_icon);
        mValueView.showProgress(true);
        mValueView.setColors(bgColor, proColor);
        return false;
    }

    private void bindClick() {
    }


    public void setConnected(boolean connected, int client_type) {
        getRoot().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void showLiveData_PressPanel(RecordBean data, int pressureLevel) {
        // Any exception, such as a missing config value, is caught and printed, so a bad record
        // leaves the widgets that were not yet reached showing their earlier values.
        try {
            int unitType_irr_idx = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_Irr;

            // Two display maps are built from the same record: the irradiance text comes from the
            // map built with false, and the other four values from the map built with true.
            Map<ValueKey, String> tempCharValueMap = DisplayUtil.calDisplayValue(mContext, data, true);
            Map<ValueKey, String> tempValueMap = DisplayUtil.calDisplayValue(mContext, data, false);
            String unit_irr = UnitType_Irr.getName(unitType_irr_idx);
            float minValue = 0;
            // The gauge scale is fixed at 0 to 1400 whatever unitType_Irr is set to; the unit
            // index only changes the unit label.
            float maxValue = 1400.0f;
            float curValue = data.irrValue;
            // Example: irrValue 700 gives 0.5, and 2100 gives 1.5, which the next line clamps to
            // 1.0; the clamp only applies at the top, so -70 stays at -0.05.
            float progress = (curValue - minValue) / (maxValue - minValue); //0.0-1.0
            progress = progress >= 1.0f ? 1.0f : progress;
            // Concatenating with an empty string turns a missing map entry into the text null
            // instead of throwing.
            String value = tempValueMap.get(ValueKey.VK_Irr) + "";
            String value_t1 = tempCharValueMap.get(ValueKey.VK_T1) + "";
            String value_t2 = tempCharValueMap.get(ValueKey.VK_T2) + "";
            String value_compass = tempCharValueMap.get(ValueKey.VK_Compass) + "";
            String value_angle = tempCharValueMap.get(ValueKey.VK_Angle) + "";
            // The scale labels are the float bounds as text, 1400.0 and 0.0.
            showLiveData(progress, value, maxValue + "", minValue + "", unit_irr);
            mValueGroupView.showLiveData(value_t1, value_t2, value_compass, value_angle);
            if (mChartView_Landscape != null) {
                mChartView_Landscape.showLiveData(value, value_t1, value_t2, value_compass, value_angle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyDataSetChanged(List<RecordBean> list) {
        // The portrait chart only redraws while it is visible, whereas an open landscape chart
        // always gets the list.
        if (mChartView != null && LayoutUtil.checkVissiable(mChartView.getRoot())) {
            mChartView.setData(list);
        }
        if (mChartView_Landscape != null) {
            mChartView_Landscape.notifyDataSetChanged(list);
        }
    }


    /**
     * @param maxValue   indicator ratio
     * @param curValue   curValue
     * @param maxKeyText MaxText
     * @param minKeyText MinText
     * @param subText    sub value
     */
    private void showLiveData(float maxValue, String curValue, String maxKeyText, String minKeyText, String subText) {
        mValueView.setProgress(maxValue);
        mValueView.setTxt_value("" + curValue);
        mValueView.seKeyValue_MaxMin(maxKeyText, minKeyText);
        mValueView.setTxt_unit("" + subText);
    }

    /**
     * Creates the portrait chart once, detaches it from any previous parent and, when shouldAdd is
     * true, fills lay_chart with it.
     */
    private void initChartView(boolean shouldAdd) {
        if (mChartView == null) {
            mChartView = new ChartView(mContext, mActivity);
            mChartView.setRoot_Outer(root_Outer);
            mChartView.setMyListener(new ChartView.MyListener() {


                @Override
                public void onLineChecked_Change(boolean[] checkedArr) {

                }


                @Override
                public void onClick_LandMode() {
                    // The chart's landscape button is the only path into showLandView in this
                    // class.
                    showLandView(true);
                }

                @Override
                public void onValueSelected(RecordBean recordBean) {

                }
            });
        }
        LayoutUtil.removeView(mChartView.getRoot());
        if (!shouldAdd)
            return;
        lay_chart.addView(mChartView.getRoot(), -1, -1);
    }


    /**
     * Always discards an existing landscape view first, so each call builds a new one; with
     * shouldShow false the call only removes it.
     */
    private void showLandView(boolean shouldShow) {

        if (mChartView_Landscape != null) {
            LayoutUtil.removeView(mChartView_Landscape.getRoot());
            mChartView_Landscape = null;
        }

        if (!shouldShow)
            return;
        {
            if (mChartView_Landscape == null) {
                mChartView_Landscape = new ChartView_Landscape(mContext, mActivity);
                mChartView_Landscape.setMyListener(new RecChartView.MyListener() {
                    @Override
                    public void onLineChecked_Change(boolean[] checkedLines) {
                        // Line toggles made in landscape are copied back to the portrait chart so
                        // that both show the same lines.
                        mChartView.setLineCheckStatus(checkedLines);
                    }

                });
            }
        }
        // The new landscape view starts with the portrait chart's current line selection.
        mChartView_Landscape.setLineCheckStatus(mChartView.getLineCheckedArr());
        View rootView = mChartView_Landscape.getRoot();

        int Height = DeviceUtil.getDeviceHeigh(mActivity);
        int Width = DeviceUtil.getDeviceWidth(mActivity);

        // the landscape view is laid out with swapped sides and rotated by 90 degrees
        RelativeLayout.LayoutParams parms2 = new RelativeLayout.LayoutParams(Height, Width);
        parms2.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Example: on a 1080 x 2340 device the view is 2340 wide and 1080 high, and the margin is
        // -(2340-1080)/2 = -630 on each side, so the oversized view stays centred in the
        // RelativeLayout outer root and fills the screen once it is rotated.
        int margin = -((Height - Width) / 2);
        parms2.leftMargin = margin;
        parms2.rightMargin = margin;
        ((RelativeLayout) getRoot_Outer()).addView(mChartView_Landscape.getRoot(), parms2);

        float curR = rootView.getRotation();
        // Three keyframes: a fresh view at rotation 0 goes through 0, 45 and 90 degrees over 100
        // ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "rotation", curR, (curR + 90f) / 2, 90f);
        animator.setDuration(100);
        animator.start();

        // Records that landscape mode is on in the shared config bean.
        ModuleConfig.getConfigBean(mContext).isLandMode = true;
    }


    /**
     * Chart clicks are enabled only while recording; HomeView passes true on start and false on
     * reset or save.
     */
    public void setRecordStatus(boolean isRecording) {
        if (isRecording) {
            mChartView.setClickAble(true);
        } else {
            mChartView.setClickAble(false);
        }
    }

    /**
     * Reads the checked-line state directly from the portrait chart's toolbar.
     */
    public boolean[] getLineCheckedArr() {
        return mChartView.mChartToolBar.getViewStatus();
    }

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }
}
