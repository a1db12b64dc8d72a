/*
 * Draws a 90-degree arc that advances 8 degrees each animation frame while spinning is set; each
 * onDraw schedules the next, so the loop stops once stopSpinning clears the flag.
 */
package com.evvivo.kahe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A spinning arc shown while a page loads: spin() starts it, stopSpinning() stops it. */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean spinning;
    private float angle;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(0xFFE8463C);
    }

    public void spin() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (!spinning) {
            return;
        }
        // Inset by the 6 px stroke width so the stroke is not cut at the view's edges.
        bounds.set(6, 6, getWidth() - 6, getHeight() - 6);
        canvas.drawArc(bounds, angle, 90, false, paint);
        // The angle wraps at 360 and is kept when spinning stops, so spinning again resumes where
        // it stopped.
        angle = (angle + 8) % 360;
        postInvalidateOnAnimation();
    }
}
