// Stand-in for MPAndroidChart's AxisBase: only the members this app calls, plus the range and label
// values LineChart computes for each axis. Sizes and widths are in dp.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private float textSize = 10f;
    private int textColor = Color.BLACK;
    private boolean drawLabels = true;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private float[] gridDash;
    private ValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;

    // computed by calculate()
    private float axisMinimum;
    private float axisMaximum;
    private float[] labelValues = new float[0];
    private DecimalFormat defaultFormat = new DecimalFormat("0");

    /** Label text size in dp, kept between 6 and 24. */
    public void setTextSize(float size) {
        textSize = Math.max(6f, Math.min(24f, size));
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    /** Dashed grid lines: dashes lineLength long with gaps spaceLength long (dp), starting at phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    /** {dash, gap, phase} in dp, or null for solid grid lines. */
    public float[] getGridDash() {
        return gridDash;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * With force, exactly count labels from the axis minimum to its maximum; otherwise about count
     * labels at round values. count is kept between 2 and 25.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float[] getLabelValues() {
        return labelValues;
    }

    /** The text of the label at value, through the formatter when one is set. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getAxisLabel(value, this);
        }
        return defaultFormat.format(value);
    }

    /** Sets the axis range and its label values; an empty range is widened by one each way. */
    public void calculate(float min, float max) {
        if (min == max) {
            min -= 1f;
            max += 1f;
        }
        axisMinimum = min;
        axisMaximum = max;
        float range = max - min;
        float step;
        if (forceLabels) {
            step = range / (labelCount - 1);
            labelValues = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                labelValues[i] = min + i * step;
            }
        } else {
            double raw = range / labelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double norm = raw / magnitude;
            double nice = norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10;
            step = (float) (nice * magnitude);
            double first = Math.ceil(min / step) * step;
            double last = Math.floor(max / step) * step;
            int n = Math.max(0, (int) Math.round((last - first) / step) + 1);
            labelValues = new float[n];
            for (int i = 0; i < n; i++) {
                float v = (float) (first + i * step);
                labelValues[i] = v == 0f ? 0f : v; // no "-0"
            }
        }
        int decimals = 0;
        if (step > 0f && (step < 1f || step != Math.round(step))) { // a step of 0 (a range too small for the values' float precision) gets no decimals
            decimals = Math.max(1, (int) Math.ceil(-Math.log10(step)) + (forceLabels ? 1 : 0));
        }
        StringBuilder pattern = new StringBuilder("0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        defaultFormat = new DecimalFormat(pattern.toString());
    }
}
