// Stand-in for MPAndroidChart's LineChart: only the members this app calls. A View that draws the
// lines of its LineData against an x axis and a left and right y axis (grid, labels through the
// axes' formatters, zero line), highlights the entry nearest a tap or drag, reports it to the
// OnChartValueSelectedListener and shows the MarkerView there. No zoom, panning or animation: the
// zoom and drag-axis switches are kept but nothing zooms.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends View {
    /** Value texts are drawn only while the chart holds fewer entries than this. */
    private static final int MAX_VISIBLE_VALUE_COUNT = 100;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * This stub never draws the description; the library draws its text at the bottom right of the
     * chart while it is enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ChartTouchListener touchListener;

    private LineData data;
    private String noDataText = "No chart data available.";
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private Highlight[] highlights;

    private boolean touchEnabled = true;
    private boolean dragXEnabled = true;
    private boolean dragYEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;
    private boolean drawGridBackground;
    private boolean drawBorders;

    private final RectF content = new RectF();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * This stub always formats values with one decimal place, while the library's default
     * formatter picks the number of decimals from the data and each data set can carry its own
     * formatter.
     */
    private final DecimalFormat valueFormat = new DecimalFormat("0.0");

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchListener = new ChartTouchListener(this);
    }

    // ---- data ----

    /** Replaces the data and clears the highlight; call invalidate() to redraw. */
    public void setData(LineData data) {
        this.data = data;
        highlights = null;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /** Recomputes the axis ranges and labels from the current entries. */
    public void notifyDataSetChanged() {
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        xAxis.calculate(data.getXMin(), data.getXMax());
        calculateY(axisLeft, YAxis.AxisDependency.LEFT, YAxis.AxisDependency.RIGHT);
        calculateY(axisRight, YAxis.AxisDependency.RIGHT, YAxis.AxisDependency.LEFT);
    }

    /** An axis with no data set of its own takes the other axis's range. */
    private void calculateY(YAxis axis, YAxis.AxisDependency own, YAxis.AxisDependency other) {
        YAxis.AxisDependency from = data.hasEntries(own) ? own : other;
        axis.calculate(data.getYMin(from), data.getYMax(from));
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    // ---- components ----

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    // ---- touch ----

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Dragging (on both axes) moves the highlight when highlight-per-drag is on. */
    public void setDragEnabled(boolean enabled) {
        dragXEnabled = enabled;
        dragYEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragXEnabled || dragYEnabled;
    }

    public void setDragXEnabled(boolean enabled) {
        dragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        dragYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTap;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDrag;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        gestureListener = l;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        return touchListener.onTouch(this, event);
    }

    // ---- highlight ----

    /** Highlights h (null clears) without telling the selection listener. */
    public void highlightValue(Highlight h) {
        highlights = h == null ? null : new Highlight[]{h};
        invalidate();
    }

    /** Highlights hs (null clears) without telling the selection listener. */
    public void highlightValues(Highlight[] hs) {
        highlights = hs == null || hs.length == 0 ? null : hs;
        invalidate();
    }

    /**
     * Highlights the entry nearest the touch at (x, y) and reports it to the selection listener.
     * A tap on the entry already highlighted (toggle) clears the highlight instead.
     */
    public void highlightTouch(float x, float y, boolean toggle) {
        Highlight h = getHighlightByTouchPoint(x, y);
        Highlight current = highlights != null ? highlights[0] : null;
        if (h == null || (toggle && h.equalTo(current))) {
            highlights = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else if (!h.equalTo(current)) {
            highlights = new Highlight[]{h};
            if (selectionListener != null) {
                selectionListener.onValueSelected(entryFor(h), h);
            }
        }
        invalidate();
    }

    /** The highlight of the entry drawn nearest (x, y), or null when no data set can be highlighted. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null || content.width() <= 0) {
            return null;
        }
        float xValue = xAxis.getAxisMinimum()
                + (x - content.left) / content.width() * (xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
        Highlight best = null;
        // Any distance counts in this stub, while the library returns no highlight for a touch
        // farther than its maximum highlight distance from every entry.
        double bestDistance = Double.MAX_VALUE;
        List<ILineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Entry nearest = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (nearest == null || Math.abs(e.getX() - xValue) < Math.abs(nearest.getX() - xValue)) {
                    nearest = e;
                }
            }
            if (nearest == null) {
                continue;
            }
            YAxis axis = axisFor(set);
            double distance = Math.hypot(pixelX(nearest.getX()) - x, pixelY(axis, nearest.getY()) - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(nearest.getX(), nearest.getY(), s);
            }
        }
        return best;
    }

    private Entry entryFor(Highlight h) {
        if (data == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= data.getDataSets().size()) {
            return null;
        }
        ILineDataSet set = data.getDataSets().get(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    // ---- drawing ----

    /** The chart as a bitmap of the view's size, over its background or white. */
    public Bitmap getChartBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        draw(canvas);
        return bitmap;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private YAxis axisFor(ILineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    private float pixelX(float x) {
        float range = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return content.left + (x - xAxis.getAxisMinimum()) / range * content.width();
    }

    private float pixelY(YAxis axis, float y) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return content.bottom - (y - axis.getAxisMinimum()) / range * content.height();
    }

    private void useTextOf(AxisBase axis) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
    }

    private float widestLabel(YAxis axis) {
        useTextOf(axis);
        float widest = 0;
        for (float v : axis.getLabelValues()) {
            widest = Math.max(widest, textPaint.measureText(axis.getFormattedLabel(v)));
        }
        return widest;
    }

    private boolean labelsShown(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setTextSize(dp(12));
                // This stub uses a fixed grey, while the library draws the text in its own default
                // colour, which setNoDataTextColor can change.
                textPaint.setColor(Color.GRAY);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        layoutContent();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setPathEffect(null);
            linePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, linePaint);
        }
        drawGrid(canvas);
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        drawHighlightLines(canvas);
        drawAxisLines(canvas);
        drawLabels(canvas);
        if (legend.isEnabled()) {
            drawLegend(canvas);
        }
        drawMarkers(canvas);
    }

    private void layoutContent() {
        float pad = dp(8);
        float left = pad, top = pad, right = getWidth() - pad, bottom = getHeight() - pad;
        if (legend.isEnabled()) {
            bottom -= dp(11) + dp(6);
        }
        if (labelsShown(xAxis)) {
            useTextOf(xAxis);
            float h = textPaint.getFontSpacing() + dp(4);
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= h;
            } else {
                top += h;
            }
        }
        if (labelsShown(axisLeft)) {
            left += widestLabel(axisLeft) + dp(6);
        }
        if (labelsShown(axisRight)) {
            right -= widestLabel(axisRight) + dp(6);
        }
        content.set(left, top, right, bottom);
    }

    private void prepareLine(int color, float widthDp, float[] dash) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(dp(widthDp));
        linePaint.setPathEffect(dash == null ? null
                : new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, dp(dash[2])));
    }

    private void drawGrid(Canvas canvas) {
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            prepareLine(xAxis.getGridColor(), xAxis.getGridLineWidth(), xAxis.getGridDash());
            for (float v : xAxis.getLabelValues()) {
                float px = pixelX(v);
                canvas.drawLine(px, content.top, px, content.bottom, linePaint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                prepareLine(axis.getGridColor(), axis.getGridLineWidth(), axis.getGridDash());
                for (float v : axis.getLabelValues()) {
                    float py = pixelY(axis, v);
                    canvas.drawLine(content.left, py, content.right, py, linePaint);
                }
            }
            if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() <= 0 && axis.getAxisMaximum() >= 0) {
                prepareLine(axis.getZeroLineColor(), 1f, null);
                float py = pixelY(axis, 0f);
                canvas.drawLine(content.left, py, content.right, py, linePaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        YAxis axis = axisFor(set);
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = pixelX(e.getX());
            ys[i] = pixelY(axis, e.getY());
        }
        path.reset();
        path.moveTo(xs[0], ys[0]);
        float k = set.getCubicIntensity();
        for (int i = 1; i < count; i++) {
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                int before = Math.max(i - 2, 0);
                int after = Math.min(i + 1, count - 1);
                path.cubicTo(xs[i - 1] + (xs[i] - xs[before]) * k, ys[i - 1] + (ys[i] - ys[before]) * k,
                        xs[i] - (xs[after] - xs[i - 1]) * k, ys[i] - (ys[after] - ys[i - 1]) * k,
                        xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        prepareLine(set.getColor(), set.getLineWidth(), null);
        canvas.drawPath(path, linePaint);

        if (set.isDrawCirclesEnabled()) {
            // Circles are filled solid in this stub, while the library by default also draws a
            // hole in the hole colour inside each circle.
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(xs[i], ys[i], dp(set.getCircleRadius()), linePaint);
            }
        }
        if (set.isDrawValuesEnabled() && data.getEntryCount() < MAX_VISIBLE_VALUE_COUNT) {
            textPaint.setTextSize(dp(9));
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                canvas.drawText(valueFormat.format(set.getEntryForIndex(i).getY()), xs[i], ys[i] - dp(5), textPaint);
            }
        }
    }

    private void drawHighlightLines(Canvas canvas) {
        if (highlights == null) {
            return;
        }
        for (Highlight h : highlights) {
            Entry e = entryFor(h);
            if (e == null) {
                continue;
            }
            ILineDataSet set = data.getDataSets().get(h.getDataSetIndex());
            if (!set.isHighlightEnabled()) {
                continue;
            }
            float px = pixelX(e.getX());
            float py = pixelY(axisFor(set), e.getY());
            prepareLine(set.getHighLightColor(), set.getHighlightLineWidth(), null);
            canvas.drawLine(px, content.top, px, content.bottom, linePaint);
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(content.left, py, content.right, py, linePaint);
            }
        }
    }

    private void drawAxisLines(Canvas canvas) {
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            prepareLine(xAxis.getAxisLineColor(), xAxis.getAxisLineWidth(), null);
            float py = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, py, content.right, py, linePaint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            prepareLine(axisLeft.getAxisLineColor(), axisLeft.getAxisLineWidth(), null);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            prepareLine(axisRight.getAxisLineColor(), axisRight.getAxisLineWidth(), null);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, linePaint);
        }
        if (drawBorders) {
            prepareLine(Color.BLACK, 1f, null);
            canvas.drawRect(content, linePaint);
        }
    }

    private void drawLabels(Canvas canvas) {
        if (labelsShown(xAxis)) {
            useTextOf(xAxis);
            textPaint.setTextAlign(Paint.Align.LEFT);
            float baseline = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? content.bottom + dp(4) - textPaint.ascent()
                    : content.top - dp(4) - textPaint.descent();
            for (float v : xAxis.getLabelValues()) {
                String label = xAxis.getFormattedLabel(v);
                float w = textPaint.measureText(label);
                float x = Math.max(0f, Math.min(pixelX(v) - w / 2f, getWidth() - w));
                canvas.drawText(label, x, baseline, textPaint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!labelsShown(axis)) {
                continue;
            }
            useTextOf(axis);
            boolean left = axis == axisLeft;
            textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? content.left - dp(4) : content.right + dp(4);
            float centre = -(textPaint.ascent() + textPaint.descent()) / 2f;
            for (float v : axis.getLabelValues()) {
                canvas.drawText(axis.getFormattedLabel(v), x, pixelY(axis, v) + centre, textPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        textPaint.setTextSize(dp(11));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8);
        float x = dp(8);
        float bottom = getHeight() - dp(8);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setPathEffect(null);
        for (ILineDataSet set : data.getDataSets()) {
            linePaint.setColor(set.getColor());
            canvas.drawRect(x, bottom - form, x + form, bottom, linePaint);
            x += form + dp(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, bottom, textPaint);
            x += textPaint.measureText(label) + dp(10);
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (marker == null || highlights == null) {
            return;
        }
        for (Highlight h : highlights) {
            Entry e = entryFor(h);
            if (e == null) {
                continue;
            }
            ILineDataSet set = data.getDataSets().get(h.getDataSetIndex());
            marker.refreshContent(e, h);
            marker.draw(canvas, pixelX(e.getX()), pixelY(axisFor(set), e.getY()));
        }
    }
}
