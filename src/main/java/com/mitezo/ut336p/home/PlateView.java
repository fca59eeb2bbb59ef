/*
 * Shows live pressure readings either as one gauge or as a left/right pair, using ValueGroupView
 * children for each gauge. setPlateMode picks which of the two containers is visible, and
 * showLiveData_PressPanel then fills the matching gauges from a RecordBean. It computes display
 * strings, scale labels from the selected refrigerant's limits, and a 0–1 fill fraction.
 * Connection flags come from setConnected, setDisconnectedAll or each record's onWork flags. A tap
 * on a side gauge records that side in curClickType and asks the host listener to open the device
 * scan panel for it.
 */
package com.mitezo.ut336p.home;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.PressureUnitType;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.util.DisplayUtil;
import com.mitezo.ut336p.util.FileUtil_Refrigerant;
import com.mitezo.ut336p.util.UnitUtil_Press;

import java.util.List;

/**
 *  Plate 数据展示面板
 */
public class PlateView extends BaseWidget {
    /**
     * Host callback for scan-panel requests; while null, gauge taps only update curClickType.
     */
    MyListener mMyListener;
    //plate
    RelativeLayout lay_content_single;
    /**
     * Shown only when the plate mode is PlateMode.T_Double; it wraps the left and right gauge
     * columns.
     */
    RelativeLayout lay_content_double;

    LinearLayout lay_contentLeft;
    LinearLayout lay_contentRight;
    /**
     * The single gauge is used for any plate mode other than T_Double; the left and right gauges
     * are used only in T_Double.
     */
    ValueGroupView mValueGroupView_single;
    ValueGroupView mValueGroupView_Left;
    ValueGroupView mValueGroupView_Right;
    View view_middle;

    /**
     * Which side last asked for device selection; both gauge listeners write it and
     * showDeviceScanPanel reads it. It starts as the left side.
     */
    int curClickType= RequestHelper_Ext.Client_LeftP;
    /**
     * Left at the int default 0 until setPlateMode runs; any value other than PlateMode.T_Double
     * takes the single-gauge path in showLiveData_PressPanel.
     */
    int plateMode_current;

    public PlateView(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // bindClick dereferences the gauge views, which only initView assigns, so initView must
        // already have run when super returns.
        bindClick();
    }

    @Override
    protected View initView() {
        View root= View.inflate(mContext, R.layout.ut336p_home_plate,null);

        lay_content_single=root.findViewById(R.id.lay_content_single);
        lay_content_double=root.findViewById(R.id.lay_content_double);

        lay_contentLeft=root.findViewById(R.id.lay_contentLeft);
        lay_contentRight=root.findViewById(R.id.lay_contentRight);

        view_middle=root.findViewById(R.id.lay_contentRight);

        // The single gauge gets no pressure type here; showLiveData_PressPanel sets it later from
        // each record's pressType_left.
        mValueGroupView_single=new ValueGroupView(mContext, mActivity);
        mValueGroupView_Left=new ValueGroupView(mContext, mActivity);
        mValueGroupView_Right=new ValueGroupView(mContext, mActivity);

        //默认配置
        mValueGroupView_Left.setPressureType(PressureType.T_Low);
        mValueGroupView_Right.setPressureType(PressureType.T_Height);

        // Both side gauges start disconnected until setConnected or live data changes them.
        mValueGroupView_Left.setConnected_pre(false);
        mValueGroupView_Left.setConnected_hot(false);
        mValueGroupView_Right.setConnected_pre(false);
        mValueGroupView_Right.setConnected_hot(false);

        // One params object is reused for all three addView calls: full width, height wrapping the
        // gauge.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lay_contentLeft.addView(mValueGroupView_Left.getRoot(),params);
        lay_contentRight.addView(mValueGroupView_Right.getRoot(),params);
        lay_content_single.addView(mValueGroupView_single.getRoot(),params);

        return root;
    }

    @Override
    protected boolean updateTheme() {
        // Forwards the theme change to all three gauges, including the hidden one, so switching
        // modes needs no extra refresh.
        mValueGroupView_Left.updateTheme();
        mValueGroupView_Right.updateTheme();
        mValueGroupView_single.updateTheme();
        return false;
    }

