/*
 * SeriesBase specialised to Float, adding no fields or behaviour.
 */
package app.weather.core.feature.today.data;

public final class FloatRecordB extends SeriesBase<Float> {
}
