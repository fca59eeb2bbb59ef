// Stand-in for MPAndroidChart's LineDataSet: only the members this app calls. One line of entries
// with its colour, widths (dp), circles, value texts and highlight style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = Color.rgb(140, 234, 255);
    /**
     * Starts at 1 dp here, while MPAndroidChart's default line width is 2.5 dp.
     */
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private int circleColor = Color.rgb(140, 234, 255);
    /**
     * MPAndroidChart starts at 8 dp and its setCircleRadius ignores radii under 1 with a logged
     * error; this stub starts at 4 and takes any value.
     */
    private float circleRadius = 4f;
    private boolean drawValues = true;
    private Mode mode = Mode.LINEAR;
    private float cubicIntensity = 0.2f;
    private boolean highlightEnabled = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    private float highlightLineWidth = 0.5f;
    private boolean drawHorizontalHighlight = true;

    /** A null list starts the set empty. */
    public LineDataSet(List<Entry> yVals, String label) {
        this.entries = yVals != null ? yVals : new ArrayList<>();
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public void addEntry(Entry e) {
        entries.add(e);
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    /** Line width in dp, kept between 0.2 and 10. */
    public void setLineWidth(float width) {
        // MPAndroidChart keeps widths between 0 and 10; this stub raises anything under 0.2 to
        // 0.2.
        lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    /** Circle radius in dp. */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    /** How far the cubic curve bends, kept between 0.05 and 1. */
    public void setCubicIntensity(float intensity) {
        cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    @Override
    public float getCubicIntensity() {
        return cubicIntensity;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    /** Highlight line width in dp. */
    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    @Override
    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlight = enabled;
    }

    @Override
    public boolean isHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlight;
    }
}
