package app.weather.core.feature.today.data;

/**
 * The wind of one forecast day.
 */
public final class HourlyMeasure extends SeriesBase<Wind> {
}
