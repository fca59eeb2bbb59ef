/*
 * Draws a semi-elliptical gauge that fills the view and lets a horizontal drag set its value. The
 * gauge has a coloured band that sweeps from the left end in proportion to currentValue over
 * maxValue, plus 24 thin and 7 thick radial ticks that turn blue once the value, taken as a
 * percentage, passes each tick's threshold. onDraw paints back to front and uses white
 * half-ellipses of shrinking size to mask inner parts, so the order of the drawing calls shapes
 * the result. The setters, onDraw and onTouchEvent share the maxValue and currentValue fields.
 * Every position goes through widthPercent and heightPercent, so the gauge stretches with the
 * view's size.
 */
package com.mitezo.ut336p.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class KeDuBiaoView extends View {

    /**
     * Upper end of the value range; the sweep and the tick thresholds are scaled to it.
     */
    private int maxValue = 100;   // 最大值
    /**
     * Raw value in maxValue units, written by setCurrentValue or by dragging; onDraw turns it into
     * a percentage. Only touch input clamps it to 0..maxValue; the setter stores whatever it is
     * given.
     */
    private int currentValue = 0;  // 当前值

    public KeDuBiaoView(Context context) {
        super(context);
    }

    /**
     * Constructor used when the view is inflated from layout XML, with attrs carrying the XML
     * attributes.
     */
    public KeDuBiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeDuBiaoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only stores the value; currentValue is not rescaled. The same currentValue therefore shows a
     * different share of the gauge: 50 with a max of 200 draws as 25 percent. Nothing is redrawn
     * until the view is next invalidated.
     */
    public void setMaxValue(int value) {
        maxValue = value;
    }

    /**
     * Only stores the value and does not call invalidate(), so the gauge shows it on the next
     * redraw; a caller that needs it at once calls invalidate() afterwards.
     */
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        // With the default fill style, drawArc with useCenter false fills the region between the
        // arc and its chord, so each arc below draws as a solid shape rather than a line.
        Paint p = new Paint();
        p.setColor(Color.GRAY);   //灰色的盘
        // The oval is twice the view's height, so its centre is at the bottom middle (w/2, h), and
        // the arc from 180 through 180 degrees is the upper half that exactly fills the view.
        RectF oval1 = new RectF(0, 0, w, 2 * h);
        canvas.drawArc(oval1, 180, 180,false, p);


        p.setColor(0xff3586ff);   //被扫过的扇形
        // Share of the half turn covered by the value: 30 out of 100 gives 54 degrees.
        float sweep2 = (float) currentValue / maxValue * 180;
        // This reduces to startAngle2 = sweep2, and the sweep on the next call reduces to 180. The
        // filled half-ellipse is therefore bounded by a diameter tilted sweep2 degrees. Only its
        // part above the bottom edge is visible, which is a wedge from the left end turning
        // clockwise by sweep2. At 50 of 100 the arc runs from 90 to 270 degrees and the visible
        // part, 180 to 270, is the left half of the gauge.
        float startAngle2 = 180 - (180 - sweep2);
        RectF oval2 = new RectF(0, 0, w, 2 * h);
        canvas.drawArc(oval2, startAngle2, 180 + sweep2 - startAngle2, false, p);


        p.setColor(Color.WHITE);
        // A white half-ellipse inset by 2 percent of the width at the sides and 4 percent of the
        // height at the top. It covers the gray and blue shapes except a thin outer band, which
        // becomes the progress ring. It must come after those two shapes and before the ticks, or
        // it would hide the ticks.
        RectF oval3 = new RectF(widthPercent(2), heightPercent(4), widthPercent(98), 2 * h);
        canvas.drawArc(oval3, 180, 180, false, p);   //绘制扇形,还能填充


        // Thin tick stroke is 3 percent of the shorter side: a 400 by 200 view gives 6 px.
        float ringWidth = (float) (Math.min(getWidth(), getHeight()) * 0.03); //细刻度线的宽度



        // One paint per thin tick, numbered from the left end of the gauge to the right, each with
        // round caps; the branches below set each paint's colour.
        Paint linePaint1 = new Paint();
        linePaint1.setStrokeWidth(ringWidth);
        linePaint1.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint2 = new Paint();
        linePaint2.setStrokeWidth(ringWidth);
        linePaint2.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint3 = new Paint();
        linePaint3.setStrokeWidth(ringWidth);
        linePaint3.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint4 = new Paint();
        linePaint4.setStrokeWidth(ringWidth);
        linePaint4.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint5 = new Paint();
        linePaint5.setStrokeWidth(ringWidth);
        linePaint5.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint6 = new Paint();
        linePaint6.setStrokeWidth(ringWidth);
        linePaint6.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint7 = new Paint();
        linePaint7.setStrokeWidth(ringWidth);
        linePaint7.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint8 = new Paint();
        linePaint8.setStrokeWidth(ringWidth);
        linePaint8.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint9 = new Paint();
        linePaint9.setStrokeWidth(ringWidth);
        linePaint9.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint10 = new Paint();
        linePaint10.setStrokeWidth(ringWidth);
        linePaint10.setStrokeCap(Paint.Cap.ROUND);


        Paint linePaint11 = new Paint();
        linePaint11.setStrokeWidth(ringWidth);
        linePaint11.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint12 = new Paint();
        linePaint12.setStrokeWidth(ringWidth);
        linePaint12.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint13 = new Paint();
        linePaint13.setStrokeWidth(ringWidth);
        linePaint13.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint14 = new Paint();
        linePaint14.setStrokeWidth(ringWidth);
        linePaint14.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint15 = new Paint();
        linePaint15.setStrokeWidth(ringWidth);
        linePaint15.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint16 = new Paint();
        linePaint16.setStrokeWidth(ringWidth);
        linePaint16.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint17 = new Paint();
        linePaint17.setStrokeWidth(ringWidth);
        linePaint17.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint18 = new Paint();
        linePaint18.setStrokeWidth(ringWidth);
        linePaint18.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint19 = new Paint();
        linePaint19.setStrokeWidth(ringWidth);
        linePaint19.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint20 = new Paint();
        linePaint20.setStrokeWidth(ringWidth);
        linePaint20.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint21 = new Paint();
        linePaint21.setStrokeWidth(ringWidth);
        linePaint21.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint22 = new Paint();
        linePaint22.setStrokeWidth(ringWidth);
        linePaint22.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint23 = new Paint();
        linePaint23.setStrokeWidth(ringWidth);
        linePaint23.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint24 = new Paint();
        linePaint24.setStrokeWidth(ringWidth);
        linePaint24.setStrokeCap(Paint.Cap.ROUND);

        // From here on currentValue is the value as a percentage of maxValue, so the thresholds
        // below read on a 0 to 100 scale. Each chain tests its highest threshold first so that a
        // value also lights every lower tick of the group; reordering the branches would stop at
        // the lowest match.
        float currentValue = 100f * this.currentValue / maxValue;
        // This group's thresholds step by 3.2. A value of 7 passes 6.4 but not 9.6, so ticks 1 and
        // 2 turn blue and 3 and 4 stay gray.
        if (currentValue >= 12.8) {
            linePaint1.setColor(0xff3586ff);    // 每个点的线
            linePaint2.setColor(0xff3586ff);    // 每个点的线
            linePaint3.setColor(0xff3586ff);    // 每个点的线
            linePaint4.setColor(0xff3586ff);    // 每个点的线
        } else if (currentValue >= 9.6) {
            linePaint1.setColor(0xff3586ff);    // 每个点的线
            linePaint2.setColor(0xff3586ff);    // 每个点的线
            linePaint3.setColor(0xff3586ff);    // 每个点的线
            linePaint4.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 6.4) {
            linePaint1.setColor(0xff3586ff);    // 每个点的线
            linePaint2.setColor(0xff3586ff);    // 每个点的线
            linePaint3.setColor(Color.GRAY);    // 每个点的线
            linePaint4.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 3.2) {
            linePaint1.setColor(0xff3586ff);    // 每个点的线
            linePaint2.setColor(Color.GRAY);    // 每个点的线
            linePaint3.setColor(Color.GRAY);    // 每个点的线
            linePaint4.setColor(Color.GRAY);    // 每个点的线
        } else {
            linePaint1.setColor(Color.GRAY);    // 每个点的线
            linePaint2.setColor(Color.GRAY);    // 每个点的线
            linePaint3.setColor(Color.GRAY);    // 每个点的线
            linePaint4.setColor(Color.GRAY);    // 每个点的线
        }

        // Thresholds step by 3.4 here. A value of 25 passes 22.8 but not 26.2, lighting ticks 5, 6
        // and 7.
        if (currentValue >= 29.6) {
            linePaint5.setColor(0xff3586ff);    // 每个点的线
            linePaint6.setColor(0xff3586ff);    // 每个点的线
            linePaint7.setColor(0xff3586ff);    // 每个点的线
            linePaint8.setColor(0xff3586ff);    // 每个点的线
        } else if (currentValue >= 26.2) {
            linePaint5.setColor(0xff3586ff);    // 每个点的线
            linePaint6.setColor(0xff3586ff);    // 每个点的线
            linePaint7.setColor(0xff3586ff);    // 每个点的线
            linePaint8.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 22.8) {
            linePaint5.setColor(0xff3586ff);    // 每个点的线
            linePaint6.setColor(0xff3586ff);    // 每个点的线
            linePaint7.setColor(Color.GRAY);    // 每个点的线
            linePaint8.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 19.4) {
            linePaint5.setColor(0xff3586ff);    // 每个点的线
            linePaint6.setColor(Color.GRAY);    // 每个点的线
            linePaint7.setColor(Color.GRAY);    // 每个点的线
            linePaint8.setColor(Color.GRAY);    // 每个点的线
        } else {
            linePaint5.setColor(Color.GRAY);    // 每个点的线
            linePaint6.setColor(Color.GRAY);    // 每个点的线
            linePaint7.setColor(Color.GRAY);    // 每个点的线
            linePaint8.setColor(Color.GRAY);    // 每个点的线
        }

        // At 40 the value passes 39.8 but not 43.2, so ticks 9 and 10 are blue while 11 and 12
        // stay gray.
        if (currentValue >= 46.6) {
            linePaint9.setColor(0xff3586ff);    // 每个点的线
            linePaint10.setColor(0xff3586ff);    // 每个点的线
            linePaint11.setColor(0xff3586ff);    // 每个点的线
            linePaint12.setColor(0xff3586ff);    // 每个点的线
        } else if (currentValue >= 43.2) {
            linePaint9.setColor(0xff3586ff);    // 每个点的线
            linePaint10.setColor(0xff3586ff);    // 每个点的线
            linePaint11.setColor(0xff3586ff);    // 每个点的线
            linePaint12.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 39.8) {
            linePaint9.setColor(0xff3586ff);    // 每个点的线
            linePaint10.setColor(0xff3586ff);    // 每个点的线
            linePaint11.setColor(Color.GRAY);    // 每个点的线
            linePaint12.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 36.4) {
            linePaint9.setColor(0xff3586ff);    // 每个点的线
            linePaint10.setColor(Color.GRAY);    // 每个点的线
            linePaint11.setColor(Color.GRAY);    // 每个点的线
            linePaint12.setColor(Color.GRAY);    // 每个点的线
        } else {
            linePaint9.setColor(Color.GRAY);    // 每个点的线
            linePaint10.setColor(Color.GRAY);    // 每个点的线
            linePaint11.setColor(Color.GRAY);    // 每个点的线
            linePaint12.setColor(Color.GRAY);    // 每个点的线
        }

        // Steps of 3.2 again. At 60 the value passes 59.6 but not 62.8, lighting ticks 13, 14 and
        // 15.
        if (currentValue >= 62.8) {
            linePaint13.setColor(0xff3586ff);    // 每个点的线
            linePaint14.setColor(0xff3586ff);    // 每个点的线
            linePaint15.setColor(0xff3586ff);    // 每个点的线
            linePaint16.setColor(0xff3586ff);    // 每个点的线
        } else if (currentValue >= 59.6) {
            linePaint13.setColor(0xff3586ff);    // 每个点的线
            linePaint14.setColor(0xff3586ff);    // 每个点的线
            linePaint15.setColor(0xff3586ff);    // 每个点的线
            linePaint16.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 56.4) {
            linePaint13.setColor(0xff3586ff);    // 每个点的线
            linePaint14.setColor(0xff3586ff);    // 每个点的线
            linePaint15.setColor(Color.GRAY);    // 每个点的线
            linePaint16.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 53.2) {
            linePaint13.setColor(0xff3586ff);    // 每个点的线
            linePaint14.setColor(Color.GRAY);    // 每个点的线
            linePaint15.setColor(Color.GRAY);    // 每个点的线
            linePaint16.setColor(Color.GRAY);    // 每个点的线
        } else {
            linePaint13.setColor(Color.GRAY);    // 每个点的线
            linePaint14.setColor(Color.GRAY);    // 每个点的线
            linePaint15.setColor(Color.GRAY);    // 每个点的线
            linePaint16.setColor(Color.GRAY);    // 每个点的线
        }

        // At 70 only 69.4 is passed in this group, so tick 17 alone turns blue.
        if (currentValue >= 79.6) {
            linePaint17.setColor(0xff3586ff);    // 每个点的线
            linePaint18.setColor(0xff3586ff);    // 每个点的线
            linePaint19.setColor(0xff3586ff);    // 每个点的线
            linePaint20.setColor(0xff3586ff);    // 每个点的线
        } else if (currentValue >= 76.2) {
            linePaint17.setColor(0xff3586ff);    // 每个点的线
            linePaint18.setColor(0xff3586ff);    // 每个点的线
            linePaint19.setColor(0xff3586ff);    // 每个点的线
            linePaint20.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 72.8) {
            linePaint17.setColor(0xff3586ff);    // 每个点的线
            linePaint18.setColor(0xff3586ff);    // 每个点的线
            linePaint19.setColor(Color.GRAY);    // 每个点的线
            linePaint20.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 69.4) {
            linePaint17.setColor(0xff3586ff);    // 每个点的线
            linePaint18.setColor(Color.GRAY);    // 每个点的线
            linePaint19.setColor(Color.GRAY);    // 每个点的线
            linePaint20.setColor(Color.GRAY);    // 每个点的线
        } else {
            linePaint17.setColor(Color.GRAY);    // 每个点的线
            linePaint18.setColor(Color.GRAY);    // 每个点的线
            linePaint19.setColor(Color.GRAY);    // 每个点的线
            linePaint20.setColor(Color.GRAY);    // 每个点的线
        }

        // At 95 the value passes 93.2 but not 96.6, so ticks 21, 22 and 23 are blue and tick 24
        // stays gray.
        if (currentValue >= 96.6) {
            linePaint21.setColor(0xff3586ff);    // 每个点的线
            linePaint22.setColor(0xff3586ff);    // 每个点的线
            linePaint23.setColor(0xff3586ff);    // 每个点的线
            linePaint24.setColor(0xff3586ff);    // 每个点的线
        } else if (currentValue >= 93.2) {
            linePaint21.setColor(0xff3586ff);    // 每个点的线
            linePaint22.setColor(0xff3586ff);    // 每个点的线
            linePaint23.setColor(0xff3586ff);    // 每个点的线
            linePaint24.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 89.8) {
            linePaint21.setColor(0xff3586ff);    // 每个点的线
            linePaint22.setColor(0xff3586ff);    // 每个点的线
            linePaint23.setColor(Color.GRAY);    // 每个点的线
            linePaint24.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 86.4) {
            linePaint21.setColor(0xff3586ff);    // 每个点的线
            linePaint22.setColor(Color.GRAY);    // 每个点的线
            linePaint23.setColor(Color.GRAY);    // 每个点的线
            linePaint24.setColor(Color.GRAY);    // 每个点的线
        } else {
            linePaint21.setColor(Color.GRAY);    // 每个点的线
            linePaint22.setColor(Color.GRAY);    // 每个点的线
            linePaint23.setColor(Color.GRAY);    // 每个点的线
            linePaint24.setColor(Color.GRAY);    // 每个点的线
        }


        // Each tick is a line from a point near the ring to the hub at the bottom centre (50
        // percent, 100 percent). The white ellipse drawn afterwards hides everything inside it, so
        // only an outer stub of each line stays visible. Ticks 1 to 4 climb the left edge from 87
        // to 63 percent of the height.
        canvas.drawLine(widthPercent(6.296f), heightPercent(87), widthPercent(50), heightPercent(100), linePaint1);
        canvas.drawLine(widthPercent(7.592f), heightPercent(79), widthPercent(50), heightPercent(100), linePaint2);
        canvas.drawLine(widthPercent(8.888f), heightPercent(71), widthPercent(50), heightPercent(100), linePaint3);
        canvas.drawLine(widthPercent(10.184f), heightPercent(63), widthPercent(50), heightPercent(100), linePaint4);

        // Ticks 5 to 8 continue up the left shoulder, leaving a gap below them at 55 percent of
        // the height for a thick tick.
        canvas.drawLine(widthPercent(14.684f), heightPercent(48.412f), widthPercent(50), heightPercent(100), linePaint5);
        canvas.drawLine(widthPercent(17.888f), heightPercent(41.824f), widthPercent(50), heightPercent(100), linePaint6);
        canvas.drawLine(widthPercent(21.092f), heightPercent(35.236f), widthPercent(50), heightPercent(100), linePaint7);
        canvas.drawLine(widthPercent(24.296f), heightPercent(28.648f), widthPercent(50), heightPercent(100), linePaint8);

        // Ticks 9 to 12 lie just left of the top centre, stepping 4.5 percent of the width apart.
        canvas.drawLine(widthPercent(32), heightPercent(19.648f), widthPercent(50), heightPercent(100), linePaint9);
        canvas.drawLine(widthPercent(36.5f), heightPercent(17.236f), widthPercent(50), heightPercent(100), linePaint10);
        canvas.drawLine(widthPercent(41), heightPercent(14.824f), widthPercent(50), heightPercent(100), linePaint11);
        canvas.drawLine(widthPercent(45.5f), heightPercent(12.412f), widthPercent(50), heightPercent(100), linePaint12);

        // Ticks 13 to 24 mirror ticks 1 to 12 about the centre line: each x is 100 minus its
        // partner's (54.5 against 45.5) at the same height. An edit to one side needs the matching
        // edit on the other to keep the gauge symmetric.
        canvas.drawLine(widthPercent(54.5f),heightPercent(12.412f),widthPercent(50),heightPercent(100), linePaint13);
        canvas.drawLine(widthPercent(59),heightPercent(14.824f),widthPercent(50),heightPercent(100), linePaint14);
        canvas.drawLine(widthPercent(63.5f),heightPercent(17.236f),widthPercent(50),heightPercent(100), linePaint15);
        canvas.drawLine(widthPercent(68),heightPercent(19.648f),widthPercent(50),heightPercent(100), linePaint16);

        canvas.drawLine(widthPercent(75.704f),heightPercent(28.648f),widthPercent(50),heightPercent(100), linePaint17);
        canvas.drawLine(widthPercent(78.908f),heightPercent(35.236f),widthPercent(50),heightPercent(100), linePaint18);
        canvas.drawLine(widthPercent(82.112f),heightPercent(41.824f),widthPercent(50),heightPercent(100), linePaint19);
        canvas.drawLine(widthPercent(85.316f),heightPercent(48.412f),widthPercent(50),heightPercent(100), linePaint20);

        canvas.drawLine(widthPercent(89.816f),heightPercent(63),widthPercent(50),heightPercent(100), linePaint21);
        canvas.drawLine(widthPercent(91.112f),heightPercent(71),widthPercent(50),heightPercent(100), linePaint22);
        canvas.drawLine(widthPercent(92.408f),heightPercent(79),widthPercent(50),heightPercent(100), linePaint23);
        canvas.drawLine(widthPercent(93.704f),heightPercent(87),widthPercent(50),heightPercent(100), linePaint24);



        // Reuses p, which still holds white from the earlier mask.
        p.setColor(Color.WHITE);
        // Second white mask, inset 11 percent at the sides and 22 percent at the top. It is drawn
        // after the thin ticks to cut them down to stubs, and before the thick ticks so that those
        // stay longer.
        RectF oval6 = new RectF(widthPercent(11), heightPercent(22), widthPercent(89), 2 * h);
        canvas.drawArc(oval6, 180, 180, false, p);   //绘制扇形,还能填充


        //绘制最外层的一圈
        float ringWidth2 = (float) (Math.min(getWidth(), getHeight()) * 0.05); //粗刻度线的宽度

        // Seven thick-tick paints with a stroke of 5 percent of the shorter side, 10 px in a 400
        // by 200 view.
        Paint linePaint25 = new Paint();
        linePaint25.setStrokeWidth(ringWidth2);
        linePaint25.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint26 = new Paint();
        linePaint26.setStrokeWidth(ringWidth2);
        linePaint26.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint27 = new Paint();
        linePaint27.setStrokeWidth(ringWidth2);
        linePaint27.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint28 = new Paint();
        linePaint28.setStrokeWidth(ringWidth2);
        linePaint28.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint29 = new Paint();
        linePaint29.setStrokeWidth(ringWidth2);
        linePaint29.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint30 = new Paint();
        linePaint30.setStrokeWidth(ringWidth2);
        linePaint30.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint31 = new Paint();
        linePaint31.setStrokeWidth(ringWidth2);
        linePaint31.setStrokeCap(Paint.Cap.ROUND);



        // Thresholds split the scale into roughly sixths. The last test is strictly greater than
        // 0, so a value of 0 leaves every thick tick gray while any positive value lights tick 25.
        // At 50 ticks 25 to 28 are blue and 29 to 31 gray.
        if (currentValue >= 100) {
            linePaint25.setColor(0xff3586ff);    // 每个点的线
            linePaint26.setColor(0xff3586ff);    // 每个点的线
            linePaint27.setColor(0xff3586ff);    // 每个点的线
            linePaint28.setColor(0xff3586ff);    // 每个点的线
            linePaint29.setColor(0xff3586ff);    // 每个点的线
            linePaint30.setColor(0xff3586ff);    // 每个点的线
            linePaint31.setColor(0xff3586ff);    // 每个点的线
        } else if (currentValue >= 83) {  //注意，这句代表>=83,<100
            linePaint25.setColor(0xff3586ff);    // 每个点的线
            linePaint26.setColor(0xff3586ff);    // 每个点的线
            linePaint27.setColor(0xff3586ff);    // 每个点的线
            linePaint28.setColor(0xff3586ff);    // 每个点的线
            linePaint29.setColor(0xff3586ff);    // 每个点的线
            linePaint30.setColor(0xff3586ff);    // 每个点的线
            linePaint31.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 66) {
            linePaint25.setColor(0xff3586ff);    // 每个点的线
            linePaint26.setColor(0xff3586ff);    // 每个点的线
            linePaint27.setColor(0xff3586ff);    // 每个点的线
            linePaint28.setColor(0xff3586ff);    // 每个点的线
            linePaint29.setColor(0xff3586ff);    // 每个点的线
            linePaint30.setColor(Color.GRAY);    // 每个点的线
            linePaint31.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 50) {
            linePaint25.setColor(0xff3586ff);    // 每个点的线
            linePaint26.setColor(0xff3586ff);    // 每个点的线
            linePaint27.setColor(0xff3586ff);    // 每个点的线
            linePaint28.setColor(0xff3586ff);    // 每个点的线
            linePaint29.setColor(Color.GRAY);    // 每个点的线
            linePaint30.setColor(Color.GRAY);    // 每个点的线
            linePaint31.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 33) {
            linePaint25.setColor(0xff3586ff);    // 每个点的线
            linePaint26.setColor(0xff3586ff);    // 每个点的线
            linePaint27.setColor(0xff3586ff);    // 每个点的线
            linePaint28.setColor(Color.GRAY);    // 每个点的线
            linePaint29.setColor(Color.GRAY);    // 每个点的线
            linePaint30.setColor(Color.GRAY);    // 每个点的线
            linePaint31.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue >= 16) {
            linePaint25.setColor(0xff3586ff);    // 每个点的线
            linePaint26.setColor(0xff3586ff);    // 每个点的线
            linePaint27.setColor(Color.GRAY);    // 每个点的线
            linePaint28.setColor(Color.GRAY);    // 每个点的线
            linePaint29.setColor(Color.GRAY);    // 每个点的线
            linePaint30.setColor(Color.GRAY);    // 每个点的线
            linePaint31.setColor(Color.GRAY);    // 每个点的线
        } else if (currentValue > 0) {
            linePaint25.setColor(0xff3586ff);    // 每个点的线
            linePaint26.setColor(Color.GRAY);    // 每个点的线
            linePaint27.setColor(Color.GRAY);    // 每个点的线
            linePaint28.setColor(Color.GRAY);    // 每个点的线
            linePaint29.setColor(Color.GRAY);    // 每个点的线
            linePaint30.setColor(Color.GRAY);    // 每个点的线
            linePaint31.setColor(Color.GRAY);    // 每个点的线
        } else {
            linePaint25.setColor(Color.GRAY);    // 每个点的线
            linePaint26.setColor(Color.GRAY);    // 每个点的线
            linePaint27.setColor(Color.GRAY);    // 每个点的线
            linePaint28.setColor(Color.GRAY);    // 每个点的线
            linePaint29.setColor(Color.GRAY);    // 每个点的线
            linePaint30.setColor(Color.GRAY);    // 每个点的线
            linePaint31.setColor(Color.GRAY);    // 每个点的线
        }


        // Thick ticks sit at both ends of the gauge, at the top centre, and in the gaps between
        // neighbouring groups of four thin ticks. Like the thin ticks, they mirror about the
        // centre line.
        canvas.drawLine(widthPercent(5.0f), heightPercent(95), widthPercent(50), heightPercent(100), linePaint25);
        canvas.drawLine(widthPercent(11.48f), heightPercent(55), widthPercent(50), heightPercent(100), linePaint26);
        canvas.drawLine(widthPercent(27.5f), heightPercent(22.06f), widthPercent(50), heightPercent(100), linePaint27);
        // The top tick is vertical because its outer point shares the hub's x of 50 percent.
        canvas.drawLine(widthPercent(50), heightPercent(10), widthPercent(50), heightPercent(100), linePaint28);
        canvas.drawLine(widthPercent(72.5f), heightPercent(22.06f), widthPercent(50), heightPercent(100), linePaint29);
        canvas.drawLine(widthPercent(88.52f), heightPercent(55), widthPercent(50), heightPercent(100), linePaint30);
        canvas.drawLine(widthPercent(95.0f), heightPercent(95), widthPercent(50), heightPercent(100), linePaint31);



        p.setColor(Color.WHITE);
        // Final white mask, inset 15 percent at the sides and 30 percent at the top. It trims the
        // thick ticks to stubs and clears the centre of the gauge, so it has to be the last thing
        // drawn.
        RectF oval7 = new RectF(widthPercent(15), heightPercent(30), widthPercent(85), 2 * h);
        canvas.drawArc(oval7, 180, 180, false, p);   //绘制扇形,还能填充



    }

    /**
     * The argument is a percentage of the width. With a 400 px wide view, widthPercent(50) gives
     * 200.
     */
    private float widthPercent (float percent){

        return percent/100*getWidth();
    }

    private float heightPercent (float percent){

        // Same scaling against the height: on a 200 px tall view, heightPercent(87) gives 174.
        return percent/100*getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int w = getWidth();

        // Only move events change the value, so a tap without a drag leaves the gauge where it
        // was.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Maps the finger's x linearly across the width onto 0..maxValue, truncating toward
            // zero. With a width of 400 and a max of 100, x = 299 gives 74.75 and stores 74.
            currentValue = (int) (event.getX() / w * maxValue);
            // A drag can continue past either edge, giving a negative x or one beyond the width;
            // clamping keeps the stored value within 0..maxValue.
            if (currentValue < 0){
                currentValue = 0;
            } else if (currentValue > maxValue){
                currentValue = maxValue;
            }

            // Requests a redraw so onDraw paints the new value.
            invalidate();
        }

        // Returning true for every action, including the initial down event, keeps the rest of the
        // gesture's move events coming to this view.
        return true;
    }
}
