/*
 * Draws one page of report rows onto a white canvas: an outer border, vertical column dividers,
 * then each row's time and platform values as text. Rows fill a column top to bottom, RowSize per
 * column, before moving one column width right. setPlateMode sets both the column count and how
 * many values each row shows. setData keeps the list reference, and notifyDataChange redraws it.
 */
package com.mitezo.ut336e.report;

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

public class DataPageDrawView extends View {

    Paint mPaint = new Paint();
    /**
     * Set on each onDraw and only meaningful during that call; the drawing helpers draw through it
     * rather than through a parameter.
     */
    Canvas mCanvas; //画布

    /*
    参数
     */
    int penSize_default = 10;
    /**
     * Inset, in pixels, of the outer border from each edge.
     */
    int padding = 1;
    /**
     * Starts at 1 and is changed only by setPlateMode: 1 for double-plate mode, 2 otherwise.
     */
    int ColumnSize = 1; //列数
    /**
     * Each row is the view height divided by 100, in integer pixels.
     */
    int RowSize = 100; //行数
    List<PageDataBean> data;
    int plateMode;

    static int color_normal = Color.BLACK;
    static int color_alarm_height = Color.RED;
    static int color_alarm_low = Color.BLUE;

    boolean showHumData = true; //是否显示湿度数据


