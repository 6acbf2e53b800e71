/*
 * Installs a transformer that cancels each page's sideways slide and turns it about its Y axis, so
 * neighbouring pages flip in place.
 */
package com.tz.gg.zz.cardscreen.flipviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A pager whose pages turn like cards flipping around their vertical axis. */
public class FlipViewPager extends ViewPager {
    public FlipViewPager(Context context) {
        this(context, null);
    }

    public FlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, FlipViewPager::flip);
    }

    static void flip(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        page.setCameraDistance(page.getWidth() * 20f);
        // One page of offset turns 180 degrees. For example, 0.25 turns 45 degrees, and at 0.5 the
        // page is edge-on at 90 degrees.
        page.setRotationY(position * 180f);
        // The back of a card is not drawn: only the half-turned page nearer the front shows.
        page.setVisibility(Math.abs(position) < 0.5f ? View.VISIBLE : View.INVISIBLE);
    }
}
