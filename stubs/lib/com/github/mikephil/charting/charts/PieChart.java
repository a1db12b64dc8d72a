// Stand-in for com.github.mikephil.charting (MPAndroidChart, not served here): a View that keeps its PieData and draws the slices in their colours, the hole and the values; touch, highlight and legend are not rebuilt.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private boolean usePercentValues, drawHole = true, drawEntryLabels = true;
    private int holeColor = 0xFFFFFFFF;
    private float holeRadius = 50f, rotationAngle = 270f, phase = 1f;
    private final float[] offsets = new float[4];

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /**
     * The Description is stored but never drawn, while the library draws its text in a corner.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        float d = getResources().getDisplayMetrics().density;
        offsets[0] = left * d;
        offsets[1] = top * d;
        offsets[2] = right * d;
        offsets[3] = bottom * d;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                phase = (float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    // Touch rotation, highlighting, the transparent ring and the centre text are not rebuilt.
    public void setDragDecelerationFrictionCoef(float coef) { }
    public void setTransparentCircleRadius(float percent) { }
    public void setTransparentCircleColor(int color) { }
    public void setTransparentCircleAlpha(int alpha) { }
    public void setDrawCenterText(boolean enabled) { }
    public void setRotationEnabled(boolean enabled) { }
    public void setHighlightPerTapEnabled(boolean enabled) { }
    public void highlightValues(Object[] highlights) { }
    /**
     * Ignored: slices keep square ends, unlike the library, which rounds them when enabled.
     */
    public void setDrawRoundedSlices(boolean enabled) { }

    @Override
    protected void onDraw(Canvas canvas) {
        // Null data leaves the view blank, where the library draws its no-data text instead.
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        float sum = 0;
        for (PieEntry e : set.getEntries()) sum += e.getValue();
        if (sum <= 0) return;
        float w = getWidth() - offsets[0] - offsets[2], h = getHeight() - offsets[1] - offsets[3];
        float r = Math.min(w, h) / 2, cx = offsets[0] + w / 2, cy = offsets[1] + h / 2;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float gap = (float) Math.toDegrees(set.getSliceSpace() * getResources().getDisplayMetrics().density / r);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = set.getEntries().get(i).getValue() / sum * 360f * phase;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2, Math.max(0, sweep - gap), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        angle = rotationAngle;
        float textRadius = drawHole ? r * (1 + holeRadius / 100f) / 2 : r * 0.7f;
        for (PieEntry e : set.getEntries()) {
            float sweep = e.getValue() / sum * 360f * phase;
            String value = set.isDrawValuesEnabled() ? data.format(usePercentValues ? e.getValue() / sum * 100f : e.getValue()) : "";
            // Label and value share one line here, label first, where the library draws the value
            // with the label on the line below.
            String text = ((drawEntryLabels ? e.getLabel() : "") + " " + value).trim();
            double mid = Math.toRadians(angle + sweep / 2);
            canvas.drawText(text, cx + (float) Math.cos(mid) * textRadius, cy + (float) Math.sin(mid) * textRadius, paint);
            angle += sweep;
        }
    }
}
