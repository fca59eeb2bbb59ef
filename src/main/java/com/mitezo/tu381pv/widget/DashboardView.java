/*
 * Draws a gauge with its gap at the bottom. A dark 240° rim carries 40 tick steps, the same rim is
 * redrawn in the light color over the fraction given by progress, and a split inner ring sits
 * inside. drawArcFrame and drawInnerFrame each derive center and radius from the current view
 * size, and getX/getY place tick ends around the view center.
 */
package com.mitezo.tu381pv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DashboardView extends View {

    float progress;

    int darkColor = Color.parseColor("#30328DF9");
    int lightColor = Color.parseColor("#328DF9");
    int whiteColor = Color.WHITE;

    /**
     * Adding 240° to -210° ends the arc at 30°, so it is symmetric about -90°, the top of the
     * view, in Canvas angles, which run clockwise from three o'clock.
     */
    float startAngle_base = -210, sweepAngle_base = 240;
    /**
     * 8 big sections of 5 small steps give 40 tick steps of 6° each over the 240° sweep.
     */
    int bigPart_base = 8;
    int smallPart_base = 5;

    public DashboardView(Context context) {
        super(context);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }


    /**
     * Nothing is invalidated here, so new colors show at the next redraw, such as the next
     * setProgress call.
     */
    public void setColors(int darkColor, int lightColor) {
        this.darkColor = darkColor;
        this.lightColor = lightColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int heigth = getHeight();

        if (width == 0 || heigth == 0)
            return;

        if (getVisibility() != VISIBLE) {
            return;
        }

        int bigNum = bigPart_base * smallPart_base;

        // 绘制深色部分
        drawArcFrame(canvas, startAngle_base, sweepAngle_base, bigNum, darkColor, darkColor);

        // 绘制目前的比率
        float sweep = sweepAngle_base * progress;
        // Example: progress 0.5 gives a 120° sweep and (int)(40 × 0.5) = 20 tick steps, so ticks i
        // = 0..20 are repainted light, five of them long.
        drawArcFrame(canvas, startAngle_base, sweep, (int) (bigNum * progress), lightColor, lightColor);

        // 画内外的弧
        drawInnerFrame(canvas, lightColor);

    }

    /**
     * 画内外的弧形
     */
    private void drawInnerFrame(Canvas canvas, int color) {

        int width = getWidth();
        int heigth = getHeight();

        float padding = 0;
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        float radius = (centerX > centerY) ? centerY : centerX;
        // The ring sits a third of the radius in from the edge; for example, radius 120 gives
        // padding 40.
        padding = radius / 3;

        Paint testPaint = new Paint();
        testPaint.setColor(whiteColor);

        Paint paint = new Paint();
        paint.setColor(color);

        canvas.drawArc(new RectF(0 + padding, 0 + padding, width - padding, heigth - padding), 0 - 180, 360, true, paint);
        canvas.drawArc(new RectF(0 + 5 + padding, 0 + 5 + padding
                , width - 5 - padding, heigth - 5 - padding), 0 - 180, 360, true, testPaint);

        //画缝隙
        padding = padding - 1;
        // Shrinking padding by 1 makes the gap oval reach 1 px beyond the ring's outer edge.
        RectF oval = new RectF(0 + padding, 0 + padding
                , width - padding, heigth - padding);
        float gap = 45;
        // The two 45° white wedges are centered on -90° (top) and, starting at -292.5°, on 90°
        // (bottom), which cuts the ring into left and right halves.
        float startAngle = 0 - 90 - gap / 2;
        canvas.drawArc(oval, startAngle, gap, true, testPaint);
        canvas.drawArc(oval, startAngle - 180, gap, true, testPaint);



    }


    /**
     * 画一个仪表盘外圈的弧形
     *
     * @param startAngle    起始角度
     * @param sweepAngle    扫动角度
     * @param progressTicks 表盘的刻度和长短
     * @param tickColor     刻度的背景颜色
     */
    private void drawArcFrame(Canvas canvas, float startAngle, float sweepAngle, int progressTicks, int fillColor, int tickColor) {

        int padding = 6;

        int width = getWidth();
        int heigth = getHeight();

        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        float radius = (centerX > centerY) ? centerY : centerX;

        Paint testPaint = new Paint();
        testPaint.setColor(whiteColor);

        Paint paint = new Paint();
        paint.setColor(fillColor);

        int gapNum = smallPart_base * bigPart_base;
        // The gap is taken from the base sweep, not from sweepAngle, so a partial arc keeps the
        // same 6° tick spacing as the full one.
        float gap = sweepAngle_base / gapNum;
        int gapCount = progressTicks;

        // A colored wedge over the full bounds, then a white wedge 6 px smaller, leaves a 6 px
        // colored band; in a non-square view this band is elliptical while ticks use the smaller
        // half-size as radius.
        canvas.drawArc(new RectF(0, 0, width, heigth), startAngle, sweepAngle, true, paint);
        canvas.drawArc(new RectF(0 + padding, 0 + padding
                , width - padding, heigth - padding), startAngle, sweepAngle, true, testPaint);


        //画外圈加尺
        float tickLenght = radius / 8;

        Paint paint_tickSmall = new Paint();
        paint_tickSmall.setColor(tickColor);
        paint_tickSmall.setStrokeWidth(8);
        paint_tickSmall.setStrokeCap(Paint.Cap.ROUND);


        Paint paint_tickBig = new Paint();
        paint_tickBig.setColor(tickColor);
        paint_tickBig.setStrokeWidth((int) (8 * 1.2));
        paint_tickBig.setStrokeCap(Paint.Cap.ROUND);


        // The inclusive bound draws progressTicks + 1 ticks; at 40, the last one lands on 30°, the
        // arc's end.
        for (int i = 0; i <= gapCount; i++) {
            float angle = startAngle + (i) * gap;
            float x1;
            float y1;
            float x2;
            float y2;

            // Example with radius 120: ticks start at 120 - 6 - 5 = 109, short ones end at 120 -
            // 15 = 105, and long ones end at 120 - 22.5 = 97.5.
            x1 = getX(radius - padding - 5f, angleToRadian(angle));
            y1 = getY(radius - padding - 5f, angleToRadian(angle));

            x2 = getX(radius - tickLenght, angleToRadian(angle));
            y2 = getY(radius - tickLenght, angleToRadian(angle));

            // Every fifth tick marks a section boundary and is drawn long and 9 px wide ((int)
            // 9.6), against 8 px for the rest.
            if (i % 5 == 0) {
                x2 = getX(radius - (float) (tickLenght * (1.5)), angleToRadian(angle));
                y2 = getY(radius - (float) (tickLenght * (1.5)), angleToRadian(angle));
                canvas.drawLine(x1, y1, x2, y2, paint_tickBig);
            } else {
                canvas.drawLine(x1, y1, x2, y2, paint_tickSmall);
            }

        }

    }


    private float getX(float r, float radian) {
        return (float) (r * Math.cos(radian)) + getWidth() / 2;
    }

    private float getY(float r, float radian) {
        return (float) (r * Math.sin(radian)) + getHeight() / 2;
    }


    // 角度转弧度
    private float angleToRadian(float angle) {
        return angle * 0.017452778f;
    }


}
