/*
 * Draws a data table straight onto the view's canvas: a header row of localized column names, then
 * one row per PageDataBean, each split into seven bordered columns. Callers pass a list to setData
 * and then call notifyDataChange, which invalidates the view. onDraw keeps the canvas in mCanvas,
 * and doDraw fills it white and calls drawData. drawData sizes the rows from the view height and
 * calls drawItem once for the header and once per bean. Every drawing helper writes to mCanvas, so
 * they only work inside an onDraw pass.
 */
package com.mitezo.tu381pv.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.tu381pv.bean.PageDataBean;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

import java.util.List;

public class DataPageDrawView extends View {


    /**
     * Rows used on the next draw, set through setData; while null, a draw paints only the white
     * background.
     */
    List<PageDataBean> data;


    static int color_normal = 0xFF000000;
    static int color_alarm_low = 0xFF0000FF;
    static int color_alarm_height = 0xFFFF0000;


    Paint mPaint = new Paint();

    int penSize_default = 10;


    Canvas mCanvas;


    int padding = 0;

    /**
     * The height is divided for this many data rows plus one header row, so each row gets
     * getHeight() / (RowSize + 1) pixels.
     */
    int RowSize = 50;

    public DataPageDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Kept in a field because drawData and drawItem draw to mCanvas instead of taking the
        // canvas as a parameter.
        mCanvas = canvas;
        doDraw();
    }

    private void initView() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);

        // init paint
        mPaint = newPen(color_normal, penSize_default);

    }

    /**
     * Exceptions thrown while drawing are caught and printed, so the rest of that pass is skipped
     * and the exception does not leave onDraw.
     */
    private void doDraw() {
        try {

            if (mCanvas == null) {// ignore draw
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

        List<PageDataBean> data = this.data;
        drawData(data);
    }

    private void drawData(List<PageDataBean> datas) {// 画页面数据表格

        Paint boarderPaint = newPen(color_normal, 1);//边框
        Path boarderPath = new Path();

        // With no list, the method returns before the top border or the header row is drawn.
        if (datas == null) {
            return;
        }

        int nRow = datas.size();

        int winWidth = getWidth();
        int winHeight = getHeight();

        // Integer division: a 1020 px tall view gives 1020 / 51 = 20 px rows, and the text size
        // below becomes 10 px.
        int rowHeight = winHeight / (RowSize + 1);

        boarderPath.moveTo(0, 0);//最顶横线
        boarderPath.lineTo(winWidth, 0);
        mCanvas.drawPath(boarderPath, boarderPaint);


        int txtSize = rowHeight / 2;

        Paint txtNormalPaint = newTextPen(color_normal, txtSize);//正常文本画笔 黑
        Paint txtHeightPaint = newTextPen(color_alarm_height, txtSize);//报警文本 红
        Paint txtLowPaint = newTextPen(color_alarm_low, txtSize);// 蓝

        // The header takes the row at y = 0, so data row i starts at (i + 1) * rowHeight.
        drawLab(0, 0, winWidth, rowHeight, txtNormalPaint);

        for (int i = 0; i <= nRow - 1; i++) {
            int curY = (i + 1) * rowHeight;
            PageDataBean bean = datas.get(i);
            drawItem(bean, 0, curY, winWidth, rowHeight, txtNormalPaint);
        }


    }


    /**
     * Puts the localized column names into a temporary PageDataBean so the header row uses
     * drawItem's column layout; appending "" turns a null lookup into the text "null".
     */
    private void drawLab(int x, int y, int width, int height, Paint pen) {// 画表头标题行
        Context c = getContext();
        int language = ModuleConfig.getConfigBean(c).langType;
        String num = LangUtil_ut381pv.getInstance().getWordStrByType(c, language, LangKey.Home_ValueType_Num) + "";
        String time = LangUtil_ut381pv.getInstance().getWordStrByType(c, language, LangKey.Home_ValueType_dataTime) + "";
        String irr = LangUtil_ut381pv.getInstance().getWordStrByType(c, language, LangKey.Home_ValueType_Irr) + "";
        String t1 = LangUtil_ut381pv.getInstance().getWordStrByType(c, language, LangKey.Home_ValueType_T1) + "";
        String t2 = LangUtil_ut381pv.getInstance().getWordStrByType(c, language, LangKey.Home_ValueType_T2) + "";
        String compass = LangUtil_ut381pv.getInstance().getWordStrByType(c, language, LangKey.Home_ValueType_Compass) + "";
        String angle = LangUtil_ut381pv.getInstance().getWordStrByType(c, language, LangKey.Home_ValueType_Angle) + "";


        PageDataBean bean = new PageDataBean();
        bean.num = num;
        bean.timeStr = time;
        bean.irrValue = irr;
        bean.T1 = t1;
        bean.T2 = t2;
        bean.compass = compass;
        bean.angle = angle;


        drawItem(bean, x, y, width, height, pen);
    }

    private void drawItem(PageDataBean rd, int x, int y, int width, int height, Paint pen) {//画每行数据表格

        // Integer eighths: for a width of 805, w8 = 100, so the columns start at 0, 100, 300, 400,
        // 500, 600 and 700, the last border is at 800, and the bottom line still runs to 805.
        int w8 = width / 8;

        // the time column spans two eighths of the width
        int x1 = x;//0
        int x2 = x + w8;//1
        int x4 = x + w8 * 3;//3
        int x5 = x + w8 * 4;//4
        int x6 = x + w8 * 5;
        int x7 = x + w8 * 6;
        int x8 = x + w8 * 7;//7
        int x9 = x + w8 * 8;//8

        int y1 = y;
        int y2 = y1 + height;

        int topBorderY = 5;

        // Each text is inset 3 px from its column's left border, with its baseline 5 px above the
        // row's bottom edge.
        mCanvas.drawText(rd.num + "", x1 + 3, y2 - topBorderY, pen);
        mCanvas.drawText(rd.timeStr + "", x2 + 3, y2 - topBorderY, pen);
        mCanvas.drawText(rd.irrValue + "", x4 + 3, y2 - topBorderY, pen);
        mCanvas.drawText(rd.T1, x5 + 3, y2 - topBorderY, pen);
        mCanvas.drawText(rd.T2 + "", x6 + 3, y2 - topBorderY, pen);
        mCanvas.drawText(rd.compass + "", x7 + 3, y2 - topBorderY, pen);
        mCanvas.drawText(rd.angle + "", x8 + 3, y2 - topBorderY, pen);


        Path path = new Path();
        Paint borderPen = newPen(color_normal, 1);//边框


        // One path holds every vertical border plus the row's bottom line; the table's top line is
        // drawn once in drawData, so each row adds only its own bottom edge.
        path.moveTo(x1, y1);//竖线
        path.lineTo(x1, y2);
        path.moveTo(x2, y1);
        path.lineTo(x2, y2);
        path.moveTo(x4, y1);
        path.lineTo(x4, y2);
        path.moveTo(x5, y1);
        path.lineTo(x5, y2);
        path.moveTo(x6, y1);
        path.lineTo(x6, y2);
        path.moveTo(x7, y1);
        path.lineTo(x7, y2);
        path.moveTo(x8, y1);
        path.lineTo(x8, y2);
        path.moveTo(x9, y1);
        path.lineTo(x9, y2);

        path.moveTo(x1, y2);//底线
        path.lineTo(x + width, y2);

        mCanvas.drawPath(path, borderPen);


    }





    private Paint newPen(int color, int penSize) {// 创建笔
        Paint pen = new Paint();
        pen.setStyle(Paint.Style.STROKE);
        pen.setStrokeWidth(DeviceUtil.px2dip(getContext(), penSize));
        pen.setColor(color);

        return pen;
    }

    private Paint newTextPen(int color, int penSize) {// 创建笔
        Paint pen = new Paint();
        pen.setColor(color);
        pen.setTextSize(penSize);

        return pen;
    }


    public void setData(List<PageDataBean> data){
        this.data=data;
    }

    /**
     * Only invalidates the view; setData must be called first, because onDraw reads the data field
     * at the time it runs.
     */
    public void notifyDataChange() {// 通知改变
        invalidate();

    }

}
