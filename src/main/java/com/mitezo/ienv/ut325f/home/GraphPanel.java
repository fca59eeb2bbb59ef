/*
 * Wraps a GraphDrawView in a LinearLayout and turns a list of RecordBean readings into four
 * plotted lines, one per channel T1 to T4. The draw view is created once in the constructor with
 * Celsius units. setData later switches the units to the configured Unit_Mark, converts each
 * Celsius reading into that unit and hands the four paths to the view. The unit fields stored by
 * setUnits are read by setWarm and by the conversion loop, so setUnits has to run before either.
 * Each public method does nothing when the draw view is missing, and getBitmap then returns null.
 */
package com.mitezo.ienv.ut325f.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.bean.DrawPath;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.GraphDrawView;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.bean.msg.EffectType;
import com.mitezo.ienv.ut325f.bean.msg.PanelSetType;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.util.HotUnitUtil;

import java.util.ArrayList;
import java.util.List;

public class GraphPanel extends BaseWidget {

    private LinearLayout layout;
    private GraphDrawView mGraphDrawView;

    public GraphPanel(Context context) {
        super(context);
        // Runs after super(context) because initTuyaDrawView adds the draw view into layout, which
        // is created by initView.
        initTuyaDrawView(true);
    }

    @Override
    protected View initView() {
        layout = new LinearLayout(getmContext());
        return layout;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * Forwards to the draw view; setData always turns this off before plotting.
     */
    public void setHaxZ(boolean haveZ) {
        if (mGraphDrawView != null) mGraphDrawView.setHasZ(haveZ);
    }

    public void cleanData() {
        if (mGraphDrawView != null) mGraphDrawView.cleanData();
    }

    /**
     * Unit codes kept from the last setUnits call: unit_y and unit_z choose the target units for
     * converted values, while mode and unit_x are only stored.
     */
    private int mode, unit_x, unit_y, unit_z;

    /**
     * 更新显示的内容
     */
    public void setUnits(int mode, int unit_y, int unit_z, int unit_x) {
        // The parameter order is mode, y, z, x. Only the y unit gets a name from HotUnitUtil, the
        // x axis is always labelled "Time" and z is given an empty label.
        this.mode = mode;
        this.unit_x = unit_x;
        this.unit_y = unit_y;
        this.unit_z = unit_z;
        String name_y = HotUnitUtil.getNameByType(unit_y);
        String name_z = "";
        String name_x = "Time";

        if (mGraphDrawView != null) mGraphDrawView.setUnits(name_y, name_z, name_x);

    }

    /**
     * Converts a min/max pair given in unit u_m into the current y unit before passing it on, so
     * unit_y must already be set.
     */
    private void setWarm(double min, double max, int u_m) {
        double min_y = HotUnitUtil.ChangeValue_Smart((float) min, u_m, unit_y);
        double max_y = HotUnitUtil.ChangeValue_Smart((float) max, u_m, unit_y);
        if (mGraphDrawView != null) mGraphDrawView.setWarm(min_y, max_y);
    }

    private List<RecordBean> datas;

    public void setData(List<RecordBean> list) {
        setHaxZ(false);
        int unit_m = ModuleConfig.get_PanelSetParam(mContext).Unit_Mark;
        setUnits(0, unit_m, unit_m, 0);

        datas = list;
        // A null or empty list clears the plot instead of leaving old lines, and the field still
        // keeps that null or empty list.
        if (datas == null || datas.size() == 0) {
            if (mGraphDrawView != null) mGraphDrawView.cleanData();
            return;
        }


        try {
            RecordBean lastBean = datas.get(datas.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This local list shadows the field, which is why the loop below reads this.datas.
        List<DrawPath> datas = new ArrayList<>();
        DrawPath pt1 = new DrawPath();
        DrawPath pt2 = new DrawPath();
        DrawPath pt3 = new DrawPath();
        DrawPath pt4 = new DrawPath();
        pt1.penColor = mContext.getColor(R.color.m325f_line_t1);
        pt2.penColor = mContext.getColor(R.color.m325f_line_t2);
        pt3.penColor = mContext.getColor(R.color.m325f_line_t3);
        pt4.penColor = mContext.getColor(R.color.m325f_line_t4);

        // Each record adds one point with the same x, its time, to each of the four paths, so the
        // paths always have equal length; for example, 10 records give four paths of 10 points.
        for (RecordBean bean : this.datas) {
            long x = bean.time;

            // Readings are in Celsius and are converted separately into the y unit and the z unit.
            double t1_y = HotUnitUtil.ChangeValue_Smart(bean.T1.value, PanelSetType.Unit.C, unit_y);
            double t1_z = HotUnitUtil.ChangeValue_Smart(bean.T1.value, PanelSetType.Unit.C, unit_z);
            DrawPath.DrawPoint pt = new DrawPath.DrawPoint(0, 0);
            pt.value_x = x;
            pt.value_y = t1_y;
            pt.value_z = t1_z;
            pt1.addPoint(pt);
            // A channel whose effectType is not Type_OK keeps its point, but that point is marked
            // with effect false.
            if (bean.T1.effectType != EffectType.Type_OK) pt.effect = false;

            double t2_y = HotUnitUtil.ChangeValue_Smart(bean.T2.value, PanelSetType.Unit.C, unit_y);
            double t2_z = HotUnitUtil.ChangeValue_Smart(bean.T2.value, PanelSetType.Unit.C, unit_z);
            pt = new DrawPath.DrawPoint(0, 0);
            pt.value_x = x;
            pt.value_y = t2_y;
            pt.value_z = t2_z;
            pt2.addPoint(pt);
            if (bean.T2.effectType != EffectType.Type_OK) pt.effect = false;

            double t3_y = HotUnitUtil.ChangeValue_Smart(bean.T3.value, PanelSetType.Unit.C, unit_y);
            double t3_z = HotUnitUtil.ChangeValue_Smart(bean.T3.value, PanelSetType.Unit.C, unit_z);
            pt = new DrawPath.DrawPoint(0, 0);
            pt.value_x = x;
            pt.value_y = t3_y;
            pt.value_z = t3_z;
            pt3.addPoint(pt);
            if (bean.T3.effectType != EffectType.Type_OK) pt.effect = false;

            double t4_y = HotUnitUtil.ChangeValue_Smart(bean.T4.value, PanelSetType.Unit.C, unit_y);
            double t4_z = HotUnitUtil.ChangeValue_Smart(bean.T4.value, PanelSetType.Unit.C, unit_z);
            pt = new DrawPath.DrawPoint(0, 0);
            pt.value_x = x;
            pt.value_y = t4_y;
            pt.value_z = t4_z;
            pt4.addPoint(pt);
            if (bean.T4.effectType != EffectType.Type_OK) pt.effect = false;

        }

        // Added in T1 to T4 order, matching the pen colours set above.
        datas.add(pt1);
        datas.add(pt2);
        datas.add(pt3);
        datas.add(pt4);

        if (mGraphDrawView != null) mGraphDrawView.setCoordinatePath_Out(datas);
    }

    public Bitmap getBitmap(int width, int height) {
        if (mGraphDrawView == null) return null;
        return mGraphDrawView.getBitmap(width, height);
    }


    //导入涂鸦控件
    private void initTuyaDrawView(boolean isAdd) {
        // The draw view is built and configured only on the first call; later calls only reattach
        // it.
        if (mGraphDrawView == null) {
            mGraphDrawView = new GraphDrawView(getmContext(), null);
            mGraphDrawView.mOnDrawListioner = new GraphDrawView.OnDrawListioner() {
                @Override
                public void onModifyed(boolean canUndo) {
                }
            };
            setUnits(0, PanelSetType.Unit.C, PanelSetType.Unit.C, 0);
            setWarm(1000000, 0, PanelSetType.Unit.C);
        }
        // Detaches the view before adding it again, since Android throws when adding a view that
        // already has a parent.
        LayoutUtil.removeView(mGraphDrawView);
        if (isAdd) layout.addView(mGraphDrawView);
    }
}
