/*
 * Re-exports the R.layout id mrhtq_item_weather_now under this package.
 */
package app.weather.core.main.ui;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Layout resource ids. */
public final class LayoutIds {
    public static final int mrhtq_item_weather_now = R.layout.mrhtq_item_weather_now;

    private LayoutIds() {
    }
}
