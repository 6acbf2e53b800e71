/*
 * Holds one drawable resource id from the app's R class as a constant of this package.
 */
package com.mc.cpyr.base.app;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Drawable resource ids. */
public final class DrawableIds {
    public static final int mrhtq_home_hour_item_bg_shape = R.drawable.mrhtq_home_hour_item_bg_shape;

    private DrawableIds() {
    }
}
