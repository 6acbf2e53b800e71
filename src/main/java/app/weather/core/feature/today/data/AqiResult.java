/*
 * Gson wrapper holding a typed list of AqiEntry under "aqi" and an untyped list under "pm25".
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class AqiResult {

    @SerializedName("aqi")
    private List<AqiEntry> aqiList;

    @SerializedName("pm25")
    private List<Object> pm25List;

    public final List<AqiEntry> getAqiList() {
        return aqiList;
    }
}
