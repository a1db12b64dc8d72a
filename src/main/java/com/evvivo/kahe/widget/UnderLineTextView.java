package com.evvivo.kahe.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView with its text underlined, as a link. */
public class UnderLineTextView extends TextView {
    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // OR keeps whatever flags the paint already has and adds the underline.
        getPaint().setFlags(getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
