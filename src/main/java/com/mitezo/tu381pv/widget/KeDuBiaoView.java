/*
 * Draws a semicircular gauge whose flat side lies on the view's bottom edge, and sets its value
 * from horizontal drags. Each draw stacks layers from back to front: a gray half-disc with a lit
 * wedge in proportion to currentValue/maxValue, a white arc that trims it to a rim, 24 thin ticks,
 * a second white arc, 7 thick spokes and a last white arc. Every tick and spoke runs to the bottom
 * centre, so each white arc hides the inner ends of the lines drawn before it, and the order of
 * the steps is what shapes the rings. The setters only store values; the touch handler clamps the
 * value and requests a redraw.
 */
package com.mitezo.tu381pv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps only two ints of state; every coordinate is recomputed from getWidth and getHeight on each
 * draw, so the gauge scales to whatever size layout gives it.
 */
public class KeDuBiaoView extends View {

    /**
     * This is the full-scale value; the arc and the lit ticks show currentValue as a fraction of it.
     */
    private int maxValue = 100;
    /**
     * Raw value in maxValue's units; onDraw turns it into degrees and into a percentage. Starting
     * at 0 means a fresh gauge shows no lit wedge and all ticks and spokes gray.
     */
    private int currentValue = 0;

    /**
     * The constructors only pass through to View and read nothing from attrs, so maxValue 100 and
     * value 0 hold until a setter or a drag changes them.
     */
    public KeDuBiaoView(Context context){
        super(context);
    }
    public KeDuBiaoView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public KeDuBiaoView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    /**
     * Changing this rescales the arc sweep and the lit ticks. It does not request
     * a redraw.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Stores the value without requesting a redraw and, unlike the touch handler, without clamping
     * it to 0..maxValue; the gauge shows it at its next draw.
     */
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 获取视图的宽度和高度
        int width = getWidth();
        int height = getHeight();

        // 创建画笔对象
        Paint paint = new Paint();
        // A new Paint uses the FILL style, so drawArc with useCenter false fills the region
        // between the arc and its chord. The oval spans from the top to twice the height, which
        // puts its centre at the middle of the bottom edge; the 180-degree sweep from 180 runs
        // clockwise from 9 o'clock over the top to 3 o'clock and fills the whole view as a
        // half-disc.
        paint.setColor(Color.GRAY);
        // 创建一个矩形表示圆形半周的外围(半径)
        RectF rectF = new RectF(0, 0, width, height * 2);

        // 绘制底部扇形
        canvas.drawArc(rectF, 180, 180, false, paint);

        // 绘制当前进度的扇形
        paint.setColor(0xFF3586FF);
        // Fraction of maxValue in degrees, worked out in float: 25 of 100 gives 45.
        float sweepAngle = 180 * ((float) currentValue / maxValue);
        // Algebraically this is just sweepAngle; with 25 of 100 the start is 45.
        float startAngle = 180 - (180 - sweepAngle);
        // The sweep argument reduces to 180, so a half-disc from sweepAngle to sweepAngle+180 is
        // filled, with its chord through the centre on the bottom edge. Only the part above that
        // edge shows, a wedge turning clockwise from 9 o'clock by sweepAngle. With 50 of 100 the
        // half-disc runs from 6 o'clock through 9 to 12 o'clock, and its upper-left quarter shows;
        // with 0 it is the lower half, wholly below the view.
        canvas.drawArc(rectF, startAngle, (sweepAngle + 180 - startAngle), false, paint);

        // White is used for each of the three covering arcs.
        paint.setColor(Color.WHITE);
        // Stroke width of the 24 outer ticks, 3% of the shorter side: 7.5 pixels for a 500 by 250
        // view. Round caps extend each line by half this width past both ends.
        float dotRadius = (float) (Math.min(getWidth(), getHeight())*0.03);

        //绘制圆圈
        RectF cirle = new RectF(widthPercent(2), heightPercent(4), widthPercent(98), height * 2);
        // This oval is inset 2% at each side, starts 4% down and still ends at twice the height,
        // so its centre lies 2% of the height below the bottom edge. Filling its top half covers
        // the gray and lit half-disc except for a thin outer rim, which is all that remains
        // visible of the progress wedge.
        canvas.drawArc(cirle, 180, 180, false, paint);

