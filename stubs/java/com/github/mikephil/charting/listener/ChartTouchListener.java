// Stand-in for MPAndroidChart's ChartTouchListener: the touch handling of LineChart. A tap or (with
// highlight-per-drag) a drag highlights the nearest entry, and each gesture is reported to the
// chart's OnChartGestureListener. There is no zoom and no panning.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.LineChart;

public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private final LineChart chart;
    private final GestureDetector detector;
    private final int touchSlop;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private boolean dragging;
    private float downX, downY, lastX, lastY;

    public ChartTouchListener(LineChart chart) {
        this.chart = chart;
        this.detector = new GestureDetector(chart.getContext(), this);
        this.touchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        OnChartGestureListener l = chart.getOnChartGestureListener();
        ViewParent parent = chart.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastGesture = ChartGesture.NONE;
                dragging = false;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                if (l != null) {
                    l.onChartGestureStart(event, lastGesture);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && chart.isDragEnabled()
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastGesture = ChartGesture.DRAG;
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // Here a drag always highlights when highlight-per-drag is on; in
                    // MPAndroidChart it does so only while the chart is fully zoomed out, and
                    // otherwise pans.
                    if (chart.isHighlightPerDragEnabled()) {
                        chart.highlightTouch(event.getX(), event.getY(), false);
                    }
                    if (l != null) {
                        l.onChartTranslate(event, event.getX() - lastX, event.getY() - lastY);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                if (l != null) {
                    l.onChartGestureEnd(event, lastGesture);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        lastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = chart.getOnChartGestureListener();
        if (l != null) {
            l.onChartSingleTapped(e);
        }
        if (chart.isHighlightPerTapEnabled()) {
            chart.highlightTouch(e.getX(), e.getY(), true);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Only reports the double tap; in MPAndroidChart a double tap also zooms in when
        // double-tap-to-zoom is on.
        lastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = chart.getOnChartGestureListener();
        if (l != null) {
            l.onChartDoubleTapped(e);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        lastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = chart.getOnChartGestureListener();
        if (l != null) {
            l.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        lastGesture = ChartGesture.FLING;
        OnChartGestureListener l = chart.getOnChartGestureListener();
        if (l != null) {
            l.onChartFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }
}