    public DataPageDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        doDraw();
    }

    // region private function list
    private void initView() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Keeps the screen on while this view is visible.
        this.setKeepScreenOn(true);
        mPaint = newPen(Color.BLACK, penSize_default);
    }

    private void doDraw() {
        try {
            if (mCanvas == null) {
                return;
            }
            mCanvas.drawColor(Color.WHITE);   //清空画布

            drawToCanvas(mCanvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //画到画布上
    private void drawToCanvas(Canvas canvas) {
        //画格子
        drawTable();
        drawData(data);
    }

    private void drawTable() {
        int width = this.getWidth();
        int height = this.getHeight();
        Path mPath = new Path();
        // A local pen that shadows the field: 2 is converted through px2dip before it becomes the
        // stroke width.
        Paint mPaint = newPen(Color.BLACK, 2);
        int p = padding;
        //外框
        mPath.moveTo(p, p);
        mPath.lineTo(width - p, p);
        mPath.lineTo(width - p, height - p);
        mPath.lineTo(p, height - p);
        mPath.lineTo(p, p);
        mCanvas.drawPath(mPath, mPaint);
        //行列划线
        int deltaCol = width / ColumnSize;
        Path mPath_rc = new Path();
        // Dividers start at i = 1, so a single column draws none. The same path keeps growing and
        // is drawn again each pass.
        for (int i = 1; i < ColumnSize; i++) {
            mPath_rc.moveTo(deltaCol * i, p);
            mPath_rc.lineTo(deltaCol * i, height - p);
            mCanvas.drawPath(mPath_rc, mPaint);
        }

    }

    //画数据
    private void drawData(List<PageDataBean> data) {
        if (data == null) {
            return;
        }

        int width = this.getWidth();
        int height = this.getHeight();
        int deltaCol = width / ColumnSize;
        // A height under 100 pixels gives 0, which puts every row at the same y with text size 0.
        int deltaRow = height / RowSize;

        int size = data.size(); //数据量
        // With 130 rows, page is 1 and remainder 30, so page becomes 2 and the second column holds
        // indexes 100 to 129. Columns past ColumnSize land beyond the view's width.
        int page = size / RowSize; //总列数，取整
        int remainder = size % RowSize; //剩余行数
        int isNeedOneMore = remainder > 0 ? 1 : 0; //是否还需要创建一个新的列
        if (isNeedOneMore != 0) {
            page += 1;
        }

        // Text is half the row height, so 20-pixel rows use 10-pixel text.
        int textSize = deltaRow / 2; //字体大小
        Paint pen_txt = newTextPen(color_normal, textSize);
        Paint pen_txt_alarm_height = newTextPen(color_alarm_height, textSize);
        Paint pen_txt_alarm_low = newTextPen(color_alarm_low, textSize);
        //row的index在当前页索引
        for (int i = 0; i < page; i++) {
            //i为当前列索引
            int before_item = i * RowSize;//当前列之前有多少行被填满
            //一列，最后一行索引，最后一列可能小于RowSize
            int rowIndex_last_right = before_item + RowSize - 1;

            if (isNeedOneMore != 0 && i == page - 1) {
                rowIndex_last_right = before_item + remainder - 1;
            }
            for (int j = before_item; j <= rowIndex_last_right; j++) {
                PageDataBean curData = data.get(j);
                // Each cell starts 2 pixels into its column. The baseline sits at the bottom of
                // the row plus 5, so text rises into its own row.
                int cellX = 2 + deltaCol * i;

                int cellY = 5 + deltaRow * (j - before_item) + deltaRow;

                //左右两平台

                int cellSpan = 6;

                if (this.plateMode == PlateMode.T_Double) {
                    //数据项数
                    cellSpan = 10;
                }
                // The time string takes the first two of cellSpan slots. With deltaCol 600 and
                // cellSpan 10, values start at 120 and step by 60. Double mode fills slots 2 to 9;
                // single mode fills 2 to 5 of 6.
                int beginText = deltaCol * 2 / cellSpan;
                int cellWidth = deltaCol / cellSpan;

                mCanvas.drawText(curData.timeStr, cellX, cellY, pen_txt);
                if (plateMode == PlateMode.T_Double) {
                    //画数据
                    //pressL
                    mCanvas.drawText(curData.press_left, cellX + beginText, cellY, pen_txt);
                    // Evaporation is drawn before preheat, unlike the order in which they are
                    // stored.
                    mCanvas.drawText(curData.evaHot_left, cellX + beginText + 1 * cellWidth, cellY, pen_txt);
                    mCanvas.drawText(curData.preHot_left, cellX + beginText + 2 * cellWidth, cellY, pen_txt);
                    mCanvas.drawText(curData.superHot_left, cellX + beginText + 3 * cellWidth, cellY, pen_txt);
                    //pressR
                    mCanvas.drawText(curData.press_right, cellX + beginText + 4 * cellWidth, cellY, pen_txt);
                    mCanvas.drawText(curData.evaHot_right, cellX + beginText + 5 * cellWidth, cellY, pen_txt);
                    mCanvas.drawText(curData.preHot_right, cellX + beginText + 6 * cellWidth, cellY, pen_txt);
                    mCanvas.drawText(curData.superHot_right, cellX + beginText + 7 * cellWidth, cellY, pen_txt);
                } else {
                    //画数据
                    //pressL
                    mCanvas.drawText(curData.press_left, cellX + beginText, cellY, pen_txt);
                    mCanvas.drawText(curData.evaHot_left, cellX + beginText + 1 * cellWidth, cellY, pen_txt);
                    mCanvas.drawText(curData.preHot_left, cellX + beginText + 2 * cellWidth, cellY, pen_txt);
                    mCanvas.drawText(curData.superHot_left, cellX + beginText + 3 * cellWidth, cellY, pen_txt);
                }
            }
        }


    }

    private Paint newPen(int color, int size) {
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        // The size is converted with px2dip before use, so pens are not exactly size pixels wide.
        p.setStrokeWidth(DeviceUtil.px2dip(getContext(), size));
        p.setColor(color);
        return p;
    }

    private Paint newTextPen(int color, int txtSize) {
        Paint p = new Paint();
        p.setColor(color);
        // Text size is taken as raw pixels, unlike the stroke width above.
        p.setTextSize(txtSize);
        return p;
    }
    //endregion

    //region 对外函数
    public void setData(List<PageDataBean> data) {
        // Stores the list reference, so rows added to it later appear on the next draw.
        this.data = data;
    }

    public void setPlateMode(int plateMode) {
        this.plateMode = plateMode;

        // Both the column count here and cellSpan in drawData depend on this mode, so set it
        // before the first draw.
        if (plateMode == PlateMode.T_Double) {
            ColumnSize = 1;
        } else {
            ColumnSize = 2;
        }
    }

    public void notifyDataChange() {
        // invalidate only schedules onDraw; nothing is drawn during this call.
        this.invalidate();
    }
    //endregion
}
