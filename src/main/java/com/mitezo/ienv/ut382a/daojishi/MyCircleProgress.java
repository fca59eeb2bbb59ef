/*
 * Draws the countdown ring. SetMax and SetCurrent store the range and position and ask for a
 * redraw. onDraw paints a full grey circle, then an orange arc over the finished share.
 */
package com.mitezo.ienv.ut382a.daojishi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The countdown ring: a grey circle with an orange arc over the part done, current of max.
 */
public class MyCircleProgress extends View {
    private int mMax = 100;
    private int mCurrent = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public MyCircleProgress(Context context) {
        this(context, null);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void SetMax(int max) {
        mMax = max;
        invalidate();
    }

    public void SetCurrent(int current) {
        mCurrent = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke width and inset scale with the smaller side, so a 240-pixel view gets a 20-pixel
        // ring.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        mPaint.setStrokeWidth(stroke);
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        // A max of zero or less skips the arc, which also avoids dividing by zero.
        if (mMax > 0) {
            mPaint.setColor(Color.parseColor("#FF5722"));
            // Current is clamped to 0..max before scaling. The arc starts at the top (-90°), so
            // with max 60 and current 15 it sweeps 90° clockwise.
            canvas.drawArc(mOval, -90, 360f * Math.max(0, Math.min(mCurrent, mMax)) / mMax, false, mPaint);
        }
    }
}
