/*
 * Draws a table of averaged particle readings onto the view's canvas. Callers pass a RecordInfo
 * and the record list to setData, set the column and row counts with setParam, and then call
 * notifyDataChange to trigger onDraw. Each draw pass clears the canvas to white and draws a unit
 * label row. It then splits the records into pages of RowSize rows, laid side by side as columns.
 * Each column gets a header row and one row per record, and each row is cut into equal cells:
 * point number, every enabled channel value, then a localized status name. Header and row cells
 * are built in the same order, so they line up.
 */
package com.mitezo.ut337b.report.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.CheckType;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.UnitType_Particle;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

import java.util.ArrayList;
import java.util.List;

public class DataDrawView_Avg extends View {

    /**
     * Canvas of the draw pass in progress. onDraw sets it before doDraw so the helpers can draw
     * without passing it along; it is only meaningful during that pass.
     */
    Canvas mCanvas;
    /**
     * Comes from setData; the drawing helpers read displayChannel and particleUnit from it.
     * setData must run before the first draw, otherwise the NullPointerException is caught in
     * doDraw and only the white background shows.
     */
    RecordInfo info;
    Paint mPaint = new Paint();
    int penSize_default = 10;

    /**
     * Text colours for normal values and for low and high alarm values; drawData builds a text
     * paint for each.
     */
    static int color_normal = Color.BLACK;
    static int color_alarm_low = Color.BLUE;
    static int color_alarm_height = Color.RED;

    int padding = 0;
    /**
     * Number of page columns side by side and rows per column; setParam replaces the defaults of 1
     * and 50. drawData divides by both values.
     */
    int ColumnSize = 1;
    int RowSize = 50;

    /**
     * Records to draw, replaced by reference in setData. A null list makes drawData return before
     * anything but the white background is drawn.
     */
    List<RecordBean> dataAll = new ArrayList<RecordBean>();

    /**
     * When false, row and header drawing skip the cell text and vertical separators and draw only
     * each row's bottom line.
     */
    boolean isNewDrawMode = true;
    boolean showHumData = true;

    public DataDrawView_Avg(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The whole table is redrawn from scratch on every pass, using the canvas handed in here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        doDraw();
    }