        /* 绘制电量表格 */

        Paint  dianliang1 = new Paint();
        // The 24 tick paints differ only in the color chosen below. A new Paint is black, so each
        // branch of the chains below gives every paint in its group a color, and each of them
        // does.
        dianliang1.setStrokeWidth(dotRadius);
        dianliang1.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang2 = new Paint();
        dianliang2.setStrokeWidth(dotRadius);
        dianliang2.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang3 = new Paint();
        dianliang3.setStrokeWidth(dotRadius);
        dianliang3.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang4 = new Paint();
        dianliang4.setStrokeWidth(dotRadius);
        dianliang4.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang5 = new Paint();
        dianliang5.setStrokeWidth(dotRadius);
        dianliang5.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang6 = new Paint();
        dianliang6.setStrokeWidth(dotRadius);
        dianliang6.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang7 = new Paint();
        dianliang7.setStrokeWidth(dotRadius);
        dianliang7.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang8 = new Paint();
        dianliang8.setStrokeWidth(dotRadius);
        dianliang8.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang9 = new Paint();
        dianliang9.setStrokeWidth(dotRadius);
        dianliang9.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang10 = new Paint();
        dianliang10.setStrokeWidth(dotRadius);
        dianliang10.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang11 = new Paint();
        dianliang11.setStrokeWidth(dotRadius);
        dianliang11.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang12 = new Paint();
        dianliang12.setStrokeWidth(dotRadius);
        dianliang12.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang13 = new Paint();
        dianliang13.setStrokeWidth(dotRadius);
        dianliang13.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang14 = new Paint();
        dianliang14.setStrokeWidth(dotRadius);
        dianliang14.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang15 = new Paint();
        dianliang15.setStrokeWidth(dotRadius);
        dianliang15.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang16 = new Paint();
        dianliang16.setStrokeWidth(dotRadius);
        dianliang16.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang17 = new Paint();
        dianliang17.setStrokeWidth(dotRadius);
        dianliang17.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang18 = new Paint();
        dianliang18.setStrokeWidth(dotRadius);
        dianliang18.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang19 = new Paint();
        dianliang19.setStrokeWidth(dotRadius);
        dianliang19.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang20 = new Paint();
        dianliang20.setStrokeWidth(dotRadius);
        dianliang20.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang21 = new Paint();
        dianliang21.setStrokeWidth(dotRadius);
        dianliang21.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang22 = new Paint();
        dianliang22.setStrokeWidth(dotRadius);
        dianliang22.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang23= new Paint();
        dianliang23.setStrokeWidth(dotRadius);
        dianliang23.setStrokeCap(Paint.Cap.ROUND);
        Paint dianliang24 = new Paint();
        dianliang24.setStrokeWidth(dotRadius);
        dianliang24.setStrokeCap(Paint.Cap.ROUND);


        // From here on currentValue is the value as a percentage of maxValue, so the fixed
        // thresholds below read on a 0 to 100 scale. Each chain tests its
        // highest threshold first, so the first match sets all four ticks of a group. For example,
        // 10 lights ticks 1 to 3.
        float currentValue = 100f * this.currentValue / maxValue;
        // This and the following chains read the local percentage, which hides the field of the
        // same name. Ticks 1 to 4 step every 3.2 points, at 3.2, 6.4, 9.6 and 12.8; a value of 5
        // lights only tick 1.
        if(currentValue >= 12.8)
        {
            dianliang1.setColor(0xFF3586FF);
            dianliang2.setColor(0xFF3586FF);
            dianliang3.setColor(0xFF3586FF);
            dianliang4.setColor(0xFF3586FF);
        }
        else if(currentValue >= 9.6)
        {
            dianliang1.setColor(0xFF3586FF);
            dianliang2.setColor(0xFF3586FF);
            dianliang3.setColor(0xFF3586FF);
            dianliang4.setColor(Color.GRAY);
        }
        else if (currentValue >= 6.4)
        {
            dianliang1.setColor(0xFF3586FF);
            dianliang2.setColor(0xFF3586FF);
            dianliang3.setColor(Color.GRAY);
            dianliang4.setColor(Color.GRAY);
        }
        else if (currentValue >= 3.2)
        {
            dianliang1.setColor(0xFF3586FF);
            dianliang2.setColor(Color.GRAY);
            dianliang3.setColor(Color.GRAY);
            dianliang4.setColor(Color.GRAY);
        }
        else
        {
            dianliang1.setColor(Color.GRAY);
            dianliang2.setColor(Color.GRAY);
            dianliang3.setColor(Color.GRAY);
            dianliang4.setColor(Color.GRAY);
        }

