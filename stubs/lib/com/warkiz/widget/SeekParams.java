// Stand-in for com.warkiz.widget (not served here): an IndicatorSeekBar's progress as it moves.
package com.warkiz.widget;

public class SeekParams {
    public final int progress;
    public final boolean fromUser;

    SeekParams(int progress, boolean fromUser) {
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
