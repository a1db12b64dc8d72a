// Stand-in for com.github.mikephil.charting (MPAndroidChart, not served here): a pie's data set and how its values are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.Collections;
import java.util.List;

public class PieData {
    private final PieDataSet dataSet;
    private PercentFormatter formatter;
    private float valueTextSize = 13f;
    private int valueTextColor = 0xFF000000;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public List<PieDataSet> getDataSets() {
        return Collections.singletonList(dataSet);
    }

    public void setValueFormatter(PercentFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * format is not a method of MPAndroidChart's PieData; here it applies the set
     * PercentFormatter, or String.valueOf when none is set.
     */
    public String format(float value) {
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
    }

    public void setValueTextSize(float sizeSp) {
        valueTextSize = sizeSp;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
