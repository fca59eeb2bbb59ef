/*
 * Plots time series on a transparent SurfaceView with a left value axis, a bottom time axis, an
 * optional right axis for a second value and two horizontal warning lines, and lets the user draw
 * freehand strokes on top with undo and redo. setCoordinatePath_Out turns raw points into pixel
 * positions, tick labels and warning-line ends and stores them in fields. A background thread
 * started in surfaceCreated redraws those fields plus the saved strokes about every 2 ms until
 * surfaceDestroyed stops and joins it. Drawing, touch handling, undo, redo and the clear methods
 * synchronize on the view, so a frame never sees a stroke list halfway through a change. getBitmap
 * renders the same layers off-screen.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mitezo.common.bean.DrawPath;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Java绘图
 */
public class GraphDrawViewExt extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * Notified with true after every handled touch event, undo, redo, and after setSavePath(null).
     */
    public OnDrawListioner mOnDrawListioner;

    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Path mPath = new Path();
    private Paint mPaint = new Paint();
    /**
     * Volatile so the draw thread's loop sees the false written by surfaceDestroyed on the UI
     * thread and exits.
     */
    private volatile boolean startDraw;
    private Thread drawThread;
    private boolean touchAble;

    private int penSize_default = 10;
    /**
     * Plot margins in pixels. Field initializers run after the super constructor, so getContext()
     * is already set here.
     */
    private int offset_x = DeviceUtil.dip2px(getContext(), 30);
    private int offset_y = DeviceUtil.dip2px(getContext(), 20);

    /**
     * Number of intervals per axis, so each axis gets markSize + 1 tick marks (six with the value
     * 5).
     */
    private int markSize = 5;
    //超出值大小
    private double ext_value_y_up = 5;
    /**
     * Padding in data units added above the maximum and below the minimum, so curves never touch
     * the plot edges.
     */
    private double ext_value_y_down = 1;
    private double ext_value_z_up = 3;
    private double ext_value_z_down = 1;

    //预警值线段关键点坐标
    private double warm_Max_y = 6;
    private double warm_Min_y = 1;

    //自定义拐点坐标
    private DrawPath curDrawPath;
    /**
     * Tick positions with label text, rebuilt by setCoordinatePath_Out and read by drawCoordinate
     * on the draw thread.
     */
    private List<DrawPath.DrawPoint> coordinatePoints_Bottom = new ArrayList<>();
    private List<DrawPath.DrawPoint> coordinatePoints_Left = new ArrayList<>();
    private List<DrawPath.DrawPoint> coordinatePoints_Right = new ArrayList<>();
    private List<DrawPath.DrawPoint> coordinatePoints_Warm_Max = new ArrayList<>();
    private List<DrawPath.DrawPoint> coordinatePoints_Warm_Min = new ArrayList<>();
    /**
     * Data curves already mapped to pixels. Each is drawn red, plus green for z when hasZ is set.
     */
    private List<DrawPath> coordinatePath_Out = new ArrayList<>();
    /**
     * Completed user strokes; savePath_redo holds strokes taken off by undo, newest last, so redo
     * restores them in reverse order.
     */
    private List<DrawPath> savePath = new ArrayList<>();
    private List<DrawPath> savePath_redo = new ArrayList<>();
    private boolean refreshMark;
    private boolean hasZ = false;
    //左(右)侧单位
    private String leftUnit = "m/s";
    private String rightUnit = ".C";
    //底部单位
    private String bottomUnit = "time";

    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }

    public void setWarm(double warm_Max_y, double warm_Min_y) {
        this.warm_Max_y = warm_Max_y;
        this.warm_Min_y = warm_Min_y;
    }

    public synchronized void cleanData() {
        coordinatePath_Out.clear();
        coordinatePoints_Bottom.clear();
        coordinatePoints_Left.clear();
        coordinatePoints_Right.clear();
        coordinatePoints_Warm_Max.clear();
        coordinatePoints_Warm_Min.clear();
    }

    public void setCoordinatePath_Out(List<DrawPath> path_out) {
        // Null or empty input keeps the previous plot unchanged.
        if (path_out == null || path_out.size() == 0) return;

        long max_x = System.currentTimeMillis();
        long min_x = System.currentTimeMillis() + 60000L;
        double max_y = 0;
        double min_y = 0;
        double max_z = 0;
        double min_z = 0;
        try {
            // Seeding the extremes from the first point keeps the defaults out of the min/max when
            // every value lies on one side of them.
            DrawPath.DrawPoint curPoint = path_out.get(0).getList().get(0);
            max_x = curPoint.value_x;
            min_x = curPoint.value_x;

            max_y = curPoint.value_y;
            min_y = curPoint.value_y;

            max_z = curPoint.value_z;
            min_z = curPoint.value_z;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After this loop max_x, max_y and max_z hold the largest values and
        // min_x, min_y and min_z hold the smallest.
        for (DrawPath path : path_out) {
            for (DrawPath.DrawPoint dp : path.getList()) {
                if (dp.value_x > max_x) {
                    max_x = dp.value_x;
                }
                if (dp.value_x < min_x) {
                    min_x = dp.value_x;
                }
                if (dp.value_y > max_y) {
                    max_y = dp.value_y;
                }
                if (dp.value_y < min_y) {
                    min_y = dp.value_y;
                }
                if (dp.value_z > max_z) {
                    max_z = dp.value_z;
                }
                if (dp.value_z < min_z) {
                    min_z = dp.value_z;
                }
            }
        }

        //计算X(时间)动态轴
        long timeMargin = (max_x - min_x);
        // Drawable width between the two vertical axes. timeUnti is then pixels per millisecond,
        // for example 1000 px over a 100000 ms span gives 0.01. A zero span gives 0, which puts
        // every point on the left axis.
        int pathWidth = getWidth() - (offset_x * 2) - 0;
        double timeUnti = timeMargin == 0 ? 0 : pathWidth / (timeMargin * 1.0);
        //计算Y轴方法增量
        int pathHeight = getHeight() - (offset_y * 2);
        //速度用于计算y轴长度
        int pathHeight_z = getHeight() - (offset_y * 2);//温度用于计算z轴长度
        double margin_y = (max_y - min_y);
        double margin_z = (max_z - min_z);
        // Pixels per data unit, with the padding included in the range. Example: pathHeight 420, y
        // from 2 to 8 gives 420 / (6 + 5 + 1) = 35 px per unit.
        double scale_y = pathHeight / (margin_y + ext_value_y_up + ext_value_y_down);
        double scale_z = pathHeight_z / (margin_z + ext_value_z_up + ext_value_z_down);

        List<DrawPath> path_out_list = new ArrayList<>();
        List<DrawPath.DrawPoint> ll = new ArrayList<>();
        List<DrawPath.DrawPoint> lb = new ArrayList<>();
        List<DrawPath.DrawPoint> lr = new ArrayList<>();
        List<DrawPath.DrawPoint> lw_max = new ArrayList<>();
        List<DrawPath.DrawPoint> lw_min = new ArrayList<>();

        //算坐标标记刻度值
        for (int i = 0; i <= markSize; i++) {
            // Integer division of pathWidth and pathHeight by markSize, so with pathWidth 1003 the
            // ticks are 200 px apart and the last one falls 3 px short of the axis end.
            float A_x = pathWidth / markSize * i + offset_x;
            float A_y = pathHeight + offset_y;
            DrawPath.DrawPoint A = new DrawPath.DrawPoint(A_x, A_y);
            // Keeps only the HH:mm:ss part of the formatted date. The tick's time is also stepped
            // by the integer quotient timeMargin / markSize.
            A.markValue = TimeUtil.date2String(new Date(min_x + ((timeMargin / markSize) * i)), "yyyy-MM-dd HH:mm:ss").split(" ")[1];
            lb.add(A);

            float B_x = offset_x;
            float B_y = pathHeight / markSize * i + offset_y;
            DrawPath.DrawPoint B = new DrawPath.DrawPoint(B_x, B_y);
            // Labels run top-down: tick 0 shows max_y + 5 and tick markSize shows min_y - 1. This
            // matches the screen rows, because B_y grows downward.
            B.markValue = String.format("%.2f", (max_y + ext_value_y_up - ((margin_y + ext_value_y_up + ext_value_y_down) / markSize) * i)) + "";
            ll.add(B);

            float C_x = offset_x + pathWidth;
            float C_y = pathHeight / markSize * i + offset_y;
            DrawPath.DrawPoint C = new DrawPath.DrawPoint(C_x, C_y);
            // Same top-down labelling for the right axis, using the z range and its own padding.
            C.markValue = String.format("%.2f", (max_z + ext_value_z_up - ((margin_z + ext_value_z_up + ext_value_z_down) / markSize) * i)) + "";
            lr.add(C);
        }

        //算预警坐标值
        //x轴起点
        double w_x_1 = 0 + offset_x;
        double w_x_2 = 0 + offset_x;
        //y轴起点
        double w_y_max = offset_y + pathHeight - ((warm_Max_y - min_y + ext_value_y_down) * scale_y);
        double w_y_min = offset_y + pathHeight - ((warm_Min_y - min_y + ext_value_y_down) * scale_y);
        DrawPath.DrawPoint wp_max_1 = new DrawPath.DrawPoint(MathUtil.doubleToFloat(w_x_1), MathUtil.doubleToFloat(w_y_max));
        DrawPath.DrawPoint wp_max_2 = new DrawPath.DrawPoint(MathUtil.doubleToFloat(w_x_1 + pathWidth), MathUtil.doubleToFloat(w_y_max));
        lw_max.add(wp_max_1);
        lw_max.add(wp_max_2);

        DrawPath.DrawPoint wp_min_1 = new DrawPath.DrawPoint(MathUtil.doubleToFloat(w_x_2), MathUtil.doubleToFloat(w_y_min));
        DrawPath.DrawPoint wp_min_2 = new DrawPath.DrawPoint(MathUtil.doubleToFloat(w_x_2 + pathWidth), MathUtil.doubleToFloat(w_y_min));
        lw_min.add(wp_min_1);
        lw_min.add(wp_min_2);

        //计算实际坐标
        for (DrawPath path : path_out) {
            DrawPath dp_out = new DrawPath();
            dp_out.penColor = Color.RED;
            path_out_list.add(dp_out);
            for (DrawPath.DrawPoint dp : path.getList()) {
                double new_x = (dp.value_x - min_x) * timeUnti;
                double new_y = scale_y * (dp.value_y - min_y + ext_value_y_down);
                double new_z = scale_z * (dp.value_z - min_z + ext_value_z_down);
                new_x = new_x + offset_x;
                // Screen y grows downward, so the value height is subtracted from the bottom edge
                // of the plot (offset_y + pathHeight). Example: y = 2 with the numbers above gives
                // 40 + 420 - 35 = 425.
                new_y = offset_y + pathHeight - new_y;
                new_z = offset_y + pathHeight_z - new_z;
                DrawPath.DrawPoint np = new DrawPath.DrawPoint(MathUtil.doubleToFloat(new_x), MathUtil.doubleToFloat(new_y));
                // The z screen position rides on the same point, so drawOnePath can draw the
                // second curve with the same x values.
                np.setZ(MathUtil.doubleToFloat(new_z));
                dp_out.addPoint(np);
            }
        }

        // The fields are replaced with freshly built lists rather than filled in place, so the
        // draw thread iterates either the old or the new list.
        this.coordinatePath_Out = path_out_list;
        this.coordinatePoints_Left = ll;
        this.coordinatePoints_Bottom = lb;
        this.coordinatePoints_Right = lr;
        this.coordinatePoints_Warm_Max = lw_max;
        this.coordinatePoints_Warm_Min = lw_min;
    }

    public synchronized void setSavePath(List<DrawPath> p) {
        if (p == null) {
            savePath.clear();
            if (mOnDrawListioner != null) {
                mOnDrawListioner.onModifyed(true);
            }
            return;
        }
        // Keeps the caller's list object itself, so strokes, undo and redo afterwards modify that
        // list.
        this.savePath = p;
    }

    public List<DrawPath> getSavePath() {
        return savePath;
    }

    public GraphDrawViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        // On top with a translucent format, so cleared pixels show the views beneath.
        setZOrderOnTop(true);//使SurfaceView放到最顶层
        getHolder().setFormat(PixelFormat.TRANSLUCENT);//使窗口支持透明度
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        mPaint = newPen(Color.BLACK, penSize_default);
    }

    //绘图线程，循环绘制当前内容
    @Override
    public void run() {
        // Redraws continuously instead of on change, which is why mutators only touch fields and
        // never request a redraw.
        while (startDraw) {
            doDraw();
            try {
                Thread.sleep(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startDraw = true;
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clears the flag, then joins the thread so no frame is drawn into the surface after this
        // callback returns.
        startDraw = false;
        Thread t = drawThread;
        drawThread = null;
        if (t != null) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    //设置画笔颜色
    public void setPenColor(int color) {
        // mPaint is set in initView, so normally only the colour changes. It affects the
        // in-progress stroke preview and the pen colour recorded at the next ACTION_DOWN.
        int size = penSize_default;
        if (mPaint == null) {
            mPaint = newPen(color, size);
        }
        mPaint.setColor(color);
    }

    private Paint newPen(int color, int size) {
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        // Stroke width is the given size passed through px2dip, and text size goes through dip2px.
        p.setStrokeWidth(DeviceUtil.px2dip(getContext(), size));
        p.setColor(color);
        return p;
    }

    private Paint newTextPen(int color, int size) {
        Paint p = new Paint();
        p.setColor(color);
        p.setTextSize(DeviceUtil.dip2px(getContext(), size));
        return p;
    }

    private void doDraw() {
        try {
            // lockCanvas can return null while the surface is not ready; that frame is skipped and
            // the loop tries again.
            mCanvas = mSurfaceHolder.lockCanvas();
            if (mCanvas != null) {
                // Clears to fully transparent every frame so nothing from the previous frame stays
                // behind.
                mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawToCanvas(mCanvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Posts only while the surface is still valid, so a frame racing surfaceDestroyed
                // does not unlock a released surface.
                if (mCanvas != null && mSurfaceHolder != null && mSurfaceHolder.getSurface().isValid()) {
                    mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Layer order, bottom to top: axes, warning lines, data curves, saved strokes, then the stroke
     * the finger is drawing now.
     */
    private synchronized void drawToCanvas(Canvas mCanvas) {
        drawCoordinate(mCanvas);
        drawWarmLine(mCanvas);
        drawPathList(mCanvas, coordinatePath_Out);
        drawPathList(mCanvas, savePath);
        if (mPath != null) {
            mCanvas.drawPath(mPath, mPaint);
        }
    }

    private void drawPathList(Canvas mCanvas, List<DrawPath> savePath) {
        for (DrawPath dp : savePath) {
            if (dp.length() == 0) {
                continue;
            }
            drawOnePath(mCanvas, dp);
        }
    }

    public void setHasZ(boolean z) {
        this.hasZ = z;
    }

    public void setUnits(String left, String right, String bottom) {
        this.leftUnit = left;
        this.rightUnit = right;
        this.bottomUnit = bottom;
    }

    /**
     * 一条线
     */
    private void drawOnePath(Canvas mCanvas, DrawPath curPath) {
        // Draws with the path's own pen colour (red for the data curves, the pen's for a stroke);
        // the local mPath and mPaint shadow the touch-stroke fields.
        Path mPath = new Path();
        Paint mPaint = newPen(curPath.penColor, penSize_default);

        for (int i = 0; i < curPath.length(); i++) {
            DrawPath.DrawPoint dp = curPath.getList().get(i);
            if (i == 0) {
                mPath.moveTo(dp.x, dp.y);
            } else {
                mPath.lineTo(dp.x, dp.y);
            }
        }
        mCanvas.drawPath(mPath, mPaint);

        // The green z curve uses each point's z as its screen y. With hasZ on, this applies to
        // saved strokes as well as data curves.
        if (hasZ) {
            Path mPath_z = new Path();
            Paint mPaint_z = newPen(Color.GREEN, penSize_default);
            for (int i = 0; i < curPath.length(); i++) {
                DrawPath.DrawPoint dp = curPath.getList().get(i);
                if (i == 0) {
                    mPath_z.moveTo(dp.x, dp.z);
                } else {
                    mPath_z.lineTo(dp.x, dp.z);
                }
            }
            mCanvas.drawPath(mPath_z, mPaint_z);
        }
    }

    /**
     * 画坐标系
     */
    private void drawCoordinate(Canvas mCanvas) {
        /**画两个坐标轴*/
        //draw left vertical axis
        DrawPath.DrawPoint fromPoint = new DrawPath.DrawPoint(offset_x, getHeight() - offset_y);
        // The left axis runs from the plot's bottom-left corner up to the very top of the view,
        // past the top margin, with an arrowhead at y = 0.
        DrawPath.DrawPoint toPoint = new DrawPath.DrawPoint(offset_x, 0 + 0);
        Path lv_mPath = new Path();
        Paint lv_mPaint = newPen(Color.RED, penSize_default);
        lv_mPath.moveTo(fromPoint.x, fromPoint.y);
        lv_mPath.lineTo(toPoint.x, toPoint.y);
        mCanvas.drawPath(lv_mPath, lv_mPaint);
        drawTria(mCanvas, lv_mPaint, fromPoint.x, fromPoint.y, toPoint.x, toPoint.y, DeviceUtil.dip2px(getContext(), 6), DeviceUtil.dip2px(getContext(), 2));
        mCanvas.drawText(this.leftUnit, toPoint.x + offset_x / 4, toPoint.y + offset_y / 2, newTextPen(Color.BLACK, 12));

        //draw bottom horizontal axis
        fromPoint = new DrawPath.DrawPoint(offset_x, getHeight() - offset_y);
        DrawPath.DrawPoint toPoint_to = new DrawPath.DrawPoint(getWidth() - offset_x, getHeight() - offset_y);
        Path bv_mPath = new Path();
        Paint bv_mPaint = newPen(Color.BLACK, penSize_default);
        bv_mPath.moveTo(fromPoint.x, fromPoint.y);
        bv_mPath.lineTo(toPoint_to.x, toPoint_to.y);
        mCanvas.drawPath(bv_mPath, bv_mPaint);
        drawTria(mCanvas, bv_mPaint, fromPoint.x, fromPoint.y, toPoint_to.x, toPoint_to.y, DeviceUtil.dip2px(getContext(), 6), DeviceUtil.dip2px(getContext(), 2));
        // The label sits one margin left of the arrow tip and half a margin above the axis.
        mCanvas.drawText(this.bottomUnit, toPoint_to.x - offset_x, toPoint_to.y - offset_y / 2, newTextPen(Color.BLACK, 12));

        /**画坐标刻度*/
        int markSize_h = DeviceUtil.dip2px(getContext(), 10);
        //画底部刻度
        for (DrawPath.DrawPoint dpp : this.coordinatePoints_Bottom) {
            Path bChecker_mPath = new Path();
            Paint bChecker_mPaint = newPen(Color.GRAY, 3);
            bChecker_mPath.moveTo(dpp.x, dpp.y);
            bChecker_mPath.lineTo(dpp.x, dpp.y - markSize_h);
            mCanvas.drawPath(bChecker_mPath, bChecker_mPaint);
            Paint bChecker_mPaint_text = newTextPen(Color.BLACK, 10);
            mCanvas.drawText(dpp.markValue, dpp.x - offset_x / 2, dpp.y + offset_y / 2, bChecker_mPaint_text);
        }
        //画左侧刻度
        for (DrawPath.DrawPoint dpp : this.coordinatePoints_Left) {
            Path lChecker_mPath = new Path();
            Paint lChecker_mPaint = newPen(Color.GRAY, 3);
            lChecker_mPath.moveTo(dpp.x, dpp.y);
            lChecker_mPath.lineTo(dpp.x + markSize_h, dpp.y);
            mCanvas.drawPath(lChecker_mPath, lChecker_mPaint);
            Paint bChecker_mPaint_text = newTextPen(Color.BLACK, 10);
            // Left labels start at x = 0, inside the left margin, with their baseline on the
            // tick's row.
            mCanvas.drawText(dpp.markValue, 0, dpp.y, bChecker_mPaint_text);
        }
        //draw right vertical axis
        if (hasZ) {
            DrawPath.DrawPoint rightTop = new DrawPath.DrawPoint(getWidth() - offset_x, 0 + 0);
            Path rv_mPath = new Path();
            Paint rv_mPaint = newPen(Color.GREEN, penSize_default);
            // The right axis starts where the bottom axis ends, so it reuses toPoint_to as its
            // base.
            rv_mPath.moveTo(toPoint_to.x, toPoint_to.y);
            rv_mPath.lineTo(rightTop.x, rightTop.y);
            mCanvas.drawPath(rv_mPath, rv_mPaint);
            drawTria(mCanvas, rv_mPaint, toPoint_to.x, toPoint_to.y, rightTop.x, rightTop.y, DeviceUtil.dip2px(getContext(), 6), DeviceUtil.dip2px(getContext(), 2));
            mCanvas.drawText(this.rightUnit, rightTop.x - offset_x, rightTop.y + offset_y / 2, newTextPen(Color.BLACK, 12));
            //画右侧刻度
            for (DrawPath.DrawPoint dpp : this.coordinatePoints_Right) {
                Path rChecker_mPath = new Path();
                Paint rChecker_mPaint = newPen(Color.GRAY, 3);
                rChecker_mPath.moveTo(dpp.x, dpp.y);
                rChecker_mPath.lineTo(dpp.x - markSize_h, dpp.y);
                mCanvas.drawPath(rChecker_mPath, rChecker_mPaint);
                Paint rChecker_mPaint_text = newTextPen(Color.BLACK, 10);
                mCanvas.drawText(dpp.markValue, dpp.x, dpp.y, rChecker_mPaint_text);
            }
        }
    }

    private void drawWarmLine(Canvas mCanvas) {
        Path warm_mPath_UP = new Path();
        Paint warm_mPaint_up = newPen(Color.RED, 3);
        // Each warning list holds the two ends built by setCoordinatePath_Out; it is empty before
        // data is set or after cleanData, so nothing shows then.
        for (int i = 0; i < coordinatePoints_Warm_Max.size(); i++) {
            DrawPath.DrawPoint dp = coordinatePoints_Warm_Max.get(i);
            if (i == 0) {
                warm_mPath_UP.moveTo(dp.x, dp.y);
            } else {
                warm_mPath_UP.lineTo(dp.x, dp.y);
            }
        }
        mCanvas.drawPath(warm_mPath_UP, warm_mPaint_up);

        Path warm_mPath_DOWN = new Path();
        Paint warm_mPaint_down = newPen(Color.BLUE, 3);
        for (int i = 0; i < coordinatePoints_Warm_Min.size(); i++) {
            DrawPath.DrawPoint dp = coordinatePoints_Warm_Min.get(i);
            if (i == 0) {
                warm_mPath_DOWN.moveTo(dp.x, dp.y);
            } else {
                warm_mPath_DOWN.lineTo(dp.x, dp.y);
            }
        }
        mCanvas.drawPath(warm_mPath_DOWN, warm_mPaint_down);
    }

    public Bitmap getBitmap(int bitwidth, int bitheight) {
        Log.e("getBitmap", ">>>>>>>>>>>getBitmap 1:" + bitwidth + "_" + bitheight);
        // A width or height of zero or less falls back to the view's size. Positions are still
        // those computed from the view's size, so another size crops or pads the picture.
        if (bitwidth <= 0 || bitheight <= 0) {
            bitwidth = getWidth();
            bitheight = getHeight();
        }
        Log.e("getBitmap", ">>>>>>>>>>>getBitmap 2:" + bitwidth + "_" + bitheight);
        Bitmap bitmap = Bitmap.createBitmap(bitwidth, bitheight, Bitmap.Config.ARGB_8888);
        // The new bitmap starts transparent, so this skips the clear that doDraw performs.
        Canvas mCanvas = new Canvas(bitmap);
        drawToCanvas(mCanvas);
        return bitmap;
    }

    //定义手指开始触摸的坐标
    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch pass to views beneath while drawing is disabled.
        if (!touchAble) {
            return false;
        }
        // Coordinates are truncated to whole pixels before being stored in the stroke.
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 每次down下去重新new一个DrawPath
                curDrawPath = new DrawPath();
                // The stroke records the pen colour at touch-down, so a later setPenColor does not
                // recolour it.
                curDrawPath.penColor = mPaint.getColor();
                DrawPath.DrawPoint point = new DrawPath.DrawPoint(x, y);
                curDrawPath.addPoint(point);
                mPath.moveTo(x, y);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                DrawPath.DrawPoint point = new DrawPath.DrawPoint(x, y);
                curDrawPath.addPoint(point);
                mPath.lineTo(x, y);
            }
            break;
            case MotionEvent.ACTION_UP: {
                // 每次up后，将上一次down-up的记录（图形）保存起来。
                savePath.add(curDrawPath);
                mPath.reset();
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture is dropped: the preview is cleared and curDrawPath is never
                // saved.
                mPath.reset();
            }
            break;
        }
        // Fires for every handled event, including each move, not only when a stroke completes.
        if (this.mOnDrawListioner != null) {
            mOnDrawListioner.onModifyed(true);
        }
        return true;
    }

    public synchronized void cleanPaint() {
        try {
            // Clears the live preview and both the stroke and redo stacks. Data curves and axes
            // stay, since they live in other fields.
            mPath.reset();
            cleanRecord();
            setRefreshMark(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cleanRecord() {
        try {
            savePath.clear();
            savePath_redo.clear();
        } catch (Exception e) {

        }
    }

    private void setRefreshMark(boolean b) {
        this.refreshMark = b;
    }

    public synchronized void undo() {
        // Moves the newest stroke onto the redo stack. An empty stack leaves the strokes unchanged
        // and skips the listener.
        if (savePath != null && savePath.size() > 0) {
            int last = savePath.size() - 1;
            DrawPath dp = savePath.get(last);
            savePath.remove(last);
            savePath_redo.add(dp);
            ToastUtil.showShortMsg(getContext(), "clickListener_Undo");
            if (mOnDrawListioner != null) {
                mOnDrawListioner.onModifyed(true);
            }
        }
        setRefreshMark(true);
    }

    public synchronized void redo() {
        // Moves the most recently undone stroke back to the end of savePath.
        if (savePath_redo != null && savePath_redo.size() > 0) {
            int last = savePath_redo.size() - 1;

            DrawPath dp = savePath_redo.get(last);
            savePath_redo.remove(last);
            savePath.add(dp);

            if (mOnDrawListioner != null) {
                mOnDrawListioner.onModifyed(true);
            }
        }
        setRefreshMark(true);
    }

    private void drawTria(Canvas canvas, Paint paint, float startX, float startY, float endX, float endY, int hight, int width) {
        // Direction vector of the axis, from start to end; the arrowhead's tip is placed at the
        // end point.
        float tempX = endX - startX; //最外边大三角形X轴便宜量
        float tempY = endY - startY; //最外边大三角形Y轴便宜量
        double tempLength = tempX * tempX + tempY * tempY;
        try {
            float tempLength_f = (float) Math.sqrt(tempLength);
            // tempScale makes a step of length hight along the axis, so XTotempX_1 and YToTempY_1
            // give the base centre, hight back from the tip.
            float tempScale = hight / tempLength_f;
            float XTotempX = tempX * tempScale;
            float YToTempY = tempY * tempScale;
            float XTotempX_1 = endX - XTotempX; //大三角形底边中点X
            float YToTempY_1 = endY - YToTempY; //大三角形底边中点Y
            // (tempY, -tempX) scaled to length width is perpendicular to the axis. Adding and
            // subtracting it from the base centre gives the two base corners. Example for an
            // upward axis with hight 18 and width 6: tip (90, 0), base centre (90, 18), corners
            // (84, 18) and (96, 18).
            float XTempX_2 = width / tempLength_f * tempY;
            float YTempY_2 = width / tempLength_f * tempX;
            Path trianglePath = new Path();
            trianglePath.moveTo(endX, endY);
            trianglePath.lineTo((XTotempX_1 + XTempX_2), (YToTempY_1 - YTempY_2));
            trianglePath.lineTo((XTotempX_1 - XTempX_2), (YToTempY_1 + YTempY_2));
            trianglePath.close();
            // The pens from newPen use STROKE style, so the arrowhead is drawn as an outline, not
            // filled.
            canvas.drawPath(trianglePath, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for any change to the drawn strokes. Every shown caller passes true.
     */
    public interface OnDrawListioner {
        void onModifyed(boolean isMove);
    }
}
