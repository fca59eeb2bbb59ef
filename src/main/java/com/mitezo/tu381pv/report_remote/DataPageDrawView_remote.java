/*
 * Draws a ruled table directly on the canvas: a localized header row, then one row for each
 * PageDataBean, each row split into eight equal units with the time column taking two. The owner
 * passes a list with setData and may set the row count with setTableParam, then calls
 * notifyDataChange to invalidate. onDraw stores the canvas in mCanvas, and every draw helper
 * paints through that field, so they only work during a draw pass.
 */
package com.mitezo.tu381pv.report_remote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.tu381pv.bean.PageDataBean;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

import java.util.List;

public class DataPageDrawView_remote extends View{
    Paint mPaint=new Paint();//画笔  
    static int color_alarm_height = Color.RED;
    static int color_alarm_low = Color.BLUE;
    static int color_normal = Color.BLACK;

    Canvas mCanvas;

    int penSize_default=10;
    int padding=0;

    List<PageDataBean>data;

    /**
     * Number of data rows the view height is split into; the header takes one more share, so the
     * default of 50 gives 51 equal slices.
     */
    int RowSize=50;
    
    public DataPageDrawView_remote(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	
        // drawData, drawLab and drawItem read this field instead of taking a canvas parameter, so
        // it must be set before doDraw runs.
        mCanvas=canvas;//获取canvas  
        doDraw();//并进行绘制  
    }
    private void initView()  //初始化View  
    {  
        setFocusable(true);//能够获得焦点  
        setFocusableInTouchMode(true);//能够获得触屏模式的焦点  
        setKeepScreenOn(true); 
        
        mPaint=newPen(Color.BLACK, penSize_default);
    }  
  