        // Ticks 5 to 8 light at 19.4, 22.8, 26.2 and 29.6, 3.4 apart, so between 12.8 and 19.4
        // nothing new lights. A value of 25 lights ticks 5 and 6.
        if(currentValue >= 29.6)
        {
            dianliang5.setColor(0xFF3586FF);
            dianliang6.setColor(0xFF3586FF);
            dianliang7.setColor(0xFF3586FF);
            dianliang8.setColor(0xFF3586FF);
        }
        else if(currentValue >= 26.2)
        {
            dianliang5.setColor(0xFF3586FF);
            dianliang6.setColor(0xFF3586FF);
            dianliang7.setColor(0xFF3586FF);
            dianliang8.setColor(Color.GRAY);
        }
        else if (currentValue >= 22.8)
        {
            dianliang5.setColor(0xFF3586FF);
            dianliang6.setColor(0xFF3586FF);
            dianliang7.setColor(Color.GRAY);
            dianliang8.setColor(Color.GRAY);
        }
        else if (currentValue >= 19.4)
        {
            dianliang5.setColor(0xFF3586FF);
            dianliang6.setColor(Color.GRAY);
            dianliang7.setColor(Color.GRAY);
            dianliang8.setColor(Color.GRAY);
        }
        else
        {
            dianliang5.setColor(Color.GRAY);
            dianliang6.setColor(Color.GRAY);
            dianliang7.setColor(Color.GRAY);
            dianliang8.setColor(Color.GRAY);
        }

