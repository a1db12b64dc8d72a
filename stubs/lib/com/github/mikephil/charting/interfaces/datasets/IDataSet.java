// Stand-in for com.github.mikephil.charting (MPAndroidChart, not served here): whether a data set writes its values.
package com.github.mikephil.charting.interfaces.datasets;

public interface IDataSet<T> {
    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
