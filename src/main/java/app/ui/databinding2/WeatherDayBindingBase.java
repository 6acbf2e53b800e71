/*
 * Extends DayItemBinding with a rootLayout field. The same LinearLayout goes to the base as
 * itemBg, where it is stored as a View, and is kept here as a LinearLayout so callers can use it
 * without a cast.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tz.gg.kits.textscale.TextScaleTextView;

/** The binding of a day of the 15-day forecast, as built by the weather mapper. */
public abstract class WeatherDayBindingBase extends DayItemBinding {
    public final LinearLayout rootLayout;

    public WeatherDayBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextScaleTextView hightLowTv,
            ImageView icWeather,
            LinearLayout rootLayout,
            TextScaleTextView time,
            TextScaleTextView weatherName,
            TextScaleTextView week) {
        super(bindingComponent, root, localFieldCount, hightLowTv, icWeather, rootLayout, time, weatherName, week);
        this.rootLayout = rootLayout;
    }
}