        // Ticks 9 to 12 light from 36.4 to 46.6. At 50 ticks 1 to 12 are lit, all in the left
        // half, matching a wedge that reaches 12 o'clock.
        if(currentValue >= 46.6)
        {
            dianliang9.setColor(0xFF3586FF);
            dianliang10.setColor(0xFF3586FF);
            dianliang11.setColor(0xFF3586FF);
            dianliang12.setColor(0xFF3586FF);
        }
        else if(currentValue >= 43.2)
        {
            dianliang9.setColor(0xFF3586FF);
            dianliang10.setColor(0xFF3586FF);
            dianliang11.setColor(0xFF3586FF);
            dianliang12.setColor(Color.GRAY);
        }
        else if (currentValue >= 39.8)
        {
            dianliang9.setColor(0xFF3586FF);
            dianliang10.setColor(0xFF3586FF);
            dianliang11.setColor(Color.GRAY);
            dianliang12.setColor(Color.GRAY);
        }
        else if (currentValue >= 36.4)
        {
            dianliang9.setColor(0xFF3586FF);
            dianliang10.setColor(Color.GRAY);
            dianliang11.setColor(Color.GRAY);
            dianliang12.setColor(Color.GRAY);
        }
        else
        {
            dianliang9.setColor(Color.GRAY);
            dianliang10.setColor(Color.GRAY);
            dianliang11.setColor(Color.GRAY);
            dianliang12.setColor(Color.GRAY);
        }
        // Ticks 13 to 16 use steps of 3.2 again, from 53.2 to 62.8; these are the first ticks
        // right of centre. A value of 60 lights ticks 13 to 15.
        if(currentValue >= 62.8)
        {
            dianliang13.setColor(0xFF3586FF);
            dianliang14.setColor(0xFF3586FF);
            dianliang15.setColor(0xFF3586FF);
            dianliang16.setColor(0xFF3586FF);
        }
        else if(currentValue >= 59.6)
        {
            dianliang13.setColor(0xFF3586FF);
            dianliang14.setColor(0xFF3586FF);
            dianliang15.setColor(0xFF3586FF);
            dianliang16.setColor(Color.GRAY);
        }
        else if (currentValue >= 56.4)
        {
            dianliang13.setColor(0xFF3586FF);
            dianliang14.setColor(0xFF3586FF);
            dianliang15.setColor(Color.GRAY);
            dianliang16.setColor(Color.GRAY);
        }
        else if (currentValue >= 53.2)
        {
            dianliang13.setColor(0xFF3586FF);
            dianliang14.setColor(Color.GRAY);
            dianliang15.setColor(Color.GRAY);
            dianliang16.setColor(Color.GRAY);
        }
        else
        {
            dianliang13.setColor(Color.GRAY);
            dianliang14.setColor(Color.GRAY);
            dianliang15.setColor(Color.GRAY);
            dianliang16.setColor(Color.GRAY);
        }
        // Ticks 17 to 20 light from 69.4 to 79.6 in steps of 3.4.
        if(currentValue >= 79.6)
        {
            dianliang17.setColor(0xFF3586FF);
            dianliang18.setColor(0xFF3586FF);
            dianliang19.setColor(0xFF3586FF);
            dianliang20.setColor(0xFF3586FF);
        }
        else if(currentValue >= 76.2)
        {
            dianliang17.setColor(0xFF3586FF);
            dianliang18.setColor(0xFF3586FF);
            dianliang19.setColor(0xFF3586FF);
            dianliang20.setColor(Color.GRAY);
        }
        else if (currentValue >= 72.8)
        {
            dianliang17.setColor(0xFF3586FF);
            dianliang18.setColor(0xFF3586FF);
            dianliang19.setColor(Color.GRAY);
            dianliang20.setColor(Color.GRAY);
        }
        else if (currentValue >= 69.4)
        {
            dianliang17.setColor(0xFF3586FF);
            dianliang18.setColor(Color.GRAY);
            dianliang19.setColor(Color.GRAY);
            dianliang20.setColor(Color.GRAY);
        }
        else
        {
            dianliang17.setColor(Color.GRAY);
            dianliang18.setColor(Color.GRAY);
            dianliang19.setColor(Color.GRAY);
            dianliang20.setColor(Color.GRAY);
        }
        // Ticks 21 to 24 light from 86.4 to 96.6, so the outer ring is fully lit from 96.6, before
        // the value reaches maxValue.
        if(currentValue >= 96.6)
        {
            dianliang21.setColor(0xFF3586FF);
            dianliang22.setColor(0xFF3586FF);
            dianliang23.setColor(0xFF3586FF);
            dianliang24.setColor(0xFF3586FF);
        }
        else if(currentValue >= 93.2)
        {
            dianliang21.setColor(0xFF3586FF);
            dianliang22.setColor(0xFF3586FF);
            dianliang23.setColor(0xFF3586FF);
            dianliang24.setColor(Color.GRAY);
        }
        else if (currentValue >= 89.8)
        {
            dianliang21.setColor(0xFF3586FF);
            dianliang22.setColor(0xFF3586FF);
            dianliang23.setColor(Color.GRAY);
            dianliang24.setColor(Color.GRAY);
        }
        else if (currentValue >= 86.4)
        {
            dianliang21.setColor(0xFF3586FF);
            dianliang22.setColor(Color.GRAY);
            dianliang23.setColor(Color.GRAY);
            dianliang24.setColor(Color.GRAY);
        }
        else
        {
            dianliang21.setColor(Color.GRAY);
            dianliang22.setColor(Color.GRAY);
            dianliang23.setColor(Color.GRAY);
            dianliang24.setColor(Color.GRAY);
        }


