package com.evvivo.kahe.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A grid measured to its full height, for use inside a scrolling screen. */
public class ScrollableGridView extends GridViewForScrollView {
    /**
     * Inflated from layout XML, so only the two-argument constructor is needed.
     */
    public ScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
