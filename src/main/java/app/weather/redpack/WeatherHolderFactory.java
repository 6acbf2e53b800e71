/*
 * Lazy initializer for the view model's weather holder: invoke returns a MutableLiveData preset to
 * a WeatherData of blank strings and a zero, which the city, current-weather and forecast
 * callbacks then fill field by field.
 */
package app.weather.redpack;

import androidx.lifecycle.MutableLiveData;
import app.weather.data.WeatherData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeatherHolderFactory extends Lambda<MutableLiveData<WeatherData>> implements Function0<MutableLiveData<WeatherData>> {
    public static final WeatherHolderFactory INSTANCE = new WeatherHolderFactory();

    public WeatherHolderFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<WeatherData> invoke() {
        MutableLiveData<WeatherData> value = new MutableLiveData<>();
        value.setValue(new WeatherData("", "", "", 0, "", "", ""));
        return value;
    }
}
