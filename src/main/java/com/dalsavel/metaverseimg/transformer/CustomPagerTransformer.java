/*
 * Page transformer that scales and fades each page linearly with its distance from the centre
 * position.
 */
package com.dalsavel.metaverseimg.transformer;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks and fades the pages beside the centred one, down to 85% size and half opacity one page
 * away.
 */
public class CustomPagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    public CustomPagerTransformer(Context context) {
    }

    @Override
    public void transformPage(View page, float position) {
        // The distance is capped at one page, so pages further out stay at the minimum; at
        // position 0.5 the scale is 1 - 0.15 × 0.5 = 0.925 and the alpha is 0.75.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * offset);
    }
}
