package com.mitezo.ienv.bean;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class DrawPath {
    public int penColor = Color.BLACK;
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
