/*
 * Abstract base binding for one forecast day. Its constructor takes TextScaleTextView and
 * LinearLayout arguments but stores them in fields typed TextView and View, so users of this class
 * see only the wider types.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleTextView;

/** The binding of a day of the 15-day forecast. */
public abstract class DayItemBinding extends ViewDataBinding {
    /**
     * The constructor receives a TextScaleTextView for this field, but the field type TextView
     * means a cast is needed for anything specific to TextScaleTextView.
     */
    public final TextView hightLowTv;
    public final ImageView icWeather;
    /**
     * itemBg is stored as a View although a LinearLayout is passed in; WeatherDayBindingBase keeps
     * the same object again, typed LinearLayout, in its rootLayout field.
     */
    public final View itemBg;
    public final TextView time;
    public final TextView weatherName;
    public final TextView week;

    public DayItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextScaleTextView hightLowTv,
            ImageView icWeather,
            LinearLayout itemBg,
            TextScaleTextView time,
            TextScaleTextView weatherName,
            TextScaleTextView week) {
        super(bindingComponent, root, localFieldCount);
        this.hightLowTv = hightLowTv;
        this.icWeather = icWeather;
        this.itemBg = itemBg;
        this.time = time;
        this.weatherName = weatherName;
        this.week = week;
    }
}
