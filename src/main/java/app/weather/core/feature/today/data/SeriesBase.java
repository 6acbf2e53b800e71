/*
 * Gson base for one day of a typed daily series; subclasses fix T, for example wind or an
 * air-quality index, and add nothing else.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;

/**
 * One day of a daily series: its date, average, lowest and highest value.
 */
public abstract class SeriesBase<T> {
    @SerializedName("date")
    private String date = "";

    /**
     * Read from "avg"; value, low and high stay null when their keys are missing.
     */
    @SerializedName("avg")
    private T value;

    @SerializedName("min")
    private T low;

    @SerializedName("max")
    private T high;

    public final String getDate() {
        return date;
    }

    public final T getValue() {
        return value;
    }

    public final T getLow() {
        return low;
    }

    public final T getHigh() {
        return high;
    }
}
