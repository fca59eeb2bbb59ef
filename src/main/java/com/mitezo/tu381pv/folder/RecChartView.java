/*
 * Shows a recorded trend chart together with the readings at the selected point: an irradiance
 * ValueView and a ValueGroupView for T1, T2, compass and angle. initView creates the portrait
 * ChartView, and bindClick then hooks its callbacks, so the constructor must keep that order. A
 * point selected on the chart is turned into display strings and pushed to both value panels and,
 * if it exists, to the landscape chart. Line-visibility changes from either chart are kept in step
 * and forwarded to the outer MyListener. Landscape mode is a rotated overlay on the outer root.
 */
package com.mitezo.tu381pv.folder;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.ValueKey;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.home.ChartView;
import com.mitezo.tu381pv.home.ChartView_Landscape;
import com.mitezo.tu381pv.home.ValueGroupView;
import com.mitezo.tu381pv.home.ValueView;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.util.DisplayUtil;

import java.util.List;
import java.util.Map;

public class RecChartView extends BaseWidget {
    LinearLayout lay_chart;
    ChartView mChartView;
    ChartView_Landscape mChartView_Landscape;
    LinearLayout lay_valueGroupRoot;
    LinearLayout lay_irr;
    ValueView item_Irr;
    LinearLayout lay_valueGroup;
    ValueGroupView mValueGroupView;
    /**
     * Optional outer listener; each call site checks it for null first.
     */
    MyListener mMyListener;
    public RecChartView(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
        bindClick();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut381pv_rec_chartepanel, null);
        lay_chart = root.findViewById(R.id.lay_chart);
        lay_valueGroupRoot = root.findViewById(R.id.lay_valueGroupRoot);
        lay_irr = root.findViewById(R.id.lay_irr);
        lay_valueGroup = root.findViewById(R.id.lay_valueGroup);

        //辐照度
        item_Irr=new ValueView(mContext,mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-1);
        lay_irr.addView(item_Irr.getRoot(),params);

