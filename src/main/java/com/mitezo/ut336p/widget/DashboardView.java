/*
 * Draws a circular gauge: a dim 240-degree band with tick marks, then the same band repainted in a
 * bright color up to the current progress, then a thin inner circle broken at top and bottom.
 * setProgress stores the fraction and requests a redraw. onDraw then runs drawArcFrame twice and
 * drawInnerFrame once. Each pass sizes itself from the smaller of the view's width and height and
 * creates its own Paint objects.
 */
package com.mitezo.ut336p.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DashboardView extends View {


    int darkColor = Color.parseColor("#30328DF9");
    int lightColor = Color.parseColor("#328DF9");
    int whiteColor = Color.WHITE;


    /**
     * Angles are in degrees, clockwise from east as Canvas uses them: running from -210 to +30
     * leaves a 120-degree gap centred straight down.
     */
    float startAngle_base = -210;
    float sweepAngle_base = 240;

    float progress;
    /**
     * 8 x 5 = 40 steps over 240 degrees gives 6 degrees per tick, and every fifth tick (i % 5 ==
     * 0) is drawn longer and thicker.
     */
    int bigPart_base=8;
    int smallPart_base=5;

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


    /**
     * progress is a fraction: 0 draws only the first bright tick with a zero sweep, 1 covers the
     * whole scale, and 0.5 gives a 120-degree arc with ticks 0 to 20.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Nothing is redrawn here; the new colors are used from the next onDraw.
     */
    public void setColors(int darkColor, int lightColor) {
        this.darkColor = darkColor;
        this.lightColor = lightColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || getVisibility() != VISIBLE) return;

        //noProgress
        drawArcFrame(canvas, startAngle_base, sweepAngle_base, bigPart_base * smallPart_base, darkColor, darkColor);
        //progress
        drawArcFrame(canvas, startAngle_base, sweepAngle_base * progress, (int) (bigPart_base * smallPart_base * progress), lightColor, lightColor);

        //drawInnerFrame
        drawInnerFrame(canvas, lightColor);


    }


    private void drawInnerFrame(Canvas canvas, int color) {


        int width = getWidth();
        int height = getHeight();


        float radius;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);

        Paint paint_progress = new Paint();
        paint_progress.setColor(color);


        float left, top, right, bottom;
        radius = getWidth() / 2;
        radius = radius > getHeight() / 2 ? getHeight() / 2 : radius;
        // The inner circle is inset by a third of the radius on each side, e.g. 300 x 300 gives
        // radius 150 and a circle from 50 to 250; its 5 px ring comes from a white disc drawn 5 px
        // smaller over the colored one.
        top = left = radius / 3;
        right = width - left;
        bottom = height - left;


        //bg
        canvas.drawArc(new RectF(left, top, right, bottom),
                -180, 360, true, paint_progress);
        //fg
        canvas.drawArc(new RectF(left + 5, top + 5, right - 5, bottom - 5),
                -180, 360, true, paint);

        //cut
        RectF rectF = new RectF(left - 1, top - 1, right + 1, bottom + 1);
        // Two white 45-degree wedges, centred on straight up (-90) and straight down (-270), erase
        // the ring there; the rect is 1 px larger so the ring's outer edge is covered too.
        canvas.drawArc(rectF,
                -112.5f, 45, true, paint);

        canvas.drawArc(rectF,
                -292.5f, 45, true, paint);


    }


    /**
     * @param startAngle  指针起始角度（0 度为正东方向）
     * @param sweepAngle  指针总的变化范围角度
     * @param progress    指针转动进度
     * @param bottomColor 边框底部指示颜色
     */
    private void drawArcFrame(Canvas canvas, float startAngle, float sweepAngle, int progress, int bottomColor, int topColor) {
        int width = getWidth();
        int height = getHeight();


        int top = 0;
        int left = 0;
        int right = width;
        int bottom = height;

        float radius = getWidth() / 2;

        radius = radius > getHeight() / 2 ? getHeight() / 2 : radius;

        //drawtool
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);

        Paint paint_progress = new Paint();
        paint_progress.setColor(bottomColor);

        int part = (bigPart_base * smallPart_base);
        // Uses the class-wide sweep rather than the sweepAngle argument, so the progress pass
        // keeps the 6-degree spacing and only draws fewer ticks.
        float stepAngle = sweepAngle_base / (part);
        //bottomLayer
        canvas.drawArc(new RectF(left, top, right, bottom),
                startAngle, sweepAngle, true, paint_progress);
        //topLayer
        canvas.drawArc(new RectF(left + 6, top + 6, right - 6, bottom - 6),
                startAngle, sweepAngle, true, paint);


        float scaleHeight = radius / 8;
        Paint paint_scale_0 = new Paint();
        paint_scale_0.setColor(topColor);
        paint_scale_0.setStrokeWidth((float) 8);
        paint_scale_0.setStrokeCap(Paint.Cap.ROUND);

        Paint paint_scale_1 = new Paint();
        paint_scale_1.setColor(topColor);
        paint_scale_1.setStrokeWidth((int) (8 * 1.2));
        paint_scale_1.setStrokeCap(Paint.Cap.ROUND);

        // The bound is inclusive, so a full scale draws 41 ticks. Each tick starts 11 px inside
        // the edge (the 6 px band plus 5). For radius 100, a minor tick runs from 89 to 87.5 and a
        // major tick to 81.25.
        for (int i = 0; i <= progress; i++) {


            float scaleStartX = getX(radius - 6 - 5, angleToRadian(startAngle + (stepAngle * i)));
            float scaleStartY = getY(radius - 6 - 5, angleToRadian(startAngle + (stepAngle * i)));


            float scaleEnd_1_X = getX(radius - scaleHeight, angleToRadian(startAngle + (stepAngle * i)));
            float scaleEnd_1_Y = getY(radius - scaleHeight, angleToRadian(startAngle + (stepAngle * i)));
            if (i % 5 != 0)
                canvas.drawLine(scaleStartX, scaleStartY, scaleEnd_1_X, scaleEnd_1_Y, paint_scale_0);
            else
                canvas.drawLine(scaleStartX, scaleStartY, getX(radius - scaleHeight * 1.5f, angleToRadian(startAngle + (stepAngle * i)))
                        , getY(radius - scaleHeight * 1.5f, angleToRadian(startAngle + (stepAngle * i))), paint_scale_1);
        }

    }


    private float getX(float r, float radian) {
        return (float) (r * Math.cos(radian)) + getWidth() / 2;
    }

    private float getY(float r, float radian) {
        return (float) (r * Math.sin(radian)) + getHeight() / 2;
    }

    private float angleToRadian(float angle) {
        // 0.017452778 is close to pi/180, so 180 degrees gives about 3.1415 radians.
        return angle * 0.017452778f;
    }


}
