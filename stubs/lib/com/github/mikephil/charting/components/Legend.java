// Stand-in for com.github.mikephil.charting (MPAndroidChart, not served here): the legend's settings; this stand-in draws no legend (the app turns it off).
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendVerticalAlignment { TOP }
    public enum LegendHorizontalAlignment { RIGHT }
    public enum LegendOrientation { VERTICAL }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) { }
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { }
    public void setOrientation(LegendOrientation orientation) { }
    public void setDrawInside(boolean inside) { }
    public void setEnabled(boolean enabled) { }
}
