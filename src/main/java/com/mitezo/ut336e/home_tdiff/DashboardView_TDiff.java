/*
 * Draws a two-ring tick gauge over a 240-degree sweep, one ring per temperature channel, with
 * setProgress as its input. Each onDraw paints the full T1 ring in its dark color, then the T1
 * progress on top in its light color, then the same two layers for the inner T2 ring, and last a
 * white disc over the center. Each ring is built from pie wedges that reach the center. A colored
 * wedge is drawn first, then a white wedge a few pixels smaller leaves only a thin band. The tick
 * marks are drawn after that so the white does not hide them. All geometry scales from calRadius.
 */
package com.mitezo.ut336e.home_tdiff;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class DashboardView_TDiff extends View {
    int darkColor_T1;
    int darkColor_T2;
    int lightColor_T2;
    int lightColor_T1;
    int whiteColor;
    /**
     * Fractions of the sweep that are lit, held in 0..1 by setProgress.
     */
    float progress_T1;
    float progress_T2;
    /**
     * Canvas angles run clockwise from 3 o'clock, so -210 is lower left, and the 240-degree sweep
     * ends at +30, lower right, leaving a 120-degree gap at the bottom.
     */
    float startAngle_base;
    float sweepAngle_base;
    /**
     * bigPart_base × smallPart_base gives 40 tick intervals of 6 degrees each; every fifth tick is
     * long, so a full ring has 9 long ticks.
     */
    int bigPart_base;
    int smallPart_base;
    int cursorOffset;

    /**
     * All four constructors set the same defaults, so a change to one must be copied to the
     * others.
     */
    public DashboardView_TDiff(Context context) {
        super(context);
        darkColor_T1 = Color.parseColor("#30328DF9");
        darkColor_T2 = Color.parseColor("#10FF6B00");
        lightColor_T2 = Color.parseColor("#FF6B00");
        lightColor_T1 = Color.parseColor("#328DF9");
        whiteColor = Color.WHITE;
        startAngle_base = -210.0F;
        sweepAngle_base = 240.0F;
        bigPart_base = 8;
        smallPart_base = 5;
        cursorOffset = 15;
    }

    public DashboardView_TDiff(Context context, AttributeSet attrs) {
        super(context, attrs);
        darkColor_T1 = Color.parseColor("#30328DF9");
        darkColor_T2 = Color.parseColor("#10FF6B00");
        lightColor_T2 = Color.parseColor("#FF6B00");
        lightColor_T1 = Color.parseColor("#328DF9");
        whiteColor = Color.WHITE;
        startAngle_base = -210.0F;
        sweepAngle_base = 240.0F;
        bigPart_base = 8;
        smallPart_base = 5;
        cursorOffset = 15;
    }

    public DashboardView_TDiff(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        darkColor_T1 = Color.parseColor("#30328DF9");
        darkColor_T2 = Color.parseColor("#10FF6B00");
        lightColor_T2 = Color.parseColor("#FF6B00");
        lightColor_T1 = Color.parseColor("#328DF9");
        whiteColor = Color.WHITE;
        startAngle_base = -210.0F;
        sweepAngle_base = 240.0F;
        bigPart_base = 8;
        smallPart_base = 5;
        cursorOffset = 15;
    }

    public DashboardView_TDiff(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        darkColor_T1 = Color.parseColor("#30328DF9");
        darkColor_T2 = Color.parseColor("#10FF6B00");
        lightColor_T2 = Color.parseColor("#FF6B00");
        lightColor_T1 = Color.parseColor("#328DF9");
        whiteColor = Color.WHITE;
        startAngle_base = -210.0F;
        sweepAngle_base = 240.0F;
        bigPart_base = 8;
        smallPart_base = 5;
        cursorOffset = 15;
    }

    /**
     * Stores, then clamps each fraction into 0..1 and requests a redraw; for example 1.4 becomes 1
     * and -0.2 becomes 0.
     */
    public void setProgress(float progress_t1, float progress_t2) {
        progress_T2 = progress_t2;
        progress_T1 = progress_t1;
        if (progress_t2 > 1.0F) {
            progress_T2 = 1.0F;
        } else if (progress_t2 < 0.0F) {
            progress_T2 = 0.0F;
        }

        if (progress_t1 > 1.0F) {
            progress_T1 = 1.0F;
        } else if (progress_t1 < 0.0F) {
            progress_T1 = 0.0F;
        }
        invalidate();
    }

    public void setColors(int darkColor_T1, int lightColor_T2) {
        this.darkColor_T1 = darkColor_T1;
        this.lightColor_T2 = lightColor_T2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = this.getWidth();
        int height = this.getHeight();
        // Skips drawing until the view has a nonzero size and is visible, since calRadius would
        // give 0 before layout.
        if (width != 0 && height != 0 && this.getVisibility() == View.VISIBLE) {
            // Background layer: the full 240-degree T1 ring with all 41 ticks in the dark color,
            // which the progress layer then partly paints over.
            this.drawArcFrame_T1(canvas, this.startAngle_base, this.sweepAngle_base, this.bigPart_base * this.smallPart_base, this.darkColor_T1, this.darkColor_T1);
            // Lit ticks are truncated to whole steps: progress 0.33 gives (int)13.2 = 13 steps, so
            // ticks reach 78 degrees while the band sweeps 79.2 degrees.
            int count_t1 = (int)((float)(this.bigPart_base * this.smallPart_base) * this.progress_T1);
            float sweepAngle_t1 = this.sweepAngle_base * this.progress_T1;
            float startAngle_t1 = this.startAngle_base;
            Log.d("xx", ">>>>>>>>>>>drawArcFrame:" + count_t1 + "," + sweepAngle_t1 + "," + startAngle_t1 + "," + this.progress_T1);
            this.drawArcFrame_T1(canvas, startAngle_t1, sweepAngle_t1, count_t1, this.lightColor_T1, this.lightColor_T1);
            // T2 comes after T1 so its center-reaching wedges paint over the inner part of T1's
            // white wedge without touching T1's ticks, which lie outside it.
            this.drawArcFrame_T2(canvas, this.startAngle_base, this.sweepAngle_base, this.bigPart_base * this.smallPart_base, this.darkColor_T2, this.darkColor_T2);
            int count_t2 = (int)((float)(this.bigPart_base * this.smallPart_base) * this.progress_T2);
            float sweepAngle_t2 = this.sweepAngle_base * this.progress_T2;
            float startAngle_t2 = this.startAngle_base;
            Log.d("xx", ">>>>>>>>>>>drawArcFrame:" + count_t2 + "," + sweepAngle_t2 + "," + startAngle_t2 + "," + this.progress_T2);
            this.drawArcFrame_T2(canvas, startAngle_t2, sweepAngle_t2, count_t2, this.lightColor_T2, this.lightColor_T2);
            // Drawn last to blank the center that every wedge filled.
            this.drawInnerFrame(canvas, whiteColor);
        }
    }

    /**
     * arcOffset is radius/2. With radius 150 on a square view, a disc of radius 75 is drawn, then
     * a white disc 5 px smaller. Then come two white 45-degree wedges on a box 1 px larger,
     * centered straight up (-112.5 to -67.5) and straight down (67.5 to 112.5).
     */
    private void drawInnerFrame(Canvas canvas, int fillColor) {
        int width = this.getWidth();
        int height = this.getHeight();
        float radius = this.calRadius();
        Paint painBG = new Paint();
        painBG.setColor(Color.WHITE);
        Paint paint3 = new Paint();
        paint3.setColor(fillColor);
        int arcOffset = (int) (radius / 8.0F * 4.0F);
        RectF rectF = new RectF((float)arcOffset, (float)arcOffset, (float)(width - arcOffset), (float)(height - arcOffset));
        canvas.drawArc(rectF, -180.0F, 360.0F, true, paint3);
        float rectF_padding_whiteFrame = 5.0F;
        RectF rectF_whiteFrame = new RectF((float)arcOffset + rectF_padding_whiteFrame,
                (float)arcOffset + rectF_padding_whiteFrame,
                (float)(width - arcOffset) - rectF_padding_whiteFrame,
                (float)(height - arcOffset) - rectF_padding_whiteFrame);
        canvas.drawArc(rectF_whiteFrame, -180.0F, 360.0F, true, painBG);
        float rectF_padding_left = 1.0F;
        RectF rectF_left = new RectF((float)arcOffset - rectF_padding_left, (float)arcOffset - rectF_padding_left, (float)(width - arcOffset) + rectF_padding_left, (float)(height - arcOffset) + rectF_padding_left);
        float startAngle_left = -112.5F;
        float sweepAngle_left = 45.0F;
        canvas.drawArc(rectF_left, startAngle_left, sweepAngle_left, true, painBG);
        float startAngle_right = -292.5F;
        float sweepAngle_right = 45.0F;
        canvas.drawArc(rectF_left, startAngle_right, sweepAngle_right, true, painBG);
    }

    /**
     * Outer ring. With radius 150, dalte is 18.75, distance 28.125 and outerOffset 28. On a square
     * view the colored wedge has radius 122 and the white wedge 116, leaving a 6 px band from
     * startAngle over angleUsed.
     */
    private void drawArcFrame_T1(Canvas canvas, float startAngle, float angleUsed, int countUsed, int fillColor, int lineColor) {
        int width = this.getWidth();
        int height = this.getHeight();
        float radius = this.calRadius();

        Paint painBG = new Paint();
        painBG.setColor(Color.WHITE);
        Paint paintFill = new Paint();
        paintFill.setColor(fillColor);
        float dalte = radius / 8.0F;
        float distance = dalte * 1.5F;
        int outerOffset = (int)distance;
        int innerPart = bigPart_base * smallPart_base;
        float smallDegreeAngle = sweepAngle_base / innerPart;
        RectF rectFOuter = new RectF((float)outerOffset, (float)outerOffset, (float)width - (float)outerOffset, (float)height - (float)outerOffset);
        // useCenter true makes this a pie wedge down to the center, which is why the white wedge
        // and later layers are needed to leave only a band.
        canvas.drawArc(rectFOuter, startAngle, angleUsed, true, paintFill);

        float rectF_padding = 6.0F;
        RectF rectFInner = new RectF((float)outerOffset + rectF_padding, (float)outerOffset + rectF_padding, (float)width - (float)outerOffset - rectF_padding, (float)height - (float)outerOffset - rectF_padding);
        canvas.drawArc(rectFInner, startAngle, angleUsed, true, painBG);
        Paint paint_small = new Paint();
        paint_small.setColor(lineColor);
        paint_small.setStrokeWidth(4.0F);
        paint_small.setStrokeCap(Paint.Cap.ROUND);
        Paint paint_big = new Paint();
        paint_big.setColor(lineColor);
        paint_big.setStrokeWidth((float)((int)8.0F));
        paint_big.setStrokeCap(Paint.Cap.ROUND);

        // The bound is inclusive, so countUsed steps give countUsed + 1 ticks, the first at
        // startAngle; a countUsed of 0 still draws one tick.
        for (int i = 0; i <= countUsed; ++i) {
            float degree = startAngle + (float)i * smallDegreeAngle;
            // Ticks start at radius - outerOffset, the band's outer edge on a square view (122 for
            // radius 150), and point outward. Short ones end at 140.75 and long ones at radius +
            // distance - outerOffset = 150.125.
            float radius1 = radius - (float)outerOffset;
            float startX = this.getX(radius1, this.angleToRadian(degree));
            float startY = this.getY(radius1, this.angleToRadian(degree));
            float radius2 = radius1 + dalte;
            float endX = this.getX(radius2, this.angleToRadian(degree));
            float endY = this.getY(radius2, this.angleToRadian(degree));
            // Long ticks fall every 30 degrees counted from startAngle, which onDraw always passes
            // as startAngle_base, so lit and background ticks line up.
            if (i % 5 == 0) {
                float radius3 = radius + distance - (float)outerOffset;
                float endX_big = this.getX(radius3, this.angleToRadian(degree));
                float endY_big = this.getY(radius3, this.angleToRadian(degree));
                canvas.drawLine(startX, startY, endX_big, endY_big, paint_big);
            } else {
                canvas.drawLine(startX, startY, endX, endY, paint_small);
            }
        }
    }

    /**
     * Inner ring, layered as in drawArcFrame_T1 but 11 px further in. With radius 150, outerOffset
     * is 39 and the colored wedge has radius 111. The white wedge is inset 45 on every side (28 +
     * 17 at left and top, 39 + 6 at right and bottom), radius 105, again leaving a 6 px band.
     */
    private void drawArcFrame_T2(Canvas canvas, float startAngle, float angleUsed, int countUsed, int fillColor, int lineColor) {
        int width = this.getWidth();
        int height = this.getHeight();
        float radius = this.calRadius();

        Paint painBG = new Paint();
        painBG.setColor(Color.WHITE);
        Paint paintFill = new Paint();
        paintFill.setColor(fillColor);
        float dalte = radius / 8.0F;
        double distance = dalte * 1.5;
        int outerOffset = (int)distance + 11;
        int innerPart = bigPart_base * smallPart_base;
        float smallDegreeAngle = sweepAngle_base / innerPart;
        RectF rectFOuter = new RectF((float)outerOffset, (float)outerOffset, (float)width - (float)outerOffset, (float)height - (float)outerOffset);
        canvas.drawArc(rectFOuter, startAngle, angleUsed, true, paintFill);

        int offset_extra = (int)distance + 17;
        float rectF_padding = 6.0F;
        RectF rectFInner = new RectF((float)offset_extra, (float)offset_extra, (float)width - (float)outerOffset - rectF_padding, (float)height - (float)outerOffset - rectF_padding);
        canvas.drawArc(rectFInner, startAngle, angleUsed, true, painBG);
        Paint paint_small = new Paint();
        paint_small.setColor(lineColor);
        paint_small.setStrokeWidth(4.0F);
        paint_small.setStrokeCap(Paint.Cap.ROUND);
        Paint paint_big = new Paint();
        paint_big.setColor(lineColor);
        paint_big.setStrokeWidth((float)((int)8.0F));
        paint_big.setStrokeCap(Paint.Cap.ROUND);

        for (int i = 0; i <= countUsed; ++i) {
            float degree = startAngle + (float)i * smallDegreeAngle;
            // Ticks here start at the band's inner edge (105 for radius 150) and point inward.
            // Short ones reach radius - dalte - outerOffset = 92.25, and long ones radius - 1.5 ×
            // dalte - outerOffset = 82.875, still outside the 75 px center disc.
            float radius1 = radius - (float)outerOffset - rectF_padding;
            float startX = this.getX(radius1, this.angleToRadian(degree));
            float startY = this.getY(radius1, this.angleToRadian(degree));
            float radius2 = radius - dalte - (float)outerOffset;
            float endX = this.getX(radius2, this.angleToRadian(degree));
            float endY = this.getY(radius2, this.angleToRadian(degree));
            if (i % 5 == 0) {
                float radius3 = radius - (float) 1.5 * dalte - (float)outerOffset;
                float endX_big = this.getX(radius3, this.angleToRadian(degree));
                float endY_big = this.getY(radius3, this.angleToRadian(degree));
                canvas.drawLine(startX, startY, endX_big, endY_big, paint_big);
            } else {
                canvas.drawLine(startX, startY, endX, endY, paint_small);
            }
        }
    }

    private void drawTriangle(Canvas canvas, float startAngle, float angleUsed) {
        float radius = this.calRadius();
        float angle = startAngle + angleUsed;
        float leftAngle = angle + 5.0F;
        float rightAngle = angle - 5.0F;
        float outerRadius = radius - (float)this.cursorOffset;
        float endX = this.getX(outerRadius, this.angleToRadian(angle));
        float endY = this.getY(outerRadius, this.angleToRadian(angle));
        float leftXD = this.getX(radius, this.angleToRadian(leftAngle));
        float leftYD = this.getY(radius, this.angleToRadian(leftAngle));
        float rightXD = this.getX(radius, this.angleToRadian(rightAngle));
        float rightYD = this.getY(radius, this.angleToRadian(rightAngle));
        Path trianglePath = new Path();
        trianglePath.moveTo(endX, endY);
        trianglePath.lineTo(leftXD, leftYD);
        trianglePath.lineTo(rightXD, rightYD);
        trianglePath.close();
        Paint triPaint = new Paint();
        triPaint.setColor(this.lightColor_T1);
        triPaint.setStrokeWidth(8.0F);
        triPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(trianglePath, triPaint);
    }

    /**
     * Each side is halved with integer division and the smaller half is used: a 400 × 300 view
     * gives min(200, 150) = 150.
     */
    private float calRadius() {
        int width = this.getWidth();
        int height = this.getHeight();
        float widthOffset = (float)(width / 2);
        float heigth = (float)(height / 2);
        float radius = widthOffset > heigth ? heigth : widthOffset;
        return radius;
    }

    /**
     * Converts a polar point to screen x around the view center; the angle argument is in radians,
     * as every caller passes angleToRadian's result.
     */
    private float getX(float radius, float degree) {
        return (float)((double)radius * Math.cos((double)degree)) + (float)(this.getWidth() / 2);
    }

    /**
     * Screen y grows downward, so adding sin here makes positive angles turn clockwise, matching
     * Canvas arc angles.
     */
    private float getY(float radius, float degree) {
        return (float)((double)radius * Math.sin((double)degree)) + (float)(this.getHeight() / 2);
    }

    /**
     * Multiplies degrees by a factor close to π/180.
     */
    private float angleToRadian(float angle) {
        return angle * 0.017452778F;
    }
}
