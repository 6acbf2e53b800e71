/*
 * Adds the day's date, read by Gson from "date", to the level and text it inherits.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;

/**
 * The dressing index of one forecast day.
 */
public final class DailyDressingDetail extends LifeIndex.DressingItem {
    @SerializedName("date")
    private String date = "";
}
