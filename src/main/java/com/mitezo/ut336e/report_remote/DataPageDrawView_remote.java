/*
 * Paints a page of measurement records onto a white canvas as a table of text. The owner hands
 * over a list with setData, picks one or two columns with setPlateMode and then calls
 * notifyDataChange, whose invalidate makes the framework call onDraw. onDraw clears the canvas,
 * draws the frame and column dividers in drawTable, then writes the records in drawData. Records
 * are split into blocks of RowSize rows, and block i is written into column i, one record per row.
 */
package com.mitezo.ut336e.report_remote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.ut336e.bean.PageDataBean;
import com.mitezo.ut336e.bean.PlateMode;

import java.util.List;

public class DataPageDrawView_remote extends View {

    Canvas mCanvas;
    Paint mPaint = new Paint();
    List<PageDataBean> data;
    int plateMode;

    int penSize_default = 10;
    int padding = 0;
    /**
     * Number of side-by-side record columns; setPlateMode keeps it at 1 or 2, and both drawing
     * methods divide the view width by it.
     */
    int ColumnSize = 1;
    /**
     * Rows per column: the view height is divided by this to get the row pitch, and each column
     * holds this many records.
     */
    int RowSize = 100;
    boolean showHumData = true;
    static int color_normal = Color.BLACK;
    static int color_alarm_height = Color.RED;
    static int color_alarm_low = Color.BLUE;

    public DataPageDrawView_remote(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is kept in a field because drawTable and drawData draw through mCanvas rather
        // than taking it as a parameter.
        mCanvas = canvas;
        doDraw();
    }

    private void initView() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        mPaint = newPen(Color.BLACK, penSize_default);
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

    private void drawToCanvas(Canvas mCanvas) {
        // draw the table
        drawTable();
        // draw the data in the table
        drawData(data);
    }

    private void drawTable() {
        int showViewWidth = getWidth();
        int showViewHeight = getHeight();

        Path path = new Path();
        Paint paint = newPen(color_normal, 2);
        // draw frame
        path.moveTo(padding, padding);
        path.lineTo(showViewWidth - padding, padding);
        path.lineTo(showViewWidth - padding, showViewHeight - padding);
        path.lineTo(padding, showViewHeight - padding);
        path.lineTo(padding, padding);
        mCanvas.drawPath(path, paint);

        // Dividers sit at whole multiples of width/ColumnSize, so with two columns on an 800 px
        // view one line is drawn at x = 400; with one column the loop does not run.
        int step = showViewWidth / ColumnSize;
        // draw line

        Path pathL = new Path();

        for (int i = 1; i < ColumnSize; i++) {
            pathL.moveTo(step * i, padding);
            pathL.lineTo(step * i, showViewHeight - padding);
            mCanvas.drawPath(pathL, paint);
        }
    }

    private void drawData(List<PageDataBean> datas) {

        if (datas == null) {
            return;
        }

        int showViewWidth = getWidth();
        int showViewHeight = getHeight();

        int columnStep = showViewWidth / ColumnSize;
        // Integer division: a 1000 px tall view gives rowStep 10 and, further down, a text size of
        // 5.
        int rowStep = (showViewHeight) / RowSize;

        int totalSize = datas.size();
        int screenPageSize = RowSize;
        // Records are grouped in blocks of RowSize; 150 records give 1 full block and a remainder
        // of 50, so 2 blocks in total, covering rows 0 to 99 and 100 to 149.
        int screenPageNum_all = totalSize / screenPageSize;
        int screenPageSize_last = totalSize % screenPageSize;
        boolean hasCurrentPage = (screenPageSize_last > 0);
        screenPageNum_all = (hasCurrentPage == true) ? screenPageNum_all + 1 : screenPageNum_all;

        int offset_Pic = 5;
        int textSize = rowStep / 2;
        // the font pen and position
        Paint perPapeTextPaint = newTextPen(color_normal, textSize);
        Paint perPapeTextPaint_Red = newTextPen(color_alarm_height, textSize);
        Paint perPapeTextPaint_Blue = newTextPen(color_alarm_low, textSize);

        // gen every page !
        for (int i = 0; i < screenPageNum_all; i++) {

            // get the row num in this page.
            int row_start = i * screenPageSize;
            int row_end = row_start + screenPageSize - 1;

            if (hasCurrentPage == true) {
                boolean isLastPage = (i == screenPageNum_all - 1);
                if (isLastPage == true) {
                    // Only the final block is shortened to the remainder; when the count divides
                    // evenly, every block runs a full RowSize rows.
                    row_end = row_start + screenPageSize_last - 1;
                }
            }

            // draw txt by every row
            for (int m = row_start; m <= row_end; m++) {
                PageDataBean bean = datas.get(m);

                // x position
                int x_00 = i * columnStep + offset_Pic;
                int x_01 = x_00;
                // Field anchors across a column, measured from 5 px inside its left edge: num at
                // 0, timeStr at about 1/7, pressType_left at about 3/7, refType at about 4/7,
                // press_left at about 5/7 and preHot_left at about 6/7 of the column width.
                int x_03 = x_01 + (columnStep * 2) / 7;
                int x_05 = x_03;
                int stepLength = columnStep / 7;

                // The baseline of the k-th row in a block is rowStep*(k+1)+5, so with rowStep 10
                // the first row sits at y = 15 and the second at y = 25; num is turned into text
                // by appending an empty string.
                mCanvas.drawText(bean.num + "", x_00, rowStep + 5 + (m - row_start) * rowStep, perPapeTextPaint);

                mCanvas.drawText(bean.timeStr, (x_01 + stepLength), rowStep + 5 + (m - row_start) * rowStep, perPapeTextPaint);
                mCanvas.drawText(bean.pressType_left, (x_03 + stepLength), rowStep + 5 + (m - row_start) * rowStep, perPapeTextPaint);
                mCanvas.drawText(bean.refType, (x_05 + stepLength * 2), rowStep + 5 + (m - row_start) * rowStep, perPapeTextPaint);
                mCanvas.drawText(bean.press_left, (x_05 + stepLength * 3), rowStep + 5 + (m - row_start) * rowStep, perPapeTextPaint);
                mCanvas.drawText(bean.preHot_left, (x_05 + stepLength * 4), rowStep + 5 + (m - row_start) * rowStep, perPapeTextPaint);
            }
        }
    }

    private Paint newPen(int penColor, int penSize) {

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is whatever DeviceUtil.px2dip returns for penSize, not penSize itself.
        paint.setStrokeWidth(DeviceUtil.px2dip(getContext(), penSize));
        paint.setColor(penColor);
        return paint;
    }

    private Paint newTextPen(int color, int textSize) {

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(textSize);
        return paint;
    }

    public void setData(List<PageDataBean> datas) {
        // Only the reference is stored; nothing is drawn until notifyDataChange.
        data = datas;
     }

    /**
     * PlateMode.T_Double selects a single column; every other mode selects two, which splits the
     * table down the middle.
     */
    public void setPlateMode(int mode) {
        this.plateMode = mode;
        if (plateMode == PlateMode.T_Double) {
            this.ColumnSize = 1;
        } else {
            this.ColumnSize = 2;
        }
      }

    /**
     * invalidate only schedules a redraw; the drawing itself happens later in onDraw.
     */
    public void notifyDataChange() {
        invalidate();
    }
}