    private void doDraw()
    {
    	
    	// Exceptions from drawing are printed and swallowed, so onDraw never throws; a RowSize of
    	// -1 would divide by zero below and end up here.
    	try {
            if(mCanvas==null)return;
            if (mCanvas != null) {
                mCanvas.drawColor(Color.WHITE);
                drawToCanvas(mCanvas);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        
    }

    private void drawToCanvas(Canvas canvas) //画图
    {
    		drawData(data);
    }


    private void drawData(List<PageDataBean>data){
    	Paint pen500 = newPen(Color.BLACK,1);
        Path pathTxt=new Path();
    	
    	if(data==null)return;

        int sz_row=data.size();
        // Row height just below uses integer division: a height of 1020 with RowSize 50 gives h =
        // 1020/51 = 20 pixels and 10-pixel text, and a view shorter than RowSize+1 pixels gets h =
        // 0.
        int w=getWidth();
        //每行高度：表头加 RowSize 行平分视图高度
        int h=getHeight()/(RowSize+1);
        
        int xStart=0;
        int yStart=0;


		//首条横线
        pathTxt.moveTo(0, yStart);
        pathTxt.lineTo(w, yStart);
        // Only the table's top border is drawn here; each row, the header included, draws its own
        // side and bottom lines, so neighbouring rows share one border.
        mCanvas.drawPath(pathTxt, pen500);

        Paint pen_normal=newTextPen(color_normal, h/2);
        Paint pen_alarm_height=newTextPen(color_alarm_height, h/2);
        Paint pen_alarm_low=newTextPen(color_alarm_low, h/2);

        Paint proPen = pen_normal;
        drawLab(xStart, yStart, w, h,proPen);

		// Data row i starts (i+1)*h from the top, under the header; the loop draws every entry, so
		// the list must hold at most RowSize entries for all rows to fit inside the view.
		int start=0;
		int end=sz_row-1;
		for(int i=start;i<=end;i++){
			PageDataBean mData=data.get(i);
			drawItem(mData, xStart, yStart+(i+1-start)*h, w, h,proPen);
		}

    }
    /**
     * Fills a PageDataBean with the localized column names and draws it through drawItem as row 0,
     * so the header uses the same column layout as the data; the empty-string prefix turns a null
     * lookup into the text null.
     */
    private void drawLab(int xStart,int yStart,int w,int h,Paint proPen){
    	Context context = getContext();
    	int langType = ModuleConfig.getConfigBean(context).langType;
    	
		String s_num = "" + LangUtil_ut381pv.getInstance().getWordStrByType(context,
				langType, LangKey.Home_ValueType_Num);
		String s_time = "" + LangUtil_ut381pv.getInstance().getWordStrByType(context,
				langType, LangKey.Home_ValueType_dataTime);
		String s_irr = "" + LangUtil_ut381pv.getInstance().getWordStrByType(context,
				langType, LangKey.Home_ValueType_Irr);
		String s_t1 = "" + LangUtil_ut381pv.getInstance().getWordStrByType(context,
				langType, LangKey.Home_ValueType_T1);
		String s_t2 = "" + LangUtil_ut381pv.getInstance().getWordStrByType(context,
				langType, LangKey.Home_ValueType_T2);
		String s_compass = "" + LangUtil_ut381pv.getInstance().getWordStrByType(context,
				langType, LangKey.Home_ValueType_Compass);
		String s_angle = "" + LangUtil_ut381pv.getInstance().getWordStrByType(context,
				langType, LangKey.Home_ValueType_Angle);
    	
    	PageDataBean dataLab = new PageDataBean();
    	dataLab.num = s_num;
    	dataLab.timeStr=s_time;
		dataLab.irrValue=s_irr;
		dataLab.T1=s_t1;
		dataLab.T2=s_t2;
		dataLab.compass=s_compass;
		dataLab.angle=s_angle;
		
    	drawItem(dataLab, xStart, yStart, w, h, proPen);
    }
    private void drawItem(PageDataBean mData,int xStart,int yStart,int w,int h,Paint proPen){
    	int padX=3;
    	int padY=5;
        
    	// Eight units per row: number 1, time 2, then irradiance, T1, T2, compass and angle 1
    	// each; with w = 800 a unit is 100 and texts start at x = 3, 103, 303, 403, 503, 603 and
    	// 703.
    	int w_item=w/8;
    	float xx=xStart;
    	float yy=yStart+h;
    	mCanvas.drawText(""+mData.num, xx+padX, yy-padY, proPen);
    	xx+=w_item;
    	//时间列占两格宽
    	mCanvas.drawText(""+mData.timeStr, xx+padX, yy-padY, proPen);
    	xx+=2*w_item;
    	mCanvas.drawText(""+mData.irrValue, xx+padX, yy-padY, proPen);
    	xx+=w_item;
    	mCanvas.drawText(mData.T1, xx+padX, yy-padY, proPen);
    	xx+=w_item;
    	mCanvas.drawText(""+mData.T2, xx+padX, yy-padY, proPen);
    	xx+=w_item;
    	mCanvas.drawText(""+mData.compass, xx+padX, yy-padY, proPen);
    	xx+=w_item;
    	mCanvas.drawText(""+mData.angle, xx+padX, yy-padY, proPen);
    	
        Path pathTxt=new Path();
        Paint pen500 = newPen(Color.BLACK, 1);
        
        xx=xStart;
    	yy=yStart+h;
        //左侧竖线
        pathTxt.moveTo(xx, yStart);
        pathTxt.lineTo(xx, yy);
        xx=xStart+w_item;
        //第一条竖线
        pathTxt.moveTo(xx, yStart);
        pathTxt.lineTo(xx, yy);
        xx+=2*w_item;
        //第二条竖线
        pathTxt.moveTo(xx, yStart);
        pathTxt.lineTo(xx, yy);
        xx+=w_item;
        //第三条竖线
        pathTxt.moveTo(xx, yStart);
        pathTxt.lineTo(xx, yy);
        xx+=w_item;
        //第四条竖线
        pathTxt.moveTo(xx, yStart);
        pathTxt.lineTo(xx, yy);
        xx+=w_item;
        //第五条竖线
        pathTxt.moveTo(xx, yStart);
        pathTxt.lineTo(xx, yy);
        xx+=w_item;
        //第六条竖线
        pathTxt.moveTo(xx, yStart);
        pathTxt.lineTo(xx, yy);
        // The right border lands at 8*(w/8), which can be short of w: with w = 805 it sits at 800
        // while the bottom line still runs to 805.
        xx+=w_item;
        //右侧竖线
        pathTxt.moveTo(xx, yStart);
        pathTxt.lineTo(xx, yy);
        
        //底部横线
        xx=xStart;
        pathTxt.moveTo(xx, yy);
        pathTxt.lineTo(xx + w, yy);
        mCanvas.drawPath(pathTxt, pen500);
    }


   
    /**
     * The stroke width is penSize passed through DeviceUtil.px2dip, not penSize taken directly as
     * pixels.
     */
    private Paint newPen(int color,int penSize) {
		Paint paint=new Paint();
	  	paint.setStyle(Paint.Style.STROKE);
	  	float thickness = DeviceUtil.px2dip(getContext(), penSize);
	  	paint.setStrokeWidth(thickness);
	  	paint.setColor(color);
	  	return paint;
	}
    private Paint newTextPen(int color,int textSize) {
		Paint paint=new Paint();
	  	paint.setColor(color);
	  	int thickness = textSize;
	  	paint.setTextSize(thickness);
	  	return paint;
	}
	/**
	 * Keeps the list by reference and does not redraw; the rows appear only after notifyDataChange
	 * or another invalidation.
	 */
	public void setData(List<PageDataBean> data) {
		this.data=data;
	}
	/**
	 * Takes effect from the next draw, since it does not invalidate by itself.
	 */
	public void setTableParam(int rowSize){
		this.RowSize=rowSize;
	}
	public void notifyDataChange() {
		this.invalidate();
	}
	
}
