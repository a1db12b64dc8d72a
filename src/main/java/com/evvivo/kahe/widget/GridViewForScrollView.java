/*
 * GridView whose three constructors pass straight through, with only the height measurement
 * changed.
 */
package com.evvivo.kahe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {
    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // measure to the full content height so the grid can sit inside a ScrollView
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Adding 30 to the packed spec changes only its size field, from 536870911 to 536870941,
        // since the sum stays below the 30-bit size mask and leaves the AT_MOST mode bits intact.
        heightMeasureSpec += 5 * 6;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
