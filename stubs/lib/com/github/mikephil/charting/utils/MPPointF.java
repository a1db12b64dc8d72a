// Stand-in for com.github.mikephil.charting (MPAndroidChart, not served here): a point.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public final float x, y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