    private void bindClick() {
        mValueGroupView_Left.setMyListener(new ValueGroupView.MyListener() {
            @Override
            public void onClick_SelectDevice() {
                // The side is stored before the request so the listener receives the matching
                // client type.
                curClickType=RequestHelper_Ext.Client_LeftP;
                showDeviceScanPanel(true);
            }
        });
        mValueGroupView_Right.setMyListener(new ValueGroupView.MyListener() {
            @Override
            public void onClick_SelectDevice() {
                curClickType=RequestHelper_Ext.Client_RightP;
                showDeviceScanPanel(true);
            }
        });
    }

    private void showDeviceScanPanel(boolean isShow) {
        // With no listener set, the request is silently dropped.
        if (mMyListener != null) {
            mMyListener.showDeviceScanPanel(isShow,curClickType);
        }
    }




    /**
     * 设置连接状态
     * @param isConn
     * @param viewId
     */
    public void setConnected(boolean isConn,int viewId){
        // Posted to the root view's queue, so the gauges change later on the UI thread. Any viewId
        // other than Client_LeftP or Client_RightP goes to the single gauge. The hot flag is set
        // true whatever isConn is.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (viewId == RequestHelper_Ext.Client_LeftP) {
                        mValueGroupView_Left.setConnected_pre(isConn);
                        mValueGroupView_Left.setConnected_hot(true);
                    } else if(viewId == RequestHelper_Ext.Client_RightP){
                        mValueGroupView_Right.setConnected_pre(isConn);
                        mValueGroupView_Right.setConnected_hot(true);
                    }else{
                        mValueGroupView_single.setConnected_pre(isConn);
                        mValueGroupView_single.setConnected_hot(true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Marks all three gauges as not connected for pressure while leaving hot set true, using the
     * same posted pattern as setConnected.
     */
    public void setDisconnectedAll() {
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    mValueGroupView_Left.setConnected_pre(false);
                    mValueGroupView_Left.setConnected_hot(true);
                    mValueGroupView_Right.setConnected_pre(false);
                    mValueGroupView_Right.setConnected_hot(true);
                    mValueGroupView_single.setConnected_pre(false);
                    mValueGroupView_single.setConnected_hot(true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * plate展示更新（压力类型变更时候有部分变更）
     * @param data
     */
    public void showLiveData_PressPanel(RecordBean data) {
        // Runs directly rather than posted. In both modes the flow is: build display strings,
        // resolve the scale limits, compute fill fractions, push everything to the visible
        // gauge(s), then refresh connection flags.
        try {
            //计算显示值
            List<String> varList = DisplayUtil.calDisplayValue(mContext, data);
            int pressUnitType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
            PressureUnitType.getName(pressUnitType);

            // Scale tops default to 1 and 10 when no refrigerant matches refTypeId. Otherwise the
            // bean limits are scaled by 0.01, e.g. LP_max_limt 500 gives lpMax 5.0.
            RefrigerantBean refrigerantBean = FileUtil_Refrigerant.getRefrigerantBean(ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId);
            float lpMax = 1f;
            float hpMax = 10f;
            if(refrigerantBean!=null){
                lpMax=refrigerantBean.LP_max_limt*0.01f;
                hpMax=refrigerantBean.HP_max_limt*0.01f;
            }
            // Double mode: the left gauge is scaled to lpMax and the right to hpMax.
            if (plateMode_current == PlateMode.T_Double) {
                //UI 更新
                String maxVal_left = "" + MathUtil.doubleValueChange((float) UnitUtil_Press.ChangeValue_Smart(lpMax, 0, pressUnitType), 2);
                String minVal_left = "" + MathUtil.doubleValueChange((float) UnitUtil_Press.ChangeValue_Smart(-1.01f, 0, pressUnitType), 2);
                String maxVal_right = "" + MathUtil.doubleValueChange((float) UnitUtil_Press.ChangeValue_Smart(hpMax, 0, pressUnitType), 2);
                String minVal_right = "" + MathUtil.doubleValueChange((float) UnitUtil_Press.ChangeValue_Smart(-1.01f, 0, pressUnitType), 2);

                // The fill fraction uses raw values, not converted ones: (press + 1.01) / (max +
                // 1.01). For example, lpMax 5.0 and press_left 1.5 give 2.51 / 6.01 ≈ 0.42. Only
                // the upper end is capped, at 1.
                float val_per_left = (data.press_left - -1.01f) / (lpMax - -1.01f);
                float val_per_right = (data.press_right - -1.01f) / (hpMax - -1.01f);
                if (val_per_left > 1) {
                    val_per_left = 1;
                }
                if (val_per_right > 1) {
                    val_per_right = 1;
                }

                // Entries 0–3 of varList feed the left gauge and 4–7 the right, passed in the
                // order 0, 2, 1, 3. A shorter list throws, the catch below takes it, and this
                // record is not shown.
                mValueGroupView_Left.showLiveData_PressPanel(val_per_left, varList.get(0), varList.get(2),
                        varList.get(1), varList.get(3), maxVal_left, minVal_left);
                mValueGroupView_Right.showLiveData_PressPanel(val_per_right, varList.get(4), varList.get(6),
                        varList.get(5), varList.get(7), maxVal_right, minVal_right);
                // Pressure-connection state follows each record's onWork flags, so it is refreshed
                // on every update.
                mValueGroupView_Left.setConnected_pre(data.onWork_left);
                mValueGroupView_Right.setConnected_pre(data.onWork_right);
                mValueGroupView_Left.setConnected_hot(true);
                mValueGroupView_Right.setConnected_hot(true);

            } else {
                // Single mode: the scale top is hpMax when the left channel reports T_Height,
                // otherwise lpMax.
                float maxHeight=lpMax;
                if(data.pressType_left==PressureType.T_Height){
                    maxHeight=hpMax;
                }
                String maxVal = "" + MathUtil.doubleValueChange((float) UnitUtil_Press.ChangeValue_Smart(maxHeight, 0, pressUnitType), 2);
                String minVal = "" + MathUtil.doubleValueChange((float) UnitUtil_Press.ChangeValue_Smart(-1.01f, 0, pressUnitType), 2);

                //left
                float val_per = (data.press_left - -1.01f) / (maxHeight - -1.01f);
                if (val_per > 1) {
                    val_per = 1;
                }
                // The single gauge uses only entries 0–3, the same slots the left gauge uses in
                // double mode.
                mValueGroupView_single.showLiveData_PressPanel(val_per, varList.get(0), varList.get(2), varList.get(1), varList.get(3), maxVal, minVal);

                //更新压力模式
                int pressureType = data.pressType_left;
                // The pressure type is only reassigned when it differs, so an unchanged type
                // triggers no extra update.
                if (mValueGroupView_single.getPressureType() != pressureType) {
                    mValueGroupView_single.setPressureType(pressureType);
                }

                // In single mode the gauge is marked connected on every record, regardless of
                // onWork flags.
                mValueGroupView_single.setConnected_pre(true);
                mValueGroupView_single.setConnected_hot(true);

            }
        }catch (Exception e){
            // Any failure, such as missing config or a short varList, is printed and that record
            // is skipped.
            e.printStackTrace();
        }


    }

    /**
     * Only stores the mode and swaps container visibility; gauge values change on the next
     * showLiveData_PressPanel call.
     */
    public void setPlateMode(int plateMode) {
        this.plateMode_current = plateMode;
        Log.d("xx", ">>>>>>setPlateMode:" + plateMode_current);
        if (plateMode == PlateMode.T_Double) {
            lay_content_double.setVisibility(View.VISIBLE);
            lay_content_single.setVisibility(View.GONE);
        } else {
            lay_content_double.setVisibility(View.GONE);
            lay_content_single.setVisibility(View.VISIBLE);
        }
    }

    public void setMyListener(MyListener mPlateMyListener){
        this.mMyListener=mPlateMyListener;
    }


    /**
     * Implemented by the host to show or hide the scan panel; clientType is the curClickType value
     * at the time of the tap.
     */
    public interface MyListener{
        void showDeviceScanPanel(boolean isShow,int clientType);
    }



}
