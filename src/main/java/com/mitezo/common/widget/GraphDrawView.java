/*
 * Plots one or more series of time-stamped points on a chart with two or three axes, inside a
 * custom View. setCoordinatePath_Out scans the raw values for their bounds. It then converts every
 * point, the axis ticks and the two alarm levels into pixel positions for the current view size,
 * swaps them into the fields and requests a redraw. onDraw paints a white background and, through
 * drawToCanvas, draws the axes, the alarm lines and each series, plus a green z curve per series
 * when hasZ is set. getBitmap runs the same drawing into an off-screen bitmap, and touches only
 * notify the listener.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.mitezo.common.bean.DrawPath;
import com.mitezo.common.bean.DrawPath.DrawPoint;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GraphDrawView extends View {
    private Paint mPaint = new Paint();
    /**
     * Drawn last in drawToCanvas with mPaint, on top of every series.
     */
    private Path mPath = new Path(); // 记录当前已画线，便于重画
    /**
     * Canvas of the current onDraw pass; doDraw draws nothing until onDraw has set it.
     */
    private Canvas mCanvas;
    private boolean startDraw;//是否开启交互绘制
    private boolean touchAble;//是否开启编辑绘制

    private int penSize_default = 10;///默认画笔粗细
    /**
     * Field initializers run after the View constructor has stored the context, so getContext()
     * works here. offset_x is the gap left and right of the plot, and offset_y is the gap above
     * and below it.
     */
    private int offset_x = DeviceUtil.dip2px(getContext(), 30);//坐标系边距
    private int offset_y = DeviceUtil.dip2px(getContext(), 20);//坐标系边距
    /**
     * Number of intervals per axis, so each axis gets markSize + 1 tick points. It also divides
     * pixel lengths and the time span in setCoordinatePath_Out, so it must not be 0.
     */
    private int markSize = 5;//坐标轴的刻度分段

    /**
     * Extra value units added above the highest and below the lowest y and z values, so curves
     * stay off the plot edges. They enter both the pixel scale and the tick labels.
     */
    private double ext_value_y_up = 5;//坐标系额外高度
    private double ext_value_y_down = 1;//坐标系额外高度
    private double ext_value_z_up = 3;//坐标系额外高度
    private double ext_value_z_down = 1;//坐标系额外高度

    /**
     * Alarm levels in y-value units; setCoordinatePath_Out is the only place that turns them into
     * horizontal lines.
     */
    private double warm_Max_y = 6;//报警最大值对应的坐标
    private double warm_Min_y = 1;//报警最小值对应的坐标

    /**
     * Pixel positions, with markValue labels, for the ticks of the bottom, left and right axes,
     * plus the two end points of each alarm line; setCoordinatePath_Out rebuilds all of them.
     */
    private List<DrawPoint> coordinatePoints_Bottom = new ArrayList<>();//坐标点
    private List<DrawPoint> coordinatePoints_Left = new ArrayList<>();//坐标点
    private List<DrawPoint> coordinatePoints_Right = new ArrayList<>();//坐标点
    private List<DrawPoint> coordinatePoints_Warm_Max = new ArrayList<>();//坐标点
    private List<DrawPoint> coordinatePoints_Warm_Min = new ArrayList<>();//坐标点

    /**
     * Converted series keep the input pen colours and effect flags. x and y are in pixels, and z
     * is a screen y on the right-hand scale.
     */
    private List<DrawPath> coordinatePath_Out = new ArrayList<>();

    /**
     * Turns on the right axis and the green z curves; it is read at draw time.
     */
    private boolean hasZ = false;
    private String leftUnit = "m/s";
    private String rightUnit = ".C";
    private String bottomUnit = "time";

    public GraphDrawView(Context context, AttributeSet as) {
        super(context, as);
        initView();
    }

    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }

    /**
     * Only stores the levels and does not redraw. The lines move on the next setCoordinatePath_Out
     * call, because that is where they are converted to pixels.
     */
    public void setWarm(double warm_Max_y, double warm_Min_y) {
        this.warm_Max_y = warm_Max_y;
        this.warm_Min_y = warm_Min_y;
    }

    /**
     * Empties the current lists and redraws, leaving only the bare axes and arrows, with no ticks,
     * alarm lines or curves. Alarm levels, units and hasZ are kept.
     */
    public void cleanData() {
        coordinatePath_Out.clear();
        coordinatePoints_Bottom.clear();
        coordinatePoints_Left.clear();
        coordinatePoints_Right.clear();
        coordinatePoints_Warm_Max.clear();
        coordinatePoints_Warm_Min.clear();
        invalidate();
    }



    /**
     * 设置数据源
     */
    public void setCoordinatePath_Out(List<DrawPath> list) {
        // A null or empty list returns at once and keeps the previous chart. The mapping reads
        // getWidth()/getHeight() at call time, so the view must already be laid out, and the data
        // has to be set again after a size change.
        if (list == null || list.size() == 0) {
            return;
        }
        // These fallback bounds are kept when the first path has no points and the lookup below
        // throws: xMin one minute after now, xMax now, and y and z at 0. They still take part in
        // the scan, so 0 and the current time can end up inside the ranges.
        long xMin = System.currentTimeMillis() + 1000 * 60;
        long xMax = System.currentTimeMillis();

        double minY = 0;
        double maxY = 0;

        double minZ = 0;
        double maxZ = 0;


        try {
//        获取坐标值的最大值最小值
            DrawPoint point = list.get(0).getList().get(0);
            xMin = point.value_x;
            xMax = point.value_x;
            minY = point.value_y;
            maxY = point.value_y;
            minZ = point.value_z;
            maxZ = point.value_z;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One pass over every point of every path finds the x (time), y and z extremes.
        for (DrawPath drawPath : list) {
            for (int i = 0; i < drawPath.getList().size(); i++) {
                DrawPoint drawPoint = drawPath.getList().get(i);
                long timeForX = drawPoint.value_x;
                if (timeForX > xMax) {
                    xMax = timeForX;
                }
                if (timeForX < xMin) {
                    xMin = timeForX;
                }

                double valueForY = drawPoint.value_y;
                if (valueForY > maxY) {
                    maxY = valueForY;
                }
                if (valueForY < minY) {
                    minY = valueForY;
                }

                double zValue = drawPoint.value_z;
                if (zValue > maxZ) {
                    maxZ = zValue;
                }
                if (zValue < minZ) {
                    minZ = zValue;
                }
            }
        }

        // A span is 0 with a single point or identical values. For x it is guarded below; for y
        // and z the added margins keep the divisor positive.
        long xLength = (xMax - xMin);
        double zLength = (maxZ - minZ);
        double yLength = (maxY - minY);

        //坐标轴可绘制长度
        int x_Draw_Length = getWidth() - offset_x * 2;
        // The plot area is the view minus offset_x on each side and offset_y above and below; y
        // and z share the same height.
        int y_Draw_Length = getHeight() - offset_y * 2;
        int z_Draw_Length = getHeight() - offset_y * 2;

        // Pixels per millisecond. When all points share one time it is 0, and every point lands on
        // the left axis.
        double x_point_length = xLength == 0 ? 0 : x_Draw_Length / (double) xLength;

        // Pixels per value unit, with the margins counted in. Example: plot height 320 and y from
        // 2 to 8 give 320 / (6 + 5 + 1) ≈ 26.67 px per unit.
        double y_point_length = y_Draw_Length / (yLength + ext_value_y_up + ext_value_y_down);
        double z_point_length = z_Draw_Length / (zLength + ext_value_z_up + ext_value_z_down);

        // New local lists shadow the fields; the fields are replaced only after all of these lists
        // are complete.
        List<DrawPath> coordinatePath_Out = new ArrayList<>();
        List<DrawPoint> coordinatePoints_Left = new ArrayList<>();
        List<DrawPoint> coordinatePoints_Bottom = new ArrayList<>();
        List<DrawPoint> coordinatePoints_Right = new ArrayList<>();
        List<DrawPoint> coordinatePoints_Warm_Max = new ArrayList<>();
        List<DrawPoint> coordinatePoints_Warm_Min = new ArrayList<>();

//        X坐标 ---时间轴坐标
        for (int i = 0; i <= markSize; i++) {
            // x_Draw_Length / markSize is integer division done before the multiply, so ticks sit
            // at whole-pixel steps, e.g. 713 / 5 = 142.
            float x = x_Draw_Length / markSize * i + offset_x;
            float y = y_Draw_Length + offset_y;
            DrawPoint point_x = new DrawPoint(x, y);
            // The label is the time of day at xMin plus i/markSize of the span (long division),
            // taken as the part after the space in the formatted date.
            point_x.markValue = TimeUtil.date2String(new Date(xMin + (xLength / markSize) * i), "yyyy-MM-dd HH:mm:ss").split(" ")[1];
            coordinatePoints_Bottom.add(point_x);

            float y_left = y_Draw_Length / markSize * i + offset_y;
            float x_left = offset_x;
            DrawPoint point_y = new DrawPoint(x_left, y_left);
            // Labels run from the top down: i = 0 gives maxY + 5 and i = markSize gives minY − 1.
            // With y from 2 to 8 they read 13.00, 10.60, 8.20, 5.80, 3.40, 1.00.
            point_y.markValue = String.format("%.2f", (maxY + ext_value_y_up - ((yLength + ext_value_y_up + ext_value_y_down) / markSize) * i)) + "";
            coordinatePoints_Left.add(point_y);

            float y_right = y_Draw_Length / markSize * i + offset_y;
            float x_right = x_Draw_Length + offset_x;
            DrawPoint point_z = new DrawPoint(x_right, y_right);
            // Same scheme for the right axis, using the z margins (+3 above, +1 below).
            point_z.markValue = String.format("%.2f", (maxZ + ext_value_z_up - ((zLength + ext_value_z_up + ext_value_z_down) / markSize) * i)) + "";
            coordinatePoints_Right.add(point_z);
        }

//        报警值
        double warm_Max = (warm_Max_y - minY + ext_value_y_down) * y_point_length;
        double warm_Min = (warm_Min_y - minY + ext_value_y_down) * y_point_length;
        double x_start_max = 0 + offset_x;
        double x_start_min = 0 + offset_x;
        double x_max = x_Draw_Length + offset_x;
        double y_max = y_Draw_Length + offset_y - warm_Max;
        double y_min = y_Draw_Length + offset_y - warm_Min;
        // Each alarm line is just two points spanning the plot width at one height.
        DrawPoint warmMax_start = new DrawPoint(MathUtil.doubleToFloat(x_start_max), MathUtil.doubleToFloat(y_max));
        DrawPoint warmMax_end = new DrawPoint(MathUtil.doubleToFloat(x_max), MathUtil.doubleToFloat(y_max));
        coordinatePoints_Warm_Max.add(warmMax_start);
        coordinatePoints_Warm_Max.add(warmMax_end);
        DrawPoint warmMin_start = new DrawPoint(MathUtil.doubleToFloat(x_start_min), MathUtil.doubleToFloat(y_min));
        DrawPoint warmMin_end = new DrawPoint(MathUtil.doubleToFloat(x_max), MathUtil.doubleToFloat(y_min));
        coordinatePoints_Warm_Min.add(warmMin_start);
        coordinatePoints_Warm_Min.add(warmMin_end);

//        坐标系完成 ，绘制数据曲线
        for (DrawPath path_in : list) {
            // Each input path yields one output path with the same pen colour, even when it has no
            // points.
            DrawPath path_out = new DrawPath();
            path_out.penColor = path_in.penColor;
            coordinatePath_Out.add(path_out);
            for (DrawPoint drawPoint_in : path_in.getList()) {
                // Worked example with plot height 320, offset_y 40 and y from 2 to 8. y = 8 gives
                // (8 − 2 + 1) × 26.67 ≈ 186.7 px up, so screen y = 320 + 40 − 186.7 ≈ 173.3, and y
                // = 2 lands at 333.3.
                double x = (drawPoint_in.value_x - xMin) * x_point_length;
                double y = (drawPoint_in.value_y - minY + ext_value_y_down) * y_point_length;
                double z = (drawPoint_in.value_z - minZ + ext_value_z_down) * z_point_length;
                x = x + offset_x;
                // Screen y grows downward, so the height above the plot bottom is subtracted from
                // the bottom edge.
                y = y_Draw_Length + offset_y - y;
                z = z_Draw_Length + offset_y - z;

                float x_out = MathUtil.doubleToFloat(x);
                float y_out = MathUtil.doubleToFloat(y);
                float z_out = MathUtil.doubleToFloat(z);

                DrawPoint drawPoint_out = new DrawPoint(x_out, y_out);
                drawPoint_out.setZ(z_out);
                // The effect flag is carried over, and drawOnePath leaves points with a false flag
                // out of the y curve.
                drawPoint_out.effect = drawPoint_in.effect;
                path_out.addPoint(drawPoint_out);
            }
        }

        //绑定数据
        this.coordinatePath_Out = coordinatePath_Out;
        this.coordinatePoints_Left = coordinatePoints_Left;
        this.coordinatePoints_Bottom = coordinatePoints_Bottom;
        this.coordinatePoints_Right = coordinatePoints_Right;
        this.coordinatePoints_Warm_Max = coordinatePoints_Warm_Max;
        this.coordinatePoints_Warm_Min = coordinatePoints_Warm_Min;

        invalidate();
    }

    /**
     * Sets the shared pen mPaint to black at the default width and keeps the screen on while this
     * view is shown.
     */
    private void initView() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        mPaint = newPen(Color.BLACK, penSize_default);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is kept so doDraw can reach it; it is only valid during this pass.
        this.mCanvas = canvas;
        doDraw();
    }

    //-----------------------------------------外部调用func---------------------------------------------------

    public void setPenColor(int penColor) {
        // Changes only mPaint, the pen for mPath, and requests no redraw; series and axes each
        // build their own pens.
        int penSize = penSize_default;
        if (mPaint == null) {
            mPaint = newPen(penColor, penSize);
        }
        mPaint.setColor(penColor);
    }

    /**
     * Stroke-only pen; the width is penSize passed through DeviceUtil.px2dip.
     */
    private Paint newPen(int penColor, int penSize) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DeviceUtil.px2dip(getContext(), penSize));
        paint.setColor(penColor);
        return paint;
    }


    /**
     * Fill pen for labels; textSize is in dp and converted with DeviceUtil.dip2px.
     */
    private Paint newTextPen(int penColor, int textSize) {
        Paint paint = new Paint();
        paint.setColor(penColor);
        paint.setTextSize(DeviceUtil.dip2px(getContext(), textSize));
        return paint;
    }


    /**
     * Any exception while drawing is caught and printed, which ends this pass early instead of
     * propagating out of onDraw.
     */
    private void doDraw() {
        try {
            if (mCanvas == null) {
                return;
            }
            if (mCanvas != null) {
                // The white fill is what clears the previous frame; getBitmap calls drawToCanvas
                // directly and skips it.
                mCanvas.drawColor(Color.WHITE);// 清空画布,并设置背景色
                drawToCanvas(mCanvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draw order sets the layering: axes at the back, then alarm lines, then series, then mPath on
     * top.
     */
    private void drawToCanvas(Canvas canvas) {
        //坐标系
        drawCoordinate(canvas);
        //报警值绘制
        drawWarmLine(canvas);
        //绘制数据曲线
        List<DrawPath> list = this.coordinatePath_Out;
        drawPathList(canvas, list);

        //添加最新数据点的绘制
        if (mPath != null) {
            canvas.drawPath(mPath, mPaint); // 画出当前正在画的路径
        }
    }

    /**
     * 绘制数据点
     */
    private void drawPathList(Canvas canvas, List<DrawPath> list) {
        for (DrawPath drawPath : list) {
            if (drawPath.length() == 0) {
                continue;
            }
            //绘制所有路径
            drawOnePath(canvas, drawPath);
        }
    }

    /**
     * 是否绘制深度曲线（z轴）
     */
    public void setHasZ(boolean hasZ) {
        this.hasZ = hasZ;
    }

    public void setUnits(String leftUnit, String rihtUnit, String bottomUnit) {
        this.leftUnit = leftUnit;
        this.rightUnit = rihtUnit;
        this.bottomUnit = bottomUnit;
    }

    private void drawOnePath(Canvas canvas, DrawPath drawPath) {
        Path path = new Path();
        // DrawPath.Color_Default marks a series with no colour set, and such series are drawn red.
        Paint paint = newPen(drawPath.penColor != DrawPath.Color_Default ? drawPath.penColor : Color.RED, penSize_default);
        boolean started = false;
        for (int i = 0; i < drawPath.length(); i++) {
            DrawPoint drawPoint = drawPath.getList().get(i);
            // Points with effect false are left out, and the line joins the drawn points on either
            // side of them. The first drawn point starts the path with moveTo, so no line runs in
            // from the origin.
            if (!drawPoint.effect) {
                continue;
            }
            float x = drawPoint.x;
            float y = drawPoint.y;
            if (!started) {
                path.moveTo(x, y);
                started = true;
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);

        // The z curve reuses each point's x with z as its screen y and includes every point,
        // whatever its effect flag.
        if (hasZ) {

//        第三维度（深度绘制）
            path = new Path();
            paint = newPen(Color.GREEN, penSize_default);
            for (int i = 0; i < drawPath.length(); i++) {
                DrawPoint drawPoint = drawPath.getList().get(i);
                float x = drawPoint.x;
                float y = drawPoint.z;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 绘制坐标系
     */
    private void drawCoordinate(Canvas canvas) {
        Paint paint;
        Path path;

        // The left axis runs from the plot's bottom-left corner up to the top edge of the view,
        // past the top margin. The bottom axis ends at width − offset_x.
        float startx_left = offset_x;
        float starty_left = getHeight() - offset_y;
        DrawPoint drawPoint_start_left = new DrawPoint(startx_left, starty_left);

        float endx_left = offset_x;
        float endy_left = 0;
        DrawPoint drawPoint_end_left = new DrawPoint(endx_left, endy_left);

        float startx_bottom = getWidth() - offset_x;
        float starty_bottom = getHeight() - offset_y;
        DrawPoint drawPoint_end_bottom = new DrawPoint(startx_bottom, starty_bottom);

        //        左侧数轴
        path = new Path();
        paint = newPen(Color.RED, penSize_default);
        path.moveTo(drawPoint_start_left.x, drawPoint_start_left.y);
        path.lineTo(drawPoint_end_left.x, drawPoint_end_left.y);
        canvas.drawPath(path, paint);

        //        箭头
        drawTria(canvas, paint, drawPoint_start_left.x, drawPoint_start_left.y, drawPoint_end_left.x, drawPoint_end_left.y, DeviceUtil.dip2px(getContext(), 6), DeviceUtil.dip2px(getContext(), 2));
        // Unit labels sit near the arrow tips, offset by fractions of the margins computed with
        // integer division.
        canvas.drawText(leftUnit, drawPoint_end_left.x + offset_x / 4, drawPoint_end_left.y + offset_y / 2, newTextPen(Color.BLACK, 12)); // 画文字

        //        底部坐标轴
        path = new Path();
        paint = newPen(Color.BLACK, penSize_default);
        path.moveTo(drawPoint_start_left.x, drawPoint_start_left.y);
        path.lineTo(drawPoint_end_bottom.x, drawPoint_end_bottom.y);
        canvas.drawPath(path, paint);

        //        箭头
        drawTria(canvas, paint, drawPoint_start_left.x, drawPoint_start_left.y, drawPoint_end_bottom.x, drawPoint_end_bottom.y, DeviceUtil.dip2px(getContext(), 6), DeviceUtil.dip2px(getContext(), 2));
        canvas.drawText(bottomUnit, drawPoint_end_bottom.x - offset_x, drawPoint_end_bottom.y - offset_y / 2, newTextPen(Color.BLACK, 12)); // 画文字

        //底部刻度线
        float mark_length = DeviceUtil.dip2px(getContext(), 10);
        // Ticks are 10 dp long and drawn inward: up from the bottom axis, right from the left axis
        // and left from the right axis.
        paint = paint = newPen(Color.GRAY, 3);
        for (DrawPoint point : coordinatePoints_Bottom) {
            path = new Path();
            path.moveTo(point.x, point.y);
            path.lineTo(point.x, point.y - mark_length);
            canvas.drawPath(path, paint);

            Paint markPaint = newTextPen(Color.BLACK, 10);
            canvas.drawText(point.markValue, point.x - offset_x / 2, point.y + offset_y / 2, markPaint); // 画文字
        }

        //左侧刻度线
        for (DrawPoint point : coordinatePoints_Left) {
            path = new Path();
            paint = newPen(Color.GRAY, 3);
            path.moveTo(point.x, point.y);
            path.lineTo(point.x + mark_length, point.y);
            canvas.drawPath(path, paint);

            Paint markPaint = newTextPen(Color.BLACK, 10);
            // Left labels start at x = 0, inside the left margin, at the tick's height.
            canvas.drawText(point.markValue, 0, point.y, markPaint); // 画文字
        }

        // The right axis and its ticks are drawn only when hasZ is set, though
        // coordinatePoints_Right is filled either way.
        if (hasZ) {
            //        右侧数轴
            float startx_right = getWidth() - offset_x;
            float starty_right = 0;
            DrawPoint drawPoint_end_right = new DrawPoint(startx_right, starty_right);

            path = new Path();
            paint = newPen(Color.GREEN, penSize_default);
            path.moveTo(drawPoint_end_bottom.x, drawPoint_end_bottom.y);
            path.lineTo(drawPoint_end_right.x, drawPoint_end_right.y);
            canvas.drawPath(path, paint);

            //        箭头
            drawTria(canvas, paint, drawPoint_end_bottom.x, drawPoint_end_bottom.y, drawPoint_end_right.x, drawPoint_end_right.y, DeviceUtil.dip2px(getContext(), 6), DeviceUtil.dip2px(getContext(), 2));
            canvas.drawText(rightUnit, drawPoint_end_right.x - offset_x, drawPoint_end_right.y + offset_y / 2, newTextPen(Color.BLACK, 12)); // 画文字

//        右侧刻度线
            for (DrawPoint point : coordinatePoints_Right) {
                path = new Path();
                paint = newPen(Color.GRAY, 3);
                path.moveTo(point.x, point.y);
                path.lineTo(point.x - mark_length, point.y);
                canvas.drawPath(path, paint);

                Paint markPaint = newTextPen(Color.BLACK, 10);
                canvas.drawText(point.markValue, point.x, point.y, markPaint); // 画文字
            }
        }

    }

    /**
     * 绘制报警线
     */
    private void drawWarmLine(Canvas canvas) {
        Paint paint;
        Path path;
        {
            path = new Path();
            paint = newPen(Color.RED, 3);

            // Two points give one straight line. With empty lists, before data or after cleanData,
            // the path stays empty and nothing shows.
            for (int i = 0; i < coordinatePoints_Warm_Max.size(); i++) {
                DrawPoint point = coordinatePoints_Warm_Max.get(i);
                if (i == 0) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }
            }
            canvas.drawPath(path, paint);
        }

        {
            path = new Path();
            paint = newPen(Color.BLUE, 3);

            for (int i = 0; i < coordinatePoints_Warm_Min.size(); i++) {
                DrawPoint point = coordinatePoints_Warm_Min.get(i);
                if (i == 0) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    public Bitmap getBitmap(int viewWidth, int viewHight) {
        Bitmap bitmap;
        Log.e("getBitmap", ">>>>>>>>>>>getBitmap 1:" + viewWidth + "_" + viewHight);
        // A non-positive width or height falls back to the view's own size. Positions still come
        // from the view-sized mapping, and with no white fill, uncovered pixels stay transparent
        // in the new ARGB_8888 bitmap.
        if (viewWidth <= 0 || viewHight <= 0) {
            viewWidth = getWidth();
            viewHight = getHeight();
        }
        Log.e("getBitmap", ">>>>>>>>>>>getBitmap 2:" + viewWidth + "_" + viewHight);
        bitmap = Bitmap.createBitmap(viewWidth, viewHight, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(bitmap);
        drawToCanvas(newCanvas);
        return bitmap;
    }


    /**
     * 重写onTouch方法
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With touch off the event is refused, so it goes to the parent. Otherwise every event,
        // whatever its action, reports a change to the listener and is consumed.
        if (!touchAble) return false;
        float x = e.getX();
        float y = e.getY();
        int action = e.getAction();
        if (mOnDrawListioner != null) {
            mOnDrawListioner.onModifyed(true);
        }
        return true;
    }


    /**
     * Draws an arrowhead at (enx, eny) pointing along the line from (sx, sy). The base centre sits
     * pointedBigLength back along the unit direction (cosa, sina), and the base corners sit
     * pointedSmallLength to either side. Example: an axis from (60, 400) to (60, 0) with lengths
     * 12 and 4 gives cos 0 and sin −1, base centre (60, 12), and corners (56, 12) and (64, 12).
     */
    private void drawTria(Canvas canvas, Paint mPaint, float sx, float sy, float enx, float eny, final int pointedBigLength, final int pointedSmallLength) {

        float slopy = eny - sy;
        float slopx = enx - sx;
        double length = slopx * slopx + slopy * slopy;
        float cosa = 0;
        float sina = 0;

        try {
            length = Math.sqrt(length);
            cosa = slopx / (float) length;
            sina = slopy / (float) length;

            Path path = new Path();
            path.moveTo(enx, eny);

            float bottomx = enx - pointedBigLength * cosa;
            float bottomy = eny - pointedBigLength * sina;

            // Swapping sine and cosine, with the sign flips below, gives the direction across the
            // line.
            float dx = (pointedSmallLength) * sina;
            float dy = (pointedSmallLength) * cosa;

            path.lineTo(bottomx + dx, bottomy - dy);
            path.lineTo(bottomx - dx, bottomy + dy);
//            画三角
            path.close();
            canvas.drawPath(path, mPaint);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //-----------------------------------------监听器--------------------------------------

    public interface OnDrawListioner {
        public void onModifyed(boolean b);
    }

    /**
     * Public and may stay null; onTouchEvent checks it before each call.
     */
    public OnDrawListioner mOnDrawListioner;//添加监听器

}
