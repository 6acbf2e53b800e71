/*
 * Wind reading plus a datetime string that defaults to empty.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;

public final class WindTimestamp extends Wind {

    @SerializedName("datetime")
    private String datetime = "";
}