    private void initView() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        mPaint = newPen(0xff000000, penSize_default);
    }

    /**
     * Any exception thrown while drawing is printed and swallowed, for example division by zero
     * from a zero ColumnSize or RowSize. The frame keeps whatever was drawn before the failure.
     */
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
        drawData(dataAll);
    }

    /**
     * Splits the height into RowSize + 2 equal rows: row 0 holds the unit label, row 1 the column
     * header, and the data rows follow. With h = 1040 and RowSize = 50, h_child = 1040 / 52 = 20
     * and the text size is 10.
     */
    private void drawData(List<RecordBean> dataAll) {
        Paint pen = newPen(0xff000000, 1);
        Path path = new Path();

        if (dataAll == null) {
            return;
        }

        int w = getWidth();
        int h = getHeight();

        int columNum = ColumnSize;
        int w_child = w / columNum;

        // 划分为每列RowSize行
        int rowNum = RowSize;
        int base = 2;
        boolean contantRemainder = false;
        int remainder = 0;
        int h_child = h / (rowNum + base);

        int dataSize = dataAll.size();
        // The page count is the ceiling of dataSize / rowNum. For example, 120 records at 50 rows
        // give 2 full pages with a remainder of 20, so there are 3 columns, and the last covers
        // indices 100 to 119. An empty list gives 0 pages, so only the unit row is drawn.
        int manyPage = dataSize / rowNum;
        remainder = dataSize % rowNum;
        contantRemainder = remainder > 0;

        if (contantRemainder) {
            manyPage++;
        }

        // 计算文字大小
        int txtSize = h_child / 2;
        Paint txtPen = newTextPen(color_normal, txtSize);
        Paint txtPen_height = newTextPen(color_alarm_height, txtSize);
        Paint txtPen_low = newTextPen(color_alarm_low, txtSize);

        // path is never reset, so each later drawPath strokes every segment added so far again,
        // including this top border.
        path.moveTo(0, 0);
        path.lineTo(w_child, 0);
        mCanvas.drawPath(path, pen);

        // 绘制单位行
        drawUnitLab(0, 0, w_child, h_child, txtPen);

        for (int curPage = 0; curPage < manyPage; curPage++) {
            // 计算当前页的数据

            int startPos = curPage * rowNum;
            int endPos = startPos + rowNum - 1;

            boolean currentPage_last = curPage == manyPage - 1;
            // Only the last page is shortened to the remainder; when the data divides evenly,
            // every page keeps rowNum rows.
            boolean needFillEndPos = contantRemainder
                    && currentPage_last;
            if (needFillEndPos) {
                endPos = startPos + remainder - 1;
            }

            // 当前列需要水平平移多少
            int posW = w_child * curPage;

            // 绘制列头的横线
            path.moveTo(posW, h_child);
            // Each page is shifted right by w_child per page, so all pages fit only when
            // ColumnSize is at least the page count. With the default of 1, w_child is the full
            // width and every later page starts at or past the right edge.
            path.lineTo(posW + w_child, 0 + h_child);
            mCanvas.drawPath(path, pen);

            // 绘制列头
            drawItemLab(posW, h_child, w_child, h_child, txtPen);

            // 绘制一列数据
            int drawCount = 0;

            for (int pos = startPos; pos <= endPos; pos++) {
                RecordBean item = dataAll.get(pos);
                // Data rows start below the two fixed rows: with h_child 20, the first record of a
                // column gets posH 40, then 60, 80 and so on.
                int posH = drawCount * h_child + h_child * base;
                drawCount++;

                drawItem(item, posW, posH, w_child, h_child,
                        txtPen);

            }

        }

    }

    /**
     * True when pos closes a run of equal currentPoint values: at the column's endPos, at the last
     * record of the list, or when the next record has a different point.
     */
    private boolean checkGroupEnd(RecordBean item, int pos, int endPos) {
        boolean result = false;

        boolean arriveEnd = pos + 1 > endPos;
        boolean isLastItem = pos + 1 >= dataAll.size();

        if (arriveEnd || isLastItem) {
            result = true;
        } else {
            RecordBean currentItem = item;
            RecordBean nextItem = dataAll.get(pos + 1);
            boolean different_point = nextItem.currentPoint != currentItem.currentPoint;
            result = different_point;
        }

        return result;

    }

    /**
     * True when pos opens a run: at index 0, or when the previous record has a different
     * currentPoint.
     */
    private boolean checkGroupStart(RecordBean item, int pos, int endPos) {
        boolean result = false;

        boolean arriveStart = pos - 1 < 0;

        if (arriveStart) {
            result = true;
        } else {
            RecordBean currentItem = item;
            RecordBean subItem = dataAll.get(pos - 1);
            boolean different_point = subItem.currentPoint != currentItem.currentPoint;
            result = different_point;
        }

        return result;

    }

    /**
     * Builds the row's cell texts in the order drawItemLab uses for headers: point number, each
     * channel value whose displayChannel flag is 1, then the localized check-status name. The two
     * orders must stay in step, or values fall under the wrong header.
     */
    private void drawItem(RecordBean current, int posW, int h_offset,
                          int w_child, int h_child, Paint txtPen) {
        String stateName = CheckType.getName(getContext(),
                current.currentCheckStatus);

        List<String> itemList = new ArrayList<String>();
        itemList.add("" + current.currentPoint);


        if (info.displayChannel[0] == 1)
            itemList.add("" + current.threshold_03μm);
        if (info.displayChannel[1] == 1)
            itemList.add("" + current.threshold_05μm);
        if (info.displayChannel[2] == 1)
            itemList.add("" + current.threshold_10μm);
        if (info.displayChannel[3] == 1)
            itemList.add("" + current.threshold_30μm);
        if (info.displayChannel[4] == 1)
            itemList.add("" + current.threshold_50μm);
        if (info.displayChannel[5] == 1)
            itemList.add("" + current.threshold_100μm);

        itemList.add(stateName);

        drawItem(itemList, current, posW, h_offset, w_child, h_child, txtPen);

    }

    /**
     * Divides the column evenly among the cells. Integer division leaves the remainder pixels at
     * the right edge: 700 / 6 = 116 puts the last separator at 696, while the bottom line runs to
     * 700.
     */
    private void drawItem(List<String> nameList, RecordBean current, int posW, int h_offset,
                          int w_child, int h_child, Paint txtPen) {
        int w_item = w_child / nameList.size();
        String stateName = CheckType.getName(getContext(),
                current.currentCheckStatus);

        // 竖线
        Path pathlines = new Path();
        Paint lines = newPen(0xff000000, 1);
        int bottom = h_offset + h_child;
        int lab_y = bottom - 5;
        if (isNewDrawMode) {
            for (int i = 0; i < nameList.size(); i++) {
                String item = nameList.get(i);
                // Text starts 3 px right of the cell's left separator, with its baseline 5 px
                // above the row bottom.
                mCanvas.drawText("" + item, i * w_item + posW + 3, lab_y, txtPen);
            }

            // Draws one more separator than there are cells, so the last cell is closed on its
            // right.
            for (int i = 0; i < nameList.size() + 1; i++) {
                float x = i * w_item + posW;
                pathlines.moveTo(x, h_offset);
                pathlines.lineTo(x, bottom);
            }
        }


        pathlines.moveTo(posW, bottom);
        pathlines.lineTo(posW + w_child, bottom);

        mCanvas.drawPath(pathlines, lines);
    }

    /**
     * Header row: the localized point label, the ChannelType name of each enabled channel in
     * displayChannel order, then the pass-status label. It is laid out exactly like a data row.
     */
    private void drawItemLab(int posW, int h_offset, int w_child, int h_child,
                             Paint txtPen) {
        Context cxt = getContext();
        int langType = ModuleConfig.getConfigBean(cxt).langType;
        LangUtil_ut337b langUtil = LangUtil_ut337b.getInstance();
        String title = langUtil.getWordStrByType(cxt, langType,
                LangKey.Detail_avgTitle);
        String avgLevel = langUtil.getWordStrByType(cxt, langType,
                LangKey.Detail_avgLevel);
        String avgStatus = langUtil.getWordStrByType(cxt, langType,
                LangKey.Detail_avgStatus);
        String avgPoint = langUtil.getWordStrByType(cxt, langType,
                LangKey.Detail_avgPoint);
        String avgPassStatus = langUtil.getWordStrByType(cxt,
                langType, LangKey.Detail_avgPassStatus);

        String lab_03μm = ChannelType.Name_03μm;
        String lab_05μm = ChannelType.Name_05μm;

        String lab_10μm = ChannelType.Name_10μm;
        String lab_30μm = ChannelType.Name_30μm;
        String lab_50μm = ChannelType.Name_50μm;
        String lab_100μm = ChannelType.Name_100μm;


        List<String> nameList = new ArrayList<String>();
        nameList.add(avgPoint);


        if (info.displayChannel[0] == 1)
            nameList.add(lab_03μm);
        if (info.displayChannel[1] == 1)
            nameList.add(lab_05μm);
        if (info.displayChannel[2] == 1)
            nameList.add(lab_10μm);
        if (info.displayChannel[3] == 1)
            nameList.add(lab_30μm);
        if (info.displayChannel[4] == 1)
            nameList.add(lab_50μm);
        if (info.displayChannel[5] == 1)
            nameList.add(lab_100μm);

        nameList.add(avgPassStatus);

        int w_item = w_child / nameList.size();

        Path pathlines = new Path();
        Paint lines = newPen(0xff000000, 1);
        int bottom = h_offset + h_child;
        int lab_y = bottom - 5;
        if (isNewDrawMode) {
            for (int i = 0; i < nameList.size(); i++) {
                String item = nameList.get(i);
                mCanvas.drawText("" + item, i * w_item + posW + 3, lab_y, txtPen);
            }

            for (int i = 0; i < nameList.size() + 1; i++) {
                float x = i * w_item + posW;
                pathlines.moveTo(x, h_offset);
                pathlines.lineTo(x, bottom);
            }
        }


        pathlines.moveTo(posW, bottom);
        pathlines.lineTo(posW + w_child, bottom);

        mCanvas.drawPath(pathlines, lines);
    }

    /**
     * Row 0 label is the localized count-unit word followed by the name of info.particleUnit. It
     * is drawn from the column's horizontal middle with the paint's default alignment, so the text
     * runs rightward, and gets left, right and bottom borders.
     */
    private void drawUnitLab(int posW, int h_offset, int w_child, int h_child,
                             Paint txtPen) {

        Context cxt = getContext();
        int langType = ModuleConfig.getConfigBean(cxt).langType;
        LangUtil_ut337b langUtil = LangUtil_ut337b.getInstance();
        String avgMaxDensity = langUtil.getWordStrByType(cxt, langType,
                LangKey.Detail_avgMaxDensity);
        String avg_particleNum = langUtil.getWordStrByType(cxt,
                langType, LangKey.Detail_avgCountUnit);

        String currentUnit = avg_particleNum
                + UnitType_Particle.getName(info.particleUnit);
        int lab_y = h_offset + h_child - 5;
        int startX = posW + w_child / 2;
        mCanvas.drawText("" + currentUnit, startX, lab_y, txtPen);

        Path path = new Path();
        Paint pen = newPen(0xFF000000, 1);
        int bottom = h_offset + h_child;

        // 竖线
        path.moveTo(posW, h_offset);
        path.lineTo(posW, bottom);

        path.moveTo(posW + w_child, h_offset);
        path.lineTo(posW + w_child, bottom);

        // 横线
        path.moveTo(posW, bottom);
        path.lineTo(posW + w_child, bottom);

        mCanvas.drawPath(path, pen);
    }

    /**
     * Stroke paint whose width is the given size passed through DeviceUtil.px2dip.
     */
    private Paint newPen(int color, int size) {
        Paint p = new Paint();
        p.setStyle(Style.STROKE);
        p.setStrokeWidth(DeviceUtil.px2dip(getContext(), size));
        p.setColor(color);
        return p;
    }

    /**
     * Text paint; size is applied directly as the text size in pixels.
     */
    private Paint newTextPen(int color, int size) {
        Paint p = new Paint();
        p.setColor(color);
        int textSize = size;
        p.setTextSize(textSize);
        return p;
    }

    /**
     * Stores both by reference; call notifyDataChange afterwards so the change is drawn.
     */
    public void setData(RecordInfo recordInfo, List<RecordBean> dataList) {
        info = recordInfo;
        dataAll = dataList;
    }

    /**
     * Takes effect on the next draw; both values are divisors in drawData.
     */
    public void setParam(int columnSize, int rowSize) {
        ColumnSize = columnSize;
        RowSize = rowSize;
    }

    /**
     * invalidate schedules a new onDraw pass.
     */
    public void notifyDataChange() {
        this.invalidate();
    }
}
