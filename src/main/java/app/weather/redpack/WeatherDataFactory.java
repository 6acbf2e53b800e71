/*
 * Lazy initializer, shared through INSTANCE, that builds the WeatherDb the view model reads
 * red-packet data from; LazyKt.lazy calls invoke once and keeps that WeatherDb.
 */
package app.weather.redpack;

import app.weather.core.feature.today.storage.WeatherDb;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeatherDataFactory extends Lambda<WeatherDb> implements Function0<WeatherDb> {
    public static final WeatherDataFactory INSTANCE = new WeatherDataFactory();

    public WeatherDataFactory() {
        super(0);
    }

    @Override
    public final WeatherDb invoke() {
        return new WeatherDb();
    }
}
