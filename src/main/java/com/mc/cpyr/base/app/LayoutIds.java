/*
 * Holds three layout resource ids from the app's R class as constants of this package; the private
 * constructor means the class is never instantiated.
 */
package com.mc.cpyr.base.app;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Layout resource ids. */
public final class LayoutIds {
    public static final int mrhtq_item_home_day = R.layout.mrhtq_item_home_day;
    public static final int mrhtq_item_weather_day_split = R.layout.mrhtq_item_weather_day_split;
    public static final int mrhtq_item_home_ad = R.layout.mrhtq_item_home_ad;

    private LayoutIds() {
    }
}
