/*
 * Draws a gauge: a 240° arc opening downward with 41 tick marks, whose first part is painted again
 * in a light colour for the current progress, plus an inner ring. setProgress clamps its argument
 * to 0–1 and invalidates; onDraw then paints the dark full-length frame, the light frame scaled by
 * progress, and the inner ring, in that order so the light layers cover the dark ones.
 */
package com.mitezo.ut336e.widget;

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

    int whiteColor = Color.parseColor("#FFFFFF");
    /**
     * Canvas angles run clockwise from three o'clock, so starting at -210° and sweeping 240° ends
     * at 30°, leaving a 120° gap centred at the bottom.
     */
    float startAngle_base = -210;
    float sweepAngle_base = 240;
    /**
     * 8 major sections of 5 minor steps give 40 steps of 240 / 40 = 6° each.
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
        if (this.progress > 1) {
            this.progress = 1f;
        }
        if (this.progress < 0) {
            this.progress = 0f;
        }

        invalidate();
    }

    public void setColors(int darkColor, int lightColor) {
        // No invalidate here, so new colours appear on the next redraw, such as the one
        // setProgress triggers.
        this.darkColor = darkColor;
        this.lightColor = lightColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }

        if (getVisibility() == VISIBLE) {
            int partCount = bigPart_base * smallPart_base;
            drawArcFrame(canvas, startAngle_base, sweepAngle_base, partCount, darkColor, darkColor);

            // Example: progress 0.5 sweeps 120° and draws ticks 0 to (int)(40 × 0.5) = 20.
            drawArcFrame(canvas, startAngle_base, sweepAngle_base * progress, (int) (partCount * progress), lightColor, lightColor);

            drawInnerFrame(canvas, lightColor);
        }

    }

    private void drawInnerFrame(Canvas canvas, int color) {
        int width = getWidth();
        int height = getHeight();
        float originX = getWidth() / 2;
        float originY = getHeight() / 2;
        // radius is half of the shorter side; the circles below use the full bounds inset by
        // radius / 3, so they are round only when the view is square.
        float radius = originX > originY ? originY : originX;

        Paint bgPaint_White = new Paint();
        bgPaint_White.setColor(Color.WHITE);

        Paint bgPaint_Blue = new Paint();
        bgPaint_Blue.setColor(color);

        float linnerPad = radius / 3;
        float padding = 5;

        // A filled circle in the colour, then a white one 5 px smaller on every side, leaves a 5
        // px coloured ring.
        canvas.drawArc(new RectF(0 + linnerPad, 0 + linnerPad, width - linnerPad, height - linnerPad), -180, 360, true, bgPaint_Blue);

        canvas.drawArc(new RectF(padding + linnerPad, padding + linnerPad, width - padding - linnerPad, height - padding - linnerPad), -180, 360, true, bgPaint_White);

        // 将背景填充成白色

        float arcpadding = 1.0f;
        RectF mOval = new RectF(0 + linnerPad - arcpadding, 0 + linnerPad - arcpadding, width - linnerPad + arcpadding, height - linnerPad + arcpadding);

        // Two white 45° wedges centred on -90° (top) and -270° (bottom) cut gaps in the ring; the
        // oval is 1 px larger so the ring's outer edge is covered too.
        canvas.drawArc(mOval, -90 - 22.5f, 45, true, bgPaint_White);
        canvas.drawArc(mOval, -270 - 22.5f, 45, true, bgPaint_White);

    }


    private void drawArcFrame(Canvas canvas, float startAngle, float sweepAngle, int partCount, int bigColor, int smallColor) {
        int width = getWidth();
        int height = getHeight();
        float originX = getWidth() / 2;
        float originY = getHeight() / 2;
        float radius = originX > originY ? originY : originX;

        Paint bgPaint_White = new Paint();
        bgPaint_White.setColor(Color.WHITE);

        Paint bgPaint_Blue = new Paint();
        bgPaint_Blue.setColor(bigColor);

        int linecount = bigPart_base * smallPart_base;
        float perAngle = sweepAngle_base / linecount;

        // A coloured wedge, then a white wedge inset by 6 px, leaves a 6 px coloured rim along the
        // arc; useCenter true makes both pie slices, so the white one hides the inside.
        canvas.drawArc(new RectF(0, 0, width, height), startAngle, sweepAngle, true, bgPaint_Blue);

        int padding = 6;
        canvas.drawArc(new RectF(padding, padding, width - padding, height - padding), startAngle, sweepAngle, true, bgPaint_White);


        float linewidth = radius / 8;
        Paint linePaint_small = new Paint();
        linePaint_small.setColor(smallColor);
        linePaint_small.setStrokeWidth(8);  //宽度：像素为单位
        linePaint_small.setStrokeCap(Paint.Cap.ROUND);

        Paint linePaint_big = new Paint();
        linePaint_big.setColor(smallColor);
        // (int)(8 × 1.2f) = 9, so major ticks are 1 px wider than minor ones.
        linePaint_big.setStrokeWidth((int) (8 * 1.2f));  //宽度：像素为单位
        linePaint_big.setStrokeCap(Paint.Cap.ROUND);

        int linepadding = 5;
        // i runs to partCount inclusive, so a full frame draws 41 ticks; every fifth (i = 0, 5, …,
        // 40) is a longer major tick.
        for (int i = 0; i <= partCount; i++) {

            float angle = startAngle + i * perAngle;

            // Ticks start 11 px inside the radius (6 px rim padding plus 5) and end radius / 8
            // inward, or radius × 3 / 16 for major ticks.
            float startX = getX(radius - padding - linepadding, angleToRadian(angle));
            float startY = getY(radius - padding - linepadding, angleToRadian(angle));

            float endX = getX(radius - linewidth, angleToRadian(angle));
            float endY = getY(radius - linewidth, angleToRadian(angle));

            if (i % 5 == 0) {
                float endX_big = getX(radius - linewidth * 1.5f, angleToRadian(angle));
                float endY_big = getY(radius - linewidth * 1.5f, angleToRadian(angle));
                canvas.drawLine(startX, startY, endX_big, endY_big, linePaint_big);
            } else {
                canvas.drawLine(startX, startY, endX, endY, linePaint_small);
            }

        }

    }

    private float getX(float radius, float angle) {
        return (float) (radius * Math.cos(angle)) + getWidth() / 2;
    }

    private float getY(float radius, float angle) {
        return (float) (radius * Math.sin(angle)) + getHeight() / 2;
    }

    // degrees to radians (approximate factor)
    private float angleToRadian(float angle) {
        return angle * 0.017452778f;
    }
}
