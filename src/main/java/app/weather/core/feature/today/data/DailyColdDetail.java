/*
 * Adds the day's date, read from "date", to the inherited level and text.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;

/**
 * The cold-risk index of one forecast day.
 */
public final class DailyColdDetail extends LifeIndex.ColdItem {
    @SerializedName("date")
    private String date = "";
}
