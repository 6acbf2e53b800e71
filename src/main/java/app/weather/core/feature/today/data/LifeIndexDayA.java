/*
 * Extends LifeIndex.DayBaseA with a date string that defaults to empty.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;

public final class LifeIndexDayA extends LifeIndex.DayBaseA {

    @SerializedName("date")
    private String date = "";
}
