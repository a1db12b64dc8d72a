// Stand-in for com.warkiz.widget (not served here): a SeekBar running from min to max (min kept as an offset, which works below API 26) that reports to an OnSeekChangeListener.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class IndicatorSeekBar extends FrameLayout {
    private final SeekBar bar;
    private int min, max = 100;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new SeekBar(context);
        addView(bar, new LayoutParams(-1, -2));
    }

    public void setMax(float max) {
        // Bounds are rounded to whole numbers here, while the library's bar can keep float bounds
        // and report fractional progress.
        this.max = Math.round(max);
        bar.setMax(this.max - min);
    }

    public void setMin(float min) {
        int progress = getProgress();
        this.min = Math.round(min);
        bar.setMax(max - this.min);
        setProgress(progress);
    }

    public int getProgress() {
        return bar.getProgress() + min;
    }

    public void setProgress(int progress) {
        bar.setProgress(progress - min);
    }

    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onSeeking(new SeekParams(progress + min, fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }
}
