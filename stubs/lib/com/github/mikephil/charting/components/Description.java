// Stand-in for com.github.mikephil.charting (MPAndroidChart, not served here): the chart's description, which this stand-in does not draw.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) { }
}
