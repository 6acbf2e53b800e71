/*
 * Gson-mapped snapshot of current conditions: status, sky condition code, scalar readings, and
 * nested wind, precipitation, air-quality and life-index objects. Some fields have getters and
 * others are only filled by deserialization. getSkyconDescription turns the raw sky code into
 * display text through WeatherIconMapper.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;

public final class WeatherNow {

    /**
     * Strings default to empty and floats to 0 when their keys are absent.
     */
    @SerializedName("status")
    private String status = "";

    @SerializedName("skycon")
    private String skycon = "";

    @SerializedName("temperature")
    private float temperature;

    @SerializedName("humidity")
    private float humidity;

    @SerializedName("cloudrate")
    private float cloudRate;

    @SerializedName("dswrf")
    private float dswrf;

    @SerializedName("pressure")
    private float pressure;

    @SerializedName("visibility")
    private float visibility;

    @SerializedName("apparent_temperature")
    private float apparentTemperature;

    /**
     * Nested objects are created eagerly, so their getters return non-null objects when the JSON
     * lacks these keys.
     */
    @SerializedName("wind")
    private app.weather.core.feature.today.data.Wind wind = new app.weather.core.feature.today.data.Wind();

    @SerializedName("precipitation")
    private app.weather.core.feature.today.data.Precipitation precipitation = new app.weather.core.feature.today.data.Precipitation();
    @SerializedName("air_quality")
    private app.weather.core.feature.today.data.AirQuality airQuality = new app.weather.core.feature.today.data.AirQuality();

    @SerializedName("life_index")
    private app.weather.core.feature.today.data.LifeIndex lifeIndex = new app.weather.core.feature.today.data.LifeIndex();

    public final app.weather.core.feature.today.data.AirQuality getAirQuality() {
        return airQuality;
    }


    public final app.weather.core.feature.today.data.Wind getWind() {
        return wind;
    }

    public final app.weather.core.feature.today.data.LifeIndex getLifeIndex() {
        return lifeIndex;
    }

    /**
     * Passes the raw skycon code, which is an empty string when absent, to WeatherIconMapper and
     * calls toString on the result, so the mapper must return a non-null value for every code it
     * is given.
     */
    public final String getSkyconDescription() {
        return WeatherIconMapper.INSTANCE.getName(skycon).toString();
    }

    public final float getPressure() {
        return this.pressure;
    }

    public final String getStatus() {
        return this.status;
    }

    public final float getVisibility() {
        return this.visibility;
    }

    public final String getSkycon() {
        return this.skycon;
    }

    public final float getTemperature() {
        return this.temperature;
    }

    public final float getHumidity() {
        return this.humidity;
    }
}
