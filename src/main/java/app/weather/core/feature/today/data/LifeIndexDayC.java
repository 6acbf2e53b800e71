/*
 * Extends LifeIndex.DayBaseC with a date string that defaults to empty.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;

public final class LifeIndexDayC extends LifeIndex.DayBaseC {
    @SerializedName("date")
    private String date = "";
}
