/*
 * Gson-mapped hourly forecast. The three string fields stay empty when the JSON lacks them, while
 * the skycon, wind and temperature lists stay null. The lists are separate arrays, and the skycon
 * and temperature entries carry their own hour. Getters return the stored lists themselves, so
 * changes made through them change this object.
 */
package app.weather.display;

import app.weather.core.feature.today.data.WindTimestamp;
import app.weather.core.feature.today.series.data.TimedMeasure;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The hourly forecast of a city: one entry an hour in each list.
 */
public final class RawHourlyForecast {
    @SerializedName("status")
    private String status = "";

    @SerializedName("city")
    private String city = "";

    /** A sentence on the coming hours, e.g. whether rain is on the way. */
    @SerializedName("description")
    private String description = "";

    @SerializedName("skycon")
    private List<TimedMeasure<String>> skycons;

    @SerializedName("wind")
    private List<WindTimestamp> winds;

    @SerializedName("temperature")
    private List<TimedMeasure<Float>> temperatures;

    public final String getStatus() {
        return status;
    }

    public final String getCity() {
        return city;
    }

    public final String getDescription() {
        return description;
    }

    public final List<TimedMeasure<String>> getSkycons() {
        return skycons;
    }

    public final List<WindTimestamp> getWinds() {
        return winds;
    }

    public final List<TimedMeasure<Float>> getTemperatures() {
        return temperatures;
    }
}
