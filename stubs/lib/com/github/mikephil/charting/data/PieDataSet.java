// Stand-in for com.github.mikephil.charting (MPAndroidChart, not served here): the slices, their colours and the space between them; icons, selection and value lines are not rebuilt.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet implements IDataSet<PieEntry> {
    public enum ValuePosition { OUTSIDE_SLICE }

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private float sliceSpace;

    /**
     * The label argument is dropped here, while MPAndroidChart's PieDataSet keeps it as the set's
     * label.
     */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.isEmpty() ? 0xFF8CEAFF : colors.get(index % colors.size());
    }

    public void setSliceSpace(float spaceDp) {
        sliceSpace = spaceDp;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /**
     * These setters ignore their arguments, while MPAndroidChart stores the icon, selection-shift
     * and value-line settings and draws with them.
     */
    public void setDrawIcons(boolean enabled) { }
    public void setIconsOffset(MPPointF offset) { }
    public void setSelectionShift(float shift) { }
    public void setValueLinePart1OffsetPercentage(float percent) { }
    public void setValueLinePart1Length(float length) { }
    public void setValueLinePart2Length(float length) { }
    public void setYValuePosition(ValuePosition position) { }
}
