package com.evvivo.kahe.module.my;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvivo.kahe.adpater.CardPagerAdapter3;

/**
 * Raises the poster card in the middle of the pager above its neighbours and, with scaling on,
 * shows the neighbours slightly smaller.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {
    private static final float SCALE_GAP = 0.1f;
    private final float maxElevation;
    private boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardPagerAdapter3 adapter) {
        // 8dp in pixels, e.g. density 2 gives 16px for the centred page.
        maxElevation = 8 * viewPager.getResources().getDisplayMetrics().density;
    }

    public void enableScaling(boolean enable) {
        scalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        // offset is 1 for the centred page and falls to 0 at one page away or more.
        float offset = 1 - Math.min(1f, Math.abs(position));
        // e.g. position 0 gives 1.0, position 0.5 gives 0.95, and |position| >= 1 gives 0.9.
        float scale = scalingEnabled ? 1 - SCALE_GAP + SCALE_GAP * offset : 1;
        page.setScaleX(scale);
        page.setScaleY(scale);
        ViewCompat.setElevation(page, maxElevation * offset);
    }
}
