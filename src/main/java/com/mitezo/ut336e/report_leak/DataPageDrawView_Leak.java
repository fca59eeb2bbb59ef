/*
 * A custom View that paints a white background on every draw pass and keeps the page data and
 * table size given to it. DataPageView_Leak calls setTableParam, then setData, then
 * notifyDataChange. notifyDataChange invalidates the view, so onDraw runs again and repaints
 * through doDraw.
 */
package com.mitezo.ut336e.report_leak;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.ut336e.bean.PageDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录列表
 * 
 *
 */
public class DataPageDrawView_Leak extends View  {
    Paint mPaint = new Paint();
    /**
     * Holds the canvas from the most recent onDraw call, and doDraw paints onto it.
     */
    Canvas mCanvas;
    int penSize_default = 10;
    int padding = 0;
    /**
     * The defaults are one column and fifty rows until setTableParam replaces them.
     */
    int ColumnSize = 1;
    
    int RowSize = 50;
    
    // 颜色定义
    static int color_alarm_low = Color.BLUE;
    static int color_normal = Color.BLACK;
    static int color_alarm_height = Color.RED;
    
    List<PageDataBean> dataAll = new ArrayList<>();
    boolean showHumData = true;
    /**
     * DataPageView_Leak creates this view in code and passes null attributes.
     */
    public DataPageDrawView_Leak(Context context, AttributeSet attrs) { 
        super(context, attrs);      
        initView();
    }
    private void initView() {
        this.setFocusable(true);//可获得焦点
        this.setFocusableInTouchMode(true);//触摸模式下可获得焦点
        // The screen stays on while this view is shown.
        this.setKeepScreenOn(true);//屏幕常亮
        
        mPaint = newPen(Color.BLACK, penSize_default);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // doDraw reads the canvas from the field, so it must be stored before the call.
        mCanvas = canvas;
        doDraw();
    }

    private void doDraw() {
        try{
            if (mCanvas == null) return;
            
            if(mCanvas != null){
                mCanvas.drawColor(Color.WHITE);
                drawToCanvas(mCanvas);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    } 
    
    
    /**
     * The pen size goes through DeviceUtil.px2dip before becoming the stroke width. For example,
     * the default of 10 is converted for the current device rather than used as raw pixels.
     */
    private Paint newPen(int color, int penSize) {
        Paint mPaint = new Paint();//画笔1
        mPaint.setStyle(Paint.Style.STROKE);  //空心
        
        mPaint.setStrokeWidth(DeviceUtil.px2dip(getContext(), penSize));
        mPaint.setColor(color);
        
        return mPaint;
    }
    private Paint newTextPen(int color,int textSize) {
        Paint mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setTextSize(textSize);
        return mPaint;
    }

    private void drawToCanvas(Canvas canvas) {
    }

    /**
     * Only the list reference is stored, and no redraw happens until notifyDataChange is called.
     */
    public void setData(List<PageDataBean> data) {
        this.dataAll = data;
    }
    public void setTableParam(int columnSize, int rowSize)
    {
        this.ColumnSize = columnSize;
        this.RowSize = rowSize;
    } 
    public void notifyDataChange() {
        this.invalidate();
    }
}
