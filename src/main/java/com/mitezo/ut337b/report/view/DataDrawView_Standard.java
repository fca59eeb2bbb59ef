/*
 * Renders a grid table onto the view's canvas: a top row with the particle count unit, then, for
 * each column, a header row of labels and one row per record. onDraw keeps the canvas in mCanvas,
 * clears it to white and hands control to drawData. drawData works out cell sizes from the view's
 * width and height and calls drawUnitLab, drawItemLab and drawItem, each of which draws text and
 * grid lines on that shared canvas. setData and setParam must supply the records, header labels,
 * per-row string lists and layout counts before a redraw, which notifyDataChange requests through
 * invalidate.
 */
package com.mitezo.ut337b.report.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.CheckType;
import com.mitezo.ut337b.bean.LevelType;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.UnitType_Particle;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

import java.util.ArrayList;
import java.util.List;

public class DataDrawView_Standard extends View {
    Paint mPaint = new Paint();
    Canvas mCanvas;
    /**
     * Passed through newPen in initView, so this width is converted by DeviceUtil.px2dip rather
     * than used as raw pixels.
     */
    int penSize_default = 10;//默认画笔
    static int color_normal = Color.BLACK;//默认黑色
    static int color_alarm_height = Color.RED;
    static int color_alarm_low = Color.BLUE;
    /**
     * Subtracted from every column width and row height in drawData; at 0 the cells exactly tile
     * the view.
     */
    int padding = 0;
    int levelType;
    /**
     * Divides the view width in drawData; 0 would throw ArithmeticException, which doDraw catches,
     * leaving only the white background.
     */
    int ColumnSize = 1;//列个数，默认只显示一列
    /**
     * Rows per column; drawData splits the height into RowSize + 2 slices so the unit row and the
     * header row fit above the data rows, and uses it to decide when records spill into the next
     * column.
     */
    int RowSize = 50;//每列显示的条目

    RecordInfo info;
    List<RecordBean> dataAll = new ArrayList<RecordBean>();
    /**
     * Header captions for the new draw mode; the list's size sets the header cell width and also
     * the number of vertical separators drawn in every data row.
     */
    List<String> paramList_Lab = new ArrayList<String>();
    /**
     * One list of cell strings per record, indexed like dataAll; it must hold at least as many
     * entries as dataAll, or drawData throws and doDraw catches it with the remaining rows left
     * undrawn.
     */
    List<List> dataAll_New = new ArrayList<List>();
    /**
     * When true, header and rows come from paramList_Lab and dataAll_New with any number of cells;
     * when false, a fixed seven-cell layout of level plus six threshold fields is drawn.
     */
    boolean isNewDrawMode = true;//新的绘制模式
    boolean showHumData = true;

