/*
 * Gson-mapped entry of a daily series read from "date" and "value"; missing keys leave time empty
 * and value null.
 */
package app.weather.core.feature.today.series.data;

import com.google.gson.annotations.SerializedName;

/**
 * One value of a daily series and the date it is for ("yyyy-MM-dd'T'HH:mmZ").
 */
public class TimedValue<T> {
    @SerializedName("date")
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
