package app.weather.core.feature.today.data;

/**
 * The air quality index of one forecast day.
 */
public final class AqiEntry extends SeriesBase<AirQuality.AqiIndex> {
}
