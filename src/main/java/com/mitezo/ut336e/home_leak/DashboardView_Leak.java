/*
 * Custom View that draws a 240-degree gauge from two fractions: a dim full-scale arc with 40 tick
 * steps, a blue arc with a triangle cursor for the start value, and an orange arc for the current
 * value, with an inner ring drawn last. Canvas angles run clockwise from 3 o'clock, so the scale
 * runs from -210 (lower left) over the top to +30 (lower right), leaving a 120-degree gap at the
 * bottom. setProgress clamps both fractions to [0,1] and invalidates. onDraw then layers
 * drawArcFrame three times and calls drawTriangle and drawInnerFrame, all sized from calRadius
 * around the view centre. setColors changes the colours used on the next draw.
 */
package com.mitezo.ut336e.home_leak;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DashboardView_Leak extends View {

    /**
     * Fractions in [0,1] of the full 240-degree sweep, kept in range by setProgress.
     */
    float curProgress;
    float startProgress;
    //默认的渐变底色
    int  darkColor=Color.parseColor("#10FF6B00");
    //默认的渐变高亮色
    int  lightColor_current= Color.parseColor("#FF6B00");
    int  lightColor_first= Color.parseColor("#328DF9");

    int whiteColor=Color.WHITE;
    float startAngle_base=-210;
    float sweepAngle_base=240;
    /**
     * 8 major parts of 5 steps each give 40 steps of 240/40 = 6 degrees, so a full scale has 41
     * ticks, every fifth one long.
     */
    int bigPart_base=8;
    int  smallPart_base=5;
    /**
     * Pixel inset of the arc ovals from the view edge, also subtracted from tick radii so ticks
     * stay inside the band.
     */
    int cursorOffset=15;

    public DashboardView_Leak(Context context) {
        super(context);
    }

    public DashboardView_Leak(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DashboardView_Leak(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DashboardView_Leak(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public void setProgress(float startProg,float prog) {
        this.curProgress = prog;
        this.startProgress=startProg;
        if (this.curProgress > 1) {
            this.curProgress = 1;
        }
        if (this.curProgress < 0) {
            this.curProgress = 0;
        }
        if (this.startProgress > 1) {
            this.startProgress = 1;
        }
        if (this.startProgress < 0) {
            this.startProgress = 0;
        }
        invalidate();
    }
    /**
     * The first argument replaces the background colour, not the start colour. There is no
     * invalidate here, so the change shows at the next redraw.
     */
    public void setColors(int  startLightColor,int lightColor) {
        this.darkColor=startLightColor;
        this.lightColor_current=lightColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout editor gets a fixed 600x600 size so the gauge can be previewed.
        if (isInEditMode()) {
            setMeasuredDimension(600,600);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //get整体的宽和高
        int witdh=getWidth();
        int height=getHeight();
        int bigPart=bigPart_base;//8
        int smallPart=smallPart_base;//5
        // With zero width or height the radius would be 0, so nothing is drawn.
        if(witdh==0||height==0){//如果高和宽为0
            return;
        }
        if(getVisibility()!=VISIBLE){
            return;
        }

        //background
        drawArcFrame(canvas,startAngle_base,sweepAngle_base,bigPart*smallPart,darkColor,darkColor);

        //start
        float curDataStartAngle=startAngle_base;
        float curDataSweepAngle=sweepAngle_base*startProgress;
        // The tick count is truncated. For startProgress 0.33 the sweep is 79.2 degrees and
        // (int)13.2 = 13, so ticks 0..13 are drawn, the last at 78 degrees.
        drawArcFrame(canvas,curDataStartAngle,curDataSweepAngle,(int)(bigPart*smallPart*startProgress),lightColor_first,lightColor_first);
        drawTriangle(canvas,curDataStartAngle,curDataSweepAngle);

        //current
        float curDataStartAngleB=startAngle_base;
        float curDataSweepAngleB=sweepAngle_base*curProgress;
        // The current arc is drawn after the start arc, so where they overlap its colour covers
        // the start arc. The cursor sits beyond the arc edge and stays visible.
        drawArcFrame(canvas,curDataStartAngleB,curDataSweepAngleB,(int)(bigPart*smallPart*curProgress),lightColor_current,lightColor_current);

        drawInnerFrame(canvas,lightColor_current);
    }

    /**
     * Fills a disc inset radius/3 from the edges in the given colour, then a white disc 5px
     * smaller, leaving a coloured ring. Two 45-degree white wedges then cut the ring at the top
     * and bottom.
     */
    private void drawInnerFrame(Canvas canvas,int lightColor) {
        int witdh=getWidth();
        int height=getHeight();
        float radius=calRadius();
        Paint paint=new Paint();
        paint.setColor(Color.WHITE);
        Paint paintInner=new Paint();
        paintInner.setColor(lightColor);

        float left=0+radius/3;
        float top=left;
        float right=witdh-radius/3;
        float buttom=height-radius/3;
        //大OVAL左边界
        RectF oval=new RectF(left,top,right,buttom);
        canvas.drawArc(oval,-180,360,true, paintInner);

        int borderW=5;
        //小OVAL边界
        left =borderW+left;
        top=left;
        right=witdh-borderW-radius/3;
        buttom=height-borderW-radius/3;
        RectF ovalInner=new RectF(left,top,right,buttom);
        canvas.drawArc(ovalInner,-180,360,true, paint);

        //大OVAL边界外扩1
        left =oval.left-1;
        top=left;
        right=oval.right+1;
        buttom=oval.bottom+1;
        RectF ovalInnerFix=new RectF(left,top,right,buttom);
        //绘制白框
        float startAngle_Inner=-112.5f;
        canvas.drawArc(ovalInnerFix,startAngle_Inner,45,true, paint);
        startAngle_Inner=-292.5f;
        canvas.drawArc(ovalInnerFix,startAngle_Inner,45,true, paint);

    }

    /**
     * 绘制圆弧
     * @param canvas
     * @param startAngle_base
     * @param sweepAngle_base
     * @param drawCount
     */
    private void drawArcFrame(Canvas canvas,float startAngle_base,float sweepAngle_base,int drawCount,int darkColorParam,int lightColor){
        // Each filled sector is overdrawn with a white sector 6px smaller, which leaves a 6px
        // coloured band. Radial ticks are then drawn from index 0 to drawCount.
        int witdh=getWidth();
        int height=getHeight();
        float radius=calRadius();

        Paint paint=new Paint();
        paint.setColor(Color.WHITE);

        Paint paintInner=new Paint();
        paintInner.setColor(darkColorParam);

        //大OVAL左边界
        RectF oval=new RectF(0+cursorOffset,0+cursorOffset,witdh-cursorOffset,height-cursorOffset);
        canvas.drawArc(oval,startAngle_base,sweepAngle_base,true, paintInner);

        int borderW=6;
        //小OVAL边界
        RectF ovalInner=new RectF(0+borderW+cursorOffset,0+borderW+cursorOffset,witdh-borderW-cursorOffset,height-borderW-cursorOffset);
        canvas.drawArc(ovalInner,startAngle_base,sweepAngle_base,true, paint);

        //绘制刻度
        int bigPart=bigPart_base;//8
        int smallPart=smallPart_base;//5
        int count=bigPart*smallPart;
        // This uses the field through this. Tick spacing therefore stays 6 degrees even when the
        // sweepAngle_base parameter is a partial sweep, and ticks stop where the partial arc ends.
        float per=this.sweepAngle_base/count;//每次递增弧度

        float lineWeight=8;
        // For radius 200, short ticks run from 174 to 160 from the centre and long ones from 174
        // to 147.5, inside the band at 185..179.
        float lineLength_Small=radius/8;//短线长度
        float lineLength=1.5f*lineLength_Small;//长线长度
        float distance=6;
        float innerDistance=5;
        Paint paint_small=new Paint();
        paint_small.setColor(lightColor);
        paint_small.setStrokeWidth(lineWeight);
        paint_small.setStrokeCap(Paint.Cap.ROUND);

        Paint paint_big=new Paint();
        paint_big.setColor(lightColor);
        paint_big.setStrokeWidth((int)(lineWeight*1.2));
        paint_big.setStrokeCap(Paint.Cap.ROUND);

        for (int i = 0; i <=drawCount; i++) {
            float curAngle=startAngle_base+i*per;
            float startLineX=getX(radius-distance-innerDistance-cursorOffset,angleToRadian(curAngle));
            float startLineY=getY(radius-distance-innerDistance-cursorOffset,angleToRadian(curAngle));
            float stopLineX=getX(radius-lineLength_Small-cursorOffset,angleToRadian(curAngle)) ;
            float stopLineY=getY(radius-lineLength_Small-cursorOffset,angleToRadian(curAngle)) ;
            // Counted from the arc start, indexes 0, 5, ..., 40 get the long, thicker tick (stroke
            // (int)9.6 = 9).
            if(i%(smallPart)==0){
                //长线
                float stopLineX_B=getX(radius-lineLength-cursorOffset,angleToRadian(curAngle)) ;
                float stopLineY_B=getY(radius-lineLength-cursorOffset,angleToRadian(curAngle)) ;
                canvas.drawLine(startLineX,startLineY,stopLineX_B,stopLineY_B,paint_big);
            }else {
                //短线
                canvas.drawLine(startLineX,startLineY,stopLineX,stopLineY,paint_small);
            }
        }

    }

    /**
     * 绘制光标
     * @param canvas
     * @param curDataStartAngle
     * @param curDataSweepAngle
     */
    private void drawTriangle(Canvas canvas, float curDataStartAngle, float curDataSweepAngle) {
        // Builds a triangle with its tip on the arc edge (radius - cursorOffset) at the end angle
        // and its base at full radius, 3 degrees either side, so it points inward at the value.
        float radius=calRadius();

        //游标
        float cursorAngle=curDataStartAngle+curDataSweepAngle;

        float cursorPointX=getX(radius-cursorOffset,angleToRadian(cursorAngle));
        float cursorPointY=getY(radius-cursorOffset,angleToRadian(cursorAngle));
        //子光标
        float cursorAngleLeft=cursorAngle+3;
        float cursorPointLeftX=getX(radius,angleToRadian(cursorAngleLeft));
        float cursorPointLeftY=getY(radius,angleToRadian(cursorAngleLeft));
        //子光标
        float cursorAngleRight=cursorAngle-3;
        float cursorPointRightX=getX(radius,angleToRadian(cursorAngleRight));
        float cursorPointRightY=getY(radius,angleToRadian(cursorAngleRight));

        Path path=new Path();
        path.moveTo(cursorPointX,cursorPointY);
        path.lineTo(cursorPointLeftX,cursorPointLeftY);
        path.lineTo(cursorPointRightX,cursorPointRightY);
        path.close();
        // The cursor always uses the start colour, which setColors does not change.
        int lightColor=lightColor_first;

        //填充背景
        Paint mPaint = new Paint();
        mPaint.setColor(lightColor);
        int borderWeight=8;
        mPaint.setStrokeWidth(borderWeight);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(path, mPaint);

    }
    /**
     * 根据宽和高计算半径
     * @return
     */
    private float calRadius(){
        // Integer halves are compared, so a 601x400 view gives min(300, 200) = 200.
        int witdh=getWidth();
        int height=getHeight();

        float radius=witdh/2>height/2?height/2:witdh/2;//半径  //最终的弧半径
        return radius;
    }
    /**
     * Converts a polar point (radius, angle in radians) to view coordinates around the centre.
     * Screen y grows downward, so positive angles go clockwise.
     */
    private float getX(float radius, float angle) {
        return (float) (radius * Math.cos(angle)) + getWidth() / 2;
    }


    private float getY(float radius, float angle) {
        return (float) (radius * Math.sin(angle)) + getHeight() / 2;
    }


    /**
     * 角度转弧度
     * @param angle
     * @return
     */
    private float angleToRadian(float angle) {
        // Converts degrees to radians by a fixed factor, because Math.cos and Math.sin in
        // getX/getY take radians.
        return angle * 0.017452778F;
    }


}
