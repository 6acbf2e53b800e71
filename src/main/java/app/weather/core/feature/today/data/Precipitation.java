/*
 * Gson-mapped precipitation data split into a local reading and a nearest reading. Each reading
 * carries a status string and an intensity; the local one adds a data source and the nearest one a
 * distance.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;

public final class Precipitation {
    /**
     * Both nested objects are created eagerly, so they are not null when their keys are missing
     * from the JSON.
     */
    @SerializedName("local")
    private LocalPrecipitation localPrecipitation = new LocalPrecipitation();

    @SerializedName("nearest")
    private NearestPrecipitation nearestPrecipitation = new NearestPrecipitation();

    /**
     * Strings default to empty and floats to 0 when their keys are absent.
     */
    public static final class NearestPrecipitation {
        @SerializedName("status")
        private String status = "";
        @SerializedName("distance")
        private float distance;
        @SerializedName("intensity")
        private float intensity;
    }

    public static final class LocalPrecipitation {
        @SerializedName("status")
        private String status = "";
        @SerializedName("datasource")
        private String datasource = "";
        @SerializedName("intensity")
        private float intensity;
    }
}
