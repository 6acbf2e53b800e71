/*
 * Keeps one shared LiveData of Resource for each weather answer: current conditions, hourly
 * forecast and daily forecast. load marks all three as loading with their last data, then runs the
 * three WeatherApi requests together. A failing request sets its stream to an error that holds
 * that same data. What the requests emit is discarded, so success states come only from the put
 * methods. set chooses setValue or postValue by thread.
 */
package app.weather.core.feature.today.repo;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.common.lib.base.net.model.Resource;
import app.weather.core.feature.today.data.CityInfo;
import app.weather.core.feature.today.data.ForecastData;
import app.weather.core.feature.today.data.WeatherNow;
import app.weather.display.RawHourlyForecast;
import com.weather.app.data.repository.WeatherApi;
import io.reactivex.rxjava3.core.Completable;

/**
 * The latest weather of the current city: the weather now, the coming hours and the 15-day
 * forecast, each as a Resource that keeps the last answer while loading or after an error.
 */
public final class WeatherRepository {
    public static final WeatherRepository INSTANCE = new WeatherRepository();

    private final MutableLiveData<Resource<WeatherNow>> weatherNow = new MutableLiveData<>();
    private final MutableLiveData<Resource<RawHourlyForecast>> hourly = new MutableLiveData<>();
    private final MutableLiveData<Resource<ForecastData>> forecast = new MutableLiveData<>();

    private WeatherRepository() {
    }

    public LiveData<Resource<WeatherNow>> observeWeatherNow() {
        return weatherNow;
    }

    public LiveData<Resource<RawHourlyForecast>> observeHourly() {
        return hourly;
    }

    public LiveData<Resource<ForecastData>> observeForecast() {
        return forecast;
    }

    /**
     * Fetches the three answers for the city. Each is stored as it arrives; a failed one is
     * stored as an error, and the Completable fails once all have ended.
     */
    public Completable load(CityInfo city) {
        // The city's fields are read when load is called, not at subscription, so later changes to
        // the CityInfo don't reach a pending load.
        String name = city.getName();
        String province = city.getProvince();
        String country = city.getCountry();
        // defer sets the loading states at each subscription, so subscribing to the same
        // Completable again marks the streams loading again.
        return Completable.defer(() -> {
            set(weatherNow, Resource.loading(dataOf(weatherNow)));
            set(hourly, Resource.loading(dataOf(hourly)));
            set(forecast, Resource.loading(dataOf(forecast)));
            // mergeArrayDelayError runs all three at once; if one fails the others still run to
            // their end, and the error is reported only after that.
            return Completable.mergeArrayDelayError(
                    WeatherApi.instance.fetchRealTimeWeather(name, province, country)
                            .doOnError(e -> set(weatherNow, Resource.error(e, dataOf(weatherNow))))
                            .ignoreElements(),
                    WeatherApi.instance.fetchHourlyWeather(name, province, country)
                            .doOnError(e -> set(hourly, Resource.error(e, dataOf(hourly))))
                            .ignoreElements(),
                    WeatherApi.instance.fetchFifteenDayWeather(name, province, country)
                            .doOnError(e -> set(forecast, Resource.error(e, dataOf(forecast))))
                            .ignoreElements());
        });
    }

    public void putWeatherNow(WeatherNow value) {
        set(weatherNow, Resource.success(value));
    }

    public void putHourly(RawHourlyForecast value) {
        set(hourly, Resource.success(value));
    }

    public void putForecast(ForecastData value) {
        set(forecast, Resource.success(value));
    }

    /**
     * Last data the stream holds, null before its first value; a value posted from a background
     * thread but not yet dispatched isn't seen here.
     */
    private static <T> T dataOf(LiveData<Resource<T>> live) {
        Resource<T> resource = live.getValue();
        return resource != null ? resource.getData() : null;
    }

    private static <T> void set(MutableLiveData<T> live, T value) {
        // On the main thread the value is set at once; elsewhere postValue hands it over, and of
        // several posts before dispatch only the last reaches observers.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            live.setValue(value);
        } else {
            live.postValue(value);
        }
    }
}
