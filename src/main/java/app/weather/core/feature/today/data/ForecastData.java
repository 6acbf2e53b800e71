/*
 * Gson model of a daily forecast response: each JSON key maps to one field, lists run one entry
 * per day, and the getters return the parsed objects as they are. Fields with no default stay null
 * when their key is missing, while status defaults to an empty string. Life indexes arrive as a
 * WeatherFragmentBindingBase holding one daily list per index, and air quality as a single
 * AqiResult.
 */
package app.weather.core.feature.today.data;

import app.weather.core.feature.today.series.data.TimedValue;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A 15-day forecast: one entry a day in each list.
 */
public final class ForecastData {
    @SerializedName("status")
    private String status = "";

    /** The sky code of the whole day. */
    @SerializedName("skycon")
    private List<TimedValue<String>> datetimes;

    /** The sky code of the daytime (08h-20h). */
    @SerializedName("skycon_08h_20h")
    private List<TimedValue<String>> dailyDatetimes;

    /** The sky code of the night (20h-32h). */
    @SerializedName("skycon_20h_32h")
    private List<TimedValue<String>> hourlyDatetimes;

    @SerializedName("temperature")
    private List<FloatRecordB> temperatures;

    /**
     * The daily wind under "wind", held as HourlyMeasure records that each carry a date plus
     * average, low and high.
     */
    @SerializedName("wind")
    private List<HourlyMeasure> hourlyMeasures;

    @SerializedName("air_quality")
    private AqiResult aqiResult;

    /**
     * One sunrise and sunset pair per day, with each entry carrying its date.
     */
    @SerializedName("astro")
    private List<SunTimesEntry> sunTimes;

    /**
     * Holds one daily list for each life index: dressing, comfort, ultraviolet, cold risk and car
     * washing.
     */
    @SerializedName("life_index")
    private WeatherFragmentBindingBase lifeIndexes;

    @SerializedName("precipitation_probability")
    private List<FloatRecordA> precipProbabilities;

    /** The precipitation of each day in mm/h, as text. */
    @SerializedName("precipitation")
    private List<TimedValue<String>> precipitation;

    public final String getStatus() {
        return status;
    }

    /**
     * Null when the response had no "skycon" key, since the field has no default.
     */
    public final List<TimedValue<String>> getDatetimes() {
        return datetimes;
    }

    public final List<TimedValue<String>> getDailyDatetimes() {
        return dailyDatetimes;
    }

    public final List<TimedValue<String>> getHourlyDatetimes() {
        return hourlyDatetimes;
    }

    public final List<FloatRecordB> getTemperatures() {
        return temperatures;
    }

    /** The same daily temperatures as getTemperatures(). */
    public final List<FloatRecordB> getHourlyTemperatures() {
        return temperatures;
    }

    public final List<HourlyMeasure> getHourlyMeasures() {
        return hourlyMeasures;
    }

    /**
     * A single object rather than a list, unlike the other daily fields.
     */
    public final AqiResult getAqiResult() {
        return aqiResult;
    }

    public final List<SunTimesEntry> getSunTimes() {
        return sunTimes;
    }

    public final WeatherFragmentBindingBase getLifeIndexes() {
        return lifeIndexes;
    }

    public final List<FloatRecordA> getPrecipProbabilities() {
        return precipProbabilities;
    }

    public final List<TimedValue<String>> getPrecipitation() {
        return precipitation;
    }
}
