package app.weather.display;

import app.weather.module.core.data.model.CityWeather;

public final class CityHolder extends ValueHolder<CityWeather> {

    /**
     * Never returns null: a missing value or a missing name gives an empty string.
     */
    public final String getName() {
        CityWeather raw = getValue();
        String name;
        return raw != null && (name = raw.getName()) != null ? name : "";
    }
}
