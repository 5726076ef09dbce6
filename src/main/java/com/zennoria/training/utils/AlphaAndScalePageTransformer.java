package com.zennoria.training.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages shrink and fade as they move away from the centre: full size and opacity at position 0,
 * MIN_SCALE and MIN_ALPHA from one page away.
 */
public class AlphaAndScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float near = Math.max(0f, 1f - Math.abs(position));
        float scale = MIN_SCALE + (1f - MIN_SCALE) * near;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (1f - MIN_ALPHA) * near);
    }
}
