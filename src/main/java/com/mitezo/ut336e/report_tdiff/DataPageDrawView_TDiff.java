/*
 * Paints a data page as a custom view. Each draw pass stores the canvas, fills it white and hands
 * it to drawToCanvas. Callers push PageDataBean rows with setData and a column/row table size with
 * setTableParam. They then call notifyDataChange, which invalidates the view so onDraw runs again
 * with the new state. One stroke paint, in the shared normal colour, is built at construction.
 */
package com.mitezo.ut336e.report_tdiff;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.ut336e.bean.PageDataBean;

import java.util.ArrayList;
import java.util.List;

public class DataPageDrawView_TDiff extends View {
    Canvas mCanvas;
    Paint mPaint = new Paint();

    int penSize_default = 10;
    int padding = 0;
    int ColumnSize = 1;
    int RowSize = 50;

    List<PageDataBean> dataAll = new ArrayList<PageDataBean>();
    boolean showHumData = true;

    public DataPageDrawView_TDiff(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is kept in a field so that doDraw can reach it; it is only meaningful during
        // this draw pass.
        mCanvas = canvas;
        doDraw();
    }

    private void initView() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        mPaint = newPen(color_normal, penSize_default);
    }

    private void doDraw() {
        try {
            if (mCanvas == null)
                return;

            if (mCanvas != null) {
                mCanvas.drawColor(Color.WHITE);
                drawToCanvas(mCanvas);
            }

        } catch (Exception e) {
            // A failure while painting is printed and swallowed rather than thrown out of onDraw,
            // so the page keeps whatever was drawn before the failure.
            e.printStackTrace();
        }
    }

    private Paint newPen(int color, int textSize) {
        Paint pen = new Paint();
        pen.setStyle(Paint.Style.STROKE);
        // The stroke width is the given size passed through DeviceUtil.px2dip, so the default of
        // 10 is not used as a raw pixel width.
        pen.setStrokeWidth(DeviceUtil.px2dip(getContext(), textSize));
        pen.setColor(color);
        return pen;
    }

    private Paint newTextPen(int color, int textSize) {
        Paint pen = new Paint();
        pen.setColor(color);
        pen.setTextSize(textSize);
        return pen;
    }

    public void setData(List<PageDataBean> dataAll) {
        // Stores the caller's list reference; nothing is redrawn until notifyDataChange is called.
        this.dataAll = dataAll;
    }

    public void setTableParam(int columnSize, int rowSize){
        this.ColumnSize = columnSize;
        this.RowSize = rowSize;
    }

    public void notifyDataChange() {
        // invalidate only schedules a redraw; onDraw runs later on the UI thread.
        this.invalidate();
    }

    /**
     * These colours are static, so every instance shares them; initView builds its pen from
     * color_normal.
     */
    static int color_normal = Color.BLACK;
    static int color_alarm_height = Color.RED;
    static int color_alarm_low = Color.BLUE;

    private void drawToCanvas(Canvas mCanvas) {
    }
}
