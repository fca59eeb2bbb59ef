/*
 * Draws a 240-degree tick gauge centred in the view and sized from the smaller of its width and
 * height. onDraw paints four layers in order: a background arc spanning the full scale, a
 * first-stage arc up to startProgress, a triangle cursor at the end of that arc, a current arc up
 * to curProgress on top, and finally an inner ring. Each arc is a filled wedge covered by a
 * slightly smaller white wedge, so only a rim stays visible, and ticks are laid over it, every
 * fifth one longer. setProgress clamps and redraws, whereas setColors changes colours without
 * redrawing, so new colours appear on the next draw.
 */
package com.mitezo.ut336e.home_336v;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 刻度仪表盘：背景刻度、第一阶段进度与光标、当前进度、内部圆环。
 */
public class DashboardView_336V extends View {

    /**
     * darkColor paints the background arc and its ticks, lightColor_current the current arc and
     * the inner ring, lightColor_first the first-stage arc and its cursor.
     */
    int darkColor = Color.parseColor("#10FF6B00");
    int lightColor_current = Color.parseColor("#FF6B00");
    int lightColor_first = Color.parseColor("#328DF9");

    int whiteColor = Color.WHITE;
    float curProgress, startProgress;
    /**
     * Angles follow Canvas.drawArc, clockwise from 3 o'clock: -210 equals 150 degrees (lower
     * left), and adding 240 ends at 30 degrees (lower right), leaving a 120-degree gap at the
     * bottom.
     */
    float startAngle_base = -210, sweepAngle_base=240;
    /**
     * 8 sections of 5 give 40 intervals of 6 degrees each, so a full arc has 41 ticks.
     */
    int bigPart_base = 8;
    int smallPart_base = 5;

    /**
     * Inset of the outer arc from the view edge; the cursor triangle is drawn inside this band.
     */
    int cursorOffset  = 15;


    public DashboardView_336V(Context context) {
        super(context);
    }

