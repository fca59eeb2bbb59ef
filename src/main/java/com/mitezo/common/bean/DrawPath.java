package com.mitezo.common.bean;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class DrawPath {
    /**
     * The colour a path has until one is set; GraphDrawView draws such a path red.
     */
    public static final int Color_Default = Color.BLACK;
    public int penColor = Color_Default;
    public List<DrawPoint> list = new ArrayList<DrawPoint>();

   public void addPoint(DrawPoint drawPoint){
       list.add(drawPoint);
   }

   /**
    * Returns the live list, so changes made through it affect this path.
    */
   public List<DrawPoint> getList(){
       return list;
   }

   public int length(){
       return  list.size();
   }

    public static class DrawPoint{
        public float x;
        public float y;
        public float z;

        public String markValue;
        /**
         * Default unit text until a caller sets it.
         */
        public String markUnit = ".C";
        public double value_y;
        public double value_z;
        public long value_x;
        /**
         * False for a reading that is not valid (over range, no probe): GraphDrawView leaves it out
         * of the curve.
         */
        public boolean effect = true;

        public DrawPoint(float x,float y){
            this.x = x;
            this.y = y;
        }

        /**
         * z stays 0 until this is called.
         */
        public void setZ(float v){
            this.z=v;
        }
    }

}
