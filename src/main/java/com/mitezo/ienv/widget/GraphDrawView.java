/*
 * Draws a time-series chart, with an optional second (z) axis, on a transparent SurfaceView and
 * lets the user sketch freehand strokes over it. setCoordinatePath_Out turns raw points into pixel
 * positions, tick marks and two horizontal range lines, and stores them in shared fields. It
 * treats x as milliseconds since the epoch. A render thread, started in surfaceCreated and stopped
 * in surfaceDestroyed, repaints everything from those fields through drawAxes with a 2 ms pause
 * between frames. When touch is enabled, onTouchEvent builds the live strokePath and keeps each
 * finished stroke in savePaths. drawAxes and onTouchEvent both lock the view, so a frame never
 * paints a stroke while it is being edited.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatDelegateImpl;

import base.framework.app.graph.GraphPathHandler;
import base.framework.app.util.DateUtil;

import com.mitezo.common.bean.DrawPath;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GraphDrawView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Kept from the constructor; run locks and posts its canvas each frame.
     */
    public SurfaceHolder holder;
    /**是否在运行*/
    public volatile boolean running;
    /**
     * Set in surfaceCreated and dropped in surfaceDestroyed after join.
     */
    private Thread renderThread;
    /**
     * 画图画笔
     * */
    public Path strokePath = new Path();

    /**
     * Pen for the live stroke; its colour is copied into each new DrawPath on ACTION_DOWN, so
     * later colour changes leave finished strokes as they were.
     */
    public Paint penPaint = new Paint();
    /**
     * createStrokePaint divides this by the display density, so the drawn width shrinks on denser
     * screens.
     */
    public int strokeWidth=10;
    /**
     * Collects the points between ACTION_DOWN and ACTION_UP and is added to savePaths as a whole
     * on ACTION_UP.
     */
    public DrawPath currentPath;
    /**画布*/
    public Canvas drawCanvas;

    /**
     * Field initializers run after the SurfaceView constructor, so getContext is already set here;
     * the margins leave room around the plot for axes, ticks and labels.
     */
    public int marginX= AppCompatDelegateImpl.e.a(getContext(),30);
    public int marginY=AppCompatDelegateImpl.e.a(getContext(),20);

    /**
     * Number of tick intervals; setCoordinatePath_Out makes markCount + 1 ticks per axis and
     * divides by this value, so it must not be zero.
     */
    public int markCount=5;

    /**
     * Value padding added above the largest and below the smallest y; for y from 4 to 10 the
     * labelled range becomes 3 to 15.
     */
    public double yPadTop=5;
    public double yPadBottom=1;

    /**
     * Same padding for the z axis.
     */
    public double zPadTop=3;
    public double zPadBottom=1;

    /**
     * Levels of the two horizontal band lines; only setCoordinatePath_Out reads them, so a change
     * shows after the next data set.
     */
    public double yMax=6;
    public double yMin=1;
    /**
     * Tick positions in pixels with their label text in markValue, rebuilt by
     * setCoordinatePath_Out and read each frame by drawAxes.
     */
    public List<DrawPath.DrawPoint> timeMarks=new ArrayList<>();
    public List<DrawPath.DrawPoint> yMarks=new ArrayList<>();
    public List<DrawPath.DrawPoint> zMarks=new ArrayList<>();

    /**
     * Two-point horizontal lines: yCurvePoints is the yMax level, drawn red, and zCurvePoints is
     * the yMin level, drawn blue.
     */
    public List<DrawPath.DrawPoint> yCurvePoints=new ArrayList<>();
    public List<DrawPath.DrawPoint> zCurvePoints=new ArrayList<>();

    /**
     * Data paths already converted to pixels, with the z pixel position stored on each point.
     */
    public List<DrawPath> drawPaths =new ArrayList<>();
    /**
     * Finished user strokes in raw touch coordinates; setSavePath may replace this list with the
     * caller's own list.
     */
    public List<DrawPath> savePaths =new ArrayList<>();

    /**
     * Turns on the right-hand z axis, its ticks and the green z line of each data path.
     */
    public boolean hasZ=false;
    public String yLabel="m/s";
    public String zLabel=".C";
    public  String xLabel="time";


    /**是否响应触摸*/
    public boolean touchEnabled;
    /**
     * 图形绘制状态监听
     * */
    public PathListener pathListener;
    /**
     * Marker only; onTouchEvent and setSavePath cast it to GraphPathHandler, so any other
     * implementation throws ClassCastException.
     */
    public interface PathListener {
    };
    private void setRefreshMark(boolean b){

    }

    public GraphDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        setZOrderOnTop(true);// 设置画布 背景透明
        // The translucent format and top z-order let the content behind the view show through
        // wherever a frame leaves pixels cleared.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        // Replaces the plain Paint from the field initializer with a stroke-style one.
        penPaint= createStrokePaint(Color.BLACK, strokeWidth);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before the thread starts, so its loop runs from the first check.
        running = true;
        // A new render thread starts each time the surface is created. surfaceDestroyed ends it by
        // clearing running and waits for the thread to exit after its current frame.
        renderThread = new Thread(this);
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first so the loop ends after its current frame; join then blocks the caller
        // until the thread has finished.
        running = false;
        if (renderThread != null) {
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                // Catching InterruptedException clears the interrupt flag, so it is set again here
                // for the caller.
                Thread.currentThread().interrupt();
            }
            renderThread = null;
        }
    }

    @Override
    public void run() {
        // Each pass repaints the whole chart from the shared fields; lockCanvas returns null while
        // the surface is not ready, and that frame is then skipped.
        while (running) {
            try {
                //获取画布
                drawCanvas = holder.lockCanvas();
                if (drawCanvas != null) {
                    //清空画布上的内容
                    drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    //绘制坐标轴
                    drawAxes(drawCanvas);
                }
            } catch (Exception e) {
                // A failed frame is printed and the loop keeps running.
                e.printStackTrace();
            } finally {
                try {
                    // A locked canvas is always handed back, even though the surface can go away
                    // between lock and post, so the holder's lock is released.
                    if (drawCanvas != null && holder != null) {
                        //释放画布并进行提交
                        holder.unlockCanvasAndPost(drawCanvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The 2 ms pause keeps the loop from running back to back; an interrupt here is only
            // printed.
            try {
                //休眠一段时间
                Thread.sleep(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Draws each non-empty path as a polyline: the user's strokes in savePaths in their own pen
     * colour, data curves in red. When hasZ is set, it also draws a green polyline through the
     * same x positions using z, except for savePaths. Coordinates must already be in pixels.
     */
    public final void drawPaths( Canvas canvas,List<DrawPath> paths){
        // 遍历路径并绘制
        for (DrawPath path : paths) {
            // Skips paths with no points, which would otherwise cost a Path and two Paints for
            // nothing.
            if(path.length()==0){
                continue;
            }
            Path drawingPath = new Path(); // 创建新的路径对象
            // The identity test against the savePaths field picks the colour, so a copy of that
            // list passed in would be drawn red.
            Paint penPaintEx=createStrokePaint(paths == savePaths ? path.penColor : Color.RED, strokeWidth);
            for (int i = 0; i < path.length(); i++) {
                DrawPath.DrawPoint drawPoint = path.getList().get(i);
                float x=drawPoint.x;
                float y=drawPoint.y;
                if (i == 0) {
                    drawingPath.moveTo(x, y); // 移动到起点
                } else {
                    drawingPath.lineTo(x, y); // 绘制线段
                }
            }
            canvas.drawPath(drawingPath, penPaintEx); // 绘制路径
            // The z values were stored in pixels by setCoordinatePath_Out; user strokes are left
            // out of the green line.
            if(hasZ && paths != savePaths){
                Path drawingPatEx = new Path(); // 创建新的路径对象
                Paint penPaintF=createStrokePaint(Color.GREEN, strokeWidth);
                for (int i = 0; i < path.length(); i++) {
                    DrawPath.DrawPoint drawPoint = path.getList().get(i);
                    float x=drawPoint.x;
                    float z=drawPoint.z;
                    if (i == 0) {
                        drawingPatEx.moveTo(x, z); // 移动到起点
                    } else {
                        drawingPatEx.lineTo(x, z); // 绘制线段
                    }
                }
                canvas.drawPath(drawingPatEx, penPaintF); // 绘制路径
            }
        }

    }
    /**
     * Divides the width by the display density and rounds to the nearest int: width 10 at density
     * 3.0 gives (int)(3.33 + 0.5) = 3.
     */
    public final Paint createStrokePaint(int color, int width) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((int) (width / getContext()
                .getResources().getDisplayMetrics().density + 0.5f));
        paint.setColor(color);
        return paint;
    }
    /**
     * 绘制坐标轴
     *
     * */
    public final synchronized void drawAxes(Canvas canvas) {
        // Origin at the bottom-left inner corner; drawPoint2 is the top end of the y axis and
        // drawPoint1 the right end of the x axis.
        DrawPath.DrawPoint drawPoint=new DrawPath.DrawPoint(marginX,getHeight()-marginY);
        DrawPath.DrawPoint drawPoint2=new DrawPath.DrawPoint(marginX,0);

        DrawPath.DrawPoint drawPoint1=new DrawPath.DrawPoint(getWidth()-marginX,getHeight()-marginY);
        // 绘制坐标轴的逻辑
        // 例如：绘制线段表示坐标轴
        Path path = new Path();
        // The y axis is drawn red from the origin to the top edge, with the arrow head at its top.
        Paint penPaintEx=createStrokePaint(Color.RED, strokeWidth);
        path.moveTo(drawPoint.x,drawPoint.y);
        path.lineTo(drawPoint2.x,drawPoint2.y);
        canvas.drawPath(path, penPaintEx);
        // 加粗箭头
        drawArrowHead(canvas, penPaintEx, drawPoint.x, drawPoint.y, drawPoint2.x, drawPoint2.y, AppCompatDelegateImpl.e.a(getContext(),6), AppCompatDelegateImpl.e.a(getContext(),2));

        //绘制文字
        canvas.drawText(yLabel, (float) (drawPoint2.x+(marginX/4)),
                (float) (drawPoint2.y+(marginY/2)),createTextPaint(Color.BLACK,12));

        //绘制坐标轴
        Path path1 = new Path();
        // The x axis is drawn black from the origin to the right margin, with the arrow head at
        // its right end.
        Paint penPaintF=createStrokePaint(Color.BLACK, strokeWidth);
        path1.moveTo(drawPoint.x,drawPoint.y);
        path1.lineTo(drawPoint1.x,drawPoint1.y);
        canvas.drawPath(path1, penPaintF);
        // 加粗箭头
        drawArrowHead(canvas, penPaintF, drawPoint.x, drawPoint.y, drawPoint1.x, drawPoint1.y, AppCompatDelegateImpl.e.a(getContext(),6), AppCompatDelegateImpl.e.a(getContext(),2));

        //绘制文字
        canvas.drawText(xLabel, (float) (drawPoint1.x-marginX),
                (float) (drawPoint1.y-(marginY/2)),createTextPaint(Color.BLACK,12));
        //绘制刻度
       int length= AppCompatDelegateImpl.e.a(getContext(),10);
        // Time ticks rise by length pixels from their point, and each label starts half a margin
        // to the left, below the axis.
        for (DrawPath.DrawPoint timeMark:timeMarks) {
            Path p3 = new Path();
            Paint p3Paint=createStrokePaint(Color.GRAY, 3);
            p3.moveTo(timeMark.x,timeMark.y);
            p3.lineTo(timeMark.x,timeMark.y-length);
            canvas.drawPath(p3, p3Paint);
            // 设置字体和颜色
            Paint textPaint=createTextPaint(Color.BLACK,10);

            canvas.drawText(timeMark.markValue, (float) (timeMark.x-marginX/2), (float) (timeMark.y+(marginY/2)), textPaint);
        }

       //绘制Y
        for (DrawPath.DrawPoint yMark:yMarks) {
            // y ticks point right from the left axis; their labels start at the view's left edge
            // at the tick's height.
            Path p2 = new Path();
            Paint p2Paint=createStrokePaint(Color.GRAY, 3);
            p2.moveTo(yMark.x,yMark.y);
            p2.lineTo(yMark.x+length,yMark.y);
            canvas.drawPath(p2, p2Paint);
            Paint textPaint=createTextPaint(Color.BLACK,10);
            canvas.drawText(yMark.markValue,0f,yMark.y, textPaint);
        }
        //绘制Z轴
        if(hasZ) {
            // The z axis runs up from the right end of the x axis; its ticks point left into the
            // plot and its labels start on the axis.
            DrawPath.DrawPoint drawPoint3 = new DrawPath.DrawPoint(getWidth() - marginX, 0);
            Path path3 = new Path();
            Paint penPaintF2 = createStrokePaint(Color.GREEN, strokeWidth);
            path3.moveTo(drawPoint1.x,drawPoint1.y);
            path3.lineTo(drawPoint3.x, drawPoint3.y);
            canvas.drawPath(path3, penPaintF2);
            // 加粗箭头
            drawArrowHead(canvas, penPaintF2, drawPoint1.x, drawPoint1.y, drawPoint3.x, drawPoint3.y, AppCompatDelegateImpl.e.a(getContext(),6), AppCompatDelegateImpl.e.a(getContext(),2));

            //绘制文字Z
            canvas.drawText(zLabel, drawPoint3.x - marginX,
                    drawPoint3.y + (marginY / 2), createTextPaint(Color.BLACK, 12));

            //绘制Z刻度
            for (DrawPath.DrawPoint zMark : zMarks) {
                Path p4 = new Path();
                Paint p4Paint = createStrokePaint(Color.GRAY, 3);
                p4.moveTo(zMark.x, zMark.y);
                p4.lineTo(zMark.x - length, zMark.y);
                canvas.drawPath(p4, p4Paint);
                Paint textPaint = createTextPaint(Color.BLACK, 10);
                canvas.drawText(zMark.markValue, zMark.x, zMark.y, textPaint);
            }

        }
        //绘制y曲线
            Path p5 = new Path();
            // Until setCoordinatePath_Out has run, these point lists are empty, the Paths stay
            // empty and nothing is painted.
            Paint p5Paint=createStrokePaint(Color.RED, 3);
            for (int i = 0; i < yCurvePoints.size(); i++) {
                DrawPath.DrawPoint drawPoint5 = yCurvePoints.get(i);
                float x=drawPoint5.x;
                float y=drawPoint5.y;
                if (i == 0) {
                    p5.moveTo(x, y); // 移动到起点
                } else {
                    p5.lineTo(x, y); // 绘制线段
                }
            }
            canvas.drawPath(p5, p5Paint); // 绘制路径
            //绘制y曲线
            Path p6 = new Path();
            // The blue line follows zCurvePoints, which hold the yMin level and not z data.
            Paint p6Paint=createStrokePaint(Color.BLUE, 3);
            for (int i = 0; i < zCurvePoints.size(); i++) {
                DrawPath.DrawPoint drawPoint5 = zCurvePoints.get(i);
                float x=drawPoint5.x;
                float y=drawPoint5.y;
                if (i == 0) {
                    p6.moveTo(x, y); // 移动到起点
                } else {
                    p6.lineTo(x, y); // 绘制线段
                }
            }
            canvas.drawPath(p6, p6Paint); // 绘制路径
        // 绘制路径
        drawPaths(canvas, drawPaths);
        // Saved strokes are drawn after the data paths so they sit on top, and the live stroke is
        // drawn last.
        drawPaths(canvas, savePaths);
        // 绘制画笔的路径
        if (strokePath != null) {
            canvas.drawPath(strokePath, penPaint);
        }
    }

    /**
     * Paints the current chart into a new ARGB bitmap without clearing it, so untouched pixels
     * stay transparent. A width or height of zero or less falls back to the view's size, so the
     * view must be laid out, because Bitmap.createBitmap rejects a zero size. Axis positions come
     * from getWidth and getHeight and data positions from the last setCoordinatePath_Out call, so
     * a larger bitmap does not rescale the chart.
     */
    public Bitmap renderBitmap(int width, int height) {
        Bitmap bitmap;
        if(width<=0||height<=0){
            bitmap= Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        }else{
            bitmap= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas drawCanvas = new Canvas(bitmap);
        drawAxes(drawCanvas);
        return bitmap;
    }

    /**
     * 清除绘制路径与刻度
     */
    public synchronized void clearPaths() {
        // Clears in place; savePaths, the live stroke and the labels are kept, so the next frame
        // shows bare axes plus user strokes.
        drawPaths.clear();
        timeMarks.clear();
        yMarks.clear();
        zMarks.clear();
        yCurvePoints.clear();
        zCurvePoints.clear();

    }
    /**
     * 设定y坐标范围
     *
     * */
    public void setYRange(double max,double min){
        // Used only when setCoordinatePath_Out next builds the band lines; max is not checked
        // against min.
        this.yMax=max;
        this.yMin=min;
    }

    /**
     * Builds a triangle with its tip at (endX, endY). The direction is normalised, the base centre
     * lies length back along the line, and the two corners sit thickness to each side on the
     * perpendicular. For an axis from (30, 500) up to (30, 0), with length 6 and thickness 2, the
     * unit vector is (0, -1), the base is (30, 6) and the corners are (28, 6) and (32, 6). The
     * stroke-style paint makes the head an outline, not a filled shape.
     */
    public final void drawArrowHead(Canvas canvas, Paint paint, float startX, float startY, float endX, float endY, int length, int thickness) {
        float dx = endX - startX;
        float dy = endY - startY;
        try{
            float magnitude = (float) Math.sqrt(dx * dx + dy * dy);
            dx /= magnitude;
            dy /= magnitude;

            // 箭头的起点
            float arrowBaseX = endX - dx * length;
            float arrowBaseY = endY - dy * length;

            // 创建箭头的路径
            Path arrowPath = new Path();
            arrowPath.moveTo(endX, endY); // 箭头的尖端
            arrowPath.lineTo(arrowBaseX + dy * thickness, arrowBaseY - dx * thickness);
            arrowPath.lineTo(arrowBaseX - dy * thickness, arrowBaseY + dx * thickness);
            arrowPath.close();

            // 绘制箭头
            canvas.drawPath(arrowPath, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置标题
     *
     * */
    public void setLabels(String yLabel,String zLabel,String xLabel){
        // Arguments come in y, z, x order; drawAxes reads the fields directly, so the new text
        // shows on the next frame.
        this.yLabel=yLabel;
        this.zLabel=zLabel;
        this.xLabel=xLabel;
    }

    /**
     * A new Paint is made on each call, and drawAxes calls this for every label on every frame.
     */
    public final Paint createTextPaint(int color, int textSize) {
        Paint paint = new Paint();
        paint.setColor(color);  // 设置字体颜色
        paint.setTextSize(AppCompatDelegateImpl.e.a(getContext(),(float) textSize));  // 设置字体大小
        return paint;
    }

    /**
     * 获得画布中所有保存的路径
     */
    public List<DrawPath> getSavePath() {
        // Returns the live list, not a copy; changes made through it show on the next frame.
        return savePaths;
    }

    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled means this view gets no further events of that gesture.
        if(!touchEnabled){
            return false;
        }
        // Coordinates are truncated to whole pixels before they are stored in the stroke.
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts a new DrawPath whose colour is fixed at this moment.
                currentPath = new DrawPath();
                currentPath.penColor= penPaint.getColor();
                currentPath.addPoint(new DrawPath.DrawPoint(x, y));
                strokePath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                currentPath.addPoint(new DrawPath.DrawPoint(x, y));
                strokePath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // 添加完整的路径到全局路径列表
                savePaths.add(currentPath);
                // 清除当前路径
              strokePath.reset();
                break;
            default:
                break;
        }
        if(pathListener!=null){
            // 监听器须为GraphPathHandler
            GraphPathHandler handler = (GraphPathHandler) pathListener;
        }
        // Every event is consumed while touch is enabled, which keeps MOVE and UP arriving for
        // this gesture.
        return true;
    }


    /**
     * 设置曲线数据，value_x为时间
     */
    public void setCoordinatePath_Out(List<DrawPath> points) {
        // Null or empty input leaves the current chart unchanged.
        if(points==null||points.size()==0) {
            return;
        }
        // These x defaults, and y and z starting at 0, apply only when no path has any
        // points. In that case 0 always lies inside the y and z ranges.
        long txValueUp =System.currentTimeMillis();
        long txValueDown =System.currentTimeMillis()+60000;
        double tyValueUp =0;
        double tyValueDown =0;
        double tzValueUp;
        double tzValueDown;
        try {
            // The first point of the first non-empty path seeds both bounds on each axis. If no
            // path has a point, firstPoint stays null and the access throws; the catch then sets
            // the z bounds to 0, while x and y keep their defaults.
            DrawPath.DrawPoint firstPoint = null;
            for (DrawPath firstPath : points) {
                if (firstPath.length() > 0) {
                    firstPoint = firstPath.getList().get(0);
                    break;
                }
            }
            txValueUp = firstPoint.value_x;
            txValueDown = firstPoint.value_x;
            tyValueUp = firstPoint.value_y;
            tyValueDown = tyValueUp;
            tzValueUp = firstPoint.value_z;
            tzValueDown = tzValueUp;
        } catch (Exception e) {
            e.printStackTrace();
            tzValueUp = 0;
            tzValueDown = 0;
        }
        // 遍历所有点以找到最大和最小值
        for (DrawPath points_item:points) {
            // One pass over every point of every path widens the x, y and z bounds.
            for (DrawPath.DrawPoint drawPoint:points_item.getList()) {
                if (drawPoint.value_x > txValueUp) {
                    txValueUp = drawPoint.value_x;
                }
                if (drawPoint.value_x < txValueDown) {
                    txValueDown = drawPoint.value_x;
                }

                if (drawPoint.value_y > tyValueUp) {
                    tyValueUp = drawPoint.value_y;
                }
                if (drawPoint.value_y < tyValueDown) {
                    tyValueDown = drawPoint.value_y;
                }


                if (drawPoint.value_z > tzValueUp) {
                    tzValueUp = drawPoint.value_z;
                }
                if (drawPoint.value_z < tzValueDown) {
                    tzValueDown = drawPoint.value_z;
                }

            }
        }
        // When all x values are equal, xRange is 0 and scaleX stays 0, so every point sits on the
        // left margin.
        long xRange=(txValueUp-txValueDown);
        int canvasWidth=getWidth()-marginX*2;
        int canvasHeight=getHeight()-marginY*2;
        int canvasHeightZ=getHeight()-marginY*2;
        double scaleX = 0;
        double scaleY = 0;
        double scaleZ = 0;
        scaleX = xRange == 0 ? 0 : (double) canvasWidth / ((xRange-0));
        // The padded value range is spread over the plot height: y from 4 to 10 with pads 5 and 1
        // spans 12, and a 300 px plot gives 25 px per unit. While the pads add up to more than
        // zero, equal bounds still give a positive divisor.
        scaleY = (double) canvasHeight / (tyValueUp - tyValueDown + yPadTop + yPadBottom);
        scaleZ = (double) canvasHeightZ / (tzValueUp - tzValueDown + zPadTop + zPadBottom);
        // Results are built in new lists that replace the fields only at the end, so drawAxes
        // never walks a list while it is being filled.
        List<DrawPath> drawPaths2=new ArrayList<>();
        List<DrawPath.DrawPoint> yMarks2=new ArrayList<>();
        List<DrawPath.DrawPoint> time2Marks2=new ArrayList<>();
        List<DrawPath.DrawPoint> z2Marks2=new ArrayList<>();
        List<DrawPath.DrawPoint> yCurvePoints2=new ArrayList<>();
        List<DrawPath.DrawPoint> zCurvePoints2=new ArrayList<>();
        // 转换所有点
        for(int i1=0;i1 <= markCount;i1++){
            //求经过的时间
            DrawPath.DrawPoint t_x1=new DrawPath.DrawPoint(canvasWidth/markCount *i1+marginX,marginY+canvasHeight);
            // Tick i is placed at i times canvasWidth / markCount, using integer division, and
            // labelled with the time i times xRange / markCount milliseconds after the earliest x;
            // only the part after the space, HH:mm:ss, is kept.
            long allTimeCanvas=xRange/markCount;
            long currentTime=allTimeCanvas*i1+txValueDown;
            String tTime= DateUtil.format(new Date(currentTime),"yyyy-MM-dd HH:mm:ss");
            tTime=tTime.split(" ")[1];
            t_x1.markValue = tTime;
            time2Marks2.add(t_x1);

            //求Y轴的值
            DrawPath.DrawPoint t_y1=new DrawPath.DrawPoint(marginX,canvasHeight /markCount *i1+marginY);
            // Labels run from top to bottom; with the numbers above, i = 0 gives 10 + 5 = 15 and i
            // = 5 gives 15 - 12 = 3, the padded bottom.
            double ycurrent=(tyValueUp +yPadTop-((tyValueUp -tyValueDown +yPadTop +yPadBottom )/markCount *i1));
            t_y1.markValue = ""+String.format("%.2f",ycurrent);
            yMarks2.add(t_y1);

            //求Z轴的值
            DrawPath.DrawPoint t_z1=new DrawPath.DrawPoint(canvasWidth+marginX,canvasHeight /markCount *i1+marginY);
            // The z labels are worked out the same way and placed on the right edge of the plot.
            double zcurrent=(tzValueUp +zPadTop-((tzValueUp -tzValueDown +zPadTop +zPadBottom )/markCount *i1));
            t_z1.markValue = ""+String.format("%.2f",zcurrent);
            z2Marks2.add(t_z1);

        }
        //求y取值范围曲线
        double top = (yMin - tyValueDown + yPadBottom) * scaleY;
        // Heights of yMin and yMax above the plot bottom, using the same mapping as the data; with
        // the numbers above, yMax 6 gives (6 - 4 + 1) * 25 = 75 px.
        double top0 = (yMax - tyValueDown + yPadBottom) * scaleY;

        DrawPath.DrawPoint y_x1=new DrawPath.DrawPoint(AppCompatDelegateImpl.e.a(marginX + 0.0),AppCompatDelegateImpl.e.a(marginY + canvasHeight - top0));
        DrawPath.DrawPoint y_x2=new DrawPath.DrawPoint(AppCompatDelegateImpl.e.a(marginX + 0.0 + canvasWidth),AppCompatDelegateImpl.e.a(marginY + canvasHeight - top0));
        yCurvePoints2.add(y_x1);
        yCurvePoints2.add(y_x2);

        DrawPath.DrawPoint y1_x1=new DrawPath.DrawPoint(AppCompatDelegateImpl.e.a(marginX + 0.0),AppCompatDelegateImpl.e.a(marginY + canvasHeight - top));
        DrawPath.DrawPoint y1_x2=new DrawPath.DrawPoint(AppCompatDelegateImpl.e.a(marginX + 0.0 + canvasWidth),AppCompatDelegateImpl.e.a(marginY + canvasHeight - top));
        zCurvePoints2.add(y1_x1);
        zCurvePoints2.add(y1_x2);

        // Each input path maps to one output path, even an empty one, and drawPaths later skips
        // the empty ones. y and z are flipped so larger values sit higher: y = 4 becomes 25 px
        // above the bottom, at marginY + 275.
        for (DrawPath points_item:points) {
            DrawPath drawPathEx=new DrawPath();
            drawPaths2.add(drawPathEx);
            for (DrawPath.DrawPoint drawPoint:points_item.getList()) {
                double tValue_x= (double) ((drawPoint.value_x-txValueDown))*scaleX;
                double tValue_y=(double)(drawPoint.value_y-tyValueDown+yPadBottom)*scaleY;
                double tValue_z=(double)(drawPoint.value_z-tzValueDown+zPadBottom)*scaleZ;
                tValue_x+=marginX;
                tValue_y= canvasHeight+marginY-tValue_y;
                tValue_z= canvasHeightZ+marginY-tValue_z;
                DrawPath.DrawPoint drawPoint1=new DrawPath.DrawPoint(AppCompatDelegateImpl.e.a(tValue_x),AppCompatDelegateImpl.e.a(tValue_y));
                drawPoint1.setZ( AppCompatDelegateImpl.e.a(tValue_z));
                drawPathEx.addPoint(drawPoint1);
            }
        }
        drawPaths =drawPaths2;
        yMarks=yMarks2;
        timeMarks=time2Marks2;
        zMarks=z2Marks2;
        yCurvePoints=yCurvePoints2;
        zCurvePoints=zCurvePoints2;
    }

    //设置z
    public void setHasZ(boolean Z){
        // Read on every frame, so the z axis and green lines appear or vanish at once;
        // setCoordinatePath_Out computes z positions either way.
        this.hasZ=Z;
    }

    //设置画笔颜色
    public void setPenColor(int paramInt) {
        // Only the live stroke and strokes started after this take the new colour; finished
        // strokes keep the colour copied on ACTION_DOWN.
        int i = strokeWidth;
        if (this.penPaint == null) {
            this.penPaint = createStrokePaint(paramInt, i);
        }
        this.penPaint.setColor(paramInt);
    }


    //设置历史路径
    public synchronized void setSavePath(List<DrawPath> paramList) {
        // null empties the current list in place; any other list is kept by reference, shared with
        // the caller, and returned by getSavePath.
        if (paramList == null) {
            this.savePaths.clear();
            if (this.pathListener != null) {
                // 监听器须为GraphPathHandler
                GraphPathHandler handler = (GraphPathHandler) this.pathListener;
            }
        } else {
            this.savePaths = paramList;
        }
    }

    /** 是否可触摸*/
    public void setTouchAble(boolean paramBoolean) {
        // Checked at the start of every onTouchEvent call.
        this.touchEnabled = paramBoolean;
    }


}
