/*
 * Shows a list of light readings as one line on a GraphDrawView held inside a LinearLayout. The
 * constructor creates the drawing view once, gives it axis units from the stored unit type and a
 * warning band, and adds it to the layout. setData re-reads the unit type and turns each record's
 * LX value into that unit for the y axis, with the timestamp on the x axis. The unit fields set by
 * setUnits are what setWarm and setData convert into, so units must be set before either one runs.
 */
package com.mitezo.ienv.ut381a.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.bean.DrawPath;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.GraphDrawView;
import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.bean.msg.UnitType_light;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.util.UnitUtil_Light;

import java.util.ArrayList;
import java.util.List;

public class GraphPanel extends BaseWidget {

    private GraphDrawView mGraphDrawView;
    private LinearLayout layout;
    private List<RecordBean> datas;

    private int unit_x;
    private int unit_y;
    private int unit_z;

    /**
     * The drawing view is created here, so the layout from initView must already exist when this
     * runs, because initTuyaDrawView(true) adds the view to it.
     */
    public GraphPanel(Context context) {
        super(context);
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

    public void setHaxZ(boolean z) {
        if (mGraphDrawView != null) {
            mGraphDrawView.setHasZ(z);
        }
    }

    public void cleanData() {
        if (mGraphDrawView != null) {
            mGraphDrawView.cleanData();
        }
    }

    /***
     * 设置坐标轴单位
     */
    public void setUnits(int unit_y, int unit_z, int unit_x) {
        this.unit_x = unit_x;
        this.unit_y = unit_y;
        this.unit_z = unit_z;

        String yUnitName = UnitUtil_Light.getName(unit_y);
        String zUnitName = UnitUtil_Light.getName(unit_y);
        String xUnitName = "Time";
        if (mGraphDrawView != null) {
            mGraphDrawView.setUnits(yUnitName, zUnitName, xUnitName);
        }
    }


    /**
     * min and max arrive in fromUnitType and are converted into the current y unit, so setUnits
     * must run first. Before any setUnits call, unit_y is 0.
     */
    public void setWarm(double min, double max, int fromUnitType) {
        double minValue = UnitUtil_Light.ChangeValue_Smart((float) min, fromUnitType, unit_y);
        double maxValue = UnitUtil_Light.ChangeValue_Smart((float) max, fromUnitType, unit_y);

        if (mGraphDrawView != null) {
            mGraphDrawView.setWarm(minValue, maxValue);
        }
    }

    /**
     * A null or empty list clears the graph and returns before the units are re-read. Otherwise
     * the whole graph is rebuilt from the list.
     */
    public void setData(List<RecordBean> datas) {
        setHaxZ(false);
        this.datas = datas;
        if (datas == null || datas.size() == 0) {
            if (mGraphDrawView != null) mGraphDrawView.cleanData();
            return;
        }

        try {
            // The unit type is read from the stored config on every call, so the axes follow a
            // unit change the device reported through a settings frame.
            int unitType = ModuleConfig.get_unitType(mContext);
            setUnits(unitType, unitType, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every record goes into a single path, so the graph draws exactly one line.
        List<DrawPath> pathList = new ArrayList<DrawPath>();
        DrawPath path_new;
        path_new = new DrawPath();
        pathList.add(path_new);

        DrawPath.DrawPoint point_new;
        for (RecordBean bean : this.datas) {
            long time = bean.time;
            double value = bean.value;
            // value_z keeps the raw reading, while value_y is converted from LX into the current y
            // unit.
            double value_z = bean.value;

            double value_new = UnitUtil_Light.ChangeValue_Smart((float) value, UnitType_light.LX, unit_y);
            point_new = new DrawPath.DrawPoint(0, 0);
            point_new.value_x = time;
            point_new.value_y = value_new;
            point_new.value_z = value_z;
            path_new.addPoint(point_new);
        }

        if (mGraphDrawView != null) {
            mGraphDrawView.setCoordinatePath_Out(pathList);
        }
    }

    public Bitmap getBitmap(int width, int height) {
        if (mGraphDrawView == null) {
            return null;
        } else {
            return mGraphDrawView.getBitmap(width, height);
        }
    }

    /**
     * The GraphDrawView is built only on the first call, and later calls reuse it. Detaching it
     * before adding means a repeated call never passes addView a view that already has a parent.
     */
    private void initTuyaDrawView(boolean flag_add) {
        if (mGraphDrawView == null) {
            mGraphDrawView = new GraphDrawView(getmContext(), null);
            mGraphDrawView.mOnDrawListioner = new GraphDrawView.OnDrawListioner() {
                @Override
                public void onModifyed(boolean status) {

                }
            };

            int unitType = ModuleConfig.get_unitType(mContext);
            setUnits(unitType, unitType, 0);
            setWarm(1000000, 0, 0);
        }
        LayoutUtil.removeView(mGraphDrawView);
        if (flag_add) {
            layout.addView(mGraphDrawView);
        }
    }
}