        //绘制电量圆柱
        canvas.drawLine(widthPercent(6.296f),heightPercent(87f), widthPercent(50), heightPercent(100f), dianliang1);
        // Each tick runs from an outer point to the bottom centre (50%, 100%), the point where all
        // the ovals are centred along the x axis. Tick 1 starts at (6.296%, 87%) near the lower
        // left, and the starting points climb toward the top in groups of four.
        canvas.drawLine(widthPercent(7.592f),heightPercent(79f), widthPercent(50), heightPercent(100f), dianliang2);
        canvas.drawLine(widthPercent(8.888f),heightPercent(71f), widthPercent(50), heightPercent(100f), dianliang3);
        canvas.drawLine(widthPercent(10.184f),heightPercent(63f), widthPercent(50), heightPercent(100f), dianliang4);
        // Within a group the outer points move in equal steps: group 1 moves by 1.296% in x and 8%
        // in y, this group by 3.204% and 6.588%, and group 3 by 4.5% and 2.412%.
        canvas.drawLine(widthPercent(14.684f),heightPercent(48.412f), widthPercent(50), heightPercent(100f), dianliang5);
        canvas.drawLine(widthPercent(17.888f),heightPercent(41.824f), widthPercent(50), heightPercent(100f), dianliang6);
        canvas.drawLine(widthPercent(21.092f),heightPercent(35.236f), widthPercent(50), heightPercent(100f), dianliang7);
        canvas.drawLine(widthPercent(24.296f),heightPercent(28.648f), widthPercent(50), heightPercent(100f), dianliang8);
        canvas.drawLine(widthPercent(32f),heightPercent(19.648f), widthPercent(50), heightPercent(100f), dianliang9);
        canvas.drawLine(widthPercent(36.5f),heightPercent(17.236f), widthPercent(50), heightPercent(100f), dianliang10);
        canvas.drawLine(widthPercent(41f),heightPercent(14.824f), widthPercent(50), heightPercent(100f), dianliang11);
        canvas.drawLine(widthPercent(45.5f),heightPercent(12.412f), widthPercent(50), heightPercent(100f), dianliang12);

        // The right half mirrors the left about x = 50%: tick k pairs with tick 25 minus k, as
        // 45.5% and 54.5% do for ticks 12 and 13, or 6.296% and 93.704% for ticks 1 and 24. Ticks
        // therefore light clockwise from left to right, like the wedge.
        canvas.drawLine(widthPercent(54.5f),heightPercent(12.412f), widthPercent(50), heightPercent(100f), dianliang13);
        canvas.drawLine(widthPercent(59f),heightPercent(14.824f), widthPercent(50), heightPercent(100f), dianliang14);
        canvas.drawLine(widthPercent(63.5f),heightPercent(17.236f), widthPercent(50), heightPercent(100f), dianliang15);
        canvas.drawLine(widthPercent(68f),heightPercent(19.648f), widthPercent(50), heightPercent(100f), dianliang16);
        canvas.drawLine(widthPercent(75.704f),heightPercent(28.648f), widthPercent(50), heightPercent(100f), dianliang17);
        canvas.drawLine(widthPercent(78.908f),heightPercent(35.236f), widthPercent(50), heightPercent(100f), dianliang18);
        canvas.drawLine(widthPercent(82.112f),heightPercent(41.824f), widthPercent(50), heightPercent(100f), dianliang19);
        canvas.drawLine(widthPercent(85.316f),heightPercent(48.412f), widthPercent(50), heightPercent(100f), dianliang20);
        canvas.drawLine(widthPercent(89.816f),heightPercent(63f), widthPercent(50), heightPercent(100f), dianliang21);
        canvas.drawLine(widthPercent(91.112f),heightPercent(71f), widthPercent(50), heightPercent(100f), dianliang22);
        canvas.drawLine(widthPercent(92.408f),heightPercent(79f), widthPercent(50), heightPercent(100f), dianliang23);
        canvas.drawLine(widthPercent(93.704f),heightPercent(87f), widthPercent(50), heightPercent(100f), dianliang24);


        paint.setColor(Color.WHITE);
        // Second cover: inset to 11%–89% of the width and starting 22% down, with its centre 11%
        // of the height below the bottom edge. It hides the inner parts of all 24 tick lines,
        // leaving only their outer ends between this arc and the first one, and forms the
        // background for the spokes.
        RectF cirle2 = new RectF(widthPercent(11), heightPercent(22), widthPercent(89), height * 2);
        canvas.drawArc(cirle2, 180, 180, false, paint);

        // Stroke width of the seven spokes, 5% of the shorter side: 12.5 pixels for a 500 by 250
        // view.
        float dotRadius2 = (float) (Math.min(getWidth(), getHeight()) * 0.05);

