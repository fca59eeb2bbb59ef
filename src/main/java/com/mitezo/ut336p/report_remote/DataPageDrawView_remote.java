/*
 * Draws a list of PageDataBean records as text rows on a white page, split into side-by-side
 * columns of up to RowSize records each. setData supplies the list and setPlateMode picks one
 * column for PlateMode.T_Double or two otherwise. Neither of them redraws, so callers then call
 * notifyDataChange, which invalidates the view and leads Android to call onDraw. onDraw keeps the
 * canvas in mCanvas, doDraw clears it to white, drawTable outlines the border and column dividers,
 * and drawData places each record.
 */
package com.mitezo.ut336p.report_remote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.ut336p.bean.PageDataBean;
import com.mitezo.ut336p.bean.PlateMode;

import java.util.List;

public class DataPageDrawView_remote extends View {
    static int color_normal = 0xFF000000;
    static int color_alarm_height = 0xFFFF0000;
    static int color_alarm_low = 0xFF0000FF;
    Paint mPaint = new Paint();
    Canvas mCanvas;
    List<PageDataBean> data;

    int plateMode;
    int penSize_default = 10;
    int padding = 0;
    int ColumnSize = 1;
    int RowSize = 100;
    boolean showHumData = true;

    public DataPageDrawView_remote(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawTable and drawData draw on mCanvas rather than on a parameter, so they only draw
        // during this onDraw call.
        mCanvas = canvas;
        doDraw();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        mPaint = newPen(color_normal, penSize_default);
    }

    private void doDraw() {

        try {
            if (mCanvas == null) {
                return;
            }
            if (mCanvas != null) {
                mCanvas.drawColor(Color.WHITE);
                drawToCanvas(mCanvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawToCanvas(Canvas canvas) {
        drawTable();
        drawData(data);
    }

    /**
     * 检测点数值表格
     */
    private void drawTable() {
        int w = getWidth();
        int h = getHeight();

        Path path = new Path();
        Paint pathPaint = newPen(color_normal, 2);
        path.moveTo(padding + 0, padding + 0);//设置起点 x y
        path.lineTo(w - padding, padding + 0);
        path.lineTo(w - padding, h - padding);
        path.lineTo(padding + 0, h - padding);
        path.lineTo(padding + 0, padding + 0);
        mCanvas.drawPath(path, pathPaint);

        int wColumn = w / ColumnSize;
        Path path_column = new Path();
        // Starting at 1 draws only the inner dividers between columns, because the outer border is
        // already drawn; with ColumnSize 1 no divider is drawn.
        for (int i = 1; i < ColumnSize; i++) {
            path_column.moveTo(wColumn * i, padding + 0);
            path_column.lineTo(wColumn * i, h - padding);
            mCanvas.drawPath(path_column, pathPaint);
        }
    }

    /**
     * 绘制数据
     */
    private void drawData(List<PageDataBean> data) {
        if (data == null) return;

        int w = getWidth();
        int h = getHeight();

        int wColumn = w / ColumnSize;

        // Row height is the view height split into RowSize (100) rows, so a view under 100 px tall
        // gives 0 and stacks every row at y = 5.
        int hItem = h / RowSize;

        int dataSize = data.size();
        // page is the number of columns needed, rounded up: 150 records give 150 / 100 = 1 with
        // remain 50, so page becomes 2.
        int page = dataSize / RowSize;
        int remain = dataSize % RowSize;

        boolean hasRemain = remain > 0;
        if (hasRemain) {
            page++;
        }


        int textSize = hItem / 2;
        Paint paint_normal = newTextPen(color_normal, textSize);//textSize
        Paint paint_alarm_height = newTextPen(color_alarm_height, textSize);
        Paint paint_alarm_low = newTextPen(color_alarm_low, textSize);
        int start, end;
        for (int i = 0; i < page; i++) {
            start = i * RowSize;
            end = start + RowSize - 1;

            if (hasRemain) {
                if (i == page - 1) {
                    // Only the last column is shortened to the leftover count; for 150 records,
                    // column 0 holds indices 0..99 and column 1 holds 100..149.
                    end = start + remain - 1;
                }
            }
            for (int j = start; j <= end; j++) {
                PageDataBean bean = data.get(j);

                int xStart = i * wColumn + 5;
                // Each column is split in sevenths, with the time cell taking two of them. With
                // wColumn 350, wItem is 100 and wItemS is 50, so the six texts start at xStart
                // plus 0, 50, 150, 200, 250 and 300.
                int wItem = wColumn * 2 / 7;
                int wItemS = wColumn / 7;

                // The baseline is one row height plus 5 below the row's top, so the text of row 0
                // sits inside the first row rather than above the view.
                mCanvas.drawText("" + bean.num, xStart, hItem + 5 + (j - start) * hItem, paint_normal);
                mCanvas.drawText(bean.timeStr, xStart + wItemS, hItem + 5 + (j - start) * hItem, paint_normal);
                mCanvas.drawText(bean.pressType_left, xStart + wItem + wItemS * 1, hItem + 5 + (j - start) * hItem, paint_normal);
                mCanvas.drawText(bean.refType, xStart + wItem + wItemS * 2, hItem + 5 + (j - start) * hItem, paint_normal);
                mCanvas.drawText(bean.press_left, xStart + wItem + wItemS * 3, hItem + 5 + (j - start) * hItem, paint_normal);
                mCanvas.drawText(bean.preHot_left, xStart + wItem + wItemS * 4, hItem + 5 + (j - start) * hItem, paint_normal);
            }
        }

    }

    /********************** Pen ********************************/
    private Paint newPen(int color, int size) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is the given size passed through DeviceUtil.px2dip with this view's
        // context, not the raw size.
        paint.setStrokeWidth(DeviceUtil.px2dip(getContext(), size));
        paint.setColor(color);

        return paint;
    }

    private Paint newTextPen(int color, int size) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(size);
        return paint;
    }

    public void setData(List<PageDataBean> data) {
        this.data = data;
    }

    public void setPlateMode(int plateMode) {
        this.plateMode = plateMode;
        // Any mode other than T_Double, including the default 0 before this is called, gives two
        // columns, but the field ColumnSize itself starts at 1.
        if (plateMode == PlateMode.T_Double) {
            ColumnSize = 1;
        } else {
            ColumnSize = 2;
        }
    }

    public void notifyDataChange() {
        invalidate();
    }
}
