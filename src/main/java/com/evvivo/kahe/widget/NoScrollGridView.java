package com.evvivo.kahe.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A grid measured to its full height, for use inside a scrolling list row. */
public class NoScrollGridView extends GridViewForScrollView {
    /**
     * Inflated from layout XML, so only the two-argument constructor is needed.
     */
    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
