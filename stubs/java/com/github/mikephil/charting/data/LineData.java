// Stand-in for MPAndroidChart's LineData: only the members this app calls. Holds the data sets and
// keeps the x range and the y range of each axis up to date for LineChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets = new ArrayList<>();
    private float xMin, xMax, leftMin, leftMax, rightMin, rightMax;

    public LineData() {
        notifyDataChanged();
    }

    public void addDataSet(ILineDataSet set) {
        if (set == null) {
            return;
        }
        dataSets.add(set);
        notifyDataChanged();
    }

    /** Appends e to the data set at dataSetIndex; an index with no data set is ignored. */
    public void addEntry(Entry e, int dataSetIndex) {
        if (dataSetIndex < 0 || dataSetIndex >= dataSets.size()) {
            return;
        }
        ILineDataSet set = dataSets.get(dataSetIndex);
        set.addEntry(e);
        include(set.getAxisDependency(), e);
    }

    /** Recomputes the ranges from all entries. */
    public void notifyDataChanged() {
        xMin = leftMin = rightMin = Float.MAX_VALUE;
        xMax = leftMax = rightMax = -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                include(set.getAxisDependency(), set.getEntryForIndex(i));
            }
        }
    }

    private void include(YAxis.AxisDependency dependency, Entry e) {
        xMin = Math.min(xMin, e.getX());
        xMax = Math.max(xMax, e.getX());
        if (dependency == YAxis.AxisDependency.RIGHT) {
            rightMin = Math.min(rightMin, e.getY());
            rightMax = Math.max(rightMax, e.getY());
        } else {
            leftMin = Math.min(leftMin, e.getY());
            leftMax = Math.max(leftMax, e.getY());
        }
    }

    public void setDrawValues(boolean enabled) {
        for (ILineDataSet set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        for (ILineDataSet set : dataSets) {
            set.setHighlightEnabled(enabled);
        }
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    /** True when some entry lies on the axis. */
    public boolean hasEntries(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? rightMin <= rightMax : leftMin <= leftMax;
    }

    public float getYMin(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? rightMin : leftMin;
    }

    public float getYMax(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? rightMax : leftMax;
    }
}
