/*
 * Gson-mapped entry of an hourly series; a missing "datetime" leaves time as the empty string and
 * a missing "value" leaves value null.
 */
package app.weather.core.feature.today.series.data;

import com.google.gson.annotations.SerializedName;

/**
 * One value of an hourly series and the hour it is for ("yyyy-MM-dd'T'HH:mmZ").
 */
public class TimedMeasure<T> {
    @SerializedName("datetime")
    private String time = "";

    @SerializedName("value")
    private T value;

    public final String getTime() {
        return time;
    }

    public final T getValue() {
        return value;
    }
}
