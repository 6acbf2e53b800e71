/*
 * A stateless singleton RxJava Function that ignores its CityInfo and returns an Observable
 * emitting the single value -3. locateAutomatically uses it through INSTANCE to report an already
 * selected city.
 */
package app.weather.city.ui;

import app.weather.core.feature.today.data.CityInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

public final class FallbackMapper implements Function<CityInfo, ObservableSource<Integer>> {
    public static final FallbackMapper INSTANCE = new FallbackMapper();

    // Any already known city maps to the result code -3.
    @Override
    public final ObservableSource<Integer> apply(CityInfo it) {
        return Observable.just(-3);
    }

}
