/*
 * Adds the day's date, read from "date", to the inherited sunrise and sunset.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;

/**
 * Sunrise and sunset of one forecast day.
 */
public final class SunTimesEntry extends SunTimes {
    @SerializedName("date")
    private String date = "";
}
