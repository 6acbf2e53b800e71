/*
 * Abstract binding that keeps final references to a weather header's date, temperature, low
 * temperature, icon, container and weather layout views, all passed in by a subclass.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleTextView;

public abstract class WeatherHeaderBinding extends ViewDataBinding {
    public final TextScaleTextView dateView;
    public final LinearLayout container;
    public final TextScaleTextView tempView;
    public final ConstraintLayout weatherLayout;
    public final TextScaleTextView lowTempView;
    public final ImageView iconView;

    /**
     * Arguments are positional; dateView, tempView and lowTempView share a type, so swapping two
     * of them compiles but binds the wrong view.
     */
    public WeatherHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dateContent, TextScaleTextView dateView, ImageView iconView, LinearLayout container, TextScaleTextView tempView, ConstraintLayout weatherLayout, TextScaleTextView lowTempView, ImageView lowIconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateView = dateView;
        this.container = container;
        this.tempView = tempView;
        this.weatherLayout = weatherLayout;
        this.lowTempView = lowTempView;
        this.iconView = iconView;
    }
}