    public DataDrawView_Standard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Kept in a field because every drawing helper writes to mCanvas instead of taking the
        // canvas as a parameter.
        mCanvas = canvas;
        doDraw();
    }

    private void initView() {

        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);//保持屏幕高亮
        mPaint = newPen(Color.BLACK, penSize_default);
    }

    private void doDraw() {
        // Any exception from the drawing helpers, such as a division by zero from an empty label
        // list or a null info, is caught here, so the view keeps whatever was drawn before the
        // failure.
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

    private void drawToCanvas(Canvas canvas) {//canvas传进来就为mCanvas
        drawData(dataAll);
    }

    /**
     * 绘制数据
     *
     * @param list list
     */
    private void drawData(List<RecordBean> list) {
        Paint paint = newPen(Color.BLACK, 1);
        Path path = new Path();
        // A null list leaves only the white background painted by doDraw.
        if (list == null)
            return;
        int ClumnSize = ColumnSize;//列数量
        int rowSizeMax = RowSize;//每列最大行数
        int width = this.getWidth();
        int height = this.getHeight();
        // Example: width 600 and ColumnSize 1 give a 600 px column; height 60 and RowSize 1 give
        // 60 / 3 = 20 px rows, so the unit row spans 0 to 20, the header 20 to 40 and the single
        // data row 40 to 60.
        int cLumnWidth = width / ClumnSize - padding;
        int cLumnHeight = height / (rowSizeMax + 2) - padding;
        int dataSize = list.size();//数据
        // Records fill each column top to bottom; for example 5 records with RowSize 2 give 2 full
        // columns plus a remainder of 1, so clumnCount_real becomes 3.
        int clumnCount = dataSize / rowSizeMax;//列数量
        int cRmdRowSize = dataSize % rowSizeMax;//余数，多余的行数
        boolean hasYR = false;
        if (cRmdRowSize > 0) {
            hasYR = true;
        }
        int clumnCount_real = hasYR ? clumnCount + 1 : clumnCount;

        // Text height is half the row height, for example 10 px for 20 px rows; the integer
        // division truncates before the float conversion.
        float textSize = cLumnHeight / 2;
        Paint textPaint_normal = newTextPen(color_normal, (int) textSize);
        Paint textPaint_AlarmHigh = newTextPen(color_alarm_height, (int) textSize);
        Paint textPaint_AlarmLow = newTextPen(color_alarm_low, (int) textSize);

        //画线框上边
        float start_x = 0;
        float start_y = 0;
        float end_x = cLumnWidth;
        float end_y = 0;
        // Only the top edge of the first column is drawn here; the side and bottom edges of the
        // unit row come from drawUnitLab.
        path.moveTo(start_x, start_y);
        path.lineTo(end_x, end_y);
        mCanvas.drawPath(path, paint);

        //画单位、标题线框
        int left = 0;
        int top = 0;
        // The unit row is drawn once, at the top of the first column, and spans only that column's
        // width.
        drawUnitLab(left, top, cLumnWidth, cLumnHeight, textPaint_normal);

        //执行绘制数据
        for (int c = 0; c < clumnCount_real; c++) {
            int startPosition = c * rowSizeMax;
            // Inclusive end index; for the last column with a remainder it is trimmed, for example
            // start 4 and remainder 1 give end 4.
            int endPosition = (c + 1) * rowSizeMax - 1;
            if (hasYR && c == clumnCount_real - 1) {
                endPosition = startPosition + cRmdRowSize - 1;
            }
            int left_item = (c) * cLumnWidth;
            // Every column's header sits in the second row, directly below the unit row.
            int top_item = cLumnHeight;
            //绘制每一列

            start_x = left_item;
            start_y = top_item;
            end_x = left_item + cLumnWidth;
            end_y = top_item;
            path.moveTo(start_x, start_y);
            path.lineTo(end_x, end_y);
            mCanvas.drawPath(path, paint);

            int top_item_lab = top_item;
            drawItemLab(left_item, top_item_lab, cLumnWidth, cLumnHeight, textPaint_normal);

            for (int i = startPosition; i <= endPosition; i++) {
                List<String> dataList = dataAll_New.get(i);
                RecordBean bean_new = list.get(i);
                int cNum = (i - startPosition);
                // Data rows start two rows down, after the unit row and the header, so row cNum
                // spans from (cNum + 2) * cLumnHeight to (cNum + 3) * cLumnHeight.
                int top_item_item = cNum * cLumnHeight + 2 * cLumnHeight;
                drawItem(dataList, bean_new, left_item, top_item_item, cLumnWidth, cLumnHeight, textPaint_normal);
            }

        }


    }

    /**
     * 判断分组中最后一条记录
     */
    private boolean checkGroupEnd(RecordBean dbB, int index, int rowsize) {
        int nextIndex = index + 1;
        //超出数据范围
        if (nextIndex > rowsize) {
            return true;
        } else {
            //数据范围内，最后一组，相对index+1索引位置，继续往后，相邻不是同一分组位置。true，否则false
            if (nextIndex < dataAll.size()) {
                RecordBean nextDbB = dataAll.get(nextIndex);
                if (nextDbB.currentPoint != dbB.currentPoint) {
                    return true;
                }
            } else {
                return true;
            }
            return false;
        }
    }

    private boolean checkGroupStart(RecordBean dbB, int index, int rowsize) {
        int fontIndex = index - 1;
        //超出数据范围
        if (fontIndex < 0) {
            return true;
        } else {
            //数据范围内，与前一条记录不是同一分组位置时为true
            RecordBean nextDbB = dataAll.get(fontIndex);
            if (nextDbB.currentPoint != dbB.currentPoint) {
                return true;
            }
            return false;
        }
    }

    /**
     * Draws one record row: cells are equal slices of the column width, text sits 3 px right of
     * each cell's left edge with its baseline 5 px above the row bottom, and the separators and
     * bottom rule are drawn last in one path.
     */
    private void drawItem(List<String> dataParamList, RecordBean data, int startX, int startY, int width, int cLumnHeight, Paint textPaint_normal) {
        int clumnCount = dataParamList.size();
        // An empty dataParamList makes this divide by zero, and the exception ends the whole draw
        // in doDraw.
        int rowItemWidth = width / clumnCount;
        String levelStr = LevelType.getName(getContext(), levelType);//级别
        String timeStr = CheckType.getName(getContext(), data.currentCheckStatus);

        int endY = startY + cLumnHeight;
        if (isNewDrawMode) {
            for (int i = 0; i < dataParamList.size(); i++) {
                String itemP = dataParamList.get(i);
                mCanvas.drawText(itemP + "", startX + rowItemWidth * i + 3, endY - 5, textPaint_normal);
            }
        } else {

            mCanvas.drawText(levelStr + "", startX + 3, endY - 5, textPaint_normal);
            mCanvas.drawText(data.threshold_03μm + "", startX + rowItemWidth + 3, endY - 5, textPaint_normal);
            mCanvas.drawText(data.threshold_05μm + "", startX + rowItemWidth * 2 + 3, endY - 5, textPaint_normal);
            mCanvas.drawText(data.threshold_10μm + "", startX + rowItemWidth * 3 + 3, endY - 5, textPaint_normal);
            mCanvas.drawText(data.threshold_30μm + "", startX + rowItemWidth * 4 + 3, endY - 5, textPaint_normal);
            mCanvas.drawText(data.threshold_50μm + "", startX + rowItemWidth * 5 + 3, endY - 5, textPaint_normal);
            mCanvas.drawText(data.threshold_100μm + "", startX + rowItemWidth * 6 + 3, endY - 5, textPaint_normal);
        }

        Path path = new Path();
        Paint paint = newPen(Color.BLACK, 1);
        if (isNewDrawMode) {
            // The separator count follows paramList_Lab rather than dataParamList: one more line
            // than there are header labels, spaced by this row's cell width.
            for (int i = 0; i < paramList_Lab.size() + 1; i++) {
                path.moveTo(startX + i * rowItemWidth, startY);
                path.lineTo(startX + i * rowItemWidth, endY);
            }
        } else {
            //画表格线
            path.moveTo(startX, startY);
            path.lineTo(startX, endY);

            path.moveTo(startX + rowItemWidth, startY);
            path.lineTo(startX + rowItemWidth, endY);

            path.moveTo(startX + rowItemWidth * 2, startY);
            path.lineTo(startX + rowItemWidth * 2, endY);

            path.moveTo(startX + rowItemWidth * 3, startY);
            path.lineTo(startX + rowItemWidth * 3, endY);

            path.moveTo(startX + rowItemWidth * 4, startY);
            path.lineTo(startX + rowItemWidth * 4, endY);

            path.moveTo(startX + rowItemWidth * 5, startY);
            path.lineTo(startX + rowItemWidth * 5, endY);

            path.moveTo(startX + rowItemWidth * 6, startY);
            path.lineTo(startX + rowItemWidth * 6, endY);

            path.moveTo(startX + rowItemWidth * 7, startY);
            path.lineTo(startX + rowItemWidth * 7, endY);
        }
        // Only the bottom edge is added; the row's top edge is the bottom rule of the header or of
        // the row above.
        path.moveTo(startX, endY);
        path.lineTo(startX + width, endY);
        mCanvas.drawPath(path, paint);
    }

    /**
     * Draws the header row with the same cell geometry as drawItem, so captions line up with
     * record cells when paramList_Lab and the row lists have equal sizes; the localized level word
     * is used only by the older fixed layout.
     */
    private void drawItemLab(int startX, int startY, int width, int cLumnHeight, Paint textPaint_normal) {
        String title = "";
        Context context = getContext();
        int langType = ModuleConfig.getConfigBean(context).langType;
        title = LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Detail_avgTitle);//标题
        String levelStr = LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Detail_avgLevel);//级别
        String timeStr = LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Detail_avgStatus);//状态
        String pointStr = LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Detail_avgPoint);//监测点
        String resultStr = LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Detail_avgPassStatus);//结果


        String PM03_str = ChannelType.Name_03μm;
        String PM05_str = ChannelType.Name_05μm;
        String PM10_str = ChannelType.Name_10μm;
        String PM30_str = ChannelType.Name_30μm;
        String PM50_str = ChannelType.Name_50μm;
        String PM100_str = ChannelType.Name_100μm;
        int clumnCount = paramList_Lab.size();
        // An empty paramList_Lab divides by zero here; doDraw catches it after the unit row has
        // already been drawn.
        int rowItemWidth = width / clumnCount;

        int endY = startY + cLumnHeight;
        if (isNewDrawMode) {
            for (int i = 0; i < paramList_Lab.size(); i++) {
                String itemP = paramList_Lab.get(i);
                mCanvas.drawText(itemP + "", startX + rowItemWidth * i + 3, endY - 5, textPaint_normal);
            }
        } else {
            mCanvas.drawText(levelStr + "", startX + 3, endY - 5, textPaint_normal);
            mCanvas.drawText(PM03_str + "", startX + rowItemWidth + 3, endY - 5, textPaint_normal);
            mCanvas.drawText(PM05_str + "", startX + rowItemWidth * 2 + 3, endY - 5, textPaint_normal);
            mCanvas.drawText(PM10_str + "", startX + rowItemWidth * 3 + 3, endY - 5, textPaint_normal);
            mCanvas.drawText(PM30_str + "", startX + rowItemWidth * 4 + 3, endY - 5, textPaint_normal);
            mCanvas.drawText(PM50_str + "", startX + rowItemWidth * 5 + 3, endY - 5, textPaint_normal);
            mCanvas.drawText(PM100_str + "", startX + rowItemWidth * 6 + 3, endY - 5, textPaint_normal);
        }

        Path path = new Path();
        Paint paint = newPen(Color.BLACK, 1);
        if (isNewDrawMode) {
            for (int i = 0; i < paramList_Lab.size() + 1; i++) {
                path.moveTo(startX + i * rowItemWidth, startY);
                path.lineTo(startX + i * rowItemWidth, endY);
            }
        } else {
            //画表格线
            path.moveTo(startX, startY);
            path.lineTo(startX, endY);

            path.moveTo(startX + rowItemWidth, startY);
            path.lineTo(startX + rowItemWidth, endY);

            path.moveTo(startX + rowItemWidth * 2, startY);
            path.lineTo(startX + rowItemWidth * 2, endY);

            path.moveTo(startX + rowItemWidth * 3, startY);
            path.lineTo(startX + rowItemWidth * 3, endY);

            path.moveTo(startX + rowItemWidth * 4, startY);
            path.lineTo(startX + rowItemWidth * 4, endY);

            path.moveTo(startX + rowItemWidth * 5, startY);
            path.lineTo(startX + rowItemWidth * 5, endY);

            path.moveTo(startX + rowItemWidth * 6, startY);
            path.lineTo(startX + rowItemWidth * 6, endY);

            path.moveTo(startX + rowItemWidth * 7, startY);
            path.lineTo(startX + rowItemWidth * 7, endY);
        }
        path.moveTo(startX, endY);
        path.lineTo(startX + width, endY);
        mCanvas.drawPath(path, paint);
    }

    /**
     * Draws the top caption row, made of the localized count-unit word followed by the name of
     * info.particleUnit, with left and right borders and a bottom rule; info must be set through
     * setData first.
     */
    private void drawUnitLab(int startX, int startY, int width, int cLumnHeight, Paint textPaint_normal) {
        String TIME_str = "";
        Context context = getContext();
        int langType = ModuleConfig.getConfigBean(context).langType;
        TIME_str = LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Detail_avgMaxDensity);//最大浓度
        String commonUt = LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Detail_avgCountUnit);
        TIME_str = commonUt + UnitType_Particle.getName(info.particleUnit);

        int endY = startY + cLumnHeight;
        // The text starts at the row's horizontal middle and, with the default left alignment,
        // extends rightwards from there.
        mCanvas.drawText(TIME_str + "", startX + width / 2, endY - 5, textPaint_normal);

        Path path = new Path();
        Paint paint = newPen(Color.BLACK, 1);
        path.moveTo(startX, startY);
        path.lineTo(startX, endY);

        path.moveTo(startX + width, startY);
        path.lineTo(startX + width, endY);

        path.moveTo(startX, endY);
        path.lineTo(startX + width, endY);
        mCanvas.drawPath(path, paint);
    }

    /**
     * 获取画笔
     *
     * @param color color
     * @param size  size
     * @return Paint
     */
    private Paint newPen(int color, int size) {
        Paint pen = new Paint();
        pen.setStyle(Paint.Style.STROKE);
        pen.setStrokeWidth(DeviceUtil.px2dip(getContext(), size));
        pen.setColor(color);
        return pen;
    }

    /**
     * Fill pens for text; size is used directly as the text size in pixels.
     */
    private Paint newTextPen(int color, int size) {
        Paint pen = new Paint();
        pen.setColor(color);
        pen.setTextSize(size);
        return pen;
    }


    /**
     * Keeps references to the caller's lists rather than copies, so later changes to them appear
     * on the next draw; call notifyDataChange to trigger that draw.
     */
    public void setData(RecordInfo info, List<RecordBean> dataAll, List<String> paramList_Lab,List<List> dataAll_New) {
        this.info = info;
        this.dataAll = dataAll;
        this.paramList_Lab = paramList_Lab;
        this.dataAll_New = dataAll_New;
    }

    /**
     * levelType feeds the older layout's level cell; clumnSize and rowSize set the grid division
     * used by drawData.
     */
    public void setParam(int levelType, int clumnSize, int rowSize) {
        this.ColumnSize = clumnSize;
        this.RowSize = rowSize;
        this.levelType = levelType;
    }

    /**
     * invalidate only schedules onDraw; the drawing happens later on the UI thread.
     */
    public void notifyDataChange() {
        invalidate();
    }
}
