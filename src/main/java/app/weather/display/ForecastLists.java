/*
 * Holds hourly and daily lists of display wrappers on a ForecastData-typed base; each setter
 * stores the given list reference as-is, without copying it.
 */
package app.weather.display;

import java.util.List;

import app.weather.core.feature.today.data.ForecastData;

public final class ForecastLists extends ValueHolder<ForecastData> {
    public List<WeatherDisplayWrap> hourlyItems;
    public List<WeatherDisplayWrap> dailyItems;

    public final void setHourlyItems(List<WeatherDisplayWrap> items) {
        this.hourlyItems = items;
    }

    public final void setDailyItems(List<WeatherDisplayWrap> items) {
        this.dailyItems = items;
    }
}
