/*
 * Wraps a GraphDrawView in a LinearLayout and draws one time-series path from a list of
 * RecordBean. setUnits stores unit_y and unit_z, which setDatas reads to convert each sample and
 * setWarm reads to convert its limits. setDatas takes the display units from the last record, so
 * setWarm should be called after it to match the current y unit.
 */
package com.mitezo.ienv.mini.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.bean.DrawPath;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.GraphDrawView;
import com.mitezo.ienv.mini.bean.BaseMsg;
import com.mitezo.ienv.mini.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

public class GraphPanel extends BaseWidget {
    private LinearLayout layout;
    private GraphDrawView mGraphDrawView;
    private int unit_y;
    private int unit_z;
    private int unit_x;
    private List<RecordBean> datas;

    public GraphPanel(Context context) {
        super(context);
        // Needs layout, which initView creates, to exist at this point, because initTuyaDrawView
        // adds the graph view to it.
        initTuyaDrawView(true);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        layout=new LinearLayout(getmContext());
        return layout;
    }
    public void setHaxZ(boolean hasZ){
        if(mGraphDrawView!=null){
            mGraphDrawView.setHasZ(hasZ);
        }
    }
    public void cleanData(){
        if(mGraphDrawView!=null){
            mGraphDrawView.cleanData();
        }

    }
    /**
     * The y and z unit keys become text labels through BaseMsg.Unit.getValueByKey, and the x-axis
     * label is always "Time".
     */
    public void setUnits(int unit_y, int unit_z, int type){
         this.unit_x=type;
         this.unit_y=unit_y;
         this.unit_z=unit_z;
        String unitY=BaseMsg.Unit.getValueByKey(unit_y);
        String unitZ=BaseMsg.Unit.getValueByKey(unit_z);
        if(mGraphDrawView!=null){
            mGraphDrawView.setUnits(unitY,unitZ,"Time");
        }


    }
    /**
     * Both limits are converted from unitType into the current y unit only, and the z unit is not
     * used for either.
     */
    public void setWarm(double maxValue,double minValue,int unitType){
        maxValue=BaseMsg.Unit.unitChange(maxValue, unitType, unit_y);
        minValue=BaseMsg.Unit.unitChange(minValue, unitType,unit_y);

        if(mGraphDrawView!=null){
            mGraphDrawView.setWarm(maxValue,minValue);
        }
    }
    public void setDatas(List<RecordBean> infos){
           this.datas=infos;

         // A null or empty list clears the graph and stores the list as given.
         if(datas==null||datas.size()==0){
             if(mGraphDrawView!=null){
                 mGraphDrawView.cleanData();
             }
             return;
         }

         // The last record sets the display units. Every record's value_1 is then converted from
         // its own unit_1_raw into the last record's unit_1, and the same is done for value_2. If
         // setUnits throws, the exception is caught and the units set earlier stay in effect.
         try {
             RecordBean last=infos.get(infos.size()-1);
             setUnits(last.unit_1,last.unit_2,0);
         }catch (Exception e){
             e.printStackTrace();
         }
        List<DrawPath> drawPaths=new ArrayList<>();
        DrawPath path1 = new DrawPath();
        // Each record becomes one point on a single path, with the raw time as x and the converted
        // values as y and z, so records logged in different units share one scale.
        for(RecordBean b:infos){
            long time=b.time;
            double value_1=b.value_1;
            double value_2=b.value_2;

            value_1=BaseMsg.Unit.unitChange(value_1,b.unit_1_raw,unit_y);
            value_2=BaseMsg.Unit.unitChange(value_2,b.unit_2_raw,unit_z);

            DrawPath.DrawPoint drawPoint = new DrawPath.DrawPoint(0,0);
            drawPoint.value_x =time;
            drawPoint.value_y =value_1;
            drawPoint.value_z =value_2;

            path1.addPoint(drawPoint);
        }
        drawPaths.add(path1);

           if(mGraphDrawView!=null){

               mGraphDrawView.setCoordinatePath_Out(drawPaths);
           }


    }
    public Bitmap getBitmap(int width,int height){
          if(mGraphDrawView==null){
              return null;
          }else{
              return mGraphDrawView.getBitmap(width,height);
          }

    }



    private void initTuyaDrawView(boolean ishow) {

        if (mGraphDrawView == null) {
            mGraphDrawView = new GraphDrawView(getmContext(),null);
            mGraphDrawView.mOnDrawListioner = new GraphDrawView.OnDrawListioner() {
                @Override
                public void onModifyed(boolean isempty) {
                }
            };
        }

        // Detaches the view from any earlier parent before it is added again, because Android
        // throws IllegalStateException when a view that already has a parent is added.
        LayoutUtil.removeView(mGraphDrawView);

        if (ishow) {
            layout.addView(mGraphDrawView);
        }
    }
}
