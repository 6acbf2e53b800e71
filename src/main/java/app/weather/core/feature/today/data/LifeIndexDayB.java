/*
 * Extends LifeIndex.DayBaseB with a date string that defaults to empty.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;

public final class LifeIndexDayB extends LifeIndex.DayBaseB {
    @SerializedName("date")
    private String date = "";
}
