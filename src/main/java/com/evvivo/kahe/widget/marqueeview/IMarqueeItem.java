/*
 * Contract for items that supply the text a marquee view displays.
 */
package com.evvivo.kahe.widget.marqueeview;

public interface IMarqueeItem {
    public CharSequence marqueeMessage();
}
