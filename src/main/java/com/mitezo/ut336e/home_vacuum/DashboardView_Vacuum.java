/*
 * Custom-drawn gauge: a 240° dial with 40 tick steps, a blue arc and triangle marking a start
 * fraction, and an orange arc for the current fraction drawn over it. setProgress clamps both
 * fractions to 0..1 and invalidates, and onDraw repaints the layers in a fixed order so that each
 * one covers the one before it. Every layer is computed from the view's current width and height
 * through calRadius, getX and getY, and angles follow Canvas's convention of degrees measured
 * clockwise from the positive x axis.
 */
package com.mitezo.ut336e.home_vacuum;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DashboardView_Vacuum extends View
{
    /**
     * Current and start fractions of the full sweep, each kept in 0..1 by setProgress.
     */
    float curProgress;
    float startProgress;
    int darkColor = Color.parseColor("#10FF6B00");
    int lightColor_current = Color.parseColor("#FF6B00");
    int lightColor_first = Color.parseColor("#328DF9");
    int whiteColor = Color.WHITE;

    /**
     * -210° is the same as 150° (lower left), and a 240° clockwise sweep ends at 30° (lower
     * right), leaving a 120° gap at the bottom of the dial.
     */
    float startAngle_base = -210;
    float sweepAngle_base = 120 * 2;
    /**
     * 8 × 5 gives 40 tick steps across the sweep; with a 240° sweep each step is 6°, and every
     * fifth tick is drawn as a major one.
     */
    int bigPart_base = 8;
    int smallPart_base = 5;
    /**
     * Inset in pixels from the view edge to the outer arc band; the triangle marker's tip reaches
     * this far in from the edge.
     */
    int cursorOffset = 15;

    //----------------------------------------------------------------------------------------------

    public DashboardView_Vacuum(Context context)
    {
        super(context);
    }

    public DashboardView_Vacuum(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DashboardView_Vacuum(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public DashboardView_Vacuum(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Example: setProgress(-0.2f, 1.5f) stores start 0 and current 1, so the blue arc is empty and
     * the orange arc fills the whole sweep.
     */
    public void setProgress(float startProgress, float currentProgress)
    {
        this.curProgress = currentProgress;
        this.startProgress = startProgress;
        if (curProgress > 1)
        {
            curProgress = 1;
        }
        if (curProgress < 0)
        {
            curProgress = 0;
        }
        if (this.startProgress > 1)
        {
            this.startProgress = 1;
        }
        if (this.startProgress < 0)
        {
            this.startProgress = 0;
        }


        this.invalidate();
    }

    /**
     * No invalidate here, so the new colours appear only on the next draw.
     */
    public void setColors(int darkColor, int lightColor_current)
    {
        this.darkColor = darkColor;
        this.lightColor_current = lightColor_current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // In the layout editor the view has no real constraints, so a fixed 600×600 size gives the
        // preview something to draw.
        if (isInEditMode())
        {
            setMeasuredDimension(600, 600);
        } else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before layout or while hidden, because calRadius would otherwise return
        // 0.
        if (width == 0 || height == 0 || getVisibility() != View.VISIBLE)
        {
            return;
        }

        // Layer order matters: the full dim track goes first, then the blue start arc and its
        // triangle, then the orange current arc over the overlap, and finally the inner disc,
        // which covers the wedge centres left by drawArcFrame.
        int bigPartCount = bigPart_base * smallPart_base;
        drawArcFrame(canvas, startAngle_base, sweepAngle_base, bigPartCount, darkColor, darkColor);
        // The tick count is truncated, e.g. a start of 0.33 gives a sweep of 79.2° but only
        // (int)13.2 = 13 steps (78°), so the last tick may stop short of the arc end.
        drawArcFrame(canvas, startAngle_base, sweepAngle_base * startProgress, (int) (bigPartCount * startProgress), lightColor_first, lightColor_first);
        drawTriangle(canvas, startAngle_base, sweepAngle_base * startProgress);

        drawArcFrame(canvas, startAngle_base, sweepAngle_base * curProgress, (int) (bigPartCount * curProgress), lightColor_current, lightColor_current);

        drawInnerFrame(canvas, lightColor_current);

    }

    /**
     * Draws a coloured disc at a third of the radius in from the view edge, then a white disc 5 px
     * smaller, leaving a 5 px ring. Two white 45° wedges, centred at the top (-90°) and the bottom
     * (-292.5° to -247.5°, i.e. 67.5° to 112.5°) and made 1 px larger than the disc, then cut gaps
     * in that ring.
     */
    private void drawInnerFrame(Canvas canvas, int color)
    {
        int width = getWidth();
        int height = getHeight();
        float radius = calRadius();

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Paint paintArc = new Paint();
        paintArc.setColor(color);


        float space = radius / 3;
        RectF rectFInner_arc = new RectF(0 + space, 0 + space, width - space, height - space);
        canvas.drawArc(rectFInner_arc, -180, 360, true, paintArc);

        RectF rectFInner = new RectF(0 + 5 + space, 0 + 5 + space, width - 5 - space, height - 5 - space);
        canvas.drawArc(rectFInner, -180, 360, true, paint);

        RectF rectFInner2 = new RectF(0 + space - 1, 0 + space - 1, width - space + 1, height - space + 1);
        canvas.drawArc(rectFInner2, -180 + 67.5f, 45, true, paint);
        canvas.drawArc(rectFInner2, -292.5f, 45, true, paint);

    }

    /**
     * Paints a filled wedge in the arc colour, then a white wedge 6 px further in over the same
     * angles, leaving a 6 px band. Ticks are then drawn from 11 px inside the band inward, one per
     * 6° step from startAngle up to partCount inclusive, so the full scale draws 41 ticks.
     */
    private void drawArcFrame(Canvas canvas, float startAngle, float currentSweepAngle, int partCount, int color, int cursorColor)
    {
        int width = getWidth();
        int height = getHeight();
        float radius = calRadius();

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Paint paintArc = new Paint();
        paintArc.setColor(color);

        int totalPartCount = bigPart_base * smallPart_base;
        float totalSweepAngle = sweepAngle_base;
        // The step angle always comes from the full scale rather than currentSweepAngle, so
        // partial arcs place their ticks exactly on top of the full track's ticks.
        float perHeightAngle = totalSweepAngle / totalPartCount;


        //粗边界
        RectF rectFCur_border = new RectF(cursorOffset, cursorOffset, width - cursorOffset, height - cursorOffset);
        canvas.drawArc(rectFCur_border, startAngle, currentSweepAngle, true, paintArc);

        RectF rectFCur_border_inner = new RectF(cursorOffset + 6, cursorOffset + 6, width - cursorOffset - 6, height - cursorOffset - 6);
        canvas.drawArc(rectFCur_border_inner, startAngle, currentSweepAngle, true, paint);

        //--------------------------------------------------------------------------------------------------------

        float miniHeight = radius / 8;
        Paint paint_2 = new Paint();
        paint_2.setColor(cursorColor);
        paint_2.setStrokeWidth(8);
        paint_2.setStrokeCap(Paint.Cap.ROUND);

        Paint paint_2_big = new Paint();
        paint_2_big.setColor(cursorColor);
        // 8 × 1.2 = 9.6, cast down to a 9 px stroke for the major ticks.
        paint_2_big.setStrokeWidth((int) (8 * 1.2));//加粗
        paint_2_big.setStrokeCap(Paint.Cap.ROUND);

        // every fifth tick is a longer, thicker one
        for (int i = 0; i <= partCount; i++)
        {
            float curAngle = startAngle + i * perHeightAngle;
            float ax1 = getX(radius - 6 - 5 - cursorOffset, angleToRadian(curAngle));
            float ay1 = getY(radius - 6 - 5 - cursorOffset, angleToRadian(curAngle));
            float r = radius - miniHeight;
            float ax2 = getX(r - cursorOffset, angleToRadian(curAngle));
            float ay2 = getY(r - cursorOffset, angleToRadian(curAngle));

            // Major ticks end at 1.5 × miniHeight in from the radius instead of 1 × miniHeight, so
            // they reach further toward the centre than minor ones.
            if (i % 5 == 0)
            {
                float ax3 = getX(radius - (miniHeight * 1.5f) - cursorOffset, angleToRadian(curAngle));
                float ay3 = getY(radius - (miniHeight * 1.5f) - cursorOffset, angleToRadian(curAngle));
                canvas.drawLine(ax1, ay1, ax3, ay3, paint_2_big);
            } else
            {
                canvas.drawLine(ax1, ay1, ax2, ay2, paint_2);
            }

        }


    }

    /**
     * The marker points inward: its tip sits cursorOffset in from the radius at the start angle,
     * and its base corners lie on the full radius 3° to either side.
     */
    private void drawTriangle(Canvas canvas, float startAngle, float currentSweepAngle)
    {

        float radius = calRadius();

        // Despite the names, these values are degrees; each one is converted by angleToRadian at
        // the point of use.
        float radian = startAngle + currentSweepAngle;
        float radian2 = radian + 3;
        float radian3 = radian - 3;

        float ax1 = getX(radius - cursorOffset, angleToRadian(radian));
        float ay1 = getY(radius - cursorOffset, angleToRadian(radian));
        float ax2 = getX(radius, angleToRadian(radian2));
        float ay2 = getY(radius, angleToRadian(radian2));
        float ax3 = getX(radius, angleToRadian(radian3));
        float ay3 = getY(radius, angleToRadian(radian3));

        Path path = new Path();
        path.moveTo(ax1, ay1);
        path.lineTo(ax2, ay2);
        path.lineTo(ax3, ay3);
        path.close();


        int color = lightColor_first;
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(path, paint);
    }




    //-----------------------------------------------------------------------------------------------

    private float calRadius()
    {
        // Half of the shorter side, computed with integer division before widening, e.g. a 301×400
        // view gives 150.
        int width = getWidth();
        int height = getHeight();
        float width_r = width / 2;
        float height_r = height / 2;
        float radius = width_r > height_r ? height_r : width_r;
        return radius;
    }

    /**
     * Polar-to-screen conversion around the view centre; because Canvas y grows downward, positive
     * angles turn clockwise, matching drawArc.
     */
    private float getX(float radius, float angle)
    {
        return (float) (radius * Math.cos(angle)) + getWidth() / 2;
    }

    private float getY(float radius, float angle)
    {
        return (float) (radius * Math.sin(angle)) + getHeight() / 2;
    }

    private float angleToRadian(float angle)
    {
        // Degrees to radians using a fixed factor close to π/180.
        return angle * 0.017452778F;
    }

}
