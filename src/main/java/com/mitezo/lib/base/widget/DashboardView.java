/*
 * A custom View that draws a 240-degree gauge, centred on the view and scaled from the smaller
 * half of its size. Each onDraw runs in order: a thin outer gradient arc, a full ring of tick
 * marks in darkColor, the same ticks redrawn in lightColor_current up to the current progress, a
 * thick gradient arc whose sweep follows progress, and a closed inner gradient ring. Progress is a
 * fraction from 0 to 1 set through setProgress, and setColors swaps the two tick colors; both
 * calls invalidate the view so it redraws. The Paint objects are created once in init and shared
 * by the draw helpers, and each helper sets its own shader, stroke and color before drawing.
 */
package com.mitezo.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class DashboardView extends View {
    private Paint paintInner;
    private Paint paintArc, paintLine, paintLineBig;

    /**
     * Color of the full background tick ring; setColors replaces it.
     */
    int darkColor = Color.parseColor("#33FF6B00");
    /**
     * Color of the ticks that show progress; setColors replaces it.
     */
    int lightColor_current = Color.parseColor("#FF6B00");
    /**
     * Read only by drawTriangle.
     */
    int lightColor_first = Color.parseColor("#328DF9");
    int whiteColor = Color.WHITE;
    /**
     * Canvas angles run clockwise from the positive x axis, so -210 is the same as 150 degrees, at
     * the lower left. With the 240-degree sweep the gauge ends at 30 degrees, at the lower right,
     * which leaves a 120-degree gap at the bottom.
     */
    float startAngle_base = -210;
    float sweepAngle_base = 240;
    /**
     * Together with smallPart_base this gives 8 × 5 = 40 tick steps, each 240 / 40 = 6 degrees
     * wide.
     */
    int bigPart_base = 8;
    int smallPart_base = 5;
    /**
     * Inset in pixels from the view edges to the outer arc's bounds; the inner rings and the tick
     * radii are measured from it.
     */
    int cursorOffset = 15;

    /**
     * Fraction of the gauge that is filled, clamped to the range 0 to 1 by setProgress.
     */
    float curProgress;

    public DashboardView(Context context) {
        super(context);
        init();
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        paintInner = new Paint();
        paintInner.setAntiAlias(true);
        paintInner.setDither(true);

        paintArc = new Paint();
        paintArc.setAntiAlias(true);
        paintArc.setDither(true);

        paintLine = new Paint();
        paintLine.setAntiAlias(true);
        paintLine.setDither(true);

        paintLineBig = new Paint();
        paintLineBig.setAntiAlias(true);
        paintLineBig.setDither(true);
    }

    public void setProgress(float progress){
        curProgress = progress;
        if (curProgress > 1){
            curProgress = 1f;
        }
        if (curProgress < 0){
            curProgress = 0f;
        }
        invalidate();
    }

    public void setColors(int colorDark, int colorCurrent) {
        darkColor = colorDark;
        lightColor_current = colorCurrent;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout editor gets a fixed 400 × 400 size so the gauge has room to draw in a
        // preview.
        if (this.isInEditMode()) {
            setMeasuredDimension(400, 400);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // With a zero width or height, calRadius would give 0 and nothing useful could be drawn.
        if (width == 0 || height == 0) {
            return;
        }

        if (this.getVisibility()!=View.VISIBLE) {
            return;
        }

        // The order matters: the light ticks are drawn over the dark ring, and both tick passes
        // reconfigure the same paints.
        drawOutArc(canvas);

        // current dashboard - dark level
        int total = bigPart_base * smallPart_base;
        // 40 steps, which draws all 41 tick positions from the start to the end of the gauge.
        int dark_scale = total;
        drawScale(canvas, dark_scale, darkColor);

        // current dashboard - light level
        int light_scale = (int) (total * curProgress);
        // The int cast truncates: progress 0.5 gives 20 steps and a 120-degree sweep, while 0.33
        // gives 13.2, which becomes 13 steps. Any progress below 1/40 gives 0, so no light tick is
        // drawn at all.
        float light_sweep = sweepAngle_base * curProgress;
        drawScale(canvas, light_scale, lightColor_current);

        // 中间圆圈，内侧渐变
        drawInnerArc(canvas, light_sweep);
        drawInnerFrame(canvas);
    }


    /**
     * Draws a full circle inset from each edge by radius / 2.5. In a 400 × 400 view that is an
     * inset of 80, giving a ring of radius 120. The rectangle spans the whole view, so a
     * non-square view gets an oval. With null positions the nine colors are spaced evenly around
     * the circle, and the first and last are equal, so there is no visible seam at 0 degrees.
     */
    private void drawInnerFrame(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();
        float radius = calRadius();

        int left = 0;
        int top = 0;
        int right = getWidth();
        int bottom = getHeight();

        // 使用渐变色
        SweepGradient sweepGradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f,
                new int[]{Color.parseColor("#FF6B00"), Color.parseColor("#33FF6B00"), Color.parseColor("#11FF6B00"),
                        Color.parseColor("#33FF6B00"), Color.parseColor("#FF6B00"), Color.parseColor("#33FF6B00"),
                         Color.parseColor("#11FF6B00"), Color.parseColor("#33FF6B00"), Color.parseColor("#FF6B00")},
                null);

        paintArc.setShader(sweepGradient);
        paintArc.setStyle(Paint.Style.STROKE);
        paintArc.setStrokeWidth(8);
        paintArc.setStrokeCap(Paint.Cap.ROUND);

        float part = radius / 2.5f;

        RectF rectf = new RectF(left + part, top + part, right - part, bottom - part);
        canvas.drawArc(rectf, -180, 360, false, paintArc);
    }

    /**
     * Draws an arc with a red-to-yellow gradient, then bigPart + 1 ticks starting at tipAngle. The
     * tick step is fixed at 240 / 40 = 6 degrees, whatever sweepAngle is.
     */
    private void drawArcFrame(Canvas canvas, float tipAngle, float sweepAngle, int bigPart, int partAngle, int color) {

        int width = getWidth();
        int height = getHeight();
        float radius = calRadius();

        int part_smallCount = bigPart_base * smallPart_base;
        float partAngleDevide = sweepAngle_base / part_smallCount;

        RectF rectf = new RectF(cursorOffset, cursorOffset, width - cursorOffset, height - cursorOffset);
        // 使用渐变色
        SweepGradient sweepGradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f,
                new int[]{Color.RED, Color.YELLOW},
                null);

        Matrix matrix = new Matrix();
        // A SweepGradient begins at 0 degrees. Rotating it by 150 degrees about the centre moves
        // that start to the gauge's starting angle, so the color runs along the arc from its first
        // end.
        matrix.setRotate(150,getWidth() / 2f, getHeight() / 2f);
        sweepGradient.setLocalMatrix(matrix);

        paintArc.setShader(sweepGradient);
        paintArc.setStyle(Paint.Style.STROKE);
        paintArc.setStrokeWidth(5);
        paintArc.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawArc(rectf, tipAngle, sweepAngle, false, paintArc);


        float startX = 0, startY = 0, endX = 0, endY = 0;
        RectF rectf_small = new RectF(cursorOffset + 6, cursorOffset + 6, width - cursorOffset - 6, height - cursorOffset - 6);
        // Tick lengths scale with the radius. With radius 200, every tick starts at 200 - 6 - 15 -
        // 5 = 174 from the centre; a minor tick ends at 200 - 15 - 25 = 160, and a major tick ends
        // at 147.5.
        float larger = radius / 8;
        paintLine.setColor(color);
        paintLine.setStrokeWidth(8);
        paintLine.setStrokeCap(Paint.Cap.ROUND);

        paintLineBig.setColor(color);
        paintLineBig.setStrokeWidth((int) (8 * 1.2));
        paintLineBig.setStrokeCap(Paint.Cap.ROUND);

        for (int i = 0; i <= bigPart; i++) { // 从ｔｉｐＡｎｇｌｅ至整个扇形结束

            float per_angle = tipAngle + partAngleDevide * i;
            startX = getX(radius - 6 - cursorOffset - 5, angleToRadian(per_angle));
            startY = getY(radius - 6 - cursorOffset - 5, angleToRadian(per_angle));
            endX   = getX(radius - cursorOffset - larger, angleToRadian(per_angle));
            endY   = getY(radius - cursorOffset - larger, angleToRadian(per_angle));
            // Every fifth step, 0, 5, … 40, is drawn as a longer, thicker major tick.
            if (i % 5 == 0) { // 大刻度
                canvas.drawLine(startX, startY, getX(radius - cursorOffset - larger*1.5f, angleToRadian(per_angle)), getY(radius - cursorOffset - larger*1.5f, angleToRadian(per_angle)), paintLineBig);
            } else {
                canvas.drawLine(startX, startY, endX, endY, paintLine);
            }
        }
    }

    /**
     * Draws the thin outer arc along the cursorOffset bounds. The gradient goes from its first
     * color to transparent over a full turn starting at the gauge start, so across the 240-degree
     * sweep it fades two-thirds of the way.
     */
    private void drawOutArc(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        float left = cursorOffset;
        float top = cursorOffset;

        float right = width - cursorOffset ;
        float bottom = height - cursorOffset ;

        float tipAngle = startAngle_base;
        float sweepAngle = sweepAngle_base;

        RectF rectf = new RectF(left, top, right, bottom);
        // 使用渐变色
        SweepGradient sweepGradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f,
                new int[]{Color.parseColor("#FF6B00"), Color.TRANSPARENT},
                null);

        Matrix matrix = new Matrix();
        matrix.setRotate(150,getWidth() / 2f, getHeight() / 2f);
        sweepGradient.setLocalMatrix(matrix);

        paintArc.setShader(sweepGradient);
        paintArc.setStyle(Paint.Style.STROKE);
        paintArc.setStrokeWidth(5);
        paintArc.setStrokeCap(Paint.Cap.ROUND);

        canvas.drawArc(rectf, tipAngle, sweepAngle, false, paintArc);
    }

    /**
     * Draws a 20-pixel-thick arc 12 pixels inside the outer arc. It runs from the gauge start for
     * the given sweep, so its length grows with progress.
     */
    private void drawInnerArc(Canvas canvas, float sweepAngle) {
        int width = getWidth();
        int height = getHeight();

        float left = cursorOffset + 12;
        float top = cursorOffset + 12;


        float right = width - cursorOffset - 12;
        float bottom = height - cursorOffset - 12;

        float tipAngle = startAngle_base ;

        RectF rectf = new RectF(left, top, right, bottom);
        // 使用渐变色
        SweepGradient sweepGradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f,
                new int[]{Color.parseColor("#66FF6B00"),Color.parseColor("#33FF6B00"),  Color.TRANSPARENT},
                null);
        RadialGradient radialGradient = new RadialGradient(width / 2f, height / 2f, Math.min(width,height) / 2f, new int[]{Color.TRANSPARENT, Color.parseColor("#66FF6B00")}, null, Shader.TileMode.CLAMP);
        ComposeShader composeShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.MULTIPLY);

        Matrix matrix = new Matrix();
        matrix.setRotate(150,getWidth() / 2f, getHeight() / 2f);
        sweepGradient.setLocalMatrix(matrix);

        // Only the sweep gradient is set on the paint.
        paintArc.setShader(sweepGradient);
        paintArc.setStyle(Paint.Style.STROKE);
        paintArc.setStrokeWidth(20);
        paintArc.setStrokeCap(Paint.Cap.ROUND);

        canvas.drawArc(rectf, tipAngle, sweepAngle, false, paintArc);
    }

    /**
     * 外环 外端点处 标识
     *
     * @param canvas
     */
    private void drawScale(Canvas canvas, int bigPart, int color) {

        // Ticks run from i = 0 to bigPart inclusive, so a count of 40 places 41 ticks, covering
        // both ends of the gauge.
        float radius = calRadius();
        float startAngle = startAngle_base;

        float partAngle = sweepAngle_base / (bigPart_base * smallPart_base);

        float startX = 0, startY = 0, endX = 0, endY = 0;


        float larger = radius / 8;
        paintLine.setColor(color);
        paintLine.setStrokeWidth(8);
        paintLine.setStrokeCap(Paint.Cap.ROUND);

        // The paints take the new color even when the early return below skips all drawing.
        paintLineBig.setColor(color);
        paintLineBig.setStrokeWidth((int) (8 * 1.2));
        paintLineBig.setStrokeCap(Paint.Cap.ROUND);

        // A count of 0 draws nothing, not even the first tick at the gauge start.
        if (bigPart == 0) {
            return;
        }

        for (int i = 0; i <= bigPart; i++) { // 从ｔｉｐＡｎｇｌｅ至整个扇形结束

            float per_angle = startAngle + partAngle * i;
            startX = getX(radius - 6 - cursorOffset - 5, angleToRadian(per_angle));
            startY = getY(radius - 6 - cursorOffset - 5, angleToRadian(per_angle));
            endX   = getX(radius - cursorOffset - larger, angleToRadian(per_angle));
            endY   = getY(radius - cursorOffset - larger, angleToRadian(per_angle));
            if (i % 5 == 0) { // 大刻度
                canvas.drawLine(startX, startY, getX(radius - cursorOffset - larger*1.5f, angleToRadian(per_angle)), getY(radius - cursorOffset - larger*1.5f, angleToRadian(per_angle)), paintLineBig);
            } else {
                canvas.drawLine(startX, startY, endX, endY, paintLine);
            }
        }
    }



    /**
     * Builds a small triangle at angle tipAngle + sweepAngle. Its point lies cursorOffset inside
     * the radius, and its two base corners sit on the full radius at 3 degrees on either side.
     */
    private void drawTriangle(Canvas canvas, float tipAngle, float sweepAngle) {

        float radiusTriangle = calRadius();

        float x1, y1, x2, y2, x3, y3;
        float startAngle = tipAngle + sweepAngle;
        float startAngle_1 = startAngle;
        float startAngle_2 = startAngle + 3;
        float startAngle_3 = startAngle - 3;


        x1 = getX(radiusTriangle - cursorOffset, angleToRadian(startAngle_1));
        y1 = getY(radiusTriangle - cursorOffset, angleToRadian(startAngle_1));

        x2 = getX(radiusTriangle, angleToRadian(startAngle_2));
        y2 = getY(radiusTriangle, angleToRadian(startAngle_2));

        x3 = getX(radiusTriangle, angleToRadian(startAngle_3));
        y3 = getY(radiusTriangle, angleToRadian(startAngle_3));


        Path mPath = new Path();
        mPath.moveTo(x1, y1);
        mPath.lineTo(x2, y2);
        mPath.lineTo(x3, y3);
        mPath.close();

        int color = lightColor_first;
        paintLine.setColor(color);
        paintLine.setStrokeWidth(8);
        paintLine.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(mPath, paintLine);
    }

    /*
     * 半径：宽、高中较小者的一半
     * */
    private float calRadius() {
        int width = getWidth();
        int height = getHeight();
        // Integer division runs before the float conversion, so an odd size rounds down: a width
        // of 401 gives 200.
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        return halfWidth > halfHeight ? halfHeight : halfWidth;
    }

    /*
     * 角度转弧度
     * */
    private float angleToRadian(float angle) {
        return angle * 0.017452778f;
    }

    /*
     * 获取Ｘ的坐标,坐标圆点在圆心上
     * */
    private float getX(float radius, float radian) {
        // The centre also uses integer division, so for a 401-pixel width the x offset is 200, not
        // 200.5.
        return (float) (radius * Math.cos(radian)) + (getWidth() / 2);
    }

    /*
     * 获取Ｙ的坐标,坐标圆点在圆心上
     * */
    private float getY(float radius, float radian) {
        // The y axis points down, so increasing angles move clockwise on screen. For example, -90
        // degrees gives sin = -1, a point directly above the centre.
        return (float) (radius * Math.sin(radian)) + (getHeight() / 2);
    }
}
