// Stand-in for MPAndroidChart's Legend: only the members this app calls. When enabled, LineChart
// draws one coloured square and the label of each data set under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