        Paint  dianchi1 = new Paint();
        // As with the ticks, the seven spoke paints differ only in their color.
        dianchi1.setStrokeWidth(dotRadius2);
        dianchi1.setStrokeCap(Paint.Cap.ROUND);

        Paint  dianchi2 = new Paint();
        dianchi2.setStrokeWidth(dotRadius2);
        dianchi2.setStrokeCap(Paint.Cap.ROUND);

        Paint  dianchi3 = new Paint();
        dianchi3.setStrokeWidth(dotRadius2);
        dianchi3.setStrokeCap(Paint.Cap.ROUND);

        Paint  dianchi4 = new Paint();
        dianchi4.setStrokeWidth(dotRadius2);
        dianchi4.setStrokeCap(Paint.Cap.ROUND);

        Paint  dianchi5 = new Paint();
        dianchi5.setStrokeWidth(dotRadius2);
        dianchi5.setStrokeCap(Paint.Cap.ROUND);

        Paint  dianchi6 = new Paint();
        dianchi6.setStrokeWidth(dotRadius2);
        dianchi6.setStrokeCap(Paint.Cap.ROUND);

        Paint  dianchi7 = new Paint();
        dianchi7.setStrokeWidth(dotRadius2);
        dianchi7.setStrokeCap(Paint.Cap.ROUND);

        // Steps lie about 16.7 apart (16, 33, 50, 66, 83). The first spoke uses a strict
        // greater-than-zero test, so any positive percentage lights it, and the seventh lights
        // only at 100 or more, that is when the value reaches maxValue. A value of 40 lights
        // spokes 1 to 3; 0 leaves all gray.
        if(currentValue >= 100)
        {
            dianchi1.setColor(0xFF3586FF);
            dianchi2.setColor(0xFF3586FF);
            dianchi3.setColor(0xFF3586FF);
            dianchi4.setColor(0xFF3586FF);
            dianchi5.setColor(0xFF3586FF);
            dianchi6.setColor(0xFF3586FF);
            dianchi7.setColor(0xFF3586FF);
        }
        else if(currentValue >= 83)
        {
            dianchi1.setColor(0xFF3586FF);
            dianchi2.setColor(0xFF3586FF);
            dianchi3.setColor(0xFF3586FF);
            dianchi4.setColor(0xFF3586FF);
            dianchi5.setColor(0xFF3586FF);
            dianchi6.setColor(0xFF3586FF);
            dianchi7.setColor(Color.GRAY);
        }
        else if (currentValue >= 66)
        {
            dianchi1.setColor(0xFF3586FF);
            dianchi2.setColor(0xFF3586FF);
            dianchi3.setColor(0xFF3586FF);
            dianchi4.setColor(0xFF3586FF);
            dianchi5.setColor(0xFF3586FF);
            dianchi6.setColor(Color.GRAY);
            dianchi7.setColor(Color.GRAY);
        }
        else if (currentValue >= 50)
        {
            dianchi1.setColor(0xFF3586FF);
            dianchi2.setColor(0xFF3586FF);
            dianchi3.setColor(0xFF3586FF);
            dianchi4.setColor(0xFF3586FF);
            dianchi5.setColor(Color.GRAY);
            dianchi6.setColor(Color.GRAY);
            dianchi7.setColor(Color.GRAY);
        }
        else if (currentValue >= 33)
        {
            dianchi1.setColor(0xFF3586FF);
            dianchi2.setColor(0xFF3586FF);
            dianchi3.setColor(0xFF3586FF);
            dianchi4.setColor(Color.GRAY);
            dianchi5.setColor(Color.GRAY);
            dianchi6.setColor(Color.GRAY);
            dianchi7.setColor(Color.GRAY);
        }
        else if (currentValue >= 16)
        {
            dianchi1.setColor(0xFF3586FF);
            dianchi2.setColor(0xFF3586FF);
            dianchi3.setColor(Color.GRAY);
            dianchi4.setColor(Color.GRAY);
            dianchi5.setColor(Color.GRAY);
            dianchi6.setColor(Color.GRAY);
            dianchi7.setColor(Color.GRAY);
        }
        else if (currentValue > 0)
        {
            dianchi1.setColor(0xFF3586FF);
            dianchi2.setColor(Color.GRAY);
            dianchi3.setColor(Color.GRAY);
            dianchi4.setColor(Color.GRAY);
            dianchi5.setColor(Color.GRAY);
            dianchi6.setColor(Color.GRAY);
            dianchi7.setColor(Color.GRAY);
        }
        else
        {
            dianchi1.setColor(Color.GRAY);
            dianchi2.setColor(Color.GRAY);
            dianchi3.setColor(Color.GRAY);
            dianchi4.setColor(Color.GRAY);
            dianchi5.setColor(Color.GRAY);
            dianchi6.setColor(Color.GRAY);
            dianchi7.setColor(Color.GRAY);
        }


