/*
 * Plots RecordBean readings as a single line on a GraphDrawView inside a LinearLayout. setData
 * takes the last record's mode and unit as the axis unit, converts each value to it and hands the
 * points over as one path; setWarm converts high and low limits the same way. setUnits stores the
 * mode and units that setWarm and setData both convert with.
 */
package com.mitezo.ienv.ut372d;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.bean.DrawPath;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.GraphDrawView;
import com.mitezo.ienv.ut372d.bean.RecordBean;
import com.mitezo.ienv.ut372d.bean.msg.ModeUnitType;

import java.util.ArrayList;
import java.util.List;

public class GraphPanel extends BaseWidget {

    private int mode;
    private int unit_z;
    private int unit_y;
    private int unit_x;
    private LinearLayout layout;
    private GraphDrawView mGraphDrawView;
    private List<RecordBean> datas;

    public GraphPanel(Context context) {
        super(context);
        // Needs layout already created by initView, because initTuyaDrawView adds the graph view
        // to it.
        initTuyaDrawView(true);
    }

    @Override
    protected View initView() {
        return layout = new LinearLayout(getmContext());
    }

    public void setHaxZ(boolean hasZ) {
        if (mGraphDrawView != null) {
            mGraphDrawView.setHasZ(hasZ);
        }
    }

    public void cleanData() {
        if (mGraphDrawView != null) {
            mGraphDrawView.cleanData();
        }
    }

    public void setUnits(int mode, int unitType_y, int unitType_z, int unitType_x) {
        this.mode = mode;
        this.unit_x = unitType_x;
        this.unit_y = unitType_y;
        this.unit_z = unitType_z;

        String unit_y_str = ModeUnitType.getModeUnit(mode, unit_y);
        String unit_z_str = ModeUnitType.getModeUnit(mode, unit_z);
        if (mGraphDrawView != null) {
            mGraphDrawView.setUnits(unit_y_str, unit_z_str, "Time");
        }
    }

    public void setWarm(double h, double l, int unitType) {
        // The limits are converted from unitType into unit_y with the mode current at call time; a
        // later setUnits does not convert them again.
        double h_=ModeUnitType.unitChange((float) h, mode, unitType, unit_y);
        double l_=ModeUnitType.unitChange((float) l, mode, unitType, unit_y);
        if (mGraphDrawView != null) {
            mGraphDrawView.setWarm(h_, l_);
        }
    }

    public void setData(List<RecordBean> list) {
        setHaxZ(false);
        this.datas = list;
        // Also covers a null list: the short-circuit skips datas.size(), and the graph is cleared
        // instead of drawn.
        if (list == null || datas.size() == 0) {
            if (mGraphDrawView != null) {
                mGraphDrawView.cleanData();
            }
            return;
        }

        try {
            RecordBean last = datas.get(datas.size() - 1);
            // The last record sets mode and unit for the whole plot and serves as both the y and z
            // unit; x gets 0 and is labelled Time.
            setUnits(last.mode, last.unitType, last.unitType, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<DrawPath> drawPaths = new ArrayList<>();
        DrawPath path = new DrawPath();
        for (RecordBean bean : datas) {
            long x_time = bean.time;
            double value_y = bean.value_Now;
            // Only y is converted into unit_y; z keeps the raw value_Now in the record's own unit.
            double value_z = bean.value_Now;
            value_y = ModeUnitType.unitChange((float) value_y, bean.mode, bean.unitType, unit_y);
            DrawPath.DrawPoint point = new DrawPath.DrawPoint(0, 0);
            point.value_x = x_time;
            point.value_y = value_y;
            point.value_z = value_z;
            path.addPoint(point);
        }
        drawPaths.add(path);
        if (mGraphDrawView != null) {
            mGraphDrawView.setCoordinatePath_Out(drawPaths);
        }
    }

    public Bitmap getBitmap (int width, int height){
        if (mGraphDrawView == null){
            return null;
        }
        return mGraphDrawView.getBitmap(width,height);
    }

    private void initTuyaDrawView(boolean isAdd) {
        if (mGraphDrawView == null) {
            mGraphDrawView = new GraphDrawView(getmContext(), null);
            mGraphDrawView.mOnDrawListioner = new GraphDrawView.OnDrawListioner() {
                @Override
                public void onModifyed(boolean isModified) {
                }
            };
            // Runs before any setUnits call, so mode and unit_y are still 0 and the limits 1000000
            // and 0 are converted from unit 0 to unit 0.
            setWarm(1000000, 0,  0);
        }
        // Detaches the graph view first, since Android throws when a view that already has a
        // parent is added again.
        LayoutUtil.removeView(mGraphDrawView);
        if (isAdd) {
            layout.addView(mGraphDrawView);
        }
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
