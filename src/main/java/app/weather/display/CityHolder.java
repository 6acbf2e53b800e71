package app.weather.display;

public final class CityHolder extends ValueHolder<RawHourlyForecast> {

    /**
     * Never returns null: a missing value or a missing name gives an empty string.
     */
    public final String getName() {
        RawHourlyForecast raw = getValue();
        String name;
        return raw != null && (name = raw.getCity()) != null ? name : "";
    }

    /**
     * The forecast's summary of the coming hours; empty when there is none.
     */
    public final CharSequence text() {
        RawHourlyForecast raw = getValue();
        String text;
        return raw != null && (text = raw.getDescription()) != null ? text : "";
    }
}