        //绘制中间电池
        canvas.drawLine(widthPercent(5)  , heightPercent(95), widthPercent(50), heightPercent(100), dianchi1);
        // This and the other six spokes end at the bottom centre: spoke 1 starts at (5%, 95%) near
        // the left end, spoke 4 is the vertical from (50%, 10%), and spoke 7 mirrors spoke 1 at
        // (95%, 95%). They light from left to right in the same order as the wedge.
        canvas.drawLine(widthPercent(11.48f)  , heightPercent(55), widthPercent(50), heightPercent(100), dianchi2);
        canvas.drawLine(widthPercent(27.5f)  , heightPercent( 22.06f), widthPercent(50), heightPercent(100), dianchi3);
        canvas.drawLine(widthPercent(50)  , heightPercent(10), widthPercent(50), heightPercent(100), dianchi4);
        canvas.drawLine(widthPercent(72.5f)  , heightPercent( 22.06f), widthPercent(50), heightPercent(100), dianchi5);
        canvas.drawLine(widthPercent(88.52f)  , heightPercent( 55), widthPercent(50), heightPercent(100), dianchi6);
        canvas.drawLine(widthPercent(95)  , heightPercent( 95), widthPercent(50), heightPercent(100), dianchi7);

        paint.setColor(Color.WHITE);
        // 圆形虽然是等高宽，但恰好height等于两个半径的时候刚好是底部中间的点
        //绘制中间圆圈
        RectF cirle3 = new RectF(widthPercent(15), heightPercent(30), widthPercent(85), height * 2);
        // Third cover, drawn last: inset to 15%–85% and starting 30% down, with its centre 15% of
        // the height below the bottom edge. It hides the inner parts of the spokes and leaves a
        // white half-disc in the middle; drawn before the spokes, it would leave them at full
        // length.
        canvas.drawArc(cirle3, 180, 180, false, paint);
    }

    // 获取某值所占宽的百分比
    private float widthPercent(float percent) {
        // Arguments are percentages of the width. With width 500, widthPercent(50) gives 250.
        float val = (percent / 100 * getWidth());
        // Not rounded, since RectF and drawLine take floats; with width 500, widthPercent(6.296f)
        // gives 31.48.
        return val;
    }

    // 获取某值所占高的百分比
    private float heightPercent(float percent) {
        // Uses the same 100 divisor as widthPercent. With height 200,
        // heightPercent(100) is 200, the bottom edge.
        float val = (percent / 100 * getHeight());
        // Both helpers read the size at each call, so all positions follow the view through
        // resizes with nothing cached.
        return val;
    }



    /**
     * Maps the finger's x across the full width onto 0..maxValue. Only ACTION_MOVE changes the
     * value, so a tap without movement leaves it unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth();

        if(event.getAction()==MotionEvent.ACTION_MOVE){
            // x/width is a float fraction, which is scaled and then truncated toward zero: width
            // 500, x 260 and maxValue 100 give 0.52 × 100 = 52.
            currentValue = (int) ((event.getX() / width) * maxValue);

            // A drag can continue past either edge, giving x below 0 or beyond the width; x 600
            // with width 500 gives 120, which is clamped to 100.
            if(currentValue<0){
                currentValue = 0;
            }
            else if(currentValue>maxValue){
                currentValue = maxValue;
            }
            // Schedules onDraw, which picks up the new value; the setters do not do this.
            invalidate();
        }
        // Returning true for every event, ACTION_DOWN included, is what keeps this view receiving
        // the MOVE events of the gesture; returning false on DOWN would stop them.
        return true;
    }
}
