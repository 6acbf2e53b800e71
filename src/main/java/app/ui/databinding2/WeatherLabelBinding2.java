/*
 * Declares a binding base that keeps the four LabelLayouts of a weather label layout as typed
 * fields, along with a nullable WeatherDisplayWrap view model for subclasses to fill.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import app.weather.display.WeatherDisplayWrap;
import com.mc.cpyr.weather.model.widget.LabelLayout;

public abstract class WeatherLabelBinding2 extends ViewDataBinding {
    /**
     * Public and nullable, with no setter declared in this class, so code that reads it must
     * handle null.
     */
    @Nullable
    public WeatherDisplayWrap viewModel;
    @NonNull
    public final LabelLayout labelTemperature;
    @NonNull
    public final LabelLayout labelWind;
    @NonNull
    public final LabelLayout labelHumidity;
    @NonNull
    public final LabelLayout labelPressure;
    

    /**
     * Arguments are positional: labelHumidity and labelPressure come last, after the other views,
     * not next to the other two labels.
     */
    public WeatherLabelBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LabelLayout labelTemperature
        , LabelLayout labelWind
        , TextView txtTime
        , TextView txtDesc
        , LottieAnimationView lottieIcon
        , TextView txtLottieSrc
        , View layWeatherBackground
        , LabelLayout labelHumidity
        , LabelLayout labelPressure
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelTemperature = labelTemperature;
        this.labelWind = labelWind;
        this.labelHumidity = labelHumidity;
        this.labelPressure = labelPressure;
        
    }
}
