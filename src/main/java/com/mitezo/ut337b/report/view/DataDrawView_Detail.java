/*
 * Draws a detailed table of individual particle readings onto the view's canvas. It uses the same
 * setData, setParam, notifyDataChange and onDraw sequence and the same paging into side-by-side
 * columns as the averaged table. Each row holds count number, sample time, the enabled channel
 * values, temperature, humidity and dew point. The time cell spans two width slots. Consecutive
 * rows with the same currentPoint form a run: the point number is drawn once per run, roughly
 * centred vertically in the run's first cell. A full-width line closes the run, and the fields
 * lastGroupPosX_start and lastGroupPosY_start carry the run's start between loop iterations.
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
import com.mitezo.common.util.TimeUtil;
import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.UnitType_Particle;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

import java.util.ArrayList;
import java.util.List;

public class DataDrawView_Detail extends View {

    /**
     * Set by onDraw before each pass and used by all the helpers; it is meaningful only during
     * drawing.
     */
    Canvas mCanvas;
    /**
     * drawUnitLab, drawItemLab and drawItem read it, so setData must come before the first draw.
     * Otherwise the resulting exception is caught in doDraw and the view stays white.
     */
    RecordInfo info;
    Paint mPaint = new Paint();
    int penSize_default = 10;

    static int color_normal = Color.BLACK;
    static int color_alarm_low = Color.BLUE;
    static int color_alarm_height = Color.RED;

    int padding = 0;
    /**
     * setParam replaces the defaults of 1 column and 50 rows per column; drawData divides by both.
     */
    int ColumnSize = 1;
    int RowSize = 50;

    List<RecordBean> dataAll = new ArrayList<RecordBean>();

    /**
     * When false, rows and headers lose their text and vertical separators and use 13 width slots.
     */
    boolean isNewDrawMode = true;
    boolean showHumData = true;

    public DataDrawView_Detail(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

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
     * Exceptions from drawing, such as division by a zero column or row count, are printed and
     * dropped, leaving the partly drawn frame.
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
     * The height is cut into RowSize + 2 equal rows, with the unit label in row 0, column headers
     * in row 1 and data after them. For example, h = 520 with RowSize 24 gives h_child = 20 and
     * text size 10.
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
        // The page count rounds up: 60 records at 24 rows give 2 pages plus a remainder of 12, so
        // 3 columns, the last holding indices 48 to 59.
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

        // path is never reset, so every later drawPath in this method strokes this border and all
        // earlier segments again.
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
            boolean needFillEndPos = contantRemainder
                    && currentPage_last;
            if (needFillEndPos) {
                endPos = startPos + remainder - 1;
            }

            // 当前列需要水平平移多少
            int posW = w_child * curPage;

            // 绘制列头的横线
            path.moveTo(posW, h_child);
            path.lineTo(posW + w_child, 0 + h_child);
            mCanvas.drawPath(path, pen);

            // 绘制列头
            drawItemLab(posW, h_child, w_child, h_child, txtPen);

            // 绘制一列数据
            int drawCount = 0;

            for (int pos = startPos; pos <= endPos; pos++) {
                RecordBean item = dataAll.get(pos);
                // The first record of each column sits at 2 * h_child, below the unit and header
                // rows.
                int posH = drawCount * h_child + h_child * base;
                drawCount++;

                drawItem(item, posW, posH, w_child, h_child,
                        txtPen);

                // Also true at the column's last row, so a run split across columns is closed at
                // the bottom of each column.
                boolean groupEnd = checkGroupEnd(item, pos, endPos);
                // Forcing a start at startPos restarts a run at the top of each column, so a run
                // spanning two columns is labelled in each column separately.
                boolean groupStart = pos == startPos || checkGroupStart(item, pos, endPos);

                // Recorded before the end check so a one-row run uses its own row as both start
                // and end.
                if (groupStart) {
                    lastGroupPosX_start = posW;
                    lastGroupPosY_start = posH;
                }

                if (groupEnd) {
                    // 勾画一组连续编号的范围
                    int chunk_path_y = posH + h_child;
                    path.moveTo(posW, chunk_path_y);
                    path.lineTo(posW + w_child, chunk_path_y);
                    mCanvas.drawPath(path, pen);

                    // Takes the midpoint of the start and end row tops, then adds one row less 5
                    // px. A run from posH 40 to 100 with h_child 20 gives (40 + 100) / 2 + 15 =
                    // 85, near the middle of the 40..120 span. A one-row run at 40 gives 55, the
                    // same baseline as its row text.
                    int lab_y2 = lastGroupPosY_start + posH;
                    lab_y2 = lab_y2 / 2;
                    lab_y2 = lab_y2 + h_child - 5;
                    // The point number is drawn once per run, 10 px inside the column's left edge,
                    // in the first cell that the rows leave blank.
                    int startX2 = posW + 10;
                    mCanvas.drawText("" + item.currentPoint, startX2,
                            lab_y2, txtPen);

                }

            }

        }

    }

    /**
     * Returns true when pos ends a run: at the column's endPos, at the last record, or when the
     * next record has a different currentPoint.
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
     * Returns true when pos begins a run: at index 0, or when the previous record has a different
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
     * Top and left of the row that opened the current run. The row loop in drawData sets them, and
     * they are read when the run ends within the same pass.
     */
    int lastGroupPosY_start;
    int lastGroupPosX_start;

    /**
     * Cell order must match drawItemLab: point, count, time formatted with
     * TimeUtil.FM_yyyyMMddHHmmss, the enabled channel values in displayChannel order, then
     * hotValue, humValue and dewPointHot.
     */
    private void drawItem(RecordBean current, int posW, int h_offset,
                          int w_child, int h_child, Paint txtPen) {
        String timeStr = TimeUtil.long2String(current.time,
                TimeUtil.FM_yyyyMMddHHmmss);

        List<String> itemList = new ArrayList<String>();
        itemList.add("" + current.currentPoint);
        itemList.add("" + current.currentCount);
        itemList.add("" + timeStr);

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

        itemList.add("" + current.hotValue);
        itemList.add("" + current.humValue);
        itemList.add("" + current.dewPointHot);

        drawItem(itemList, current, posW, h_offset, w_child, h_child, txtPen);

    }

    private void drawItem(List<String> nameList, RecordBean current, int posW, int h_offset,
                          int w_child, int h_child, Paint txtPen) {
        // The time cell takes two slots, so new mode splits the width into cells + 1 slots. With 3
        // channels there are 9 cells and 10 slots, and w_child 1000 gives w_item 100.
        int w_item = w_child / (isNewDrawMode ? (nameList.size() + 1) : 13);

        // 竖线
        Path pathlines = new Path();
        Paint lines = newPen(0xff000000, 1);
        int bottom = h_offset + h_child;
        int lab_y = bottom - 5;
        if (isNewDrawMode) {
            for (int i = 0; i < nameList.size(); i++) {
                String item = nameList.get(i);
                // The point number at index 0 is skipped, since drawData draws it once per run. In
                // the 10-slot example, the time cell at slot 2 runs from 200 to 400 and the first
                // channel starts at 400.
                int act_i = i >= 3 ? i + 1 : i;  // 时间列占两格宽度
                if (i != 0) {
                    mCanvas.drawText("" + item, act_i * w_item + posW + 3, lab_y, txtPen);
                }
            }

            // The last separator, i = cells, maps to slot cells + 1, which is the right edge (1000
            // in the example).
            for (int i = 0; i < nameList.size() + 1; i++) {
                int act_i = i >= 3 ? i + 1 : i;  // 时间列占两格宽度
                float x = act_i * w_item + posW;
                pathlines.moveTo(x, h_offset);
                pathlines.lineTo(x, bottom);
            }
        }

        // 横线
        pathlines.moveTo(posW + w_item, bottom);
        pathlines.lineTo(posW + w_child, bottom);

        mCanvas.drawPath(pathlines, lines);
    }

    /**
     * Header row using the same slot layout as drawItem, except that the point label at index 0 is
     * drawn and the bottom line spans the full width.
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
        String countNum = langUtil.getWordStrByType(cxt, langType,
                LangKey.Detail_countNum);
        String pointNum = langUtil.getWordStrByType(cxt, langType,
                LangKey.Detail_pointNum);
        String sampleDateTime = langUtil.getWordStrByType(cxt,
                langType, LangKey.Detail_sampleDateTime2);

        String lab_03μm = ChannelType.Name_03μm;
        String lab_05μm = ChannelType.Name_05μm;

        String lab_10μm = ChannelType.Name_10μm;
        String lab_30μm = ChannelType.Name_30μm;
        String lab_50μm = ChannelType.Name_50μm;
        String lab_100μm = ChannelType.Name_100μm;

        // The last three headers come from the public static fields at the end of the class.
        String hotUnit = HotUnit;
        String huseUnit = HumUnit;
        String hotPoint = HotUnit_DP;

        List<String> nameList = new ArrayList<String>();
        nameList.add(avgPoint);
        nameList.add(countNum);
        nameList.add(sampleDateTime);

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

        nameList.add(hotUnit);
        nameList.add(huseUnit);
        nameList.add(hotPoint);

        int w_item = w_child / (isNewDrawMode ? (nameList.size() + 1) : 13);

        Path pathlines = new Path();
        Paint lines = newPen(0xff000000, 1);
        int bottom = h_offset + h_child;
        int lab_y = bottom - 5;
        if (isNewDrawMode) {
            for (int i = 0; i < nameList.size(); i++) {
                String item = nameList.get(i);
                int act_i = i >= 3 ? i + 1 : i;  // 时间列占两格宽度
                mCanvas.drawText("" + item, act_i * w_item + posW + 3, lab_y, txtPen);
            }

            for (int i = 0; i < nameList.size() + 1; i++) {
                int act_i = i >= 3 ? i + 1 : i;  // 时间列占两格宽度
                float x = act_i * w_item + posW;
                pathlines.moveTo(x, h_offset);
                pathlines.lineTo(x, bottom);
            }
        }

        pathlines.moveTo(posW, bottom);
        pathlines.lineTo(posW + w_child, bottom);

        mCanvas.drawPath(pathlines, lines);
    }

    /**
     * Draws the localized count-unit word plus the name of info.particleUnit, starting at the
     * column's middle, then adds left, right and bottom borders.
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
     * Text paint whose size is used directly as pixels.
     */
    private Paint newTextPen(int color, int size) {
        Paint p = new Paint();
        p.setColor(color);
        int textSize = size;
        p.setTextSize(textSize);
        return p;
    }

    /**
     * Both are kept by reference; notifyDataChange must follow for the view to redraw.
     */
    public void setData(RecordInfo recordInfo, List<RecordBean> dataList) {
        info = recordInfo;
        dataAll = dataList;
    }

    /**
     * Used on the next draw; both act as divisors in drawData.
     */
    public void setParam(int columnSize, int rowSize) {
        ColumnSize = columnSize;
        RowSize = rowSize;
    }

    /**
     * Requests a new onDraw pass through invalidate.
     */
    public void notifyDataChange() {
        this.invalidate();
    }

    /**
     * Header texts for the temperature, humidity and dew-point columns. Because they are public
     * static, reassigning them changes the headers of every instance on its next draw.
     */
    public static String HotUnit = "℃";
    public static String HumUnit = "%RH";
    public static String HotUnit_DP = "DP ℃";
}
