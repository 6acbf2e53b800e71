/*
 * Gson-mapped air-quality reading with six pollutant floats, a nested index object and a nested
 * description object; only the index is exposed through a getter.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;

public final class AirQuality {

    @SerializedName("co")
    private float co;

    @SerializedName("no2")
    private float no2;

    @SerializedName("so2")
    private float so2;

    @SerializedName("o3")
    private float o3;

    @SerializedName("pm25")
    private float pm25;

    @SerializedName("pm10")
    private float pm10;

    /**
     * No initializer, so this stays null when the JSON has no "aqi" key; callers of getAqi must
     * handle null.
     */
    @SerializedName("aqi")
    private app.weather.core.feature.today.data.AirQuality.AqiIndex aqi;

    @SerializedName("description")
    private app.weather.core.feature.today.data.AirQuality.AqiDescription description;

    public final app.weather.core.feature.today.data.AirQuality.AqiIndex getAqi() {
        return aqi;
    }

    /**
     * Index values keyed "chn" and "usa"; only the "chn" value has a getter.
     */
    public static final class AqiIndex {

        @SerializedName("chn")
        private float chn;

        @SerializedName("usa")
        private float usa;

        public final float getChn() {
            return chn;
        }
    }

    /**
     * Both strings start as empty and keep that value when their keys are absent from the JSON.
     */
    public static final class AqiDescription {
        @SerializedName("usa")
        private String usaDescription = "";
        @SerializedName("chn")
        private String chnDescription = "";
    }
}
