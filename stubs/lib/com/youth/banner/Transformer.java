// Stand-in for com.youth.banner 1.4 (not served here): page transformers; Default is the ViewPager's plain slide.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    /**
     * Null in this stub, unlike the library, where Default gives a working plain-slide
     * transformer.
     */
    public static final ViewPager.PageTransformer Default = null;
}
