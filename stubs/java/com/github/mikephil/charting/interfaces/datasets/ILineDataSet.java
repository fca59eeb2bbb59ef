// Stand-in for MPAndroidChart's ILineDataSet: what the app calls (setDrawValues) and what LineChart
// reads to draw a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet {
    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setHighlightEnabled(boolean enabled);

    boolean isHighlightEnabled();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    /**
     * Returns nothing in this stub; in MPAndroidChart addEntry returns a boolean and updates the
     * set's min and max.
     */
    void addEntry(Entry e);

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    float getCircleRadius();

    LineDataSet.Mode getMode();

    float getCubicIntensity();

    int getHighLightColor();

    float getHighlightLineWidth();

    boolean isHorizontalHighlightIndicatorEnabled();
}