    public DashboardView_336V(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardView_336V(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DashboardView_336V(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each fraction is clamped on its own, e.g. (1.3, -0.2) is stored as startProgress 1 and
     * curProgress 0.
     */
    public void setProgress(float proog_first,float progress){
        this.curProgress = progress;
        this.startProgress = proog_first;

        if(progress > 1){
            this.curProgress = 1;
        }
        if(progress < 0){
            this.curProgress = 0;
        }

        if(proog_first > 1){
            this.startProgress = 1;
        }
        if(proog_first < 0){
            this.startProgress = 0;
        }
        invalidate();
    }

    /**
     * Sets no redraw; the colours are used by the next onDraw.
     */
    public void setColors(int dark, int light){
        darkColor = dark;
        lightColor_current = light;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In the layout editor the view has no real size, so a fixed 600x600 is reported for the
        // preview.
        if( isInEditMode() ) { //添加判断 ： 若是布局时的预览状态，直接返回设定的600*600的宽高
            setMeasuredDimension(600, 600);
        } else { //若是真实的APP运行状态，则走原来的逻辑
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // A zero-sized or hidden view draws nothing, which also keeps calRadius from working with
        // zero.
        if(width != 0 && height != 0){
            if(getVisibility() == View.VISIBLE){
                //绘制背景区域
                int bigPart = bigPart_base;
                int smallPart = smallPart_base;
                int count = bigPart * smallPart;
                float startAngle = startAngle_base;
                float sweepAngle = sweepAngle_base;
                drawArcFrame(canvas,startAngle,sweepAngle, count,darkColor, darkColor);

                //绘制第一阶段 区域
                float sweepAngle_first = sweepAngle * startProgress;
                // Ticks are truncated, e.g. startProgress 0.33 gives a 79.2-degree sweep and
                // (int)13.2 = 13, so ticks 0 to 13 are drawn, the last at 78 degrees.
                int count_first = (int)(count * startProgress);
                drawArcFrame(canvas,startAngle,sweepAngle_first,count_first,lightColor_first, lightColor_first);

                //先绘制第一阶段的光标
                drawTriangle(canvas, startAngle, sweepAngle_first);

                //再绘制当前阶段的框体
                float sweepAngle_cur = sweepAngle*curProgress;
                int count_current = (int)(count*curProgress);
                // The current arc is drawn last and hides the first stage wherever the two
                // overlap.
                drawArcFrame(canvas,startAngle,sweepAngle_cur, count_current,lightColor_current, lightColor_current);

                //绘制内部视图
                drawInnerFrame(canvas, lightColor_current);
            }
        }
    }

    /**
     * Draws a full disc in innerColor and a white disc 5 px smaller, leaving a ring, then erases
     * 45-degree wedges centred at the top (-90) and bottom (90) to leave two side arcs.
     */
    private void drawInnerFrame(Canvas canvas, int innerColor){
        int width = getWidth();
        int height = getHeight();
        float radius = calRadius();
        //绘制白色部分
        Paint pWhite = new Paint();
        pWhite.setColor(Color.WHITE);

        //绘制圆弧
        Paint pArc = new Paint();
        pArc.setColor(innerColor);

        // For a 600x600 view, radius is 300 and offset is 100, so the ring's bounds run from 100
        // to 500.
        float offset = radius/3;//调整弧线的范围

        int offset2 = 5;
        RectF rFArc2 = new RectF(offset, offset, width-offset, height-offset);
        canvas.drawArc(rFArc2,-180, 360,true,pArc);
        RectF rFArc = new RectF(offset+ offset2, offset+ offset2, width-offset- offset2, height-offset- offset2);
        canvas.drawArc(rFArc,-180, 360,true,pWhite);


        int sweep = 45;//绘制圆弧时的范围，
        int space = 1;
        // The erasing wedges are 1 px larger than the ring so no coloured edge survives at their
        // borders.
        float left = offset-space;
        float top = offset-space;
        float right = (width-offset)+space;
        float bottom = (height-offset)+space;

        RectF rFArc1 = new RectF(left, top, right, bottom);
        canvas.drawArc(rFArc1,-90-sweep/2f, sweep,true,pWhite);
        canvas.drawArc(rFArc1,-90-sweep/2f - 180, sweep,true,pWhite);
    }

    /**
     * 绘制外部视图
     * @param canvas
     * @param startAngle
     * @param sweepAngle
     * @param count
     * @param bigColor
     */
    private void drawArcFrame(Canvas canvas, float startAngle, float sweepAngle, int count,int bigColor, int smallColor){
        int width = getWidth();
        int height = getHeight();
        float radius = calRadius();
        //绘制白色部分
        Paint pWhite = new Paint();
        pWhite.setColor(Color.WHITE);

        //绘制圆弧
        Paint pArc = new Paint();
        pArc.setColor(bigColor);




        int bigPart = bigPart_base;
        int smallPart = smallPart_base;//绘制刻度时，一个区间的中间刻度个数。
        float space = sweepAngle_base / (bigPart*smallPart);//绘制刻度时的间隔。

        float offset = this.cursorOffset;
        RectF rFArc1 = new RectF(offset, offset, width-offset, height-offset);
        canvas.drawArc(rFArc1,startAngle, sweepAngle,true,pArc);


        int offset2 = 6;
        RectF rFArc2 = new RectF(offset+offset2, offset+offset2, width-offset-offset2, height-offset-offset2);
        // The white wedge is 6 px smaller on each side, so the visible rim is 6 px wide.
        canvas.drawArc(rFArc2,startAngle, sweepAngle,true,pWhite);


        // For radius 300: ticks start at 300-6-5-15 = 274 from the centre, short ones end at
        // 300-37.5-15 = 247.5, and long ones at 300-56.25-15 = 228.75.
        float innerOffset = radius / 8.0f;//绘制内偏移量，绘制刻度时

        int stroke = 8;
        // (int)(8 * 1.2) = 9, so long ticks are 1 px thicker than short ones.
        int midStroke = (int) (stroke * 1.2);

        Paint paint = new Paint();
        paint.setColor(smallColor);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);


        Paint paint_mid = new Paint();
        paint_mid.setColor(smallColor);
        paint_mid.setStrokeWidth(midStroke);
        paint_mid.setStrokeCap(Paint.Cap.ROUND);

        // The loop runs inclusively, so count ticks give count+1 marks; a count of 0 still draws
        // one tick at the start angle.
        for (int i=0;  i<=count; i++) {
            float assignAngle = startAngle+space*i;//指定度数

            float orgin_x, orgin_y, fin_x, fin_y;
            int fixer = 6;//修改刻度的起点，

            float cal = radius - fixer;
            float minus = 5f;

            orgin_x = getX(cal - minus - cursorOffset, angleToRadian(assignAngle));
            orgin_y = getY(cal - minus - cursorOffset, angleToRadian(assignAngle));
            cal = radius - innerOffset;
            fin_x = getX(cal - cursorOffset, angleToRadian(assignAngle));
            fin_y = getY(cal - cursorOffset, angleToRadian(assignAngle));
            // Ticks 0, 5, 10 … 40 are the long ones, marking section boundaries.
            if((i%5)==0){
                //绘制一条长点的刻度
                float fin_x_m, fin_y_m, dis;
                dis = innerOffset*1.5f;
                cal = radius - dis;
                fin_x_m = getX(cal - cursorOffset, angleToRadian(assignAngle));
                fin_y_m = getY(cal - cursorOffset, angleToRadian(assignAngle));
                canvas.drawLine(orgin_x, orgin_y, fin_x_m, fin_y_m, paint_mid);
            }
            else {

                //绘制短一点的刻度
                canvas.drawLine(orgin_x, orgin_y, fin_x, fin_y, paint);
            }
        }
    }

    /**绘制第一阶段的光标*/
    private void drawTriangle(Canvas canvas, float angle_start, float sweepAngle){
        float radius = calRadius();
        Path path;
        float assignAngle = angle_start+sweepAngle;
        float assignAngle_cur = assignAngle +3;
        float assignAngle_next = assignAngle-3;

        //第一个点
        float cur_x, cur_y, cur_x_next, cur_y_next,cur_x_pre, cur_y_pre;
        float cal = radius-cursorOffset;
        cur_x = getX(cal, angleToRadian(assignAngle));
        cur_y = getY(cal, angleToRadian(assignAngle));

        cal = radius;
        cur_x_pre = getX(cal, angleToRadian(assignAngle_cur));
        cur_y_pre = getY(cal, angleToRadian(assignAngle_cur));

        cur_x_next = getX(cal, angleToRadian(assignAngle_next));
        cur_y_next = getY(cal, angleToRadian(assignAngle_next));

        path = new Path();
        path.moveTo(cur_x, cur_y);
        path.lineTo(cur_x_pre, cur_y_pre);

        path.lineTo(cur_x_next, cur_y_next);
        path.close();

        int stroke = 8;

        Paint paint = new Paint();
        paint.setColor(lightColor_first);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(path,paint);
    }

    /**
     * Half of the smaller side, computed with integer division, e.g. 601x400 gives 200.
     */
    private float calRadius(){
        int width = getWidth();
        int height = getHeight();
        float radius;
        if((width/2)>(height/2)){
            radius = height/2;
        }
        else
        {
            radius = width/2;
        }
        return radius;
    }

    /**
     * Polar to view coordinates around the centre; because screen y grows downward, growing angles
     * turn clockwise, matching drawArc.
     */
    private float getX(float r,float a){
        return (float)(r*Math.cos(a)) + getWidth()/2;
    }

    private float getY(float r,float a){
        return (float)(r*Math.sin(a)) + getHeight()/2;
    }

    /**
     * Scales the degree angles used by drawArc into radians for Math.cos and Math.sin.
     */
    private float angleToRadian(float a){
        return a * 0.017452778f;
    }

}
