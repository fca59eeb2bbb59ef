// Stand-in for MPAndroidChart's Description: only the members this app calls. The app sets no
// description text, so the chart draws none; the component only carries its switch.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