        mValueGroupView =new ValueGroupView(mContext,mActivity);
        lay_valueGroup.addView(mValueGroupView.getRoot());
        initChartView(true);
        return root;
    }

    @Override
    public boolean updateTheme(){
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        //辐照度
        String name =LangUtil_ut381pv.getInstance().getWordStrByType(mContext,
                langType, LangKey.Home_ValueType_Irr);
        Drawable icon=mContext.getDrawable(R.drawable.ut381pv_ic_irradiance);
        item_Irr.setTitle(name);
        item_Irr.setIcon(icon);
        return false;
    }
    public Bitmap getBitmap(){
        return mChartView.getBitmap();
    }

    /**
     * Creates the chart once and keeps it across calls. It is detached from any parent first,
     * because adding a view that still has a parent throws; with b false the chart is left
     * detached.
     */
    private void initChartView(boolean b) {
        if (mChartView == null) {
            mChartView = new ChartView(mContext, mActivity);
            mChartView.setRoot_Outer(root_Outer);
            mChartView.setClickAble(true);
        }
        LayoutUtil.removeView(mChartView.getRoot());
        if (b) {
            lay_chart.addView(mChartView.getRoot(), -1, -1);
            mChartView.notifyDataSetChanged();
        }
    }
    private void bindClick() {
        mChartView.setMyListener(new ChartView.MyListener() {
            @Override
            public void onValueSelected(RecordBean recordBean) {
                // The map holds display strings keyed by ValueKey; the "" prefix turns a missing
                // key into the text "null" rather than a null argument.
                Map keyValueMap = DisplayUtil. calDisplayValue(mContext, recordBean, true);
                String irr = "" + (String) keyValueMap.get(ValueKey.VK_Irr);
                String t1 = "" + (String) keyValueMap.get(ValueKey.VK_T1);
                String t2 = "" + (String) keyValueMap.get(ValueKey.VK_T2);
                String compass = "" + (String) keyValueMap.get(ValueKey.VK_Compass);
                String angle = "" + (String) keyValueMap.get(ValueKey.VK_Angle);
                item_Irr.setTxt_value(irr  + "");
                mValueGroupView.showLiveData(t1,t2,compass,angle);
                // When the landscape overlay exists, it shows the same selected values as the
                // portrait panels.
                if (mChartView_Landscape != null) {
                    mChartView_Landscape.showLiveData(irr, t1, t2, compass,angle);
                }
            }

            @Override
            public void onLineChecked_Change(boolean[] lineChecked) {
                if(mMyListener!=null){
                    mMyListener.onLineChecked_Change( lineChecked);
                }
            }

            @Override
            public void onClick_LandMode() {
                showLandView(true);
                if (mChartView_Landscape != null) {
                    // The new landscape chart starts with the portrait chart's full data set, so
                    // both show the same records.
                    mChartView_Landscape.notifyDataSetChanged(mChartView.getAllData());
                }
            }
        });

    }

    public void notifyDataSetChanged(List<RecordBean> recordBeans) {
        if (mChartView != null) {
            mChartView.setData(recordBeans);
        }
    }

    public void notifyDataSetChanged() {
        if (mChartView != null) {
            mChartView.notifyDataSetChanged();
        }
    }

    /**
     * 横屏显示图表，旋转90度覆盖在外层布局上
     */
    private void showLandView(boolean b) {
        // Any previous overlay is removed and dropped first, so repeated calls do not stack two
        // rotated charts on the outer root.
        if (mChartView_Landscape != null) {
            LayoutUtil.removeView(mChartView_Landscape.getRoot());
            mChartView_Landscape = null;
        }
        if (b) {
            if (mChartView_Landscape == null) {
                mChartView_Landscape = new ChartView_Landscape(mContext, mActivity);
                mChartView_Landscape.setMyListener(new MyListener() {
                    @Override
                    public void onLineChecked_Change(boolean[] lineChecked) {
                        mChartView.setLineCheckStatus(lineChecked);
                        if(mMyListener!=null){
                            mMyListener.onLineChecked_Change(lineChecked);
                        }
                    }
                });
            }
            // The landscape chart starts with the portrait chart's checked lines; the listener
            // above copies its own changes back to the portrait chart.
            mChartView_Landscape.setLineCheckStatus(mChartView.getLineCheckedArr());

            View view = mChartView_Landscape.getRoot();
            int h = DeviceUtil.getDeviceHeigh(mActivity);
            int w = DeviceUtil.getDeviceWidth(mActivity);

            // Width and height are swapped so the view fits the screen once turned 90 degrees. For
            // a 1080 x 1920 screen the params are 1920 wide and 1080 high, v is 420, and the -420
            // side margins let the too-wide view overhang both edges of the centered parent
            // equally.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(h, w);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            int v = ((h - w) / 2);
            params.rightMargin = params.leftMargin = -v;
            // getRoot_Outer must be a RelativeLayout here; the cast fails for any other layout.
            RelativeLayout root = (RelativeLayout) getRoot_Outer();
            root.addView(mChartView_Landscape.getRoot(), params);

            float fromAngle=view.getRotation();
            float toAngle=90;
            // Rotates from the view's current angle through the midpoint to 90 degrees in 100 ms;
            // for a fresh view that is 0, 45, 90.
            ObjectAnimator animator=ObjectAnimator.ofFloat(view,"rotation",new float[]{fromAngle,(fromAngle+toAngle)/2,toAngle});
            animator.setDuration(100);
            animator.start();
            // Records landscape mode in the shared ModuleConfig bean.
            ModuleConfig.getConfigBean(mContext).isLandMode=true;
        }
    }
    public void setLineCheckStatus(boolean[] lineChecked) {
        mChartView.setLineCheckStatus(lineChecked);

    }
    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
    public interface MyListener{
        void onLineChecked_Change(boolean[] lineChecked);
    }
}
