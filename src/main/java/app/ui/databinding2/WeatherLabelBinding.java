/*
 * Abstract binding for a label row built on LabelLayout, keeping final references to its title,
 * icon, subtitle, value and action views plus two mutable binding variables.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.weather.display.WeatherDisplayWrap;
import com.mc.cpyr.weather.model.widget.LabelLayout;

public abstract class WeatherLabelBinding extends ViewDataBinding {
    public final LabelLayout labelLayout;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView actionView;
    /**
     * titleText and viewModel are not set by the constructor and stay null until a subclass or
     * caller assigns them.
     */
    public CharSequence titleText;
    public WeatherDisplayWrap viewModel;

    public WeatherLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, LabelLayout labelLayout, TextView titleView, ImageView iconView, TextView extraTextView, TextView subtitleView, TextView valueView, TextView actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelLayout = labelLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.actionView = actionView;
    }
}
